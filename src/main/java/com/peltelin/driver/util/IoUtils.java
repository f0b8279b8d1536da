/*
 * Closes a resource without letting null or a failing close reach the caller.
 */
package com.peltelin.driver.util;

import java.io.Closeable;

/**
 * Stream helpers.
 */
public final class IoUtils {

    /**
     * Closes quietly; null is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // 什么都不做
        }
    }
}
