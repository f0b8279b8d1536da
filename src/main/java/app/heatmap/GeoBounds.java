/*
 * Plain mutable holder of four edge values, a scale and an index.
 */
package app.heatmap;

public class GeoBounds {
    public double left;
    public double right;
    public double top;
    public double bottom;
    public double scale;
    public int index;
}
