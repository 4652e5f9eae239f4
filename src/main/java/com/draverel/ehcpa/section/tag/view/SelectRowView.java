/*
 * One row of the selection list. It inflates item_select_list into itself, binds its child views,
 * shows the user's name and avatar, and mirrors rowBean.rowStatus in a checkbox. Tapping the row
 * flips the checkbox, and the checkbox listener writes the new state back into rowBean and asks
 * the adapter to redraw. Disabled rows are not clickable and get a gray checkbox background.
 */
package com.draverel.ehcpa.section.tag.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.utils.EhImageUtils;
import com.draverel.ehcpa.section.tag.controller.adapter.SelectListAdapter;
import com.draverel.ehcpa.section.tag.model.SelectRowBean;
import com.draverel.ehcpa.section.tag.model.SelectRowStatus;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectRowView extends LinearLayout {

    @InjectView(R.id.tv_index)
    TextView tvIndex;
    @InjectView(R.id.cb_select)
    CheckBox cbSelect;
    @InjectView(R.id.iv_item_patient_contracts_icon)
    public CircleImageView ivItemPatientContractsIcon;
    @InjectView(R.id.tv_item_patient_contracts_name)
    TextView tvItemPatientContractsName;

    @InjectView(R.id.ll_item_select)
    LinearLayout llItemSelect;
    @InjectView(R.id.ll_header_patient_contacts)
    RelativeLayout llHeaderPatientContacts;


    public SelectRowBean rowBean;

    private Context context;
    /**
     * Notified after every checkbox change.
     */
    private SelectListAdapter adapter;

    public SelectRowView(Context context, SelectRowBean rowBean, SelectListAdapter adapter) {
        this(context, null, rowBean, adapter);
    }

    public SelectRowView(Context context, AttributeSet attrs, SelectRowBean rowBean, SelectListAdapter adapter) {
        this(context, attrs, 0, rowBean, adapter);
    }


    public SelectRowView(Context context, AttributeSet attrs, int defStyleAttr, SelectRowBean rowBean, SelectListAdapter adapter) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.rowBean = rowBean;
        this.adapter = adapter;
        setUpView();
    }

    private void setUpView() {
        LayoutInflater.from(context).inflate(R.layout.item_select_list, this);
        // This must follow the inflate call, because the bound ids exist only after the layout is
        // added to this view.
        ButterKnife.inject(this);
        llHeaderPatientContacts.setBackgroundColor(Color.WHITE);
        // The checkbox is set before its listener is attached below, so this initial state neither
        // changes rowBean nor notifies the adapter.
        cbSelect.setChecked(rowBean.rowStatus == SelectRowStatus.isChecked);
        setClickable(!(rowBean.rowStatus == SelectRowStatus.isDisable));
        if(rowBean.rowStatus == SelectRowStatus.isDisable){
            cbSelect.setBackground(getResources().getDrawable(R.drawable.gray));
        }
        tvItemPatientContractsName.setText(rowBean.userName);

        try{
            Log.e("test","huid:"+rowBean.userName+"..."+rowBean.sex);
            // sex 1 passes R.drawable.icon, and any other value, including 0, passes
            // R.drawable.women; the URL is built from huid.
            if(rowBean.sex==1){
                EhImageUtils.loadImg("http://api.vendor.example/file/avatar/"+rowBean.huid+".jpg", ivItemPatientContractsIcon, rowBean.versionCode, context, R.drawable.icon);
            } else {
                EhImageUtils.loadImg("http://api.vendor.example/file/avatar/"+rowBean.huid+".jpg", ivItemPatientContractsIcon, rowBean.versionCode, context, R.drawable.women);

            }
        } catch (Exception e){
            e.printStackTrace();
        }
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cbSelect.setChecked(!cbSelect.isChecked());
            }
        });
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A disabled row keeps its status even if the checkbox state changes; the adapter
                // is notified either way.
                if(rowBean.rowStatus!=SelectRowStatus.isDisable){
                    if(isChecked){
                        rowBean.rowStatus = SelectRowStatus.isChecked;
                    } else {
                        rowBean.rowStatus = SelectRowStatus.ordinary ;
                    }
                }
                Log.e("test", "checked" + isChecked);
                adapter.notifyDataSetChanged();
            }
        });


    }
}
