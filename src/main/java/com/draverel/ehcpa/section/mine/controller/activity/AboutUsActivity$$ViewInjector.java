/*
 * Binds AboutUsActivity's five view fields to views found in the activity and clears them in
 * reset. inject looks up each id through the finder in declaration order and casts each view to
 * its field type. reset sets the same five fields to null. AboutUsActivity triggers inject through
 * ButterKnife.inject right after setContentView, so the layout must contain every one of these
 * ids.
 */
package com.draverel.ehcpa.section.mine.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class AboutUsActivity$$ViewInjector {
  /**
   * A missing id stops the lookup with an error naming the field, before any later field is bound.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.mine.controller.activity.AboutUsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_patient_detail, "field 'mToolbarPatientDetail'");
    target.mToolbarPatientDetail = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_ecg_patient_detail, "field 'mTvEcgPatientDetail'");
    target.mTvEcgPatientDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_mysetting_toolbar, "field 'mRlMysettingToolbar'");
    target.mRlMysettingToolbar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_aboutus_url, "field 'mTvAboutusUrl'");
    target.mTvAboutusUrl = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_aboutus_env, "field 'mTvAboutusEnv'");
    target.mTvAboutusEnv = (TextView) view;
  }

  public static void reset(com.draverel.ehcpa.section.mine.controller.activity.AboutUsActivity target) {
    target.mToolbarPatientDetail = null;
    target.mTvEcgPatientDetail = null;
    target.mRlMysettingToolbar = null;
    target.mTvAboutusUrl = null;
    target.mTvAboutusEnv = null;
  }
}
