/*
 * Records timing and connection details for one attempt of an OkHttp call, keyed into a shared
 * CallRecord. Event callbacks such as onCallStart, onRouteSelected, onConnectStart, onSecure,
 * onConnection and onResponse fill individual fields. recordStage stores per-stage timestamps in
 * stageTimes. Getters substitute placeholder objects when a field was never set. onConnection
 * compares this attempt's STAGE_5 time with the last entry in the record's attempts list to decide
 * connection reuse, and marks the attempt suspicious on a host-name mismatch. toJson serializes
 * stage times as offsets from a caller-supplied pivot.
 */
package metrics;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callinfo.CallStart;
import callinfo.HandshakeInfo;
import callinfo.RouteInfo;
import callinfo.TimePoint;

import com.didiglobal.rabbit.stat.EncodeUtils;
import com.peltelin.driver.util.SystemServices;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;

import org.json.JSONArray;

public class CallMetrics {

    /**
     * Lint-only constraint: parameters annotated with StageDef should receive one of STAGE_0 to
     * STAGE_22, and SOURCE retention leaves nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STAGE_0, STAGE_1, STAGE_2, STAGE_3, STAGE_4, STAGE_5, STAGE_6, STAGE_7, STAGE_8, STAGE_9, STAGE_10, STAGE_11, STAGE_12, STAGE_13, STAGE_14, STAGE_15, STAGE_16, STAGE_17, STAGE_18, STAGE_19, STAGE_20, STAGE_21, STAGE_22})
    public @interface StageDef {
    }

    public static final int STAGE_0 = 0;
    public static final int STAGE_1 = 1;
    public static final int STAGE_2 = 2;
    public static final int STAGE_3 = 3;
    public static final int STAGE_4 = 4;
    public static final int STAGE_5 = 5;
    public static final int STAGE_6 = 6;
    public static final int STAGE_7 = 7;
    public static final int STAGE_8 = 8;
    public static final int STAGE_9 = 9;
    public static final int STAGE_10 = 10;
    public static final int STAGE_11 = 11;
    public static final int STAGE_12 = 12;
    public static final int STAGE_13 = 13;
    public static final int STAGE_14 = 14;
    public static final int STAGE_15 = 15;
    public static final int STAGE_16 = 16;
    public static final int STAGE_17 = 17;
    public static final int STAGE_18 = 18;
    public static final int STAGE_19 = 19;
    public static final int STAGE_20 = 20;
    public static final int STAGE_21 = 21;
    public static final int STAGE_22 = 22;


    /**
     * The record this attempt belongs to; truncateStages hands the same record to its copy.
     */
    public CallRecord record;

    public CallMetrics parent = null;

    /**
     * Once true, onConnection skips its host check; setSuspicious can also set or clear it
     * directly.
     */
    public boolean suspicious = false;
    /**
     * Maps a stage number to its time value; recordStart writes STAGE_0 without touching
     * lastStage.
     */
    public final Map<Integer, Long> stageTimes = new HashMap<>();
    /**
     * Holds the stage most recently passed to recordStage, not the highest one, so recording a
     * lower stage after a higher one lowers it.
     */
    public int lastStage = STAGE_0;

    public CallStart callStart;
    public RouteInfo route;
    public TimePoint connectStart;

    public String protocolName;

    public HandshakeInfo handshake;
    public int statusCode;

    public IOException failure;

    public CallMetrics(CallRecord record) {
        this.record = record;
    }

    /**
     * A repeated stage overwrites its earlier time.
     */
    public void recordStage(@StageDef int stage, long time) {
        stageTimes.put(stage, time);
        lastStage = stage;
    }

    public void recordStart(long time) {
        stageTimes.put(STAGE_0, time);
    }

    public void onCallStart(@NonNull Call call, long callStartNanos) {
        callStart = new CallStart(callStartNanos);
    }

    @NonNull
    public RouteInfo getRoute() {
        // The all-null placeholder is created per call and not stored, so route stays null.
        return route == null ? new RouteInfo(null, null, null) : route;
    }

    public void onRouteSelected(@NonNull InetSocketAddress address, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        route = new RouteInfo(proxy, protocol, address.getAddress());
    }

    public void onConnectStart(@NonNull Call call, long time) {
        this.connectStart = new TimePoint(time);
    }

    public void setFailure(@NonNull IOException e) {
        failure = e;
    }

    public void onSecure(@NonNull Handshake handshake) {
        this.handshake = new HandshakeInfo(handshake);
    }

