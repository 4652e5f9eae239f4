/*
 * Shows one patient's consult history. onCreate reads the serialized trans model from the intent;
 * when it is present, the screen takes the patient's huid, name and chat username, sets up the
 * toolbar and list, and asks FetchMessageTask for that patient's records. The Listener keeps only
 * records with status 3, 4 or 5, then on the UI thread hands them to RvAdapter, which gives a row
 * a done or undone header wherever the status differs from the row above. Tapping a row opens
 * ChattingActivity for that record, or goes back when it is the record this screen was opened for.
 */
package com.draverel.ehcpa.section.record.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.BaseActivity;
import com.draverel.ehcpa.core.base.inter.ChatTransConstants;
import com.draverel.ehcpa.core.net.task.FetchMessageTask;
import com.draverel.ehcpa.section.chat.controller.ChattingActivity;
import com.draverel.ehcpa.section.chat.model.ChatTrans.ChatTransModelInitilizer;
import com.draverel.ehcpa.section.record.model.enity.PatientsConsultChatModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 接诊历史记录
 */

public class RecordHistoryActivity extends BaseActivity  implements View.OnClickListener{


    @InjectView(R.id.toolbar_ecg_history)
    Toolbar toolbarEcgHistory;
    @InjectView(R.id.tv_ecg_history_title)
    TextView tvEcgHistoryTitle;

    @InjectView(R.id.lv_record_history)
    ListView lvRecordHistory;
    @InjectView(R.id.rv_record_history)
    RecyclerView rvRecordHistory;

    /**
     * Records from the last successful fetch after the status filter; the list is replaced on each
     * success and handed to a new adapter.
     */
    private List<PatientsConsultChatModel> historyList;

    private String username;
    private String chatName;
    private String huid;

