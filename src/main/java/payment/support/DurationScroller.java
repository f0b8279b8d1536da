/*
 * A Scroller that runs every startScroll call for its own configured duration, whatever duration
 * the caller passes. That duration is 300 ms unless setDuration changes it. The one-argument
 * constructor uses linear interpolation.
 */
package payment.support;

import android.content.Context;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

    /**
     * In milliseconds. A change affects only scrolls started after it.
     */
    public int duration = 300;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public DurationScroller(Context context) {
        this(context, new LinearInterpolator());
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy,
                            int duration) {
        // Ignore received duration, use the configured one instead
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    /**
     * Sends the call to the five-argument override above, which applies the configured duration.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, duration);
    }
}
