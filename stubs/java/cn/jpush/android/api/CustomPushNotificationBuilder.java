// Stand-in for the JPush Android SDK (cn.jpush.android.api), for the JVM host (Robolectric):
// the builder of a custom push notification (its layout and view ids, and the drawables set on
// its public fields); with no push service, nothing shows it.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder {
    public int statusBarDrawable;
    public int layoutIconDrawable;

    public CustomPushNotificationBuilder(Context context, int layout, int iconViewId, int titleViewId, int textViewId) {
    }
}
