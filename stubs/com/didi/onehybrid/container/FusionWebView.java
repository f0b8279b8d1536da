// Stands in for the hybrid engine's FusionWebView (com.didi.onehybrid.container): the platform
// WebView, keeping the names of the script interfaces it is given so that release() takes them off.
package com.didi.onehybrid.container;

import android.content.Context;
import android.webkit.WebView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FusionWebView extends WebView {

    private final Set<String> interfaceNames = new CopyOnWriteArraySet<>();

    public FusionWebView(Context context) {
        super(context);
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaceNames.add(name);
    }

    public void release() {
        for (String name : interfaceNames) {
            removeJavascriptInterface(name);
        }
        interfaceNames.clear();
    }
}
