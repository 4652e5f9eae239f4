// Replaces EaseUI (the chat UI kit of the Hyphenate chat SDK) for the JVM host; its client speaks to our chat relay.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of extra actions (camera, gallery ...) under the primary menu: an icon over a name
 * each; a tap tells the item's listener its id.
 */
public class EaseChatExtendMenu extends LinearLayout {
    private final List<Item> items = new ArrayList<>();

    public EaseChatExtendMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFFFFFFFF);
    }

    public void registerMenuItem(String name, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        Item item = new Item();
        item.name = name;
        item.drawableRes = drawableRes;
        item.itemId = itemId;
        item.listener = listener;
        items.add(item);
    }

    public void init() {
        removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        int iconSize = (int) (56 * getResources().getDisplayMetrics().density);
        for (final Item item : items) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(padding, padding, padding, padding);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.drawableRes);
            cell.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView name = new TextView(getContext());
            name.setText(item.name);
            name.setTextColor(0xFF333333);
            cell.addView(name);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.listener != null) {
                        item.listener.onClick(item.itemId, v);
                    }
                }
            });
            addView(cell);
        }
    }

    private static class Item {
        String name;
        int drawableRes;
        int itemId;
        EaseChatExtendMenuItemClickListener listener;
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }
}
