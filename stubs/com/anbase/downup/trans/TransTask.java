// Stands in for the anbase down/up library's TransTask (com.anbase.downup.trans): one transfer, its
// URL, form fields, files, multipart boundary and byte counts. Each boundary line starts with CRLF,
// so it also ends the part before it.
package com.anbase.downup.trans;

import android.content.Context;
import android.util.Pair;

import com.anbase.downup.uploads.FileWrapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TransTask {

    public final Context context;
    public final String url;
    public final int type;
    public final List<FileWrapper> files = new ArrayList<>();
    public final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
    public final byte[] boundaryBytes = ("\r\n--" + boundary + "\r\n").getBytes(StandardCharsets.UTF_8);
    public volatile long totalBytes;
    public volatile long transferredBytes;
    /** Why the last run failed, or null. */
    public volatile Throwable error;

    private final List<Pair<String, String>> formFields = new ArrayList<>();

    public TransTask(Context context, String url, int type) {
        this.context = context;
        this.url = url;
        this.type = type;
    }

    public void addFormField(String name, String value) {
        formFields.add(new Pair<>(name, value));
    }

    public List<Pair<String, String>> getFormFields() {
        return formFields;
    }

    public byte[] getFormFieldHeader(String name, String value) {
        return ("Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n" + value)
                .getBytes(StandardCharsets.UTF_8);
    }

    public byte[] getEndBoundary() {
        return ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
    }
}
