/*
 * A step that is prepared, then queried for readiness; its listener receives the step's name
 * together with the step itself.
 */
package app.speech.task;

public interface SynthStep {
  void prepare();

  boolean isReady();

  interface SynthStepListener {
    void onStepReady(String synthStep, SynthStep step);
  }
}
