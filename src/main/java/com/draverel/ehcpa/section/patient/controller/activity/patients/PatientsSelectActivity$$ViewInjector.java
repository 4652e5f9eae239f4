/*
 * ButterKnife binder for PatientsSelectActivity. inject looks up the toolbar, title text, avatar
 * bar, list, quick index bar and save button by id and stores each in the matching field. reset
 * clears all six fields.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.QuickIndexBar;

public class PatientsSelectActivity$$ViewInjector
{
  /**
   * findRequiredView fails when an id is absent from source, and the quoted field name goes into
   * its message. Each result is cast to the field's type.
   */
  public static void inject(ButterKnife.Finder finder, PatientsSelectActivity target, Object source)
  {
    target.toolbarPSelect = ((Toolbar)finder.findRequiredView(source, R.id.toolbar_p_select, "field 'toolbarPSelect'"));
    target.tvPSelect = ((TextView)finder.findRequiredView(source, R.id.tv_p_select, "field 'tvPSelect'"));
    target.llPSelectSearchview = ((LinearLayout)finder.findRequiredView(source, R.id.ll_p_select_searchview, "field 'llPSelectSearchview'"));
    target.lvPSelect = ((ListView)finder.findRequiredView(source, R.id.lv_p_select, "field 'lvPSelect'"));
    target.qibPContract = ((QuickIndexBar)finder.findRequiredView(source, R.id.qib_p_contract, "field 'qibPContract'"));
    target.btPSelectSave = ((TextView)finder.findRequiredView(source, R.id.bt_p_select_save, "field 'btPSelectSave'"));
  }
  
  /**
   * Nulls every field set by inject so the activity drops its view references.
   */
  public static void reset(PatientsSelectActivity target)
  {
    target.toolbarPSelect = null;
    target.tvPSelect = null;
    target.llPSelectSearchview = null;
    target.lvPSelect = null;
    target.qibPContract = null;
    target.btPSelectSave = null;
  }
}
