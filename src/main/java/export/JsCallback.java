package export;

/**
 * Answers a page's bridge call: the values go to the page's callback function.
 */
public interface JsCallback {
    void onCallBack(Object... params);
}
