package com.draverel.ehcpa.core.entity;

/**
 * One entry of the registration assets list GET assets/... .
 */
public class AssetsUnivsBean {
    private String name;

    public String getName() {
        return name;
    }
}
