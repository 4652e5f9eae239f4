/*
 * Binds hospital stay summaries to a RecyclerView, one row per PatientSummaryModel in the list
 * given to the constructor. Each bind first sets the row's click listener and then its text and
 * colours.
 */
package com.draverel.ehcpa.section.patient.controller.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientSumActivity;
import com.draverel.ehcpa.section.patient.holder.SummaryListHolder;
import com.draverel.ehcpa.section.patient.model.entity.PatientSummaryModel;

import java.util.List;

/**
 * Hospital stay summaries. Tapping a row opens PatientSumActivity for that row's patient and its
 * place in the list.
 */
public class SummaryListAdapter extends RecyclerView.Adapter<SummaryListHolder> {

    /**
     * Kept by reference: getItemCount and binding read it directly, so the caller must notify the
     * adapter after changing it.
     */
    private List<PatientSummaryModel> data;

    public SummaryListAdapter(List<PatientSummaryModel> data) {
        this.data = data;
    }

    @Override
    public SummaryListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SummaryListHolder(View.inflate(parent.getContext(), R.layout.item_summarylist,null));
    }

    @Override
    public void onBindViewHolder(final SummaryListHolder holder, int position) {
        PatientSummaryModel model = data.get(position);
        View itemView = holder.itemView;
        initItemView(holder, model, itemView);
    }

    private void initItemView(final SummaryListHolder holder, final PatientSummaryModel model, View itemView) {
        // Both steps run on every bind because holders are recycled, so the listener and colours
        // left by an earlier row must be overwritten.
        initItemListener(holder, model, itemView);
        initContent(holder, model, itemView);
    }

    private void initContent(SummaryListHolder holder, PatientSummaryModel model, View itemView) {
        itemView.setBackgroundColor(Color.WHITE);
        holder.tvSumlistDate.setTextColor(Color.parseColor("#333333"));
        holder.tvItemSummarylistHospName.setTextColor(Color.parseColor("#333333"));
        holder.tvItemSummarylistHospNameTag.setTextColor(Color.parseColor("#333333"));
        // The date range is shown only when there is an admit date. Admit A with discharge D gives
        // "A——D", and a missing discharge date gives "A——至今". Without an admit date the text is
        // left as it was.
        if (model.getAdmit_date() != null && !TextUtils.isEmpty(model.getAdmit_date())) {
            if (model.getDischarge_date() != null && !TextUtils.isEmpty(model.getDischarge_date())) {
                holder.tvSumlistDate.setText(model.getAdmit_date() + "——" + model.getDischarge_date());
            }else {
                holder.tvSumlistDate.setText(model.getAdmit_date() + "——至今");
            }
        }
        // The hospital name is cleared on every bind.
        holder.tvItemSummarylistHospName.setText("");
    }

    private void initItemListener(final SummaryListHolder holder, final PatientSummaryModel model, View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The model is the one captured at bind time, and its patient must be non-null.
                intent.putExtra("huid",model.getPatient().getHuid());
                // The position is read at click time, so it reflects moves made since binding, or
                // RecyclerView.NO_POSITION (-1) if the holder no longer has a position.
                intent.putExtra("position", holder.getAdapterPosition());
                // The row's context must be an Activity, or this cast throws ClassCastException.
                Activity activity = (Activity) holder.itemView.getContext();
                intent.setClass(activity, PatientSumActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
