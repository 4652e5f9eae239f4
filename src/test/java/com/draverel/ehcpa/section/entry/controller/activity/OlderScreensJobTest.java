/*
 * Opens screens by intent through Jobs.open and works each one as a user would.
 * AddInfoInitActivity fills the four static lists on UserApplication from the assets, and the
 * AddInfo, AddInfo2 and AddInfo1 steps pick from them. Each step checks its own required fields
 * before starting the next screen, whose intent the test then opens by hand. FinishRegActivity
 * shows the gathered values and commits them. UserLoginActivity takes its account from the
 * EntryRegDoctorBean singleton, both with its own handler and with ILoginPresenterImpl attached,
 * and the guide and agreement are checked to open.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.draverel.ehcpa.Jobs;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.ServerProcess;
import com.draverel.ehcpa.core.base.widget.WheelView;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.section.entry.model.entity.EntryRegDoctorBean;
import com.draverel.ehcpa.section.login.UserLoginActivity;
import com.draverel.ehcpa.section.login.impl.ILoginDataModelImpl;
import com.draverel.ehcpa.section.login.impl.ILoginPresenterImpl;
import com.draverel.ehcpa.section.login.impl.ILoginViewImpl;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older screens nothing in the app starts, each started by its Intent: the assets preload, the
 * older registration steps up to FinishRegActivity's PATCH of the account, the prototype login
 * with its presenter, the guide and the agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensJobTest {

    @Rule
    public final Jobs.Screens screens = new Jobs.Screens();

    @Test
    public void addInfoInitLoadsTheAssetsLists() {
        ServerProcess.start();
        // The lists are static, so they are cleared first; otherwise a load from an earlier test
        // would satisfy the wait below.
        UserApplication.hospList = null;
        UserApplication.deptList = null;
        UserApplication.univList = null;
        UserApplication.roleList = null;

        Jobs.open(AddInfoInitActivity.class, new Intent());
        Jobs.until(() -> UserApplication.hospList != null && UserApplication.deptList != null
                && UserApplication.univList != null && UserApplication.roleList != null);
        // Index 0 of each list is its first entry.
        assertEquals("北京市第一示范医院", UserApplication.hospList.get(0).getName());
        assertEquals("北方医科大学", UserApplication.univList.get(0).getName());
    }

    @Test
    public void addInfoStepsLeadToFinishRegCommit() {
        RegisterJobTest.register("13900000801", "newdoc801");
        Jobs.open(AddInfoInitActivity.class, new Intent());
        // Only the three lists these steps pick from are awaited here, not the role list.
        Jobs.until(() -> UserApplication.hospList != null && UserApplication.deptList != null && UserApplication.univList != null);

        AddInfoActivity info = Jobs.open(AddInfoActivity.class, new Intent());
        info.findViewById(R.id.bt_addinfo_next).performClick();
        // An empty first step gives the incomplete-form toast.
        assertEquals("请填写完整信息", Jobs.toastText());
        ((EditText) info.findViewById(R.id.et_appinfo_name)).setText("钱老");
        info.findViewById(R.id.et_appinfo_selectsex).performClick();
        // The sex picker is committed without a choice, and the summary later shows 男.
        info.findViewById(R.id.bt_addinfo_sex_commit).performClick();
        info.findViewById(R.id.et_appinfo_selectbirthdate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date picker is accepted at its starting date, which the summary later shows as
        // 1970-2-1.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the positive button posted before next is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.bt_addinfo_next).performClick();
        // A complete first step starts AddInfo2Activity.
        assertEquals(AddInfo2Activity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // hospital and school are needed, each picked on its wheel from the assets lists
        AddInfo2Activity info2 = Jobs.open(AddInfo2Activity.class, new Intent());
        info2.findViewById(R.id.bt_addinfo_next).performClick();
        assertEquals("请填写完整信息", Jobs.toastText());
        // An incomplete second step starts nothing.
        assertNull(shadowOf(info2).getNextStartedActivity());
        info2.findViewById(R.id.et_appinfo_location).performClick();
        // The hospital wheel is committed without being turned, which keeps its first entry,
        // 北京市第一示范医院.
        info2.findViewById(R.id.bt_addinfo_hosp).performClick();
        info2.findViewById(R.id.et_appinfo_school).performClick();
        // the school wheel turned on by one of its three rows
        final WheelView univs = (WheelView) info2.findViewById(R.id.wv_addinfo_univ);
        // The wheel has no height until layout, and the scroll below is worked out from that
        // height.
        Jobs.until(() -> univs.getHeight() > 0);
        // With three rows visible, a third of the height is one row. For example, a height of 300
        // scrolls by 100, so the committed school is the second entry, 东海医学院.
        univs.scrollTo(0, univs.getHeight() / 3);
        info2.findViewById(R.id.bt_addinfo_univ).performClick();
        assertEquals("北京市第一示范医院 东海医学院", text(info2, R.id.et_appinfo_location) + " " + text(info2, R.id.et_appinfo_school));
        info2.findViewById(R.id.bt_addinfo_next).performClick();
        // A complete hospital and school lead on to AddInfo1Activity.
        assertEquals(AddInfo1Activity.class.getName(), shadowOf(info2).getNextStartedActivity().getComponent().getClassName());

        AddInfo1Activity info1 = Jobs.open(AddInfo1Activity.class, new Intent());
        info1.findViewById(R.id.bt_addinfo1_next).performClick();
        // This step uses its own wording for the incomplete-form toast.
        assertEquals("信息填写不完整，请完善信息", Jobs.toastText());
        ((EditText) info1.findViewById(R.id.et_addinfo1_description)).setText("起搏器随访");
        ((EditText) info1.findViewById(R.id.et_addinfo1_medicalinfo)).setText("心脏起搏研究");
        // the toolbar button skips the check and keeps what was typed
        info1.findViewById(R.id.bt_p_select_save).performClick();
        // The intent the save button started is opened as a FinishRegActivity, and its advance tag
        // must end with the typed text.
        FinishRegActivity saved = Jobs.open(FinishRegActivity.class, shadowOf(info1).getNextStartedActivity());
        assertTrue(text(saved, R.id.tv_finishreg_tag_advance).endsWith("起搏器随访"));
        // Once both fields are filled, the next button starts FinishRegActivity as well.
        info1.findViewById(R.id.bt_addinfo1_next).performClick();
        Intent finish = shadowOf(info1).getNextStartedActivity();
        assertEquals(FinishRegActivity.class.getName(), finish.getComponent().getClassName());

        FinishRegActivity reg = Jobs.open(FinishRegActivity.class, finish);
        // The name, the sex and the picker's starting date from the first step show up here.
        assertEquals("钱老 男 1970-2-1", text(reg, R.id.tv_finishreg_name) + " " + text(reg, R.id.tv_finishreg_sex)
                + " " + text(reg, R.id.tv_finishreg_birthdate));
        assertTrue(text(reg, R.id.tv_finishreg_tag_advance).endsWith("起搏器随访"));
        reg.findViewById(R.id.bt_finishreg_commit).performClick();
        // The wait ends on the success toast of the commit.
        Jobs.until(() -> "提交成功".equals(Jobs.toastText()));
    }

    @Test
    public void userLoginAndLoginPresenterSendTheEnteredAccount() {
        // The server has to be running for both logins to get replies.
        ServerProcess.start();
        // the login screen keeps the phone and password entered there
        EntryRegDoctorBean.getInstance().phone = Jobs.PHONE;
        EntryRegDoctorBean.getInstance().password = "wrong-password";
        Activity login = Jobs.open(UserLoginActivity.class, new Intent());
        login.findViewById(R.id.bt_userlogin_login).performClick();
        // The wrong password gives the failure toast, and nothing starts.
        Jobs.until(() -> "登录失败，请重试".equals(Jobs.toastText()));
        assertNull(shadowOf(login).getNextStartedActivity());
        EntryRegDoctorBean.getInstance().password = Jobs.PASSWORD;
        // Clearing the cached account means the name check below can only pass through this login.
        GlobalDoctorData.getInstance(login).details = null;
        login.findViewById(R.id.bt_userlogin_login).performClick();
        assertEquals(MainActivity.class.getName(), Jobs.nextStarted(login).getComponent().getClassName());
        assertEquals("李明", GlobalDoctorData.getInstance(login).details.getName());

        // the login presenter on the same button: a click sends that account, a success opens MainActivity
        Activity other = Jobs.open(UserLoginActivity.class, new Intent());
        // The presenter is attached to the login button of a second screen, and the click that
        // follows goes through it.
        new ILoginPresenterImpl(new ILoginViewImpl(), new ILoginDataModelImpl()).attachView(other.findViewById(R.id.bt_userlogin_login));
        other.findViewById(R.id.bt_userlogin_login).performClick();
        assertEquals(MainActivity.class.getName(), Jobs.nextStarted(other).getComponent().getClassName());
    }

    @Test
    public void guideAndAgreementShow() {
        // The guide only has to open without finishing itself.
        assertFalse(Jobs.open(GuideActivity.class, new Intent()).isFinishing());

        AgreementActivity agreement = Jobs.open(AgreementActivity.class, new Intent());
        // The title text comes from the entry_agreement_title string resource.
        assertEquals(agreement.getString(R.string.entry_agreement_title), text(agreement, R.id.tv_p_contract));
        Toolbar toolbar = (Toolbar) agreement.findViewById(R.id.toolbar_p_contract);
        // A Toolbar shows its navigation icon as an ImageButton child. Clicking every ImageButton
        // among the children presses that icon without knowing its id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        // Pressing the navigation icon finishes the agreement screen.
        assertTrue(agreement.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
