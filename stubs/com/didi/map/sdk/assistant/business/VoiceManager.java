// Stands in for the map SDK's voice assistant manager (com.didi.map.sdk.assistant.business): whether
// the assistant is active, which the assistant's screens (or a test) set; inactive by default.
package com.didi.map.sdk.assistant.business;

public final class VoiceManager {

    private static final VoiceManager INSTANCE = new VoiceManager();

    private volatile boolean voiceAssistantActive;

    public static VoiceManager getInstance() {
        return INSTANCE;
    }

    public boolean isVoiceAssistantActive() {
        return voiceAssistantActive;
    }

    public void setVoiceAssistantActive(boolean active) {
        voiceAssistantActive = active;
    }
}
