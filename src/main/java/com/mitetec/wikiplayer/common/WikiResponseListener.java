package com.mitetec.wikiplayer.common;

import com.mitetec.wikiplayer.bo.WikiResource;

/**
 * Answer of RetriveWikiData: the parsed page, or null when it could not be fetched or read.
 */
public interface WikiResponseListener {
    void onRetrived(WikiResource wikiResource);
}
