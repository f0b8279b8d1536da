/*
 * Reads the remote toggle named TOGGLE through Apollo and answers whether extended recording is
 * on.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * The remote switch for recording on after a trip ends (extended recording); off unless set.
 */
public final class ExtendRecordControlApollo {

    public static final String TOGGLE = "driver_extend_record_control";

    public static boolean isEnabled() {
        IToggle toggle = Apollo.sixjwfwrjtil(TOGGLE);
        // A toggle that the SDK does not return counts as off, the same as one that is present but
        // not on.
        return toggle != null && toggle.sixydjlkwu();
    }
}
