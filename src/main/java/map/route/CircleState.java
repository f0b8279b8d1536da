/*
 * Mutable counters for one circle. The index starts at -1 until it is assigned, and the hit and
 * pending counts start at zero. Three plain int state constants sit beside them.
 */
package map.route;

public class CircleState {

    public static final int STATE_ZERO =0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;

    public int circleIndex = -1;

    public int hitCount = 0;

    public int pendingCount = 0;
}
