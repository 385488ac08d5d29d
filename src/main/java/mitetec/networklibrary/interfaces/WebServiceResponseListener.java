package mitetec.networklibrary.interfaces;

/**
 * Answers of a request sent through WebApiClient, on the main thread.
 */
public interface WebServiceResponseListener<T> {
    void onSuccess(T result);

    void onFailure(Object... error);

    void onNoConnection();
}
