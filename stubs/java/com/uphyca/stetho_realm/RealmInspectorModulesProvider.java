// Stand-in for stetho_realm (com.uphyca.stetho_realm), the Realm plug-in of the Stetho debug
// inspector, for the JVM host (Robolectric): the builder chain that the app calls, doing nothing.
package com.uphyca.stetho_realm;

import android.content.Context;

import com.facebook.stetho.Stetho;

public class RealmInspectorModulesProvider implements Stetho.InspectorModulesProvider {

    public static class ProviderBuilder {
        public ProviderBuilder withLimit(long limit) {
            return this;
        }

        public RealmInspectorModulesProvider build() {
            return new RealmInspectorModulesProvider();
        }
    }

    public static ProviderBuilder builder(Context context) {
        return new ProviderBuilder();
    }
}
