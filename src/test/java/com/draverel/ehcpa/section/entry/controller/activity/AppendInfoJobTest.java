package com.draverel.ehcpa.section.entry.controller.activity;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile wizard a new account gets: name, sex and birthday (required, or its message), then
 * hospital, department and title from the assets lists, the introductions, and page 4's summary,
 * whose submit PATCHes the account and logs in again into MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppendInfoJobTest {

    @Test
    public void fourPagesCompleteTheAccount() {
        Intent intent = RegisterJobTest.register("13900000501", "newdoc501");
        AppendInfoActivity activity = Jobs.open(AppendInfoActivity.class, intent);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_appendInfo);

        page(0).findViewById(R.id.bt_addinfo1_next).performClick();
        assertEquals("请填写完整信息", Jobs.toastText());
        ((EditText) page(0).findViewById(R.id.et_appinfo_name)).setText("赵新");
        page(0).findViewById(R.id.et_appinfo_selectsex).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        page(0).findViewById(R.id.et_appinfo_selectbirthdate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1980, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page(0).findViewById(R.id.bt_addinfo1_next).performClick();

        Jobs.until(() -> pager.getCurrentItem() == 1);
        page(1).findViewById(R.id.et_appinfo_location).performClick();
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

        Jobs.until(() -> pager.getCurrentItem() == 3);
        assertEquals("赵新 男 1980-5-6 北京市心血管病示范医院 心血管内科 主治医生 擅长心律失常 心电学研究 医学博士",
                text(R.id.tv_finishreg_name) + " " + text(R.id.tv_finishreg_sex) + " " + text(R.id.tv_finishreg_birthdate)
                        + " " + text(R.id.tv_finishreg_hosp) + " " + text(R.id.tv_finishreg_depart) + " " + text(R.id.tv_finishreg_title)
                        + " " + text(R.id.tv_adv) + " " + text(R.id.tv_reward) + " " + text(R.id.tv_bg));
        page(3).findViewById(R.id.bt_addinfo1_next).performClick();

        Intent next = Jobs.nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        EhUser account = GlobalDoctorData.getInstance(activity).details;
        assertEquals("赵新 北京市心血管病示范医院 心血管内科", account.getName() + " " + account.getHosp_text() + " " + account.getDept_text());
    }

    private static View page(int position) {
        return AppendInfoFragmentFactory.getFragment(position).getView();
    }

    private static String text(int id) {
        return ((TextView) page(3).findViewById(id)).getText().toString();
    }

    /** Picks an entry of the list dialog just shown. */
    private static void pick(int position) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, position, position);
    }

}
