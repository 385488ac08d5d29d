/*
 * Runs one YouTube Data API lookup per task, off the main thread. doInBackground builds the videos
 * request for a single id, reads the whole body and takes the title and duration of the first
 * item. onPostExecute then passes the result and the row holder back to the listener. A non-200
 * status, an empty item list, an I/O error or malformed JSON gives null, and the connection is
 * disconnected once the response has been handled.
 */
package com.mitetec.wikiplayer.service;

import android.os.AsyncTask;

import com.mitetec.wikiplayer.adapters.VideoListAdapter;
import com.mitetec.wikiplayer.bo.VideoDetails;
import com.mitetec.wikiplayer.common.ResponseListener;
import com.mitetec.wikiplayer.constants.WikiPlayerConstant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches one video's title and ISO-8601 duration from the YouTube Data API and answers
 * retrievalSuccess on the main thread with the row holder it was asked for. The details are null
 * when the request fails or the API does not know the video.
 */
public class RetrieveYoutubeData extends AsyncTask<Void, Void, VideoDetails> {
    private static final String YOUTUBE_DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

    private final String mVideoId;
    private final String mPackageName;
    private final String mShaOne;
    private final ResponseListener mListener;
    private final VideoListAdapter.ViewHolder mHolder;

    public RetrieveYoutubeData(String videoId, String packageName, String shaOne, ResponseListener listener, VideoListAdapter.ViewHolder holder) {
        mVideoId = videoId;
        mPackageName = packageName;
        mShaOne = shaOne;
        mListener = listener;
        mHolder = holder;
    }

    @Override
    protected VideoDetails doInBackground(Void... voids) {
        try {
            // The id is URL-encoded so characters such as & or = cannot change the query; part
            // asks for snippet, which holds the title, and contentDetails, which holds the
            // duration.
            URL url = new URL(WikiPlayerConstant.YOUTUBE_DATA_API_HOST + "/youtube/v3/videos?part=snippet,contentDetails&id="
                    + URLEncoder.encode(mVideoId, "UTF-8") + "&key=" + YOUTUBE_DEVELOPER_KEY);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // An API key restricted to Android apps is checked against these two headers.
            if (mPackageName != null)
                connection.setRequestProperty("X-Android-Package", mPackageName);
            if (mShaOne != null)
                connection.setRequestProperty("X-Android-Cert", mShaOne);
            try {
                // An error status returns null before the body is read, and the finally block
                // still disconnects.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return null;
                JSONArray items = new JSONObject(read(connection.getInputStream())).getJSONArray("items");
                // An unknown id comes back as 200 with an empty items array, which is treated the
                // same as a failure.
                if (items.length() == 0)
                    return null;
                JSONObject item = items.getJSONObject(0);
                VideoDetails details = new VideoDetails();
                details.setTitle(item.getJSONObject("snippet").getString("title"));
                // The duration stays in the API's ISO-8601 form, for example "PT4M13S" for four
                // minutes thirteen seconds.
                details.setDuration(item.getJSONObject("contentDetails").getString("duration"));
                details.setUrl("https://www.youtube.com/watch?v=" + mVideoId);
                return details;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(VideoDetails videoDetails) {
        // Runs on the main thread, and the holder lets the listener fill the row this lookup was
        // started for.
        mListener.retrievalSuccess(videoDetails, mHolder);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1)
            out.write(buffer, 0, n);
        in.close();
        // The bytes are gathered whole and decoded once, so a multi-byte UTF-8 character split
        // across two 4096-byte reads still decodes correctly.
        return out.toString("UTF-8");
    }
}
