/*
 * Plain data holder that Gson fills from the JSON extra of an opened JPush notification, so each
 * field name must match its JSON key exactly.
 */
package com.draverel.ehcpa.core.reciver;

public class JPushContentModel {
    /**
     * The receiver passes this value to the start screen under the extra key "huid".
     */
    private String chat_name;
    private int note_type;
    private String session_huid;

    public String getChat_name() {
        return chat_name;
    }

    public void setChat_name(String chat_name) {
        this.chat_name = chat_name;
    }

    public int getNote_type() {
        return note_type;
    }

    public void setNote_type(int note_type) {
        this.note_type = note_type;
    }

    public String getSession_huid() {
        return session_huid;
    }

    public void setSession_huid(String session_huid) {
        this.session_huid = session_huid;
    }
}