    public void onConnection(@NonNull Connection connection, @NonNull CallRecord callRecord, String domain) {
        boolean reused = true;
        // A STAGE_5 time that is absent or -1 counts as reused. Otherwise it is compared with the
        // last attempt in callRecord.attempts, and only equal, present times mean reuse; an empty
        // list means not reused. Example: this 100 and last 100 gives reused, while last 250 or -1
        // gives not reused.
        Long connectionStartTime = stageTimes.get(new Integer(STAGE_5));
        if (connectionStartTime == null || connectionStartTime == -1L) {
            //复用连接
            reused = true;
        } else {
            if (callRecord.attempts.size() > 0) {
                //获取上一次记录
                CallMetrics lastMetrics = callRecord.attempts.get(callRecord.attempts.size() - 1);
                Long lastConnectionStartTime = lastMetrics.getStageTimes().get(new Integer(STAGE_5));
                if (lastConnectionStartTime == null || lastConnectionStartTime == -1L) {
                    reused = false;
                } else if (lastConnectionStartTime.longValue() != connectionStartTime.longValue()) {
                    reused = false;
                } else {
                    reused = true;
                }
            } else {
                reused = false;
            }
        }
        // Replaces any route stored by onRouteSelected.
        route = new RouteInfo(connection, reused);
        try {
            // Flags the attempt when the requested domain differs from the address's host name
            // while that host name equals the reverseLookup result. Example: domain a.example,
            // host name b.example, reverse b.example gives suspicious. The check is skipped if any
            // of the three strings is empty.
            if (!suspicious) {
                String host = domain; //请求域名
                InetAddress address = route.address;
                if (address != null) {
                    // InetAddress.getHostName may block on a reverse name lookup.
                    String socketHost = address.getHostName();                     //实际ip对应的主机名
                    String reversedHost = SystemServices.reverseLookup(address);  //预期反向解析域名
                    if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(socketHost) && !TextUtils.isEmpty(reversedHost)) {
                        //实际主机名与请求域名不同,但与反向解析结果一致
                        if (!host.equals(socketHost) && socketHost.equals(reversedHost)) {
                            suspicious = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the lookups ends the method with suspicious unchanged; route is
            // already assigned by then.
            return;
        }
    }

    public void onResponse(Response response) {
        this.statusCode = response.code();
    }

    public void onCallEnd() {

    }

    public void setParent(CallMetrics parent) {
        this.parent = parent;
    }

    public void setSuspicious(boolean suspicious) {
        this.suspicious = suspicious;
    }

    @NonNull
    public CallStart getCallStart() {
        // Returns a fresh default CallStart on each call while none was recorded.
        return callStart == null ? new CallStart() : callStart;
    }

    @NonNull
    public TimePoint getConnectStart() {
        // -1 marks a missing connect start, the same marker truncateStages uses for missing
        // stages.
        return connectStart == null ? new TimePoint(-1L) : connectStart;
    }

    @Nullable
    public String getProtocolName() {
        return protocolName;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Nullable
    public IOException getFailure() {
        return failure;
    }

    public HandshakeInfo getHandshake() {
        return handshake;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public Map<Integer, Long> getStageTimes() {
        return stageTimes;
    }

    public int getLastStage() {
        return lastStage;
    }

    public CallMetrics getParent() {
        return parent;
    }

    // copies the first NId stages, missing ones as -1
    public CallMetrics truncateStages(int NId) {
        // Only record is carried over; every other field keeps its default, so lastStage is
        // STAGE_0 and parent is null. An NId of zero or less yields an empty map. Example: NId 3
        // with only stages 0 and 2 set gives {0:t0, 1:-1, 2:t2}.
        CallMetrics copy = new CallMetrics(record);
        for (int i = 0; i < NId; i++) {
            Long time = stageTimes.get(Integer.valueOf(i));
            if (time == null) {
                time = -1L;
            }
            copy.stageTimes.put(i, time);
        }
        return copy;
    }

    public boolean reachedStage(@StageDef int stage) {
        // Depends on lastStage being the latest recorded stage rather than the maximum.
        return lastStage >= stage;
    }

    public boolean isSuspicious() {
        return suspicious;
    }

    public String toJson(long pivotNanoTime) {
        JSONArray stages = new JSONArray();
        // Element 0 is the raw pivot. Stages 1 through 19 follow (STAGE_21 - 2 = 19), giving 20
        // elements. Each present time becomes EncodeUtils.encode of its offset from the pivot, and
        // each absent one becomes a plain -1.
        stages.put(pivotNanoTime);
        for (int i = STAGE_0 + 1; i <= STAGE_21 - 2; i++) {
            Long time = stageTimes.get(i);
            if (time != null) {
                stages.put(EncodeUtils.encode(time - pivotNanoTime));
            } else {
                stages.put(-1L);
            }
        }
        return stages.toString();
    }
}
