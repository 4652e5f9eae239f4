/*
 * Binds the about-me fragment's fields to views in its inflated layout, and later clears them. The
 * fragment's calls to ButterKnife.inject and ButterKnife.reset reach inject and reset here. The
 * class sits in the fragment's package because the fields it assigns are package-private. inject
 * sets 22 fields and reset nulls the same 22, so a field added to one method has to be added to
 * the other.
 */
package com.draverel.ehcpa.section.mine.controller.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AboutMeFragment$$ViewInjector {
  /**
   * Each lookup searches source for an id and casts the result to the field's declared type.
   * findRequiredView fails with the quoted field description when the id is absent, and a view of
   * another class fails the cast, so a layout change breaks binding at inject time rather than on
   * first use.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.mine.controller.fragment.AboutMeFragment target, Object source) {
    View view;
    // Header views come first; the order of lookups does not matter because each one stands alone.
    view = finder.findRequiredView(source, R.id.toolbar_patient_detail, "field 'toolbarPatientDetail'");
    target.toolbarPatientDetail = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_ecg_patient_detail, "field 'tvEcgPatientDetail'");
    target.tvEcgPatientDetail = (android.widget.TextView) view;
    // Doctor profile block: the avatar, name, title, hospital and department text, followed by the
    // tappable container rlMyIcon.
    view = finder.findRequiredView(source, R.id.iv_aboutme_doc_icon, "field 'ivAboutmeDocIcon'");
    target.ivAboutmeDocIcon = (de.hdodenhof.circleimageview.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_aboutme_doc_name, "field 'tvAboutmeDocName'");
    target.tvAboutmeDocName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_aboutme_title, "field 'tvAboutmeTitle'");
    target.tvAboutmeTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_aboutme_doc_hosp, "field 'tvAboutmeDocHosp'");
    target.tvAboutmeDocHosp = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_aboutme_doc_depart, "field 'tvAboutmeDocDepart'");
    target.tvAboutmeDocDepart = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_my_icon, "field 'rlMyIcon'");
    target.rlMyIcon = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_p_detail_sortgroup, "field 'etPDetailSortgroup'");
    target.etPDetailSortgroup = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_p_detail_bookmark, "field 'etPDetailBookmark'");
    target.etPDetailBookmark = (android.widget.EditText) view;
    // Each menu row below binds as icon, label text, then container. The fragment gives the
    // my-info, blacklist and setting containers its click listener.
    view = finder.findRequiredView(source, R.id.iv_aboutme_my_data, "field 'ivAboutmeMyData'");
    target.ivAboutmeMyData = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_me_tag_myinfo, "field 'tvMeTagMyinfo'");
    target.tvMeTagMyinfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_aboutme_myinfo, "field 'rlAboutmeMyinfo'");
    target.rlAboutmeMyinfo = (android.widget.RelativeLayout) view;
    // The collection row's container binds to llPDetailTag, which is declared as a RelativeLayout,
    // so the layout's view with that id has to be one.
    view = finder.findRequiredView(source, R.id.iv_aboutme_my_collect, "field 'ivAboutmeMyCollect'");
    target.ivAboutmeMyCollect = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_me_tag_collection, "field 'tvMeTagCollection'");
    target.tvMeTagCollection = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_p_detail_tag, "field 'llPDetailTag'");
    target.llPDetailTag = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_aboutme_my_blacklist, "field 'ivAboutmeMyBlacklist'");
    target.ivAboutmeMyBlacklist = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_me_tag_black, "field 'tvMeTagBlack'");
    target.tvMeTagBlack = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_aboutme_blacklist, "field 'rlAboutmeBlacklist'");
    target.rlAboutmeBlacklist = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_aboutme_my_setting, "field 'ivAboutmeMySetting'");
    target.ivAboutmeMySetting = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_me_tag_setting, "field 'tvMeTagSetting'");
    target.tvMeTagSetting = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_aboutme_my_setting, "field 'rlAboutmeMySetting'");
    target.rlAboutmeMySetting = (android.widget.RelativeLayout) view;
  }

  /**
   * Nulls every injected field so the fragment keeps no reference to a destroyed view hierarchy.
   * The fragment calls this from onDestroyView, and the fields stay null until the next inject.
   */
  public static void reset(com.draverel.ehcpa.section.mine.controller.fragment.AboutMeFragment target) {
    target.toolbarPatientDetail = null;
    target.tvEcgPatientDetail = null;
    target.ivAboutmeDocIcon = null;
    target.tvAboutmeDocName = null;
    target.tvAboutmeTitle = null;
    target.tvAboutmeDocHosp = null;
    target.tvAboutmeDocDepart = null;
    target.rlMyIcon = null;
    target.etPDetailSortgroup = null;
    target.etPDetailBookmark = null;
    target.ivAboutmeMyData = null;
    target.tvMeTagMyinfo = null;
    target.rlAboutmeMyinfo = null;
    target.ivAboutmeMyCollect = null;
    target.tvMeTagCollection = null;
    target.llPDetailTag = null;
    target.ivAboutmeMyBlacklist = null;
    target.tvMeTagBlack = null;
    target.rlAboutmeBlacklist = null;
    target.ivAboutmeMySetting = null;
    target.tvMeTagSetting = null;
    target.rlAboutmeMySetting = null;
  }
}
