// Stands in for the Glide wrapper's GlideWrapperException (com.didi.nav.driving.glidewrapper): the
// reason an image load failed.
package com.didi.nav.driving.glidewrapper.exception;

public class GlideWrapperException extends Exception {

    public GlideWrapperException(String message, Throwable cause) {
        super(message, cause);
    }
}
