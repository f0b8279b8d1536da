package voice;

/**
 * Status 2001 means ready and 2002 a wake word; errors arrive through onError.
 */
public interface WakeListener {

    // 唤醒回调 -- 必须
    void onEventStatusChange(int status, Object obj);

    // 错误回调 -- 必须
    void onError(int code, Object params);
}
