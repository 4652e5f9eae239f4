/*
 * Realm-stored chat message row, one per message, tied to a chat by chat_huid and keyed by
 * chat_msg_id. Direction and parsed_data are plain int and string values, and send_time is kept as
 * a string, so any ordering or date handling happens outside this class.
 */
package com.draverel.ehcpa.section.record.model.enity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ChatItemDbBean extends RealmObject {

    /**
     * id is an ordinary field, not the key, so two rows may share the same id value.
     */
    private int id;
    private String chat_huid;
    /**
     * Because this is the primary key, Realm rejects a second row with the same chat_msg_id on
     * plain insert; an upsert replaces the existing row instead.
     */
    @PrimaryKey
    private String chat_msg_id;
    private int direction;
    private String parsed_data;
    private String send_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChat_huid() {
        return chat_huid;
    }

    public void setChat_huid(String chat_huid) {
        this.chat_huid = chat_huid;
    }

    public String getChat_msg_id() {
        return chat_msg_id;
    }

    public void setChat_msg_id(String chat_msg_id) {
        this.chat_msg_id = chat_msg_id;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getParsed_data() {
        return parsed_data;
    }

    public void setParsed_data(String parsed_data) {
        this.parsed_data = parsed_data;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }
}
