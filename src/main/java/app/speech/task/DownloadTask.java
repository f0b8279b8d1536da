/*
 * A runnable download that reports cancellation and completion. Its listener gets start, finish
 * and error calls, progress with the open connection, bytes so far, total and a completion flag,
 * and a result carrying a synthesizer exception.
 */
package app.speech.task;

import com.didi.speechsynthesizer.error.SynthesizerException;

import java.net.URLConnection;

public interface DownloadTask extends Runnable {
  boolean isCancelled();

  boolean isFinished();

  interface DownloadListener {
    void onStart();

    void onProgress(URLConnection connection, long downloaded, long total, boolean isComplete);

    void onFinish();

    void onResult(SynthesizerException exception);

    void onError();
  }
}
