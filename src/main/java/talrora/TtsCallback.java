/*
 * Single-method callback that TtsPlayer passes along with a broadcast, to be notified through
 * onDone.
 */
package talrora;

public interface TtsCallback {

    void onDone();

}
