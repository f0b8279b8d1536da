// Stands in for the JVMTI APM SDK's JvmTiEnvFailException (com.didi.tools.jvmti.exception): the
// runtime could not be made debuggable on this device.
package com.didi.tools.jvmti.exception;

public class JvmTiEnvFailException extends RuntimeException {

    public JvmTiEnvFailException(String brand, String device, String model, int sdkVersion) {
        super("jvmti env failed on " + brand + "/" + device + "/" + model + " sdk " + sdkVersion);
    }
}
