/*
 * Shows a chat conversation in a ListView with a SwipeRefreshLayout around it, both looked up in
 * the ViewGroup given to the constructor. Callers pass either a full message list
 * (OnMessageReceived) or one new message (OnMessageInsert). Each call posts a runnable to the UI
 * thread that updates the shared currentMsgs list and then calls invalidateListview.
 * invalidateListview builds the EaseAdapter the first time and reloads it on later calls, can
 * scroll to the last row after the next layout pass, and always ends the refresh spinner.
 */
package com.draverel.ehcpa.section.chat.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.section.record.controller.adapter.EaseAdapter;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatLayoutViewImpl implements ChatView {

    /**
     * Only changed inside runnables posted to the UI thread. It is cleared and refilled, or
     * appended to, and is never reassigned.
     */
    private List<EMMessage> currentMsgs;
    /**
     * Stays null until the first invalidateListview call, and that null check picks the create
     * path or the reload path.
     */
    private EaseAdapter adapter;
    private ViewGroup mViewGroup;
    private final ListView mListView;
    private final SwipeRefreshLayout mSwipeRefreshLayout;

    public ChatLayoutViewImpl(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
        currentMsgs = new ArrayList<>();
        //contentView ChatLayoutView，因为里面有两个控件需要统一管理状态
        mListView = (ListView) mViewGroup.findViewById(R.id.lv_chat_content);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mViewGroup.findViewById(R.id.srl_chat);

    }

    @Override
    public void OnMessageReceived(final List<EMMessage> list, final boolean shouldMoveLast) {
        // The cast needs the list's context to be an AppCompatActivity. If it is not, the
        // ClassCastException is caught below, printed, and the update is skipped.
        try {
            Log.e("test","OnMessageReceived");
            ((AppCompatActivity) mListView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setUpView(list,shouldMoveLast);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void OnMessageInsert(final EMMessage message) {
        try {
            ((AppCompatActivity) mListView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setUpViewInsert(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopSwipe() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public Context provideContext() {
        return mViewGroup.getContext();
    }


    /**
     * Replaces the contents rather than adding to them: with 15 messages shown and a list of 20
     * received, currentMsgs ends with 20, not 35.
     */
    private void setUpView(List<EMMessage> list, boolean shouldMoveLast) {
        currentMsgs.clear();
        currentMsgs.addAll(list);
        Log.e("test","current:"+currentMsgs.size());
        invalidateListview(shouldMoveLast);
    }

    private void invalidateListview(final boolean shouldMoveLast){
        Log.e("test","shouldMoveLast:"+shouldMoveLast);
        if (adapter == null) {
            adapter = new EaseAdapter(currentMsgs);
            if (mListView != null) {
                mListView.setAdapter(adapter);
                if (shouldMoveLast) {
                    // setSelection waits for a global layout pass, so it runs once the list has
                    // laid out the new adapter's rows. The listener removes itself so it fires
                    // only once. For example, with 20 messages it selects position 19.
                    mListView.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {

                                @Override
                                public void onGlobalLayout() {
                                    mListView.setSelection(adapter.getCount() - 1);
                                    mListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });
                }
            } else {
                Log.e("test","lv is null");
            }
        } else {
            // Later calls keep the existing adapter and hand it the refilled list.
            adapter.reload(currentMsgs);
            if (shouldMoveLast) {
                Log.e("test","move last");
                mListView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                mListView.setSelection(adapter.getCount() - 1);
                                mListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
            }
        }
        // Reached on every path, even when the list is null, so a pull-to-refresh spinner always
        // stops once data has been applied.
        stopSwipe();
    }

    /**
     * Always asks to scroll to the end: going from 20 to 21 messages selects position 20 after
     * layout.
     */
    private void setUpViewInsert(EMMessage message) {
        //重要！，保存在全局变量中,为adapter使用
        currentMsgs.add(message);
        Log.e("test","current insert:"+currentMsgs.size());
        invalidateListview(true);
    }
}
