// Stand-in for the audio liveness SDK's BehaviorTraceData (com.didi.security.diaudio.behavior): a check's
// behaviour trace, its kept frames (m3) and its times (m5).
package com.didi.security.diaudio.behavior;

import java.util.List;

public class BehaviorTraceData {
    public List<String> m3;
    public ConsumeTimeData m5;

    public static class ConsumeTimeData {
        public String totalConsumeTime;
        public String mirrorsConsumeTime;
        public String actionConsumeTime;
    }
}
