/*
 * A registration step where the user enters a brief and an education text. initView inflates the
 * layout, binds views with ButterKnife, then attaches listeners, sets up the toolbar and sets text
 * colours. Both the Next and Save buttons pass through UpdateRegInfo, which writes the trimmed
 * texts to the EntryRegDoctorBean singleton before FinishRegActivity opens. Next continues only
 * when both texts are non-empty; otherwise it shows a toast asking the user to complete the form.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.WheelView;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.section.entry.model.entity.EntryRegDoctorBean;

import java.util.ArrayList;

public class AddInfo1Activity extends AppCompatActivity implements View.OnClickListener,View.OnFocusChangeListener {
    @InjectView(R.id.toolbar_addinfo1)
    Toolbar toolbarAddinfo1;
    @InjectView(R.id.tv_addinfo1_title)
    TextView tvAddinfo1Title;
    @InjectView(R.id.cardview_addinfo1)
    CardView cardviewAddinfo1;
    @InjectView(R.id.wheel_bloodtype)
    WheelView wheelBloodtype;
    @InjectView(R.id.bt_addinfo_bloodtype_commit)
    Button btAddinfoBloodtypeCommit;
    @InjectView(R.id.ll_addinfowheel)
    LinearLayout llAddinfowheel;
    @InjectView(R.id.tv_addinfo1_description)
    TextView tvAddinfo1Description;
    @InjectView(R.id.ll_addinfo1_description)
    LinearLayout llAddinfo1Description;
    @InjectView(R.id.et_addinfo1_description)
    EditText etAddinfo1Description;

    @InjectView(R.id.tv_addinfo1_medicalinfo)
    TextView tvAddinfo1Medicalinfo;
    @InjectView(R.id.ll_addinfo1_medicalinfo)
    LinearLayout llAddinfo1Medicalinfo;
    @InjectView(R.id.et_addinfo1_medicalinfo)
    EditText etAddinfo1Medicalinfo;
    @InjectView(R.id.tv_addinfo1_reward)
    TextView tvAddinfo1Reward;
    @InjectView(R.id.ll_addinfo_name)
    LinearLayout llAddinfoName;

    @InjectView(R.id.et_addinfo_description)
    EditText etAddinfoDescription;
    @InjectView(R.id.bt_addinfo1_next)
    Button btAddinfo1Next;
    @InjectView(R.id.bt_p_select_save)
    TextView btPSelectSave;

    private InputMethodManager im;
    private ArrayList<String> mBloodTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * ButterKnife.inject must follow setContentView and come before the other init calls, because
     * listeners, toolbar and fonts all use the bound fields, which are null until then.
     */
    private void initView() {
        setContentView(R.layout.activity_add_info1);
        ButterKnife.inject(this);
        initListener();
        initToolbar();
        initFont();
    }

    private void initFont() {
        tvAddinfo1Title.setTextColor(Color.parseColor("#ffffff"));
        btAddinfo1Next.setTextColor(Color.parseColor("#ffffff"));
        btPSelectSave.setTextColor(Color.parseColor("#ffffff"));
    }

    private void initToolbar() {
        toolbarAddinfo1.setTitle("");
        setSupportActionBar(toolbarAddinfo1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Navigation clicks go to this activity's onClick, which handles them in its View.NO_ID
        // case.
        toolbarAddinfo1.setNavigationOnClickListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * True only when the trimmed text is non-empty: "  " gives false, and " a " gives true.
     */
    public boolean verifyAdvance() {
        boolean isEmpty = TextUtils.isEmpty(etAddinfo1Description.getText().toString()
                .trim());
        return !isEmpty;
    }

    /**
     * Same trimmed non-empty check, applied to the medical-info field.
     */
    public boolean verifyMedicalInfo() {
        boolean isEmpty = TextUtils.isEmpty(etAddinfo1Medicalinfo.getText().toString()
                .trim());
        return !isEmpty;
    }

    private void initListener() {
        btAddinfo1Next.setOnClickListener(this);
        // Save stores the two texts in EntryRegDoctorBean and goes straight to FinishRegActivity,
        // with no validation.
        btPSelectSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateRegInfo();
                startActivity(new Intent(AddInfo1Activity.this,FinishRegActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The toolbar's navigation button has no id set, so its click arrives as View.NO_ID
            // and is treated as back.
            case View.NO_ID:
                onBackPressed();
                break;
            case R.id.bt_addinfo1_next:
                // UpdateRegInfo stores both texts even when it returns false, so a failed attempt
                // still leaves the partial input in EntryRegDoctorBean.
                if (UpdateRegInfo()) {
                    // The activity is added to the UserApplication mark list only on a successful
                    // Next, and before FinishRegActivity starts.
                    UserApplication.getMarkActivityList().add(this);
                    startActivity(new Intent(AddInfo1Activity.this, FinishRegActivity.class));
                } else{
                    AlertDialogUtils.showCenterToast(AddInfo1Activity.this, "信息填写不完整，请完善信息");
                }
                break;
            default:
                break;
        }
    }

    //    更新注册信息
    private boolean UpdateRegInfo() {
        // Values are stored trimmed: "  hello " becomes "hello".
        String brifeContent = etAddinfo1Description.getText().toString().trim();
        EntryRegDoctorBean.getInstance().setBrief(brifeContent);

        // The medical-info field is what the bean's education value receives.
        String medicalContent = etAddinfo1Medicalinfo.getText().toString().trim();
        EntryRegDoctorBean.getInstance().setEducation(medicalContent);

        // True only if both trimmed texts are non-empty. For example, brief "x" with an empty
        // education gives false.
        if (!TextUtils.isEmpty(brifeContent) && !TextUtils.isEmpty(medicalContent)) {
            return true;
        } else {
            return false;
        }
    }
}
