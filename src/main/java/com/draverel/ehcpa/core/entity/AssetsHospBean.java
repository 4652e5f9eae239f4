package com.draverel.ehcpa.core.entity;

/**
 * One entry of the registration assets list GET assets/... .
 */
public class AssetsHospBean {
    private String name;

    public String getName() {
        return name;
    }
}
