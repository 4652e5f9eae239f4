/*
 * Binds the five view fields of PatientInfoDrugActivity by resource id and clears them in reset.
 * The ids and field types must match the layout that the activity inflates, or injection fails.
 * reset nulls each of the five fields so the activity drops its references to the views.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class PatientInfoDrugActivity$$ViewInjector
{
    /**
     * Every id is required, so a layout without one of them makes injection fail and name the
     * field. Each result is cast to the field's type, so a view of another class also fails here.
     */
    public static void inject(ButterKnife.Finder finder, final PatientInfoDrugActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_patient_detail, "field 'mToolbarPatientDetail'");
        target.mToolbarPatientDetail = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.tv_ecg_patient_detail, "field 'mTvEcgPatientDetail'");
        target.mTvEcgPatientDetail = (TextView) view;
        view = finder.findRequiredView(source, R.id.bt_p_select_save, "field 'mBtPSelectSave'");
        target.mBtPSelectSave = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_pd_bt, "field 'mLlPdBt'");
        target.mLlPdBt = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_info_drug, "field 'mTvInfoDrug'");
        target.mTvInfoDrug = (TextView) view;
    }
    public static void reset(PatientInfoDrugActivity target)
    {
        target.mToolbarPatientDetail = null;
        target.mTvEcgPatientDetail = null;
        target.mBtPSelectSave = null;
        target.mLlPdBt = null;
        target.mTvInfoDrug = null;
    }
}
