/*
 * File helpers for the upgrade. They locate and create files in the APK folder, delete files,
 * compute and compare MD5 hashes, and rebuild an APK from the installed one plus a bsdiff patch.
 * Errors are logged or turned into null or false rather than thrown, so callers must check the
 * result.
 */
package upgrade.util;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.foundation.tools.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import app.util3.FileHasher;
import io.sigpipe.jbsdiff.Patch;

/**
 * The upgrade's files: the APK folder (the cache's upgrade folder that the FileProvider hands
 * out), MD5 checks, and a bsdiff patch applied to the installed APK.
 */
public class FileUtils {

    public static File getApkDirectory(Context context) {
        // The folder path comes from AppUtils.getUpgradeDir.
        return new File(AppUtils.getUpgradeDir());
    }

    /** A new empty file of that name in the APK folder, or null when it can't be made. */
    public static File createFile(Context context, String name) {
        File file = new File(getApkDirectory(context), name);
        try {
            // An existing file is returned as it is, contents included; null also comes back when
            // createNewFile returns false.
            if (file.exists() || file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            Logger.e("UpgradeSDK_File", e.getMessage());
        }
        return null;
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            // The delete result is not checked.
            file.delete();
        }
    }

    /** Lowercase hex MD5 of the file, or null when it is no file or can't be read. */
    public static String md5(File file) {
        try {
            // Any exception, a missing file included, becomes null.
            return FileHasher.computeMd5(file);
        } catch (Exception e) {
            return null;
        }
    }

    /** False for an empty md5 too. */
    public static boolean checkMd5(String md5, File file) {
        // equalsIgnoreCase returns false for a null hash, so an unreadable file fails the check;
        // "ABC" matches "abc".
        return !TextUtils.isEmpty(md5) && md5.equalsIgnoreCase(md5(file));
    }

    /** Writes oldApk patched with patch to target; on failure target is left out. */
    public static void applyPatch(String oldApk, File patch, File target) {
        // Opening target first creates or truncates it before the inputs are read.
        try (OutputStream out = new FileOutputStream(target)) {
            // Both the old APK and the patch are read fully into memory before patching.
            Patch.patch(Files.readAllBytes(new File(oldApk).toPath()), Files.readAllBytes(patch.toPath()), out);
        } catch (Exception e) {
            Logger.e("UpgradeSDK_File", "patch failed: " + e);
            // Removing the partly written target means a failed patch leaves no file behind for a
            // later check to find.
            deleteFile(target);
        }
    }
}
