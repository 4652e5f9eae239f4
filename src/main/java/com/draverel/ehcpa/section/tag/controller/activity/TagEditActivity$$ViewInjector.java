/*
 * Binds each of the seven view fields of a TagEditActivity to the view with its layout id, found
 * through the given finder in the given source, and reset clears them again. inject has to run
 * after the layout is set, because ButterKnife's findRequiredView throws when an id is missing
 * instead of returning null.
 */
package com.draverel.ehcpa.section.tag.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.zhy.view.flowlayout.FlowLayout;

public class TagEditActivity$$ViewInjector {
  /**
   * Each lookup is followed by a cast to the field's declared type, so if the view under that id
   * has an incompatible class, this fails with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final TagEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_p_edit_tag, "field 'toolbarPEditTag'");
    target.toolbarPEditTag = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_p_contract, "field 'tvPContract'");
    target.tvPContract = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_p_edittag_save, "field 'btPEdittagSave'");
    target.btPEdittagSave = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_test_sendtag, "field 'etTestSendtag'");
    target.etTestSendtag = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_edittag_del, "field 'btEdittagDel'");
    target.btEdittagDel = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_edit_tag, "field 'llEditTag'");
    target.llEditTag = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.flow, "field 'flow'");
    target.flow = (FlowLayout) view;
  }

  /**
   * Drops every injected reference so the activity no longer holds its views; the fields must not
   * be used again until inject runs.
   */
  public static void reset(TagEditActivity target) {
    target.toolbarPEditTag = null;
    target.tvPContract = null;
    target.btPEdittagSave = null;
    target.etTestSendtag = null;
    target.btEdittagDel = null;
    target.llEditTag = null;
    target.flow = null;
  }
}
