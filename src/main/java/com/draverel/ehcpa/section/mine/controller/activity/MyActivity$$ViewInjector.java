/*
 * Binds the twelve views that MyActivity needs from its layout into its fields, and clears them
 * again. inject resolves each id through the ButterKnife Finder on the given source and casts it
 * to the field's declared type, and reset nulls those same twelve fields.
 */
package com.draverel.ehcpa.section.mine.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyActivity$$ViewInjector {
    /**
     * Each lookup carries a text naming its field for the Finder's error when the id is absent.
     * The casts require the layout to hold a compatible widget under each id.
     */
    public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.mine.controller.activity.MyActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_patient_detail, "field 'toolbarPatientDetail'");
        target.toolbarPatientDetail = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.tv_ecg_patient_detail, "field 'tvEcgPatientDetail'");
        target.tvEcgPatientDetail = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_patient_icon, "field 'ivPatientIcon'");
        // CircleImageView comes from the de.hdodenhof library, so the layout must declare that
        // view class for this id.
        target.ivPatientIcon = (CircleImageView) view;
        view = finder.findRequiredView(source, R.id.rl_my_icon, "field 'rlMyIcon'");
        target.rlMyIcon = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.et_p_detail_sortgroup, "field 'etPDetailSortgroup'");
        target.etPDetailSortgroup = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_p_detail_bookmark, "field 'etPDetailBookmark'");
        target.etPDetailBookmark = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName'");
        target.tvMyName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_my_phone, "field 'tvMyPhone'");
        target.tvMyPhone = (TextView) view;
        // This id is cast to RelativeLayout to match the field's declared type, so the layout must
        // hold a RelativeLayout or a subclass of it here.
        view = finder.findRequiredView(source, R.id.ll_p_detail_comment, "field 'llPDetailComment'");
        target.llPDetailComment = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_my_tag_name, "field 'tvMyTagName'");
        target.tvMyTagName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_my_tag_phone, "field 'tvMyTagPhone'");
        target.tvMyTagPhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_my_tag_head, "field 'tvMyTagHead'");
        target.tvMyTagHead = (TextView) view;
    }

    /**
     * The list must match the fields inject sets, so that the activity keeps no views from a
     * torn-down layout.
     */
    public static void reset(com.draverel.ehcpa.section.mine.controller.activity.MyActivity target) {
        target.toolbarPatientDetail = null;
        target.tvEcgPatientDetail = null;
        target.ivPatientIcon = null;
        target.rlMyIcon = null;
        target.etPDetailSortgroup = null;
        target.etPDetailBookmark = null;
        target.tvMyName = null;
        target.tvMyPhone = null;
        target.llPDetailComment = null;
        target.tvMyTagName = null;
        target.tvMyTagPhone = null;
        target.tvMyTagHead = null;
    }
}
