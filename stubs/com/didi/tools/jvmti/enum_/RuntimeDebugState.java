// Stands in for the JVMTI APM SDK's RuntimeDebugState (com.didi.tools.jvmti.enum_): the ART
// runtime's debug states, passed by ordinal to NativeLib.setJavaDebuggable.
package com.didi.tools.jvmti.enum_;

public enum RuntimeDebugState {
    KNonJavaDebuggable,
    KJavaDebuggable,
    KJavaDebuggableAtInit
}
