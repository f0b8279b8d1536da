/*
 * Mutable settings holder whose four fields start at the default constants. toString prints them
 * with m-prefixed labels under a different class name.
 */
package app.heatmap;

public class HeatInfoApolloBean {
    /**
     * 默认拉取热力图数据请求频率
     */
    public static final long DEFAULT_FREQUENCY = 3 * 60;

    /**
     * 默认渲染热力图数据的最大半径
     */
    public static final int DEFAULT_MAX_RADIUS = 50000;

    /**
     * 默认热力图透明度
     */
    public static final double DEFAULT_HEAT_ALPHA = 0.75;

    /**
     * 默认热力图等级
     */
    public static final int DEFAULT_ZOOM = 7;

    /**
     * Defaults to 3 * 60 = 180; the unit is not fixed anywhere in this code.
     */
    public long frequency = DEFAULT_FREQUENCY;

    public int maxRadius = DEFAULT_MAX_RADIUS;

    public double heatAlpha = DEFAULT_HEAT_ALPHA;

    public int zoom = DEFAULT_ZOOM;

    @Override
    public String toString() {
        return "XHeatInfoApolloBean{" +
                "mFrequency=" + frequency +
                ", mMaxRadius=" + maxRadius +
                ", mHeatAlpha=" + heatAlpha +
                ", mZoom=" + zoom +
                '}';
    }
}
