/*
 * Second page of the form in AppendInfoActivity: hospital, department and a title are picked from
 * list dialogs, and each choice's index is stored in the EntryRegDoctorBean singleton as it is
 * made. When the view is created, hospital and department names are copied from UserApplication's
 * global lists into arrays; title options are a fixed four-entry array. The next button checks
 * that a hospital was chosen, then asks the activity to move on and sets its page counters to 2.
 * onResume marks page 2 as current.
 */
package com.draverel.ehcpa.section.entry.controller.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.section.entry.controller.activity.AppendInfoActivity;
import com.draverel.ehcpa.section.entry.model.entity.EntryRegDoctorBean;

import java.util.ArrayList;

public class AppendInfoPage2 extends Fragment implements View.OnClickListener {

    @InjectView(R.id.et_appinfo_location)
    EditText etAppinfoLocation;
    @InjectView(R.id.et_appinfo_apartment)
    EditText etAppinfoApartment;
    @InjectView(R.id.et_appinfo_school)
    EditText etAppinfoSchool;
    @InjectView(R.id.bt_addinfo1_next)
    Button btAddinfo1Next;

    private View rootView;
    /**
     * Fixed title options. A selected index 0 to 3 is passed to setTitle.
     */
    private String[] mUnivTypeListArray = new String[]{//职称
            "住院医生","主治医生","副主任医生","主任医生"
    };

    /**
     * Built by initWheelview and read by the department and hospital dialogs; a dialog's item
     * index maps straight into these arrays.
     */
    private String[]mDepartTypeListArray;
    private String[]mHosppeListArray;

    private ArrayList<String>mHospTypeList;
    private ArrayList<String>mDepartTypeList;
    private ArrayList<String>mUnivTypeList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires a non-null container, since its context is used for inflation.
        rootView = View.inflate(container.getContext(), R.layout.activity_appendinfo_page2, null);
        ButterKnife.inject(this, rootView);
        // Making the three picker fields non-focusable lets the first tap fire onClick and open a
        // dialog rather than the keyboard.
        setEdittextEnable(false);
        initListener();
        // Must run before any picker is tapped, because the dialogs read the arrays built here.
        // The global lists are read only at view creation, so later changes to them show up only
        // after the view is recreated.
        initWheelview();
        initFont();
        return rootView;
    }

    private void initFont() {
        btAddinfo1Next.setTextColor(Color.parseColor("#ffffff"));
    }


    private void initListener() {
        etAppinfoApartment.setOnClickListener(this);
        etAppinfoLocation.setOnClickListener(this);
        etAppinfoSchool.setOnClickListener(this);
        btAddinfo1Next.setOnClickListener(this);
    }

    private void setEdittextEnable(boolean flag) {
        etAppinfoApartment.setFocusable(flag);
        etAppinfoLocation.setFocusable(flag);
        etAppinfoSchool.setFocusable(flag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    //由全局列表生成选项
    private void initWheelview() {
        mDepartTypeList = new ArrayList<>();
        mUnivTypeList = new ArrayList<>();
        mHospTypeList = new ArrayList<>();


        //医院
        for (int i = 0; i < UserApplication.hospList.size(); i++) {
            String name = UserApplication.hospList.get(i).getName();
            mHospTypeList.add(name);
        }

        // toArray with a zero-length argument allocates an array sized to the list, e.g. three
        // hospitals give a three-element array.
        mHosppeListArray = mHospTypeList.toArray(new String[0]);


        //科室
        for (int i = 0; i < UserApplication.deptList.size(); i++) {
            String name = UserApplication.deptList.get(i).getName();
            mDepartTypeList.add(name);
        }

        mDepartTypeListArray = mDepartTypeList.toArray(new String[0]);


        for (int i = 0; i < UserApplication.univList.size(); i++) {
            String name = UserApplication.univList.get(i).getName();
            mUnivTypeList.add(name);
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_addinfo1_next:
                verifyLocal();
                break;
            case R.id.et_appinfo_location:
                //选择医院
                AlertDialog.Builder Hbuilder = new AlertDialog.Builder(getActivity());
                // The index stored by setHosp is the position in UserApplication.hospList at the
                // time the view was built, not the text shown.
                Hbuilder.setItems(mHosppeListArray, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int which) {
                                etAppinfoLocation.setText(mHosppeListArray[which]);
                                EntryRegDoctorBean.getInstance().setHosp(which);
                            }
                        }
                ).show();
                break;

            case R.id.et_appinfo_apartment:
                //选择科室
                AlertDialog.Builder Dbuilder = new AlertDialog.Builder(getActivity());
                // As with hospitals, setDept receives the position in UserApplication.deptList.
                Dbuilder.setItems(mDepartTypeListArray, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int which) {
                                etAppinfoApartment.setText(mDepartTypeListArray[which]);
                                EntryRegDoctorBean.getInstance().setDept(which);
                            }
                        }
                ).show();
                break;
            case R.id.et_appinfo_school:
                //选择职称
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The "school" field displays the chosen title, and setTitle receives its index in
                // mUnivTypeListArray.
                builder.setItems(mUnivTypeListArray, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int which) {
                                etAppinfoSchool.setText(mUnivTypeListArray[which]);
                                EntryRegDoctorBean.getInstance().setTitle(which);
                            }
                        }
                ).show();

                break;
        }
    }


    /**
     * True when the trimmed text is non-empty; verifySchool applies the same rule to the title
     * field.
     */
    public boolean verifyLocation() {
        boolean location = TextUtils.isEmpty(etAppinfoLocation.getText().toString().trim());
        return !location;
    }

    public boolean verifySchool() {
        boolean school = TextUtils.isEmpty(etAppinfoSchool.getText().toString().trim());
        return !school;
    }



    /**
     * Only the hospital field is required; department and title may still be empty. The bean
     * already holds the picked indices from the dialog handlers. After skipPage(2), both
     * currentpage and skippage on the activity are set to 2.
     */
    private void verifyLocal() {
        if (verifyLocation() ) {
            updateRegInfo();
            ((AppendInfoActivity) getActivity()).skipPage(2);
            ((AppendInfoActivity) getActivity()).currentpage = 2;
            ((AppendInfoActivity) getActivity()).skippage = 2;

        } else {
            AlertDialogUtils.showCenterToast(getActivity(), "请填写完整信息");

        }
    }
    @Override
    public void onResume() {
        // Set on every resume so the activity knows page 2 is showing.
        super.onResume();
        ((AppendInfoActivity) getActivity()).currentpage = 2;
        Log.e("test","page2 resume");

    }

    private void updateRegInfo() {
    }

}
