// Stands in for the safety OneSDK's BIZ_TYPE (com.didi.safety.onesdk): the kind of collection.
package com.didi.safety.onesdk;

public enum BIZ_TYPE {
    TYPE_FACE,
    TYPE_OCR,
    TYPE_GLOBAL_FACE,
    TYPE_GLOBAL_BIOMETRIC
}
