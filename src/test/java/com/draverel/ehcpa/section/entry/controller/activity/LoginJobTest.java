/*
 * Covers LoginActivity three ways. The seed doctor logs in through Jobs.login, with the token, the
 * saved name and the chat sign-in checked. Local validation toasts are read back by messageFor,
 * and no activity may start for them. A wrong password is answered with the server's toast.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.draverel.ehcpa.Jobs;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.ServerProcess;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.section.entry.model.entity.EhUser;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Login through the login screen: the local checks, the seed doctor's login into MainActivity with
 * the chat client signed in after it, and the server's message for a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Rule
    public final Jobs.Screens screens = new Jobs.Screens();

    @Test
    public void loginGivesTokenAccountMainAndChat() {
        // Logging the chat client out first means the connected check below can only pass through
        // this login.
        EMClient.getInstance().logout(false);
        MainActivity main = Jobs.login();

        GlobalDoctorData data = GlobalDoctorData.getInstance(main);
        EhUser user = data.details;
        assertEquals("李明", user.getName());
        SharedPreferences global = main.getSharedPreferences("global", 0);
        // The preferences keep the bare token, and GlobalDoctorData hands it out with the "bearer
        // " prefix.
        assertEquals("bearer " + global.getString("token", ""), data.getToken());
        // The "current" key holds the doctor's name.
        assertEquals("李明", global.getString("current", ""));
        // the chat client signs in with the account's chat name and password
        Jobs.until(() -> EMClient.getInstance().isConnected());
        assertEquals(user.getChat_username(), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void localChecksGiveTheirMessages() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // A single space counts as an empty phone number.
        assertEquals("手机号不能为空", messageFor(activity, " ", ""));
        // Ten digits fails the format check.
        assertEquals("手机号格式不正确", messageFor(activity, "1381234567", ""));
        // This number has eleven digits yet still fails, so the check covers more than length.
        assertEquals("手机号格式不正确", messageFor(activity, "12812345678", ""));
        // A valid number with a blank password gets as far as the password check.
        assertEquals("请输入密码", messageFor(activity, "19912345678", " "));
        // None of these clicks started another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // The server has to be running for the wrong password to get a reply.
        ServerProcess.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        messageFor(activity, Jobs.PHONE, "wrong-password");
        Jobs.until(() -> "手机号或密码错误".equals(Jobs.toastText()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static String messageFor(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_pwd)).setText(password);
        activity.findViewById(R.id.bt_login_login).performClick();
        // Returns the latest toast right after the click, which fits the local checks. The server
        // case ignores this value and waits for its own message.
        return Jobs.toastText();
    }

}
