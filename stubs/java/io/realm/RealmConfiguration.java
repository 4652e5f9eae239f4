// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
package io.realm;

import android.content.Context;

/**
 * Names a Realm. Every configuration with the same name opens the same store.
 */
public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
    }

    String getPath() {
        return name;
    }

    public static class Builder {

        private String name = "default.realm";

        public Builder(Context context) {
        }

        public Builder name(String filename) {
            this.name = filename;
            return this;
        }

        /**
         * The in-memory store keeps no schema on disk, so it never needs the migration.
         */
        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
