/*
 * Registers itself with SplashManager on create and shows a ready picture for SPLASH_SHOW_MS
 * before opening the home screen. onSplashFinished is both that delayed step and a method of
 * SplashManager.SplashCallback.
 */
package com.peltelin.driver.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.splash.model.SplashResponse;

/**
 * The launcher screen: shows a cached splash picture while it is valid, then opens the home screen.
 */
public class SplashActivity extends BaseRawActivity implements SplashManager.SplashCallback {

    public static final long SPLASH_SHOW_MS = 2000;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SplashManager.getInstance().showSplash(this);
    }

    @Override
    public void onSplashReady(@NonNull SplashResponse.Entity entity, @NonNull Bitmap splashPic) {
        ((ImageView) findViewById(R.id.splash_image)).setImageBitmap(splashPic);
        // The picture stays up for two seconds, then the same finish step runs.
        handler.postDelayed(this::onSplashFinished, SPLASH_SHOW_MS);
    }

    @Override
    public void onSplashFinished() {
        // Once finish has run, a second call returns here, so one finishing activity never starts
        // the home screen twice.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed finish and clears the manager's callback, so neither acts on a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        SplashManager.getInstance().clearCallback();
        super.onDestroy();
    }
}
