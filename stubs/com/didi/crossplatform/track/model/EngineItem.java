// Stands in for the cross-platform tracking SDK's engine item (com.didi.crossplatform.track.model):
// an indicator is the name of what is measured.
package com.didi.crossplatform.track.model;

public class EngineItem {

    public static class CommonIndicator {
        public final String name;

        public CommonIndicator(String name) {
            this.name = name;
        }
    }
}
