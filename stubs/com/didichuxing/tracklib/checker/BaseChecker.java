// Stands in for the track SDK's BaseChecker (com.didichuxing.tracklib.checker): the base of the app's
// checkers; runs their checks (run, or a task) on one worker thread and hands what they found to the
// callback.
package com.didichuxing.tracklib.checker;

import com.didichuxing.tracklib.RiskBehavior;
import com.kuaidadi.wanxiang.jolt.bean.GeoLocation;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseChecker<T> implements Checker<T>, Runnable {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final DetectResultCallback<T> detectResultCallback;
    private volatile boolean checking;

    public BaseChecker(DetectResultCallback<T> detectResultCallback) {
        this.detectResultCallback = detectResultCallback;
    }

    public abstract ConfigType getConfigType();

    /** The check a checker queues with execute(this). */
    @Override
    public void run() {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isSceneSupported(int type) {
        return (type & getSceneFlags()) != 0;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onCheckResult(CheckResult result) {
    }

    public boolean isChecking() {
        return checking;
    }

    public void setChecking(boolean checking) {
        this.checking = checking;
    }

    public void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public void onRiskFound(RiskBehavior behavior, List<T> data) {
        deliver(new CheckResult(behavior, data));
    }

    public void reportJolt(GeoLocation alertGeo, String dataVersion, int cityId, int warnType) {
        CheckResult result = new CheckResult(RiskBehavior.JOLT, null);
        result.alertGeo = alertGeo;
        result.dataVersion = dataVersion;
        result.cityId = cityId;
        result.warnType = warnType;
        deliver(result);
    }

    private void deliver(CheckResult result) {
        onCheckResult(result);
        if (detectResultCallback != null) {
            detectResultCallback.onDetectResult(this, result);
        }
    }
}
