/*
 * Exposes one toggle through a shared State. isOpen returns what sixydjlkwu reports for the toggle
 * named TOGGLE_NAME, looked up on each call, so nothing is cached here.
 */
package app.homemsg;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * The Apollo toggle that lets a forced-offline message end the shift even while the driver is at
 * work; off by default.
 */
public final class ApolloSwitch {

    public static final String TOGGLE_NAME = "hh_msg_force_offline_end_off";

    public static final State state = new State();

    /** Reads the toggle at each call. */
    public static final class State {
        public boolean isOpen() {
            IToggle toggle = Apollo.sixjwfwrjtil(TOGGLE_NAME);
            return toggle.sixydjlkwu();
        }
    }
}
