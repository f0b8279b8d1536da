/*
 * A response the handler chain can read and change; the container hands the WebView getResponse()
 * cast to the platform WebResourceResponse, so that object must be one.
 */
package hybrid.web;

import java.io.InputStream;
import java.util.Map;

/**
 * A response handed to the page for a request; getResponse() gives the platform response.
 */
public interface WebResourceResponse2 {
    Object getResponse();

    InputStream getData();

    String getEncoding();

    String getMimeType();

    int getStatusCode();

    String getReasonPhrase();

    Map<String, String> getResponseHeaders();

    void setData(InputStream data);

    void setEncoding(String encoding);

    void setMimeType(String mimeType);

    void setStatusAndReason(int statusCode, String reasonPhrase);

    void setResponseHeaders(Map<String, String> headers);
}
