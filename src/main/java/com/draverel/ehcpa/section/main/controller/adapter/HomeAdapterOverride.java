package com.draverel.ehcpa.section.main.controller.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The main pager's adapter over the given tab fragments, one page each, in array order.
 */
public class HomeAdapterOverride extends FragmentPagerAdapter {

    private Fragment[] mFragments;

    public HomeAdapterOverride(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }
}
