/*
 * Binds the six SelectRowView fields to views looked up by id in the source, and reset clears them
 * again.
 */
package com.draverel.ehcpa.section.tag.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectRowView$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from the inflated layout and names the field in
   * its message; each result is cast to the field's declared widget type.
   */
  public static void inject(ButterKnife.Finder finder, final SelectRowView target, Object source) {
    View view;
    // The ids and field names here must match the @InjectView annotations in SelectRowView.
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'");
    target.cbSelect = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.iv_item_patient_contracts_icon, "field 'ivItemPatientContractsIcon'");
    target.ivItemPatientContractsIcon = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_item_patient_contracts_name, "field 'tvItemPatientContractsName'");
    target.tvItemPatientContractsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item_select, "field 'llItemSelect'");
    target.llItemSelect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_header_patient_contacts, "field 'llHeaderPatientContacts'");
    target.llHeaderPatientContacts = (RelativeLayout) view;
  }

  /**
   * Nulls every bound field so the row no longer refers to its child views.
   */
  public static void reset(SelectRowView target) {
    target.tvIndex = null;
    target.cbSelect = null;
    target.ivItemPatientContractsIcon = null;
    target.tvItemPatientContractsName = null;
    target.llItemSelect = null;
    target.llHeaderPatientContacts = null;
  }
}
