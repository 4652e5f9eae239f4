package com.draverel.ehcpa.core.entity;

/**
 * Body of GET account/?style=tiny. No caller reads its fields.
 */
public class AccountTinyInfo {
}
