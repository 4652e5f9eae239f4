/*
 * Backs the main pager with FragmentFactory's tab fragments, position for position: 0 home, 1
 * record, 2 message, 3 about me.
 */
package com.draverel.ehcpa.section.home.controller.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.draverel.ehcpa.section.main.controller.fragment.FragmentFactory;

/**
 * The four main tabs taken from FragmentFactory.
 */
public class HomeAdapter extends FragmentPagerAdapter {

    public HomeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.getFragment(position);
    }

    @Override
    public int getCount() {
        // Fixed at four, not taken from the length of MainActivity's fragment array.
        return 4;
    }
}
