package com.didi.thirdpartylogin.base;

/**
 * Receives the library's log lines. Null or empty messages are never forwarded.
 */
public interface ThirdPartyLoginLogListener {
    /**
     * 获取到的日志数据
     *
     * @param str 日志内容
     */
    void log(String str);
}
