// Stands in for the map SDK's ApolloHawaii (com.didi.map.common): its switches, read from the toggle
// store.
package com.didi.map.common;

import com.didichuxing.apollo.sdk.Apollo;

public final class ApolloHawaii {

    public static final String NEW_RENDER_HEART_BEAT_TOGGLE = "hawaii_android_new_render_heartbeat";

    public static boolean isUseNewRenderHeartBeat() {
        return Apollo.sixjwfwrjtil(NEW_RENDER_HEART_BEAT_TOGGLE).sixydjlkwu();
    }
}
