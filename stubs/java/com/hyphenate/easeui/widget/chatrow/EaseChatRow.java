// Replaces EaseUI (the chat UI kit of the Hyphenate chat SDK) for the JVM host; its client speaks to our chat relay.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.signature.StringSignature;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * A row of the chat list, bound to one message. The constructor builds the row's views
 * (onInflatView, onFindViewById) and binds the message (setUpView). Rows built in code put their
 * content into a bubble with addBubble: time above, the sender's avatar beside it, sent messages
 * on the right.
 */
public abstract class EaseChatRow extends LinearLayout {
    private static final int AVATAR_PLACEHOLDER = 0xFFB0BEC5;

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflatView();
        onFindViewById();
        setUpView(message, position);
    }

    /**
     * Binds the row (again) to a message: time, avatar, bubble click, then the content
     * (onSetUpView) and its state (onUpdateView).
     */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        if (timeStampView != null) {
            Object previous = adapter != null && position > 0 && position <= adapter.getCount() ? adapter.getItem(position - 1) : null;
            boolean show = !(previous instanceof EMMessage) || message.getMsgTime() - ((EMMessage) previous).getMsgTime() > 5 * 60 * 1000;
            timeStampView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(message.getMsgTime())));
            timeStampView.setVisibility(show ? VISIBLE : GONE);
        }
        if (userAvatarView != null) {
            loadAvatar();
        }
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBubbleClick();
                }
            });
        }
        onSetUpView();
        onUpdateView();
    }

    protected boolean isSent() {
        return message.direct() == EMMessage.Direct.SEND;
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    protected void addBubble(View content) {
        timeStampView = new TextView(context);
        timeStampView.setTextColor(0xFF888888);
        timeStampView.setGravity(Gravity.CENTER);
        addView(timeStampView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout line = new LinearLayout(context);
        line.setGravity(isSent() ? Gravity.RIGHT : Gravity.LEFT);
        line.setPadding(dp(8), dp(4), dp(8), dp(4));
        userAvatarView = new ImageView(context);
        userAvatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        content.setBackgroundColor(isSent() ? 0xFFB5E28C : 0xFFFFFFFF);
        content.setPadding(dp(10), dp(8), dp(10), dp(8));
        LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bubbleParams.leftMargin = dp(8);
        bubbleParams.rightMargin = dp(8);
        if (isSent()) {
            line.addView(content, bubbleParams);
            line.addView(userAvatarView, new LayoutParams(dp(40), dp(40)));
        } else {
            line.addView(userAvatarView, new LayoutParams(dp(40), dp(40)));
            line.addView(content, bubbleParams);
        }
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bubbleLayout = content;
    }

    /**
     * Asks EaseUI's user profile provider for the sender and loads the avatar it names with the
     * user's token; without a provider, an avatar or a token the placeholder stays.
     */
    private void loadAvatar() {
        userAvatarView.setImageDrawable(new ColorDrawable(AVATAR_PLACEHOLDER));
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(message.getFrom());
        if (user == null || TextUtils.isEmpty(user.getAvatar()) || TextUtils.isEmpty(user.token)) {
            return;
        }
        final Map<String, String> headers = Collections.singletonMap("Authorization", user.token);
        try {
            Glide.with(context).load(new GlideUrl(user.getAvatar(), new Headers() {
                @Override
                public Map<String, String> getHeaders() {
                    return headers;
                }
            })).signature(new StringSignature("" + user.versionCode)).placeholder(new ColorDrawable(AVATAR_PLACEHOLDER))
                    .dontAnimate().into(userAvatarView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    protected abstract void onUpdateView();

    protected abstract void onBubbleClick();
}
