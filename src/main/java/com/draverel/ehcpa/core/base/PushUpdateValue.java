/*
 * Mutable holder pairing a huid string with a list of chat messages; the constructor leaves both
 * fields null.
 */
package com.draverel.ehcpa.core.base;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public class PushUpdateValue {
    public String huid;
    public List<EMMessage> list;

    public PushUpdateValue() {
    }
}
