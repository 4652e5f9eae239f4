package com.draverel.ehcpa.section.record.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draverel.ehcpa.section.chat.view.row.EaseChatRowEcg;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowImage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoice;

import java.util.List;

/**
 * The chat list: one row per message. A message whose "type" attribute is "ecg" gets an ECG row
 * (its "msg" attribute is the ECG huid); the others a text, image or voice row by their type.
 */
public class EaseAdapter extends BaseAdapter {
    private List<EMMessage> messages;

    /**
     * Keeps the given list itself, so changes to it show after notifyDataSetChanged.
     */
    public EaseAdapter(List<EMMessage> messages) {
        this.messages = messages;
    }

    public void reload(List<EMMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row already made for this message is bound again (an image that has arrived since then
     * shows); any other message gets a new row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        if (convertView instanceof EaseChatRow && convertView.getTag() == message) {
            ((EaseChatRow) convertView).setUpView(message, position);
            return convertView;
        }
        Context context = parent.getContext();
        EaseChatRow row;
        if ("ecg".equals(message.getStringAttribute("type", null))) {
            row = new EaseChatRowEcg(context, message, position, this, message.getStringAttribute("msg", null));
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            row = new EaseChatRowImage(context, message, position, this);
        } else if (message.getType() == EMMessage.Type.VOICE) {
            row = new EaseChatRowVoice(context, message, position, this);
        } else {
            row = new EaseChatRowText(context, message, position, this);
        }
        row.setTag(message);
        return row;
    }
}