    /**
     * Set only when the trans extra is present, which is also the only case in which records are
     * fetched, so the row click handler can read it.
     */
    private ChatTransModelInitilizer.ChatTransModel mTrans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_history);
        ButterKnife.inject(this);
        ChatTransModelInitilizer.ChatTransModel transModel = (ChatTransModelInitilizer.ChatTransModel) getIntent().getSerializableExtra("trans");

        // Without a trans extra nothing is initialised or fetched, and the log below prints null
        // for all three values.
        if(transModel!=null){
            initField();
            initView(username);
            fetchData();
        }

        Log.e("test","huid:" + huid + "...chatname:" + chatName + "...username:" + username);

    }

    private void fetchData() {
        FetchMessageTask fetchMessageTask = new FetchMessageTask();
        fetchMessageTask.setListener(new Listener());
        // Sends the doctor's token, the patient's huid and the doctor's huid, with results
        // delivered on the Android main thread scheduler; doctorData comes from BaseActivity.
        fetchMessageTask.excute(doctorData.getToken(),huid, doctorData.getHuid(), AndroidSchedulers.mainThread(), false);
    }

    private void initView(String username) {
        initToolbar(username);
        initFont();
        initRecyclerView();
    }


    private void initRecyclerView() {
        rvRecordHistory.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
    }

    private void initFont() {
        tvEcgHistoryTitle.setTextColor(Color.parseColor("#ffffff"));
    }

    private void initToolbar(String username) {
        toolbarEcgHistory.setTitle("");
        setSupportActionBar(toolbarEcgHistory);
        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarEcgHistory.setNavigationOnClickListener(this);
        tvEcgHistoryTitle.setText(username);
    }

    private void initField(){
        // onCreate has already checked this extra for null; mTrans.model and its patient are
        // expected to be present.
        mTrans = (ChatTransModelInitilizer.ChatTransModel) getIntent().getSerializableExtra("trans");
        PatientsConsultChatModel.PatientBean patientBean = mTrans.model.getPatient();
        huid = patientBean.getHuid();
        username = patientBean.getName();
        chatName = patientBean.getChat_username();
    }

    @Override
    public void onClick(View v) {
        // A click from a view without an id goes back; views that have ids do nothing.
        switch (v.getId()){
            case View.NO_ID:
                onBackPressed();
                break;
        }
    }

    /**
     * Callback for FetchMessageTask: progress is ignored, and a failure is only logged, leaving
     * the recycler without an adapter.
     */
    class Listener implements FetchMessageTask.MessageCallBack{


        @Override
        public void OnProgress() {

        }

        @Override
        public void OnSucc(List<PatientsConsultChatModel> data) {
            // The first pass only logs each record's status.
            for (int i = 0; i < data.size(); i++) {
                PatientsConsultChatModel model = data.get(i);
                int status = model.getStatus();
                Log.e("test", "sort status:" + status);
            }
            //过滤3-5之外的状态
            historyList = new ArrayList<PatientsConsultChatModel>();
            // Keeps statuses 3, 4 and 5 in the order received, so statuses [1, 3, 6, 5] leave [3,
            // 5].
            for (int i = 0; i < data.size(); i++) {
                PatientsConsultChatModel model = data.get(i);
                boolean status3 = model.getStatus() == 3;
                boolean status4 = model.getStatus() == 4;
                boolean status5 = model.getStatus() == 5;
                // The non-short-circuit | evaluates all three flags, and the result is the same as
                // with ||.
                if (status3 | status4 | status5) {
                    historyList.add(model);
                }
            }

            // View work is posted to the UI thread; initView runs again here, setting up the
            // toolbar and layout manager once more before the new adapter is attached.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initView(username);
                    rvRecordHistory.setAdapter(new RvAdapter(historyList));
                }
            });


        }

        @Override
        public void OnFailed(String msg) {
            Log.e("test","error:" + msg);
        }
    }

    public class RecyclerHistoryParentViewHolder extends RecyclerView.ViewHolder {

        public RecyclerHistoryParentViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adapter over the filtered history; every row uses the same item layout, and the view type
     * only decides which header strip is made visible.
     */
    class RvAdapter extends RecyclerView.Adapter<RecyclerHistoryParentViewHolder> {

        private List<PatientsConsultChatModel> historyList;
        /**
         * UNDONE shows the unfinished header strip, DONE shows the finished one, and ITEM shows
         * neither.
         */
        public final int TYPE_UNDONE = 0;
        public final int TYPE_DONE = 1;
        public final int TYPE_ITEM = 2;

        public RvAdapter(List<PatientsConsultChatModel> historyList) {
            this.historyList = historyList;
        }

        @Override
        public RecyclerHistoryParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is not consulted: every row inflates item_patient_consults into a
            // RecyclerHistoryViewHolder.
            RecyclerHistoryViewHolder holder = new RecyclerHistoryViewHolder(
                    LayoutInflater.from(RecordHistoryActivity.this).inflate(R.layout.item_patient_consults, parent, false)
            );
            return holder;
        }

        /**
         * The first row, and each row whose status differs from the one above, gets a header:
         * undone for status below 5, done for 5 and above. Statuses [3, 3, 5, 5, 4] give UNDONE,
         * ITEM, DONE, ITEM, UNDONE; a change from 3 to 4 also starts a new undone header.
         */
        @Override
        public int getItemViewType(int position) {
            int viewType = TYPE_UNDONE;
            PatientsConsultChatModel previous = null;
            if (position > 0) {
                previous = historyList.get(position - 1);
                Log.e("test", "vt status:" + previous.getStatus());
            }
            PatientsConsultChatModel current = historyList.get(position);

            if (position == 0) {
                if (current.getStatus() >= 5) {
                    viewType = TYPE_DONE;
                } else {
                    viewType = TYPE_UNDONE;
                }
            } else {
                if (previous != null) {
                    if (current.getStatus() < 5) {
                        if (current.getStatus() != previous.getStatus()) {
                            viewType = TYPE_UNDONE;
                        } else {
                            viewType = TYPE_ITEM;
                        }
                    } else {
                        if (current.getStatus() != previous.getStatus()) {
                            viewType = TYPE_DONE;
                        } else {
                            viewType = TYPE_ITEM;
                        }
                    }
                } else {
                    viewType = TYPE_ITEM;
                }
            }
            return viewType;
        }

        @Override
        public void onBindViewHolder(RecyclerHistoryParentViewHolder holder, int position) {
            final PatientsConsultChatModel model = historyList.get(position);
            // onCreateViewHolder only builds RecyclerHistoryViewHolder, so this branch runs for
            // every row.
            if(!(holder instanceof RecyclerHistoryHeaderViewHolder)){
                RecyclerHistoryViewHolder castHolder = (RecyclerHistoryViewHolder) holder;
                // The header is chosen by calling getItemViewType again, so it follows the same
                // status-change rule.
                if(getItemViewType(position) == TYPE_DONE){
                    castHolder.ll_done.setVisibility(View.VISIBLE);
                }else if(getItemViewType(position) == TYPE_UNDONE){
                    castHolder.ll_undone.setVisibility(View.VISIBLE);
                }
                castHolder.tvLastMessage.setText(model.getSubject());
                castHolder.tvDate.setText(model.getCreate_time());
                // The status text uses the same threshold as the headers: the unfinished label
                // below 5, the finished label at 5 and above.
                if(model.getStatus()<5){
                    castHolder.tvStatus.setText("未完成");
                }else{
                    castHolder.tvStatus.setText("已完成");
                }
                // model is final, so the click handler captures the record bound at this position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openRecord();
                    }

                    private void openRecord() {
                        ChatTransModelInitilizer.ChatTransModel chatTransModel = new ChatTransModelInitilizer(model).build();
                        Intent intent = new Intent();
                        // Opened from the patient detail screen, the tapped record always opens.
                        // Otherwise, tapping the record this screen was opened for (same huid)
                        // goes back instead of opening a second chat.
                        if(mTrans.fromWhere == ChatTransConstants.FROM_PATIENT_DETAIL){
                            startHistory(chatTransModel, intent, true);
                        }else {
                            if(TextUtils.equals(model.getHuid(),mTrans.model.getHuid())){
                                onBackPressed();
                            }else {
                                startHistory(chatTransModel, intent, true);
                            }
                        }

                    }
                });
            }
        }

        /**
         * Passes the notRoot flag and the trans model to ChattingActivity, with request code 2000;
         * every call here passes true.
         */
        private void startHistory(ChatTransModelInitilizer.ChatTransModel transModel, Intent intent, boolean isNotRoot) {
            intent.putExtra("notRoot",isNotRoot);
            intent.putExtra("trans", transModel);
            intent.setClass(RecordHistoryActivity.this, ChattingActivity.class);
            startActivityForResult(intent, 2000);
        }


        @Override
        public int getItemCount() {
            return historyList.size();
        }


    }

    /**
     * Row holder that looks up both header strips and the three text views once and applies
     * divider and text colours at creation, so binding only sets content.
     */
    public class RecyclerHistoryViewHolder extends RecyclerHistoryParentViewHolder{

        private final RelativeLayout ll_undone;
        private final RelativeLayout ll_done;
        private final TextView tvDate;
        private final TextView tvLastMessage;
        private final TextView tvStatus;

        public RecyclerHistoryViewHolder(View itemView) {
            super(itemView);

            ll_undone = (RelativeLayout) itemView.findViewById(R.id.ll_item_title_undone);
            ll_done = (RelativeLayout) itemView.findViewById(R.id.ll_item_title_done);

            // All three divider views get the same light grey.
            itemView.findViewById(R.id.tv_line).setBackgroundColor(Color.parseColor("#dfdfdf"));
            itemView.findViewById(R.id.tv_linee1).setBackgroundColor(Color.parseColor("#dfdfdf"));
            itemView.findViewById(R.id.tv_linee2).setBackgroundColor(Color.parseColor("#dfdfdf"));

            tvDate = (TextView) itemView.findViewById(R.id.tv_item_pc_date);
            tvLastMessage = (TextView) itemView.findViewById(R.id.tv_item_pc_lastmessage);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_item_pc_status);

            tvStatus.setTextColor(Color.parseColor("#888888"));
            tvLastMessage.setTextColor(Color.parseColor("#333333"));
            tvDate.setTextColor(Color.parseColor("#888888"));
        }
    }

    public class RecyclerHistoryHeaderViewHolder extends RecyclerHistoryParentViewHolder{

        public RecyclerHistoryHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Results, including those for request 2000, are only logged; the list is not fetched again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("test","refresh:");
    }
}
