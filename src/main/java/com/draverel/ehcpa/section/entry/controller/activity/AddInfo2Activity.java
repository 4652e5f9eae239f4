/*
 * Lets the user fill three read-only fields by choosing hospital, department and university names
 * from scrolling wheels, each filled from a list held by UserApplication. The fields are made
 * non-focusable, so a tap reaches onClick. onClick shows that field's wheel with its confirm
 * button, hides the other two and keeps the keyboard down. Each confirm button copies the wheel's
 * selection into its field. The next button requires location and school to be non-blank before
 * registering this activity in the shared mark list and starting AddInfo1Activity.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.WheelView;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;

import java.util.ArrayList;

public class AddInfo2Activity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener {

    @InjectView(R.id.toolbar_addinfo)
    Toolbar toolbarAddinfo;
    @InjectView(R.id.tv_addinfo_title)
    TextView tvAddinfoTitle;
    @InjectView(R.id.iv_addinfo_topBar)
    ImageView ivAddinfoTopBar;
    @InjectView(R.id.et_appinfo_location)
    EditText etAppinfoLocation;
    @InjectView(R.id.wv_addinfo_hosp)
    WheelView wvAddinfoHosp;
    @InjectView(R.id.bt_addinfo_hosp)
    Button btAddinfoHosp;
    @InjectView(R.id.et_appinfo_apartment)
    EditText etAppinfoApartment;
    @InjectView(R.id.wv_addinfo_depart)
    WheelView wvAddinfoDepart;
    @InjectView(R.id.bt_addinfo_depart)
    Button btAddinfoDepart;
    @InjectView(R.id.et_appinfo_school)
    EditText etAppinfoSchool;
    @InjectView(R.id.wv_addinfo_univ)
    WheelView wvAddinfoUniv;
    @InjectView(R.id.bt_addinfo_univ)
    Button btAddinfoUniv;
    @InjectView(R.id.bt_addinfo_next)
    Button btAddinfoNext;

    /**
     * Per-wheel open flags that onClick passes by value into showHideDepartWheel. The confirm
     * branches reset them to false.
     */
    private Boolean select_sex_state = false;
    private Boolean select_depart_state = false;
    private Boolean select_hosp_state = false;
    /**
     * Filled in onCreate after injection. The show/hide methods walk both lists comparing by
     * identity, hiding every wheel and button except the pair passed in, so the order of entries
     * does not matter.
     */
    ArrayList<WheelView> wvList = new ArrayList<WheelView>();
    ArrayList<Button> btList = new ArrayList<Button>();
    private Boolean select_univ_state = false;

    private ArrayList mSexTypeList;
    private ArrayList<String> mDepartTypeList;
    private ArrayList<String> mHospTypeList;
    private ArrayList<String> mUnivTypeList;
    private boolean topBarState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run before the lists are filled, because the view fields stay null until
        // ButterKnife.inject assigns them.
        initView();
        wvList.add(wvAddinfoDepart);
        wvList.add(wvAddinfoHosp);
        wvList.add(wvAddinfoUniv);
        btList.add(btAddinfoHosp);
        btList.add(btAddinfoDepart);
        btList.add(btAddinfoUniv);
    }

    /**
     * 加载布局文件
     */
    private void initView() {
        // The layout must be set before inject, which looks up every annotated view in it. All
        // later init steps dereference injected fields.
        setContentView(R.layout.activity_add_info2);
        ButterKnife.inject(this);
        // With focus disabled, a tap never puts a cursor in these fields and goes to onClick
        // instead, so they can only be filled from a wheel.
        setEdittextEnable(false);
        initListener();
        initToolbar();
        initFont();
        initWheelview();
    }

    private void setEdittextEnable(boolean flag) {
        etAppinfoApartment.setFocusable(flag);
        etAppinfoLocation.setFocusable(flag);
        etAppinfoSchool.setFocusable(flag);
    }

    private void initWheelview() {
        // Fresh string lists receive the names of the shared entries. An empty shared list leaves
        // its wheel with no items.
        mDepartTypeList = new ArrayList<String>();
        mUnivTypeList = new ArrayList<String>();
        mHospTypeList = new ArrayList<String>();
        // The names of the assets lists that AddInfoInitActivity loaded
        for (int i = 0; i < UserApplication.hospList.size(); i++) {
            mHospTypeList.add(UserApplication.hospList.get(i).getName());
        }
        for (int i = 0; i < UserApplication.deptList.size(); i++) {
            mDepartTypeList.add(UserApplication.deptList.get(i).getName());
        }
        for (int i = 0; i < UserApplication.univList.size(); i++) {
            mUnivTypeList.add(UserApplication.univList.get(i).getName());
        }
        // All three wheels get the same offset of 1 before their items are set.
        wvAddinfoHosp.setOffset(1);
        wvAddinfoHosp.setItems(mHospTypeList);
        wvAddinfoDepart.setOffset(1);
        wvAddinfoDepart.setItems(mDepartTypeList);
        Log.e("test","univ:"+mUnivTypeList.toString());
        wvAddinfoUniv.setOffset(1);
        wvAddinfoUniv.setItems(mUnivTypeList);
    }

    private void initFont() {
        tvAddinfoTitle.setTextColor(Color.parseColor("#ffffff"));
        btAddinfoNext.setTextColor(Color.parseColor("#ffffff"));
    }

    private void initToolbar() {
        toolbarAddinfo.setTitle("");
        // The empty title is set before setSupportActionBar takes over the toolbar. The up arrow
        // enabled next is routed to this activity's onClick.
        setSupportActionBar(toolbarAddinfo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarAddinfo.setNavigationOnClickListener(this);
    }

    /**
     * 设置点击事件
     */
    private void initListener() {
        // One listener serves all seven views, and onClick tells them apart by id.
        btAddinfoNext.setOnClickListener(this);
        etAppinfoLocation.setOnClickListener(this);
        btAddinfoDepart.setOnClickListener(this);
        btAddinfoHosp.setOnClickListener(this);
        btAddinfoUniv.setOnClickListener(this);
        etAppinfoSchool.setOnClickListener(this);
        etAppinfoApartment.setOnClickListener(this);
    }

    /**
     * 验证地址是否已填写
     */
    public boolean verifyLocation() {
        // The text is trimmed first, so a field holding only spaces counts as empty. For example,
        // "  " becomes "" and the method returns false.
        String location = etAppinfoLocation.getText().toString().trim();
        boolean isEmptyFlag = TextUtils.isEmpty(location);
        return !isEmptyFlag;
    }

    /**
     * 验证大学是否已填写
     */
    public boolean verifySchool() {
        // Applies the same trimmed-empty rule as verifyLocation to the school field.
        String school = etAppinfoSchool.getText().toString().trim();
        boolean isEmptyFlag = TextUtils.isEmpty(school);
        return !isEmptyFlag;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_addinfo_next:
                verifyLocal();
                break;
            case R.id.et_appinfo_location:
                // A tap on a field opens or closes its wheel. The bt_ case after it is that
                // wheel's confirm button.
                showHideDepartWheel(select_hosp_state, wvAddinfoHosp, btAddinfoHosp, etAppinfoLocation);
                break;
            case R.id.bt_addinfo_hosp:
                // Confirming copies the wheel's current item into the field, clears the open flag,
                // and hides the wheel and its button together.
                etAppinfoLocation.setText(wvAddinfoHosp.getSeletedItem());
                select_hosp_state= false;
                wvAddinfoHosp.setVisibility(View.GONE);
                btAddinfoHosp.setVisibility(View.GONE);
                break;
            case R.id.et_appinfo_apartment:
                showHideDepartWheel(select_depart_state, wvAddinfoDepart, btAddinfoDepart, etAppinfoApartment);
                break;
            case R.id.bt_addinfo_depart:
                etAppinfoApartment.setText(wvAddinfoDepart.getSeletedItem());
                select_depart_state = false;
                wvAddinfoDepart.setVisibility(View.GONE);
                btAddinfoDepart.setVisibility(View.GONE);
                break;
            case R.id.et_appinfo_school:
                showHideDepartWheel(select_univ_state, wvAddinfoUniv, btAddinfoUniv, etAppinfoSchool);
                break;
            case R.id.bt_addinfo_univ:
                etAppinfoSchool.setText(wvAddinfoUniv.getSeletedItem());
                select_univ_state = false;
                wvAddinfoUniv.setVisibility(View.GONE);
                btAddinfoUniv.setVisibility(View.GONE);
                // Only the university confirm shows the top image again; showHideDepartWheel hides
                // it on every tap on the school field.
                if(ivAddinfoTopBar.getVisibility()==View.GONE){
                    ivAddinfoTopBar.setVisibility(View.VISIBLE);
                }
                break;
            // A view with no id, such as the toolbar's navigation button wired in initToolbar, is
            // handled as a back press.
            case View.NO_ID:
                onBackPressed();
                break;
        }
    }

    /**
     * Works like showHideDepartWheel, except that it never changes the top image.
     */
    private void showHideWheel(Boolean state, WheelView wv, Button bt, EditText et) {
        for (Button tempBt : btList) {
            if (tempBt != bt) {
                tempBt.setVisibility(View.GONE);
            }
        }
        for (WheelView tempWv : wvList) {
            if (tempWv != wv) {
                tempWv.setVisibility(View.GONE);
            }
        }
        if (!state) {
            state = true;
            wv.setVisibility(View.VISIBLE);
            bt.setVisibility(View.VISIBLE);

        } else {
            state = false;
            wv.setVisibility(View.GONE);
            bt.setVisibility(View.GONE);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * First hides every other wheel and confirm button, so at most one pair is visible at a time.
     * Then it shows the given pair when state is false and hides it otherwise.
     */
    private void showHideDepartWheel(Boolean state, WheelView wv, Button bt, EditText et) {
        for (Button tempBt : btList) {
            if (tempBt != bt) {
                tempBt.setVisibility(View.GONE);
            }
        }
        for (WheelView tempWv : wvList) {
            if (tempWv != wv) {
                tempWv.setVisibility(View.GONE);
            }
        }
        if (!state) {
            state = true;
            wv.setVisibility(View.VISIBLE);
            bt.setVisibility(View.VISIBLE);
        } else {
            state = false;
            wv.setVisibility(View.GONE);
            bt.setVisibility(View.GONE);
        }
        // This check runs in both branches, so the top image is hidden whether the school wheel
        // opens or closes.
        if (et.getId() == R.id.et_appinfo_school) {
            ivAddinfoTopBar.setVisibility(View.GONE);
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is requested and then at once hidden with the field's window token, so it
        // is closed after every toggle.
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * 按下下一步时候验证信息是否完整
     */
    private void verifyLocal() {
        // Only location and school are checked; the department field is not. For example, location
        // "A" with school "" shows the toast and stays on this screen.
        Boolean location = verifyLocation();
        Boolean school = verifySchool();
        if (location && school) {
            // This activity is added to the shared mark list before the next screen starts.
            UserApplication.getMarkActivityList().add(this);
            startActivity(new Intent(this, AddInfo1Activity.class));
        } else {
            // Any blank required field keeps the user here with a centered toast.
            AlertDialogUtils.showCenterToast(this, "请填写完整信息");
        }
    }
}
