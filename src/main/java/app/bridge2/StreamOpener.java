/*
 * Opens an InputStream for a string path and reports failures through IOException.
 */
package app.bridge2;

import java.io.IOException;
import java.io.InputStream;

public interface StreamOpener {
  InputStream openStream(String path) throws IOException;
}
