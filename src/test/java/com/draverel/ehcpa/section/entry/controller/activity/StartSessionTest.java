package com.draverel.ehcpa.section.entry.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A saved session is restored from the raw token in the "global" preferences, and every request
 * then sends it as "bearer <token>".
 */
@RunWith(RobolectricTestRunner.class)
public class StartSessionTest {

    @Test
    public void restoredTokenIsSentAsBearer() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("global", Context.MODE_PRIVATE).edit()
                .putString("token", "abc123").putString("refreshToken", "r1").putString("current", "王医生").commit();
        app.getSharedPreferences("王医生", Context.MODE_PRIVATE).edit()
                .putString("user", "{\"huid\":\"d1\",\"name\":\"王医生\",\"status\":1}").commit();

        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        assertEquals("bearer abc123", GlobalDoctorData.getInstance(activity).getToken());
        assertEquals("r1", GlobalDoctorData.getInstance(activity).refreshToken);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
