/*
 * Runs the doctor's message tab: it inflates the layout, binds its views, requests push messages
 * for the logged-in doctor, and opens the system-message screen when the chat row is tapped.
 * onCreateView fixes the order: views are bound before initData starts the fetch, so the callback
 * can write into tvMsgDate. onDestroyView resets the bindings. PushCallBack copies the first
 * message's creation time into the date view and only logs failures.
 */
package com.draverel.ehcpa.section.message.controller.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.entity.PushMessageModel;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.task.FetchPushTask;
import com.draverel.ehcpa.section.message.controller.activity.SystemMessageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class MessageFragment extends Fragment implements View.OnClickListener {

    @InjectView(R.id.toolbar_p_report)
    Toolbar toolbarPReport;

    private View rootView;
    @Inject
    GlobalDoctorData mDoctorData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means container is used only for its context, so container
        // must be non-null here.
        rootView = View.inflate(container.getContext(), R.layout.fragment_message, null);
        // Must run before initData, initFont and initListener, which all read the bound view
        // fields.
        ButterKnife.inject(this, rootView);
        UserApplication.getInstance().getComponent().inject(this);
        initData();

        initFont();
        initListener();
        return rootView;
    }

    public void initData() {
        GlobalDoctorData doctorData = GlobalDoctorData.getInstance(getActivity());
        // Prefixing the empty string turns the token into a String before it is passed to the
        // fetch task.
        String token = "" + doctorData.getToken();
        String huid = doctorData.details.getHuid();
        FetchPushTask pushTask = new FetchPushTask();
        pushTask.setListener(new PushCallBack());
        // Results are delivered on the Android main thread, which lets PushCallBack update views
        // directly.
        pushTask.excute(token, huid, AndroidSchedulers.mainThread(), false);
    }

    @InjectView(R.id.tv_p_report_title)
    TextView tvPReportTitle;
    @InjectView(R.id.rl_add)
    RelativeLayout rlAdd;
    @InjectView(R.id.message_line)
    RelativeLayout messageLine;
    @InjectView(R.id.iv_p_report_icon)
    CircleImageView ivPReportIcon;
    @InjectView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @InjectView(R.id.tv_msg_date)
    TextView tvMsgDate;
    @InjectView(R.id.tv_msg_alert)
    TextView tvMsgAlert;
    @InjectView(R.id.ll_msg_chat)
    LinearLayout llMsgChat;

    private void initFont() {
        tvPReportTitle.setTextColor(Color.parseColor("#ffffff"));
        tvMsgTitle.setTextColor(Color.parseColor("#333333"));
        tvMsgDate.setTextColor(Color.parseColor("#888888"));
        tvMsgDate.setTextColor(Color.parseColor("#666666"));
    }

    private void initToolbar() {
    }

    private void initView() {
    }

    private void initListener() {
        // Only the chat row is registered here, and every click routed to onClick opens
        // SystemMessageActivity.
        llMsgChat.setOnClickListener(this);
    }


    /**
     * 对listview的方法
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(parent.getContext(), R.layout.item_quiz, null);
            return view;
        }
    }

    /**
     * ListView 点击事件
     */
    class MyItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment keeps no views after its view tree is
        // destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not inspected, so any view registered with this listener leads to
        // the same screen.
        startActivity(new Intent(getActivity(), SystemMessageActivity.class));
    }

    /**
     * Shows the time of the latest push message
     */
    class PushCallBack implements FetchPushTask.PushCallback {
        @Override
        public void OnProgress() {

        }

        @Override
        public void OnSucc(List<PushMessageModel> data) {
            // A null or empty list leaves the date view showing whatever the layout set.
            if (data == null || data.isEmpty()) {
                return;
            }
            // Only the first element is used, so the list order decides which message's time is
            // shown; the creation time string is displayed as received, with no formatting.
            tvMsgDate.setText(data.get(0).getNotification().getCreate_time());
        }

        @Override
        public void OnFailed(String msg) {
            // Failures are only logged under the "test" tag, and the view is left unchanged.
            Log.e("test", "failed:" + msg);
        }
    }
}
