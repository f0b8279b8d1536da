/*
 * A log sink set on the relay through setLogger.
 */
package jf0;

/**
 * Where the location-transfer service writes its errors (log) and debug lines (debug).
 */
public interface LocLogger {
    void log(String msg);

    void debug(String msg);
}
