/*
 * Shared Robolectric base for the app's tests. It starts one in-process BackendServer per test
 * class and points the app's server address at it. Its helpers advance the main looper in small
 * steps with short real sleeps, so replies from the real-time backend can arrive. They also wait
 * on conditions with a 15 s bound, launch activities through their full lifecycle, take the
 * intents the app started, and read the visible texts of a screen. edited() starts extra backends
 * from changed seed data, and its callers must stop them.
 */
package com.galdedex.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.Tools;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Base of the app's tests: the backend stand-in runs in-process on a free port of 127.0.0.1 and
 * EtvConfig.g_ServerIP points at it before Robolectric creates EtvKidsApp from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * One backend per test class, shared by all its tests and subclasses. It is set in
     * startBackend and stopped in stopBackend.
     */
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The address is read back with getHostAndPort, so the app always gets the port that was
        // actually bound.
        backend = BackendServer.start(0);
        EtvConfig.g_ServerIP = backend.getHostAndPort();
        HttpUtils.refresh();
        try {
            // As on a device, URL.getContent() of an image is its stream (the JVM would decode it with AWT).
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    // Every content type gets the raw input stream, whatever the MIME type.
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier test class of this JVM
        }
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** A stand-in whose seed data the edit has changed, which the app is pointed at. */
    protected static BackendServer edited(Consumer<JsonObject> edit) throws IOException {
        // The seed file of the shared backend is read as UTF-8 JSON and changed by the edit. It is
        // then written to a temp file that the new server loads, so the shared backend's data
        // stays untouched.
        JsonObject data = JsonParser.parseReader(new FileReader(backend.getDataFile(), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        File file = File.createTempFile("data", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        BackendServer s = BackendServer.start(0, file);
        EtvConfig.g_ServerIP = s.getHostAndPort();
        // The app now talks to the new server until something points it elsewhere. The caller owns
        // the server and must stop it.
        HttpUtils.refresh();
        return s;
    }

    /** Lets the app run for the given time: the main looper's clock moves on while background work finishes. */
    protected static void settle(long millis) {
        // The clock moves in 50 ms steps, rounded up. settle(1500) takes 30 steps, and settle(30)
        // still takes one full 50 ms step. Each step sleeps 5 ms of real time so background
        // threads can make progress.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // This restores the interrupt flag instead of dropping it.
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run until the condition holds (the stand-in answers in real time), 15 s at most. */
    protected static void until(BooleanSupplier done) {
        // Each round moves the looper on by 100 ms. The 15 s limit is wall-clock time, not looper
        // time.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            settle(100);
        }
        // The condition is checked once more so a timeout fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
        // A short settle after success lets the work that follows the condition run before the
        // caller checks anything.
        settle(100);
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be read only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity the app started, which must be the given screen. */
    protected static Intent started(Class<?> screen) {
        Intent next = nextStarted();
        // If nothing was started, next is null and this throws NullPointerException. Intents
        // without a component, such as ACTION_DIAL, cannot be checked this way.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A new member of the stand-in, logged in as the login task leaves one: current and stored user, the phone
     *  and code saved, the login flag. */
    protected static LeUser newMember(String mobile) {
        // The code is issued and read straight from the store, and login is called there too, so
        // no login screen is involved.
        backend.getStore().issueCode(mobile);
        String code = backend.getStore().lastCode(mobile);
        LeUser user = JsonSerializer.getInstance().deserialize(backend.getStore().login(mobile, code, false).data.toString(),
                LeUser.class);
        EtvKidsApp.getInstance().setCurrentUser(user);
        Tools.saveLeUser(user);
        // The preferences get the mobile and the code under the keys the app's login code uses.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.galdedex.user", 0).edit()
                .putString("user_telephone", mobile).putString("pwd", code).commit();
        EtvConfig.isLogin = true;
        return user;
    }

    /** Creates, starts and resumes the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // The activity class comes from the intent's component, so an implicit intent cannot be
        // launched here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, resume and makes the window visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(500);
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> type) throws ClassNotFoundException {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The text of the screen's text view. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the shown text views of the screen, in layout order. */
    protected static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is GONE or INVISIBLE skips its whole subtree, so texts inside a hidden
        // layout are never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. The depth-first walk keeps layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
