/*
 * Lists the push messages fetched for the current doctor and opens the matching chat when a row is
 * tapped. onCreate binds the views, then the injected fields, then starts a fetch; its callback,
 * PushCallBack, hands the list to refreshData, which installs a new MessageAdapter. A scroll
 * listener records the last visible row and starts the same fetch again when scrolling stops at
 * the bottom. A tap parses the message's notification extras as JSON to find a chat name and
 * passes it to the main activity.
 */
package com.draverel.ehcpa.section.message.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.entity.PushMessageModel;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.core.net.task.FetchPushTask;
import com.draverel.ehcpa.core.utils.DialogUtils;
import com.draverel.ehcpa.section.message.model.NotificationSubModel;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class SystemMessageActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar_addinfo)
    Toolbar toolbarAddinfo;
    @InjectView(R.id.tv_addinfo_title)
    TextView tvAddinfoTitle;
    @InjectView(R.id.rl_addinfo_top)
    RelativeLayout rlAddinfoTop;
    @InjectView(R.id.lv_system_message)
    ListView lvSystemMessage;
    /**
     * Filled by the Dagger component call in onCreate, not by ButterKnife.
     */
    @Inject
    NetService netService;
    @Inject
    GlobalDoctorData mDoctorData;

    private DialogUtils mUtils;
    private int mOffset;
    private PushCallBack mPushCallBack;
    private MessageAdapter mMessageAdapter;
    //最后一个可见的Item
    private int mLastVisibleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.inject(this);
        // Runs after ButterKnife, so the injected mDoctorData is set before the click listener
        // from initView reads it.
        UserApplication.getInstance().getComponent().inject(this);
        mUtils = new DialogUtils();
        initData();
        initView();
    }

    private void initData() {
        // This local copy from getInstance shadows the injected mDoctorData field within this
        // method.
        GlobalDoctorData mDoctorData = GlobalDoctorData.getInstance(this);
        // Concatenating with an empty string turns a null token into the text "null".
        String mToken = mDoctorData.getToken() + "";
        String mHuid = mDoctorData.details.getHuid();
        FetchPushTask mPushTask = new FetchPushTask();
        mPushCallBack = new PushCallBack();
        // A new task and callback are made on every call, including each bottom-of-list refetch.
        mPushTask.setListener(mPushCallBack);
        // mMessageAdapter is set only once OnSucc delivers the list.
        mPushTask.excute(mToken, mHuid, AndroidSchedulers.mainThread(), false);
    }

    /**
     * 刷新页面
     */
    private void refreshData(List<PushMessageModel> data) {
        // Replaces the adapter rather than appending, so the list shows exactly the given data;
        // the first visible row stays where it was.
        int first = lvSystemMessage.getFirstVisiblePosition();
        mMessageAdapter = new MessageAdapter(data);
        lvSystemMessage.setAdapter(mMessageAdapter);
        lvSystemMessage.setSelection(first);

    }

    /**
     * 初始化视图
     */

    private void initView() {
        initListView();
        initFont();
        initToolbar();

    }

    /**
     * 设置listview
     * 1.设置点击跳向chat_name的聊天窗口
     * 2.设置listView滚动监听：滚动到底部时，刷新数据
     */
    private void initListView() {
        lvSystemMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("test", "click:::");


                String mToken = mDoctorData.getToken() + "";
                // position indexes the adapter's current list; the extras string is read from that
                // message's notification.
                String notifyExtras = mMessageAdapter.getItem(position).getNotification().getExtras();
                Gson gson = new Gson();
                // The extras JSON is mapped onto NotificationSubModel, whose chat name picks the
                // chat to open.
                NotificationSubModel extras = gson.fromJson(notifyExtras, NotificationSubModel.class);
                String pChatName = extras.getChat_name();
                String mHuid = mDoctorData.details.getHuid();
                // Goes through the static mainActivity reference held by UserApplication, so that
                // field must be set when a row is tapped.
                UserApplication.mainActivity.judgeChat(pChatName);
            }
        });
        lvSystemMessage.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Reads the adapter set by refreshData, so it depends on a fetch having succeeded
                // first.
                int count = mMessageAdapter.getCount();
                Log.e("test", "should refresh:" + count + "..." + (mLastVisibleItem + 1));
                // Fires when scrolling stops with the last item in view. For example, with 20
                // items the last visible position is 19. The messages are fetched again.
                if (count == mLastVisibleItem + 1 && scrollState == SCROLL_STATE_IDLE) {
                    Log.e("test", "should refresh");
                    // Fetches the whole list again; refreshData then swaps in a new adapter rather
                    // than appending.
                    initData();
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Updated on every scroll event so that onScrollStateChanged can compare it with
                // the item count.
                mLastVisibleItem = view.getLastVisiblePosition();
                Log.e("test", "last visible:" + mLastVisibleItem);
            }
        });
    }

    private void initToolbar() {
        toolbarAddinfo.setTitle("");
        setSupportActionBar(toolbarAddinfo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarAddinfo.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initFont() {
        tvAddinfoTitle.setTextColor(Color.WHITE);

    }

    /**
     * Serves the rows from the list it was built with; reload adds to that same list in place.
     */
    class MessageAdapter extends BaseAdapter {
        public MessageAdapter(List<PushMessageModel> data) {
            this.data = data;
        }

        private List<PushMessageModel> data;


        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public PushMessageModel getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the id passed to click listeners carries no information.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row view is reused as it is; both text views are set below on every call,
            // so a reused row never shows stale text.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_system_message, null);
            }
            PushMessageModel bean = data.get(position);
            TextView tv_alert = (TextView) convertView.findViewById(R.id.msg_alert);
            tv_alert.setTextColor(Color.parseColor("#333333"));
            tv_alert.setText(bean.getNotification().getAlert());
            TextView tv_date = (TextView) convertView.findViewById(R.id.msg_date);
            tv_date.setTextColor(Color.parseColor("#888888"));
            tv_date.setText(bean.getNotification().getCreate_time());
            return convertView;

        }

        /**
         * 加载更多数据
         */
        public void reload(List<PushMessageModel> appendData) {
            // Appends to the list passed to the constructor, so that list must accept addAll;
            // notifyDataSetChanged then redraws the rows.
            data.addAll(appendData);
            notifyDataSetChanged();
        }

    }


    /**
     * Receives FetchPushTask results: success replaces the shown list, progress does nothing and
     * failure is only logged.
     */
    class PushCallBack implements FetchPushTask.PushCallback {

        //开始加载数据
        @Override
        public void OnProgress() {

        }

        //请求数据成功

        @Override
        public void OnSucc(List<PushMessageModel> data) {
            // refreshData touches the ListView, so this must run on the main thread; initData
            // passes the main-thread scheduler to the task.
            refreshData(data);

        }

        //请求数据失败
        @Override
        public void OnFailed(String msg) {
            // On failure the list keeps whatever adapter it had, or none if no fetch has succeeded
            // yet.
            Log.e("test", "failed:" + msg);
        }

    }
}
