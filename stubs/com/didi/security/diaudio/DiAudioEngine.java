// Stand-in for the audio liveness SDK's DiAudioEngine (com.didi.security.diaudio): keeps the guide config
// it is given and the stage its host moves it to; records and plays nothing.
package com.didi.security.diaudio;

import com.didi.security.diaudio.model.DiAudioGuideResult;

public class DiAudioEngine {
    private final DiAudioGuideResult.Steady guideConfig;
    private volatile AUDIO_PROCESS process = AUDIO_PROCESS.PRE_AUDIO;

    public DiAudioEngine(DiAudioGuideResult.Steady guideConfig) {
        this.guideConfig = guideConfig;
    }

    public DiAudioGuideResult.Steady getGuideConfig() {
        return guideConfig;
    }

    public AUDIO_PROCESS getProcess() {
        return process;
    }

    public void setProcess(AUDIO_PROCESS process) {
        this.process = process;
    }
}
