/*
 * Doctor-side chat scenarios, run under Robolectric against the server replacement, with
 * PatientClient acting as the patient through the relay. Each test logs in with Jobs.login and
 * reaches a ChattingActivity from the consults tab, the consult history, a patient card, a push or
 * a notification. It then checks the rendered rows, the input bar, the time-left label, the unread
 * dot or the notification. Data arrives asynchronously from the server and the chat SDK, so the
 * private helpers poll with Jobs.until and render adapter rows with getView to read their texts.
 */
package com.draverel.ehcpa.section.chat.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.draverel.ehcpa.Jobs;
import com.draverel.ehcpa.PatientClient;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.section.chat.model.ChatTrans.ChatTransModelInitilizer;
import com.draverel.ehcpa.section.chat.view.row.EaseChatRowEcg;
import com.draverel.ehcpa.section.entry.controller.activity.StartActivity;
import com.draverel.ehcpa.section.message.controller.activity.SystemMessageActivity;
import com.draverel.ehcpa.section.patient.controller.activity.ecg.EcgDetailActivity;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsDetailActivity;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;
import com.draverel.ehcpa.section.record.controller.activity.RecordHistoryActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatPrimaryMenu;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/**
 * The consults tab, the chat of a consult, a patient's messages through the chat relay,
 * ECG rows, closed consults, the messages tab and a chat opened from a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultJobsTest {

    @Rule
    public final Jobs.Screens screens = new Jobs.Screens();

    /**
     * Waits for the chat login that the app's login started, so the rule's logout ends it and no
     * session outlives the test.
     */
    @After
    public void chatLoginIsThrough() {
        // Polls until the chat SDK reports a stored login.
        Jobs.until(() -> EMClient.getInstance().isLoggedInBefore());
    }

    /** The consults tab's list, once the server's consults are in. */
    private static ListView consults(MainActivity main) {
        // Clicking the tab is what brings up the consult list; the adapter is filled later, hence
        // the wait.
        main.findViewById(R.id.ll_main_record).performClick();
        final ListView list = (ListView) main.findViewById(R.id.lv_record);
        Jobs.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    private static String text(View row, int id) {
        // The view under this id must be a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the consult of this subject from the consults tab. */
    private static ActivityController<ChattingActivity> openChat(MainActivity main, String subject) {
        ListView list = consults(main);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with a null convertView, so no recycled view leaks text from
            // another position.
            View row = list.getAdapter().getView(i, null, list);
            if (subject.equals(text(row, R.id.tv_record_subject))) {
                // Position and id are both the index; the first row whose subject matches wins.
                list.performItemClick(row, i, i);
                // The controller is returned rather than the activity so callers can pause, stop
                // and restart the chat later.
                return Robolectric.buildActivity(ChattingActivity.class, Jobs.nextStarted(main)).setup();
            }
        }
        // Reached when no row's subject equals the one asked for.
        throw new AssertionError("no consult " + subject);
    }

    /** The chat's list once it holds at least this many rows. */
    private static ListView rows(ChattingActivity chat, final int atLeast) {
        final ListView list = (ListView) chat.findViewById(R.id.lv_chat_content);
        // Every row type counts, ECG and media rows included, not only text rows.
        Jobs.until(() -> list.getAdapter() != null && list.getAdapter().getCount() >= atLeast);
        return list;
    }

    /** The texts of the chat's rows, one line each. */
    private static String shown(ListView list) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Text rows contribute their bubble text and any other row contributes its class name,
            // so an ECG row appears as the line EaseChatRowEcg.
            texts.append(row instanceof EaseChatRowText ? bubbleText(((ViewGroup) row).getChildAt(1)) : row.getClass().getSimpleName())
                    .append('\n');
        }
        return texts.toString();
    }

    /** The text in a row's bubble line (the row's first child is its time). */
    private static String bubbleText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        // Depth first, concatenating every TextView below the bubble in child order; a view that
        // is neither TextView nor ViewGroup contributes nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(bubbleText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** Taps the view that shows this text (or the clickable view around it). */
    private static void tap(View root, String text) {
        // The text must be present in the tree, and some ancestor of its view must be clickable,
        // or the climb below cannot end at a view to click.
        View view = withText(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The view in this tree that shows this text. */
    private static View withText(View root, String text) {
        // The whole text must match exactly; a partial match does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The first match in child order is returned, so duplicate texts resolve to the
                // earliest one.
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitForChat(final String peer, final int messages) {
        // Both the conversation and at least the given number of messages must be in the SDK's
        // local store before the chat is opened, so the seeded history is there to show.
        Jobs.until(() -> EMClient.getInstance().chatManager().getConversation(peer) != null
                && EMClient.getInstance().chatManager().getConversation(peer).getAllMessages().size() >= messages);
    }

    @Test
    public void consultListInComparatorOrderOpensChat() {
        MainActivity main = Jobs.login();
        ListView list = consults(main);

        // The seed is expected to give exactly five consults.
        assertEquals(5, list.getAdapter().getCount());
        String previous = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String time = text(row, R.id.tv_record_time);
            // Times are compared as strings, so this checks newest-first only as far as the shown
            // time text sorts alphabetically.
            assertTrue(previous == null || previous.compareTo(time) >= 0);
            previous = time;
        }
        View first = list.getAdapter().getView(0, null, list);
        list.performItemClick(first, 0, 0);
        Intent chat = Jobs.nextStarted(main);
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        // The started intent carries the consult as the serializable "trans" extra, and its
        // patient name and subject must match the tapped row.
        ChatTransModelInitilizer.ChatTransModel trans = (ChatTransModelInitilizer.ChatTransModel) chat.getSerializableExtra("trans");
        assertEquals(text(first, R.id.tv_record_name), trans.model.getPatient().getName());
        assertEquals(text(first, R.id.tv_record_subject), trans.model.getSubject());
    }

    @Test
    public void openConsultChatSendsTextPictureVoiceAndAccepts() throws Exception {
        MainActivity main = Jobs.login();
        // The three seeded messages of this consult must be local before opening, and the row
        // check below relies on them.
        waitForChat("pat1001", 3);
        ActivityController<ChattingActivity> open = openChat(main, "最近心慌胸闷，想咨询一下");
        ChattingActivity chat = open.get();
        ListView list = rows(chat, 3);
        // The seeded sequence is a text row, an ECG row, then another text row.
        assertTrue(shown(list).contains("李医生您好，我这两天晚上总是心慌。\nEaseChatRowEcg\n这是我今天早上测的心电图，麻烦您看一下。\n"));
        final TextView timeLeft = (TextView) chat.findViewById(R.id.tv_chat_timeleft);
        Jobs.until(() -> "此次对话尚未开始".equals(timeLeft.getText().toString()));
        View input = chat.findViewById(R.id.inputmenu_chat);
        assertEquals(View.VISIBLE, input.getVisibility());
        // Row count before sending, so the wait below can expect exactly the four new media and
        // text rows.
        int before = list.getAdapter().getCount();

        // text; the first send accepts the consult, and the time left follows: the whole 24 hours when
        // it is fetched within a few milliseconds (the float seconds round up to 86400)
        ((EaseChatPrimaryMenu) ((EaseChatInputMenu) input).chatPrimaryMenu).editText.setText("请把最近一周的血压记录发给我");
        // The send button is found by its label rather than by id.
        tap(input, "发送");
        // Either label passes, so a slower fetch of the remaining time does not fail the test.
        Jobs.until(() -> timeLeft.getText().toString().matches("此次对话还有(23小时59|24小时0)分结束"));

        // a picture from the gallery
        File picture = new File(chat.getFilesDir(), "gallery.png");
        // Only the PNG signature bytes are written, enough for a file to exist at a picture path.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        tap(input, "+");
        tap(input, "图片");
        ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Feeds the file URI back as the gallery's result, which the chat then sends as an image.
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // a picture that its gallery gives without a file path: a toast, nothing sent
        tap(input, "图片");
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Jobs.pictureWithoutPath()));
        assertEquals("找不到图片", ShadowToast.getTextOfLatestToast());

        // a picture from the camera, which writes where it is told
        tap(input, "拍摄");
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent's EXTRA_OUTPUT says where the app expects the photo, so the test
        // writes the file there and returns a null data intent.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // voice, held for two seconds
        tap(input, "语音");
        View speak = withText(input, "按住 说话");
        long down = SystemClock.uptimeMillis();
        speak.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Down and up are 2000 ms apart in event time, which the relay later reports as voice
        // length 2.
        speak.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, 10, 10, 0));

        // Four new rows: text, gallery picture, camera picture and voice; the pathless gallery
        // picture adds none.
        rows(chat, before + 4);
        final String patient = PatientClient.login("pat1001", "chat-pat-1001");
        final String[] sent = new String[1];
        // The lambda keeps its last result in sent[0] so the assertion below sees the same text
        // that satisfied the wait.
        Jobs.until(() -> (sent[0] = PatientClient.sentIn(patient, "C1001")).split("\n").length == 4);
        // Order matters: text first, then the two images, then the voice message with its length.
        assertEquals("doc1001 TXT txt 1 请把最近一周的血压记录发给我\n"
                + "doc1001 IMAGE img 1 file\n"
                + "doc1001 IMAGE img 1 file\n"
                + "doc1001 VOICE audio 1 file 2\n", sent[0]);

        // the history button, the closed consult and back: the patient's next message shows here
        int shownBefore = list.getAdapter().getCount();
        chat.findViewById(R.id.bt_chat_history).performClick();
        // The open chat is paused and stopped as if the user had left it, and is restarted at 733
        // without being rebuilt.
        open.pause().stop();
        RecordHistoryActivity history = Jobs.open(RecordHistoryActivity.class, Jobs.nextStarted(chat));
        final RecyclerView consults = (RecyclerView) history.findViewById(R.id.rv_record_history);
        Jobs.until(() -> consults.findViewHolderForAdapterPosition(1) != null);
        // Position 1 in the history list is taken as the closed consult; the open one is expected
        // before it.
        consults.findViewHolderForAdapterPosition(1).itemView.performClick();
        ActivityController<ChattingActivity> closed = Robolectric.buildActivity(ChattingActivity.class, Jobs.nextStarted(history)).setup();
        rows(closed.get(), 3);
        // The closed chat is fully destroyed before the first chat resumes, so only that one is
        // listening when the patient writes.
        closed.pause().stop().destroy();
        open.restart().resume();
        PatientClient.send(patient, "doc1001", "好的，我今晚整理发给您。");
        // The patient's reply must appear as the last row of the chat that was brought back.
        assertTrue(shown(rows(chat, shownBefore + 1)).endsWith("好的，我今晚整理发给您。\n"));
    }

    @Test
    public void patientMessagesShowInOpenChatElseDotAndNotification() {
        MainActivity main = Jobs.login();
        waitForChat("pat1002", 3);
        ActivityController<ChattingActivity> open = openChat(main, "术后用药咨询");
        ListView list = rows(open.get(), 3);
        int before = list.getAdapter().getCount();

        // two messages in one batch while the chat is open: both show
        String patient = PatientClient.login("pat1002", "chat-pat-1002");
        PatientClient.send(patient, "doc1001", "今天INR是2.5。");
        PatientClient.send(patient, "doc1001", "还需要调整华法林吗？");
        // Both messages sent back to back must arrive, in order, as the last two rows.
        rows(open.get(), before + 2);
        assertTrue(shown(list).endsWith("今天INR是2.5。\n还需要调整华法林吗？\n"));

        // one while the doctor is elsewhere: the consults dot and a notification
        open.pause().stop().destroy();
        final View dot = main.findViewById(R.id.civ_main_chat_unread);
        // The dot must first be hidden so that VISIBLE afterwards can only come from the new
        // message.
        Jobs.until(() -> dot.getVisibility() == View.GONE);
        PatientClient.send(patient, "doc1001", "我明天去医院复查。");
        Jobs.until(() -> dot.getVisibility() == View.VISIBLE);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification is looked up under id 1000, and its content text must be the message
        // just sent.
        Jobs.until(() -> notifications.getNotification(1000) != null
                && "我明天去医院复查。".equals(shadowOf(notifications.getNotification(1000)).getContentText().toString()));

        // its tap: StartActivity, then MainActivity (alive, singleTask), then the chat
        Intent tap = shadowOf(notifications.getNotification(1000).contentIntent).getSavedIntent();
        StartActivity start = Jobs.open(StartActivity.class, tap);
        Intent toMain = Jobs.nextStarted(start);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // MainActivity already exists, so the intent is delivered through onNewIntent by
        // reflection, as a singleTask activity would receive it, instead of creating a second
        // instance.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, toMain));
        ChattingActivity chat = Jobs.open(ChattingActivity.class, Jobs.nextStarted(main));
        assertEquals("王芳", ((TextView) chat.findViewById(R.id.tv_p_report_title)).getText().toString());
        // Two rows from the earlier batch plus this one, so at least before + 3 rows.
        assertTrue(shown(rows(chat, before + 3)).endsWith("我明天去医院复查。\n"));
    }

    @Test
    public void ecgMessageRowShowsThumbnailAndOpensDetail() {
        MainActivity main = Jobs.login();
        waitForChat("pat1001", 3);
        ChattingActivity chat = openChat(main, "最近心慌胸闷，想咨询一下").get();
        ListView list = rows(chat, 3);
        View ecg = null;
        // Stops at the first ECG row; the test expects the seeded consult to hold one.
        for (int i = 0; ecg == null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            ecg = row instanceof EaseChatRowEcg ? row : null;
        }
        final ImageView thumbnail = (ImageView) ecg.findViewById(R.id.image);
        // Waits until the image loader has put a bitmap drawable into the thumbnail.
        Jobs.until(() -> thumbnail.getDrawable() instanceof GlideBitmapDrawable);

        thumbnail.performClick();
        Intent detail = Jobs.nextStarted(chat);
        assertEquals(EcgDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the record id and its URL key as extras.
        assertEquals("E0014", detail.getStringExtra("huid"));
        assertEquals("ecg-e0014", detail.getStringExtra("url"));
        Jobs.open(EcgDetailActivity.class, detail);
    }

    @Test
    public void closedConsultFromPatientCardShowsPastMessagesWithoutInput() {
        MainActivity main = Jobs.login();
        // The patient card is opened directly with its huid extra rather than through the patients
        // tab.
        PatientsDetailActivity card = Jobs.open(PatientsDetailActivity.class,
                new Intent(main, PatientsDetailActivity.class).putExtra("huid", "P1001"));
        card.findViewById(R.id.ll_p_detail_quiz_history).performClick();
        RecordHistoryActivity history = Jobs.open(RecordHistoryActivity.class, Jobs.nextStarted(card));
        assertEquals("张伟", ((TextView) history.findViewById(R.id.tv_ecg_history_title)).getText().toString());
        final RecyclerView consults = (RecyclerView) history.findViewById(R.id.rv_record_history);
        // Exactly two consults must be listed, and row 1 must be laid out before its view holder
        // is used.
        Jobs.until(() -> consults.getAdapter() != null && consults.getAdapter().getItemCount() == 2
                && consults.findViewHolderForAdapterPosition(1) != null);
        View closed = consults.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("复查结果解读", text(closed, R.id.tv_item_pc_lastmessage));
        assertEquals("已完成", text(closed, R.id.tv_item_pc_status));
        assertEquals(View.VISIBLE, closed.findViewById(R.id.ll_item_title_done).getVisibility());

        closed.performClick();
        ChattingActivity chat = Jobs.open(ChattingActivity.class, Jobs.nextStarted(history));
        assertEquals("医生，动态心电图的报告出来了。\n报告显示以窦性心律为主，偶发房早，继续目前治疗即可。\n好的，谢谢医生！\n",
                shown(rows(chat, 3)));
        // A closed consult hides both the input bar and the history button.
        assertEquals(View.GONE, chat.findViewById(R.id.inputmenu_chat).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.bt_chat_history).getVisibility());
        final TextView timeLeft = (TextView) chat.findViewById(R.id.tv_chat_timeleft);
        Jobs.until(() -> "此次对话已结束".equals(timeLeft.getText().toString()));
    }

    @Test
    public void messagesTabShowsNewestPushAndPushOpensItsChat() {
        MainActivity main = Jobs.login();
        main.findViewById(R.id.ll_main_message).performClick();
        final TextView newest = (TextView) main.findViewById(R.id.tv_msg_date);
        // The tab's newest date is filled asynchronously, so a non-empty text marks that the
        // pushes are loaded.
        Jobs.until(() -> newest.getText().length() > 0);

        main.findViewById(R.id.ll_msg_chat).performClick();
        SystemMessageActivity messages = Jobs.open(SystemMessageActivity.class, Jobs.nextStarted(main));
        final ListView list = (ListView) messages.findViewById(R.id.lv_system_message);
        Jobs.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        String previous = newest.getText().toString();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String time = text(list.getAdapter().getView(i, null, list), R.id.msg_date);
            // The first row's date must equal the tab's date, and each later row must not sort
            // after the one before it as text.
            assertTrue(i > 0 ? previous.compareTo(time) >= 0 : previous.equals(time));
            previous = time;
        }

        // a push names its patient's chat: "王芳: ..."
        View first = list.getAdapter().getView(0, null, list);
        String alert = text(first, R.id.msg_alert);
        list.performItemClick(first, 0, 0);
        ChattingActivity chat = Jobs.open(ChattingActivity.class, Jobs.nextStarted(main));
        // The push alert's text before ": " must equal the opened chat's title.
        assertEquals(alert.substring(0, alert.indexOf(": ")), ((TextView) chat.findViewById(R.id.tv_p_report_title)).getText().toString());
    }

    @Test
    public void chatFromNotificationWithoutMainActivityRoutesThroughStartAndMain() {
        Jobs.login();
        // the app's process is gone: no MainActivity, no chat session, no doctor in memory
        UserApplication.mainActivity = null;
        EMClient.getInstance().logout(true);
        GlobalDoctorData.getInstance(null).details = null;
        GlobalDoctorData.getInstance(null).token = null;

        // A notification tap carries only the peer's huid, so StartActivity has to restore the
        // session before the chat can open.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class).putExtra("huid", "pat1002");
        StartActivity start = Jobs.open(StartActivity.class, tap);
        MainActivity main = Jobs.open(MainActivity.class, Jobs.nextStarted(start));
        ChattingActivity chat = Jobs.open(ChattingActivity.class, Jobs.nextStarted(main));
        assertEquals("王芳", ((TextView) chat.findViewById(R.id.tv_p_report_title)).getText().toString());
        // After the restored login the chat SDK must connect again.
        Jobs.until(() -> EMClient.getInstance().isConnected());
    }
}
