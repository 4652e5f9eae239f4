/*
 * Binds AgreementActivity's toolbar and two text views to its fields by id, and reset clears them
 * again; no click listeners are set here. Each findRequiredView fails with the quoted description
 * if its id is absent from source.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class AgreementActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.entry.controller.activity.AgreementActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_p_contract, "field 'toolbarPContract'");
    target.toolbarPContract = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_p_contract, "field 'tvPContract'");
    target.tvPContract = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_p_right, "field 'tvPRight'");
    target.tvPRight = (TextView) view;
  }

  public static void reset(com.draverel.ehcpa.section.entry.controller.activity.AgreementActivity target) {
    target.toolbarPContract = null;
    target.tvPContract = null;
    target.tvPRight = null;
  }
}
