// Stands in for the navigation SDK's views (com.didi.nav.sdk.NavViews): View is the root of one of
// its cards.
package com.didi.nav.sdk;

public final class NavViews {

    public static class View {
    }
}
