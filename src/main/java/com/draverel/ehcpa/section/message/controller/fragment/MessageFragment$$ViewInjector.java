/*
 * Binds MessageFragment's view fields to views found in a root view or activity, and clears them
 * again. inject runs each lookup through the supplied finder in turn and casts each result to the
 * field's declared type. reset nulls the same nine fields so the fragment holds no reference to a
 * destroyed view tree. MessageFragment reaches these through ButterKnife.inject in onCreateView
 * and ButterKnife.reset in onDestroyView, so inject must run before any of the fields are read.
 */
package com.draverel.ehcpa.section.message.controller.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageFragment$$ViewInjector {
  /**
   * Every lookup is required: a missing id makes the finder fail with a message naming the field,
   * and a view of another class makes the cast throw.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.message.controller.fragment.MessageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_p_report, "field 'toolbarPReport'");
    target.toolbarPReport = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_p_report_title, "field 'tvPReportTitle'");
    target.tvPReportTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_add, "field 'rlAdd'");
    target.rlAdd = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.message_line, "field 'messageLine'");
    target.messageLine = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_p_report_icon, "field 'ivPReportIcon'");
    target.ivPReportIcon = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'tvMsgTitle'");
    target.tvMsgTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_msg_date, "field 'tvMsgDate'");
    target.tvMsgDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_msg_alert, "field 'tvMsgAlert'");
    target.tvMsgAlert = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_msg_chat, "field 'llMsgChat'");
    target.llMsgChat = (LinearLayout) view;
  }

  public static void reset(com.draverel.ehcpa.section.message.controller.fragment.MessageFragment target) {
    target.toolbarPReport = null;
    target.tvPReportTitle = null;
    target.rlAdd = null;
    target.messageLine = null;
    target.ivPReportIcon = null;
    target.tvMsgTitle = null;
    target.tvMsgDate = null;
    target.tvMsgAlert = null;
    target.llMsgChat = null;
  }
}
