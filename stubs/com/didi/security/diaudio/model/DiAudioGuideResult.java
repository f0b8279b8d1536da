// Stand-in for the audio liveness SDK's DiAudioGuideResult (com.didi.security.diaudio.model): the guide
// config's behaviour-data switches ("1" on) and sizes, as text.
package com.didi.security.diaudio.model;

public class DiAudioGuideResult {

    public static class Steady {
        public String isFaceBehaviorData;
        public String isFaceKeyPointsData;
        public String isFaceActionData;
        public String isFaceBufferData;
        public String isFaceKeyPointsInterval;
        public String isFaceKeyBufferInterval;
    }
}
