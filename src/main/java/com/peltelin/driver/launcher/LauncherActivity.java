/*
 * Forwards straight to SplashActivity and finishes itself, so it shows no UI of its own and does
 * not stay in the back stack.
 */
package com.peltelin.driver.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peltelin.driver.splash.SplashActivity;

/**
 * The entry that restarts and relaunches use: goes on to the splash screen.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
