/*
 * Binds the eight layout views of the contacts list screen to the activity's annotated fields, and
 * clears them again. inject looks up each id in the source object through the given finder, casts
 * the view it finds to the field's declared type and stores it. reset sets the same fields back to
 * null. The activity reaches inject through ButterKnife.inject, which it calls right after
 * setContentView, so every id must already exist in the inflated layout.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.QuickIndexBar;

public class PatientsContactsListActivity$$ViewInjector
{
 /**
  * Every lookup is required: if an id is not present in source, the finder throws, and the quoted
  * description names the field whose view was not found. A view of another class fails at its cast
  * instead.
  */
 public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsContactsListActivity target, Object source)
 {
  View view;
  view = finder.findRequiredView(source, R.id.toolbar_p_contract, "field 'mToolbarPContract'");
  target.mToolbarPContract = (Toolbar) view;
  view = finder.findRequiredView(source, R.id.tv_p_contract, "field 'mTvPContract'");
  target.mTvPContract = (TextView) view;
  view = finder.findRequiredView(source, R.id.bt_p_select_save, "field 'mBtPSelectSave'");
  target.mBtPSelectSave = (TextView) view;
  view = finder.findRequiredView(source, R.id.ll_contact_click, "field 'mLlContactClick'");
  target.mLlContactClick = (LinearLayout) view;
  view = finder.findRequiredView(source, R.id.et_p_contactslist_search, "field 'mAutoCompleteTextView'");
  target.mAutoCompleteTextView = (AutoCompleteTextView) view;
  view = finder.findRequiredView(source, R.id.ll_contact, "field 'mLlContact'");
  target.mLlContact = (LinearLayout) view;
  view = finder.findRequiredView(source, R.id.lv_p_contracts_list, "field 'mLvPContractsList'");
  target.mLvPContractsList = (ListView) view;
  view = finder.findRequiredView(source, R.id.qib_p_contract, "field 'mQibPContract'");
  target.mQibPContract = (QuickIndexBar) view;
 }
 /**
  * After this call every bound field is null, so any use of them before the next inject throws
  * NullPointerException.
  */
 public static void reset(com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsContactsListActivity target)
 {
  target.mToolbarPContract = null;
  target.mTvPContract = null;
  target.mBtPSelectSave = null;
  target.mLlContactClick = null;
  target.mAutoCompleteTextView = null;
  target.mLlContact = null;
  target.mLvPContractsList = null;
  target.mQibPContract = null;
 }
}
