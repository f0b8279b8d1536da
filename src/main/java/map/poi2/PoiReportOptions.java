package map.poi2;

/**
 * How a POI click is reported.
 */
public class PoiReportOptions {
}
