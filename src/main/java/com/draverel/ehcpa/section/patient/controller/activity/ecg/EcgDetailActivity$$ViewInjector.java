/*
 * Binds each view field of EcgDetailActivity to the view found by its resource id, and clears
 * those fields again. The activity's ButterKnife.inject call reaches inject, and reset undoes it,
 * so both must cover the same thirteen fields.
 */
package com.draverel.ehcpa.section.patient.controller.activity.ecg;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

import uk.co.senab.photoview.PhotoView;

public class EcgDetailActivity$$ViewInjector {
  /**
   * Each lookup fails if the id is missing from the source, and the description string names the
   * field in that failure. Each cast throws ClassCastException if the layout holds another view
   * type. The cast types follow the field types, so the save button is read as a TextView and the
   * diagnosis field as a plain TextView.
   */
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.patient.controller.activity.ecg.EcgDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_ecg_detail, "field 'toolbarEcgDetail'");
    target.toolbarEcgDetail = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_ecg_detail_title, "field 'tvEcgDetailTitle'");
    target.tvEcgDetailTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_p_ecg_detail_save, "field 'btPEcgDetailSave'");
    target.btPEcgDetailSave = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_ecg_detail_top, "field 'rlEcgDetailTop'");
    target.rlEcgDetailTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_ecg_detail, "field 'tvEcgDetail'");
    target.tvEcgDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_ecg_detail_ecg, "field 'ivEcgDetailEcg'");
    target.ivEcgDetailEcg = (PhotoView) view;
    view = finder.findRequiredView(source, R.id.phoneviewcard, "field 'phoneviewcard'");
    target.phoneviewcard = (CardView) view;
    view = finder.findRequiredView(source, R.id.tv_ecgdetail_tag_report, "field 'tvEcgdetailTagReport'");
    target.tvEcgdetailTagReport = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_ecg_detail_zoom, "field 'btEcgDetailZoom'");
    target.btEcgDetailZoom = (Button) view;
    view = finder.findRequiredView(source, R.id.et_ecg_detail_diag, "field 'etEcgDetailDiag'");
    target.etEcgDetailDiag = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_ecg_detail_comment, "field 'etEcgDetailComment'");
    target.etEcgDetailComment = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_ecg_detail_shrink, "field 'llEcgDetailShrink'");
    target.llEcgDetailShrink = (CardView) view;
    view = finder.findRequiredView(source, R.id.scroll_ecg, "field 'scrollEcg'");
    target.scrollEcg = (ScrollView) view;
  }

  /**
   * Nulls every field that inject bound, so the activity no longer holds the views; any later use
   * of those fields throws NullPointerException.
   */
  public static void reset(com.draverel.ehcpa.section.patient.controller.activity.ecg.EcgDetailActivity target) {
    target.toolbarEcgDetail = null;
    target.tvEcgDetailTitle = null;
    target.btPEcgDetailSave = null;
    target.rlEcgDetailTop = null;
    target.tvEcgDetail = null;
    target.ivEcgDetailEcg = null;
    target.phoneviewcard = null;
    target.tvEcgdetailTagReport = null;
    target.btEcgDetailZoom = null;
    target.etEcgDetailDiag = null;
    target.etEcgDetailComment = null;
    target.llEcgDetailShrink = null;
    target.scrollEcg = null;
  }
}
