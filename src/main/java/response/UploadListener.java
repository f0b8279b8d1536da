/*
 * A callback with no arguments, so the listener learns nothing about the outcome.
 */
package response;

/**
 * Told once when the current upload flow finishes.
 */
public interface UploadListener {
    void onFinish();
}
