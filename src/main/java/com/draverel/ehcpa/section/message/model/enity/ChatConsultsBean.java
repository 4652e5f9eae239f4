/*
 * Plain holder for one chat consultation record: its huid, pat_huid and doct_huid, four times for
 * creation, acceptance, completion and closing, and the cost. Every field, the times and the cost
 * included, is kept as a String exactly as set, so callers must parse or format the values
 * themselves. Unset fields stay null. The getters and setters do no validation and no conversion.
 */
package com.draverel.ehcpa.section.message.model.enity;

public class ChatConsultsBean {

    private String huid;
    private String pat_huid;
    private String doct_huid;
    private String create_time;
    private String accept_time;
    private String done_time;
    private String close_time;
    /**
     * cost is text rather than a number, so it must be parsed before any arithmetic.
     */
    private String cost;

    public String getHuid() {
        return huid;
    }

    public void setHuid(String huid) {
        this.huid = huid;
    }

    public String getPat_huid() {
        return pat_huid;
    }

    public void setPat_huid(String pat_huid) {
        this.pat_huid = pat_huid;
    }

    public String getDoct_huid() {
        return doct_huid;
    }

    public void setDoct_huid(String doct_huid) {
        this.doct_huid = doct_huid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAccept_time() {
        return accept_time;
    }

    public void setAccept_time(String accept_time) {
        this.accept_time = accept_time;
    }

    public String getDone_time() {
        return done_time;
    }

    public void setDone_time(String done_time) {
        this.done_time = done_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }
}
