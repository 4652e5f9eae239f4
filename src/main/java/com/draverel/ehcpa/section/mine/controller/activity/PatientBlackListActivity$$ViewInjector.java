/*
 * Binds the blacklist screen's views to fields of the activity and clears them again. inject looks
 * up each view by resource id in the given source and casts it to the field's type. reset sets the
 * same four fields back to null so the activity stops holding those views.
 */
package com.draverel.ehcpa.section.mine.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.QuickIndexBar;

public class PatientBlackListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PatientBlackListActivity target, Object source) {
    View view;
    // The quoted string names the field, and findRequiredView uses it when it reports a missing
    // view.
    view = finder.findRequiredView(source, R.id.toolbar_p_contract, "field 'toolbarPContract'");
    target.toolbarPContract = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_p_contract, "field 'tvPContract'");
    target.tvPContract = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_blacklist, "field 'lvBlacklist'");
    target.lvBlacklist = (ListView) view;
    view = finder.findRequiredView(source, R.id.qib_p_contract, "field 'qibPContract'");
    target.qibPContract = (QuickIndexBar) view;
  }

  public static void reset(PatientBlackListActivity target) {
    target.toolbarPContract = null;
    target.tvPContract = null;
    target.lvBlacklist = null;
    target.qibPContract = null;
  }
}
