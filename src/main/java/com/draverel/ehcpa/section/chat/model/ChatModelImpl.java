/*
 * Turns chat data into EMMessage objects for the chat screen, scoped to a current user string that
 * gates every public operation. Incoming messages are filtered by sender, and stored ChatItemModel
 * records are rebuilt one by one into text, image, voice or ecg messages with direction, sender,
 * time and a key attribute. All results go back synchronously through OnDataSortedListener. Images
 * missing from the local cache are fetched on a background thread while the message is built right
 * away with the expected path.
 */
package com.draverel.ehcpa.section.chat.model;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.utils.EhImageLoader;
import com.draverel.ehcpa.section.record.model.enity.ChatItemModel;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ChatModelImpl implements ChatModel{
    /**
     * Set by setCurrentUser and nulled by detachUser; while it is null or empty every public
     * method returns without calling the listener.
     */
    public String mCurrentUser;
    @Override
    public void sortData(List<EMMessage> messages, OnDataSortedListener listener) {
        // Despite the name, order is kept and nothing is sorted: only messages whose sender equals
        // mCurrentUser pass, e.g. senders [a, b, a] with user a yield the first and third.
        if(!TextUtils.isEmpty(mCurrentUser)){
            List<EMMessage> sortedMessages = new ArrayList<>();
            for(int i = 0;i < messages.size();i++){
                EMMessage eMMessage = messages.get(i);
                String fromUser = eMMessage.getFrom();
                if(TextUtils.equals(mCurrentUser,fromUser)){
                    sortedMessages.add(eMMessage);
                }
            }
            listener.onDataSorted(sortedMessages);
        }
    }

    @Override
    public void parseLocalDatas(ArrayList<ChatItemModel> local, OnDataSortedListener listener, Context context, boolean isFromPageChange) {
        if(!TextUtils.isEmpty(mCurrentUser)) {
            ArrayList<EMMessage> temp = new ArrayList<>();
            if (null != local && !local.isEmpty()) {

                // Each record is converted separately, so an exception from one record is printed
                // and only that record is dropped while the rest continue.
                for (int i = 0; i < local.size(); i++) {
                    try {
                        addSingleMsg(local,i,temp,context,listener);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            Log.e("test","local size:"+temp.size()+"..."+(null == local ? 0 : local.size()));
            // Called even when local is null or empty, so the listener still gets a list, possibly
            // empty, and the presenter can stop its swipe indicator.
            listener.onLocalDataParsed(temp,isFromPageChange);
        }
    }

    @Override
    public void parseLocalMsgs(List<EMMessage> local, OnDataSortedListener listener,boolean isFromPageChange) {
        if(!TextUtils.isEmpty(mCurrentUser)) {
            listener.onLocalDataParsed(local, isFromPageChange);
        }
    }

    @Override
    public void parseLocalMsgsInsert(List<EMMessage> local, OnDataSortedListener listener) {
        if(!TextUtils.isEmpty(mCurrentUser)) {
            // Forwards only the first message, so the list must hold at least one element or
            // get(0) throws.
            listener.onVoiceDownload(local.get(0));
        }
    }

    @Override
    public void setCurrentUser(String user) {
        mCurrentUser = user;
    }

    @Override
    public void detachUser() {
        mCurrentUser = null;
    }

    private void addSingleMsg(ArrayList<ChatItemModel> local, int i, ArrayList<EMMessage> temp, Context context, OnDataSortedListener listener) {
        ChatItemModel chatItemModel = local.get(i);
        String type = chatItemModel.getParsed_data().getType();
        EMMessage eMMessage = null;
        int direction = chatItemModel.getDirection();
        Log.e("test","ttt:"+type);
        // A type outside txt, img, audio and ecg leaves eMMessage null, so the setDirection call
        // below throws and parseLocalDatas drops the record.
        switch (type){
            case "txt":
                eMMessage = EMMessage.createTxtSendMessage(chatItemModel.getParsed_data().getMsg(),mCurrentUser);
                break;
            case "img":
                eMMessage = createImgMessage(chatItemModel,context);

                break;
            case "audio":
                eMMessage = createAudioMessage(chatItemModel, context, listener);
                break;
            case "ecg":
                eMMessage = createEcgMessage(chatItemModel);
                break;
        }
        // Direction 0 marks a message sent from the doctor's own chat account; any other value is
        // treated as received from the record's chat_name.
        if(direction == 0){
            eMMessage.setDirection(EMMessage.Direct.SEND);
            eMMessage.setFrom(GlobalDoctorData.getInstance(context).details.getChat_username());
        }else {
            eMMessage.setDirection(EMMessage.Direct.RECEIVE);
            eMMessage.setFrom(chatItemModel.chat_name);
        }
        // Every rebuilt message carries the doctor's update_time under the attribute "key".
        eMMessage.setAttribute("key",GlobalDoctorData.getInstance(context).details.getUpdate_time());
        Log.e("test","chat:"+eMMessage.getFrom()+"..."+chatItemModel.chat_name+"..."+eMMessage.getTo());
        Log.e("test","key m:"+GlobalDoctorData.getInstance(context).details.getUpdate_time());
        // A send_time that does not match this pattern is only printed, and this step leaves the
        // message time unchanged.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long msgtime = format.parse(chatItemModel.getSend_time()).getTime();
            eMMessage.setMsgTime(msgtime);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        temp.add(eMMessage);
    }

    private EMMessage createEcgMessage(ChatItemModel chatItemModel) {
        // An ecg record becomes a text message whose "type" attribute is "ecg"; its payload goes
        // in the "msg" attribute, set only when non-empty.
        EMMessage txtSendMessage = EMMessage.createTxtSendMessage("ecggg", mCurrentUser);
        txtSendMessage.setAttribute("type","ecg");
        String ecgmsg= chatItemModel.getParsed_data().getMsg();
        Log.e("test","ecgmsg:"+ecgmsg);
        if (!TextUtils.isEmpty(ecgmsg)) {
            txtSendMessage.setAttribute("msg",ecgmsg);
        }
        return txtSendMessage;
    }

    private EMMessage createAudioMessage(ChatItemModel chatItemModel, Context context, OnDataSortedListener listener) {
        String uuid = chatItemModel.getParsed_data().getUuid();
        String localPath = null;
        // A "local " prefix of six characters is stripped, e.g. "local /a.amr" becomes "/a.amr";
        // any other uuid is used as the path itself.
        if(uuid.startsWith("local ")) {
            localPath = uuid.substring(6);
        }else {
            localPath = uuid;
        }
        File file = null;
        if(!TextUtils.isEmpty(localPath)){
            file = new File(localPath);
            // When that path does not exist, the file is looked up in the imgcache folder of
            // external storage, using the full uuid as its name.
            if(!file.exists()){
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/imgcache/"
                        ,chatItemModel.getParsed_data().getUuid());
            }
        }
        Log.e("test","voice:"+file.getAbsolutePath()+"..."+file.exists());
        if(!file.exists()){
            downloadVoiceMessage(chatItemModel, file, context,null, chatItemModel.getParsed_data().getFilename());

        }
        EMMessage eMMessage = EMMessage.createVoiceSendMessage(file.getAbsolutePath(), 4, "");
        Log.e("test","voice msg:"+eMMessage.toString());
        return eMMessage;
    }

    private void downloadVoiceMessage(final ChatItemModel chatItemModel ,final File file, final Context context,final CountDownLatch signal,final String filename) {

    }

    private EMMessage createImgMessage(final ChatItemModel chatItemModel, final Context ctx) {//加载图片消息
        final String uuid = chatItemModel.getParsed_data().getUuid();
        Log.e("test","uuid:"+uuid);
        String fpath = null;
        // After a "local" prefix the first six characters are cut, e.g. "local /p.jpg" becomes
        // "/p.jpg"; other uuids map to imgcache/<chat_msg_id> in external storage.
        if(uuid.startsWith("local")) {
            fpath = uuid.substring(6);
        }else {
            fpath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/imgcache/"+chatItemModel.getChat_msg_id();
            File file1 = new File(fpath);
            if (!file1.exists()) {
                // The download runs on a new thread and is not awaited, so the message below is
                // built with a path whose file may not exist yet.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        EhImageLoader.saveImg(ctx,"https://api.vendor.example/" + "file/" + uuid + ".jpg",chatItemModel.getChat_msg_id());
                    }
                }).start();

            }
        }
        File file = new File(fpath);
        Log.e("test","path:"+fpath+"..."+file.exists());
        EMMessage eMMessage = EMMessage.createImageSendMessage(fpath, false, mCurrentUser);

        // A null result is only logged and still returned, so addSingleMsg's next call throws and
        // the record is dropped.
        if (null == eMMessage) {
            Log.e("test", "null:");
        }
        return eMMessage;
    }
}
