/*
 * Lets a host activity get one picture from the camera or the gallery, shrink it on a background
 * thread and hand back the result as a file plus a content Uri. takeShot (optionally after the
 * camera permission flow) and selectPhoto each register a one-shot launcher on the activity's
 * result registry, and their result handlers pass the picture's path to compressImage.
 * CompressTask compresses on a single worker thread, then CompressResultTask runs on the main
 * looper to delete the temp inputs, record compressedFile and call Callback2.onCompressed.
 * displayPic opens a preview, and an OK result clears temp state and calls onPicReturn. The temp
 * files, originUri and compressedFile are state that these flows share.
 */
package app.keyreport.picselect;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.supply.SupplyTextVoicePicView;
import com.didi.sdk.keyreport.supply.pic.PicDisplayActivity;
import com.didi.sdk.keyreport.tools.CommonUtil;
import com.didi.sdk.keyreport.tools.PermissionHelper;

import permission.overlay.PermissionOverlay;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import device.DeviceInfo;

import app.util2.AppLog;

import report.core.ReportPrefs;

public class PicSelectController {
    public static final String TAG = "PicSelectController";
    /**
     * Stays null when the constructor gets a null activity; selectPhoto, takeShot and displayPic
     * return early in that case.
     */
    public FragmentActivity activity;
    /**
     * These three limits go unchanged to CommonUtil.compressFile and stay 0 until
     * setCompressOptions is called.
     */
    public long maxFileSize;
    public int maxWidth;
    public int maxHeight;
    public static final String TMP_FILE_PREFIX = "supply_tmp_";
    public static final String REPORT_DIR = "didi_report/";
    public Callback2 callback;
    /**
     * Written by the camera through originUri; deleted once compression finishes or by
     * deleteTmpFiles.
     */
    public File takeShotTmpFile;
    /**
     * Passed with the picked Uri to CommonUtil.resolveImagePath; deleted together with the camera
     * temp file.
     */
    public File selectTmpFile;
    public Uri originUri;
    /**
     * Last compression output. No cleanup path deletes it, so getCompressedPath keeps working
     * after the temp files are gone.
     */
    public File compressedFile;
    public boolean useDefaultFileProvider = true;
    /**
     * One thread, so compressions run one at a time in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Compression results are posted here so that state updates and the callback happen on the
     * main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * If activity is null, neither activity nor callback is stored, but the log line still runs.
     */
    public PicSelectController(@NonNull FragmentActivity activity, Callback2 callback) {
        if (null != activity) {
            this.activity = activity;
            this.callback = callback;
        }
        log("Create  SDK_INT: " + Build.VERSION.SDK_INT + ", owner: " + activity);
    }

    /**
     * Example: type "shot" gives supply_tmp_<17-digit timestamp>_shot.jpg in didi_report/ under
     * the app's external "images" directory. mkdirs creates didi_report if it is missing. Two
     * calls with the same type in the same millisecond produce the same file.
     */
    public final File createTmpFile(String type) {
        final SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmssSSS", Locale.getDefault());
        String fileName = TMP_FILE_PREFIX + df.format(new Date()) + "_" + type + ".jpg";
        File file = new File(activity.getExternalFilesDir("images"), REPORT_DIR + fileName);
        if (null != file.getParentFile()) file.getParentFile().mkdirs();
        return file;
    }

    public final void log(String s) {
        AppLog.debug(TAG, s);
        // the debug message is built but not written anywhere
        if (SupplyTextVoicePicView.DEBUG) new StringBuilder().append(TAG).append("  ").append(s);
    }

    /**
     * result callback of TakePicture
     */
    public final void onTakeShotResult(final ActivityResultLauncher<Uri>[] shotLaunchers, boolean result) {
        // The launcher was registered without a lifecycle owner, so it must be unregistered by
        // hand; this frees its key for the next takeShot.
        if (null != shotLaunchers[0]) shotLaunchers[0].unregister();
        log("handleTakeShot  result: " + result + ", origin picture uri: " + originUri);
        // True means the camera saved into originUri, which points at takeShotTmpFile. A null file
        // makes compressImage return without doing anything.
        if (result) {
            compressImage(activity, null != takeShotTmpFile ? takeShotTmpFile.getAbsolutePath() : null);
        } else {
            // On cancel, the empty temp file is left in place for deleteTmpFiles.
            originUri = null;
        }
    }

