package com.draverel.ehcpa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draverel.ehcpa.section.entry.controller.activity.LoginActivity;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;
import com.hyphenate.chat.EMClient;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * What the job tests share: the server replacement, waiting as a user waits for the network, and the
 * seed doctor's login through the login screen.
 */
public final class Jobs {
    /** The seed doctor of stubs/server/seed.json. */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "doctor123";

    private Jobs() {
    }

    /**
     * Each job class's rule. The app's singletons live as long as the JVM, so a screen a test
     * leaves alive would stay in their listener lists and answer the next tests' messages: after
     * each test the screens it started and did not end are ended as the system would, newest first,
     * and the chat session ends. Glide is one per JVM too, while Robolectric drops the main
     * looper's messages after each test: an image still loading then never ends, and every later
     * load of it waits on it for ever, so each test gets a new Glide.
     */
    public static final class Screens extends ExternalResource implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> alive = new ArrayList<>();
        private final Set<Activity> started = new HashSet<>();
        private final Set<Activity> resumed = new HashSet<>();

        @Override
        protected void before() {
            ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(this);
        }

        @Override
        protected void after() {
            Instrumentation system = InstrumentationRegistry.getInstrumentation();
            for (int i = alive.size() - 1; i >= 0; i--) {
                Activity activity = alive.get(i);
                if (resumed.contains(activity)) {
                    system.callActivityOnPause(activity);
                }
                if (started.contains(activity)) {
                    system.callActivityOnStop(activity);
                }
                system.callActivityOnDestroy(activity);
            }
            EMClient.getInstance().logout(true);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            alive.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started.add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumed.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            resumed.remove(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started.remove(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            alive.remove(activity);
        }
    }

    /**
     * Runs the main looper until the condition holds, at most 20 s: answers come in on background
     * threads and are handed to the main thread. The paused looper's clock stands still unless moved,
     * and background loopers run their delayed messages by that clock (Picasso's dispatcher hands its
     * results over after 200 ms), so each round moves it on as a device's clock would.
     */
    public static void until(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity that this one started, waiting for it. */
    public static Intent nextStarted(final Activity from) {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity of an intent as the system would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the app's latest centred toast (AlertDialogUtils), null while none was shown. */
    public static String toastText() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_beautiful_tv)).getText().toString();
    }

    /** Logs in through the login screen and returns the MainActivity it opens. */
    public static MainActivity login(String phone, String password) {
        ServerProcess.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.bt_login_login).performClick();
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return open(MainActivity.class, main);
    }

    /** The seed doctor's login. */
    public static MainActivity login() {
        return login(PHONE, PASSWORD);
    }

    /** A picture that a gallery app gives by a content Uri without a file path (no DATA column). */
    public static Uri pictureWithoutPath() {
        ShadowContentResolver.registerProviderInternal("com.example.gallery", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
                cursor.addRow(new Object[]{1});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        return Uri.parse("content://com.example.gallery/images/1");
    }
}
