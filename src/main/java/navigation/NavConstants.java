/*
 * Integer mode codes 1 to 5, plus mutable static settings: a current mode that starts as MODE_ONE,
 * and SDK and logging switches.
 */
package navigation;

public class NavConstants {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int STATE_FOUR = 4;
    public static final int MODE_FIVE = 5;

    public static int currentMode = MODE_ONE;
    public static boolean sdkEnabled = true;
    public static boolean loggingEnabled = false;

    public static final int VERSION_CODE = 22;
}
