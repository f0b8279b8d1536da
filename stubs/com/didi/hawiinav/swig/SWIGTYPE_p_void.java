// Stands in for the navigation engine's SWIG pointer type (com.didi.hawiinav.swig): an opaque native
// pointer.
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_void {

    private final long cPtr;

    public SWIGTYPE_p_void(long cPtr) {
        this.cPtr = cPtr;
    }

    protected SWIGTYPE_p_void() {
        this.cPtr = 0;
    }

    protected static long getCPtr(SWIGTYPE_p_void obj) {
        return obj == null ? 0 : obj.cPtr;
    }
}
