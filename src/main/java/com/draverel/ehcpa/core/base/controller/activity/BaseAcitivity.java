/*
 * Lazily opens one private preferences file named "config" and hands it to subclasses through
 * getConfig().
 */
package com.draverel.ehcpa.core.base.controller.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

public class BaseAcitivity extends AppCompatActivity {

    SharedPreferences preferences;

    public SharedPreferences getConfig() {
        // Opened on the first call and kept in the field, so later calls return the same object.
        if (preferences == null) {
            preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
