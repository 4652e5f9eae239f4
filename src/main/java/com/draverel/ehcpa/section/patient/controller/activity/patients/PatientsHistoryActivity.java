/*
 * Shows a consultation-history screen. onCreate runs preExcute, which inflates the layout, binds
 * views with ButterKnife, installs the toolbar as the action bar and gives the list an adapter
 * over an empty list. postExcute and initListener do nothing yet, and the options menu comes from
 * menu_p_detail.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.section.patient.controller.adapter.patients.PatientsHistoryAdapter;

import java.util.ArrayList;

public class PatientsHistoryActivity extends AppCompatActivity {

    @InjectView(R.id.lv_p_history)
    ListView lvPHistory;
    @InjectView(R.id.toolbar_tv_p_history)
    Toolbar toolbarTvPHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preExcute();
        postExcute();
    }

    private void preExcute() {
        initView();
        initListener();
        initToolbar();
    }

    private void postExcute() {

    }

    private void initListener() {

    }

    /**
     * 初始化控件
     */
    private void initView() {
        // setContentView and ButterKnife.inject must run before any use of lvPHistory or
        // toolbarTvPHistory, because both fields stay null until then.
        setContentView(R.layout.activity_patients_history);
        ButterKnife.inject(this);
        //顶部toolbar
        initToolbar();
        //初始化listview
        initListview();
    }

    private void initToolbar() {
        setSupportActionBar(toolbarTvPHistory);
        toolbarTvPHistory.setTitle("咨询历史");
    }

    private void initListview() {
        // The list starts empty, and nothing else in this class gives the adapter data.
        lvPHistory.setAdapter(new PatientsHistoryAdapter(new ArrayList<>()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_p_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
