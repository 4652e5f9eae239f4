/*
 * Starts one or more activities at once by wrapping the given intents in a one-shot PendingIntent
 * and sending it immediately.
 */
package com.draverel.ehcpa.core.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class StartActivityUtils {

    public static void start(Context context, Intent... intents) {

        try {
            // getActivities launches the whole array as a back stack, with the last intent on top;
            // FLAG_ONE_SHOT allows this PendingIntent to be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, intents, PendingIntent.FLAG_ONE_SHOT);
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
