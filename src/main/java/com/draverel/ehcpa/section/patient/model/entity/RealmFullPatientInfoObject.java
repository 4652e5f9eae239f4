/*
 * Stores a patient's full profile as a Realm object keyed by huid, covering identity, contact,
 * status and health fields. Each public getter and setter delegates to a realmGet$ or realmSet$
 * method from the Realm proxy interface, whose implementations here only read or write the private
 * field. Routing access through that pair lets a Realm proxy subclass override it, so a managed
 * object reads and writes its stored row instead of the Java field. An unmanaged instance keeps
 * its values only in memory.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import io.realm.RealmFullPatientInfoObjectRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmFullPatientInfoObject extends RealmObject implements RealmFullPatientInfoObjectRealmProxyInterface {

    @PrimaryKey
    private String huid;

    private String name;
    /**
     * sex, image, status, state and blood_type are int codes that this class does not interpret;
     * when never set they stay 0.
     */
    private int sex;
    private String birthday;
    private String email;
    private int image;
    private String chat_username;
    private int status;
    private int state;
    /**
     * update_time and birthday are plain strings, so ordering or comparing them depends entirely
     * on their text format.
     */
    private String update_time;
    /**
     * height and weight are plain ints, with no unit or range check in this class.
     */
    private int height;
    private int weight;
    private int blood_type;
    private String common_medicine;
    /**
     * taboo, allergy and common_medicine are free-text strings and stay null when never set.
     */
    private String taboo;
    private String allergy;


    /**
     * No getter or setter touches a field directly. Going through realmGet$ and realmSet$ is what
     * lets a managed proxy intercept the access, so any new accessor should follow the same
     * pattern.
     */
    public String getHuid() {
        return realmGet$huid();
    }

    public void setHuid(String huid) {
        realmSet$huid(huid);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getSex() {
        return realmGet$sex();
    }

    public void setSex(int sex) {
        realmSet$sex(sex);
    }

    public String getBirthday() {
        return realmGet$birthday();
    }

    public void setBirthday(String birthday) {
        realmSet$birthday(birthday);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public int getImage() {
        return realmGet$image();
    }

    public void setImage(int image) {
        realmSet$image(image);
    }

    public String getChat_username() {
        return realmGet$chat_username();
    }

    public void setChat_username(String chat_username) {
        realmSet$chat_username(chat_username);
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public String getUpdate_time() {
        return realmGet$update_time();
    }

    public void setUpdate_time(String update_time) {
        realmSet$update_time(update_time);
    }

    public int getHeight() {
        return realmGet$height();
    }

    public void setHeight(int height) {
        realmSet$height(height);
    }

    public int getWeight() {
        return realmGet$weight();
    }

    public void setWeight(int weight) {
        realmSet$weight(weight);
    }

    public int getBlood_type() {
        return realmGet$blood_type();
    }

    public void setBlood_type(int blood_type) {
        realmSet$blood_type(blood_type);
    }

    public String getCommon_medicine() {
        return realmGet$common_medicine();
    }

    public void setCommon_medicine(String common_medicine) {
        realmSet$common_medicine(common_medicine);
    }

    public String getTaboo() {
        return realmGet$taboo();
    }

    public void setTaboo(String taboo) {
        realmSet$taboo(taboo);
    }

    public String getAllergy() {
        return realmGet$allergy();
    }

    public void setAllergy(String allergy) {
        realmSet$allergy(allergy);
    }

    /**
     * These overrides are the unmanaged behaviour: plain field reads and writes with no
     * validation, so any String value, including null, is accepted.
     */
    @Override
    public String realmGet$allergy() {
        return allergy;
    }

    @Override
    public String realmGet$birthday() {
        return birthday;
    }

    @Override
    public int realmGet$blood_type() {
        return blood_type;
    }

    @Override
    public String realmGet$chat_username() {
        return chat_username;
    }

    @Override
    public String realmGet$common_medicine() {
        return common_medicine;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public int realmGet$height() {
        return height;
    }

    @Override
    public String realmGet$huid() {
        return huid;
    }

    @Override
    public int realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$sex() {
        return sex;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$taboo() {
        return taboo;
    }

    @Override
    public String realmGet$update_time() {
        return update_time;
    }

    @Override
    public int realmGet$weight() {
        return weight;
    }

    /**
     * Setters store the argument as given; a null or empty huid is not rejected here.
     */
    @Override
    public void realmSet$allergy(String allergy) {
        this.allergy = allergy;
    }

    @Override
    public void realmSet$birthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public void realmSet$blood_type(int blood_type) {
        this.blood_type = blood_type;
    }

    @Override
    public void realmSet$chat_username(String chat_username) {
        this.chat_username = chat_username;
    }

    @Override
    public void realmSet$common_medicine(String common_medicine) {
        this.common_medicine = common_medicine;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$height(int height) {
        this.height = height;
    }

    @Override
    public void realmSet$huid(String huid) {
        this.huid = huid;
    }

    @Override
    public void realmSet$image(int image) {
        this.image = image;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$taboo(String taboo) {
        this.taboo = taboo;
    }

    @Override
    public void realmSet$update_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public void realmSet$weight(int weight) {
        this.weight = weight;
    }
}
