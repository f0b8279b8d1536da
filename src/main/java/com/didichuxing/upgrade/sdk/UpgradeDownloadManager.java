/*
 * Downloads an upgrade package, verifies it and hands the resulting APK to the installer,
 * reporting each stage to an IUpgradeCallback. start builds a FileCache downloader and a
 * DownloadRequest. The request's listener and verifyAndInstall never call the callback directly.
 * Instead they post MSG_* codes to a main-looper Handler, which updates the downloading flag and
 * invokes the callback. A full APK is checked against apkMd5. A patch is checked against patchMd5,
 * applied to the installed app's own APK, and the result is checked against apkMd5. context and
 * callback are shared singleton state that each start call overwrites.
 */
package com.didichuxing.upgrade.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

import com.didi.sdk.foundation.tools.AppUtils;

import app.download2.DefaultFileCacheFactory;
import app.download2.FileCache;
import app.patch.PatchInfo;

import download.ApkFileProvider;
import download.DownloadListener;
import download.DownloadRequest;

import upgrade.util.FileUtils;
import upgrade.util.Logger;
import upgrade.util.StorageUtils;

public class UpgradeDownloadManager {

    public static final String LOG_TAG = "UpgradeSDK_DownLoad";

    /**
     * Created lazily by getInstance under a class-level double-checked lock.
     */
    public static UpgradeDownloadManager instance = null;

    public Context context;

    /**
     * Written only by the handler: true on start and progress, false on downloaded and error.
     * Verify, failure and success leave it unchanged.
     */
    public boolean downloading = false;

    public FileCache downloader;

    public IUpgradeCallback callback;

    /**
     * Handler message codes. For MSG_PROGRESS, arg1 carries the progress value; for MSG_ERROR and
     * MSG_FAILED, it carries the error code.
     */
    public static final int MSG_START = 1;
    public static final int MSG_PROGRESS = 2;
    public static final int MSG_DOWNLOADED = 3;
    public static final int MSG_ERROR = 4;
    public static final int MSG_VERIFY = 5;
    public static final int MSG_FAILED = 6;
    public static final int MSG_SUCCESS = 7;

    private UpgradeDownloadManager() {

    }

