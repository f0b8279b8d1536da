/*
 * Plain static fields for the process: version 0 and logging off until set.
 */
package config;

/**
 * Navigation settings kept for the process.
 */
public class NavConfig {
    public static int navVersion = 0;
    public static boolean navLogEnabled = false;
}
