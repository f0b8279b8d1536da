// Stands in for the JVMTI APM SDK's NativeLib (com.didi.tools.jvmti): the JNI side of the agent in
// libjvmtiapm.so. No native library is built here, so each call fails as it would with the library
// not loaded (UnsatisfiedLinkError).
package com.didi.tools.jvmti;

import java.util.List;

public class NativeLib {

    public native int setJdwpAllow(boolean allow);

    public native int setJavaDebuggable(boolean debuggable, int state);

    public native void attachInit();

    public native void attachRelease();

    public native void getLoadedClasses(List<String> out);

    public native String getStackTrace(Thread thread, int maxCount);
}
