// Stands in for the location SDK's DIDILocationUpdateOption (com.didichuxing.bigdata.dp.locsdk): who
// asks for updates and how often.
package com.didichuxing.bigdata.dp.locsdk;

public class DIDILocationUpdateOption {

    public enum IntervalMode {
        HIGH_FREQUENCY(1000L), NORMAL(3000L), LOW_FREQUENCY(9000L), BATTERY_SAVE(36000L);

        private final long value;

        IntervalMode(long value) {
            this.value = value;
        }

        /** The interval, in milliseconds. */
        public long getValue() {
            return value;
        }
    }

    private String moduleKey;
    private IntervalMode interval = IntervalMode.NORMAL;

    public String getModuleKey() {
        return moduleKey;
    }

    public IntervalMode getInterval() {
        return interval;
    }

    /** Sets the module key. */
    public void sixroiqixbyb(String key) {
        moduleKey = key;
    }

    /** Sets the interval. */
    public void sixgypada(IntervalMode mode) {
        interval = mode;
    }
}
