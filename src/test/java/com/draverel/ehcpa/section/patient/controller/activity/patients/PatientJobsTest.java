/*
 * Robolectric jobs over the doctor's patient screens: the contact list, search, the patient card
 * and its screens, tags and tag groups, blacklisting and deletion, discharge summaries and
 * research reports. Most tests start from Jobs.login and the home tab's patient list. Helpers read
 * a list by inflating each adapter item with getView and taking one TextView, so assertions see
 * what a row draws. Screens are opened from the intent the previous screen started. returnTo hands
 * a finished child's result back to its caller, which Robolectric does not do by itself.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draverel.ehcpa.Jobs;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.QuickIndexBar;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;
import com.draverel.ehcpa.section.mine.controller.activity.PatientBlackListActivity;
import com.draverel.ehcpa.section.patient.controller.activity.ecg.EcgEntryActivity;
import com.draverel.ehcpa.section.patient.model.entity.PatientContactModel;
import com.draverel.ehcpa.section.tag.controller.activity.SelectListActivity;
import com.draverel.ehcpa.section.tag.controller.activity.TagEditActivity;
import com.draverel.ehcpa.section.tag.model.UserDataBean;
import com.draverel.ehcpa.section.tag.view.TagUserView;
import com.zhy.view.flowlayout.FlowLayout;

import me.gujun.android.taggroup.TagGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The doctor's patients and tag groups, each job from the login through the home tab's
 * patient list. Contacts changed here and by no other test: 陈静 (note, blacklist on and off), 刘洋
 * (tags), 吴敏 (added, then deleted), 周强 (added), 孙丽 (tags; the tag 房颤 is made for her and kept).
 */
@RunWith(RobolectricTestRunner.class)
public class PatientJobsTest {

    @Rule
    public final Jobs.Screens screens = new Jobs.Screens();

    private static PatientsContactsListActivity openPatientList() {
        MainActivity main = Jobs.login();
        main.findViewById(R.id.tv_home_patients).performClick();
        final PatientsContactsListActivity list = Jobs.open(PatientsContactsListActivity.class, Jobs.nextStarted(main));
        // Returns only once the list shows a known seeded name, so callers get a loaded list.
        Jobs.until(() -> names(list).contains("张伟"));
        return list;
    }

