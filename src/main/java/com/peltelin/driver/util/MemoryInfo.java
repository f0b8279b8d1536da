/*
 * Passes three memory figures from AppUtils through unconverted, so the units noted on each method
 * come straight from AppUtils.
 */
package com.peltelin.driver.util;

/**
 * Memory figures of this process and the device.
 */
public final class MemoryInfo {

    /** PSS of this process, in KB. */
    public static long consumeMemory() {
        return AppUtils.getTotalPss();
    }

    /** Free device memory, in bytes. */
    public static long availMemory() {
        return AppUtils.getAvailMem();
    }

    /** Total device memory, in bytes. */
    public static long totalMemory() {
        return AppUtils.getTotalMem();
    }
}
