/*
 * Interpolator that reads a table of evenly spaced samples over [0,1] and blends linearly between
 * the two nearest entries. The table needs at least two values.
 */
package app.anim;

import android.view.animation.Interpolator;

/**
 * 采样插值器
 */
public abstract class LookupInterpolator implements Interpolator {

    public final float stepSize;
    public final float[] values;

    public LookupInterpolator(float[] values) {
        this.values = values;
        stepSize = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }

        if (input <= 0f) {
            return 0f;
        }

        // With five values, stepSize is 0.25. Input 0.6 gives position 2 and weight 0.4, so the
        // result is values[2] + 0.4*(values[3]-values[2]). The min keeps position+1 inside the
        // table.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * stepSize;
        float difference = input - quantized;
        float weight = difference / stepSize;
        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
