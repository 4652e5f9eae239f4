package com.draverel.ehcpa.section.entry.model.entity;

/**
 * The doctor's account as GET account/?style=full sends it. It is also stored as JSON in the
 * preferences file named after the user, so it stays a plain Gson bean.
 * status 1, 3, 5 and 7 mark an account whose profile is complete.
 */
public class EhUser {
    private String huid;
    private String username;
    private String name;
    private int sex;//1 男，2 女
    private String birthday;
    private int title;
    private String hosp_text;
    private String dept_text;
    private String brief;
    private String education;
    private String description;
    private int image;//头像版本，每次上传加一
    private int status;
    private String chat_username;
    private String chat_password;
    private String update_time;

    public String getHuid() {
        return huid;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getTitle() {
        return title;
    }

    public String getHosp_text() {
        return hosp_text;
    }

    public String getDept_text() {
        return dept_text;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getStatus() {
        return status;
    }

    public String getChat_username() {
        return chat_username;
    }

    public String getChat_password() {
        return chat_password;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
