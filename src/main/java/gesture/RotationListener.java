/*
 * Callback receiving each rotation step in degrees and the point it turns around.
 */
package gesture;

public interface RotationListener {
    /**
     * 旋转监听
     */
    void onRotate(float degree, float rotateCenterX, float rotateCenterY);
}
