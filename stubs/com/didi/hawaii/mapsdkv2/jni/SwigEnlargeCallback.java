// Stands in for the map engine's enlarge callback (com.didi.hawaii.mapsdkv2.jni): the native engine
// asks it for images and bubbles.
package com.didi.hawaii.mapsdkv2.jni;

public abstract class SwigEnlargeCallback {

    public abstract Object OnGetImage(int lang, String imageId);

    public abstract Object OnGetActionBubble(String text, int lang, int arrowDir);
}
