/*
 * Lets a test wait for work that background threads post to the main looper. idleUntil runs queued
 * tasks without moving the clock, while advanceUntil also moves the looper clock so delayed posts
 * come due. Both stop once the condition holds or the round limit is reached, and return silently
 * either way, so callers must assert the condition themselves.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits on the main looper for work that background threads post to it. */
public final class Main {
    private Main() {
    }

    /** Runs what is queued on the main looper until done holds, at most 250 rounds 20 ms apart. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms cap the wait at about 5 seconds of sleep.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Moves the main looper's clock 20 ms at a time until done holds, at most 300 rounds 10 ms apart. */
    public static void advanceUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            // 300 rounds of 20 ms cover 6 seconds of looper time for delayed posts, while sleeping
            // about 3 seconds of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }
}
