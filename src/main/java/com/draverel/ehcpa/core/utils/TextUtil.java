package com.draverel.ehcpa.core.utils;

public class TextUtil {

    /**
     * True for null or a text of length 0; whitespace counts as text.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
