/*
 * Decodes a bitmap in two passes. boundsOf runs a bounds-only decode through a Decoder callback
 * and returns options with a sample size, then the caller decodes the same source again with those
 * options. Both entry points share this flow and differ only in the source.
 */
package com.didi.sdk.tools.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads bitmaps from the network or from files, scaled down to about the size asked for.
 */
public final class ImageLoader {

    public static Bitmap downloadBitmap(Context context, String url, int width, int height) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // The whole body is held in memory so both passes can read the same bytes.
            byte[] data = in.readAllBytes();
            BitmapFactory.Options options = boundsOf(width, height, o -> BitmapFactory.decodeByteArray(data, 0, data.length, o));
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } finally {
            // Runs even when reading or decoding throws; the IOException still reaches the caller.
            connection.disconnect();
        }
    }

    public static Bitmap decodeBitmapFile(Context context, File file, int width, int height) {
        // A missing file or a directory gives null without any decoding.
        if (file == null || !file.isFile()) {
            return null;
        }
        String path = file.getAbsolutePath();
        return BitmapFactory.decodeFile(path, boundsOf(width, height, o -> BitmapFactory.decodeFile(path, o)));
    }

    interface Decoder {
        void decode(BitmapFactory.Options options);
    }

    /** Reads the picture's bounds and picks the power-of-two sample that keeps it above width x height. */
    static BitmapFactory.Options boundsOf(int width, int height, Decoder decoder) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decoder.decode(options);
        int sample = 1;
        // Doubles while the halved size still covers the target. For 4000x3000 with a target of
        // 1000x750, the sample goes to 2, then 4, and stops because 4000/8 is below 1000. A width
        // or height of 0 or less keeps the sample at 1.
        while (width > 0 && height > 0
                && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return options;
    }
}
