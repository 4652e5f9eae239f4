/*
 * String codes shared by ECG code: sick types "2" to "4", and the periods day, week and month.
 */
package com.draverel.ehcpa.section.ecg;

public interface EcgContants {

    String SICK_FANGCHAN = "2";
    String SICK_FANGPU = "3";
    String SICK_FANGSU = "4";
    String TYPE_WEEK = "week";
    String TYPE_MONTH = "month";
    String TYPE_DAY = "day";
}
