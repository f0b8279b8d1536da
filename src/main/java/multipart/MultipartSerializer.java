/*
 * Builds the body as a chain of small streams joined by SequenceInputStream, so file contents are
 * read only as the caller reads the body. The boundary is random for each instance, and the
 * request's Content-Type must carry getBoundary() from the same instance that serialized. Parts
 * follow the map's iteration order; an empty map gives only the closing delimiter.
 */
package multipart;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Writes a params map as a multipart/form-data body: a File or byte[] value becomes a binary part,
 * any other value a text part; null values are skipped.
 */
public class MultipartSerializer {

    private final String boundary = UUID.randomUUID().toString();

    public String getBoundary() {
        return boundary;
    }

    public InputStream serialize(Map<String, ?> params) throws IOException {
        List<InputStream> parts = new ArrayList<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append('"');
            if (value instanceof File) {
                File file = (File) value;
                head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                        .append("Content-Type: application/octet-stream\r\n\r\n");
                parts.add(bytes(head.toString()));
                // The file is opened here, so a missing file throws before any byte is read; the
                // part's filename is the file's own name.
                parts.add(new FileInputStream(file));
            } else if (value instanceof byte[]) {
                // A byte array has no name of its own, so the parameter key is used as its
                // filename.
                head.append("; filename=\"").append(entry.getKey()).append("\"\r\n")
                        .append("Content-Type: application/octet-stream\r\n\r\n");
                parts.add(bytes(head.toString()));
                parts.add(new ByteArrayInputStream((byte[]) value));
            } else {
                // The value's toString follows the blank line: an entry a=1 gives "--" and the
                // boundary, CRLF, the disposition line for a, a blank line, then "1".
                head.append("\r\n\r\n").append(value);
                parts.add(bytes(head.toString()));
            }
            parts.add(bytes("\r\n"));
        }
        // The closing delimiter is the boundary followed by two dashes.
        parts.add(bytes("--" + boundary + "--\r\n"));
        return new SequenceInputStream(Collections.enumeration(parts));
    }

    private static InputStream bytes(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }
}
