/*
 * Keeps one shared instance in the static user field. getInstance creates it lazily and returns
 * it, and clear replaces it with a fresh empty object. The fields are public and also have getters
 * and setters. The String getters for description, education and brief prepend "", so an unset
 * field reads back as the text "null".
 */
package com.draverel.ehcpa.section.entry.model.entity;

public class EntryRegDoctorBean {
    /**
     * The field is public and static, so any code can read or swap the shared instance. clear
     * assigns a new object rather than null, so getInstance afterwards returns that empty
     * instance.
     */
    public static EntryRegDoctorBean user = null;
    public static void clear(){
        user = new EntryRegDoctorBean();
    }
    public static EntryRegDoctorBean getInstance(){
        if(user == null) {
            user = new EntryRegDoctorBean();
        }
        return user;
    }
    public String name;
    /**
     * The int fields sex, hosp, dept and title default to 0 until they are set.
     */
    public int sex;
    public String birthday;
    public int hosp;
    public int dept;
    public int title;

    public String getDescription() {
        // Concatenation never returns null: an unset description yields "null".
        return ""+description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String description;
    public String phone;
    public String password;

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEducation() {
        return ""+education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getBrief() {
        return ""+brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String education;
    public String brief;

    /**
     * This getter and setter pair, named last_name, reads and writes the name field.
     */
    public String getLast_name() {
        return name;
    }

    public void setLast_name(String last_name) {
        this.name = last_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }



    public int getHosp() {
        return hosp;
    }

    public void setHosp(int hosp) {
        this.hosp = hosp;
    }

    public int getDept() {
        return dept;
    }

    public void setDept(int dept) {
        this.dept = dept;
    }


}
