package com.draverel.ehcpa.section.main.controller.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * This binds each view field of MainActivity to its layout id. findRequiredView throws if an id is
 * absent, and the message names the field. A view of a different type fails the cast with
 * ClassCastException.
 */
public class MainActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.main.controller.activity.MainActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_home, "field 'mVpHome'");
        target.mVpHome = (NoScrollViewPager) view;
        view = finder.findRequiredView(source, R.id.iv_main_home, "field 'ivMainHome'");
        target.ivMainHome = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_main_home, "field 'llMainHome'");
        target.llMainHome = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_main_record, "field 'ivMainRecord'");
        target.ivMainRecord = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_main_record, "field 'llMainRecord'");
        target.llMainRecord = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_main_message, "field 'ivMainMessage'");
        target.ivMainMessage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_main_message, "field 'llMainMessage'");
        target.llMainMessage = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_main_aboutme, "field 'ivMainAboutme'");
        target.ivMainAboutme = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_main_aboutme, "field 'llMainAboutme'");
        target.llMainAboutme = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
        target.llMain = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_main_home, "field 'tvMainHome'");
        target.tvMainHome = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_main_record, "field 'tvMainRecord'");
        target.tvMainRecord = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_main_message, "field 'tvMainMessage'");
        target.tvMainMessage = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_main_mine, "field 'tvMainMine'");
        target.tvMainMine = (TextView) view;
        view = finder.findRequiredView(source, R.id.civ_main_chat_unread, "field 'mCivMainChatUnread'");
        target.mCivMainChatUnread = (CircleImageView) view;
        view = finder.findRequiredView(source, R.id.civ_main_message_unread, "field 'mCivMainMessageUnread'");
        target.mCivMainMessageUnread = (CircleImageView) view;
    }

    /**
     * This sets every field bound in inject back to null. After this, any MainActivity method that
     * touches these views throws NullPointerException until inject runs again.
     */
    public static void reset(com.draverel.ehcpa.section.main.controller.activity.MainActivity target) {
        target.mVpHome = null;
        target.ivMainHome = null;
        target.llMainHome = null;
        target.ivMainRecord = null;
        target.llMainRecord = null;
        target.ivMainMessage = null;
        target.llMainMessage = null;
        target.ivMainAboutme = null;
        target.llMainAboutme = null;
        target.llMain = null;
        target.tvMainHome = null;
        target.tvMainRecord = null;
        target.tvMainMessage = null;
        target.tvMainMine = null;
        target.mCivMainChatUnread = null;
        target.mCivMainMessageUnread = null;
    }
}
