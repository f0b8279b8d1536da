package voice;

/**
 * 在线asr 监听接口
 */
public interface AsrListener {

    // ASR回调 -- 必须
    void onEventStatusChange(int status, Object obj);

    // 错误回调 -- 必须
    void onError(int code, Object params);
}
