/*
 * Keeps a local cache of splash images and their schedule data, refreshes it from the network, and
 * picks the image to show at launch. A refresh starts when the driver actively goes off line and
 * at least three hours have passed since the last one. The response is stored as JSON in a feature
 * store. Cached files whose md5 no longer appears are marked for deletion, and missing images are
 * downloaded to a temp file and renamed to their md5. showSplash reads the stored data on a
 * background thread, finds an entity whose time segment covers now, decodes its file and reports
 * on the main thread through the registered callback. One lazily built instance shares the cache
 * directory, last refresh time and callback across these steps.
 */
package com.peltelin.driver.splash;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.AppProvider;
import com.didi.sdk.business.api.Feature;
import com.didi.sdk.business.api.FeatureManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.imageloader.ImageLoader;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.ScreenUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.didichuxing.foundation.util.FileUtil;
import com.didichuxing.foundation.util.IoUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peltelin.driver.R;
import com.peltelin.driver.splash.api.SplashRequest;
import com.peltelin.driver.splash.model.SplashResponse;
import com.peltelin.driver.splash.model.SplashResponse.Entity;
import com.peltelin.driver.util.SplashStatistics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

/**
 * 开机图管理类
 */
public final class SplashManager implements OnlineStateBusinessServiceProvider.OnlineStateListener,
        OnlineStateBusinessServiceProvider.Keep {

    /**
     * Results are posted to the main looper, and each showSplash run posts at most one of these
     * two calls.
     */
    public interface SplashCallback {
        /**
         * 获取到一张可用的开机图
         *
         * @param entity    cache的原始内容
         * @param splashPic 对应cache的图片资源
         */
        void onSplashReady(@NonNull SplashResponse.Entity entity, @NonNull Bitmap splashPic);

        /**
         * 已没有可用的开机图，需要结束整个开机图流程
         */
        void onSplashFinished();
    }

    public static final String TAG = "SplashManager";
    public static final String PREFS_NAME = "HH_SplashSetting";//存储开机图刷新信息的文件
    public static final String KEY_SPLASH_DATA = "splash_data";//存储开机图接口的数据
    public static final String KEY_REFRESH_INTERVAL = "splash_refresh_interval";
    public static final String PIC_DIR_NAME = "Pic";
    public static final String SPLASH_PIC_PATH = "/splash/pic/"; // 开机图片保存的路径
    public static final String TMP_SUFFIX = ".tmp";
    /**
     * 3 * 3600 * 1000 = 10,800,000 ms, three hours, which fits in an int.
     */
    public static final int REFRESH_INTERVAL_MS = 3 * 3600 * 1000;
    public static final int IMAGE_QUALITY = 100;
    /**
     * Set by initCacheDir in the constructor. Image files inside are named by entity md5, with a
     * .tmp suffix while being written.
     */
    public File cacheDir;
    /**
     * Written by showSplash and cleared by clearCallback. It is read again when each posted result
     * runs.
     */
    public SplashCallback callback;

    public final Feature.FeatureHandle prefs = FeatureManager.getInstance().getFeature(PREFS_NAME);
    /**
     * Read once at construction. Zero means no refresh was ever recorded, which isRefreshDue
     * treats as due.
     */
    public long lastRefreshTime = prefs.getLong(KEY_REFRESH_INTERVAL, 0);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The holder defers construction until getInstance is first called, and class initialization
     * runs that construction once.
     */
    public static class SingletonHolder {
        public static final SplashManager INSTANCE = new SplashManager();
    }

    public static SplashManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The cache directory is set up before registering as a listener, so it exists before any
     * listener-triggered refresh can write into it.
     */
    public SplashManager() {
        initCacheDir();
        OnlineStateBusinessService.getInstance().addOnlineStateListener(this);
    }

    /**
     * 由主动操作触发时刷新开机图
     */
    @Override
    public void onStartOff(final boolean isActiveOff, @Nullable Bundle bundle) {
        // Only an active go-off-line triggers a refresh. Passive ones are ignored, and onEndOff
        // does nothing.
        if (isActiveOff) {
            refreshSplash();
        }
    }

    @Override
    public void onEndOff(boolean isActiveOff, @Nullable Bundle bundle) {
    }

    /**
     * 刷新开机图资源缓存
     */
    public void refreshSplash() {
        // The start log follows requestSplash, which only starts an asynchronous request, so it
        // does not mean the refresh finished.
        if (isRefreshDue()) {
            requestSplash();
            logInfo(TAG, "start refresh splash cache.");
        } else {
            logInfo(TAG, "skip refresh splash cache.");
        }
    }

    /**
     * 预下载开机图时效内的开机图
     *
     * @param entities 开机图数据列表
     */
    public void preDownloadImages(List<SplashResponse.Entity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        Context appContext = AppProvider.getInstance().getAppContext();
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        Entity entity;
        Bitmap bitmap;
        File file;
        File tmpFile;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < entities.size(); i++) {
            entity = entities.get(i);
            try {
                logInfo(TAG, "preDownloadSplashImage: " + entity.imageUrl);
                // Decoded to fit the full screen size in pixels, taken from the system display
                // metrics.
                bitmap = ImageLoader.downloadBitmap(appContext, entity.imageUrl, metrics.widthPixels, metrics.heightPixels);
                // A failed download is only reported. saveBitmapToFile then returns false for the
                // null bitmap, so nothing is written for this entity.
                if (bitmap == null) {
                    SplashStatistics.trackError("d_swan_startpage", 1, entity.logData);
                }
                file = imageFile(entity.getMd5());
                stringBuilder.append(file.getAbsolutePath());
                stringBuilder.append(TMP_SUFFIX);
                tmpFile = new File(stringBuilder.toString());
                // Reset so the builder can be reused for the next entity's path.
                stringBuilder.setLength(0);
                //先缓存至tmp文件，成功后再rename
                if (saveBitmapToFile(bitmap, tmpFile.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                    // Writing to the .tmp path first means a partly written image never sits under
                    // the md5 name that loadBitmapFromFile reads. The rename result is not
                    // checked.
                    tmpFile.renameTo(file);
                }
            } catch (Exception e) {
                // An exception only skips the current entity, and the loop moves on to the next
                // one.
                logError(TAG, "Failed to preDownloadSplashImage " + entity.imageUrl, e);
            }
        }
    }

    /**
     * @return true, 已经超时需要刷新开机图
     */
    public boolean isRefreshDue() {
        // Due when no refresh was recorded or three hours have elapsed. For example, with the last
        // refresh at 10:00, a check at 12:59 is false and one at 13:00 is true.
        return lastRefreshTime == 0 || System.currentTimeMillis() - lastRefreshTime >= REFRESH_INTERVAL_MS;
    }

    /**
     * 从存储中读取开机图，返回null说明没有可用的本地开机图
     *
     * @param md5 开机图md5
     * @return 开机图
     */
    public Bitmap loadBitmapFromFile(@NonNull String md5) {
        try {
            // Decodes the md5-named file in the cache directory, scaled to the screen size. Any
            // exception is logged and yields null, which showSplash treats as no usable image.
            return ImageLoader.decodeBitmapFile(AppProvider.getInstance().getAppContext(), imageFile(md5),
                    ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        } catch (Exception e) {
            logError(TAG, "Failed to loadFileAsBitmap.", e);
            return null;
        }
    }

    /**
     * 读取本地存储的开机图数据，返回符合当前时间时效的Entity，若没有有效的Entity返回null
     *
     * @return 符合条件的开机图cache
     */
    public SplashResponse.Entity getValidEntity() {
        SplashResponse splashCache = loadSplashData();
        return splashCache == null ? null : pickActiveEntity(splashCache);
    }

    /**
     * 从已有的开机图cache中找到当前时间处于展示时段内的cache
     *
     * @param splashCache 最后一次获取到的开机图response
     * @return 能被立即展示的开机图
     */
    public SplashResponse.Entity pickActiveEntity(SplashResponse splashCache) {
        // Segments are compared in seconds, so the millisecond clock is divided by 1000.
        long curTimeSecond = System.currentTimeMillis() / 1000;
        ArrayList<SplashResponse.Entity> entities = splashCache.entities;
        if (entities == null) {
            return null;
        }
        boolean shouldClearCache = false;
        Entity activeEntity = null;
        // The loop stops at the first entity with an active segment, so earlier entries win.
        // Entities after it are neither checked nor pruned.
        for (ListIterator<Entity> iterator = entities.listIterator(); activeEntity == null && iterator.hasNext(); ) {
            Entity entity = iterator.next();
            List<SplashResponse.Entity.TimeSegment> timeSegments = entity.timeSegments;
            // 没有时间区间的数据直接删除
            if (timeSegments == null) {
                // Removal goes through the iterator because the list is being walked.
                iterator.remove();
                shouldClearCache = true;
                continue;
            }
            for (int i = 0; i < timeSegments.size(); i++) {
                if (timeSegments.get(i).isActiveAt(curTimeSecond)) {
                    activeEntity = entity;
                    break;
                }
            }
        }
        // Writes the data back only if something was removed. Example: [A without segments, B
        // active now] returns B and stores [B].
        if (shouldClearCache) {
            saveSplashData(splashCache);
        }
        return activeEntity;
    }

    /**
     * 获取到一张可用的开机图
     *
     * @param callback 所在控制器类实现的回调接口
     */
    public void showSplash(@NonNull SplashCallback callback) {
        // Stored before the background task starts so the posted result can reach it. A later
        // showSplash replaces it.
        this.callback = callback;
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                SplashResponse.Entity entity = getValidEntity();
                // A missing entity or an empty md5 ends the flow without touching the disk.
                if (entity == null
                        || TextUtil.isEmpty(entity.getMd5())) {
                    notifyFinished();
                } else {
                    // 校验存储的文件可用
                    Bitmap bitmap = loadBitmapFromFile(entity.getMd5());
                    if (bitmap != null) {
                        dispatchSplashReady(entity, bitmap);
                    } else {
                        // The data names an image, but its file could not be decoded. This is
                        // reported with the same event code as a failed download, and the flow
                        // ends.
                        SplashStatistics.trackError("d_swan_startpage", 1, entity.logData);
                        notifyFinished();
                    }
                }
            }
        });
    }

    /**
     * 将获取到的开机图信息保存到本地
     *
     * @param splashResponse 网络获取到的开机图信息
     */
    public void saveSplashData(SplashResponse splashResponse) {
        logInfo(TAG, "saveSplashData");
        // An invalid response deletes the stored key, so loadSplashData later returns null and
        // showSplash finishes right away.
        if (splashResponse.isValid()) {
            String data = new Gson().toJson(splashResponse);
            prefs.putString(KEY_SPLASH_DATA, data);
        } else {
            // 完全无效的splashData，直接删除
            prefs.remove(KEY_SPLASH_DATA);
        }
    }

    /**
     * 获取本地存储的开机图数据
     *
     * @return 从本地存储中读取到的开机图数据
     */
    public SplashResponse loadSplashData() {
        String data = prefs.getString(KEY_SPLASH_DATA, "");
        SplashResponse splashData = null;
        if (!TextUtil.isEmpty(data)) {
            try {
                // Malformed JSON is logged and yields null, the same as having no data.
                splashData = new Gson().fromJson(data, SplashResponse.class);
            } catch (JsonParseException e) {
                logError(TAG, "Failed to loadSplashData.", e);
            }
        }
        return splashData;
    }

    /**
     * 请求获取开机图数据，并在成功后保存
     */
    public void requestSplash() {
        // 用于获取开机图
        new SplashRequest().execute(new NetRequestCallback<SplashResponse>() {
            @Override
            public void onReceiveError(String id, BaseNetResponse baseResponse) {
                // A null error response is ignored without logging or tracking.
                if (baseResponse != null) {
                    String msg = baseResponse.errno + "";
                    msg += ", msg = ";
                    if (TextUtils.isEmpty(baseResponse.errmsg)) {
                        msg += "empty";
                    } else {
                        msg += baseResponse.errmsg;
                    }
                    logInfo(TAG, "Splash pic: update picture err. msg is " + msg);
                    String strErr = baseResponse.errmsg;
                    String strNetErr = AppProvider.getInstance().getAppContext()
                            .getString(R.string.hh_main_driver_sdk_local_err_network);
                    // 原始error与本地网络错误文案不同时才统计
                    if (!strNetErr.equals(strErr)) {
                        SplashStatistics.trackError("d_swan_startpage", 2, null);
                    }
                }
            }

            @Override
            public void onReceiveResponse(String id, SplashResponse splashResponse) {
                // Only a non-null response is processed, and that processing moves to a background
                // thread.
                if (splashResponse != null) {
                    logInfo(TAG, "requestSplash resp: " + splashResponse);
                    processSplashResponse(splashResponse);
                } else {
                    logInfo(TAG, "Splash pic: update picture exception.");
                }
            }
        });
    }

    /**
     * 获取开机图后需要执行方法的收口
     *
     * @param response 网络返回的response
     */
    public void processSplashResponse(final SplashResponse response) {
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The refresh time is recorded only when a response arrives, whatever its content.
                // An invalid response also holds off the next request for three hours, while a
                // network error lets the next active off-line retry.
                updateRefreshTime();
                saveSplashData(response);
                // syncImageCache returns only entities with no file on disk. Its null result means
                // nothing to download, which preDownloadImages accepts.
                preDownloadImages(syncImageCache(response));
            }
        });
    }

    /**
     * 从当前服务端返回的开机图cache列表和本地存储的cache中更新开机图
     *
     * @param response 服务端返回结果
     * @return 没有本地缓存图, 需要下载的开机图数据。null == all is valid
     */
    public List<SplashResponse.Entity> syncImageCache(final SplashResponse response) {
        logInfo(TAG, "clearSplashImgCache");
        // An invalid response wipes the whole directory and recreates it empty, so no image stays
        // behind.
        if (!response.isValid()) {
            // 删除所有缓存
            FileUtil.deleteRecursively(cacheDir);
            cacheDir.mkdirs();
            return null;
        }
        final String[] cacheFiles = cacheDir.list();
        // An empty or unreadable directory means every entity needs downloading.
        if (cacheFiles == null || cacheFiles.length == 0) {
            // 缓存已经被全部删除，所有图片都需要下载
            return response.entities;
        }
        // Arrays.asList supports set but not add or remove, so matched names are replaced with
        // null rather than removed.
        final List<String> fileNames = Arrays.asList(cacheFiles);
        List<SplashResponse.Entity> newEntities = null;
        for (Entity entity : response.entities) {
            // Names must match exactly, so a leftover "x.tmp" never matches md5 "x" and is marked
            // for deletion.
            int index = fileNames.indexOf(entity.getMd5());
            if (index != -1) {
                // 将文件名数组中有效的md5替换为null
                // 遍历结束后, 留下就是没有使用到的缓存图下标
                fileNames.set(index, null);
            } else {
                if (newEntities == null) {
                    newEntities = new ArrayList<>();
                }
                newEntities.add(entity);
            }
        }
        // 在后台线程删除无用的缓存文件
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                // fileNames中剩余的都是需要删除的cache
                clearImageFiles(fileNames);
            }
        });

        // null when every entity already has a file.
        return newEntities;
    }

    /**
     * 该方法不能修改fileNames中的元素(边遍历边删除会引起崩溃)
     */
    public void clearImageFiles(List<String> fileNames) {
        logInfo(TAG, "start clear splash image cache.");
        // Deletion is deferred through deleteFileLater, so stale files remain until the process
        // exits.
        for (int i = 0; i < fileNames.size(); i++) {
            String fileName = fileNames.get(i);
            if (fileName != null) { // null表示图片文件还有效
                deleteFileLater(imageFile(fileName));
            }
        }
    }

    /**
     * 更新刷新时间，用于控制下次开机图刷新
     */
    public void updateRefreshTime() {
        // Kept in memory and persisted, so the three-hour gate survives restarts.
        lastRefreshTime = System.currentTimeMillis();
        prefs.putLong(KEY_REFRESH_INTERVAL, lastRefreshTime);
    }

    public void initCacheDir() {
        Context appContext = AppProvider.getInstance().getAppContext();
        // Prefers app-specific external storage under "Pic". When getExternalFilesDir returns
        // null, it falls back to internal files/splash/pic/.
        File dir = appContext.getExternalFilesDir(PIC_DIR_NAME);
        if (dir != null) {
            cacheDir = dir;
        } else {
            cacheDir = new File(appContext.getFilesDir(), SPLASH_PIC_PATH);
        }
        if (!cacheDir.exists()) {
            boolean isSuccess = cacheDir.mkdirs();
            // A failure is only logged, and cacheDir is still set.
            logInfo(TAG, "setup splashImgCacheDir " + (isSuccess ? "succeed." : "failed."));
        }
    }

    public File imageFile(String fileNmae) {
        // Returns null when no cache directory is set, and deleteFileLater accepts that null.
        return cacheDir != null ? new File(cacheDir.getAbsolutePath(), fileNmae) : null;
    }

    /**
     * 通知开机图流程结束
     */
    public void notifyFinished() {
        // With no callback registered, nothing is posted.
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the post, because clearCallback may run between posting and
                // running.
                if (callback != null) {
                    callback.onSplashFinished();
                }
            }
        });
    }

    public void dispatchSplashReady(final Entity entity, final Bitmap bitmap) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSplashReady(entity, bitmap);
                }
            }
        });
    }

    /**
     * Results posted before this call but not yet run are dropped.
     */
    public void clearCallback() {
        callback = null;
    }

    /**
     * 延迟删除, 在虚拟机退出时才会删除文件
     */
    public void deleteFileLater(File file) {
        if (file != null && file.exists()) {
            // deleteOnExit only schedules removal at normal VM exit, and the file stays readable
            // until then.
            file.deleteOnExit();
        }
    }

    public void logInfo(String tag, String msg) {
        // Routes through logError with no throwable, so info messages also go out at error level.
        // Like errors, they are written only in non-debuggable builds.
        logError(tag, msg, null);
    }

    public void logError(String tag, String msg, Throwable e) {
        if (!AppInfo.getInstance().isDebuggable()) {
            AppLogger.getLogger().error(tag, msg, e);
        }
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String filePathName, Bitmap.CompressFormat format) {
        boolean success = false;
        // A null or recycled bitmap, or an empty path, returns false without creating a file.
        if (bitmap != null && !bitmap.isRecycled() && !TextUtils.isEmpty(filePathName)) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(filePathName);
                bitmap.compress(format, IMAGE_QUALITY, fos);
                success = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed on every path, including after an IOException.
                IoUtil.closeQuietly(fos);
            }
        }
        return success;
    }
}
