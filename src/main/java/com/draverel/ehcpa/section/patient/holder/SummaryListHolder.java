/*
 * Looks up the row's three TextViews once, when the holder is made, so binding code can set the
 * date, the hospital name and its tag without searching the row again.
 */
package com.draverel.ehcpa.section.patient.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draverel.ehcpa.R;

/**
 * Views of one hospital stay row (item_summarylist).
 */
public class SummaryListHolder extends RecyclerView.ViewHolder {

    public TextView tvSumlistDate;
    public TextView tvItemSummarylistHospName;
    public TextView tvItemSummarylistHospNameTag;

    public SummaryListHolder(View itemView) {
        super(itemView);
        // A missing id leaves its field null.
        tvSumlistDate = (TextView) itemView.findViewById(R.id.tv_sumlist_date);
        tvItemSummarylistHospName = (TextView) itemView.findViewById(R.id.tv_item_summarylist_hosp_name);
        tvItemSummarylistHospNameTag = (TextView) itemView.findViewById(R.id.tv_item_summarylist_hosp_name_tag);
    }
}
