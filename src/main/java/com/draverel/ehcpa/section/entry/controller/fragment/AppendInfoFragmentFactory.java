package com.draverel.ehcpa.section.entry.controller.fragment;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one instance of each registration page, so the pager and AppendInfoActivity reach the
 * same page objects: 0 AppendInfoPage1 to 3 AppendInfoPage4.
 */
public class AppendInfoFragmentFactory {

    private static Map<Integer, Fragment> mFragmentCache = new HashMap<>();

    /**
     * 通过位置返回页面的实例，其他位置返回null
     */
    public static Fragment getFragment(int position) {
        Fragment fragment = mFragmentCache.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new AppendInfoPage1();
                    break;
                case 1:
                    fragment = new AppendInfoPage2();
                    break;
                case 2:
                    fragment = new AppendInfoPage3();
                    break;
                case 3:
                    fragment = new AppendInfoPage4();
                    break;
            }
            if (fragment != null) {
                mFragmentCache.put(position, fragment);
            }
        }
        return fragment;
    }

    /**
     * Drops the pages, so the next registration starts with empty ones.
     */
    public static void clear() {
        mFragmentCache.clear();
    }
}
