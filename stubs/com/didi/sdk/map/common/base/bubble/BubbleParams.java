// Stands in for the common map library's BubbleParams (com.didi.sdk.map.common.base.bubble): the
// parameters of a map bubble, here its tracking type.
package com.didi.sdk.map.common.base.bubble;

public class BubbleParams {

    public static class OmegaParam {
        public String type;
    }
}