    private static ListView listView(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    /** The patient list's row names, the two header rows first. */
    private static List<String> names(PatientsContactsListActivity list) {
        // Positions in this list match adapter positions: 0 is the tags row and 1 the blacklist
        // row.
        return rowTexts(listView(list, R.id.lv_p_contracts_list), R.id.tv_item_patient_contracts_name);
    }

    /** One text view of each row of a list, "" where it is hidden. */
    private static List<String> rowTexts(ListView lv, int id) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = lv.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView text = (TextView) adapter.getView(i, null, lv).findViewById(id);
            // A missing or hidden text view counts as "", so indexes stay in line with adapter
            // positions; a null adapter gives an empty list.
            texts.add(text == null || text.getVisibility() != View.VISIBLE ? "" : text.getText().toString());
        }
        return texts;
    }

    /** The row of a list that shows the name, as drawn. */
    private static View row(ListView lv, int id, String name) {
        // For a name not shown, indexOf gives -1 and getView(-1) fails, so callers must already
        // know the row is there.
        return lv.getAdapter().getView(rowTexts(lv, id).indexOf(name), null, lv);
    }

    /** Taps a row as the list view reports it to its item listener. */
    private static void tapItem(ListView lv, int id, String name) {
        int position = rowTexts(lv, id).indexOf(name);
        // Passing the drawn row, its position and id 0 reaches the list's OnItemClickListener as a
        // real tap would.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, 0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PatientsDetailActivity openCard(PatientsContactsListActivity list, final String name) {
        tapItem(listView(list, R.id.lv_p_contracts_list), R.id.tv_item_patient_contracts_name, name);
        final PatientsDetailActivity card = Jobs.open(PatientsDetailActivity.class, Jobs.nextStarted(list));
        Jobs.until(() -> text(card, R.id.tv_patient_name).equals(name));
        return card;
    }

    /** Taps a view and returns the simple class name of the screen it starts. */
    private static String tapOpens(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Removes everything up to the last dot, e.g. a.b.PatientMarkActivity gives
        // PatientMarkActivity.
        return Jobs.nextStarted(activity).getComponent().getClassName().replaceFirst(".*\\.", "");
    }

    /** The text of the app's centred toast last shown. */

    /** Waits for a screen to close and hands its result to the one that started it, as the system does. */
    private static void returnTo(Activity caller, Activity child) {
        Jobs.until(child::isFinishing);
        // Robolectric matches the child's starting intent to the request code the caller used,
        // then calls the caller's onActivityResult with the child's result code and data.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static boolean blacklisted(PatientSettingActivity settings) {
        return ((CheckBox) settings.findViewById(R.id.cb_p_setting)).isChecked();
    }

    /** Adds one of all the doctor's patients to the contacts through the add screen; the list reloads with them. */
    private static void addContact(final PatientsContactsListActivity list, final String name) {
        list.findViewById(R.id.ll_contact_click).performClick();
        final PatientAddActivity add = Jobs.open(PatientAddActivity.class, Jobs.nextStarted(list));
        // all patients load in the background; a tap before they came opens an empty picker
        final Intent[] picker = new Intent[1];
        Jobs.until(() -> {
            // Each evaluation taps again and takes the intent that tap started, so the last one
            // kept is the picker with patients.
            add.findViewById(R.id.rl_aboutme_detail_tag).performClick();
            picker[0] = shadowOf(add).getNextStartedActivity();
            return picker[0].getSerializableExtra("addRe") != null;
        });
        SelectListActivity select = Jobs.open(SelectListActivity.class, picker[0]);
        row(listView(select, R.id.lv_p_select), R.id.tv_item_patient_contracts_name, name).performClick();
        select.findViewById(R.id.bt_p_select_save).performClick();
        // Results go back in the order the screens finish: the picker to the add screen, then the
        // add screen to the list.
        returnTo(add, select);
        returnTo(list, add);
        Jobs.until(() -> names(list).contains(name));
    }

    /** Tag group rows as "name(members)". */
    private static List<String> groupRows(ListView lv) {
        List<String> rows = rowTexts(lv, R.id.tv_item_patient_tags_name);
        List<String> counts = rowTexts(lv, R.id.tv_item_patient_tags_count);
        // Pairs name and count by row index, e.g. a name row and a count text "(2)" give
        // "name(2)".
        for (int i = 0; i < rows.size(); i++) {
            rows.set(i, rows.get(i) + counts.get(i));
        }
        return rows;
    }

    private static TagEditActivity openGroup(PatientsContactsTagActivity groups, String name) {
        tapItem(listView(groups, R.id.aelv_p_tags), R.id.tv_item_patient_tags_name, name);
        return Jobs.open(TagEditActivity.class, Jobs.nextStarted(groups));
    }

    /** The member huids a tag editor shows. */
    private static List<String> members(TagEditActivity edit) {
        FlowLayout flow = (FlowLayout) edit.findViewById(R.id.flow);
        List<String> huids = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Only TagUserView children are members; the other flow children are skipped.
            if (flow.getChildAt(i) instanceof TagUserView) {
                huids.add(((UserDataBean) ((TagUserView) flow.getChildAt(i)).bean).huid);
            }
        }
        return huids;
    }

    /** What a PatientEditTagActivity shows: each member's huid and flag, then the add and delete buttons. */
    private static List<String> entries(PatientEditTagActivity edit) {
        FlowLayout flow = (FlowLayout) edit.findViewById(R.id.flow);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Each child's first child carries a tag string: a member's huid followed by its flag
            // digit, e.g. P10010 for P1001 with flag 0, then the add and delete entries with
            // theirs.
            entries.add((String) ((ViewGroup) flow.getChildAt(i)).getChildAt(0).getTag());
        }
        return entries;
    }

    /** Picks patients in a PatientsSelectActivity and saves. */
    private static void pick(PatientsSelectActivity select, String... names) {
        final ListView rows = listView(select, R.id.lv_p_select);
        // Rows are tapped only after the list has its adapter.
        Jobs.until(() -> rows.getAdapter() != null);
        for (String name : names) {
            row(rows, R.id.tv_item_patient_contracts_name, name).performClick();
        }
        select.findViewById(R.id.bt_p_select_save).performClick();
    }

    @Test
    public void patientListInLetterGroupsWithIndexBarAndSearchEntry() {
        PatientsContactsListActivity list = openPatientList();
        ListView lv = listView(list, R.id.lv_p_contracts_list);
        // the tags and blacklist rows, then the contacts by pinyin under their letters; not the
        // blacklisted 赵磊
        List<String> names = names(list);
        // The two header rows come first; after them contacts run in pinyin order of the surname,
        // so C sorts before L and W before Z.
        assertEquals(Arrays.asList("标签", "黑名单"), names.subList(0, 2));
        assertTrue(names.indexOf("陈静") < names.indexOf("刘洋"));
        assertTrue(names.indexOf("王芳") < names.indexOf("张伟"));
        // The blacklisted seeded contact is not listed.
        assertFalse(names.contains("赵磊"));
        assertEquals("Z", rowTexts(lv, R.id.tv_index).get(names.indexOf("张伟")));
        // Realm holds exactly one contact whose huid contains P1003.
        assertEquals(1, UserApplication.getInstance().getRealmInstance().where(PatientContactModel.class).contains("huid", "P1003").findAll().size());

        // touching C on the index bar moves the list past the header rows to 陈静
        assertEquals(0, lv.getFirstVisiblePosition());
        QuickIndexBar bar = (QuickIndexBar) list.findViewById(R.id.qib_p_contract);
        // The bar is taken as 26 equal slots, so 2.5/26 of its height is the middle of the third
        // slot, C.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 2.5f / 26, 0));
        Jobs.until(() -> true);
        // The list must scroll so that its first visible row is the first C contact, past the two
        // header rows.
        assertEquals(names.indexOf("陈静"), lv.getFirstVisiblePosition());

        // A tap on the search box opens the search screen, while text typed into the box still
        // drives its own suggestions below.
        assertEquals("PatientsSearchActivity", tapOpens(list, R.id.et_p_contactslist_search));

        // typed into the box, a name that matches no one leaves no suggestion of the one before
        final AutoCompleteTextView box = (AutoCompleteTextView) list.findViewById(R.id.et_p_contactslist_search);
        box.setText("王");
        Jobs.until(() -> box.getAdapter().getCount() == 1);
        // A text that matches no one must leave the adapter empty rather than keep the earlier
        // single suggestion.
        box.setText("王五");
        Jobs.until(() -> box.getAdapter().getCount() == 0);
    }

    @Test
    public void searchListsMatchingPatients() {
        PatientsContactsListActivity list = openPatientList();
        list.findViewById(R.id.et_p_contactslist_search).performClick();
        PatientsSearchActivity search = Jobs.open(PatientsSearchActivity.class, Jobs.nextStarted(list));
        ((EditText) search.findViewById(R.id.et_patient_search)).setText("王");
        final ListView lv = listView(search, R.id.lv_p_search);
        // Waits both for the results list to become visible and for it to hold the match; it must
        // then have exactly one row.
        Jobs.until(() -> lv.getVisibility() == View.VISIBLE && rowTexts(lv, R.id.tv_item_patient_contracts_name).contains("王芳"));
        assertEquals(1, lv.getAdapter().getCount());

        tapItem(lv, R.id.tv_item_patient_contracts_name, "王芳");
        Intent card = Jobs.nextStarted(search);
        assertEquals(PatientsDetailActivity.class.getName(), card.getComponent().getClassName());
        // The card for the tapped result is started with that patient's huid, P1002.
        assertEquals("P1002", card.getStringExtra("huid"));
    }

    @Test
    public void patientCardShowsThePatientAndOpensItsScreens() {
        final PatientsDetailActivity card = openCard(openPatientList(), "张伟");
        assertEquals("男", text(card, R.id.tv_p_detail_sex));
        // The age is the whole years between the seeded birthday and today, as Period.getYears
        // counts them.
        assertEquals(Period.between(LocalDate.of(1952, 3, 14), LocalDate.now()).getYears() + "岁", text(card, R.id.tv_p_detail_age));
        assertNotNull(((ImageView) card.findViewById(R.id.iv_patient_icon)).getDrawable());
        // The note arrives after the card opens, hence the wait; the tag text ends with a space
        // after each tag.
        Jobs.until(() -> text(card, R.id.tv_p_detail_markcontent).equals("房颤病史三年，规律服药，每月复查心电图。"));
        assertEquals("高血压 房颤随访 ", text(card, R.id.tv_p_detail_tagcontent));

        // Ids and screens don't pair by name: ll_p_detail_tag opens the note screen and
        // ll_p_detail_comment the tag screen.
        assertEquals("PatientMarkActivity", tapOpens(card, R.id.ll_p_detail_tag));
        assertEquals("PatientAssignTagActivity", tapOpens(card, R.id.ll_p_detail_comment));
        assertEquals("PatientDetailInfo", tapOpens(card, R.id.ll_p_detail_info));
        assertEquals("PatientSummaryListActivity", tapOpens(card, R.id.ll_p_detail_ehc));
        assertEquals("EcgHistoryActivity", tapOpens(card, R.id.ll_p_detail_ecg_history));
        assertEquals("RecordHistoryActivity", tapOpens(card, R.id.ll_p_detail_quiz_history));
        assertEquals("PatientSettingActivity", tapOpens(card, R.id.ll_pd_bt));
    }

    @Test
    public void profileWithContraindicatedDrugsAndAllergies() {
        PatientsDetailActivity card = openCard(openPatientList(), "张伟");
        card.findViewById(R.id.ll_p_detail_info).performClick();
        final PatientDetailInfo info = Jobs.open(PatientDetailInfo.class, Jobs.nextStarted(card));
        Jobs.until(() -> text(info, R.id.tv_pdinfo_name).equals("张伟"));
        assertEquals("1952-03-14", text(info, R.id.tv_pdinfo_birthday));
        assertEquals("男", text(info, R.id.tv_pdinfo_sex));
        assertEquals("A", text(info, R.id.tv_finishreg_bloodtype));
        assertEquals("172cm", text(info, R.id.tv_pdetail_height));
        assertEquals("70公斤", text(info, R.id.tv_pdetail_weight));

        info.findViewById(R.id.ll_info_drug).performClick();
        assertEquals("阿司匹林", text(Jobs.open(PatientInfoDrugActivity.class, Jobs.nextStarted(info)), R.id.tv_info_drug));
        info.findViewById(R.id.ll_info_alert).performClick();
        assertEquals("青霉素", text(Jobs.open(PatientInfoAlertActivity.class, Jobs.nextStarted(info)), R.id.tv_info_drug));
    }

    @Test
    public void noteIsSavedAndShownOnTheCard() {
        PatientsContactsListActivity list = openPatientList();
        final PatientsDetailActivity card = openCard(list, "陈静");
        card.findViewById(R.id.ll_p_detail_tag).performClick();
        PatientMarkActivity mark = Jobs.open(PatientMarkActivity.class, Jobs.nextStarted(card));
        ((EditText) mark.findViewById(R.id.et_mark_desc)).setText("  胺碘酮减量，两周后复查甲功。 ");
        mark.findViewById(R.id.bt_p_select_save).performClick();
        Jobs.until(() -> "提交成功".equals(Jobs.toastText()));
        // The mark screen's result goes back to the card, which must then show the new note.
        returnTo(card, mark);
        Jobs.until(() -> text(card, R.id.tv_p_detail_markcontent).equals("胺碘酮减量，两周后复查甲功。"));

        // Opening the card again from the list shows that the note was stored, not just kept on
        // screen.
        final PatientsDetailActivity again = openCard(list, "陈静");
        Jobs.until(() -> text(again, R.id.tv_p_detail_markcontent).equals("胺碘酮减量，两周后复查甲功。"));
        again.findViewById(R.id.ll_p_detail_tag).performClick();
        final PatientMarkActivity reopened = Jobs.open(PatientMarkActivity.class, Jobs.nextStarted(again));
        Jobs.until(() -> text(reopened, R.id.et_mark_desc).equals("胺碘酮减量，两周后复查甲功。"));
    }

    @Test
    public void tagsOfAPatientArePickedAddedAndShownOnTheCard() {
        final PatientsDetailActivity card = openCard(openPatientList(), "刘洋");
        Jobs.until(() -> text(card, R.id.tv_p_detail_tagcontent).equals("高血压 "));
        card.findViewById(R.id.ll_p_detail_comment).performClick();
        PatientAssignTagActivity assign = Jobs.open(PatientAssignTagActivity.class, Jobs.nextStarted(card));
        final ListView catalogue = listView(assign, R.id.add_lv);
        Jobs.until(() -> rowTexts(catalogue, R.id.tv_item_patient_contracts_name).contains("术后复查"));
        TagGroup group = (TagGroup) assign.findViewById(R.id.tag_group_p_add_tag);
        // The catalogue is loaded, and the group starts with the patient's one current tag.
        assertEquals(Arrays.asList("高血压"), Arrays.asList(group.getTags()));
        // a tag tapped twice leaves the group and stays out when another is ticked
        group.getChildAt(0).performClick();
        group.getChildAt(0).performClick();
        // a row ticked and unticked is drawn unticked again
        row(catalogue, R.id.tv_item_patient_contracts_name, "术后复查").findViewById(R.id.cb_select).performClick();
        row(catalogue, R.id.tv_item_patient_contracts_name, "术后复查").findViewById(R.id.cb_select).performClick();
        assertFalse(((CheckBox) row(catalogue, R.id.tv_item_patient_contracts_name, "术后复查").findViewById(R.id.cb_select)).isChecked());
        // No tags: the tag taken out did not come back when a catalogue row was ticked and
        // unticked.
        assertEquals(0, group.getTags().length);
        row(catalogue, R.id.tv_item_patient_contracts_name, "术后复查").findViewById(R.id.cb_select).performClick();
        // The last child of the group is its input, so setting its text adds a typed tag after the
        // picked one.
        assertEquals(Arrays.asList("术后复查"), Arrays.asList(group.getTags()));
        ((TextView) group.getChildAt(group.getChildCount() - 1)).setText("心功能不全");

        assign.findViewById(R.id.bt_p_edittag_save).performClick();
        Jobs.until(() -> "保存成功".equals(Jobs.toastText()));
        returnTo(card, assign);
        // The card lists the picked tag, then the typed one, each followed by a space.
        Jobs.until(() -> text(card, R.id.tv_p_detail_tagcontent).equals("术后复查 心功能不全 "));
    }

    @Test
    public void settingsBlacklistOnAndOffAndDeletePatient() {
        final PatientsContactsListActivity list = openPatientList();
        PatientsDetailActivity card = openCard(list, "陈静");
        card.findViewById(R.id.ll_pd_bt).performClick();
        PatientSettingActivity settings = Jobs.open(PatientSettingActivity.class, Jobs.nextStarted(card));
        assertFalse(blacklisted(settings));
        // Ticking the box asks for confirmation first; confirm taps its positive button.
        settings.findViewById(R.id.cb_p_setting).performClick();
        confirm();
        Jobs.until(() -> "成功加入黑名单".equals(Jobs.toastText()));
        returnTo(card, settings);
        // The card closes itself after the patient is blacklisted, and its result goes to the
        // list, which drops the contact.
        assertTrue(card.isFinishing());
        returnTo(list, card);
        Jobs.until(() -> !names(list).contains("陈静"));

        // and off again, from the blacklist
        ListView lv = listView(list, R.id.lv_p_contracts_list);
        // Row 1 of the list is the blacklist header.
        lv.getAdapter().getView(1, null, lv).performClick();
        PatientBlackListActivity blacklist = Jobs.open(PatientBlackListActivity.class, Jobs.nextStarted(list));
        final ListView blackRows = listView(blacklist, R.id.lv_blacklist);
        Jobs.until(() -> rowTexts(blackRows, R.id.tv_item_patient_contracts_name).contains("陈静"));
        tapItem(blackRows, R.id.tv_item_patient_contracts_name, "陈静");
        card = Jobs.open(PatientsDetailActivity.class, Jobs.nextStarted(blacklist));
        card.findViewById(R.id.ll_pd_bt).performClick();
        settings = Jobs.open(PatientSettingActivity.class, Jobs.nextStarted(card));
        assertTrue(blacklisted(settings));
        settings.findViewById(R.id.cb_p_setting).performClick();
        Jobs.until(() -> "成功移除黑名单".equals(Jobs.toastText()));
        // Back on the blacklist screen makes it finish, which returnTo waits for before passing
        // its result to the list.
        blacklist.onBackPressed();
        returnTo(list, blacklist);
        Jobs.until(() -> names(list).contains("陈静"));

        addContact(list, "吴敏");
        card = openCard(list, "吴敏");
        card.findViewById(R.id.ll_pd_bt).performClick();
        settings = Jobs.open(PatientSettingActivity.class, Jobs.nextStarted(card));
        // Deleting also asks for confirmation; the card then closes, and the list drops the
        // contact.
        settings.findViewById(R.id.bt_mysetting_exit).performClick();
        confirm();
        Jobs.until(() -> "删除成功".equals(Jobs.toastText()));
        returnTo(card, settings);
        returnTo(list, card);
        Jobs.until(() -> !names(list).contains("吴敏"));
    }

    @Test
    public void dischargeSummaryRowShowsThatStay() {
        PatientsDetailActivity card = openCard(openPatientList(), "张伟");
        card.findViewById(R.id.ll_p_detail_ehc).performClick();
        PatientSummaryListActivity stays = Jobs.open(PatientSummaryListActivity.class, Jobs.nextStarted(card));
        final RecyclerView rows = (RecyclerView) stays.findViewById(R.id.rcv_summary_list);
        // Two stays, newest first: child 0 is the later stay.
        Jobs.until(() -> rows.getChildCount() == 2);
        assertEquals("2023-11-02——2023-11-12", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_sumlist_date)).getText().toString());
        assertEquals("2021-06-15——2021-06-21", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_sumlist_date)).getText().toString());

        // Child 1, the older stay, opens its summary.
        rows.getChildAt(1).performClick();
        final PatientSumActivity stay = Jobs.open(PatientSumActivity.class, Jobs.nextStarted(stays));
        Jobs.until(() -> text(stay, R.id.tv_sum_enterdis).equals("胸闷待查"));
        assertEquals("姓名 : 张伟", text(stay, R.id.tv_sum_name));
        assertEquals("2021-06-15", text(stay, R.id.tv_sum_enterdata));
        assertEquals("高血压2级", text(stay, R.id.tv_sum_outdis));
        assertEquals("低盐饮食,每日监测血压。", text(stay, R.id.tv_sum_outadv)); // full-width marks shown half-width
    }

    @Test
    public void tagGroupsAreCreatedEditedAndDeleted() {
        PatientsContactsListActivity list = openPatientList();
        ListView lv = listView(list, R.id.lv_p_contracts_list);
        // Row 0 of the list is the tags header, which opens the tag groups.
        lv.getAdapter().getView(0, null, lv).performClick();
        PatientsContactsTagActivity groups = Jobs.open(PatientsContactsTagActivity.class, Jobs.nextStarted(list));
        final ListView first = listView(groups, R.id.aelv_p_tags);
        Jobs.until(() -> rowTexts(first, R.id.tv_item_patient_tags_name).contains("术后复查"));

        // create: pick the members, then name the group; a name in use is refused
        groups.findViewById(R.id.bt_p_select_save).performClick();
        SelectListActivity pick = Jobs.open(SelectListActivity.class, Jobs.nextStarted(groups));
        row(listView(pick, R.id.lv_p_select), R.id.tv_item_patient_contracts_name, "王芳").performClick();
        row(listView(pick, R.id.lv_p_select), R.id.tv_item_patient_contracts_name, "张伟").performClick();
        pick.findViewById(R.id.bt_p_select_save).performClick();
        TagEditActivity edit = Jobs.open(TagEditActivity.class, Jobs.nextStarted(pick));
        EditText name = (EditText) edit.findViewById(R.id.et_test_sendtag);
        name.setText("高血压");
        edit.findViewById(R.id.bt_p_edittag_save).performClick();
        // A name already in use is refused with a toast, and the editor stays open for another
        // name.
        Jobs.until(() -> "标签已存在".equals(Jobs.toastText()));
        name.setText("家庭随访");
        edit.findViewById(R.id.bt_p_edittag_save).performClick();
        // Saving under a new name starts the groups screen again rather than returning a result.
        groups = Jobs.open(PatientsContactsTagActivity.class, Jobs.nextStarted(edit));
        final ListView rows = listView(groups, R.id.aelv_p_tags);
        // The new group is listed with its two members.
        Jobs.until(() -> groupRows(rows).contains("家庭随访(2)"));

        // edit: rename, take 王芳 out (delete mode, then her avatar) and put 刘洋 in (the add button)
        edit = openGroup(groups, "家庭随访");
        // Members appear in the order they were picked.
        assertEquals(Arrays.asList("P1002", "P1001"), members(edit));
        ((EditText) edit.findViewById(R.id.et_test_sendtag)).setText("家庭随访组");
        FlowLayout flow = (FlowLayout) edit.findViewById(R.id.flow);
        // The last flow child turns on delete mode; child 0, the first member, is then removed;
        // the second child from the end is the add button, which opens the picker.
        flow.getChildAt(flow.getChildCount() - 1).performClick();
        flow.getChildAt(0).performClick();
        flow.getChildAt(flow.getChildCount() - 2).performClick();
        SelectListActivity add = Jobs.open(SelectListActivity.class, Jobs.nextStarted(edit));
        row(listView(add, R.id.lv_p_select), R.id.tv_item_patient_contracts_name, "刘洋").performClick();
        add.findViewById(R.id.bt_p_select_save).performClick();
        returnTo(edit, add);
        edit.findViewById(R.id.bt_p_edittag_save).performClick();
        Jobs.until(() -> "修改成功".equals(Jobs.toastText()));
        returnTo(groups, edit);
        Jobs.until(() -> groupRows(rows).contains("家庭随访组(2)"));
        assertFalse(groupRows(rows).contains("家庭随访(2)"));
        edit = openGroup(groups, "家庭随访组");
        // The removed member is gone, the added one came first and the kept one stayed.
        assertEquals(Arrays.asList("P1003", "P1001"), members(edit));

        edit.findViewById(R.id.bt_edittag_del).performClick();
        Jobs.until(() -> "删除成功".equals(Jobs.toastText()));
        returnTo(groups, edit);
        Jobs.until(() -> !rowTexts(rows, R.id.tv_item_patient_tags_name).contains("家庭随访组"));
    }

    /** The other editor of new groups, which nothing in the app opens. */
    @Test
    public void tagGroupMembersKeepOneFlagOverPickerRoundTrips() {
        PatientsContactsListActivity list = openPatientList();
        // Opened straight by intent, since no screen in the app starts it.
        PatientsSelectActivity first = Jobs.open(PatientsSelectActivity.class, new Intent(list, PatientsSelectActivity.class));
        pick(first);
        // Saving with no one picked is refused with a toast and starts nothing.
        Jobs.until(() -> "请选择至少一个联系人".equals(Jobs.toastText()));
        pick(first, "张伟");
        PatientEditTagActivity edit = Jobs.open(PatientEditTagActivity.class, Jobs.nextStarted(first));
        // One member with flag 0, then the add and delete entries.
        assertEquals(Arrays.asList("P10010", "addd0", "dele0"), entries(edit));
        // a group not saved yet has nothing to delete
        edit.findViewById(R.id.bt_edittag_del).performClick();
        // Delete on a group not saved yet leaves the editor open.
        assertFalse(edit.isFinishing());

        // Two round trips through the picker: the first adds a member, the second picks no one.
        // The entries must be the same after each, so no member is doubled and each keeps flag 0.
        for (int trip = 0; trip < 2; trip++) {
            FlowLayout flow = (FlowLayout) edit.findViewById(R.id.flow);
            ((ViewGroup) flow.getChildAt(flow.getChildCount() - 2)).getChildAt(0).performClick();
            Intent picker = Jobs.nextStarted(edit);
            PatientsSelectActivity more = Jobs.open(PatientsSelectActivity.class, picker);
            final ListView rows = listView(more, R.id.lv_p_select);
            Jobs.until(() -> rows.getAdapter() != null);
            // members already in the group are locked
            assertFalse(row(rows, R.id.tv_item_patient_contracts_name, "张伟").findViewById(R.id.cb_select).isClickable());
            // Members already in the group can be tapped neither on their checkbox nor on their
            // row.
            assertFalse(row(rows, R.id.tv_item_patient_contracts_name, "张伟").isClickable());
            if (trip == 0) {
                pick(more, "王芳");
            } else {
                // The picker's check extra lists the current members' huids in flow order.
                assertEquals(Arrays.asList("P1002", "P1001"), picker.getSerializableExtra("check"));
                pick(more);
            }
            returnTo(edit, more);
            assertEquals(Arrays.asList("P10020", "P10010", "addd0", "dele0"), entries(edit));
        }

        edit.findViewById(R.id.bt_p_edittag_save).performClick();
        // A group without a name is refused with a toast.
        Jobs.until(() -> "标签名不能为空".equals(Jobs.toastText()));
        ((EditText) edit.findViewById(R.id.et_test_sendtag)).setText("术前评估");
        edit.findViewById(R.id.bt_p_edittag_save).performClick();
        PatientsContactsTagActivity groups = Jobs.open(PatientsContactsTagActivity.class, Jobs.nextStarted(edit));
        final ListView rows = listView(groups, R.id.aelv_p_tags);
        Jobs.until(() -> groupRows(rows).contains("术前评估(2)"));
        TagEditActivity created = openGroup(groups, "术前评估");
        // The saved group holds both members in the editor's order.
        assertEquals(Arrays.asList("P1002", "P1001"), members(created));
        created.findViewById(R.id.bt_edittag_del).performClick();
        Jobs.until(() -> "删除成功".equals(Jobs.toastText()));
    }

    @Test
    public void addPatientsShowInTheList() {
        PatientsContactsListActivity list = openPatientList();
        addContact(list, "周强");
        // The added contact sorts by pinyin after the W contact.
        assertTrue(names(list).indexOf("王芳") < names(list).indexOf("周强"));
        // the contacts and the chat patients came, and what they hold was not written to the log
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // No log message may contain the seeded patient's note text.
            assertFalse(item.msg, item.msg.contains("房颤病史三年"));
        }
    }

    /** A catalogue tag is saved as itself, also when its name is part of an older tag's name. */
    @Test
    public void tagWhoseNameIsPartOfAnotherIsSavedAsItself() {
        MainActivity main = Jobs.login();
        // P1006 is the patient whose tags this test changes.
        Intent intent = new Intent(main, PatientAssignTagActivity.class).putExtra("huid", "P1006");
        // 房颤 is made as a new tag, then saved again from the catalogue, where 房颤随访 comes first
        PatientAssignTagActivity assign = openAssign(intent, "房颤随访");
        TagGroup group = (TagGroup) assign.findViewById(R.id.tag_group_p_add_tag);
        ((TextView) group.getChildAt(group.getChildCount() - 1)).setText("房颤");
        // Saving a typed tag creates it, so it is in the catalogue when the screen opens again.
        saveTags(assign);
        saveTags(openAssign(intent, "房颤"));
        // After the second save the patient has exactly that one tag, not the longer tag listed
        // before it.
        group = (TagGroup) openAssign(intent, "房颤").findViewById(R.id.tag_group_p_add_tag);
        assertEquals(Arrays.asList("房颤"), Arrays.asList(group.getTags()));
    }

    /** Opens the tag screen of a patient and waits for the catalogue to hold the tag. */
    private static PatientAssignTagActivity openAssign(Intent intent, final String tag) {
        PatientAssignTagActivity assign = Jobs.open(PatientAssignTagActivity.class, intent);
        final ListView catalogue = listView(assign, R.id.add_lv);
        Jobs.until(() -> rowTexts(catalogue, R.id.tv_item_patient_contracts_name).contains(tag));
        return assign;
    }

    private static void saveTags(PatientAssignTagActivity assign) {
        assign.findViewById(R.id.bt_p_edittag_save).performClick();
        Jobs.until(assign::isFinishing);
    }

    @Test
    public void screeningReportsOfAProjectPeriodAndDiseaseSortedAsPicked() {
        MainActivity main = Jobs.login();
        main.findViewById(R.id.tv_home_research).performClick();
        final EcgEntryActivity research = Jobs.open(EcgEntryActivity.class, Jobs.nextStarted(main));
        // the 房颤 slice of the day chart, once the project's days have come
        final View slice = research.mFragments[0].getView().findViewById(R.id.pie_tech_middle_left);
        // Each evaluation taps the slice; the condition holds once a tap was handled and started a
        // screen, and peek leaves the intent for nextStarted.
        Jobs.until(() -> slice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0))
                && shadowOf(research).peekNextStartedActivity() != null);
        final PatientsReportActivity reports = Jobs.open(PatientsReportActivity.class, Jobs.nextStarted(research));
        final ListView rows = listView(reports, R.id.lv_p_report);
        Jobs.until(() -> text(reports, R.id.tv_p_report_title).equals("房颤(2)"));
        assertEquals(Arrays.asList("张伟", "周强"), rowTexts(rows, R.id.tv_p_report_name));
        // Rows come in order of their numbers, 9 before 2.
        assertEquals(Arrays.asList("9", "2"), rowTexts(rows, R.id.tv_report_number));

        View panel = reports.findViewById(R.id.ll_p_report_sort);
        // The button opens the sort panel; picking sort by age closes it, and for these two
        // patients the order stays the same.
        reports.findViewById(R.id.bt_p_select_save).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        reports.findViewById(R.id.rb_p_report_age).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(Arrays.asList("张伟", "周强"), rowTexts(rows, R.id.tv_p_report_name));

        tapItem(rows, R.id.tv_p_report_name, "周强");
        Intent card = Jobs.nextStarted(reports);
        assertEquals(PatientsDetailActivity.class.getName(), card.getComponent().getClassName());
        // The tapped row opens that patient's card with their huid.
        assertEquals("P1007", card.getStringExtra("huid"));
    }

    @Test
    public void historyAndQuizScreensOpenByIntent() {
        MainActivity main = Jobs.login();
        PatientsHistoryActivity history = Jobs.open(PatientsHistoryActivity.class, new Intent(main, PatientsHistoryActivity.class));
        assertEquals("咨询历史", ((Toolbar) history.findViewById(R.id.toolbar_tv_p_history)).getTitle().toString());
        // The history screen starts with an empty list and an edit item in its options menu.
        assertEquals(0, listView(history, R.id.lv_p_history).getAdapter().getCount());
        assertNotNull(shadowOf(history).getOptionsMenu().findItem(R.id.action_edit));

        PatientsQuizActivity quiz = Jobs.open(PatientsQuizActivity.class, new Intent(main, PatientsQuizActivity.class));
        assertEquals("咨询历史", text(quiz, R.id.tv_ecg_patient_quiz));
        assertEquals(0, listView(quiz, R.id.lv_p_quiz).getAdapter().getCount());
        Toolbar toolbar = (Toolbar) quiz.findViewById(R.id.toolbar_patient_quiz);
        // The toolbar's navigation button is an ImageButton child; tapping it must close the quiz
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(quiz.isFinishing());
    }
}
