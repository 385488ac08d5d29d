package mitetec.networklibrary.interfaces;

/**
 * Marks a listener that a request made while offline may answer later.
 */
public interface OfflineCallbackListener {
}
