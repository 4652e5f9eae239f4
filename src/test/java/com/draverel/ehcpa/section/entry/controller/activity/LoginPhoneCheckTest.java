package com.draverel.ehcpa.section.entry.controller.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.draverel.ehcpa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen takes only an 11-digit mainland mobile number (1, then 3 to 9) before it asks
 * for the password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneCheckTest {

    @Test
    public void acceptsOnlyMobileNumbers() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals("手机号格式不正确", messageFor(activity, "1381234567"));
        assertEquals("手机号格式不正确", messageFor(activity, "12812345678"));
        assertEquals("手机号格式不正确", messageFor(activity, "138-1234-567"));
        assertEquals("请输入密码", messageFor(activity, "13812345678"));
        assertEquals("请输入密码", messageFor(activity, "19912345678"));
    }

    private static String messageFor(LoginActivity activity, String phone) {
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
        activity.findViewById(R.id.bt_login_login).performClick();
        TextView message = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_beautiful_tv);
        return message.getText().toString();
    }
}
