/*
 * First page of a multi-step registration form, collecting a name, a sex and a birth date. The sex
 * comes from a WheelView that the sex field toggles together with its commit button, and the birth
 * date from a DatePickerDialog whose callback writes the chosen date into its field. Every tap
 * arrives in onClick, which dispatches on the view id. The next button checks that all three
 * fields are filled and, if so, registers this activity with the application and opens
 * AddInfo2Activity; the entered values are then copied into the shared EntryRegDoctorBean.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.WheelView;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.section.entry.model.entity.EntryRegDoctorBean;

import java.util.ArrayList;
import java.util.Calendar;

public class AddInfoActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener, DatePickerDialog.OnDateSetListener {

    @InjectView(R.id.toolbar_addinfo)
    Toolbar toolbarAddinfo;
    @InjectView(R.id.tv_addinfo_title)
    TextView tvAddinfoTitle;
    @InjectView(R.id.et_appinfo_name)
    EditText etAppinfoName;
    @InjectView(R.id.et_appinfo_selectsex)
    EditText etAppinfoSelectsex;
    @InjectView(R.id.wv_sex)
    WheelView wvSex;
    @InjectView(R.id.et_appinfo_selectbirthdate)
    EditText etAppinfoSelectbirthdate;
    @InjectView(R.id.cv_addinfo)
    CardView cvAddinfo;
    @InjectView(R.id.bt_addinfo_next)
    Button btAddinfoNext;
    @InjectView(R.id.rl_addinfo_top)
    RelativeLayout rlAddinfoTop;
    @InjectView(R.id.rl_reg_topbar)
    RelativeLayout rlRegTopbar;
    @InjectView(R.id.rl_topbar_1)
    RelativeLayout rlTopbar1;
    @InjectView(R.id.iv_circle_2)
    RelativeLayout ivCircle2;
    @InjectView(R.id.rl_topbar_2)
    RelativeLayout rlTopbar2;
    @InjectView(R.id.iv_circle_3)
    RelativeLayout ivCircle3;
    @InjectView(R.id.rl_topbar_3)
    RelativeLayout rlTopbar3;
    @InjectView(R.id.iv_circle_4)
    RelativeLayout ivCircle4;
    @InjectView(R.id.rl_topbar_4)
    RelativeLayout rlTopbar4;
    @InjectView(R.id.iv_circle_1)
    RelativeLayout ivCircle1;
    @InjectView(R.id.bt_addinfo_sex_commit)
    Button btAddinfoSexCommit;

    private Boolean select_sex_state = false;
    private Boolean select_depart_state = false;
    private Boolean select_hosp_state = false;
    private ArrayList mSexTypeList;
    /**
     * Registry of pickers and their commit buttons, so showHideWheel can hide every pair except
     * the one being toggled.
     */
    ArrayList<WheelView> wvList = new ArrayList<>();
    ArrayList<Button> btList = new ArrayList<>();
    private Boolean select_univ_state = false;
    private ArrayList<String> mUnivTypeList;
    private ArrayList<String> mHospTypeList;
    private ArrayList<String> mDepartTypeList;
    private boolean topBarState = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The lists are filled only after initView, because the fields stay null until
        // ButterKnife.inject has run.
        wvList.add(wvSex);
        btList.add(btAddinfoSexCommit);
    }

    private void initView() {
        // The layout must be set before inject, which looks the views up in it; every later init
        // step uses the injected fields.
        setContentView(R.layout.activity_add_info);
        ButterKnife.inject(this);
        setEdittextEnable(false);
        initListener();
        initToolbar();
        initFont();
        initWheelview();
    }


    private void setEdittextEnable(boolean state) {
        // A non-focusable field takes no focus and opens no keyboard on tap, so the tap goes
        // straight to onClick and opens the wheel instead of editing.
        etAppinfoSelectsex.setFocusable(state);

    }

    private void initWheelview() {
        // Wheel order matters: updateRegInfo maps the first item to 1 and anything else to 2.
        mSexTypeList = new ArrayList<>();
        mSexTypeList.add("男");
        mSexTypeList.add("女");
        wvSex.setOffset(1);
        wvSex.setItems(mSexTypeList);

        mDepartTypeList = new ArrayList<>();

        mUnivTypeList = new ArrayList<>();

        mHospTypeList = new ArrayList<>();

        Log.e("test", "univ:" + mUnivTypeList.toString());
    }

    private void initFont() {
        tvAddinfoTitle.setTextColor(Color.parseColor("#ffffff"));
        btAddinfoNext.setTextColor(Color.parseColor("#ffffff"));
    }


    private void initToolbar() {
        toolbarAddinfo.setTitle("");
        setSupportActionBar(toolbarAddinfo);
        // getSupportActionBar returns a bar here only because setSupportActionBar ran first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarAddinfo.setNavigationOnClickListener(this);
    }

    private void initListener() {
        etAppinfoSelectbirthdate.setOnFocusChangeListener(this);
        // This replaces the forwarding listener the injector set on the same button; either way
        // the tap ends in onClick.
        btAddinfoNext.setOnClickListener(this);

    }

    /**
     * All three checks trim first, so a field holding only spaces counts as empty and the check
     * returns false.
     */
    public boolean verifyName() {
        boolean isEmpty = TextUtils.isEmpty(etAppinfoName.getText().toString().trim());
        return !isEmpty;
    }

    public boolean verifySex() {
        boolean isEmpty = TextUtils.isEmpty(etAppinfoSelectsex.getText().toString().trim());
        return !isEmpty;
    }

    public boolean verifyBirthDate() {
        boolean isEmpty = TextUtils.isEmpty(etAppinfoSelectbirthdate.getText().toString().trim());
        return !isEmpty;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @OnClick({R.id.et_appinfo_name, R.id.et_appinfo_selectsex, R.id.wv_sex, R.id.bt_addinfo_sex_commit, R.id.et_appinfo_selectbirthdate, R.id.bt_addinfo_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_addinfo_next:
                // updateRegInfo runs after the check whatever its result, copying the current
                // field text into the bean.
                verifyLocal();
                //将数据存入内存中 以便之后信息在填一片页面
                updateRegInfo();
                break;
            case R.id.et_appinfo_selectsex:
                showHideWheel(select_sex_state, wvSex, btAddinfoSexCommit, etAppinfoSelectsex);
                makeBackgroundDark();
                break;
            case R.id.bt_addinfo_sex_commit:
                // Copies the wheel's current item into the sex field, then hides the wheel and its
                // button again.
                etAppinfoSelectsex.setText(wvSex.getSeletedItem());
                select_sex_state = false;
                wvSex.setVisibility(View.GONE);
                btAddinfoSexCommit.setVisibility(View.GONE);
                break;
            case R.id.et_appinfo_selectbirthdate:
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        AlertDialog.THEME_HOLO_LIGHT, this, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // Replaces today's date, which was passed to the constructor, with a fixed preset
                // before the dialog is shown.
                datePickerDialog.updateDate(1970, 1, 1);
                datePickerDialog.show();
                break;
            // toolbar navigation button has no id
            case View.NO_ID:
                onBackPressed();
        }
    }

    private void makeBackgroundDark() {
    }


    /**
     * Hides every other registered wheel and button, then shows the given pair when state is false
     * and hides it otherwise. The keyboard calls end with hideSoftInputFromWindow on the field's
     * window, so the soft keyboard is closed while the picker is on screen.
     */
    private void showHideWheel(Boolean state, WheelView wheelview, Button button, EditText editText) {
        for (Button bt : btList) {
            if (bt != button) {
                bt.setVisibility(View.GONE);
            }
        }
        for (WheelView wv : wvList) {
            if (wv != wheelview) {
                wv.setVisibility(View.GONE);
            }
        }
        if (!state) {
            state = true;
            wheelview.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
        } else {
            state = false;
            wheelview.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    private void showHideDepartWheel(Boolean state, WheelView wheelview, Button button, EditText editText) {
        for (Button bt : btList) {
            if (bt != button) {
                bt.setVisibility(View.GONE);
            }
        }
        for (WheelView wv : wvList) {
            if (wv != wheelview) {
                wv.setVisibility(View.GONE);
            }
        }

        if (!state) {
            state = true;
            wheelview.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
        } else {
            state = false;
            wheelview.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
        }
        if (editText.getId() == R.id.et_appinfo_school) {
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    private void verifyLocal() {
        // When all three checks pass, the activity joins UserApplication's mark list before
        // AddInfo2Activity starts; otherwise only a centered toast is shown.
        if (verifyBirthDate() == true && verifyName() == true && verifySex() == true) {
            UserApplication.getMarkActivityList().add(this);
            Intent intent1 = new Intent(AddInfoActivity.this, AddInfo2Activity.class);
            startActivity(intent1);
        } else {
            AlertDialogUtils.showCenterToast(AddInfoActivity.this, "请填写完整信息");
        }
    }


    /**
     * 将填写的姓名、性别和生日保存到注册对象中
     */
    private void updateRegInfo() {
        EntryRegDoctorBean.getInstance().setLast_name(etAppinfoName.getText().toString().trim());
        String sexString = etAppinfoSelectsex.getText().toString().trim();
        int sex;
        // An empty or unmatched field also falls to the else branch, so "" is stored as 2.
        if (TextUtils.equals(sexString, "男")) {
            sex = 1;
        } else sex = 2;
        EntryRegDoctorBean.getInstance().setSex(sex);
        // The birthday is stored as the text onDateSet wrote, for example "1990-5-7".
        EntryRegDoctorBean.getInstance().setBirthday(etAppinfoSelectbirthdate.getText().toString().trim());
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                           int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1, and nothing is zero-padded: year 1990, month 4,
        // day 7 gives "1990-5-7".
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        etAppinfoSelectbirthdate.setText(date);
    }


}
