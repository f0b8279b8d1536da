package com.didi.sdk.foundation.msg_audio_player;

/**
 * What a caller hands AudioPlayerHub.configure: the player's ready callback, and the listener told
 * when each stored voice starts and ends playing.
 */
public interface AudioConfig extends PlayVoiceListener, AudioPlayListener {
}
