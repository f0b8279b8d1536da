/*
 * Mutable record of a location result, holding an error number with its message, a sub-code with
 * extra text, two long time fields, a source and a detail. The static constants supply ready-made
 * message strings, two provider names and numeric codes. Nothing here links a code to a message,
 * so callers pair them through setErrNo and setErrMsg.
 */
package com.didichuxing.bigdata.dp.locsdk;

public class ErrInfo {
    /**
     * Each constant is a fixed user-facing Chinese message. NETWORK_EXCEPTION_MSG and
     * NETWORK_EXCEPTION_MSG_2 share one text, as do OTHER_FAILURE_MSG, OTHER_FAILURE_MSG_2 and
     * OTHER_LOCATE_FAILED_MSG, so comparing messages cannot tell those cases apart.
     */
    public static final String APP_NOT_AUTHORIZED_MSG = "应用没有被授权。";
    public static final String BG_ALREADY_GRANTED_MSG = "后台已有定位权限。";
    public static final String BG_NO_PERMISSION_MSG = "后台无定位权限，请授予应用定位相关权限。";
    public static final String BIZ_NOT_AUTHORIZED_MSG = "业务模块没有被授权。";
    public static final String LOCATION_SWITCH_ON_MSG = "定位开关已开启。";
    public static final String NETWORK_CONNECT_ERROR_MSG = "网络连接错误，请检查网络。";
    public static final String NETWORK_EXCEPTION_MSG = "网络请求出现异常。";
    public static final String NETWORK_EXCEPTION_MSG_2 = "网络请求出现异常。";
    public static final String NETWORK_QUEUE_FULL_MSG = "网络请求队列已满。";
    public static final String NETWORK_REQUEST_ERROR_MSG = "网络请求常规错误。";
    public static final String NETWORK_RESULT_ABNORMAL_MSG = "网络请求返回结果异常。";
    public static final String NO_PERMISSION_GPS_MSG = "无定位权限，请授予应用定位相关权限,并开启定位开关和GPS。";
    public static final String NO_PERMISSION_GPS_SWITCH_MSG = "无定位权限，请开启定位开关和GPS。";
    public static final String NO_PERMISSION_MSG = "无定位权限，请授予应用定位相关权限。";
    public static final String NO_WIFI_OR_CELL_INFO_MSG = "无法获取用于定位的wifi热点或基站信息。";
    public static final String OTHER_FAILURE_MSG = "其他原因引起的定位失败。";
    public static final String OTHER_FAILURE_MSG_2 = "其他原因引起的定位失败。";
    public static final String OTHER_LOCATE_FAILED_MSG = "其他原因引起的定位失败。";
    /**
     * Two provider name strings kept beside the messages; this class does not refer to them
     * itself.
     */
    public static final String PROVIDER_DIDI = "didi";
    public static final String PROVIDER_TENCENT = "tencent";
    public static final String SERVER_NO_LOCATION_MSG = "服务器没有返回位置信息。";
    public static final String SUCCESS_MSG = "成功。";
    public static final String USER_GRANTED_MSG = "用户已授予应用定位相关权限。";

    /**
     * The codes are bare ints declared in no numeric order; ERR_0 equals the errNo that the
     * no-argument constructor sets.
     */
    public static final int ERR_0 = 0;
    public static final int ERR_1 = 1;
    public static final int ERR_2 = 2;
    public static final int ERR_101 = 101;
    public static final int ERR_102 = 102;
    public static final int ERR_103 = 103;
    public static final int ERR_104 = 104;
    public static final int ERR_105 = 105;
    public static final int ERR_106 = 106;
    public static final int ERR_107 = 107;
    public static final int ERR_108 = 108;
    public static final int ERR_1000 = 1000;
    public static final int ERR_201 = 201;
    public static final int ERR_202 = 202;
    public static final int ERR_301 = 301;
    public static final int ERR_302 = 302;
    public static final int ERR_303 = 303;
    public static final int ERR_304 = 304;
    public static final int ERR_305 = 305;
    public static final int ERR_306 = 306;
    public static final int ERR_4 = 4;

    public String errMsg;
    public int errNo;
    public long time;
    /**
     * time and timestamp are independent fields set only through their setters; nothing here
     * converts or checks one against the other, and both stay 0 until set.
     */
    public long timestamp;
    public String source;
    public String detail;



    /**
     * 错误信息码，默认值 0
     */
    public int subErrNo = 0;

    /**
     * 错误信息码描述，默认值 null，没有描述
     */
    public String extra = null;


    /**
     * errMsg starts null in both constructors, so getErrMsg returns null until setErrMsg is
     * called, even for a nonzero code.
     */
    public ErrInfo() {
        this.errNo = 0;
        this.errMsg = null;
    }

    public ErrInfo(int errNo) {
        this.errNo = errNo;
        this.errMsg = null;
    }

    public int getErrNo() {
        return this.errNo;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public String getExtra() {
        return this.extra;
    }

    public long getTime() {
        return this.time;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getDetail() {
        return this.detail;
    }

    public int getSubErrNo() {
        return subErrNo;
    }

    public String getSource() {
        return source;
    }


    /**
     * Setters store values as given, with no range check on codes and no null check on strings.
     */
    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    public void setErrMsg(String msg) {
        this.errMsg = msg;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setSubErrNo(int subErrNo) {
        this.subErrNo = subErrNo;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        StringBuilder sbLog = new StringBuilder();
        sbLog.append("{errNo=");
        sbLog.append(this.errNo);
        sbLog.append(", errMsg=");
        sbLog.append(this.errMsg);
        sbLog.append("}");
        return sbLog.toString();
    }
}
