// Stands in for the anbase down/up library's HttpRequest (com.anbase.downup): the headers a
// transfer thread sets for its task before connecting.
package com.anbase.downup;

import com.anbase.downup.trans.TransTask;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {

    private final TransTask task;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public HttpRequest(TransTask task) {
        this.task = task;
    }

    public TransTask getTask() {
        return task;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
