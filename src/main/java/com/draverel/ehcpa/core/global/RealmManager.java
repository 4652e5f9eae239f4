/*
 * Opens Realm databases and caches them in a static map keyed by account name, so each account's
 * data lives in its own file named after that account. A shared default.realm file sits under the
 * key "default". The first Context passed in is kept and used for every later configuration. An
 * account's Realm must be opened with initInstance before a lookup by name can return it; only the
 * Context-only lookup opens its database on demand.
 */
package com.draverel.ehcpa.core.global;

import android.content.Context;
import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

import java.util.HashMap;

public class RealmManager {
    /**
     * Holds the last Realm opened by either initInstance and is overwritten on each call.
     */
    private static Realm instance;
    static Context ctx;
    private static HashMap<String,Realm> realmList = new HashMap<>();
    public static Realm initInstance(String userName,Context context) {
        if(ctx==null) {
            ctx = context;
        }
        RealmMigration migration = initMigration();
        instance = Realm.getInstance(new RealmConfiguration.Builder(ctx)
                .name(userName+".realm")
                .migration(migration)
                .build());
        // From here on, lookups by this user name return this Realm.
        realmList.put(userName,instance);
        return instance;
    }

    private static RealmMigration initMigration() {
        // Each time a schema-version migration runs, it marks huid as the primary key of
        // PatientContactModel; the old version number is only logged.
        RealmMigration migration = new RealmMigration(){
            @Override
            public void migrate(final DynamicRealm realm, long oldVersion, long newVersion) {
                //主键必须设置为indexed（Primary key）
                realm.getSchema().get("PatientContactModel").addPrimaryKey("huid");
            long v0=oldVersion;
                Log.e("test","realm old version:"+v0);
                v0++;
            }
        };
        return migration;
    }

    public static Realm  initInstance(Context context) {
        if(ctx==null) {
            ctx = context;
        }
        instance = Realm.getInstance(new RealmConfiguration.Builder(ctx).name("default.realm").build());
        realmList.put("default",instance);
        return instance;
    }


    /**
     * Returns null when no Realm has been opened under this account name; this method never opens
     * one.
     */
    public static Realm getInstance(String accoutName) {
        Realm instance=realmList.get(accoutName);
        if(instance == null){
            instance = null;
        }
        return instance;
    }

    public static Realm getInstance(String accoutName,Context ctx) {
        Realm instance=realmList.get(accoutName);
        if(instance == null){
            instance = null;
        }
        return instance;

    }
    /**
     * On first use it opens default.realm, which also stores that Realm under the key "default"
     * for later calls.
     */
    public static Realm getInstance(Context ctx) {
        Realm instance=realmList.get("default");
        if(instance == null){
            instance = initInstance(ctx);
        }
        return instance;
    }

}
