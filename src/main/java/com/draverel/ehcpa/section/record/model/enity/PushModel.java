package com.draverel.ehcpa.section.record.model.enity;

/**
 * The device record the server keeps for push, as it answers a device registration. It is only
 * printed.
 */
public class PushModel {

    private String push_token;
    private String device_token;
    private int device_type;
    private String device_name;
}
