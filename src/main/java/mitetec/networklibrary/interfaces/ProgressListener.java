/*
 * Callback contract for reporting bytes read against total content length.
 */
package mitetec.networklibrary.interfaces;

public interface ProgressListener extends OfflineCallbackListener {

    void update(long bytesRead, long contentLength, boolean done);
}
