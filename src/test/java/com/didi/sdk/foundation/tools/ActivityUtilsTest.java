/*
 * Tests the bring-to-front helpers of ActivityUtils against a shadowed ActivityManager.
 * TaskMovingActivityManager replaces moveTaskToFront and stores the task id and flags it receives
 * in static fields, so each test can read what ActivityUtils asked the system to do. A task id of
 * -1 means no task was moved, and it is reset before each test. The tests cover moving the top
 * activity's task, doing nothing once that activity is destroyed, and acting only when the app's
 * process is not in the foreground.
 */
package com.didi.sdk.foundation.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.peltelin.driver.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ActivityUtilsTest.TaskMovingActivityManager.class)
public class ActivityUtilsTest {

    /** The system's task switcher: keeps the task it was asked to move. */
    @Implements(ActivityManager.class)
    public static class TaskMovingActivityManager extends ShadowActivityManager {
        /**
         * Static because Robolectric creates the shadow instance, so the test has no handle to it.
         */
        static int movedTask;
        /**
         * Not reset before tests; it is read only right after a move has been recorded.
         */
        static int movedFlags;

        @Implementation
        protected void moveTaskToFront(int taskId, int flags) {
            movedTask = taskId;
            movedFlags = flags;
        }
    }

    @Before
    public void noTaskMoved() {
        TaskMovingActivityManager.movedTask = -1;
    }

    @Test
    public void bringCurrentActivityToFrontMovesTheTopTaskWithHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity top = controller.get();

        // The current top activity's task is expected to move with MOVE_TASK_WITH_HOME.
        ActivityUtils.bringCurrentActivityToFront();
        assertEquals(top.getTaskId(), TaskMovingActivityManager.movedTask);
        assertEquals(ActivityManager.MOVE_TASK_WITH_HOME, TaskMovingActivityManager.movedFlags);

        // Cleared by hand, because the @Before reset runs only once per test.
        TaskMovingActivityManager.movedTask = -1;
        // Once the activity is destroyed, neither helper moves a task, even when handed the
        // destroyed activity directly.
        controller.pause().stop().destroy();
        ActivityUtils.bringCurrentActivityToFront();
        ActivityUtils.bringActivityToFront(top);
        assertEquals(-1, TaskMovingActivityManager.movedTask);
    }

    @Test
    public void bringAppToFrontActsOnlyWhenTheAppIsNotInTheForeground() {
        Activity top = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = top.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // The app's process is reported as foreground, so bringAppToFront is expected to leave the
        // task where it is.
        shadowOf(am).setProcesses(List.of(process));

        ActivityUtils.bringAppToFront();
        assertEquals(-1, TaskMovingActivityManager.movedTask);

        // With the process marked cached, the app no longer counts as foreground, and its top task
        // is expected to be moved.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityUtils.bringAppToFront();
        assertEquals(top.getTaskId(), TaskMovingActivityManager.movedTask);
    }
}
