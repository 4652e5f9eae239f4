package com.draverel.ehcpa.section.patient.model.entity;

/**
 * One ECG as GET ecgs/{huid}/ returns it. file_url names the ECG image on the file server.
 */
public class EcgDetailBean {

    private String file_url;

    public String getFile_url() {
        return file_url;
    }
}
