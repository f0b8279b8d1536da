// Stands in for the navigation SDK's HTTP upload of the driver status
// (com.didi.nav.sdk.driver.utils.UploadUtils): posts the bytes with okhttp to PATH on the server
// that the driver.server setting names (else the SDK's host); a failed post throws.
package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import java.io.IOException;

import com.didi.sdk.foundation.net.NetRequestManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadUtils {

    public static final String DEFAULT_SERVER = "https://map.example";
    public static final String PATH = "/navi/v1/driver/status";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void upload(Context context, byte[] status) throws IOException {
        Request request = new Request.Builder()
                .url(NetRequestManager.pointAtServer(DEFAULT_SERVER + PATH))
                .post(RequestBody.create(MediaType.get("application/x-protobuf"), status))
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("upload failed: " + response.code());
            }
        }
    }
}
