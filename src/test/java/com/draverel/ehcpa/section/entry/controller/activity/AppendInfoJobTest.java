/*
 * Drives AppendInfoActivity end to end under Robolectric. A shared helper registers a fresh phone
 * number, fills the first three ViewPager pages through their fields and dialogs, and returns the
 * controller resting on the summary page. One test reads the summary TextViews, taps submit twice,
 * then checks the started MainActivity and the account that a later login loads. The other test
 * submits and tears the activity down at once, watching the default uncaught-exception handler.
 * Each test registers its own phone number, so the two do not share an account.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draverel.ehcpa.Jobs;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.section.entry.controller.fragment.AppendInfoFragmentFactory;
import com.draverel.ehcpa.section.entry.model.entity.EhUser;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile wizard a new account gets: name, sex and birthday (required, or its message), then
 * hospital, department and title from the assets lists, the introductions, and page 4's summary,
 * whose submit PATCHes the account and logs in again into MainActivity; a second submit sends the
 * same, and leaving before the reply is no harm.
 */
@RunWith(RobolectricTestRunner.class)
public class AppendInfoJobTest {

    /**
     * Jobs.Screens is applied around each test as a JUnit rule.
     */
    @Rule
    public final Jobs.Screens screens = new Jobs.Screens();

    @Test
    public void fourPagesCompleteTheAccount() {
        // Only the controller's activity is kept, so the test can read what it starts after
        // submit.
        AppendInfoActivity activity = fillToSummary("13900000501", "newdoc501").get();

        // The nine summary fields are joined by single spaces. The birthday reads 1980-5-6 because
        // the picker was set to month 4, which DatePickerDialog counts from zero.
        assertEquals("赵新 男 1980-5-6 北京市心血管病示范医院 心血管内科 主治医生 擅长心律失常 心电学研究 医学博士",
                text(R.id.tv_finishreg_name) + " " + text(R.id.tv_finishreg_sex) + " " + text(R.id.tv_finishreg_birthdate)
                        + " " + text(R.id.tv_finishreg_hosp) + " " + text(R.id.tv_finishreg_depart) + " " + text(R.id.tv_finishreg_title)
                        + " " + text(R.id.tv_adv) + " " + text(R.id.tv_reward) + " " + text(R.id.tv_bg));
        // a second tap, as when retrying, sends the same hospital and department
        page(3).findViewById(R.id.bt_addinfo1_next).performClick();
        page(3).findViewById(R.id.bt_addinfo1_next).performClick();

        // The started intent has to name MainActivity.
        Intent next = Jobs.nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A fresh login with the new credentials loads the stored account, so this checks what the
        // server kept rather than what the form showed.
        EhUser account = GlobalDoctorData.getInstance(Jobs.login("13900000501", "newdoc501")).details;
        assertEquals("赵新 北京市心血管病示范医院 心血管内科", account.getName() + " " + account.getHosp_text() + " " + account.getDept_text());
    }

    @Test
    public void leavingBeforeTheReplyKeepsTheAppRunning() {
        // A one-element array lets the lambda below record an exception, since a lambda may only
        // capture effectively final locals.
        final Throwable[] uncaught = new Throwable[1];
        // The previous handler is saved so the finally block can put it back for the tests that
        // run later.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // An exception that reaches the default handler is stored in the array and not passed to
        // the saved handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught[0] = e);
        try {
            ActivityController<AppendInfoActivity> wizard = fillToSummary("13900000502", "newdoc502");
            page(3).findViewById(R.id.bt_addinfo1_next).performClick();
            // The activity is paused, stopped and destroyed right after the submit click, with no
            // wait for the reply.
            wizard.pause().stop().destroy();
            // the profile was saved: the next login goes to MainActivity
            Jobs.login("13900000502", "newdoc502");
            // Null means nothing reached the default handler during the teardown or the login.
            assertNull(uncaught[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    /** Registers a new doctor and fills the wizard's first three pages, up to the summary. */
    private static ActivityController<AppendInfoActivity> fillToSummary(String phone, String password) {
        // The wizard is built from the intent that RegisterJobTest.register returns, so it starts
        // for the account just registered.
        Intent intent = RegisterJobTest.register(phone, password);
        ActivityController<AppendInfoActivity> wizard = Robolectric.buildActivity(AppendInfoActivity.class, intent).setup();
        // The pager's current index is what each later step waits on before it touches the next
        // page.
        ViewPager pager = (ViewPager) wizard.get().findViewById(R.id.vp_appendInfo);

        // Clicking next with nothing filled in must first give the incomplete-form toast.
        page(0).findViewById(R.id.bt_addinfo1_next).performClick();
        assertEquals("请填写完整信息", Jobs.toastText());
        ((EditText) page(0).findViewById(R.id.et_appinfo_name)).setText("赵新");
        page(0).findViewById(R.id.et_appinfo_selectsex).performClick();
        // Item 0 of the sex dialog is chosen, and the summary later shows it as 男.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        page(0).findViewById(R.id.et_appinfo_selectbirthdate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1980, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the positive button posted before page 0's next
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        page(0).findViewById(R.id.bt_addinfo1_next).performClick();

        Jobs.until(() -> pager.getCurrentItem() == 1);
        page(1).findViewById(R.id.et_appinfo_location).performClick();
        // The three lists are picked at entries 1, 0 and 1, and the summary shows them as
        // hospital, department and title.
        pick(1);
        page(1).findViewById(R.id.et_appinfo_apartment).performClick();
        pick(0);
        page(1).findViewById(R.id.et_appinfo_school).performClick();
        pick(1);
        page(1).findViewById(R.id.bt_addinfo1_next).performClick();

        Jobs.until(() -> pager.getCurrentItem() == 2);
        ((EditText) page(2).findViewById(R.id.et_addinfo1_description)).setText("擅长心律失常");
        ((EditText) page(2).findViewById(R.id.et_addinfo1_medicalinfo)).setText("心电学研究");
        ((EditText) page(2).findViewById(R.id.et_addinfo_description)).setText("医学博士");
        page(2).findViewById(R.id.bt_addinfo1_next).performClick();

        // Returns once the pager is on page 3, the summary, without submitting.
        Jobs.until(() -> pager.getCurrentItem() == 3);
        return wizard;
    }

    private static View page(int position) {
        // Looks the page up through AppendInfoFragmentFactory by position rather than through the
        // pager. getView() stays null until the fragment has built its view, which is why callers
        // wait on the pager index first.
        return AppendInfoFragmentFactory.getFragment(position).getView();
    }

    private static String text(int id) {
        // Always reads from page 3, the summary.
        return ((TextView) page(3).findViewById(id)).getText().toString();
    }

    /** Picks an entry of the list dialog just shown. */
    private static void pick(int position) {
        // Takes whichever dialog was shown last, so it must be called right after the click that
        // opens the list.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A null view is passed, and the position is given as the id too.
        list.performItemClick(null, position, position);
    }

}
