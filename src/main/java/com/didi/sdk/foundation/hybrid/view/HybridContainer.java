/*
 * ImageModule and ShareModule call getActivity and return without acting when it gives null.
 */
package com.didi.sdk.foundation.hybrid.view;

import android.app.Activity;
import android.webkit.WebView;

/**
 * A screen that shows a web page: its activity and its WebView.
 */
public interface HybridContainer {
    Activity getActivity();

    WebView getWebView();
}
