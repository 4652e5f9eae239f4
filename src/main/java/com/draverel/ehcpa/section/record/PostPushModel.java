/*
 * Plain data holder whose constructor fills four public fields: a push token, a device token, an
 * integer device type and a device name.
 */
package com.draverel.ehcpa.section.record;

public class PostPushModel {

    public String push_token;
    public String device_token;
    public int device_type;
    public String device_name;

    public PostPushModel(String push_toke, String device_token, int device_type, String device_name) {
        this.push_token = push_toke;
        this.device_token = device_token;
        this.device_type = device_type;
        this.device_name = device_name;
    }
}
