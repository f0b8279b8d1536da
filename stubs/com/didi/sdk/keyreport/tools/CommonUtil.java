// Stand-in for the one-key report SDK's CommonUtil (com.didi.sdk.keyreport.tools): the picture helpers the
// picker uses: copy a picked picture to a file, scale and compress it to limits, a FileProvider uri for a
// file, and a permission check.
package com.didi.sdk.keyreport.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.didichuxing.foundation.io.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CommonUtil {

    /** Copies the picture behind uri into target and gives target's path; null when it can't be read. */
    public static String resolveImagePath(Context context, Uri uri, File target) {
        if (context == null || uri == null || target == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            StreamUtils.copyStream(in, out);
            return target.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Writes the picture at path to out as a JPEG no wider than maxWidth nor higher than maxHeight and,
     * lowering the quality, no larger than maxFileSize bytes; a limit of 0 or less is no limit.
     */
    public static void compressFile(String path, long maxFileSize, int maxWidth, int maxHeight, File out) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        float scale = 1f;
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            scale = Math.min(scale, maxWidth / (float) bitmap.getWidth());
        }
        if (maxHeight > 0 && bitmap.getHeight() > maxHeight) {
            scale = Math.min(scale, maxHeight / (float) bitmap.getHeight());
        }
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxFileSize > 0 && bytes.size() > maxFileSize && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        }
    }

    public static Uri getUriFromFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
