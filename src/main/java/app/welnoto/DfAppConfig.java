/*
 * Eagerly created singleton holding the SDK mode, event logger and app configuration source. The
 * debug flag comes through the config source and the context through AppContextHolder, which
 * setAppConfig fills, so context lookups return null until a non-null config is set or the holder
 * is initialised elsewhere.
 */
package app.welnoto;

import android.content.Context;

public class DfAppConfig {

    public static DfAppConfig getInstance() {
        return INSTANCE;
    }

    public static DfAppConfig INSTANCE = new DfAppConfig();
    /**
     * Stays -1 until setMode runs; the class sets no range on it.
     */
    public int mode = -1;
    public EventLogger eventLogger;
    public AppConfigSource appConfig;

    public boolean isDebuggable() {
        // False while no config source is set.
        return appConfig != null ? appConfig.isDebug() : false;
    }

    @Deprecated
    public void setAppConfig(AppConfigSource config) {
        // log message is built but not emitted
        new StringBuilder().append("DFAppConfig#setAppConfig, config====").append(config);
        appConfig = config;
        // A null config clears appConfig but leaves any held context; a source returning a null
        // context makes AppContextHolder.init throw NullPointerException.
        if (config != null) {
            AppContextHolder.init(config.getAppContext());
        }
    }

    public int setMode(int mode) {
        this.mode = mode;
        return mode;
    }

    public Context getAppContext() {
        return AppContextHolder.getAppContext();
    }

    public EventLogger getEventLogger() {
        return eventLogger;
    }

    public void setEventLogger(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    public AppConfigSource getAppConfig() {
        return appConfig;
    }

    public int getMode() {
        return mode;
    }
}
