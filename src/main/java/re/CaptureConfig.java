/*
 * An immutable pair of a video scale and an optional orientation.
 */
package re;

/**
 * How a camera capture is recorded: the video's scale against the camera frame, and the device
 * orientation when one is known.
 */
public class CaptureConfig {

    private final float videoScale;
    private final Integer orientation;

    /** orientation may be null when the device's orientation is not known. */
    public CaptureConfig(float videoScale, Integer orientation) {
        this.videoScale = videoScale;
        this.orientation = orientation;
    }

    public float getVideoScale() {
        return videoScale;
    }

    public boolean hasOrientation() {
        return orientation != null;
    }

    /**
     * Unboxes the Integer, so it throws NullPointerException when no orientation was given; check
     * hasOrientation first.
     */
    public int getOrientation() {
        return orientation;
    }
}
