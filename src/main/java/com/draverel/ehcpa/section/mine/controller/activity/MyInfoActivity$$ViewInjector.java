/*
 * Binds the views of MyInfoActivity's layout to its fields and later clears them. inject looks up
 * each id in source through the finder and casts the result into the matching field of target, one
 * id per field. reset sets those same fields back to null. The two methods must cover the same
 * fields, so a field added to the activity needs both a lookup here and a matching null
 * assignment.
 */
package com.draverel.ehcpa.section.mine.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class MyInfoActivity$$ViewInjector {
    /**
     * source is the object the views are searched in. It is the activity itself when this is
     * reached through ButterKnife.inject(this), and finder hides whether that object is an
     * activity or a view. Each lookup is required, so ButterKnife fails with an error naming the
     * quoted field when an id is absent from the inflated layout. The cast fails if the view found
     * there is not of the field's type. This must run after setContentView, since no layout holds
     * these ids before then.
     */
    public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.mine.controller.activity.MyInfoActivity target, Object source) {
        View view;
        // The single local view is reused for every lookup, so each result is cast and stored
        // before the next call replaces it.
        view = finder.findRequiredView(source, R.id.toolbar_patient_detail, "field 'toolbarPatientDetail'");
        target.toolbarPatientDetail = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.tv_ecg_patient_detail, "field 'tvEcgPatientDetail'");
        target.tvEcgPatientDetail = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_myinfo_name, "field 'tvMyinfoName'");
        target.tvMyinfoName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_myinfo_sex, "field 'tvMyinfoSex'");
        target.tvMyinfoSex = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_myinfo_birthdate, "field 'tvMyinfoBirthdate'");
        target.tvMyinfoBirthdate = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_myinfo_hosp, "field 'tvMyinfoHosp'");
        target.tvMyinfoHosp = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_myinfo_dept, "field 'tvMyinfoDept'");
        target.tvMyinfoDept = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_myinfo_roles, "field 'tvMyinfoRoles'");
        target.tvMyinfoRoles = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_p_detail_comment, "field 'llPDetailComment'");
        // The view for ll_p_detail_comment is stored as a RelativeLayout, so the layout must
        // declare that id on a RelativeLayout or a subclass of it.
        target.llPDetailComment = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_myinfo_brief, "field 'rlMyinfoBrief'");
        target.rlMyinfoBrief = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_myinfo_edu, "field 'rlMyinfoEdu'");
        target.rlMyinfoEdu = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_myinfo_des, "field 'rlMyinfoDes'");
        target.rlMyinfoDes = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_myinfo_tag_name, "field 'tvMyinfoTagName'");
        target.tvMyinfoTagName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_myinfo_tag_sex, "field 'tvMyinfoTagSex'");
        target.tvMyinfoTagSex = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_myinfo_tag_birth, "field 'tvMyinfoTagBirth'");
        target.tvMyinfoTagBirth = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_myinfo_tag_hosp, "field 'tvMyinfoTagHosp'");
        target.tvMyinfoTagHosp = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_myinfo_tag_part, "field 'tvMyinfoTagPart'");
        target.tvMyinfoTagPart = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_myinfo_tag_title, "field 'tvMyinfoTagTitle'");
        target.tvMyinfoTagTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_myinfo_tag_des, "field 'tvMyinfoTagDes'");
        target.tvMyinfoTagDes = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_myinfo_tag_bg, "field 'tvMyinfoTagBg'");
        target.tvMyinfoTagBg = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_myinfo_tag_reward, "field 'tvMyinfoTagReward'");
        target.tvMyinfoTagReward = (TextView) view;
    }

    /**
     * Drops the references to all 21 views bound by inject, leaving target's view fields null. Any
     * use of them before another inject would throw NullPointerException.
     */
    public static void reset(com.draverel.ehcpa.section.mine.controller.activity.MyInfoActivity target) {
        target.toolbarPatientDetail = null;
        target.tvEcgPatientDetail = null;
        target.tvMyinfoName = null;
        target.tvMyinfoSex = null;
        target.tvMyinfoBirthdate = null;
        target.tvMyinfoHosp = null;
        target.tvMyinfoDept = null;
        target.tvMyinfoRoles = null;
        target.llPDetailComment = null;
        target.rlMyinfoBrief = null;
        target.rlMyinfoEdu = null;
        target.rlMyinfoDes = null;
        target.tvMyinfoTagName = null;
        target.tvMyinfoTagSex = null;
        target.tvMyinfoTagBirth = null;
        target.tvMyinfoTagHosp = null;
        target.tvMyinfoTagPart = null;
        target.tvMyinfoTagTitle = null;
        target.tvMyinfoTagDes = null;
        target.tvMyinfoTagBg = null;
        target.tvMyinfoTagReward = null;
    }
}
