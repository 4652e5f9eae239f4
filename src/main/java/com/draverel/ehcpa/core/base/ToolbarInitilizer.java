package com.draverel.ehcpa.core.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Makes the toolbar the action bar of the activity it sits in, with an empty title and an up
 * arrow that acts like the back key.
 */
public class ToolbarInitilizer {
    public static void init(Toolbar toolbar) {
        final AppCompatActivity activity = findActivity(toolbar.getContext());
        toolbar.setTitle("");
        activity.setSupportActionBar(toolbar);
        // setSupportActionBar must come first; getSupportActionBar is null until then.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * A toolbar with its own theme gets a wrapped context, so the wrappers are unwrapped to the
     * activity.
     */
    private static AppCompatActivity findActivity(Context context) {
        while (!(context instanceof AppCompatActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (AppCompatActivity) context;
    }
}
