/*
 * A filter that the request client asks for each url.
 */
package k50;

import okhttp3.HttpUrl;

/**
 * Decides whether the new request client may send to a url.
 */
public interface UrlChecker {
    boolean isAllowed(HttpUrl url);
}
