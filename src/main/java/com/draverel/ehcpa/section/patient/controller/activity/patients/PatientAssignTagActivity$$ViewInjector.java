/*
 * Binds six views of PatientAssignTagActivity's layout to the activity's package-visible fields by
 * resource id, and clears them again. inject must run after the layout is set, because it looks
 * each view up in source.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import me.gujun.android.taggroup.TagGroup;

public class PatientAssignTagActivity$$ViewInjector {
  /**
   * Each view is found by id through the finder and cast to its field's type. The string names the
   * field for error reporting, and findRequiredView fails instead of returning null when an id is
   * absent, so a layout without any one of these views stops the binding.
   */
  public static void inject(ButterKnife.Finder finder, final PatientAssignTagActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_group_p_add_tag, "field 'tagGroupPAddTag'");
    target.tagGroupPAddTag = (TagGroup) view;
    view = finder.findRequiredView(source, R.id.tag_flowlayout_p_add_tag, "field 'tagFlowlayoutPAddTag'");
    target.tagFlowlayoutPAddTag = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_p_report, "field 'toolbarPReport'");
    target.toolbarPReport = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_p_report_title, "field 'tvPReportTitle'");
    target.tvPReportTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_p_edittag_save, "field 'btPEdittagSave'");
    target.btPEdittagSave = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_lv, "field 'addLv'");
    target.addLv = (ListView) view;
  }

  /**
   * Nulls the same six fields so the activity no longer holds references to its views.
   */
  public static void reset(PatientAssignTagActivity target) {
    target.tagGroupPAddTag = null;
    target.tagFlowlayoutPAddTag = null;
    target.toolbarPReport = null;
    target.tvPReportTitle = null;
    target.btPEdittagSave = null;
    target.addLv = null;
  }
}
