/*
 * Process-wide singleton that fetches the demo video JSON once, caches the parsed response, and
 * relays web callbacks to a single client listener. fetchDemoVideosList records the caller as that
 * listener first. It then returns early if a request for the same URL is running, answers
 * synchronously from the cache when the cache holds a class list, or else sends a GET with itself
 * as the network listener. Its own callbacks store successes before forwarding them, so later
 * fetches can reuse the result.
 */
package com.mitetec.wikiplayer.demovideos;

import com.next.common.constants.AppContstants;
import com.next.globalutils.ApplicationCommon;
import com.next.common.utils.SharedPrefUtil;
import com.mitetec.wikiplayer.demovideos.bo.DemoVideosResponseProcessor;

import mitetec.networklibrary.client.WebApiClient;
import mitetec.networklibrary.interfaces.WebServiceResponseListener;

public class DemoVideosModel implements WebServiceResponseListener<DemoVideosResponseProcessor> {

    /**
     * Created on first getInstance and held in this static field afterwards.
     */
    private static DemoVideosModel mDemoVideosModel;
    /**
     * Holds only one listener. A later fetch replaces an earlier caller, which then receives no
     * callback.
     */
    private WebServiceResponseListener mClientResponseListener;
    /**
     * Set on every success and not cleared here.
     */
    private DemoVideosResponseProcessor mResponse;

    private DemoVideosModel() {}

    public static DemoVideosModel getInstance() {
        if(mDemoVideosModel == null)
            mDemoVideosModel = new DemoVideosModel();

        return mDemoVideosModel;
    }

    public void fetchDemoVideosList(WebServiceResponseListener listener) {
        this.mClientResponseListener = listener;

        // A request for the same URL is already running. Its reply goes to this caller, the
        // listener just set.
        if(isRequesting())
            return;

        // reuse the cached response if it is usable
        if( mResponse != null && mResponse.getResponse() != null &&
                mResponse.getResponse().getClassList() != null && mClientResponseListener != null) {
            // This runs on the caller's stack before fetchDemoVideosList returns.
            mClientResponseListener.onSuccess(mResponse);
            return;
        }

        String url = getUrl();
        // Passes this model as the listener, so onSuccess below can cache the result before
        // forwarding it.
        WebApiClient.getInstance(ApplicationCommon.getContext()).sendWebRequest(url, "GET",
                null,null,new DemoVideosResponseProcessor(),this,null,null);
    }

    /**
     * Forgets the listener if it is still the given one, so a finished screen is not held.
     */
    public void removeListener(WebServiceResponseListener listener) {
        // Identity comparison; a different listener registered since stays in place.
        if(mClientResponseListener == listener)
            mClientResponseListener = null;
    }

    private String getUrl() {
        // The session id, when present, is appended as a query parameter, for example
        // "?ICONCEPTSESSIONID=abc" for session "abc". The URL therefore changes with the session.
        String sessionId = SharedPrefUtil.getString("iconceptsessionid");
        String url = AppContstants.APPHOST + "/downloads/ln-videos/LN_videos.json";
        if(sessionId != null && !sessionId.isEmpty())
            url += "?ICONCEPTSESSIONID=" + sessionId;

        return url;
    }

    private boolean isRequesting() {
        // Checks the URL built now, so a request started under a different session id does not
        // count.
        return WebApiClient.getInstance(ApplicationCommon.getContext()).isRunning(getUrl());
    }

    @Override
    public void onSuccess(DemoVideosResponseProcessor result) {
        // Cached even if it holds no class list. The reuse check in fetchDemoVideosList then
        // rejects it and requests again.
        mResponse = result;
        if(mClientResponseListener != null)
            mClientResponseListener.onSuccess(mResponse);
    }

    @Override
    public void onFailure(Object... args) {
        // Failures are not cached, so the next fetch goes back to the network.
        if(mClientResponseListener != null)
            mClientResponseListener.onFailure(args);
    }

    @Override
    public void onNoConnection() {
        if(mClientResponseListener != null)
            mClientResponseListener.onNoConnection();
    }
}
