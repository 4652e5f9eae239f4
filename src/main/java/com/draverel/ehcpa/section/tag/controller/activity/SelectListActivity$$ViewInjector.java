/*
 * Binds the six views of SelectListActivity's layout into its fields by id, and clears those
 * fields again.
 */
package com.draverel.ehcpa.section.tag.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.QuickIndexBar;

public class SelectListActivity$$ViewInjector {
  /**
   * Looks each id up in source through the finder and casts the view to the field's type;
   * findRequiredView fails when an id is missing, and the quoted field name is the text that
   * describes that failure, so injection stops at the first absent view.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.tag.controller.activity.SelectListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_p_select, "field 'toolbarPSelect'");
    target.toolbarPSelect = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.bt_p_select_save, "field 'btPSelectSave'");
    target.btPSelectSave = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_p_select, "field 'tvPSelect'");
    target.tvPSelect = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_p_select_searchview, "field 'llPSelectSearchview'");
    target.llPSelectSearchview = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_p_select, "field 'lvPSelect'");
    target.lvPSelect = (ListView) view;
    view = finder.findRequiredView(source, R.id.qib_p_contract, "field 'qibPContract'");
    target.qibPContract = (QuickIndexBar) view;
  }

  /**
   * Sets every bound field back to null so the activity no longer holds the views.
   */
  public static void reset(com.draverel.ehcpa.section.tag.controller.activity.SelectListActivity target) {
    target.toolbarPSelect = null;
    target.btPSelectSave = null;
    target.tvPSelect = null;
    target.llPSelectSearchview = null;
    target.lvPSelect = null;
    target.qibPContract = null;
  }
}
