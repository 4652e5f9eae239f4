/*
 * Callback pair with no arguments: one method for the unread state, one for the read state.
 */
package com.draverel.ehcpa.core.base.inter;

public interface OnUnReadStateUpdateListener {

    void updateUnreadState();

    void updateReadState();
}
