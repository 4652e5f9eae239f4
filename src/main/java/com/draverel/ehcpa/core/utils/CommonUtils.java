package com.draverel.ehcpa.core.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Mainland mobile numbers: 11 digits, a leading 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True only for a mobile number as typed, without spaces, dashes or a +86 prefix.
     */
    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE_NUMBER.matcher(number).matches();
    }

    /**
     * dp to pixels for this screen, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns a new list holding each element once, in the order of its first appearance. The
     * given list is not changed.
     */
    public static <T> List<T> listRemoveSame(List<T> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
