/*
 * Binds the toolbar, title, save button and note edit box of PatientMarkActivity by resource id.
 * inject needs the activity's layout already inflated. reset nulls all four fields afterwards.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class PatientMarkActivity$$ViewInjector
{
    /**
     * Any id missing from the source, or a view of another type, makes the lookup or its cast fail
     * and names the field.
     */
    public static void inject(ButterKnife.Finder finder, final PatientMarkActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_p_report, "field 'mToolbarPReport'");
        target.mToolbarPReport = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.tv_p_report_title, "field 'mTvPReportTitle'");
        target.mTvPReportTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.bt_p_select_save, "field 'mBtPSelectSave'");
        target.mBtPSelectSave = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_mark_desc, "field 'mEtMarkDesc'");
        target.mEtMarkDesc = (EditText) view;
    }
    public static void reset(PatientMarkActivity target)
    {
        target.mToolbarPReport = null;
        target.mTvPReportTitle = null;
        target.mBtPSelectSave = null;
        target.mEtMarkDesc = null;
    }
}
