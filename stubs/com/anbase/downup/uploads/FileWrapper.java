// Stands in for the anbase down/up library's FileWrapper (com.anbase.downup.uploads): one file part
// of a multipart upload.
package com.anbase.downup.uploads;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileWrapper {

    public final String fieldName;
    public final String fileName;
    public final String mimeType;
    public final String fileUri;

    public FileWrapper(String fieldName, String fileName, String mimeType, String fileUri) {
        this.fieldName = fieldName;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.fileUri = fileUri;
    }

    private File file() {
        return new File(fileUri.startsWith("file://") ? fileUri.substring("file://".length()) : fileUri);
    }

    /** The part's headers, up to and including the blank line before the content. */
    public byte[] getHeader() {
        String header = "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName
                + "\"\r\nContent-Type: " + mimeType + "\r\n\r\n";
        return header.getBytes(StandardCharsets.UTF_8);
    }

    public InputStream openStream() throws IOException {
        return new FileInputStream(file());
    }

    public long getLength() {
        return file().length();
    }
}
