/*
 * One instance serves UploadDriverLocManager both as its ParamGetter and as its LongConnection. As
 * the getter it builds each status from the last location fix, the order cache, the user session,
 * the city util and the token store. As the connection it passes each message straight to
 * PushManagerWrapper. The online-state callbacks drive the loop: onStartOff calls ensureStarted,
 * and onEndOff stops it.
 */
package driver.upload;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.map.sdk.proto.driver.DriverStatus;
import com.didi.sdk.business.api.AppProvider;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.location.CityIdUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import app.push2.PushManagerWrapper;
import common.TokenStore;

/**
 * The app's side of the driver-status upload: each tick's status is the driver, the current
 * serving order, the city and the last location fix (none before the first fix); the status goes
 * over the push connection while it is up. The upload runs from going on line to going off line;
 * the serving map starts it too.
 */
public final class DriverStatusReporter implements ParamGetter, LongConnection,
        OnlineStateBusinessServiceProvider.OnlineStateListener, OnlineStateBusinessServiceProvider.Keep {

    /**
     * This one instance is what ensureStarted registers with the manager.
     */
    public static final DriverStatusReporter INSTANCE = new DriverStatusReporter();

    /** Starts the upload loop with this getter and connection, unless it runs already. */
    public static void ensureStarted() {
        UploadDriverLocManager manager = UploadDriverLocManager.getInstance();
        // The getter and connection are set on every call, even while the loop runs, so INSTANCE
        // replaces whatever was set before. Only start is guarded.
        manager.setParamGetter(INSTANCE);
        manager.setLongConnection(INSTANCE);
        if (!manager.isRunning()) {
            manager.start();
        }
    }

    @Nullable
    @Override
    public DriverStatus getDriverStatus() {
        Context context = AppProvider.getInstance().getAppContext();
        DIDILocation fix = DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (fix == null) {
            return null;
        }
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        DriverStatus.Builder builder = new DriverStatus.Builder();
        builder.driver_id = UserSession.getInstance().getUserId();
        // With no current order, order_id stays null.
        builder.order_id = order != null ? order.mOrderId : null;
        builder.city_id = CityIdUtil.getInstance().getCityId();
        builder.lat = fix.getLatitude();
        builder.lng = fix.getLongitude();
        builder.accuracy = fix.getAccuracy();
        builder.bearing = fix.getBearing();
        builder.speed = fix.getSpeed();
        // loc_time is when the fix was taken and timestamp is when this status was built, so the
        // gap between them shows how old the fix is.
        builder.loc_time = fix.getTime();
        builder.timestamp = System.currentTimeMillis();
        builder.token = TokenStore.getToken();
        return builder.build();
    }

    @Override
    public boolean isConnected() {
        return PushManagerWrapper.getInstance().isConnected();
    }

    @Override
    public void send(LongConnMessage message) {
        // The message's type and raw payload go to the push connection unchanged.
        PushManagerWrapper.getInstance().sendRaw(message.type, message.payload);
    }

    @Override
    public void onStartOff(boolean isActiveOff, @Nullable Bundle bundle) {
        // Going through ensureStarted means a repeated callback does not start a second loop.
        ensureStarted();
    }

    @Override
    public void onEndOff(boolean isActiveOff, @Nullable Bundle bundle) {
        // Stops the loop that ensureStarted started.
        UploadDriverLocManager.getInstance().stop();
    }
}
