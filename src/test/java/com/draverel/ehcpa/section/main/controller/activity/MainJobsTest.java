/*
 * Drives the main screen after a real login against the test server: the tab switching and its
 * colours, the home tab's shortcuts, the fragment factory, JPush broadcasts that light the unread
 * dots and reopen a consult's chat, and the message list's refetch at its end. Patient messages
 * are sent through PatientClient, so the chat relay and push path run end to end. Work such as
 * network tasks and the chat login finishes later, so tests poll with Jobs.until before they
 * assert.
 */
package com.draverel.ehcpa.section.main.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draverel.ehcpa.Jobs;
import com.draverel.ehcpa.PatientClient;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.controller.activity.CleanActivity;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.section.chat.controller.ChattingActivity;
import com.draverel.ehcpa.section.chat.model.ChatTrans.ChatTransModelInitilizer;
import com.draverel.ehcpa.section.entry.controller.activity.StartActivity;
import com.draverel.ehcpa.section.home.controller.activity.AskActivity;
import com.draverel.ehcpa.section.home.controller.activity.QuizActivity;
import com.draverel.ehcpa.section.main.controller.fragment.FragmentFactory;
import com.draverel.ehcpa.section.message.controller.activity.AdvActivity;
import com.draverel.ehcpa.section.message.controller.activity.SystemMessageActivity;
import com.draverel.ehcpa.section.message.controller.fragment.MessageFragment;
import com.draverel.ehcpa.section.mine.controller.activity.AddPaitentsActivity;
import com.draverel.ehcpa.section.mine.controller.fragment.AboutMeFragment;
import com.draverel.ehcpa.section.patient.controller.activity.ecg.EcgEntryActivity;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsContactsListActivity;
import com.draverel.ehcpa.section.patient.model.entity.TagRelationBean;
import com.draverel.ehcpa.section.record.controller.activity.RecordActivity;
import com.draverel.ehcpa.section.record.controller.activity.TestParcelActivity;
import com.draverel.ehcpa.section.tag.model.TagRelationModel;
import com.hyphenate.chat.EMClient;

