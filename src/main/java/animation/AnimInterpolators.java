/*
 * Shares one DecelerateInterpolator through a singleton, so every card animation eases out along
 * the same curve.
 */
package animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * The interpolator the address pages' cards move with.
 */
public final class AnimInterpolators {

    private static final AnimInterpolators INSTANCE = new AnimInterpolators();
    /**
     * With factor 1.5 the curve is 1 - (1 - t)^3. Halfway through the time, at t = 0.5, the card
     * has covered 0.875 of its way.
     */
    private final TimeInterpolator interpolator = new DecelerateInterpolator(1.5f);

    public static AnimInterpolators getInstance() {
        return INSTANCE;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }
}
