/*
 * Binds AdvActivity's three view fields to views found by id in the given source, and clears them
 * again. inject looks up each id with findRequiredView and casts the result to the field's type;
 * reset sets the same three fields back to null.
 */
package com.draverel.ehcpa.section.message.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class AdvActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AdvActivity target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.toolbar_addinfo, "field 'toolbarAddinfo'");
    target.toolbarAddinfo = (Toolbar) view;

    view = finder.findRequiredView(source, R.id.tv_addinfo_title, "field 'tvAddinfoTitle'");
    target.tvAddinfoTitle = (TextView) view;

    view = finder.findRequiredView(source, R.id.rl_addinfo_top, "field 'rlAddinfoTop'");
    target.rlAddinfoTop = (RelativeLayout) view;
  }

  public static void reset(AdvActivity target) {
    target.toolbarAddinfo = null;
    target.tvAddinfoTitle = null;
    target.rlAddinfoTop = null;
  }
}
