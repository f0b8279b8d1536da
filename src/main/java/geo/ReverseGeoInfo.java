package geo;

/**
 * The top place at a reverse-geocoded position.
 */
public class ReverseGeoInfo {
}
