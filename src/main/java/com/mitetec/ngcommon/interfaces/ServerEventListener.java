package com.mitetec.ngcommon.interfaces;

/**
 * Answer of a MasterApiService or HttpService call.
 */
public interface ServerEventListener {
    void onResponseReceived(Object response);

    void onResponseFailed(String message);
}
