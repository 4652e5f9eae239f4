/*
 * Copies views out of an inflated layout into the fields of an AppendInfoActivity, and later
 * clears them again. inject looks up each view id through a ButterKnife Finder, casts the result
 * to the field's declared type and stores it in the package-visible field on the target. reset
 * sets the same fields back to null. Both methods must stay in step with the @InjectView fields in
 * the activity: a field added there needs both a lookup here and a matching null assignment.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.NoScrollViewPager;

// Generated code from Butter Knife. Do not modify!
public class AppendInfoActivity$$ViewInjector {
  /**
   * The activity injects itself, so it is both target and source here, and the layout must be set
   * before this call. Every lookup is required: a missing id makes findRequiredView throw rather
   * than return null, and the quoted text names the field in that error. Each cast must match the
   * view class in the layout, or a ClassCastException stops injection partway with the earlier
   * fields already set.
   */
  public static void inject(ButterKnife.Finder finder, final AppendInfoActivity target, Object source) {
    // One scratch reference is reused for each lookup and then cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_addinfo, "field 'toolbarAddinfo'");
    target.toolbarAddinfo = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_addinfo_title, "field 'tvAddinfoTitle'");
    target.tvAddinfoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_addinfo_top, "field 'rlAddinfoTop'");
    target.rlAddinfoTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_appendinfo_number_1, "field 'tvAppendinfoNumber1'");
    target.tvAppendinfoNumber1 = (TextView) view;
    // The iv_circle ids are cast to RelativeLayout, not ImageView, so the layout must declare
    // those views as RelativeLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.iv_circle_1, "field 'ivCircle1'");
    target.ivCircle1 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_topbar_1, "field 'rlTopbar1'");
    target.rlTopbar1 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_appendinfo_number_2, "field 'tvAppendinfoNumber2'");
    target.tvAppendinfoNumber2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_circle_2, "field 'ivCircle2'");
    target.ivCircle2 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_topbar_2, "field 'rlTopbar2'");
    target.rlTopbar2 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_appendinfo_number_3, "field 'tvAppendinfoNumber3'");
    target.tvAppendinfoNumber3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_circle_3, "field 'ivCircle3'");
    target.ivCircle3 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_topbar_3, "field 'rlTopbar3'");
    target.rlTopbar3 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_appendinfo_number_4, "field 'tvAppendinfoNumber4'");
    target.tvAppendinfoNumber4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_circle_4, "field 'ivCircle4'");
    target.ivCircle4 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_topbar_4, "field 'rlTopbar4'");
    target.rlTopbar4 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_reg_topbar, "field 'rlRegTopbar'");
    target.rlRegTopbar = (RelativeLayout) view;
    // The pager is cast to the custom NoScrollViewPager type, so the layout element for this id
    // must be that class or a subclass.
    view = finder.findRequiredView(source, R.id.vp_appendInfo, "field 'vpAppendInfo'");
    target.vpAppendInfo = (NoScrollViewPager) view;
    view = finder.findRequiredView(source, R.id.topbar_line1, "field 'topbarLine1'");
    target.topbarLine1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_append_circle2, "field 'ivAppendCircle2'");
    target.ivAppendCircle2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.topbar_line2, "field 'topbarLine2'");
    target.topbarLine2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_append_circle3, "field 'ivAppendCircle3'");
    target.ivAppendCircle3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.topbar_line3, "field 'topbarLine3'");
    target.topbarLine3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_append_circle4, "field 'ivAppendCircle4'");
    target.ivAppendCircle4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_append_circle1, "field 'ivAppendCircle1'");
    target.ivAppendCircle1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_appendinfo_text_1, "field 'tvAppendinfoText1'");
    target.tvAppendinfoText1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_appendinfo_text_2, "field 'tvAppendinfoText2'");
    target.tvAppendinfoText2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_appendinfo_text_3, "field 'tvAppendinfoText3'");
    target.tvAppendinfoText3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_appendinfo_text_4, "field 'tvAppendinfoText4'");
    target.tvAppendinfoText4 = (TextView) view;
    // The field is typed as TextView, so the layout may use a Button or any other TextView
    // subclass for this id.
    view = finder.findRequiredView(source, R.id.bt_p_select_save, "field 'btPSelectSave'");
    target.btPSelectSave = (TextView) view;
  }

  /**
   * Sets to null every field that inject assigned, one assignment per lookup, so the activity no
   * longer holds references to its views. It does not change the view hierarchy itself.
   */
  public static void reset(AppendInfoActivity target) {
    target.toolbarAddinfo = null;
    target.tvAddinfoTitle = null;
    target.rlAddinfoTop = null;
    target.tvAppendinfoNumber1 = null;
    target.ivCircle1 = null;
    target.rlTopbar1 = null;
    target.tvAppendinfoNumber2 = null;
    target.ivCircle2 = null;
    target.rlTopbar2 = null;
    target.tvAppendinfoNumber3 = null;
    target.ivCircle3 = null;
    target.rlTopbar3 = null;
    target.tvAppendinfoNumber4 = null;
    target.ivCircle4 = null;
    target.rlTopbar4 = null;
    target.rlRegTopbar = null;
    target.vpAppendInfo = null;
    target.topbarLine1 = null;
    target.ivAppendCircle2 = null;
    target.topbarLine2 = null;
    target.ivAppendCircle3 = null;
    target.topbarLine3 = null;
    target.ivAppendCircle4 = null;
    target.ivAppendCircle1 = null;
    target.tvAppendinfoText1 = null;
    target.tvAppendinfoText2 = null;
    target.tvAppendinfoText3 = null;
    target.tvAppendinfoText4 = null;
    target.btPSelectSave = null;
  }
}
