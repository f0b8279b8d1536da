/*
 * Runs a ZenvoRo bitmap request through to a target on Robolectric and checks that the target
 * hears of the load starting, then that detaching and attaching a request source pause and resume
 * Glide's requests for the application.
 */
package zenvoro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import target.TargetListener;

@RunWith(RobolectricTestRunner.class)
public class ZenvoRoTest {

    @Test
    public void requestsAndPauseResumeGoThroughGlideProviderPlugin() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous target record the callback, since inner classes
        // can only capture effectively final locals.
        boolean[] started = {false};
        GlideRequestBuilder<Bitmap> request = ZenvoRo.withContext(app).asBitmap();
        // The file does not exist, so the test relies only on the load being started, not on it
        // finishing.
        request.load("file:///nonexistent/zenvoro.png");
        request.into(new TargetListener<Bitmap>() {
            public void onStart() {}
            public void onStop() {}
            public void onDestroy() {}
            public void onLoadStarted(Drawable placeholder) { started[0] = true; }
            public void onLoadFailed(Drawable errorDrawable) {}
            public void onResourceReady(Bitmap resource) {}
            public void onLoadCleared(Drawable placeholder) {}
        });
        // onLoadStarted must have run before into returns.
        assertTrue(started[0]);

        GlideRequestSource source = ZenvoRo.withContext(app);
        // Detach pauses Glide's requests for the application, and attach resumes them, as the
        // Glide checks that follow show.
        source.detach();
        assertTrue(Glide.with(app).isPaused());
        source.attach();
        assertFalse(Glide.with(app).isPaused());
    }
}
