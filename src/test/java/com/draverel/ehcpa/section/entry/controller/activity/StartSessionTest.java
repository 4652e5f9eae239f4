/*
 * Checks how StartActivity routes on the saved session. After a real login it reads the token
 * stored in the "global" preferences and clears the in-memory token. Starting StartActivity with a
 * "huid" extra must then reach MainActivity with that value as "fromKey", and the token must be
 * restored with "bearer " in front. Once the "current" entry is removed, StartActivity goes to
 * LoginActivity instead.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.draverel.ehcpa.Jobs;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Session restore: the session a login saved opens MainActivity (a notification's "huid" passed on
 * as "fromKey"), with the raw saved token sent as "bearer <token>"; without one, LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSessionTest {

    @Rule
    public final Jobs.Screens screens = new Jobs.Screens();

    @Test
    public void savedSessionOpensMainElseLogin() {
        MainActivity main = Jobs.login();
        SharedPreferences global = main.getSharedPreferences("global", Context.MODE_PRIVATE);
        String token = global.getString("token", "");
        // Clearing the in-memory token first means the later assertion can pass only if
        // StartActivity rebuilt it from the saved preferences.
        GlobalDoctorData.getInstance(main).setToken(null);

        StartActivity start = Jobs.open(StartActivity.class, new Intent().putExtra("huid", "pat1001"));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pat1001", next.getStringExtra("fromKey"));
        assertEquals("bearer " + token, GlobalDoctorData.getInstance(start).getToken());

        // commit() writes synchronously, so the StartActivity built on the next line already sees
        // the session as gone.
        global.edit().remove("current").commit();
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
