/*
 * Connects each view field of ChattingActivity to the view with the matching id in a layout, and
 * later drops those references. inject runs sixteen lookups through the given finder against
 * source, casts each result to the field's declared type and assigns it. reset nulls the same
 * sixteen fields, so it belongs after the activity no longer needs its views.
 */
package com.draverel.ehcpa.section.chat.controller;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

public class ChattingActivity$$ViewInjector {
    /**
     * Every lookup uses findRequiredView, so the layout in source must contain all sixteen ids;
     * the string argument names the field each view is meant for. A view whose class differs from
     * the cast type throws ClassCastException at that assignment, and the fields assigned before
     * it stay set.
     */
    public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.chat.controller.ChattingActivity target, Object source) {
        View view;
        // One local is reused for all lookups; each value is cast and stored before the next
        // lookup replaces it.
        view = finder.findRequiredView(source, R.id.toolbar_p_report, "field 'toolbarPReport'");
        target.toolbarPReport = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.tv_p_report_title, "field 'tvPReportTitle'");
        target.tvPReportTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
        target.rlToolbar = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_chat_timeleft, "field 'tvChatTimeleft'");
        target.tvChatTimeleft = (TextView) view;
        view = finder.findRequiredView(source, R.id.lv_chat_content, "field 'lvChatContent'");
        target.lvChatContent = (ListView) view;
        view = finder.findRequiredView(source, R.id.inputmenu_chat, "field 'inputmenuChat'");
        target.inputmenuChat = (EaseChatInputMenu) view;
        view = finder.findRequiredView(source, R.id.voice, "field 'voice'");
        target.voice = (EaseVoiceRecorderView) view;
        view = finder.findRequiredView(source, R.id.bt_temp, "field 'btTemp'");
        target.btTemp = (Button) view;
        view = finder.findRequiredView(source, R.id.bt_temp1, "field 'btTemp1'");
        target.btTemp1 = (Button) view;
        view = finder.findRequiredView(source, R.id.et_temp, "field 'etTemp'");
        target.etTemp = (EditText) view;
        view = finder.findRequiredView(source, R.id.srl_chat, "field 'srlChat'");
        target.srlChat = (SwipeRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.iv_chat_timeicon, "field 'ivChatTimeicon'");
        target.ivChatTimeicon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
        target.rlRoot = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_p_right, "field 'tvPRight'");
        target.tvPRight = (TextView) view;
        // The history control and the save control are cast to ImageView and TextView, matching
        // how the activity declares them, so the layout views must be of those classes or
        // subclasses of them.
        view = finder.findRequiredView(source, R.id.bt_chat_history, "field 'btChatHistory'");
        target.btChatHistory = (ImageView) view;
        view = finder.findRequiredView(source, R.id.bt_p_select_save, "field 'btPSelectSave'");
        target.btPSelectSave = (TextView) view;
    }

    /**
     * Clears the fields in the same order inject set them; any listener on the activity that reads
     * one of these fields afterwards gets null.
     */
    public static void reset(com.draverel.ehcpa.section.chat.controller.ChattingActivity target) {
        target.toolbarPReport = null;
        target.tvPReportTitle = null;
        target.rlToolbar = null;
        target.tvChatTimeleft = null;
        target.lvChatContent = null;
        target.inputmenuChat = null;
        target.voice = null;
        target.btTemp = null;
        target.btTemp1 = null;
        target.etTemp = null;
        target.srlChat = null;
        target.ivChatTimeicon = null;
        target.rlRoot = null;
        target.tvPRight = null;
        target.btChatHistory = null;
        target.btPSelectSave = null;
    }
}
