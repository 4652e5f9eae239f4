/*
 * Binds the settings screen's view fields to the widgets in its layout and clears them again.
 * inject looks each widget up by resource id in the given source and casts it to the field's type,
 * while reset nulls the same eighteen fields. The activity calls inject through ButterKnife.inject
 * after its content view is set, so every lookup finds a widget there.
 */
package com.draverel.ehcpa.section.mine.controller.activity;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class MySettingActivity$$ViewInjector
{
  /**
   * Each lookup is required: when an id is absent from the source, findRequiredView fails and the
   * quoted field name identifies which binding broke. The cast must match the widget's type in the
   * layout, or a ClassCastException follows. All eighteen fields are written before the method
   * returns, so the activity can use any of them right after binding.
   */
  public static void inject(ButterKnife.Finder finder, final MySettingActivity target, Object source)
  {
    target.toolbarPatientDetail = ((Toolbar)finder.findRequiredView(source, R.id.toolbar_patient_detail, "field 'toolbarPatientDetail'"));
    target.tvEcgPatientDetail = ((TextView)finder.findRequiredView(source, R.id.tv_ecg_patient_detail, "field 'tvEcgPatientDetail'"));
    target.rlMysettingToolbar = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_mysetting_toolbar, "field 'rlMysettingToolbar'"));
    target.btMysettingExit = ((Button)finder.findRequiredView(source, R.id.bt_mysetting_exit, "field 'btMysettingExit'"));
    target.tvMysettingTagCache = ((TextView)finder.findRequiredView(source, R.id.tv_mysetting_tag_cache, "field 'tvMysettingTagCache'"));
    target.llPDetailComment = ((RelativeLayout)finder.findRequiredView(source, R.id.ll_p_detail_comment, "field 'llPDetailComment'"));
    target.tvMysettingTagVersion = ((TextView)finder.findRequiredView(source, R.id.tv_mysetting_tag_version, "field 'tvMysettingTagVersion'"));
    target.llPDetailTag = ((RelativeLayout)finder.findRequiredView(source, R.id.ll_p_detail_tag, "field 'llPDetailTag'"));
    target.tvMysettingTagCommuni = ((TextView)finder.findRequiredView(source, R.id.tv_mysetting_tag_communi, "field 'tvMysettingTagCommuni'"));
    target.llPDetailInfo = ((RelativeLayout)finder.findRequiredView(source, R.id.ll_p_detail_info, "field 'llPDetailInfo'"));
    target.tvMysettingTagAdvice = ((TextView)finder.findRequiredView(source, R.id.tv_mysetting_tag_advice, "field 'tvMysettingTagAdvice'"));
    target.llPDetailEhc = ((RelativeLayout)finder.findRequiredView(source, R.id.ll_p_detail_ehc, "field 'llPDetailEhc'"));
    target.tvMysettingTagAboutme = ((TextView)finder.findRequiredView(source, R.id.tv_mysetting_tag_aboutme, "field 'tvMysettingTagAboutme'"));
    target.llPDetailQuizHistory = ((RelativeLayout)finder.findRequiredView(source, R.id.ll_p_detail_quiz_history, "field 'llPDetailQuizHistory'"));
    target.tvMysettingTagHelp = ((TextView)finder.findRequiredView(source, R.id.tv_mysetting_tag_help, "field 'tvMysettingTagHelp'"));
    target.tvMysettingTagAnnouce = ((TextView)finder.findRequiredView(source, R.id.tv_mysetting_tag_annouce, "field 'tvMysettingTagAnnouce'"));
    target.mTvMysettingCachesize = ((TextView)finder.findRequiredView(source, R.id.tv_mysetting_cachesize, "field 'mTvMysettingCachesize'"));
    target.mLlMysettingAgreement = ((RelativeLayout)finder.findRequiredView(source, R.id.ll_mysetting_agreement, "field 'mLlMysettingAgreement'"));
  }
  
  /**
   * Nulls every field that inject set, so the activity no longer holds references to the widgets.
   * Any of these fields read after this call is null.
   */
  public static void reset(MySettingActivity target)
  {
    target.toolbarPatientDetail = null;
    target.tvEcgPatientDetail = null;
    target.rlMysettingToolbar = null;
    target.btMysettingExit = null;
    target.tvMysettingTagCache = null;
    target.llPDetailComment = null;
    target.tvMysettingTagVersion = null;
    target.llPDetailTag = null;
    target.tvMysettingTagCommuni = null;
    target.llPDetailInfo = null;
    target.tvMysettingTagAdvice = null;
    target.llPDetailEhc = null;
    target.tvMysettingTagAboutme = null;
    target.llPDetailQuizHistory = null;
    target.tvMysettingTagHelp = null;
    target.tvMysettingTagAnnouce = null;
    target.mTvMysettingCachesize = null;
    target.mLlMysettingAgreement = null;
  }
}
