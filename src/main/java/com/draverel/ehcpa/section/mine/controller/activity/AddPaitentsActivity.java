/*
 * Shows the add-patients screen by setting its content layout; no views are bound and no data is
 * loaded.
 */
package com.draverel.ehcpa.section.mine.controller.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.draverel.ehcpa.R;

public class AddPaitentsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_paitents);
    }
}
