package mitetec.networklibrary.interfaces;

/**
 * Parses a response body for WebApiClient, which hands the processor back to the caller.
 */
public interface DataProcessListener {
    void parseResponse(String response);

    String getResponseInString();
}
