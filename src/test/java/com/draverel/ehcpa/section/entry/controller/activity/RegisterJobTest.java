package com.draverel.ehcpa.section.entry.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.draverel.ehcpa.Jobs;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.ServerProcess;
import com.draverel.ehcpa.core.global.UserApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Registration: a captcha goes to the phone (the server's log), registering with it logs the new
 * account in, and as its profile is incomplete FetchAssetsTask loads the lists and opens
 * AppendInfoActivity. A refused registration or code is shown as such.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    @Rule
    public final Jobs.Screens screens = new Jobs.Screens();

    @Test
    public void captchaThenRegisterOpensTheProfileWizard() {
        Intent next = register("13900000401", "newdoc401");

        assertEquals(AppendInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("北京市第一示范医院", UserApplication.hospList.get(0).getName());
        assertEquals("心血管内科", UserApplication.deptList.get(0).getName());
        assertEquals("北京市", UserApplication.provinceList.get(0).getName());
    }

    @Test
    public void refusedCodeAndRegistrationAreShownAsFailures() {
        ServerProcess.start();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_reg_phonenumber)).setText(Jobs.PHONE);
        activity.findViewById(R.id.bt_reg_phonecode).performClick();
        Jobs.until(() -> "验证码已发送".equals(Jobs.toastText()));
        // the number has an account already
        ((EditText) activity.findViewById(R.id.et_reg_phonecode)).setText(ServerProcess.lastCaptcha(Jobs.PHONE));
        ((EditText) activity.findViewById(R.id.et_reg_pwd)).setText("newdoc402");
        ((CheckBox) activity.findViewById(R.id.cb_reg_license)).setChecked(true);
        activity.findViewById(R.id.bt_login_login).performClick();
        Jobs.until(() -> "注册失败，请修改后重试".equals(Jobs.toastText()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // back on the screen within the minute, a new code is refused
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_reg_phonenumber)).setText(Jobs.PHONE);
        again.findViewById(R.id.bt_reg_phonecode).performClick();
        Jobs.until(() -> "验证码发送失败，请稍后重试".equals(Jobs.toastText()));
    }

    /** Registers a new doctor through the register screen; returns the screen it opens next. */
    static Intent register(String phone, String password) {
        ServerProcess.start();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_reg_phonenumber)).setText(phone);
        activity.findViewById(R.id.bt_reg_phonecode).performClick();
        Jobs.until(() -> "验证码已发送".equals(Jobs.toastText()));

        ((EditText) activity.findViewById(R.id.et_reg_phonecode)).setText(ServerProcess.lastCaptcha(phone));
        ((EditText) activity.findViewById(R.id.et_reg_pwd)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb_reg_license)).setChecked(true);
        activity.findViewById(R.id.bt_login_login).performClick();
        return Jobs.nextStarted(activity);
    }
}
