/*
 * Binds the activity's eight view fields to views in its inflated layout and later clears them.
 * inject looks up each id through the finder and casts the found view to the field's declared
 * type. reset nulls exactly the same fields. After reset they stay null until inject runs again.
 */
package com.draverel.ehcpa.section.patient.controller.activity.ecg;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.EcgEntryViewPager;

public class EcgEntryActivity$$ViewInjector {
  /**
   * Each lookup is required, so a missing id raises an error naming the quoted field. A view whose
   * class does not match the field's type fails the cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final EcgEntryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_p_tags, "field 'toolbarPTags'");
    target.toolbarPTags = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_p_tags, "field 'tvPTags'");
    target.tvPTags = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_p_tech, "field 'rlPTech'");
    target.rlPTech = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.vp_chart, "field 'vpChart'");
    target.vpChart = (EcgEntryViewPager) view;
    view = finder.findRequiredView(source, R.id.rb_day_day, "field 'rbDayDay'");
    target.rbDayDay = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_day_month, "field 'rbDayMonth'");
    target.rbDayMonth = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_day_week, "field 'rbDayWeek'");
    target.rbDayWeek = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rg_day, "field 'rgDay'");
    target.rgDay = (RadioGroup) view;
  }

  /**
   * Drops the references to the views so the activity no longer holds them. Any later call that
   * touches these fields before another inject would throw NullPointerException.
   */
  public static void reset(EcgEntryActivity target) {
    target.toolbarPTags = null;
    target.tvPTags = null;
    target.rlPTech = null;
    target.vpChart = null;
    target.rbDayDay = null;
    target.rbDayMonth = null;
    target.rbDayWeek = null;
    target.rgDay = null;
  }
}
