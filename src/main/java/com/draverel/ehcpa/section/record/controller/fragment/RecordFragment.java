/*
 * Shows the doctor's consults in a pull-to-refresh list and opens the chat of a tapped row.
 * fetchConsults asks the server on an IO thread and hands the answer to InnerSubscriber on the
 * main thread, which sorts it with sortConsults, replaces mConsults and has ConsultAdapter redraw.
 * The fragment joins GlobalDoctorData's update listeners when its view is made and leaves them
 * when the view is destroyed; both read and unread notices are posted through runOnUiThread before
 * a fetch.
 */
package com.draverel.ehcpa.section.record.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.inter.OnUnReadStateUpdateListener;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.core.utils.EhImageUtils;
import com.draverel.ehcpa.dagger.component.DaggerSubscriberComponent;
import com.draverel.ehcpa.dagger.module.SubModule;
import com.draverel.ehcpa.section.chat.controller.ChattingActivity;
import com.draverel.ehcpa.section.chat.model.ChatTrans.ChatTransModelInitilizer;
import com.draverel.ehcpa.section.record.RecordComparator;
import com.draverel.ehcpa.section.record.model.enity.PatientsConsultChatModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 在线咨询列表：the doctor's consults, newest chat first with status 1 on top. A tap opens the chat.
 * The list is fetched again on a pull, when a message arrives and when a chat is read.
 */
public class RecordFragment extends Fragment implements OnUnReadStateUpdateListener {

