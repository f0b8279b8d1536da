/*
 * Stores downloaded APKs in one directory chosen by init, naming each file after its expected md5.
 * Data is written into "<md5>.temp", then rename moves it to "<md5>.apk", checks its hash and runs
 * chmod 644 on it. getVerifiedApk and getApk look for an existing "<md5>.apk", and getVerifiedApk
 * deletes a file whose hash does not match. init must run before any file method because every
 * path is built from directory, and isAvailable reports whether it has.
 */
package download;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import upgrade.util.FileUtils;
import upgrade.util.Logger;
import upgrade.util.StorageUtils;

public class ApkFileProvider implements FileProvider2 {
    public static final String TAG = "UpgradeSDK_FileProvider";
    /**
     * Shared instance, created by getInstance on its first call and returned unchanged afterwards.
     */
    public static ApkFileProvider instance;
    public File directory;

    public static ApkFileProvider getInstance() {
        if (instance == null) {
            instance = new ApkFileProvider();
        }
        return instance;
    }

    public void init(Context context) {
        directory = FileUtils.getApkDirectory(context);
    }

    /**
     * 创建临时的文件
     *
     * @return 临时文件
     */
    @Override
    public File createTempFile(String md5) throws IOException {
        // Locking on this keeps one caller's exists check and createNewFile from interleaving with
        // another caller's for the same name.
        synchronized (this) {
            File cache = new File(directory, md5 + ".temp");
            if (!cache.exists()) {
                cache.createNewFile();
            }
            return cache;
        }
    }

    /**
     * 将文件重命名
     */
    @Override
    public File rename(String md5) throws IOException {
        // Reuses createTempFile to get the temp path, which creates an empty temp file if none
        // exists yet.
        File temp = createTempFile(md5);
        File apk = new File(directory, md5 + ".apk");
        String[] command = new String[3];
        command[0] = "chmod"; // 命令
        command[1] = "644"; // 权限
        temp.renameTo(apk);
        // The hash check runs only when md5 is non-empty. On a mismatch the renamed apk is
        // deleted, so a later getVerifiedApk will not find it, and the caller gets an IOException.
        if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(FileUtils.md5(apk))) {
            apk.delete();
            throw new IOException("md5 mismatch: " + apk.getName());
        }
        try {
            command[2] = apk.getAbsolutePath();
            // waitFor blocks until chmod exits. Any failure is only logged, so the apk is still
            // returned.
            Runtime.getRuntime().exec(command).waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(TAG, e.getMessage());
        }

        return apk;
    }

    @Override
    public File createApkFile(String md5) {
        File apk = new File(directory, md5 + ".apk");
        if (!apk.exists()) {
            try {
                apk.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return apk;
    }

    /**
     * 检查apk是否已存在，是的话返回不覆盖并返回路径
     */
    @Override
    public File getVerifiedApk(String md5) {
        // An empty md5 or an uninitialised directory gives null rather than a path under an
        // unknown location.
        if (TextUtils.isEmpty(md5)) {
            return null;
        }

        if (directory == null) {
            return null;
        }

        File apk = new File(directory, md5 + ".apk");
        if (!apk.exists()) {
            return null;
        }
        String oldMd5 = FileUtils.md5(apk);

        if (md5.equalsIgnoreCase(oldMd5)) {
            Logger.d(TAG, "provided md5 = "+md5+"  old apk md5 = "+oldMd5);
            return apk;
        }
        // A stale file whose hash differs is removed, so the caller downloads afresh instead of
        // reusing it.
        apk.delete();
        return null;
    }

    @Override
    public File getApk(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }

        // Unlike getVerifiedApk, this returns any existing file for the key without checking its
        // hash.
        File apk = new File(directory, cacheKey + ".apk");
        if (!apk.exists()) {
            return null;
        }
        return apk;
    }

    @Override
    public boolean isAvailable() {
        return directory != null;
    }

    @Override
    public boolean hasEnoughSpace(long newApkSize) {
        try {
            // Any exception from the storage check counts as not enough space.
            return StorageUtils.hasEnoughSpace(newApkSize);
        } catch (Exception e) {
            return false;
        }
    }
}
