/*
 * Shows a screen whose toolbar works as a back button. onCreate inflates the layout and binds the
 * view fields, then colours the title text and sets up the toolbar.
 */
package com.draverel.ehcpa.section.message.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;

public class AdvActivity extends AppCompatActivity {


    @InjectView(R.id.toolbar_addinfo)
    Toolbar toolbarAddinfo;
    @InjectView(R.id.tv_addinfo_title)
    TextView tvAddinfoTitle;
    @InjectView(R.id.rl_addinfo_top)
    RelativeLayout rlAddinfoTop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_adv);

        // Must follow setContentView, since the views are looked up in the inflated layout;
        // initView then uses the bound fields.
        ButterKnife.inject(this);
        initView();

    }

    private void initView() {
        initFont();
        initToolbar();
    }

    private void initToolbar() {
        toolbarAddinfo.setTitle("");
        setSupportActionBar(toolbarAddinfo);
        // getSupportActionBar returns this toolbar only after the setSupportActionBar call above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarAddinfo.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the up arrow behaves like the system back key.
                onBackPressed();
            }
        });
    }

    private void initFont() {
        tvAddinfoTitle.setTextColor(Color.WHITE);
    }

}
