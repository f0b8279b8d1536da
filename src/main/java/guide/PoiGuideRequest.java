package guide;

/**
 * A query for the walking guide to a POI.
 */
public class PoiGuideRequest {
}
