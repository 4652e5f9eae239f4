package com.draverel.ehcpa.core.base.inter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

import com.draverel.ehcpa.Jobs;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.OkhttpManager;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.section.entry.controller.activity.LoginActivity;
import com.draverel.ehcpa.section.entry.controller.activity.StartActivity;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * An access token the server no longer takes, restored by StartActivity from the saved session:
 * TokenAuthenticator refreshes it and MainActivity's requests go through; when the refresh is
 * refused too, LoginActivity opens with the expiry dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshJobTest {

    @Rule
    public final Jobs.Screens screens = new Jobs.Screens();

    /**
     * As in a new process: the shared OkHttp client (and the Retrofit over it) would otherwise keep
     * the TokenAuthenticator of an earlier test, whose Context reads that test's preferences.
     */
    @Before
    public void newProcess() throws Exception {
        for (Field field : new Field[]{OkhttpManager.class.getDeclaredField("client"), RetrofitUtils.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void staleTokenIsRefreshed() {
        SharedPreferences global = staleSession(null);
        GlobalDoctorData data = GlobalDoctorData.getInstance(null);
        data.tagsList = null;

        MainActivity main = restoreMain();
        Jobs.until(() -> data.tagsList != null);
        assertFalse(data.tagsList.isEmpty());
        assertFalse(main.isFinishing());
        assertNotEquals("stale-token", global.getString("token", ""));
        // The requests that met the stale token together wait for one refresh and reuse its token.
        assertEquals(1, ShadowLog.getLogsForTag("test").stream().filter(log -> log.msg.startsWith("ex：")).count());
    }

    @Test
    public void refusedRefreshOpensLoginWithTheExpiryDialog() {
        staleSession("revoked-refresh-token");
        MainActivity main = restoreMain();

        Intent next = Jobs.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("tokenInvaild", false));
        Jobs.open(LoginActivity.class, next);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户信息已过期，请重新登陆", shadowOf(dialog).getTitle().toString());
    }

    /** Logs in, then leaves a saved session whose access token the server does not know. */
    private static SharedPreferences staleSession(String refreshToken) {
        SharedPreferences global = Jobs.login().getSharedPreferences("global", Context.MODE_PRIVATE);
        global.edit().putString("token", "stale-token").commit();
        if (refreshToken != null) {
            global.edit().putString("refreshToken", refreshToken).commit();
        }
        return global;
    }

    private static MainActivity restoreMain() {
        StartActivity start = Jobs.open(StartActivity.class, new Intent());
        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Jobs.open(MainActivity.class, main);
    }
}
