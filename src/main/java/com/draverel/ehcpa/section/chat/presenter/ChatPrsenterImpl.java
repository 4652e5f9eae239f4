/*
 * Presenter that links the chat model, the chat view and the Hyphenate message stream. Incoming
 * messages are filtered by the model, which calls back onDataSorted synchronously to insert them
 * into the view. The unread state is then refreshed and a system notification is posted for the
 * first message. Model results reach the view only while one is attached, so attachView must come
 * first and detachView stops delivery.
 */
package com.draverel.ehcpa.section.chat.presenter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.inter.OnUnReadStateUpdateListener;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.section.chat.model.ChatModel;
import com.draverel.ehcpa.section.chat.model.ChatModelImpl;
import com.draverel.ehcpa.section.chat.model.OnDataSortedListener;
import com.draverel.ehcpa.section.chat.view.ChatView;
import com.draverel.ehcpa.section.entry.controller.activity.StartActivity;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class ChatPrsenterImpl implements ChatPresenter,EMMessageListener,OnDataSortedListener, OnUnReadStateUpdateListener {
    private ChatView viewImpl;
    private ChatModelImpl modelImpl;
    /**
     * Holds the most recent batch passed to onMessageReceived, including messages the model
     * filtered out.
     */
    List<EMMessage> mCurrentReciviedList;

    /**
     * Set in the constructor from the application component; ChatPrsenterImpl_MembersInjector also
     * writes this field, which would replace that value.
     */
    @Inject
    GlobalDoctorData mDoctorData;
    public ChatPrsenterImpl(ChatModelImpl modelImpl) {
        this.modelImpl = modelImpl;
        this.mDoctorData = UserApplication.getInstance().getComponent().provideDoctorData();


    }

    @Override
    public void attachView(ChatView viewImpl) {
        this.viewImpl = viewImpl;

    }

    @Override
    public void detachView() {
        this.viewImpl = null;

    }

    @Override
    public ChatView provideChatView() {
        return viewImpl;
    }

    @Override
    public ChatModel provideChatModel() {
        return modelImpl;
    }

    /**
     * An empty list throws at list.get(0) below, which the IOException catch does not handle,
     * after the model and unread refresh have already run.
     */
    @Override
    public void onMessageReceived(List<EMMessage> list) {
        modelImpl.sortData(list,this);
        this.mCurrentReciviedList = list;
        mDoctorData.refreshUnReadState();
            try {
                pushNotifaction(list, list.get(0).getFrom());
            } catch (IOException e) {
                e.printStackTrace();
            }

    }
    /**
     * Builds and posts the notification on the calling thread; Picasso's get() loads the logo
     * synchronously and throws IOException, which the caller catches.
     */
    public void pushNotifaction(List<EMMessage> list,String huid) throws IOException {

        String msg = "";
        try{
            // A non-text body fails the cast, the exception is printed and the notification text
            // stays empty.
            EMTextMessageBody body = (EMTextMessageBody) list.get(0).getBody();
            msg = body.getMessage();
        }catch(Exception e){
            e.printStackTrace();
        }


        NotificationManager nm = (NotificationManager) UserApplication.mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        Bitmap bitmap = Picasso.with(UserApplication.mainActivity).load(R.drawable.logo_round).get();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("host://anotheractivity");
        intent.setData(uri);
        // This intent, carrying the sender id as "huid", is what tapping the notification opens in
        // StartActivity.
        Intent resultIntent = new Intent(UserApplication.mainActivity, StartActivity.class);
        resultIntent.putExtra("huid",huid);
        /** 创建PendingIntent作为设置递延运行的Activity */
        NotificationCompat.Builder builder = new NotificationCompat.Builder(UserApplication.mainActivity);
        // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent and replaces its
        // extras, so a tap always carries the latest huid.
        builder.setDefaults(Notification.DEFAULT_ALL)
                .setLargeIcon(bitmap)
                .setSmallIcon(R.drawable.ic_icon_white)
                .setContentText(msg)
                .setContentTitle(UserApplication.mainActivity.getString(R.string.appName))
                .setTicker(msg)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(UserApplication.mainActivity, 0,
                        resultIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = builder.build();
        /** 发送通知 */
        final int notificationId = 1000;
        // The fixed id 1000 makes each new message replace the previous notification rather than
        // add another.
        nm.notify(notificationId, notification);

    }
    /**
     * Command, ack and change events are ignored.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage eMMessage, Object o) {

    }

    @Override
    public void onDataSorted(List<EMMessage> messages) {
        Log.e("test","data sorted");
        // Shows every filtered message; a detached view is caught and printed.
        try {
            for (EMMessage message : messages) {
                viewImpl.OnMessageInsert(message);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLocalDataParsed(List<EMMessage> messages, boolean isFromPageChange) {
        Log.e("test","on local data sorted");
        // Dropped silently when no view is attached; otherwise the list is shown and the swipe
        // indicator is stopped.
        if(null != viewImpl) {
            viewImpl.OnMessageReceived(messages, isFromPageChange);
            viewImpl.stopSwipe();
        }
    }

    @Override
    public void onVoiceDownload(EMMessage eMMessage) {
        if(null != viewImpl) {
            viewImpl.OnMessageInsert(eMMessage);
            viewImpl.stopSwipe();
        }
    }

    @Override
    public void updateUnreadState() {

    }
    @Override
    public void updateReadState() {

    }
}