    public static UpgradeDownloadManager getInstance() {
        if (instance == null) {
            synchronized (UpgradeDownloadManager.class) {
                if (instance == null) {
                    instance = new UpgradeDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * MSG_FAILED codes: 7 when the full or patched APK fails apkMd5, 6 when the patch fails
     * patchMd5, 5 when there is too little space for apkSize, 9 when upgrade.apk cannot be
     * created, and 4 when the rename fails.
     */
    public final void verifyAndInstall(final PatchInfo entity, final File file) {
        postEmptyMessage(MSG_VERIFY);
        if (entity.apk) {
            if (FileUtils.checkMd5(entity.apkMd5, file)) {
                sendMessage(MSG_SUCCESS, 0, file);
            } else {
                sendMessage(MSG_FAILED, 7, null);
            }
        } else {
            if (!FileUtils.checkMd5(entity.patchMd5, file)) {
                Logger.e(LOG_TAG, "patch md5 = ");
                sendMessage(MSG_FAILED, 6, null);
                return;
            }
            // Space is checked against apkSize because patching produces a whole APK; the
            // downloaded patch is deleted when space is short.
            if (!StorageUtils.hasEnoughSpace(entity.apkSize)) {
                sendMessage(MSG_FAILED, 5, null);
                FileUtils.deleteFile(file);
                Logger.e(LOG_TAG, "文件空间不足");
                return;
            }

            // The expected APK hash is passed as the argument to createApkFile.
            String path = entity.apkMd5;
            ApkFileProvider apkFileProvider = ApkFileProvider.getInstance();

            File newApk = FileUtils.createFile(context, "upgrade.apk");
            if (newApk == null) {
                Logger.e(LOG_TAG, "文件创建失败");
                sendMessage(MSG_FAILED, 9, null);
                return;
            }

            // Removes whatever createFile left at that path before the patch output is written
            // there.
            FileUtils.deleteFile(newApk);
            // Rebuilds the new APK from the installed app's APK (sourceDir) plus the downloaded
            // patch.
            FileUtils.applyPatch(context.getApplicationInfo().sourceDir, file, newApk);
            //校验APK
            if (FileUtils.checkMd5(entity.apkMd5, newApk)) {
                File apkFile = apkFileProvider.createApkFile(path);
                // With no file from the provider, the patched file itself becomes the rename
                // target.
                if (apkFile == null) {
                    apkFile = newApk;
                }
                boolean success = newApk.renameTo(apkFile);
                if (success) {
                    sendMessage(MSG_SUCCESS, 0, apkFile);
                } else {
                    Logger.e(LOG_TAG, "apk 重新命名失败");
                    sendMessage(MSG_FAILED, 4, null);
                }
            } else {
                Logger.e(LOG_TAG, "apk 文件md5 校验失败");
                sendMessage(MSG_FAILED, 7, null);
                // On a mismatch, the downloaded patch is deleted, while the patched upgrade.apk is
                // not.
                FileUtils.deleteFile(file);
            }
        }
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * A fresh Message is built for each call, so its arg1 and obj travel with it to the main
     * looper.
     */
    public final void sendMessage(int what, int arg1, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    public final void postEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    /**
     * All messages are handled on the main thread, so the callback and the downloading flag are
     * touched only there. Each case does nothing when callback is null.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    downloading = true;
                    if (callback != null) callback.onStart();
                    break;
                case MSG_PROGRESS:
                    downloading = true;
                    if (callback != null) callback.onProgress(msg.arg1);
                    break;
                case MSG_DOWNLOADED:
                    downloading = false;
                    if (callback != null) callback.onDownloadFinished();
                    break;
                case MSG_ERROR:
                    downloading = false;
                    if (callback != null) callback.onDownloadError(msg.arg1, (String) msg.obj);
                    break;
                case MSG_VERIFY:
                    if (callback != null) callback.onVerifying();
                    break;
                case MSG_FAILED:
                    if (callback != null) callback.onFailed(msg.arg1);
                    break;
                case MSG_SUCCESS:
                    if (callback != null) {
                        File path = (File) msg.obj;
                        callback.onSuccess(path);
                        // Installation starts only when a callback exists, right after onSuccess
                        // receives the same file.
                        AppUtils.installApk(context, path.getAbsolutePath());
                    }
                    break;
            }
        }
    };

    public void release2() {
        if (downloader != null) {
            downloader.release();
        }
    }

    /**
     * Because the fields are overwritten, a second start sends all later messages, including those
     * from an earlier download, to the new callback and context.
     */
    public void start(final Context context, final PatchInfo patchInfo, final IUpgradeCallback callback) {
        this.context = context;
        this.callback = callback;
        downloader = new DefaultFileCacheFactory(context).create();

        // A one-element array lets the anonymous listener update the highest progress seen. For
        // example, reports of 10, 10, 8 and 25 post only 10 and 25.
        final int[] currentProgress = {0};

        DownloadRequest downloadRequest = new DownloadRequest.Builder()
                .setListener(new DownloadListener() {
                    @Override
                    public void onProgress(int progress) {
                        // only report progress that moved forward
                        if (progress > currentProgress[0]) {
                            currentProgress[0] = progress;
                            sendMessage(MSG_PROGRESS, progress, null);
                        }
                    }

                    @Override
                    public void onComplete(File file) {
                        // MSG_DOWNLOADED is queued before verifyAndInstall queues MSG_VERIFY, so
                        // the callback sees finished before verifying. Verification runs on
                        // whatever thread delivers onComplete.
                        postEmptyMessage(MSG_DOWNLOADED);
                        downloader.release();
                        verifyAndInstall(patchInfo, file);
                    }

                    @Override
                    public void onError(Throwable e, final int code) {
                        // A null throwable is reported with an empty message.
                        String msg = e != null ? e.getMessage() : "";
                        sendMessage(MSG_ERROR, code, msg);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .setProgressInterval(100)
                .setUrl(patchInfo.url).setMd5(patchInfo.apk ? patchInfo.apkMd5 : patchInfo.patchMd5).build();

        // MSG_START is queued before the request is added, so onStart arrives ahead of any
        // progress message.
        postEmptyMessage(MSG_START);
        downloader.addRequest(downloadRequest);
    }
}
