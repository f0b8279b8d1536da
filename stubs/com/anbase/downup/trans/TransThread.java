// Stands in for the anbase down/up library's TransThread (com.anbase.downup.trans): runs one
// transfer as a POST over HttpURLConnection; a subclass sets the headers and writes the body.
package com.anbase.downup.trans;

import android.content.Context;

import com.anbase.downup.FLog;
import com.anbase.downup.HttpConnection;
import com.anbase.downup.HttpRequest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public abstract class TransThread implements Runnable {

    /** One attempt's state. */
    public static class TransState {
        public boolean madeProgress;
    }

    /** Where an attempt reports its progress. */
    public static class TransInfo {
        final TransRequest request;

        TransInfo(TransRequest request) {
            this.request = request;
        }
    }

    public static class StopRequestException extends Exception {
        public final int finalStatus;

        public StopRequestException(int finalStatus, String message) {
            super(message);
            this.finalStatus = finalStatus;
        }
    }

    public static class RetryException extends Exception {
        public RetryException(String message) {
            super(message);
        }
    }

    protected final Context context;
    protected final TransRequest request;
    protected final TransTask task;

    public TransThread(Context context, TransRequest request, TransTask task) {
        this.context = context;
        this.request = request;
        this.task = task;
    }

    public abstract void transfer(TransState state, TransInfo info, HttpConnection connection)
            throws StopRequestException, IOException, RetryException;

    public abstract void setHeaders(TransInfo info, HttpRequest request) throws UnsupportedEncodingException;

    public void reportProgress(TransTask task, TransInfo info) {
        if (info.request != null && info.request.listener != null) {
            info.request.listener.onProgress(task.transferredBytes, task.totalBytes);
        }
    }

    public void checkPausedOrCancelled() throws StopRequestException {
        if (request != null && request.cancelled) {
            throw new StopRequestException(490, "cancelled");
        }
        if (request != null && request.paused) {
            throw new StopRequestException(193, "paused");
        }
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            TransInfo info = new TransInfo(request);
            HttpRequest httpRequest = new HttpRequest(task);
            setHeaders(info, httpRequest);
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : httpRequest.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            transfer(new TransState(), info, new HttpConnection(connection));
            task.error = null;
        } catch (Exception e) {
            task.error = e;
            FLog.log("TransManager", "transfer failed for " + task.url + ": " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
