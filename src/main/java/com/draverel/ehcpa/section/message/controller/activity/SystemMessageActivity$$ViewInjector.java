/*
 * Binds SystemMessageActivity's four view fields to views looked up by id in the source: the
 * toolbar, the title text, the top layout and the message list. Each view is cast to its field's
 * type; reset nulls the same four fields.
 */
package com.draverel.ehcpa.section.message.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class SystemMessageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SystemMessageActivity target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.toolbar_addinfo, "field 'toolbarAddinfo'");
    target.toolbarAddinfo = (Toolbar) view;

    view = finder.findRequiredView(source, R.id.tv_addinfo_title, "field 'tvAddinfoTitle'");
    target.tvAddinfoTitle = (TextView) view;

    view = finder.findRequiredView(source, R.id.rl_addinfo_top, "field 'rlAddinfoTop'");
    target.rlAddinfoTop = (RelativeLayout) view;

    view = finder.findRequiredView(source, R.id.lv_system_message, "field 'lvSystemMessage'");
    target.lvSystemMessage = (ListView) view;
  }

  /**
   * Sets every field bound by inject back to null, so the activity no longer holds those views.
   */
  public static void reset(SystemMessageActivity target) {
    target.toolbarAddinfo = null;
    target.tvAddinfoTitle = null;
    target.rlAddinfoTop = null;
    target.lvSystemMessage = null;
  }
}
