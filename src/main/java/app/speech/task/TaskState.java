/*
 * Mutable record of one task's progress: byte counts, elapsed time, an int state, retries, a
 * finished flag, the last synthesizer error and a callback. All fields are public, so setters and
 * direct writes are interchangeable; elapsed, total and retryCount have getters only, and
 * downloaded has a setter only.
 */
package app.speech.task;

import com.didi.speechsynthesizer.error.SynthesizerException;

import app.speech.callback.SynthCallback;

public class TaskState {
  public long downloaded;
  public long elapsed;
  public long total;
  public int state;
  public int retryCount;
  public boolean finished;
  public SynthesizerException error;
  public SynthCallback listener;

  public void setListener(SynthCallback callback) {
    this.listener = callback;
  }

  /**
   * Returns the stored SynthesizerException typed as a plain Exception; null until setError stores
   * one.
   */
  public Exception getError() {
    return error;
  }

  public long getTotal() {
    return total;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public void setState(int state) {
    this.state = state;
  }

  public void setFinished(boolean finished) {
    this.finished = finished;
  }

  public boolean isFinished() {
    return finished;
  }

  public SynthCallback getListener() {
    return listener;
  }

  public long getElapsed() {
    return elapsed;
  }

  public int getState() {
    return state;
  }

  public void setDownloaded(long downloaded) {
    this.downloaded = downloaded;
  }

  public void setError(SynthesizerException exception) {
    this.error = exception;
  }
}
