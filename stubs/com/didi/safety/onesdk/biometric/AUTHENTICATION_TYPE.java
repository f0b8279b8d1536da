// Stands in for the safety OneSDK's AUTHENTICATION_TYPE (com.didi.safety.onesdk.biometric): how the
// user was verified; anything but BIOMETRIC is a downgrade.
package com.didi.safety.onesdk.biometric;

public enum AUTHENTICATION_TYPE {
    BIOMETRIC,
    FACE,
    PASSWORD
}
