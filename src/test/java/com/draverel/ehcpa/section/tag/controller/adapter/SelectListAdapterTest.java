/*
 * Drives SelectListActivity in Robolectric with two rows, one ordinary and one disabled. It then
 * clicks list rows and the avatar strip, and after each step checks every row's status and how
 * many children the strip has. The list is laid out by hand before its rows are clicked, because
 * getChildAt only sees row views that a layout pass has made.
 */
package com.draverel.ehcpa.section.tag.controller.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.draverel.ehcpa.Jobs;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.section.tag.controller.activity.SelectListActivity;
import com.draverel.ehcpa.section.tag.model.SelectRowBean;
import com.draverel.ehcpa.section.tag.model.SelectRowStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Picking contacts: a tapped row is picked and shows in the strip on top, a disabled row stays
 * out, and tapping a picked avatar in the strip unpicks its row.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectListAdapterTest {

    @Rule
    public final Jobs.Screens screens = new Jobs.Screens();

    @Test
    public void tappedRowsArePickedExceptDisabledOnes() {
        ArrayList<SelectRowBean> rows = new ArrayList<>();
        rows.add(row("p1", "张三", SelectRowStatus.ordinary));
        rows.add(row("p2", "李四", SelectRowStatus.isDisable));
        // The rows reach the activity only through the intent. The assertions below read the beans
        // back from the list's adapter, not from the two built here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectListActivity.class)
                .putExtra("isFromAddPatient", true)
                .putExtra("data", rows);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are inflated before findViewById runs.
        SelectListActivity activity = Robolectric.buildActivity(SelectListActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_p_select);
        LinearLayout strip = (LinearLayout) activity.findViewById(R.id.ll_p_select_searchview);
        layout(list);
        SelectRowBean first = (SelectRowBean) list.getAdapter().getItem(0);
        SelectRowBean second = (SelectRowBean) list.getAdapter().getItem(1);

        list.getChildAt(0).performClick();
        assertEquals(SelectRowStatus.isChecked, first.rowStatus);
        assertEquals(1, strip.getChildCount());

        // The first click changes a row's status and the strip, so the list is laid out again
        // before its second child is taken.
        layout(list);
        list.getChildAt(1).performClick();
        assertEquals(SelectRowStatus.isDisable, second.rowStatus);
        assertEquals(1, strip.getChildCount());

        strip.getChildAt(0).performClick();
        assertEquals(SelectRowStatus.ordinary, first.rowStatus);
        assertEquals(0, strip.getChildCount());
    }

    private static SelectRowBean row(String huid, String name, int status) {
        SelectRowBean bean = new SelectRowBean();
        bean.huid = huid;
        bean.userName = name;
        bean.rowStatus = status;
        return bean;
    }

    /**
     * Exact 480 by 800 pixel specs give the list a fixed size, so it builds row views for both
     * items whatever the test screen is.
     */
    private static void layout(ListView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
