package com.draverel.ehcpa.core.entity;

/**
 * The doctor's static info held by UserApplication.user. Nothing fills or reads it yet.
 */
public class DoctorBean {
}
