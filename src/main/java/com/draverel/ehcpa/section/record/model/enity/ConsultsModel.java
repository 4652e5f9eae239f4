/*
 * Gson-mapped consult record with nested patient and doctor beans, plus static helpers that turn
 * JSON text into one object or a list. Each type has four helpers: one parses the whole string,
 * and a keyed one first parses the string as an org.json object and then hands the value under
 * that key to Gson. The keyed helpers catch JSONException themselves: single-object helpers then
 * return null, and list helpers return an empty ArrayList. Every call builds a fresh Gson, so no
 * parser state is shared between calls.
 */
package com.draverel.ehcpa.section.record.model.enity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultsModel {

    private String huid;
    private PatientBean patient;
    private DoctorBean doctor;
    private String subject;
    private String create_time;
    /**
     * These three times are typed Object, so Gson's default handling decides the runtime type: a
     * JSON string becomes a String, a number a Double, an object a map, and a JSON null leaves the
     * field null. Callers must check the type before they cast.
     */
    private Object accept_time;
    private Object done_time;
    private Object close_time;
    private String cost;

    public static ConsultsModel objectFromData(String str) {

        // Gson fills fields by their names, so JSON keys must match them exactly, for example
        // "create_time" or "last_name".
        return new Gson().fromJson(str, ConsultsModel.class);
    }

    /**
     * A missing key or text that is not a JSON object throws JSONException inside the try. It is
     * printed and the method returns null, so callers must null-check. The value under key is read
     * as a string and parsed a second time by Gson.
     */
    public static ConsultsModel objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ConsultsModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<ConsultsModel> arrayConsultsMoudelFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at runtime. Without it,
        // erasure would make Gson fill the list with maps instead of ConsultsModel instances.
        Type listType = new TypeToken<ArrayList<ConsultsModel>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Unlike the single-object keyed helper, this one returns an empty list rather than null when
     * the key is absent or the outer JSON is invalid. An empty result therefore cannot be told
     * apart from a real empty array.
     */
    public static List<ConsultsModel> arrayConsultsMoudelFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ConsultsModel>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A raw ArrayList is returned, which compiles to List<ConsultsModel> with an unchecked
        // warning. It is mutable, so callers may add to it.
        return new ArrayList();
    }

    public String getHuid() {
        return huid;
    }

    public void setHuid(String huid) {
        this.huid = huid;
    }

    public PatientBean getPatient() {
        return patient;
    }

    public void setPatient(PatientBean patient) {
        this.patient = patient;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Object getAccept_time() {
        return accept_time;
    }

    public void setAccept_time(Object accept_time) {
        this.accept_time = accept_time;
    }

    public Object getDone_time() {
        return done_time;
    }

    public void setDone_time(Object done_time) {
        this.done_time = done_time;
    }

    public Object getClose_time() {
        return close_time;
    }

    public void setClose_time(Object close_time) {
        this.close_time = close_time;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * Inside ConsultsModel the simple name PatientBean means this nested class, not the Realm
     * entity of the same name in this package. Code here gets the Realm one only by its fully
     * qualified name.
     */
    public static class PatientBean {
        private String huid;
        private String last_name;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getChat_username() {
            return chat_username;
        }

        public void setChat_username(String chat_username) {
            this.chat_username = chat_username;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        /**
         * These fields come after the accessors, but Gson maps them by name, so their place in the
         * class does not matter.
         */
        private int sex;
        private String chat_username;
        private String image_url;

        /**
         * Parses a standalone patient object, for example the value of the consult's "patient"
         * member taken out on its own.
         */
        public static PatientBean objectFromData(String str) {

            return new Gson().fromJson(str, PatientBean.class);
        }

        public static PatientBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), PatientBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only after a JSONException, so null here means the outer text was not an
            // object or the key was missing.
            return null;
        }

        public static List<PatientBean> arrayPatientBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<PatientBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<PatientBean> arrayPatientBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<PatientBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }


        public String getHuid() {
            return huid;
        }

        public void setHuid(String huid) {
            this.huid = huid;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

    }

    /**
     * Same fields and helper pattern as PatientBean, with the same behaviour on failure: null from
     * the keyed single parse, an empty list from the keyed list parse.
     */
    public static class DoctorBean {

        private String huid;
        private String last_name;
        private int sex;
        private String chat_username;
        private String image_url;

        public static DoctorBean objectFromData(String str) {

            return new Gson().fromJson(str, DoctorBean.class);
        }

        public static DoctorBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DoctorBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<DoctorBean> arrayDoctorBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DoctorBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<DoctorBean> arrayDoctorBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<DoctorBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }


        public String getHuid() {
            return huid;
        }

        public void setHuid(String huid) {
            this.huid = huid;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getChat_username() {
            return chat_username;
        }

        public void setChat_username(String chat_username) {
            this.chat_username = chat_username;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

    }
}
