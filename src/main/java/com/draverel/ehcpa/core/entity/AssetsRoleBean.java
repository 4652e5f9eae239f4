package com.draverel.ehcpa.core.entity;

/**
 * One entry of the registration assets list GET assets/... . No caller reads its fields.
 */
public class AssetsRoleBean {
}
