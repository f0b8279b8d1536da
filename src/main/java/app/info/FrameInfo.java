/*
 * Contract that supplies a frame string and defines the frame-name constant.
 */
package app.info;

public interface FrameInfo {
  String FRAME_NAME = "AppFrameEnd";

  String getFrame();
}
