/*
 * A runnable synthesis task reporting cancellation and completion, whose listener hears of start,
 * finish, errors, and audio data delivered with a synthesizer exception argument.
 */
package app.speech.task;

import com.didi.speechsynthesizer.error.SynthesizerException;

public interface SynthTask extends Runnable {
  boolean isCancelled();

  boolean isFinished();

  interface SynthTaskListener {
    void onStart();

    void onFinish();

    void onAudioData(SynthesizerException e);

    void onError();
  }
}
