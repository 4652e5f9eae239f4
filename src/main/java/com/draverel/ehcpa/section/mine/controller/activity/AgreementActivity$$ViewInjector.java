/*
 * Binds AgreementActivity's toolbar, title text and web view to views looked up through the
 * finder, casting each one to its field type, and clears all three in reset. AgreementActivity
 * reaches inject through ButterKnife.inject after setContentView, so its layout must hold all
 * three ids or the lookup fails with a message naming the field.
 */
package com.draverel.ehcpa.section.mine.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class AgreementActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.mine.controller.activity.AgreementActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_patient_detail, "field 'mToolbarPatientDetail'");
    target.mToolbarPatientDetail = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_ecg_patient_detail, "field 'mTvEcgPatientDetail'");
    target.mTvEcgPatientDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.wv_aggrement, "field 'mWvAggrement'");
    target.mWvAggrement = (WebView) view;
  }

  public static void reset(com.draverel.ehcpa.section.mine.controller.activity.AgreementActivity target) {
    target.mToolbarPatientDetail = null;
    target.mTvEcgPatientDetail = null;
    target.mWvAggrement = null;
  }
}
