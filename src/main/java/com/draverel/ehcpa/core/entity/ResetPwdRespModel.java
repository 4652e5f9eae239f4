package com.draverel.ehcpa.core.entity;

/**
 * Body of PUT account/password/. Callers only look at the status code.
 */
public class ResetPwdRespModel {
}
