/*
 * Stand-in for the foundation SDK's FileUtil (outside code, not served by any registry):
 * the file helpers that the app calls.
 */
package com.didichuxing.foundation.util;

import java.io.File;

public final class FileUtil {

    /** Deletes the file, or the folder with all it holds; true when nothing of it is left. */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }
}
