/*
 * One static lookup that cuts the URL down to its last path segment and asks the JDK's file-name
 * table for a type.
 */
package mimetype;

import java.net.URLConnection;

/**
 * The MIME type of a URL, from its path's file name: a name with no extension is a page, one with
 * an unknown extension is binary data.
 */
public final class MimeTypeUtil {

    private MimeTypeUtil() {
    }

    public static String getMimeType(String url) {
        String path = url == null ? "" : url.replaceFirst("[?#].*$", "").replaceFirst("^[a-zA-Z][\\w+.-]*://[^/]*", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!name.contains(".")) {
            return "text/html";
        }
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "application/octet-stream";
    }
}
