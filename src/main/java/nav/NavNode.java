/*
 * A plain holder filled by init and setDataSource; getCoordConverter and getFileHelper read what
 * init stored, so init must run first.
 */
package nav;

import android.content.Context;

import java.io.File;

import navdata.NavDataSource;

/**
 * Holds what the car navigation engine is made from: the app's options, its route data source and
 * the folder for its files.
 */
public class NavNode {
    public NavInitOptions options;
    public Context context;
    public NavDataSource dataSource;

    public void init(NavInitOptions options, Context context) {
        // Null options fall back to a fresh NavInitOptions, whose coordinate system is "gcj02".
        this.options = options != null ? options : new NavInitOptions();
        this.context = context;
    }

    public void setDataSource(NavDataSource source) {
        dataSource = source;
    }

    /** The coordinate system the engine converts the app's points from. */
    public String getCoordConverter() {
        return options.coordinateSystem;
    }

    /** The folder of the engine's files. */
    public File getFileHelper() {
        // Only names the subfolder "nav" of the files directory; the folder is not created here.
        return new File(context.getFilesDir(), "nav");
    }
}
