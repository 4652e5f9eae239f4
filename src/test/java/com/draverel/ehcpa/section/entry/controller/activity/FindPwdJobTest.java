/*
 * Registers a phone number with an old password, then resets the password through FindPwdActivity.
 * The reset first requests a captcha and tries a wrong code, then sends the code the test server
 * recorded for that phone. LoginActivity afterwards refuses the old password and accepts the new
 * one.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.draverel.ehcpa.Jobs;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.ServerProcess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Password reset: a captcha to the phone, then the new password (refused with a mistyped code);
 * login then takes the new password and refuses the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPwdJobTest {

    @Rule
    public final Jobs.Screens screens = new Jobs.Screens();

    @Test
    public void captchaAndNewPasswordReplaceTheOldOne() {
        // This number is used by this test alone.
        String phone = "13900000601";
        RegisterJobTest.register(phone, "oldpass601");

        FindPwdActivity activity = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_reg_phonenumber)).setText(phone);
        // Toasts are cleared so the wait below can only be met by the toast from this click.
        ShadowToast.reset();
        activity.findViewById(R.id.rl_fetchcode).performClick();
        Jobs.until(() -> "验证码已发送".equals(Jobs.toastText()));
        // The real code is read back from ServerProcess for this phone.
        String code = ServerProcess.lastCaptcha(phone);
        ((EditText) activity.findViewById(R.id.et_reg_pwd)).setText("newpass601");
        // a mistyped code changes nothing
        ((EditText) activity.findViewById(R.id.et_reg_phonecode)).setText("000000");
        activity.findViewById(R.id.bt_login_login).performClick();
        Jobs.until(() -> "修改失败，请重试".equals(Jobs.toastText()));
        // A failed change leaves the screen open for another try.
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.et_reg_phonecode)).setText(code);
        activity.findViewById(R.id.bt_login_login).performClick();
        Jobs.until(() -> "修改成功".equals(Jobs.toastText()));
        // A successful change finishes the screen.
        assertTrue(activity.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("oldpass601");
        login.findViewById(R.id.bt_login_login).performClick();
        // The old password now gets the wrong-credentials toast.
        Jobs.until(() -> "手机号或密码错误".equals(Jobs.toastText()));
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("newpass601");
        login.findViewById(R.id.bt_login_login).performClick();
        // a new account's profile is incomplete, so a login goes on to the profile wizard
        Intent next = Jobs.nextStarted(login);
        assertEquals(AppendInfoActivity.class.getName(), next.getComponent().getClassName());
    }

}
