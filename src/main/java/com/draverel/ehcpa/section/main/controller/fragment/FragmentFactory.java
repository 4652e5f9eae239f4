package com.draverel.ehcpa.section.main.controller.fragment;

import android.support.v4.app.Fragment;

import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;

/**
 * Reaches the tab fragments that the running MainActivity shows: 0 home, 1 record, 2 message,
 * 3 about me.
 */
public class FragmentFactory {

    /**
     * The fragment on that tab, or null while no MainActivity holds its tabs.
     */
    public static Fragment getFragment(int position) {
        MainActivity mainActivity = UserApplication.mainActivity;
        if (mainActivity == null || mainActivity.getFragments() == null) {
            return null;
        }
        return mainActivity.getFragments()[position];
    }

    /**
     * Forgets the tabs on logout, so nothing refreshes the fragments of the finished MainActivity.
     */
    public static void clear() {
        MainActivity mainActivity = UserApplication.mainActivity;
        if (mainActivity != null) {
            mainActivity.setFragments(null);
        }
    }
}
