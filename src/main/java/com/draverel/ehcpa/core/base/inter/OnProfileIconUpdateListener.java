/*
 * Single-method callback, OnUpdate(), taking no arguments and returning nothing.
 */
package com.draverel.ehcpa.core.base.inter;

public  interface OnProfileIconUpdateListener {

    void OnUpdate();

}
