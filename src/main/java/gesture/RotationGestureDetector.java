/*
 * Turns two-finger touch events into rotation steps. When a pointer goes down or up, the slope of
 * the line between the first two pointers is stored as a baseline. On each move, the change in its
 * arctangent is reported to the listener, with the pointers' midpoint as the centre.
 */
package gesture;

import android.view.MotionEvent;

public class RotationGestureDetector {
    public static final int MAX_ANGLE_DELTA = 120;
    public float startX, startY, endX, endY;
    public float currentSlope;
    public float lastSlope;
    public final RotationListener listener;

    public RotationGestureDetector(RotationListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A baseline is taken only when the event carries exactly two pointers.
                if(ev.getPointerCount() == 2){
                    lastSlope = calculateSlope(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(ev.getPointerCount() > 1){
                    currentSlope = calculateSlope(ev);
                    double degree = Math.toDegrees(Math.atan(currentSlope)) - Math.toDegrees(Math.atan(lastSlope));
                    // Large jumps are dropped because atan only covers -90 to 90 degrees: going
                    // from slope 10 to -10 gives about -169 degrees, which is skipped, though
                    // lastSlope still advances.
                    if(Math.abs(degree) <= MAX_ANGLE_DELTA){
                        listener.onRotate((float) degree, (endX + startX) / 2.f, (endY + startY) / 2.f);
                    }
                    lastSlope = currentSlope;
                }
               break;
            default:
                break;
        }
    }

    public final float calculateSlope(MotionEvent event) {
        startX = event.getX(0);
        startY = event.getY(0);
        endX = event.getX(1);
        endY = event.getY(1);
        return (endY - startY) / (endX - startX);
    }
}
