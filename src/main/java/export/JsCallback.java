/*
 * In the web container each param reaches the page's callback as a JSON value.
 */
package export;

/**
 * Answers a web page's call; the params go back to the page's callback.
 */
public interface JsCallback {
    void onCallBack(Object... params);
}
