package voice;

/**
 * Status 3001 means ready and 3002 a result, from events or decode.
 */
public interface WordListener {

    // 识别结果回调 -- 必须
    void onEventStatusChange(int status, Object obj);

    // 错误回调 -- 必须
    void onError(int code, Object params);
}
