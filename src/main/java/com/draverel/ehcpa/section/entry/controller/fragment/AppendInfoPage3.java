/*
 * Shows the third page of the doctor info flow, where three text boxes are filled in and handed on
 * through the shared EntryRegDoctorBean singleton. onCreateView inflates the layout, binds the
 * views and wires only the next button; the other bound views, including the wheel, get no
 * listener here. Pressing next copies the three trimmed texts into the bean and then tells the
 * hosting AppendInfoActivity to move to page 4. AppendInfoPage4 reads the same bean fields when it
 * builds its view.
 */
package com.draverel.ehcpa.section.entry.controller.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.WheelView;
import com.draverel.ehcpa.section.entry.controller.activity.AppendInfoActivity;
import com.draverel.ehcpa.section.entry.model.entity.EntryRegDoctorBean;

/**
 * 医生信息完善页面
 */
public class AppendInfoPage3 extends Fragment implements View.OnClickListener {
    @InjectView(R.id.tv_addinfo1_description)
    TextView tvAddinfo1Description;
    @InjectView(R.id.ll_addinfo1_description)
    LinearLayout llAddinfo1Description;
    @InjectView(R.id.et_addinfo1_description)
    EditText etAddinfo1Description;
    @InjectView(R.id.wheel_bloodtype)
    WheelView wheelBloodtype;
    @InjectView(R.id.bt_addinfo_bloodtype_commit)
    Button btAddinfoBloodtypeCommit;
    @InjectView(R.id.ll_addinfowheel)
    LinearLayout llAddinfowheel;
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

    /**
     * Each box is trimmed first, so leading and trailing spaces never reach the bean, and an empty
     * box stores an empty string. etAddinfo1Description goes to brief, etAddinfo1Medicalinfo to
     * education and etAddinfoDescription to description. Every press overwrites the earlier
     * values, and the method returns true in every case.
     */
    private boolean updateRegInfo() {

        String briefContent = etAddinfo1Description.getText().toString().trim();
        EntryRegDoctorBean.getInstance().setBrief("" + briefContent);
        String medicalContent = etAddinfo1Medicalinfo.getText().toString().trim();
        EntryRegDoctorBean.getInstance().setEducation("" + medicalContent);
        String descriptionContent = etAddinfoDescription.getText().toString().trim();
        EntryRegDoctorBean.getInstance().setDescription("" + descriptionContent);

        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container must not be null because its context is used. The layout is inflated without a
        // parent, and binding has to finish before initListener and initFont, because both
        // dereference the bound button.
        View rootView = View.inflate(container.getContext(), R.layout.activity_appendinfo_page3,
                null);
        ButterKnife.inject(this, rootView);
        initListener();
        initFont();
        return rootView;
    }

    private void initListener() {

        btAddinfo1Next.setOnClickListener(this);
    }

    private void initFont() {
        btAddinfo1Next.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_addinfo1_next:
                // The bean is filled first so the next page can read the new text. skipPage(4)
                // runs before currentpage and skippage are assigned, so it sees the values they
                // held before. The fragment must be attached to an AppendInfoActivity, or the cast
                // fails.
                updateRegInfo();
                ((AppendInfoActivity) getActivity()).skipPage(4);
                ((AppendInfoActivity) getActivity()).currentpage = 4;
                ((AppendInfoActivity) getActivity()).skippage = 3;
                break;
        }
    }
}
