package com.peltelin.driver.home;

import android.os.Bundle;

import com.didi.sdk.business.view.BaseRawActivity;
import com.didichuxing.upgrade.sdk.UpgradeChecker;
import com.peltelin.driver.R;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;
import com.peltelin.driver.util.MemoryDetectManager;
import com.peltelin.driver.util.NotificationPermissionManager;

/**
 * The home screen; while it lives, memory is watched and the last run's end is reported. It
 * checks for a new version once it is created.
 */
public class MainActivity extends BaseRawActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecoverReportManager.INSTANCE.reportTerminate();
        MemoryDetectManager.INSTANCE.startTimer();
        // Asked once the screen is up, so that the prompt belongs to this activity.
        getWindow().getDecorView().post(NotificationPermissionManager::requestNotificationPermission);
        new UpgradeChecker(this).check();
    }

    @Override
    protected void onDestroy() {
        MemoryDetectManager.INSTANCE.cancelTimer();
        RecoverReportManager.INSTANCE.onDestroy();
        super.onDestroy();
    }
}
