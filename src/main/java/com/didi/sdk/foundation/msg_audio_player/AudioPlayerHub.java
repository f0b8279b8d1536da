/*
 * Connects a VoicePlayer, which is built with this hub as its data listener, to an AudioDataStore.
 * Play requests go to the player, received or downloaded audio goes to the store, and configure
 * hands one AudioConfig to both and returns the hub for chaining.
 */
package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.SourceTypes;

public final class AudioPlayerHub implements AudioDataListener {

    public static AudioPlayerHub instance;
    public final VoicePlayer engine;
    public final AudioDataStore dataStore;

    public AudioPlayerHub() {
        engine = new VoicePlayer(this);
        dataStore = new AudioDataStore();
    }

    public static AudioPlayerHub getInstance() {
        if (instance == null) {
            instance = new AudioPlayerHub();
        }
        return instance;
    }

    public void play(String key, String url, @SourceTypes.Source int source, String extInfo) {
        engine.play(key, url, source, extInfo);
    }

    @Override
    public void onAudioReceived(String key, String audioId, byte[] audioData,
                                @SourceTypes.Source int source, String srcCacheKey) {
        // Both callbacks store data in exactly the same way, so the store cannot tell received
        // audio from downloaded audio. The interface's extInfo arrives here as srcCacheKey and is
        // passed on unchanged.
        dataStore.store(audioId, audioData, key, source, srcCacheKey);
    }

    @Override
    public void onAudioDownloaded(String key, String audioId, byte[] audioData,
                                  @SourceTypes.Source int source, String srcCacheKey) {
        dataStore.store(audioId, audioData, key, source, srcCacheKey);
    }

    public AudioPlayerHub configure(AudioConfig config) {
        engine.setVoiceListener(config);
        dataStore.setConfig(config);
        return this;
    }
}
