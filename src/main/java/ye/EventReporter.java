/*
 * Sends one analytics event with its value as the label, passing null as the tracker's third
 * argument.
 */
package ye;

import com.didi.sdk.business.api.EventTracker;

/**
 * Reports a capture's events to the app's analytics: the event name, labelled with its value.
 */
public class EventReporter {

    public void report(String event, String value) {
        EventTracker.getInstance().trackEvent(event, value, null);
    }
}
