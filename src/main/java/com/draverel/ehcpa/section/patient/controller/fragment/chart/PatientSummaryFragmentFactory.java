/*
 * Hands out the three summary page fragments by position, creating each one on first request and
 * returning the same instance on later requests. The cache is static, so pages persist across
 * callers until refreshFragment drops one position or clear drops them all.
 */
package com.draverel.ehcpa.section.patient.controller.fragment.chart;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class PatientSummaryFragmentFactory {

    public static final int PAGE1 = 0;
    public static final int PAGE2 = 1;
    public static final int PAGE3 = 2;

    /**
     * Keyed by page position and shared across the whole process because it is static.
     */
    private static Map<Integer, Fragment> mFragmentCache = new HashMap<>();

    public static Fragment getFragment(int position) {
        Fragment fragment = mFragmentCache.get(position);
        if (null == fragment) {
            switch (position) {
                case PAGE1:
                    fragment = new PatientSummaryPage1Fragment();
                    break;

                case PAGE2:
                    fragment = new PatientSummaryPage2Fragment();
                    break;

                case PAGE3:
                    fragment = new PatientSummaryPage3Fragment();
                    break;

                // A position outside 0 to 2 leaves fragment null, and that null is cached and
                // returned.
                default:
                    break;

            }
            mFragmentCache.put(position, fragment);
        }
        return fragment;
    }

    /**
     * Drops the cached page at pos, so the next getFragment builds a new one.
     */
    public static void refreshFragment(int pos){
        mFragmentCache.remove(pos);
    }

    /**
     * Empties the whole cache, so every later getFragment call builds new pages.
     */
    public static void clear() {
        mFragmentCache.clear();
    }
}
