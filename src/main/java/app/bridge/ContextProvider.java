/*
 * Supplies the SDK's ContextService with the app's Application, its context and activity lookups,
 * and is registered through ServiceProvider. The top activity and the activity list come from
 * ActivityTracker, while the top FragmentActivity comes from BaseRawActivity. Because the two
 * top-activity answers use separate sources, they need not agree.
 */
package app.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ContextService;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.app.HHDriverApplication;

import java.util.List;

import app.base.ActivityTracker;
import app.spi.ServiceProvider;

/**
 * 业务层提供的Context
 */
@ServiceProvider(ContextService.class)
public class ContextProvider implements ContextService {

    @NonNull
    @Override
    public Context getAppContext() {
        // Taken from the same application instance that getApplication returns, as its application
        // context.
        return HHDriverApplication.getInstance().getApplicationContext();
    }

    @Override
    public @Nullable
    Activity getTopActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }

    @Override
    public @Nullable
    List<Activity> getActivities() {
        return ActivityTracker.getInstance().getActivities();
    }

    @Override
    public @Nullable
    FragmentActivity getTopFragmentActivity() {
        return BaseRawActivity.getCurrentActivity();
    }

    @Override
    public @NonNull
    Application getApplication() {
        return HHDriverApplication.getInstance();
    }
}
