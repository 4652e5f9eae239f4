/*
 * Exercises the me tab and the screens reached from it against the test server. Clicks are driven
 * as a user would make them, and both the UI and the server's account are checked afterwards.
 * Tests that change an account first call freshDoctor, which registers and fills in a doctor
 * directly through the HTTP API with OkHttp, and then log in as that doctor through the app. The
 * helpers at the end open the me tab, open an introduction editor by the class its row starts,
 * read texts and dialogs, and send JSON requests with an optional bearer Authorization header.
 */
package com.draverel.ehcpa.section.mine.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.draverel.ehcpa.Jobs;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.ServerProcess;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.section.entry.controller.activity.LoginActivity;
import com.draverel.ehcpa.section.entry.controller.activity.StartActivity;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;
import com.draverel.ehcpa.section.main.controller.fragment.FragmentFactory;
import com.draverel.ehcpa.section.mine.controller.activity.AboutUsActivity;
import com.draverel.ehcpa.section.mine.controller.activity.AgreementActivity;
import com.draverel.ehcpa.section.mine.controller.activity.DesIntroduceActivity;
import com.draverel.ehcpa.section.mine.controller.activity.MedicalIntroduceActivity;
import com.draverel.ehcpa.section.mine.controller.activity.MyActivity;
import com.draverel.ehcpa.section.mine.controller.activity.MyInfoActivity;
import com.draverel.ehcpa.section.mine.controller.activity.MySettingActivity;
import com.draverel.ehcpa.section.mine.controller.activity.PatientBlackListActivity;
import com.draverel.ehcpa.section.mine.controller.activity.SelfIntroduceActivity;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientSettingActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The me tab, the profile, the introductions, the settings and the blacklist, each
 * reached from the login as a user reaches it. Jobs that change the account use a doctor
 * registered for the test.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobTest {
    /**
     * Every doctor freshDoctor registers gets this password, so the tests log in with it.
     */
    private static final String PASSWORD = "secret66";
    /**
     * Content type of every body sent by post and by the PATCH in freshDoctor.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @Rule
    public final Jobs.Screens screens = new Jobs.Screens();

    /** The seed doctor: title 2 (副主任医生), hospital 1, department 1. */
    @Test
    public void meTabShowsTheAccount() {
        // The seed doctor is logged in through Jobs.login without arguments, and each asserted
        // text is read from the me tab's fragment view.
        View me = meTab(Jobs.login());
        assertEquals("李明", text(me, R.id.tv_aboutme_doc_name));
        assertEquals("副主任医生", text(me, R.id.tv_aboutme_title));
        assertEquals("北京市第一示范医院", text(me, R.id.tv_aboutme_doc_hosp));
        assertEquals("心血管内科", text(me, R.id.tv_aboutme_doc_depart));
    }

    /** A picture picked in the gallery is uploaded and becomes the avatar on the profile and the me tab. */
    @Test
    public void profileTakesANewAvatar() throws IOException {
        String phone = freshDoctor("周安", 1);
        MainActivity main = Jobs.login(phone, PASSWORD);
        View me = meTab(main);
        me.findViewById(R.id.rl_my_icon).performClick();
        final MyActivity my = Jobs.open(MyActivity.class, Jobs.nextStarted(main));
        assertEquals("周安", text(my.getWindow().getDecorView(), R.id.tv_my_name));
        assertEquals(phone, text(my.getWindow().getDecorView(), R.id.tv_my_phone));

        my.findViewById(R.id.rl_my_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_photoButton).performClick();
        Intent pick = shadowOf(my).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // a gallery that gives no file path is told of; the next pick is a file
        shadowOf(my).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Jobs.pictureWithoutPath()));
        assertEquals("找不到图片", Jobs.toastText());
        my.findViewById(R.id.rl_my_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_photoButton).performClick();
        pick = shadowOf(my).getNextStartedActivityForResult().intent;
        File picture = new File(my.getCacheDir(), "picked.png");
        // A real 64×48 PNG in the cache folder gives the upload a decodable file.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(my).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        final ImageView profileIcon = (ImageView) my.findViewById(R.id.iv_patient_icon);
        final ImageView meIcon = (ImageView) me.findViewById(R.id.iv_aboutme_doc_icon);
        // Both the profile icon and the me tab icon must end up loaded by Glide, and the server's
        // full account must then hold 1 in its image field.
        Jobs.until(() -> profileIcon.getDrawable() instanceof GlideDrawable && meIcon.getDrawable() instanceof GlideDrawable);
        assertEquals(1, account(GlobalDoctorData.getInstance(my).token).get("image").getAsInt());
    }

    /** My info shows the account; each introduction is saved, shown again and kept after the next login. */
    @Test
    public void introductionsAreSaved() {
        // Title 0 is read back below as the roles text, and the fixed profile freshDoctor stores
        // supplies the other fields.
        String phone = freshDoctor("吴宁", 0);
        MainActivity main = Jobs.login(phone, PASSWORD);
        meTab(main).findViewById(R.id.rl_aboutme_myinfo).performClick();
        MyInfoActivity info = Jobs.open(MyInfoActivity.class, Jobs.nextStarted(main));
        View root = info.getWindow().getDecorView();
        assertEquals("吴宁", text(root, R.id.tv_myinfo_name));
        // freshDoctor stored sex 2, hosp 7 and dept 3 as numbers, and My info must show them as
        // the texts asserted here.
        assertEquals("女", text(root, R.id.tv_myinfo_sex));
        assertEquals("1985-02-03", text(root, R.id.tv_myinfo_birthdate));
        assertEquals("上海市胸科示范医院", text(root, R.id.tv_myinfo_hosp));
        assertEquals("急诊科", text(root, R.id.tv_myinfo_dept));
        assertEquals("住院医生", text(root, R.id.tv_myinfo_roles));

        // Each row opens a different introduction editor. The texts are typed with surrounding
        // spaces and must come back trimmed, so "  X " reads back as "X".
        int[] rows = {R.id.rl_myinfo_brief, R.id.rl_myinfo_edu, R.id.rl_myinfo_des};
        String[] texts = {"急诊科住院医生", "东海医学院硕士", "擅长胸痛的急诊处理"};
        for (int i = 0; i < rows.length; i++) {
            Activity editor = editor(info, rows[i]);
            ((EditText) editor.findViewById(R.id.et_self_introduce)).setText("  " + texts[i] + " ");
            editor.findViewById(R.id.bt_p_edittag_save).performClick();
            // Saving finishes the editor, and the loop waits for that before it reopens the same
            // row.
            Jobs.until(editor::isFinishing);
            assertEquals(texts[i], editorText(editor(info, rows[i])));
        }

        // A second login through the app must show the same three texts in the reopened editors.
        MainActivity again = Jobs.login(phone, PASSWORD);
        meTab(again).findViewById(R.id.rl_aboutme_myinfo).performClick();
        info = Jobs.open(MyInfoActivity.class, Jobs.nextStarted(again));
        for (int i = 0; i < rows.length; i++) {
            assertEquals(texts[i], editorText(editor(info, rows[i])));
        }
    }

    /** Cache size and clearing, about us, the agreement, and the logout that a restart remembers. */
    @Test
    public void settingsClearCacheShowPagesAndLogOut() throws Exception {
        // Glide and its disk cache stay set up across the tests of this JVM, on the cache folder of
        // an earlier test's application; an app process has one application, so they start anew.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // DiskLruCacheWrapper keeps its instance in the static field "wrapper". Setting it to null
        // makes the next Glide use build a new cache on this test's folder.
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        diskCache.set(null, null);
        String phone = freshDoctor("郑远", 3);
        MainActivity main = Jobs.login(phone, PASSWORD);
        Context app = RuntimeEnvironment.getApplication();
        File cache = Glide.getPhotoCacheDir(app);
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached-picture"))) {
            // 2 << 20 bytes is 2,097,152 bytes (2 MiB), which the settings screen must show as
            // "2.00MB".
            out.write(new byte[2 << 20]);
        }
        meTab(main).findViewById(R.id.rl_aboutme_my_setting).performClick();
        MySettingActivity settings = Jobs.open(MySettingActivity.class, Jobs.nextStarted(main));
        final TextView size = (TextView) settings.findViewById(R.id.tv_mysetting_cachesize);
        assertEquals("2.00MB", size.getText().toString());
        settings.findViewById(R.id.ll_p_detail_comment).performClick();
        // The positive button of the confirm dialog clears the cache. The label and the folder
        // size are polled because the clearing completes after the click returns.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.until(() -> size.getText().toString().equals("0.0Byte") && MySettingActivity.getFolderSize(cache) == 0);

        settings.findViewById(R.id.ll_p_detail_quiz_history).performClick();
        AboutUsActivity about = Jobs.open(AboutUsActivity.class, Jobs.nextStarted(settings));
        assertEquals("关于我们", text(about.getWindow().getDecorView(), R.id.tv_ecg_patient_detail));
        settings.findViewById(R.id.ll_mysetting_agreement).performClick();
        AgreementActivity agreement = Jobs.open(AgreementActivity.class, Jobs.nextStarted(settings));
        // The agreement WebView's last URL is fetched directly, without a token, to check that the
        // page is served.
        String page = shadowOf((android.webkit.WebView) agreement.findViewById(R.id.wv_aggrement)).getLastLoadedUrl();
        assertTrue(get(page, null).contains("医生用户服务协议"));
        // one slash before the path, for servers that do not merge them
        assertFalse(page.contains("//agreements"));

        // The token is kept from before the logout so the test can later check that the server
        // refuses it.
        final String token = GlobalDoctorData.getInstance(app).token;
        Jobs.until(() -> EMClient.getInstance().isLoggedInBefore());
        // The logout confirm uses the negative button. It must start LoginActivity, finish both
        // settings and main, and log out of the chat SDK.
        settings.findViewById(R.id.bt_mysetting_exit).performClick();
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), Jobs.nextStarted(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing() && main.isFinishing());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        // After logout the old token must make the account endpoint answer with text containing
        // 4010, and a fresh StartActivity must go straight to login.
        Jobs.until(() -> get("http://api.vendor.example/account/", token).contains("4010"));
        StartActivity restart = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), Jobs.nextStarted(restart).getComponent().getClassName());
    }

    /** A patient blacklisted in the patient settings is listed by the blacklist, beside the letter index. */
    @Test
    public void blacklistShowsBlacklistedPatients() {
        MainActivity main = Jobs.login(freshDoctor("冯川", 2), PASSWORD);
        // Patient settings are opened directly with a seed patient's huid. Checking the box and
        // confirming blacklists that patient, and the screen finishes afterwards.
        PatientSettingActivity patientSettings = Jobs.open(PatientSettingActivity.class, new Intent().putExtra("huid", "P1003"));
        patientSettings.findViewById(R.id.cb_p_setting).performClick();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.until(patientSettings::isFinishing);

        meTab(main).findViewById(R.id.rl_aboutme_blacklist).performClick();
        PatientBlackListActivity black = Jobs.open(PatientBlackListActivity.class, Jobs.nextStarted(main));
        final ListView list = (ListView) black.findViewById(R.id.lv_blacklist);
        // The wait is for exactly one row, the patient just blacklisted; the letter index view
        // must be visible beside it.
        Jobs.until(() -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals("刘洋", text(list.getChildAt(0), R.id.tv_item_patient_contracts_name));
        assertEquals(View.VISIBLE, black.findViewById(R.id.qib_p_contract).getVisibility());
    }

    /**
     * Switches to the me tab and returns the view of FragmentFactory's index 3 fragment, the me
     * tab the main pager shows.
     */
    private static View meTab(MainActivity main) {
        main.findViewById(R.id.ll_main_aboutme).performClick();
        return FragmentFactory.getFragment(3).getView();
    }

    /**
     * Clicks a row of My info and maps the started intent's class name to one of the three editor
     * classes before opening it. Any name other than the first two is opened as
     * DesIntroduceActivity.
     */
    private static Activity editor(MyInfoActivity info, int row) {
        info.findViewById(row).performClick();
        Intent next = Jobs.nextStarted(info);
        String name = next.getComponent().getClassName();
        Class<? extends Activity> type = name.equals(SelfIntroduceActivity.class.getName()) ? SelfIntroduceActivity.class
                : name.equals(MedicalIntroduceActivity.class.getName()) ? MedicalIntroduceActivity.class : DesIntroduceActivity.class;
        return Jobs.open(type, next);
    }

    private static String editorText(Activity editor) {
        return ((EditText) editor.findViewById(R.id.et_self_introduce)).getText().toString();
    }

    /**
     * The last dialog shown must be a support AlertDialog so that its buttons can be clicked by
     * index.
     */
    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Registers a doctor through the server's API as the app's registration does (captcha, register,
     * then the profile: a woman born 1985-02-03 of 上海市胸科示范医院, 急诊科) and returns the phone.
     */
    private static String freshDoctor(String name, int title) {
        ServerProcess.start();
        // The phone is 137 followed by eight digits of the nanosecond clock in microseconds modulo
        // 10^8. For example, 123456789012 µs gives 56789012 and the phone 13756789012, so calls
        // made a moment apart get different numbers.
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        // Follows the app's registration order: request a captcha, register with the captcha the
        // server logged, take a token by password, then PATCH the profile with that token.
        post("http://api.vendor.example/captcha/", "{\"phone\":\"" + phone + "\"}", null);
        post("http://api.vendor.example/account/register/", "{\"client_id\":\"doctor\",\"phone\":\"" + phone + "\",\"password\":\""
                + PASSWORD + "\",\"captcha\":\"" + ServerProcess.lastCaptcha(phone) + "\"}", null);
        String token = new JsonParser().parse(post("http://api.vendor.example/token/", "{\"client_id\":\"doctor\",\"phone\":\""
                + phone + "\",\"password\":\"" + PASSWORD + "\"}", null)).getAsJsonObject().get("access_token").getAsString();
        // The PATCH sets the fields the other tests read back: the given name and title, sex 2,
        // the birthday, hosp 7 and dept 3.
        send(new Request.Builder().url("http://api.vendor.example/account/").patch(RequestBody.create(JSON, "{\"name\":\"" + name
                + "\",\"sex\":2,\"birthday\":\"1985-02-03\",\"title\":" + title + ",\"hosp\":7,\"dept\":3}")), "bearer " + token);
        return phone;
    }

    /**
     * Reads the account with style=full; the avatar test reads its image field.
     */
    private static JsonObject account(String token) {
        return new JsonParser().parse(get("http://api.vendor.example/account/?style=full", token)).getAsJsonObject();
    }

    private static String post(String url, String json, String token) {
        return send(new Request.Builder().url(url).post(RequestBody.create(JSON, json)), token);
    }

    private static String get(String url, String token) {
        // A null token sends no Authorization header; any other token is sent with "bearer " in
        // front.
        return send(new Request.Builder().url(url), token == null ? null : "bearer " + token);
    }

    private static String send(Request.Builder request, String authorization) {
        if (authorization != null) {
            request.header("Authorization", authorization);
        }
        // Each call builds a new OkHttpClient and runs synchronously, and try-with-resources
        // closes the response. The body is returned whatever the status code, so callers check its
        // content. An IOException becomes an AssertionError so the calling test fails with the
        // cause.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
