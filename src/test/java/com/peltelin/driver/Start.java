/*
 * Runs the app under Robolectric as a command. main runs the Run test through JUnitCore. Run
 * starts a local MockWebServer, points the net layer at it through a system property, follows
 * activities from the splash to MainActivity, prints the visible texts and saves a PNG of the
 * screen. It then goes online so the splash picture is fetched and cached, starts the splash again
 * and saves what it shows. The property and the server are cleared in finally, so a failed run
 * leaves neither behind.
 */
package com.peltelin.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.splash.SplashManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The start command: runs the program in its host, Robolectric, from the launcher activity to the
 * home screen, prints the texts on screen and saves a picture of it.
 */
public final class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        // Traces are printed before System.exit ends the JVM; the exit code, 0 or 1, lets a script
        // tell a pass from a failure.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the launcher activity and follows the activities it starts until the given one. */
    public static Activity launchUntil(Class<? extends Activity> target) throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The walk is capped at 10 seconds of wall time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!target.isInstance(activity) && System.currentTimeMillis() < deadline) {
            // Advancing the main looper's clock by 100 ms runs delayed messages, such as a timer
            // that starts the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // getNextStartedActivity consumes the intent, so each started activity is followed
            // only once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The activity is built from the class named by the intent's component, with the
                // intent itself so its extras reach it.
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } else {
                // Nothing was started yet, so a short real sleep gives background threads time to
                // post work before the next idle.
                Thread.sleep(20);
            }
        }
        // This may not be the target if the deadline passed; callers check the type.
        return activity;
    }

    /**
     * Walks the view tree depth-first, printing the text of each visible TextView in tree order.
     */
    static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Saves a picture of the activity's screen to the file that the property names. */
    static void savePicture(Activity activity, String property, String fallback) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Both sizes are at least 1, since createBitmap rejects a zero width or height, which a
        // decor view that was never laid out can report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path comes from the system property, or the fallback when it is unset; the message
        // below resolves it the same way.
        try (FileOutputStream out = new FileOutputStream(System.getProperty(property, fallback))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + System.getProperty(property, fallback));
    }

    /**
     * A server on this machine for the run: the splash pictures (one, valid for a day, and its
     * image), and a plain answer to every other request.
     */
    static MockWebServer localServer() throws Exception {
        // A 90×160 picture in a single colour serves as the splash image's content.
        Bitmap picture = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(0, 120, 200));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        MockWebServer server = new MockWebServer();
        // The config's times are in seconds. The segment runs from 60 s ago to 86400 s, one day,
        // ahead, so the current time falls inside it: with now = 1000 the segment is 940 to 87400.
        long now = System.currentTimeMillis() / 1000;
        // imageUrl points back at this same server, so the image download is answered below.
        String splash = "{\"errno\":0,\"entities\":[{\"imageUrl\":\"" + server.url("/pic/splash.png")
                + "\",\"md5\":\"splash1\",\"timeSegments\":[{\"startTime\":" + (now - 60)
                + ",\"endTime\":" + (now + 86400) + "}]}]}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The image path is checked first because "/pic/splash.png" also contains
                // "/splash" and would otherwise get the config JSON.
                if (request.getPath().startsWith("/pic/splash.png")) {
                    return new MockResponse().setBody(new Buffer().write(png.toByteArray()));
                }
                // Any other path containing "/splash" gets the one-entry config; all the rest get
                // a bare errno 0.
                return new MockResponse().setBody(request.getPath().contains("/splash") ? splash : "{\"errno\":0}");
            }
        });
        return server; // started by url()
    }

    /**
     * Native graphics mode makes Canvas drawing produce real pixels, so the saved pictures show
     * the screen.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            MockWebServer server = localServer();
            // The port is read after url() has already started the server.
            System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
            try {
                Activity home = launchUntil(com.peltelin.driver.home.MainActivity.class);
                System.out.println("Screen: " + home.getClass().getSimpleName());
                printTexts(home.getWindow().getDecorView());
                savePicture(home, "start.png", "start.png");

                // The driver starts work: the splash pictures are fetched and cached.
                OnlineStateBusinessService.getInstance().startOff();
                // The cache file is keyed by the md5 value "splash1" from the config the server
                // returns.
                File cached = SplashManager.getInstance().imageFile("splash1");
                // This polls for up to 200 rounds of 50 ms of looper time plus 20 ms of real
                // sleep, stopping as soon as the file exists.
                for (int i = 0; i < 200 && !cached.exists(); i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                    Thread.sleep(20);
                }

                // The next start shows the cached picture before the home screen.
                Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
                // The image can be filled after setup returns, so the loop below polls for its
                // drawable.
                ImageView image = splash.findViewById(R.id.splash_image);
                for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
                    // idle runs the main looper's pending messages without moving its clock.
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
                System.out.println("Screen: " + splash.getClass().getSimpleName()
                        + (image.getDrawable() != null ? " (cached splash picture)" : " (no picture)"));
                // The message above and this picture show whether the cached picture was used.
                savePicture(splash, "splash.png", "splash.png");
            } finally {
                System.clearProperty(NetRequestManager.SERVER_SETTING);
                server.shutdown();
            }
        }
    }
}
