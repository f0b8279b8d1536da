/*
 * Averages three-component samples over a short time window on two independent channels, with all
 * state held in static fields shared process-wide. Each channel method converts a millisecond
 * timestamp to seconds, accumulates samples until the window has elapsed, then publishes the mean
 * to its filteredValue array and returns true. It returns false while still collecting.
 */
package app.location2;

public class BearingFilter {
    public static float[] filteredValue2 = {0.0f, 0.0f, 0.0f};
    public static float[] filteredValue1 = {0.0f, 0.0f, 0.0f};
    public static final double SMOOTHING_FACTOR = 0.1;
    public static float[] sum2 = {0.0f, 0.0f, 0.0f};
    public static float[] sum1 = {0.0f, 0.0f, 0.0f};
    /**
     * Window length in seconds, shared by both channels. With 0.04, a mean is published once 0.036
     * s (0.9 times) have passed since the last output. A gap above 0.08 s (twice) passes the raw
     * sample through instead.
     */
    public static double windowSeconds = 0.04;
    public static int count2 = 0;
    public static int count1 = 0;
    public static double lastTime2 = 0.0;
    /**
     * Channel 1's time of last output in seconds. The initial 0.0 counts as no sample yet and
     * forces a restart.
     */
    public static double lastTime1 = 0.0;
    public static double maxGap2 = 1.0;
    public static double maxGap1 = 1.0;



    public BearingFilter() {
    }

    public static boolean averageWindow1(float[] value, long time) {
        double currentTime = (double) time / 1000.0;
        if (lastTime1 < 0.001D || Math.abs(currentTime - lastTime1) > maxGap1) {
            filteredValue1 = value;
            lastTime1 = currentTime;
            sum1[0] = 0.0f;
            sum1[1] = 0.0f;
            sum1[2] = 0.0f;
            count1 = 0;
            return true;
        }
        // Below 0.9 windows the sample is only accumulated. The gap is measured from the last
        // output, so a slightly backward timestamp also lands here.
        if (currentTime - lastTime1 < windowSeconds * 0.9) {
            sum1[0] += value[0];
            sum1[1] += value[1];
            sum1[2] += value[2];
            count1 += 1;
            return false;
        }
        if (currentTime - lastTime1 >= windowSeconds * 0.9 && currentTime - lastTime1 <= windowSeconds * 2) {
            sum1[0] += value[0];
            sum1[1] += value[1];
            sum1[2] += value[2];
            ++count1;
            // count1 is at least 1 after the increment. For example, sums 3, 6, 9 over 3 samples
            // give 1, 2, 3.
            filteredValue1[0] = sum1[0] / count1;
            filteredValue1[1] = sum1[1] / count1;
            filteredValue1[2] = sum1[2] / count1;
            sum1[0] = 0.0f;
            sum1[1] = 0.0f;
            sum1[2] = 0.0f;
            count1 = 0;
            lastTime1 = currentTime;
            return true;
        } else {
            filteredValue1 = value;
            lastTime1 = currentTime;
            sum1[0] = 0.0f;
            sum1[1] = 0.0f;
            sum1[2] = 0.0f;
            count1 = 0;
            return true;
        }
    }

    /**
     * Same steps as averageWindow1, on channel 2's own sum, count, anchor time and gap limit, so
     * the two streams never mix.
     */
    public static boolean averageWindow2(float[] value, long time) {
        double currentTime = (double) time / 1000.0;
        if (lastTime2 < 0.001D || Math.abs(currentTime - lastTime2) > maxGap2) {
            filteredValue2 = value;
            lastTime2 = currentTime;
            sum2[0] = 0.0f;
            sum2[1] = 0.0f;
            sum2[2] = 0.0f;
            count2 = 0;
            return true;
        }
        if (currentTime - lastTime2 < windowSeconds * 0.9) {
            sum2[0] += value[0];
            sum2[1] += value[1];
            sum2[2] += value[2];
            count2 += 1;
            return false;
        }
        if (currentTime - lastTime2 >= windowSeconds * 0.9 && currentTime - lastTime2 <= windowSeconds * 2) {
            sum2[0] += value[0];
            sum2[1] += value[1];
            sum2[2] += value[2];
            ++count2;
            filteredValue2[0] = sum2[0] / count2;
            filteredValue2[1] = sum2[1] / count2;
            filteredValue2[2] = sum2[2] / count2;
            sum2[0] = 0.0f;
            sum2[1] = 0.0f;
            sum2[2] = 0.0f;
            count2 = 0;
            lastTime2 = currentTime;
            return true;
        } else {
            filteredValue2 = value;
            lastTime2 = currentTime;
            sum2[0] = 0.0f;
            sum2[1] = 0.0f;
            sum2[2] = 0.0f;
            count2 = 0;
            return true;
        }
    }
}
