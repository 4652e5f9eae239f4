// Replaces EaseUI (the chat UI kit of the Hyphenate chat SDK) for the JVM host; its client speaks to our chat relay.
package com.hyphenate.easeui.domain;

/**
 * A chat user as the rows show it. The avatar is fetched with token as its Authorization header;
 * versionCode tells one version of the avatar from another in the image cache.
 */
public class EaseUser {
    public String versionCode;
    public String token;
    private final String username;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
