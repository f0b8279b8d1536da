/*
 * Tests two animation helpers: a table-driven interpolator that blends between neighbouring
 * entries, and a listener that keeps running and cancelled flags across start, cancel and end
 * callbacks. The anonymous subclasses let the tests reach protected members.
 */
package app.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AnimationJobsTest {

    @Test
    public void lookupInterpolatorLerpsTableAndClamps() {
        LookupInterpolator li = new LookupInterpolator(new float[]{0f, 0.5f, 0.6f, 0.8f, 1f}) { };
        // Five entries split 0..1 into four steps of 0.25. Input 0.6 is 0.4 of the way from 0.5 to
        // 0.75, so it blends entries 0.6 and 0.8: 0.6 + 0.4 * 0.2 = 0.68.
        assertEquals(0.6f + 0.4f * 0.2f, li.getInterpolation(0.6f), 1e-5f);
        // 0.125 is halfway through the first step, so the result is halfway between 0 and 0.5.
        assertEquals(0.25f, li.getInterpolation(0.125f), 1e-5f);
        // Inputs below 0 or above 1 clamp to the first and last entries, with no extrapolation.
        assertEquals(0f, li.getInterpolation(-2f), 0f);
        assertEquals(1f, li.getInterpolation(3f), 0f);
        assertEquals(1f, li.getInterpolation(0.9999999f), 1e-4f);
    }

    @Test
    public void animationStateListenerTracksRunningAndCancelled() {
        final boolean[] activeInFinished = new boolean[1];
        AnimationStateListener l = new AnimationStateListener() {
            @Override
            public void onAnimationFinished(android.animation.Animator a) {
                activeInFinished[0] = isActive();
            }
        };
        assertFalse(l.isActive());
        l.onAnimationStart(null);
        assertTrue(l.isActive());
        l.onAnimationEnd(null);
        assertTrue("finished runs while still running", activeInFinished[0]);
        assertFalse(l.running);

        l.onAnimationStart(null);
        l.onAnimationCancel(null);
        assertFalse(l.isActive());
        l.onAnimationEnd(null);
        // After a cancel, end still calls onAnimationFinished, and there isActive reports false,
        // which overwrites the true seen on the normal end.
        assertFalse(activeInFinished[0]);
        assertTrue(l.cancelled);
        l.onAnimationStart(null);
        assertTrue("restart clears cancelled", l.isActive());
    }
}
