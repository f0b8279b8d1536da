/*
 * Single-method callback receiving the whole TaskState on each reported change.
 */
package app.speech.task;

public interface TaskStateCallback {
    void onStateChanged(TaskState state);
}
