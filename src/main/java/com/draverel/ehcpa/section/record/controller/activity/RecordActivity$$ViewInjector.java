/*
 * Binds RecordActivity's flRecord field to the view with id fl_record, found through the given
 * finder; reset sets the field back to null.
 */
package com.draverel.ehcpa.section.record.controller.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class RecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.record.controller.activity.RecordActivity target, Object source) {
    View view;
    // findRequiredView fails with this field description if the layout has no such id.
    view = finder.findRequiredView(source, R.id.fl_record, "field 'flRecord'");
    target.flRecord = (FrameLayout) view;
  }

  public static void reset(com.draverel.ehcpa.section.record.controller.activity.RecordActivity target) {
    target.flRecord = null;
  }
}
