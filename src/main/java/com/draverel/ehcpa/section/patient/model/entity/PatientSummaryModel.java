package com.draverel.ehcpa.section.patient.model.entity;

/**
 * One hospital stay of a patient (discharge summary), as GET profile/cases/ returns it. Dates are
 * text as the server sends them; an empty discharge_date means the patient is still in hospital.
 */
public class PatientSummaryModel {

    private PatientBean patient;
    private String admit_date;
    private String admit_diag;
    private String discharge_date;
    private String discharge_diag;
    private String advice;
    private String treatment;
    private String surgery_date;
    private String surgery_name;

    public PatientBean getPatient() {
        return patient;
    }

    public String getAdmit_date() {
        return admit_date;
    }

    public String getAdmit_diag() {
        return admit_diag;
    }

    public String getDischarge_date() {
        return discharge_date;
    }

    public String getDischarge_diag() {
        return discharge_diag;
    }

    public String getAdvice() {
        return advice;
    }

    public String getTreatment() {
        return treatment;
    }

    public String getSurgery_date() {
        return surgery_date;
    }

    public String getSurgery_name() {
        return surgery_name;
    }

    public static class PatientBean {

        private String huid;
        private String name;
        private int age;
        /**
         * 1 is male; any other value is shown as female.
         */
        private int sex;

        public String getHuid() {
            return huid;
        }

        public String getName() {
            return name;
        }

        public int getAge() {
            return age;
        }

        public int getSex() {
            return sex;
        }
    }
}
