// Stands in for the speech synthesizer SDK's listener (com.didi.speechsynthesizer): the events of
// one spoken text.
package com.didi.speechsynthesizer;

import com.didi.speechsynthesizer.publicutility.SpeechError;

/**
 * SpeechSynthesizer calls the other eight methods but never calls onSpeechPause or onSpeechResume.
 */
public interface SpeechSynthesizerListener {
    void onStartWorking(SpeechSynthesizer synthesizer);

    void onSpeechStart(SpeechSynthesizer synthesizer);

    void onNewDataArrive(SpeechSynthesizer synthesizer, byte[] bytes, boolean isLast);

    void onSpeechProgressChanged(SpeechSynthesizer synthesizer, byte[] bytes, int len);

    void onSynthesizeFinish(SpeechSynthesizer synthesizer);

    void onSpeechPause(SpeechSynthesizer synthesizer);

    void onSpeechResume(SpeechSynthesizer synthesizer);

    void onSpeechFinish(SpeechSynthesizer synthesizer);

    void onCancel(SpeechSynthesizer synthesizer);

    void onError(SpeechSynthesizer synthesizer, SpeechError error);
}