    /**
     * result callback of selecting a photo
     */
    public final void onSelectPhotoResult(final ActivityResultLauncher<Intent>[] selectLaunchers, ActivityResult result) {
        if (null != selectLaunchers[0]) selectLaunchers[0].unregister();
        log("handleSelectPhoto  result: " + result);
        // A cancelled pick, or one with no returned data, ends here with no callback.
        if (null != result && result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // 1.get src data
            Uri selectPhotoUri = result.getData().getData();
            // If creating the temp file throws, the previous selectTmpFile (possibly null) is
            // still passed below, and compression is still attempted on whatever path comes back.
            try {
                selectTmpFile = createTmpFile("select");

                log("handleSelectPhoto  selected photo uri: " + selectPhotoUri + ", mSelectPhotoTmpFile: " + selectTmpFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                log("handleSelectPhoto   newTmpFile, err: " + e);
            }
            // 2.compress
            String resolvePath = CommonUtil.resolveImagePath(activity, selectPhotoUri, selectTmpFile);
            compressImage(activity, resolvePath);
        }
    }

    /**
     * call ActivityResultContract to select a photo from Gallery
     */
    public void selectPhoto() {
        if (null == activity) return;
        // The one-element array lets the lambda reach a launcher that is assigned only after the
        // lambda exists, so the result handler can unregister it.
        final ActivityResultLauncher<Intent>[] selectPhotoLaunchers = new ActivityResultLauncher[1];
        selectPhotoLaunchers[0] = activity.getActivityResultRegistry()
                .register("PicSelectControllerSelectPhoto", new ActivityResultContracts.StartActivityForResult(),
                        result -> onSelectPhotoResult(selectPhotoLaunchers, result));
        selectPhotoLaunchers[0].launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    /**
     * Worker-thread half of compression: it writes into a new "compress" temp file, then posts
     * CompressResultTask. Any exception is only logged, so the callback never fires for that
     * picture.
     */
    public static class CompressTask implements Runnable {
        public final PicSelectController outer;
        public final String path;
        public final Context context;

        public CompressTask(PicSelectController outer, String path, Context context) {
            this.outer = outer;
            this.path = path;
            this.context = context;
        }

        @Override
        public void run() {
            try {
                final File tmp = newTmpFile(outer, "compress");
                CommonUtil.compressFile(path, outer.maxFileSize, outer.maxWidth, outer.maxHeight, tmp);
                outer.mainHandler.post(new CompressResultTask(this, tmp));
            } catch (Exception e) {
                e.printStackTrace();
                outer.log("compressImageFile  err: " + e);
            }
        }

        /**
         * Main-thread half, run through mainHandler after a successful compression.
         */
        public static class CompressResultTask implements Runnable {
            public final CompressTask task;
            public final File file;

            public CompressResultTask(CompressTask task, File file) {
                this.task = task;
                this.file = file;
            }

            @Override
            public void run() {
                // delete the temporary pictures that are no longer needed
                if (null != getSelectTmpFile(task.outer)) {
                    if (getSelectTmpFile(task.outer).exists()) getSelectTmpFile(task.outer).delete();
                }
                if (null != getTakeShotTmpFile(task.outer)) {
                    if (getTakeShotTmpFile(task.outer).exists()) getTakeShotTmpFile(task.outer).delete();
                }
                setOriginUri(task.outer, null);

                // Set before the callback check, so getCompressedPath sees the result even after
                // reset has cleared the callback.
                setCompressedFile(task.outer, file);
                if (null != getCallback(task.outer)) {
                    try {
                        // If getUriFromFile throws, for example because the authority does not
                        // match a declared provider, onCompressed is skipped and the error is only
                        // logged.
                        Uri uri = CommonUtil.getUriFromFile(task.context, getFileProviderAuthorityOf(task.outer), file);
                        task.outer.log("compressImageFile  uri: " + uri + ", file: " + file.getAbsolutePath());
                        getCallback(task.outer).onCompressed(file, uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        task.outer.log("compressImageFile  getUriFromFile err: " + e);
                    }
                }
            }
        }
    }

    /**
     * A null path is dropped silently. This covers a missing camera temp file and a pick whose
     * path could not be resolved.
     */
    public final void compressImage(Context context, final String path) {
        if (null == context || null == path) return;
        executor.submit(new CompressTask(this, path, context));
    }

    /**
     * Returns true only when the permission is already granted. Every other branch starts a
     * request and returns false, so takeShot stops there.
     */
    public final boolean checkCameraPermission() {
        // Clears any overlay left from an earlier request before deciding what to show.
        PermissionOverlay.INSTANCE.dismiss();
        if (CommonUtil.hasPermission(activity, Manifest.permission.CAMERA)) {
            log("checkCameraPermission  is granted");
            return true;
        }

        boolean showPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
        if (showPermissionRationale) {
            log("checkCameraPermission  should showCameraPermissionRationale");
            requestCameraPermission();
            return false;
        }

        // Persisted counter. On the first ever request it is 0, so the overlay and the system
        // dialog are shown and 1 is stored. Later calls without a rationale go to PermissionHelper
        // instead.
        long requestCount = ReportPrefs.getFirstTimeRequestCamPer(activity);
        log("checkCameraPermission  requestCount: " + requestCount);
        if (0 == requestCount) {
            requestCameraPermission();
            ReportPrefs.setFirstTimeRequestCamPer(activity, ++requestCount);
        } else {
            PermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, null);
        }
        return false;
    }

    /**
     * Clearing the callback first means a compression still running will set compressedFile but
     * notify no one.
     */
    public void reset() {
        callback = null;
        deleteTmpFiles();
    }

    /**
     * call ActivityResultContract to take a photo from Camera
     */
    public void takeShot(boolean withPermissionCheck) {
        if (null == activity) return;
        // first check permission
        if (withPermissionCheck && !checkCameraPermission()) {
            log("handleTakeShot  handle permission");
            return;
        }
        // call camera
        final ActivityResultLauncher<Uri>[] shotLaunchers = new ActivityResultLauncher[1];
        shotLaunchers[0] = activity.getActivityResultRegistry()
                .register("PicSelectControllerTakeShot", new ActivityResultContracts.TakePicture(),
                        result -> onTakeShotResult(shotLaunchers, result));
        // No camera app means return before any temp file is created or any Uri is built.
        if (new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(activity.getPackageManager()) == null) {
            log("handleTakeShot  Err, resolve intent(ACTION_IMAGE_CAPTURE) as null");
            return;
        }
        try {
            takeShotTmpFile = createTmpFile("shot");
            // An existing file with this name is deleted; otherwise an empty one is created.
            // Either way, the camera writes to this path.
            if (takeShotTmpFile.exists()) takeShotTmpFile.delete();
            else takeShotTmpFile.createNewFile();
            String authorities = getFileProviderAuthority();
            // getUriForFile throws IllegalArgumentException when the authority does not match a
            // provider declared in the manifest. The catch then returns without launching the
            // camera.
            originUri = FileProvider.getUriForFile(activity.getApplicationContext(), authorities, takeShotTmpFile);
        } catch (Exception e) {
            e.printStackTrace();
            log("handleTakeShot  err: " + e + ", mTakeShotTmpFile: " + takeShotTmpFile);
            return;
        }
        log("handleTakeShot  to launch uri: " + originUri + ", mTakeShotTmpFile: " + takeShotTmpFile.getAbsolutePath());
        shotLaunchers[0].launch(originUri);
    }

    /**
     * compressedFile is left alone, so getCompressedPath still answers after cleanup.
     */
    public final void deleteTmpFiles() {
        originUri = null;
        if (null != takeShotTmpFile && takeShotTmpFile.exists())
            takeShotTmpFile.delete();
        if (null != selectTmpFile && selectTmpFile.exists())
            selectTmpFile.delete();
    }

    public String getCompressedPath() {
        return null != compressedFile ? compressedFile.getAbsolutePath() : null;
    }

    /**
     * callback on request permission
     */
    public final void onCameraPermissionResult(final ActivityResultLauncher<String>[] camPerLauncher, boolean isGranted) {
        log("showCameraPermissionRationale  isGranted: " + isGranted);
        PermissionOverlay.INSTANCE.dismiss();
        // Passing false skips the check, since permission was just granted; otherwise this could
        // loop back into another request.
        if (isGranted) takeShot(false);
        if (null != camPerLauncher[0]) camPerLauncher[0].unregister();
    }

    /**
     * The overlay explains why the camera is needed while the system dialog is up. It is dismissed
     * in onCameraPermissionResult or on the next checkCameraPermission.
     */
    public final void requestCameraPermission() {
        PermissionOverlay.INSTANCE.showCustom(activity, activity.getString(R.string.map_permission_camera_title),
                activity.getString(R.string.report_supply_request_camera_desc));
        final ActivityResultLauncher<String>[] camPerLauncher = new ActivityResultLauncher[1];
        camPerLauncher[0] = activity.getActivityResultRegistry()
                .register("PicSelectControllerCamPermission", new ActivityResultContracts.RequestPermission(),
                        isGranted -> onCameraPermissionResult(camPerLauncher, isGranted));
        camPerLauncher[0].launch(Manifest.permission.CAMERA);
    }

    public void setUseDefaultFileProvider(boolean use) {
        this.useDefaultFileProvider = use;
    }

    /**
     * There is no validation; CompressTask reads these values when it runs.
     */
    public void setCompressOptions(long maxFileSize, int maxWidth, int maxHeight) {
        this.maxFileSize = maxFileSize;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public void displayPic(Uri picUri) {
        if (null == activity) return;
        if (null == picUri) return;
        final ActivityResultLauncher<Intent>[] launchers = new ActivityResultLauncher[1];
        launchers[0] = activity.getActivityResultRegistry()
                .register("PicSelectControllerDisplayPic", new ActivityResultContracts.StartActivityForResult(),
                        result -> onDisplayPicResult(launchers, result));
        // The Uri travels as a Parcelable extra under "key_image_url"; the preview's result comes
        // back through onDisplayPicResult.
        launchers[0].launch(new Intent(activity, PicDisplayActivity.class).putExtra("key_image_url", picUri));
    }

    /**
     * The result must equal a FileProvider authority declared in the host manifest. For one
     * specific host package it is built from activity.getPackageName(); otherwise it is chosen by
     * the flag. Example: host "x.y" with the default flag gives "x.y.fileprovider".
     */
    public final String getFileProviderAuthority() {
        String authority;
        if ("com.didi.sdk.onekey_report".equalsIgnoreCase(DeviceInfo.getAppPackageName(activity))) {
            authority = activity.getPackageName() + ".com.didi.sdk.fileprovider";
        } else {
            if (useDefaultFileProvider)
                authority = DeviceInfo.getAppPackageName(activity) + ".fileprovider";
            else if (!useDefaultFileProvider)
                authority = DeviceInfo.getAppPackageName(activity) + ".com.didi.sdk.fileprovider";
            else
                authority = "";
        }
        return authority;
    }

    public final void onDisplayPicResult(final ActivityResultLauncher<Intent>[] launchers, ActivityResult result) {
        if (null != launchers[0]) launchers[0].unregister();
        log("displayPic  result: " + result);
        // Only RESULT_OK counts as confirmation. Backing out keeps the temp files and skips
        // onPicReturn.
        if (null != result && result.getResultCode() == Activity.RESULT_OK) {
            deleteTmpFiles();
            if (null != callback) callback.onPicReturn();
        }
    }

    /**
     * onCompressed runs on the main thread after a successful compression; onPicReturn runs after
     * the preview returns OK.
     */
    public interface Callback2 {
        void onCompressed(@Nullable File file, @Nullable Uri uri);

        void onPicReturn();
    }

    /**
     * The nested tasks read and write the controller's state through these static accessors.
     */
    public static Handler getMainHandler(PicSelectController outer) {
        return outer.mainHandler;
    }

    public static File getSelectTmpFile(PicSelectController outer) {
        return outer.selectTmpFile;
    }

    public static File getTakeShotTmpFile(PicSelectController outer) {
        return outer.takeShotTmpFile;
    }

    public static Uri setOriginUri(PicSelectController outer, Uri origin) {
        return outer.originUri = origin;
    }

    public static File setCompressedFile(PicSelectController outer, File compressed) {
        return outer.compressedFile = compressed;
    }

    public static File newTmpFile(PicSelectController outer, String type) {
        return outer.createTmpFile(type);
    }


    public static String getFileProviderAuthorityOf(PicSelectController outer) {
        return outer.getFileProviderAuthority();
    }

    public static Callback2 getCallback(PicSelectController outer) {
        return outer.callback;
    }

    public static void log(PicSelectController outer, String s) {
        outer.log(s);
    }

    public static long getMaxFileSize(PicSelectController outer) {
        return outer.maxFileSize;
    }

    public static int getMaxWidth(PicSelectController outer) {
        return outer.maxWidth;
    }

    public static int getMaxHeight(PicSelectController outer) {
        return outer.maxHeight;
    }
}
