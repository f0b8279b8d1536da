/*
 * Checks that each ApolloToggles getter reads its own named toggle from ToggleStore. It also
 * checks that the voice speak and timeout values come from the toggle's parameters only while that
 * toggle is on, and otherwise fall back to fixed defaults.
 */
package app.toggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.ToggleStore;

import org.junit.After;
import org.junit.Test;

import java.util.Map;

public class ApolloTogglesTest {

    /**
     * ToggleStore is used through static calls, so values put in one test would stay for the next
     * unless removed here.
     */
    @After
    public void clearToggles() {
        ToggleStore.remove(ApolloToggles.NAVI_START_VOICE_NEW);
        ToggleStore.remove(ApolloToggles.DRIVER_STATUS_PUSH_TOGGLE);
        ToggleStore.remove(ApolloToggles.ANCHORPOINT_UPLOAD_TOGGLE);
    }

    @Test
    public void eachGetterReadsItsOwnToggle() {
        // A toggle that was never put reads as off.
        assertFalse(ApolloToggles.isDriverStatusUsePush());
        ToggleStore.put(ApolloToggles.DRIVER_STATUS_PUSH_TOGGLE, true);
        assertTrue(ApolloToggles.isDriverStatusUsePush());
        // Turning on one toggle must leave the others off, which catches a getter reading the
        // wrong name.
        assertFalse(ApolloToggles.isAnchorpointUploadEnabled());
        assertFalse(ApolloToggles.isNaviStartVoiceNew());

        ToggleStore.put(ApolloToggles.ANCHORPOINT_UPLOAD_TOGGLE, true);
        ToggleStore.put(ApolloToggles.NAVI_START_VOICE_NEW, true);
        assertTrue(ApolloToggles.isAnchorpointUploadEnabled());
        assertTrue(ApolloToggles.isNaviStartVoiceNew());
    }

    @Test
    public void voiceSpeakAndTimeoutComeFromTheToggleOnlyWhenItIsOn() {
        // With the toggle off, its parameters are ignored and the defaults 0 and 600000 are
        // returned.
        ToggleStore.put(ApolloToggles.NAVI_START_VOICE_NEW, false, Map.of("speak", 2, "timeout", 5000));
        assertEquals(0, ApolloToggles.getVoiceSpeakValue());
        assertEquals(600000, ApolloToggles.getVoiceTimeout());

        ToggleStore.put(ApolloToggles.NAVI_START_VOICE_NEW, true, Map.of("speak", 2, "timeout", 5000));
        assertEquals(2, ApolloToggles.getVoiceSpeakValue());
        assertEquals(5000, ApolloToggles.getVoiceTimeout());

        // On, but with no parameters, also gives the defaults.
        ToggleStore.put(ApolloToggles.NAVI_START_VOICE_NEW, true);
        assertEquals(0, ApolloToggles.getVoiceSpeakValue());
        assertEquals(600000, ApolloToggles.getVoiceTimeout());
    }
}
