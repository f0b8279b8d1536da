/*
 * Checks that RotationGestureDetector, once a second finger goes down, reports each move as the
 * change in the angle between the two fingers together with their midpoint. It drops a step too
 * large to be a real turn.
 */
package gesture;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RotationGestureDetectorTest {

    /**
     * Builds a two-pointer event with ids 0 and 1 at the given points. The trailing arguments give
     * zero meta and button state, unit precision, and zero device, edge flags, source and flags.
     */
    static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] points = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void twoFingerTurnReportsTheAngleStepAndTheMidpoint() {
        List<float[]> rotations = new ArrayList<>();
        RotationGestureDetector detector = new RotationGestureDetector((degree, x, y) -> rotations.add(new float[]{degree, x, y}));
        // The pointer index 1 sits in the action's upper bits, as for a second finger going down.
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 0, 0, 100, 100));
        // Past vertical the atan step jumps by more than 120 degrees: dropped.
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 0, 0, -1, 100));
        assertEquals(1, rotations.size());
        // The second finger moves from (100,0) to (100,100) relative to the first, which turns the
        // line from 0 to 45 degrees, and the midpoint of (0,0) and (100,100) is (50,50).
        assertEquals(45f, rotations.get(0)[0], 0.01f);
        assertEquals(50f, rotations.get(0)[1], 0.01f);
        assertEquals(50f, rotations.get(0)[2], 0.01f);
    }
}
