/*
 * Callback that returns a resolved VideoDetails together with the VideoListAdapter row holder it
 * belongs to.
 */
package com.mitetec.wikiplayer.common;

import com.mitetec.wikiplayer.adapters.VideoListAdapter;
import com.mitetec.wikiplayer.bo.VideoDetails;

public interface ResponseListener {
    void retrievalSuccess(VideoDetails video, VideoListAdapter.ViewHolder holder);
}
