// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field that identifies an object: copyToRealmOrUpdate replaces the stored object with the same value.
 * Kept at run time, since the store finds it by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
