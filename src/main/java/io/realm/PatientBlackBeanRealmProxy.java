/*
 * Realm proxy for PatientBlackBean, a model with one nullable String column, huid, which is also
 * the indexed primary key of table class_PatientBlackBean. initTable creates that table when it is
 * absent, and validateTable checks an existing one and returns the column indices that every proxy
 * reads through its ProxyState. Managed instances come from the two JSON readers or from
 * copyOrUpdate, which looks up huid to choose between binding an existing row and inserting
 * through copy. createDetachedCopy goes the other way, filling a plain PatientBlackBean from a
 * managed row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.draverel.ehcpa.section.patient.model.entity.PatientBlackBean;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accessors read and write the bound table row, not fields of the superclass, so a proxy must have
 * both a Realm and a row set on its ProxyState before use, as the lookup paths below do right
 * after construction.
 */
public class PatientBlackBeanRealmProxy extends PatientBlackBean
    implements RealmObjectProxy, PatientBlackBeanRealmProxyInterface {

    /**
     * Holds the column index of huid as resolved against the table found in the file, so accessors
     * need no lookup by name on each call.
     */
    static final class PatientBlackBeanColumnInfo extends ColumnInfo {

        public final long huidIndex;

        PatientBlackBeanColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.huidIndex = getValidColumnIndex(path, table, "PatientBlackBean", "huid");
            indicesMap.put("huid", huidIndex);

            setIndicesMap(indicesMap);
        }
    }

    private final PatientBlackBeanColumnInfo columnInfo;
    private final ProxyState proxyState;
    /**
     * Read-only list of persisted field names, handed out by getFieldNames; callers share it but
     * cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("huid");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The schema's ColumnInfo must be a PatientBlackBeanColumnInfo or the cast throws
     * ClassCastException; callers then set the Realm and row on the ProxyState.
     */
    PatientBlackBeanRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (PatientBlackBeanColumnInfo) columnInfo;
        this.proxyState = new ProxyState(PatientBlackBean.class);
    }

    @SuppressWarnings("cast")
    public String realmGet$huid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.huidIndex);
    }

    public void realmSet$huid(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // A null is stored as a null cell, which the column allows because initTable creates it
        // nullable and validateTable rejects a non-nullable one.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.huidIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.huidIndex, value);
    }

    /**
     * Only a missing table is built: huid as a nullable String column with a search index, made
     * the primary key; an existing table is returned untouched and left for validateTable to
     * check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PatientBlackBean")) {
            Table table = transaction.getTable("class_PatientBlackBean");
            table.addColumn(RealmFieldType.STRING, "huid", true);
            table.addSearchIndex(table.getColumnIndex("huid"));
            table.setPrimaryKey("huid");
            return table;
        }
        return transaction.getTable("class_PatientBlackBean");
    }

    /**
     * Checks, in order, the column count, that huid exists, its String type, nullability, primary
     * key and search index, throwing RealmMigrationNeededException with the Realm path at the
     * first mismatch; a missing table throws too.
     */
    public static PatientBlackBeanColumnInfo validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_PatientBlackBean")) {
            Table table = transaction.getTable("class_PatientBlackBean");
            if (table.getColumnCount() != 1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 1 but was " + table.getColumnCount());
            }
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            // Only column 0 is read because the count check above leaves exactly one column; a
            // renamed column then shows up as a missing huid key.
            for (long i = 0; i < 1; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Built before the name checks because the nullability check below uses its huidIndex.
            final PatientBlackBeanColumnInfo columnInfo = new PatientBlackBeanColumnInfo(transaction.getPath(), table);

            if (!columnTypes.containsKey("huid")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'huid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("huid") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'huid' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.huidIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "@PrimaryKey field 'huid' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
            }
            if (table.getPrimaryKey() != table.getColumnIndex("huid")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'huid' in existing Realm file. Add @PrimaryKey.");
            }
            if (!table.hasSearchIndex(table.getColumnIndex("huid"))) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'huid' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            return columnInfo;
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "The PatientBlackBean class is missing from the schema for this Realm.");
        }
    }

    public static String getTableName() {
        return "class_PatientBlackBean";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, looks up a row whose key equals the JSON huid (a JSON null matches a null
     * key) and binds a new proxy to it. When update is false or nothing matches, creates a row
     * keyed by huid, or without a given key when the JSON lacks huid. huid is then written from
     * the JSON if present.
     */
    @SuppressWarnings("cast")
    public static PatientBlackBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        PatientBlackBean obj = null;
        if (update) {
            Table table = realm.getTable(PatientBlackBean.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex;
            if (json.isNull("huid")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("huid"));
            }
            // -1 means no row matched, so obj stays null and a row is created below.
            if (rowIndex != -1L) {
                obj = new PatientBlackBeanRealmProxy(realm.schema.getColumnInfo(PatientBlackBean.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        if (obj == null) {
            if (json.has("huid")) {
                if (json.isNull("huid")) {
                    obj = (PatientBlackBeanRealmProxy) realm.createObject(PatientBlackBean.class, null);
                } else {
                    obj = (PatientBlackBeanRealmProxy) realm.createObject(PatientBlackBean.class, json.getString("huid"));
                }
            } else {
                obj = (PatientBlackBeanRealmProxy) realm.createObject(PatientBlackBean.class);
            }
        }
        if (json.has("huid")) {
            if (json.isNull("huid")) {
                ((PatientBlackBeanRealmProxyInterface) obj).realmSet$huid(null);
            } else {
                ((PatientBlackBeanRealmProxyInterface) obj).realmSet$huid((String) json.getString("huid"));
            }
        }
        return obj;
    }

    /**
     * Creates the row without a key before reading, then sets huid from the stream; other property
     * names are skipped, so unknown JSON properties are ignored. The reader must be at the start
     * of an object.
     */
    @SuppressWarnings("cast")
    public static PatientBlackBean createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        PatientBlackBean obj = realm.createObject(PatientBlackBean.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("huid")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token has to be consumed before the next nextName call.
                    reader.skipValue();
                    ((PatientBlackBeanRealmProxyInterface) obj).realmSet$huid(null);
                } else {
                    ((PatientBlackBeanRealmProxyInterface) obj).realmSet$huid((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Throws for objects managed by a Realm on another thread and returns unchanged those managed
     * by a Realm with the same path. Otherwise, with update set, a row with the same huid is
     * bound, cached and passed to update, while a miss or update false inserts through copy.
     * Example: an unmanaged bean with huid "a", update true and a stored "a" gives a proxy over
     * the stored row.
     */
    public static PatientBlackBean copyOrUpdate(Realm realm, PatientBlackBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        PatientBlackBean realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(PatientBlackBean.class);
            long pkColumnIndex = table.getPrimaryKey();
            String value = ((PatientBlackBeanRealmProxyInterface) object).realmGet$huid();
            long rowIndex;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != -1L) {
                realmObject = new PatientBlackBeanRealmProxy(realm.schema.getColumnInfo(PatientBlackBean.class));
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Inserts a row keyed by the source's huid and maps the source to the new managed object in
     * cache.
     */
    public static PatientBlackBean copy(Realm realm, PatientBlackBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        PatientBlackBean realmObject = realm.createObject(PatientBlackBean.class, ((PatientBlackBeanRealmProxyInterface) newObject).realmGet$huid());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((PatientBlackBeanRealmProxyInterface) realmObject).realmSet$huid(((PatientBlackBeanRealmProxyInterface) newObject).realmGet$huid());
        return realmObject;
    }

    /**
     * Returns null once currentDepth exceeds maxDepth or for null input. cache keeps each copy
     * with the shallowest depth it was reached at: a hit at that depth or deeper is returned as
     * is, a shallower hit lowers minDepth and refills the same copy. Example: cached at minDepth 2
     * and reached at depth 1, it is refilled and minDepth becomes 1; reached at depth 3, it is
     * returned unchanged.
     */
    public static PatientBlackBean createDetachedCopy(PatientBlackBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        PatientBlackBean standaloneObject;
        if (currentDepth > maxDepth || realmObject == null) {
           return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if ((currentDepth >= cachedObject.minDepth)) {
                return (PatientBlackBean) cachedObject.object;
            }
            standaloneObject = (PatientBlackBean) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new PatientBlackBean();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        ((PatientBlackBeanRealmProxyInterface) standaloneObject).realmSet$huid(((PatientBlackBeanRealmProxyInterface) realmObject).realmGet$huid());
        return standaloneObject;
    }

    /**
     * huid is the only field and is the key the row was found by, so nothing is written and the
     * existing managed object is returned.
     */
    static PatientBlackBean update(Realm realm, PatientBlackBean realmObject, PatientBlackBean newObject, Map<RealmModel, RealmObjectProxy> cache) {
        return realmObject;
    }

    /**
     * For huid "a" the result is PatientBlackBean = [{huid:a}]; a null huid prints as null, and an
     * invalid object gives Invalid object without reading the row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PatientBlackBean = [");
        stringBuilder.append("{huid:");
        stringBuilder.append(realmGet$huid() != null ? realmGet$huid() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the same three values equals compares, so equal proxies hash alike. The 64-bit row
     * index is folded by XOR of its high and low halves; for row 5 that is 5, giving ((17*31 +
     * pathHash)*31 + tableHash)*31 + 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for the same proxy class bound to the same row index of the same table in Realm
     * files with the same path; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PatientBlackBeanRealmProxy aPatientBlackBean = (PatientBlackBeanRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPatientBlackBean.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPatientBlackBean.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aPatientBlackBean.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
