/*
 * Empty Application subclass that adds nothing to the platform default.
 */
package com.draverel.ehcpa.core.global;

import android.app.Application;

public class TestApplication extends Application {

}
