/*
 * Holds the measurements of one HTTP transaction: URL, method, carrier, duration, status code,
 * byte counts and network type, along with error codes, a remark, a foreground flag, the client
 * version and extra info. The constructor sets the final fields once, while errorCode,
 * networkErrorCode, remark, foreground, clientVersion and extraInfo can still change afterwards.
 * Reads and writes of errorCode through its getter and setter synchronize on a dedicated lock
 * object, and the other mutable fields are accessed without synchronization.
 */
package net.velrorio;

public class TransactionData {
    public final String url;
    public final String httpMethod, carrier;
    public final long time, bytesSent, bytesReceived;
    public final String wanType;
    public final int statusCode;
    public int errorCode;
    public final long timestamp;
    public int networkErrorCode;
    public String remark;
    /**
     * Monitor taken only by getErrorCode and setErrorCode; code that reads or writes the public
     * errorCode field directly does not take it.
     */
    public final Object errorCodeLock = new Object();
    public boolean foreground;
    public String clientVersion;
    public String extraInfo;

    public TransactionData(String url, String httpMethod, String carrier, long time, int statusCode,
                           int errorCode, long bytesSent, long bytesReceived, String wanType, int
                                   networkErrorCode, String remark, boolean foreground, String clientVersion, String extraInfo) {
        this.url = url;
        this.httpMethod = httpMethod;
        this.carrier = carrier;
        this.time = time;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
        this.wanType = wanType;
        // The timestamp comes from the wall clock at construction rather than from an argument, so
        // it records when this object was built.
        this.timestamp = System.currentTimeMillis();
        this.networkErrorCode = networkErrorCode;
        this.remark = remark;
        this.foreground = foreground;
        this.clientVersion = clientVersion;
        this.extraInfo = extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setNetworkErrorCode(int networkErrorCode) {
        this.networkErrorCode = networkErrorCode;
    }

    public long getTime() {
        return time;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getWanType() {
        return wanType;
    }

    public boolean isForeground() {
        return foreground;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public int getNetworkErrorCode() {
        return networkErrorCode;
    }

    public String getClientVersion() {
        return clientVersion;
    }


    public String getUrl() {
        return url;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getErrorCode() {
        synchronized (errorCodeLock) {
            return errorCode;
        }
    }

    public void setErrorCode(int errorCode) {
        synchronized (errorCodeLock) {
            this.errorCode = errorCode;
        }
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    /**
     * Builds a new instance from the current field values instead of calling Object.clone, so the
     * copy gets a fresh timestamp from the constructor and shares the original's string
     * references.
     */
    @Override
    public TransactionData clone() {
        return new TransactionData(url, httpMethod, carrier, time, statusCode, errorCode, bytesSent, bytesReceived, wanType, networkErrorCode, remark, foreground, clientVersion, extraInfo);
    }

    /**
     * The output covers the timestamp, the request and response details and the error lock;
     * networkErrorCode, remark, clientVersion and extraInfo are left out.
     */
    @Override
    public String toString() {
        return "TransactionData{" +
                "timestamp=" + timestamp +
                ", url='" + url + '\'' +
                ", httpMethod='" + httpMethod + '\'' +
                ", carrier='" + carrier + '\'' +
                ", time=" + time +
                ", statusCode=" + statusCode +
                ", errorCode=" + errorCode +
                ", errorCodeLock=" + errorCodeLock +
                ", bytesSent=" + bytesSent +
                ", bytesReceived=" + bytesReceived +
                ", wanType='" + wanType + '\'' +
                ", forground=" + foreground +
                '}';
    }
}
