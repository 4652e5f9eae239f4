/*
 * Handles JPush broadcasts. Every intent has its extras logged and, when the static main activity
 * reference is set, shows that activity's unread-message icon. When the action is a notification
 * being opened, the JSON extra is parsed into a JPushContentModel. A non-empty chat name is then
 * passed as the "huid" extra to StartActivity, and the message fragment at factory index 2 is
 * asked to reload its data. Any other action stops after the logging and icon update.
 */
package com.draverel.ehcpa.core.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.utils.StartActivityUtils;
import com.draverel.ehcpa.section.entry.controller.activity.StartActivity;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;
import com.draverel.ehcpa.section.main.controller.fragment.FragmentFactory;
import com.draverel.ehcpa.section.message.controller.fragment.MessageFragment;
import com.google.gson.Gson;

public class MyRecvier extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // Bundle.getString returns null for values that are not strings, so non-string extras are
        // logged as null.
        for (String key : bundle.keySet()) {
            Log.i("test", "Key=" + key + ", content=" + bundle.getString(key));
        }

        String content = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        Log.e("test", "content:" + content);

        // The static reference may be null, so the icon update is skipped rather than failing the
        // whole broadcast.
        MainActivity main = UserApplication.mainActivity;
        if (main != null) {
            main.showMessageUnReadIcon();
        }
        Log.e("test", "action:" + intent.getAction() + intent.getExtras());
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent startIntent = new Intent();
            startIntent.setClass(context, StartActivity.class);
            Gson gson = new Gson();
            // Gson returns null for a null or empty string, which the following check covers along
            // with an empty chat name.
            JPushContentModel jPushContentModel = gson.fromJson(content, JPushContentModel.class);
            if (jPushContentModel != null && !TextUtils.isEmpty(jPushContentModel.getChat_name())) {
                String huid = jPushContentModel.getChat_name();
                Log.e("test", "jp chatname:" + huid);
                startIntent.putExtra("huid", huid);
                // The start only happens when a chat name exists; the fragment refresh below runs
                // in both cases.
                StartActivityUtils.start(context, startIntent);
            }
            // The cast assumes factory index 2 holds a MessageFragment; a null result simply skips
            // the reload.
            MessageFragment fragment = (MessageFragment) FragmentFactory.getFragment(2);
            if (fragment != null) {
                fragment.initData();
            }
        }
    }
}
