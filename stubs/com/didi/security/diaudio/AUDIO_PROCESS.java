// Stand-in for the audio liveness SDK's AUDIO_PROCESS (com.didi.security.diaudio): the stage of a check,
// before, during or after its audio part.
package com.didi.security.diaudio;

public enum AUDIO_PROCESS {
    PRE_AUDIO,
    IN_AUDIO,
    AFT_AUDIO
}
