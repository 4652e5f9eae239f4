/*
 * Parses JSON into message objects that hold one msg string. The input is either the whole text or
 * the value under one key of a top-level object. The keyed variants parse twice: org.json pulls
 * out that member's JSON text, then Gson reads it. Gson syntax errors are not caught and propagate
 * to the caller.
 */
package com.draverel.ehcpa.core.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EhcMessage {

    private String msg;

    public static EhcMessage objectFromData(String str) {
        return new Gson().fromJson(str, EhcMessage.class);
    }

    /**
     * Returns null when str isn't a JSON object or lacks key; e.g. {"data":{"msg":"ok"}} with key
     * "data" gives msg "ok".
     */
    public static EhcMessage objectFromData(String str, String key) {
        EhcMessage messageBean = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            messageBean = new Gson().fromJson(jsonObject.getString(key), EhcMessage.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageBean;
    }

    public static List<EhcMessage> arrayEhcMessageFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type, so Gson builds EhcMessage items
        // rather than generic maps.
        Type listType = new TypeToken<ArrayList<EhcMessage>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * On a JSON error the empty list created first is returned instead of null.
     */
    public static List<EhcMessage> arrayEhcMessageFromData(String str, String key) {
        List<EhcMessage> messageBeanList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<EhcMessage>>() {
            }.getType();
            messageBeanList = new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageBeanList;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
