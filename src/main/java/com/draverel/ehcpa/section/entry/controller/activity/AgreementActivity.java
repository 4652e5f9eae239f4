/*
 * Shows the agreement layout under a toolbar whose navigation button goes back. onCreate sets the
 * layout, injects the views and only then configures the toolbar, since initToolbar uses the
 * injected fields; the title is blanked so that only the white tvPContract text labels the bar.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;

public class AgreementActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar_p_contract)
    Toolbar toolbarPContract;
    @InjectView(R.id.tv_p_contract)
    TextView tvPContract;
    @InjectView(R.id.tv_p_right)
    TextView tvPRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.inject(this);
        initToolbar();
    }

    private void initToolbar() {
        toolbarPContract.setTitle("");
        setSupportActionBar(toolbarPContract);
        // setSupportActionBar has to come first, or getSupportActionBar would have no bar to
        // return here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvPContract.setTextColor(Color.parseColor("#ffffff"));


        // The toolbar's back arrow behaves like the system back key.
        toolbarPContract.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
