package com.draverel.ehcpa.section.patient.model.entity;

/**
 * One patient found with a disease in a research project report: how many times it was found, the
 * report number, and the patient.
 */
public class PatientReportPatientBean {

    private int times;
    private int number;
    private PatientBean patient;

    public int getTimes() {
        return times;
    }

    public int getNumber() {
        return number;
    }

    public PatientBean getPatient() {
        return patient;
    }

    public static class PatientBean {

        private String huid;
        private String name;
        /**
         * 1 is male; any other value is shown as female.
         */
        private int sex;
        private int age;
        /**
         * Version of the avatar; it is used as the image cache signature.
         */
        private int image;

        public String getHuid() {
            return huid;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public int getImage() {
            return image;
        }
    }
}
