package com.draverel.ehcpa.section.record.model.enity;

import java.io.Serializable;

/**
 * One consult between the doctor and a patient, as the chats/ and chats/patients/ lists give it.
 * It travels inside the "trans" extra, so it and its patient are Serializable.
 */
public class PatientsConsultChatModel implements Serializable {

    private String huid;
    private PatientBean patient;
    private String subject;
    private String create_time;
    private int status;
    /**
     * Time of the consult's last message (its creation while it has none), in milliseconds.
     */
    private long lastTime;

    public String getHuid() {
        return huid;
    }

    public PatientBean getPatient() {
        return patient;
    }

    public String getSubject() {
        return subject;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }

    public long getLastTime() {
        return lastTime;
    }

    public static class PatientBean implements Serializable {
        private String huid;
        private String name;
        private int image;
        private String chat_username;

        public String getHuid() {
            return huid;
        }

        public String getName() {
            return name;
        }

        public int getImage() {
            return image;
        }

        public String getChat_username() {
            return chat_username;
        }
    }
}
