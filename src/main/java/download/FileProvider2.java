/*
 * DownloadManager calls these in order. getVerifiedApk is asked first so a download can be
 * skipped, createTempFile gives the file the ranges are written into, and getApk, keyed by the
 * MD5, finds or deletes the result.
 */
package download;

import java.io.File;
import java.io.IOException;

/**
 * Where a download's files live, named by their MD5: the temp file while it loads, the APK after.
 */
public interface FileProvider2 {

    File createTempFile(String md5) throws IOException;

    /** The temp file becomes the APK, checked against the MD5. */
    File rename(String md5) throws IOException;

    File createApkFile(String md5);

    /** The APK already there with that MD5, or null. */
    File getVerifiedApk(String md5);

    File getApk(String cacheKey);

    boolean isAvailable();

    boolean hasEnoughSpace(long newApkSize);
}
