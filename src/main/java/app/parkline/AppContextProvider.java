/*
 * A plain holder of a park line page's order context; every field is public and stays null or
 * false until a caller sets it.
 */
package app.parkline;

import android.content.Context;

import com.sdk.poibase.model.parkline.ParkLineParam;

/**
 * What a park line page knows of its order, for tracking.
 */
public class AppContextProvider {
    public Context context;
    public String orderId;
    public ParkLineParam parkLineParam;
    /** True on the six-five map. */
    public boolean sixFiveMap;
}
