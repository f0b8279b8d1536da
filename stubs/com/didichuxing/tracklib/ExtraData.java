// Stands in for the track SDK's ExtraData (com.didichuxing.tracklib): free text the host adds to a tracker.
package com.didichuxing.tracklib;

public class ExtraData {
    private final String info;

    public ExtraData(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
