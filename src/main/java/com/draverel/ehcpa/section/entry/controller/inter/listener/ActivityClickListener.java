/*
 * Declares a single no-argument click() callback that returns nothing.
 */
package com.draverel.ehcpa.section.entry.controller.inter.listener;

public interface ActivityClickListener {
    void click();
}
