/*
 * Dagger module that supplies the Activity handed to its constructor.
 */
package com.draverel.ehcpa.dagger.module;

import android.app.Activity;

import dagger.Provides;

@dagger.Module
public class SubModule {

    public SubModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Public and mutable, so provideActivity returns whatever the field holds when a provision
     * happens.
     */
    public Activity activity;

    @Provides
    public Activity provideActivity(){
        return activity;
    }

}
