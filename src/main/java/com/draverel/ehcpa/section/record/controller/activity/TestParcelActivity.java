/*
 * Waits 1.5 seconds on a background thread, then on the UI thread reads the string stored under
 * key test in the private preferences file test. It parses that string as a JSON array, turns each
 * element into an EMMessage with Gson and logs how many were parsed.
 */
package com.draverel.ehcpa.section.record.controller.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.draverel.ehcpa.R;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class TestParcelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_parcel);
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1500);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences sharedPreferences = getSharedPreferences("test", MODE_PRIVATE);
                        String json = sharedPreferences.getString("test", "");
                        Log.e("test","json:" + json);
                        ArrayList<EMMessage> msgs = new ArrayList<EMMessage>();
                        JSONArray array = null;
                        try {
                            // Text that is not a JSON array, or an element that cannot be read,
                            // ends in the catch; messages parsed before that point stay in msgs
                            // and are counted.
                            array = new JSONArray(json);
                            for (int i = 0; i < array.length(); i++) {
                                EMMessage emMessage = new Gson().fromJson(array.getString(i), EMMessage.class);
                                msgs.add(emMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.e("test","em list size:" + msgs.size());
                    }
                });
            }
        }).start();
    }
}