import cn.jpush.android.api.JPushInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The main screen after login, its home tab, the push receiver, the unread dots and
 * opening a consult's chat from a chat name.
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /**
     * JUnit applies this rule around each test of the class.
     */
    @Rule
    public final Jobs.Screens screens = new Jobs.Screens();

    /** The seed patient with one consult with the seed doctor. */
    private static final String PATIENT = "pat1002";

    /** The seed patient writes to the seed doctor through the chat relay; answers the message time. */
    private static long patientWrites(String text) {
        // Logs in as the seed patient with its chat password and writes to the seed doctor's chat
        // name. The returned time is in milliseconds, since the push test passes it to new Date to
        // match the date the main screen shows.
        return PatientClient.send(PatientClient.login(PATIENT, "chat-pat-1002"), "doc1001", text);
    }

    /** What JPush broadcasts to the receiver of the manifest for a chat push. */
    private static void jpush(String action) {
        // The intent is addressed to the app's own package and category so the manifest's receiver
        // gets it. The JSON extra carries the seed patient as chat_name, note_type 2 and an empty
        // session_huid.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).addCategory("com.draverel.ehcpa")
                .setPackage("com.draverel.ehcpa").putExtra(JPushInterface.EXTRA_EXTRA,
                        "{\"chat_name\":\"" + PATIENT + "\",\"note_type\":2,\"session_huid\":\"\"}"));
    }

    /**
     * Reads the fill colour of a tab icon. The cast holds only while the icon's drawable is a
     * GradientDrawable; anything else fails the test with a ClassCastException.
     */
    private static int color(Activity activity, int icon) {
        return ((GradientDrawable) ((ImageView) activity.findViewById(icon)).getDrawable()).getColor().getDefaultColor();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The chat the activity opened: the consult's patient chat name. */
    private static String chatOpenedBy(Activity activity) {
        // Takes the next activity the given one started and asserts it is the chat screen. It then
        // pulls the patient's chat user name out of the serialized "trans" extra, so callers can
        // compare it with PATIENT.
        Intent chat = Jobs.nextStarted(activity);
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        return ((ChatTransModelInitilizer.ChatTransModel) chat.getSerializableExtra("trans")).model.getPatient().getChat_username();
    }

    @Test
    public void mainTabsAndStart() {
        // Standard output is captured because SendDevicePushTask reports the registered device
        // only by printing the server's answer. The finally block restores System.out even when
        // the login or the wait throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer while Jobs.until polls it.
        System.setOut(new PrintStream(printed, true));
        // Declared before the try and final so that the lambda inside the try can capture it after
        // it is assigned there.
        final MainActivity main;
        try {
            main = Jobs.login();
            // SendDevicePushTask prints the server's answer: the device it registered
            Jobs.until(() -> printed.toString().contains("\"push_token\":\"" + JPushInterface.getRegistrationID(main) + "\""));
        } finally {
            System.setOut(out);
        }
        main.findViewById(R.id.ll_main_message).performClick();
        // The message tab is pager page 2 and home is page 0. The selected label turns #4395bb
        // while the others keep font80, and the icons of unselected tabs share one colour.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_home)).getCurrentItem());
        assertEquals(Color.parseColor("#4395bb"), ((TextView) main.findViewById(R.id.tv_main_message)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.font80), ((TextView) main.findViewById(R.id.tv_main_home)).getCurrentTextColor());
        assertTrue(color(main, R.id.iv_main_message) != color(main, R.id.iv_main_home));
        main.findViewById(R.id.ll_main_home).performClick();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_home)).getCurrentItem());
        assertEquals(color(main, R.id.iv_main_message), color(main, R.id.iv_main_record));

        // the doctor's own Realm holds one relation for each patient of each tag
        Jobs.until(() -> GlobalDoctorData.getInstance(main).tagsList != null);
        // Sums the peers over every tag. The total must equal the number of TagRelationBean rows
        // in the Realm, so each peer of each tag is stored as exactly one row. A count above one
        // shows the seed relations were loaded.
        int relations = 0;
        for (TagRelationModel tag : GlobalDoctorData.getInstance(main).tagsList) {
            relations += tag.getPeers().size();
        }
        assertTrue(relations > 1);
        assertEquals(relations, UserApplication.getInstance().getRealmInstance().where(TagRelationBean.class).findAll().size());

        // The chat SDK logs in after the main screen opens, so the test waits until the current
        // user is the seed doctor.
        Jobs.until(() -> "doc1001".equals(EMClient.getInstance().getCurrentUser()));
    }

    @Test
    public void homeTabOpensItsScreens() {
        MainActivity main = Jobs.login();
        main.findViewById(R.id.tv_home_patients).performClick();
        Intent patients = Jobs.nextStarted(main);
        assertEquals(PatientsContactsListActivity.class.getName(), patients.getComponent().getClassName());
        // Opens the started intent as a real activity and waits until its contact list adapter
        // holds more than two patients.
        final ListView list = (ListView) Jobs.open(PatientsContactsListActivity.class, patients).findViewById(R.id.lv_p_contracts_list);
        Jobs.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);

        main.findViewById(R.id.tv_home_research).performClick();
        Intent research = Jobs.nextStarted(main);
        assertEquals("我的科研", ((TextView) Jobs.open(EcgEntryActivity.class, research).findViewById(R.id.tv_p_tags)).getText().toString());

        final ViewPager banner = (ViewPager) main.findViewById(R.id.vp_home_banner);
        // The first banner page is clicked only once its ImageView has a drawable, because the
        // pages are filled after their images load.
        Jobs.until(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        banner.getChildAt(0).performClick();
        Intent adv = Jobs.nextStarted(main);
        assertEquals("活动", ((TextView) Jobs.open(AdvActivity.class, adv).findViewById(R.id.tv_addinfo_title)).getText().toString());

        main.findViewById(R.id.tv_home_quiz).performClick();
        QuizActivity quiz = Jobs.open(QuizActivity.class, Jobs.nextStarted(main));
        assertTrue(quiz.getSupportFragmentManager().findFragmentById(R.id.fl_quiz) instanceof MessageFragment);
        main.findViewById(R.id.tv_home_ask).performClick();
        AskActivity ask = Jobs.open(AskActivity.class, Jobs.nextStarted(main));
        ask.findViewById(R.id.bt_addinfo1_next).performClick();
        assertTrue(ask.isFinishing());

        // the screens nothing starts work when started by their intent
        Intent intent = new Intent();
        RecordActivity record = Jobs.open(RecordActivity.class, intent);
        assertTrue(record.getSupportFragmentManager().findFragmentById(R.id.fl_record).isAdded());
        assertTrue(Jobs.open(CleanActivity.class, intent).isFinishing());
        Jobs.open(TestParcelActivity.class, intent);
        Jobs.open(AddPaitentsActivity.class, intent);
    }

    @Test
    public void fragmentFactoryGivesTheTabsOnScreen() {
        MainActivity main = Jobs.login();
        // Each of the four fragments FragmentFactory returns must be attached to this MainActivity
        // and have a view. Index 2 is the message tab and index 3 the me tab.
        for (int i = 0; i < 4; i++) {
            Fragment tab = FragmentFactory.getFragment(i);
            assertSame(main, tab.getActivity());
            assertTrue(tab.isAdded() && tab.getView() != null);
        }
        assertTrue(FragmentFactory.getFragment(2) instanceof MessageFragment);
        assertTrue(FragmentFactory.getFragment(3) instanceof AboutMeFragment);
    }

    @Test
    public void pushLightsMessagesAndOpensTheChat() throws Exception {
        MainActivity main = Jobs.login();
        // Waiting for the doctor's chat login makes sure the patient's message reaches a logged-in
        // client.
        Jobs.until(() -> "doc1001".equals(EMClient.getInstance().getCurrentUser()));
        long sent = patientWrites("医生，我今天又心慌了");
        jpush("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        Jobs.until(() -> shown(main, R.id.civ_main_message_unread));

        // Opening the notification must set the message tab's date to the send time of the
        // patient's message, formatted to the second. It also starts StartActivity.
        jpush(JPushInterface.ACTION_NOTIFICATION_OPENED);
        final TextView pushTime = (TextView) main.findViewById(R.id.tv_msg_date);
        final String sentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sent));
        Jobs.until(() -> sentTime.equals(pushTime.getText().toString()));

        // The opened notification starts StartActivity from the application rather than from main,
        // so the application's shadow holds the intent.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        StartActivity startActivity = Jobs.open(StartActivity.class, start);
        // StartActivity hands the push on to a new MainActivity, and that MainActivity must open
        // the pushed patient's chat.
        MainActivity again = Jobs.open(MainActivity.class, Jobs.nextStarted(startActivity));
        assertEquals(PATIENT, chatOpenedBy(again));
    }

    @Test
    public void unreadDotsFollowTheListeners() throws Exception {
        MainActivity main = Jobs.login();
        Jobs.until(() -> "doc1001".equals(EMClient.getInstance().getCurrentUser()));
        patientWrites("复查的结果出来了");
        jpush("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        // A message followed by a received push must light both the chat dot and the message dot.
        Jobs.until(() -> shown(main, R.id.civ_main_chat_unread) && shown(main, R.id.civ_main_message_unread));

        // judgeChat starts the consult chat for a chat name. Once the chat screen is opened both
        // dots must clear, and a further message must light the chat dot again.
        main.judgeChat(PATIENT);
        Jobs.open(ChattingActivity.class, Jobs.nextStarted(main));
        Jobs.until(() -> !shown(main, R.id.civ_main_chat_unread) && !shown(main, R.id.civ_main_message_unread));

        patientWrites("好的，谢谢医生");
        Jobs.until(() -> shown(main, R.id.civ_main_chat_unread));
    }

    @Test
    public void chatNameOpensTheConsultChat() throws Exception {
        MainActivity main = Jobs.login();
        patientWrites("请问药量需要调整吗");
        main.findViewById(R.id.ll_msg_chat).performClick();
        SystemMessageActivity messages = Jobs.open(SystemMessageActivity.class, Jobs.nextStarted(main));
        final ListView list = (ListView) messages.findViewById(R.id.lv_system_message);
        Jobs.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // performItemClick runs the list's item listener as a tap on the first row would. The chat
        // must then be started by main, not by the message screen.
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        assertEquals(PATIENT, chatOpenedBy(main));
    }

    /** The message list come to rest at its end fetches the pushes again and stays where it was. */
    @Test
    public void messageListAtItsEndFetchesAgainInPlace() {
        MainActivity main = Jobs.login();
        // Twelve messages give the list more rows than fit, so selecting the last row pushes the
        // first visible row past 0.
        for (int i = 1; i <= 12; i++) {
            patientWrites("第" + i + "次的血压记录");
        }
        main.findViewById(R.id.ll_msg_chat).performClick();
        SystemMessageActivity messages = Jobs.open(SystemMessageActivity.class, Jobs.nextStarted(main));
        final ListView list = (ListView) messages.findViewById(R.id.lv_system_message);
        Jobs.until(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 12);
        final int count = list.getAdapter().getCount();
        list.setSelection(count - 1);
        Jobs.until(() -> list.getLastVisiblePosition() == count - 1 && list.getFirstVisiblePosition() > 0);

        patientWrites("今天的也记好了");
        // The scroll listener is read from AbsListView's private field and called with
        // SCROLL_STATE_IDLE directly. At the list's end this must refetch the pushes, add exactly
        // the one new message, and keep the first visible row past the top.
        AbsListView.OnScrollListener scrolls = ReflectionHelpers.getField(list, "mOnScrollListener");
        scrolls.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Jobs.until(() -> list.getAdapter().getCount() == count + 1 && list.getFirstVisiblePosition() > 0);
    }
}