    private View rootView;
    private SwipeRefreshLayout srlRecord;
    private ListView lvRecord;
    private TextView tvRecordEmpty;
    /**
     * Starts empty so the adapter can count it before the first answer; each good answer replaces
     * the reference, never its contents.
     */
    private List<PatientsConsultChatModel> mConsults = new ArrayList<>();
    private ConsultAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_record, container, false);
        initView();
        // Registering puts this fragment in a shared list that outlives the view; onDestroyView
        // must remove it, or later notices would fetch into a view that is gone.
        GlobalDoctorData.getInstance(getActivity()).mUpdateListeners.add(this);
        // Must follow initView: fetchConsults uses srlRecord and the answer uses mAdapter, both of
        // which are set there.
        fetchConsults();
        return rootView;
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_record);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_record_title);
        tvTitle.setTextColor(Color.WHITE);
        toolbar.setTitle("");
        // Hosted by RecordActivity, the toolbar gets a back arrow that leaves it.
        if (getArguments() != null && getArguments().getBoolean("isActivity", false)) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        srlRecord = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_record);
        srlRecord.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchConsults();
            }
        });
        tvRecordEmpty = (TextView) rootView.findViewById(R.id.tv_record_empty);
        lvRecord = (ListView) rootView.findViewById(R.id.lv_record);
        // The empty text takes the list's place whenever mConsults has no rows, as it does before
        // the first answer arrives.
        lvRecord.setEmptyView(tvRecordEmpty);
        mAdapter = new ConsultAdapter();
        lvRecord.setAdapter(mAdapter);
        lvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mConsults as the adapter last saw it, so a tap always maps to
                // the row that was drawn.
                openChat(mAdapter.getItem(position));
            }
        });
    }

    private void openChat(PatientsConsultChatModel model) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChattingActivity.class);
        // The consult is handed to ChatTransModelInitilizer, and what build() returns travels
        // under the "trans" key.
        intent.putExtra("trans", new ChatTransModelInitilizer(model).build());
        startActivity(intent);
    }

    /**
     * The subscriber gets this fragment's activity through DaggerSubscriberComponent.
     */
    public void fetchConsults() {
        Activity activity = getActivity();
        // A detached fragment has no activity for the injection or the services, so a refresh that
        // arrives after detaching does nothing.
        if (activity == null) {
            return;
        }
        // The spinner stays on until onNext or onError turns it off.
        srlRecord.setRefreshing(true);
        InnerSubscriber subscriber = new InnerSubscriber();
        // Injection must come before subscribe: both onError and onNext show their toasts through
        // the injected activity.
        DaggerSubscriberComponent.builder().subModule(new SubModule(activity)).build().inject(subscriber);
        // getToken() + "" turns a null token into the text "null" rather than throwing.
        RetrofitUtils.getInstance(activity).getNetService()
                .fetchConsultsPatientsList(GlobalDoctorData.getInstance(activity).getToken() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Newest chat first (RecordComparator), then status 1 before the rest (inter.RecordComparator);
     * the second sort is stable, so each group keeps the time order.
     */
    public static void sortConsults(List<PatientsConsultChatModel> consults, SimpleDateFormat sdf) {
        Collections.sort(consults, new RecordComparator(sdf));
        // Example: A (status 1, 10:00), B (status 3, 11:00) and C (status 1, 09:00) sort by time
        // to B, A, C, then by status to A, C, B, since a stable sort keeps A before C.
        Collections.sort(consults, new com.draverel.ehcpa.section.record.controller.inter.RecordComparator());
    }

    @Override
    public void updateUnreadState() {
        refreshOnUiThread();
    }

    @Override
    public void updateReadState() {
        refreshOnUiThread();
    }

    private void refreshOnUiThread() {
        // The activity is read once, so it cannot turn null between the check and the post; when
        // the fragment is detached the notice is dropped.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // fetchConsults checks the activity again, because the fragment may be
                    // detached after the post but before this runs.
                    fetchConsults();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getActivity() is still set here, since onDestroyView runs before the fragment is
        // detached.
        GlobalDoctorData.getInstance(getActivity()).mUpdateListeners.remove(this);
    }

    /**
     * As an inner class it reaches this fragment's srlRecord and mAdapter; activity is null until
     * fetchConsults injects it.
     */
    public class InnerSubscriber extends Subscriber<Response<List<PatientsConsultChatModel>>> {
        @Inject
        Activity activity;

        /**
         * Nothing is left to do on completion: onNext or onError has already stopped the spinner.
         */
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            srlRecord.setRefreshing(false);
            Toast.makeText(activity, R.string.record_fetch_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(Response<List<PatientsConsultChatModel>> listResponse) {
            srlRecord.setRefreshing(false);
            Log.e("test", "consults:" + listResponse.code() + "..." + listResponse.message());
            // A status other than 200, or a 200 with no body, counts as a failure and leaves the
            // previous list on screen.
            if (listResponse.code() != 200 || listResponse.body() == null) {
                Toast.makeText(activity, R.string.record_fetch_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            List<PatientsConsultChatModel> consults = listResponse.body();
            // The body is sorted in place before it becomes mConsults, so the adapter never draws
            // an unsorted list.
            sortConsults(consults, UserApplication.getInstance().getSdf());
            mConsults = consults;
            // Only a successful answer redraws; onError leaves both the list and the adapter as
            // they were.
            mAdapter.notifyDataSetChanged();
        }
    }

    class ConsultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mConsults.size();
        }

        @Override
        public PatientsConsultChatModel getItem(int position) {
            return mConsults.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, so every field below is set on each bind to clear what the
            // row showed before.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_consult, parent, false);
            }
            PatientsConsultChatModel model = getItem(position);
            PatientsConsultChatModel.PatientBean patient = model.getPatient();
            CircleImageView ivIcon = (CircleImageView) convertView.findViewById(R.id.iv_record_icon);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_record_name);
            TextView tvSubject = (TextView) convertView.findViewById(R.id.tv_record_subject);
            TextView tvTime = (TextView) convertView.findViewById(R.id.tv_record_time);
            TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_record_status);
            tvName.setTextColor(Color.parseColor("#333333"));
            tvSubject.setTextColor(Color.parseColor("#888888"));
            tvTime.setTextColor(Color.parseColor("#888888"));
            tvStatus.setTextColor(Color.parseColor("#4395bb"));
            // A consult without a patient shows an empty name, and no avatar load is made for it.
            tvName.setText(patient == null ? "" : patient.getName());
            tvSubject.setText(model.getSubject());
            // A lastTime of 0 or below shows no time; any other value is formatted with the app's
            // shared SimpleDateFormat.
            tvTime.setText(model.getLastTime() > 0 ? UserApplication.getInstance().getSdf().format(new Date(model.getLastTime())) : "");
            // Status below 5 reads 未完成 (unfinished), 5 and above 已完成 (finished): 4 gives 未完成 and 5
            // gives 已完成.
            tvStatus.setText(model.getStatus() < 5 ? "未完成" : "已完成");
            if (patient != null) {
                // The avatar address is built from the patient's huid, and the image number goes
                // to loadImg as text.
                EhImageUtils.loadImg("http://api.app.example/file/avatar/" + patient.getHuid() + ".jpg", ivIcon,
                        patient.getImage() + "", parent.getContext());
            }
            return convertView;
        }
    }
}
