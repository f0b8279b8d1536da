// Stands in for the map engine's native interface (com.didi.hawaii.mapsdkv2.jni.MapEngineJNI). The
// native junction-enlarge engine is not on this host: creating one gives handle 0, data checks
// fail, and calls on a handle do nothing.
package com.didi.hawaii.mapsdkv2.jni;

public final class MapEngineJNI {

    public static long EnlargeCreate_Wrap(String lang, float density) {
        return 0;
    }

    public static boolean EnlargeCheckData_Wrap(byte[] data, int length) {
        return false;
    }

    public static long createJNIContext() {
        return 0;
    }

    public static void destroyJNIContext(long jniContext) {
    }

    public static void EnlargeSetCallback_Wrap(long handle, long jniContext, SwigEnlargeCallback callback) {
    }

    public static boolean EnlargeAddData_Wrap(long handle, String id, byte[] data, int length) {
        return false;
    }

    public static boolean EnlargeRenderFrameSeconds_Wrap(long handle) {
        return false;
    }

    public static void DELSetVisible(long handle, String id, boolean visible) {
    }

    public static void DELSetSize(long handle, int width, int height) {
    }

    public static void DELSetStyle(long handle, int style) {
    }

    public static void DELRemoveData(long handle, String id) {
    }

    public static void DELSetNeedsDisplay(long handle) {
    }

    public static void DELSetContextPrepared(long handle) {
    }

    public static void DELSetCornerType(long handle, int cornerType) {
    }

    public static void DELSetCornerRadisus(long handle, float radius) {
    }

    public static void DELDisableDestoryThreadCheck(long handle) {
    }

    public static void DELDestroy(long handle) {
    }
}
