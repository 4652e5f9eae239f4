package com.draverel.ehcpa.core.global;

import android.content.Context;

import com.draverel.ehcpa.core.base.inter.OnUnReadStateUpdateListener;
import com.draverel.ehcpa.section.entry.model.entity.EhUser;
import com.draverel.ehcpa.section.tag.model.TagRelationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in doctor's data, one instance per process. The context passed to getInstance is not
 * kept, so null is accepted.
 */
public class GlobalDoctorData {

    private static GlobalDoctorData instance;

    public EhUser details;//当前登录的医生
    public volatile String token;//不带前缀的access token
    public volatile String refreshToken;
    /**
     * True while one request refreshes the token; TokenAuthenticator makes the others wait on it.
     */
    public volatile boolean lock = false;
    public List<TagRelationModel> tagsList;
    public String dayCache;
    public ArrayList<OnUnReadStateUpdateListener> mUpdateListeners = new ArrayList<>();

    private GlobalDoctorData() {
    }

    public static synchronized GlobalDoctorData getInstance(Context ctx) {
        if (instance == null) {
            instance = new GlobalDoctorData();
        }
        return instance;
    }

    /**
     * Takes the raw access token as the server issues it.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The value for the Authorization header: "bearer " before the raw token, e.g. "bearer abc".
     * Null while no token is stored.
     */
    public String getToken() {
        if (token == null || token.length() == 0) {
            return null;
        }
        return "bearer " + token;
    }

    public EhUser getDetails() {
        return details;
    }

    public String getHuid() {
        return details.getHuid();
    }

    public String getUsername() {
        return details.getUsername();
    }

    /**
     * Tells every registered listener that unread messages arrived.
     */
    public void refreshUnReadState() {
        for (OnUnReadStateUpdateListener listener : new ArrayList<>(mUpdateListeners)) {
            listener.updateUnreadState();
        }
    }

    /**
     * Tells every registered listener that the messages were read.
     */
    public void refreshReadState() {
        for (OnUnReadStateUpdateListener listener : new ArrayList<>(mUpdateListeners)) {
            listener.updateReadState();
        }
    }
}
