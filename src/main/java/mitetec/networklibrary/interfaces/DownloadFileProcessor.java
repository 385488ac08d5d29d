/*
 * Holds a download's native file URL and records a "Success" response once a non-empty body is
 * parsed.
 */
package mitetec.networklibrary.interfaces;

public class DownloadFileProcessor implements DataProcessListener {

    private String fileNativeUrl;
    private String response;
    private String data;

    public String getFileNativeUrl() {
        return fileNativeUrl;
    }

    public void setFileNativeUrl(String fileNativeUrl) {
        this.fileNativeUrl = fileNativeUrl;
    }

    /**
     * A null or empty body leaves the response unchanged, so getResponse stays null until a
     * non-empty body arrives.
     */
    public void parseResponse(String body) {
        if (body != null && !body.isEmpty()){
            response = "Success";
        }

    }

    public String getResponse() {
        return response;
    }

    public String getResponseInString() {
        return "Error";
    }
}
