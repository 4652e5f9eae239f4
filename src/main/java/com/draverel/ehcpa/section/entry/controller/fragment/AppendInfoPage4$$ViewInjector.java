/*
 * Binds the twenty-five views of the summary page, twenty-four TextViews and one Button, to the
 * fields of AppendInfoPage4, and later releases them. inject finds each id in source through the
 * finder, casts the view to the field's type and stores it on the target. reset sets the same
 * fields back to null. AppendInfoPage4 calls inject through ButterKnife.inject in onCreateView and
 * reset through ButterKnife.reset in onDestroyView, so the fields are usable only between those
 * calls.
 */
package com.draverel.ehcpa.section.entry.controller.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class AppendInfoPage4$$ViewInjector {
  /**
   * Every lookup is required: a missing id stops binding with the quoted field description rather
   * than leaving a null, and a view of another class fails the cast. Field names do not always
   * echo their ids; for example, tv_bg fills mTvBg and tv_finishreg_tag_jobtitle fills
   * mTvFinishregTagJobtitle next to tv_finishreg_depart. Match layout changes by the id, not by
   * the field name.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.entry.controller.fragment.AppendInfoPage4 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_page4_tag_info, "field 'mTvPage4TagInfo'");
    target.mTvPage4TagInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_tag_name, "field 'mTvFinishregTagName'");
    target.mTvFinishregTagName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_name, "field 'mTvFinishregName'");
    target.mTvFinishregName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_tag_sex, "field 'mTvFinishregTagSex'");
    target.mTvFinishregTagSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_sex, "field 'mTvFinishregSex'");
    target.mTvFinishregSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_tag_birth, "field 'mTvFinishregTagBirth'");
    target.mTvFinishregTagBirth = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_birthdate, "field 'mTvFinishregBirthdate'");
    target.mTvFinishregBirthdate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_tag_email, "field 'mTvFinishregTagEmail'");
    target.mTvFinishregTagEmail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_email, "field 'mTvFinishregEmail'");
    target.mTvFinishregEmail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_page4_tag_hosp, "field 'mTvPage4TagHosp'");
    target.mTvPage4TagHosp = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_tag_hosp, "field 'mTvFinishregTagHosp'");
    target.mTvFinishregTagHosp = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_hosp, "field 'mTvFinishregHosp'");
    target.mTvFinishregHosp = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_tag_title, "field 'mTvFinishregTagTitle'");
    target.mTvFinishregTagTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_title, "field 'mTvFinishregTitle'");
    target.mTvFinishregTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_tag_jobtitle, "field 'mTvFinishregTagJobtitle'");
    target.mTvFinishregTagJobtitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_depart, "field 'mTvFinishregDepart'");
    target.mTvFinishregDepart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_tag_univ, "field 'mTvFinishregTagUniv'");
    target.mTvFinishregTagUniv = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_school, "field 'mTvFinishregSchool'");
    target.mTvFinishregSchool = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_page4_tag_background, "field 'mTvPage4TagBackground'");
    target.mTvPage4TagBackground = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bg, "field 'mTvBg'");
    target.mTvBg = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishreg_tag_advance, "field 'mTvFinishregTagAdvance'");
    target.mTvFinishregTagAdvance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_adv, "field 'mTvAdv'");
    target.mTvAdv = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'mTvReward'");
    target.mTvReward = (TextView) view;
    // AppendInfoPage3 binds this same id. Each fragment searches only the layout it inflated and
    // passes in as source, so the two lookups do not collide.
    view = finder.findRequiredView(source, R.id.bt_addinfo1_next, "field 'mBtAddinfo1Next'");
    target.mBtAddinfo1Next = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_award, "field 'mTvAward'");
    target.mTvAward = (TextView) view;
  }

  /**
   * Nulls all twenty-five fields set by inject, including mTvAward, which nothing on the page
   * fills. After onDestroyView the fragment holds no view references, and any later access to them
   * meets null.
   */
  public static void reset(com.draverel.ehcpa.section.entry.controller.fragment.AppendInfoPage4 target) {
    target.mTvPage4TagInfo = null;
    target.mTvFinishregTagName = null;
    target.mTvFinishregName = null;
    target.mTvFinishregTagSex = null;
    target.mTvFinishregSex = null;
    target.mTvFinishregTagBirth = null;
    target.mTvFinishregBirthdate = null;
    target.mTvFinishregTagEmail = null;
    target.mTvFinishregEmail = null;
    target.mTvPage4TagHosp = null;
    target.mTvFinishregTagHosp = null;
    target.mTvFinishregHosp = null;
    target.mTvFinishregTagTitle = null;
    target.mTvFinishregTitle = null;
    target.mTvFinishregTagJobtitle = null;
    target.mTvFinishregDepart = null;
    target.mTvFinishregTagUniv = null;
    target.mTvFinishregSchool = null;
    target.mTvPage4TagBackground = null;
    target.mTvBg = null;
    target.mTvFinishregTagAdvance = null;
    target.mTvAdv = null;
    target.mTvReward = null;
    target.mBtAddinfo1Next = null;
    target.mTvAward = null;
  }
}
