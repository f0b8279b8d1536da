// Stands in for the anbase down/up library's TransRequest (com.anbase.downup.trans): the caller's
// handle on a running transfer: pause, cancel and a progress listener.
package com.anbase.downup.trans;

public class TransRequest {

    public interface ProgressListener {
        void onProgress(long transferredBytes, long totalBytes);
    }

    volatile boolean paused;
    volatile boolean cancelled;
    final ProgressListener listener;

    public TransRequest(ProgressListener listener) {
        this.listener = listener;
    }

    public void pause() {
        paused = true;
    }

    public void cancel() {
        cancelled = true;
    }
}
