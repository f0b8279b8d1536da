/*
 * Static reads with nothing cached: each call gets the current /proc/meminfo text from the file
 * system, the Java heap figures from Runtime, and the native heap figures from android.os.Debug.
 */
package memory;

import android.os.Debug;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The system's memory table and this process's heaps, in bytes.
 */
public final class MemoryInfo {

    public static final String PROC_MEMINFO = "/proc/meminfo";

    /** The text of /proc/meminfo, or "" where it can't be read. */
    public static String readProcMeminfo() {
        try {
            return new String(Files.readAllBytes(Paths.get(PROC_MEMINFO)), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    public static long getVmHeapLimit() {
        return Runtime.getRuntime().maxMemory();
    }

    public static long getVmHeapTotal() {
        return Runtime.getRuntime().totalMemory();
    }

    public static long getVmHeapFree() {
        return Runtime.getRuntime().freeMemory();
    }

    public static long getVmHeapUsed() {
        // Bytes in use now: a total of 64 MB with 16 MB free gives 48 MB, and getVmHeapLimit can
        // be higher than the total.
        return getVmHeapTotal() - getVmHeapFree();
    }

    public static long getNativeHeap() {
        return Debug.getNativeHeapSize();
    }

    public static long getNativeHeapAlloc() {
        return Debug.getNativeHeapAllocatedSize();
    }

    public static long getNativeHeapFree() {
        return Debug.getNativeHeapFreeSize();
    }
}
