package nav;

/**
 * What the app tells the navigation engine when it starts it.
 */
public class NavInitOptions {
    /** The coordinate system of the app's points, "gcj02" or "wgs84". */
    public String coordinateSystem = "gcj02";
}
