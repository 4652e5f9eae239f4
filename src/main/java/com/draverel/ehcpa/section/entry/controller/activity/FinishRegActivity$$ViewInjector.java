/*
 * Binds the views of FinishRegActivity's layout to its package-private fields and clears them
 * again. inject looks up each of seventeen ids in the given source through the ButterKnife Finder
 * and casts each result to the field's declared type. reset sets the same seventeen fields back to
 * null. ButterKnife.inject(this) in FinishRegActivity.initView leads here through the naming
 * convention, so the layout has to be set before that call.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class FinishRegActivity$$ViewInjector {

    /**
     * source is whatever the finder searches, here the activity itself. findRequiredView fails
     * with an error quoting the field description when an id is absent, so every id listed must
     * exist in the inflated layout.
     */
    public static void inject(final ButterKnife.Finder finder, final FinishRegActivity target, Object source) {
        // One scratch reference is reused for each lookup before the cast into the target field.
        View view;
        // field 'toolbarFinishreg'
        view = finder.findRequiredView(source, R.id.toolbar_finishreg, "field 'toolbarFinishreg'");
        // A widget of the wrong type in the layout shows up here as a ClassCastException, not
        // during the lookup.
        target.toolbarFinishreg = (Toolbar) view;
        // field 'tvFinishregTitle'
        view = finder.findRequiredView(source, R.id.tv_finishreg_title, "field 'tvFinishregTitle'");
        target.tvFinishregTitle = (TextView) view;
        // field 'tvFinishregName'
        view = finder.findRequiredView(source, R.id.tv_finishreg_name, "field 'tvFinishregName'");
        target.tvFinishregName = (TextView) view;
        // field 'tvFinishregBirthdate'
        view = finder.findRequiredView(source, R.id.tv_finishreg_birthdate, "field 'tvFinishregBirthdate'");
        target.tvFinishregBirthdate = (TextView) view;
        // field 'tvFinishregSchool'
        view = finder.findRequiredView(source, R.id.tv_finishreg_school, "field 'tvFinishregSchool'");
        target.tvFinishregSchool = (TextView) view;
        // field 'btFinishregCommit'
        view = finder.findRequiredView(source, R.id.bt_finishreg_commit, "field 'btFinishregCommit'");
        // FinishRegActivity.initListener attaches its click handler to this button, so the button
        // must be bound before that call.
        target.btFinishregCommit = (Button) view;
        // field 'tvFinishregTagName'
        view = finder.findRequiredView(source, R.id.tv_finishreg_tag_name, "field 'tvFinishregTagName'");
        target.tvFinishregTagName = (TextView) view;
        // field 'tvFinishregTagSex'
        view = finder.findRequiredView(source, R.id.tv_finishreg_tag_sex, "field 'tvFinishregTagSex'");
        target.tvFinishregTagSex = (TextView) view;
        // field 'tvFinishregTagBirth'
        view = finder.findRequiredView(source, R.id.tv_finishreg_tag_birth, "field 'tvFinishregTagBirth'");
        target.tvFinishregTagBirth = (TextView) view;
        // field 'tvFinishregTagHosp'
        view = finder.findRequiredView(source, R.id.tv_finishreg_tag_hosp, "field 'tvFinishregTagHosp'");
        target.tvFinishregTagHosp = (TextView) view;
        // field 'tvFinishregTagJobtitle'
        view = finder.findRequiredView(source, R.id.tv_finishreg_tag_jobtitle, "field 'tvFinishregTagJobtitle'");
        target.tvFinishregTagJobtitle = (TextView) view;
        // field 'tvFinishregTagUniv'
        view = finder.findRequiredView(source, R.id.tv_finishreg_tag_univ, "field 'tvFinishregTagUniv'");
        target.tvFinishregTagUniv = (TextView) view;
        // field 'tvFinishregTagAdvance'
        view = finder.findRequiredView(source, R.id.tv_finishreg_tag_advance, "field 'tvFinishregTagAdvance'");
        target.tvFinishregTagAdvance = (TextView) view;
        // field 'tvFinishregTagMedicalinfo'
        view = finder.findRequiredView(source, R.id.tv_finishreg_tag_medicalinfo, "field 'tvFinishregTagMedicalinfo'");
        target.tvFinishregTagMedicalinfo = (TextView) view;
        // field 'tvFinishregTagReward'
        view = finder.findRequiredView(source, R.id.tv_finishreg_tag_reward, "field 'tvFinishregTagReward'");
        target.tvFinishregTagReward = (TextView) view;
        // field 'tvFinishregHosp'
        view = finder.findRequiredView(source, R.id.tv_finishreg_hosp, "field 'tvFinishregHosp'");
        target.tvFinishregHosp = (TextView) view;
        // field 'tvFinishregSex'
        view = finder.findRequiredView(source, R.id.tv_finishreg_sex, "field 'tvFinishregSex'");
        target.tvFinishregSex = (TextView) view;
    }

    /**
     * reset only drops the activity's references to its views; the views themselves are not
     * touched.
     */
    public static void reset(FinishRegActivity target) {
        target.toolbarFinishreg = null;
        target.tvFinishregTitle = null;
        target.tvFinishregName = null;
        target.tvFinishregBirthdate = null;
        target.tvFinishregSchool = null;
        target.btFinishregCommit = null;
        target.tvFinishregTagName = null;
        target.tvFinishregTagSex = null;
        target.tvFinishregTagBirth = null;
        target.tvFinishregTagHosp = null;
        target.tvFinishregTagJobtitle = null;
        target.tvFinishregTagUniv = null;
        target.tvFinishregTagAdvance = null;
        target.tvFinishregTagMedicalinfo = null;
        target.tvFinishregTagReward = null;
        target.tvFinishregHosp = null;
        target.tvFinishregSex = null;
    }
}
