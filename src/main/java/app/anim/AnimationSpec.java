/*
 * Holds the settings for one animation: a main and a secondary interpolator, a strength, a color
 * array, start and end values, a width and height, and repeat count and mode. All fields are final
 * and are set once by the constructor.
 */
package app.anim;

import android.view.animation.Interpolator;

public class AnimationSpec {

    public final Interpolator interpolator;
    public final Interpolator secondaryInterpolator;
    public final float strength;
    public final int[] colors;
    public final float startValue;
    public final float endValue;

    public final int width;
    public final int height;
    public final int repeatCount;
    public final int repeatMode;

    /**
     * Stores each argument unchanged and does not check any of them. The colors array is kept by
     * reference, so later writes to the caller's array show through.
     */
    public AnimationSpec(Interpolator interpolator, Interpolator secondaryInterpolator, float strength, int[] colors,
                         float startValue, float endValue, int width, int height, int repeatCount,
                         int repeatMode) {
        this.interpolator = interpolator;
        this.secondaryInterpolator = secondaryInterpolator;
        this.strength = strength;
        this.colors = colors;
        this.startValue = startValue;
        this.endValue = endValue;
        this.width = width;
        this.height = height;
        this.repeatCount = repeatCount;
        this.repeatMode = repeatMode;
    }
}
