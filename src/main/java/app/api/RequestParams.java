/*
 * Supplies a request's URL and its parameters as a raw HashMap.
 */
package app.api;

import java.util.HashMap;

/**
 * 请求参数
 */
public interface RequestParams {
    HashMap getParams();

    String getUrl();
}
