package com.draverel.ehcpa.core.entity;

/**
 * One system push from GET pushs/. extras is a JSON string such as {"chat_name":"..."}.
 */
public class PushMessageModel {
    private NotificationBean notification;

    public NotificationBean getNotification() {
        return notification;
    }

    public static class NotificationBean {
        private String alert;
        private String create_time;
        private String extras;

        public String getAlert() {
            return alert;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getExtras() {
            return extras;
        }
    }
}
