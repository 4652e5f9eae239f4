/*
 * Single Robolectric test of the app's cold start. It starts the server process, then checks that
 * the application object Robolectric created is UserApplication and that the package's launch
 * intent names SplashActivity. It then advances the main looper's clock in two steps to pin the
 * splash delay between 2 s and 3 s, and opens the LoginActivity that the splash started.
 */
package com.draverel.ehcpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.section.entry.controller.activity.LoginActivity;
import com.draverel.ehcpa.section.entry.controller.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: the server replacement comes up, Robolectric creates the application the manifest
 * names (UserApplication; its onCreate has run whole before a test begins, or the test fails) and
 * launches the manifest's launcher, SplashActivity, which opens LoginActivity after its 3 s.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final Jobs.Screens screens = new Jobs.Screens();

    @Test
    public void splashOpensLoginAfterThreeSeconds() throws Exception {
        // Idempotent within the JVM, so other test classes that started the server first do not
        // cause a second process.
        ServerProcess.start();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof UserApplication);
        System.out.println("application: " + app.getClass().getName());

        // The launch intent comes from the package manager, so this checks the manifest's launcher
        // entry rather than a hard-coded class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs the create, start and resume steps, which posts the splash's delayed start.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // Only the looper's virtual clock advances; after 2 s nothing must have been started, so a
        // shorter delay would fail here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // One more second reaches 3 s, when the splash must have started LoginActivity and
        // finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("after 3 s: " + next.getComponent().getClassName() + (splash.isFinishing() ? ", splash finished" : ""));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LoginActivity login = Jobs.open(LoginActivity.class, next);
        // The two hints are only printed, not asserted.
        System.out.println("login screen asks for: " + ((EditText) login.findViewById(R.id.et_login_phone)).getHint()
                + ", " + ((EditText) login.findViewById(R.id.et_login_pwd)).getHint());
    }
}
