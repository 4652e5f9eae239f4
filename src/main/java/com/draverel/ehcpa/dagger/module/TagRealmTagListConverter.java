/*
 * Converts a JSON array of tag objects to and from a RealmList<RealmTagModel>; EhModule registers
 * it on its Gson for that exact list type. Deserializing reads only huid and name by hand, while
 * serializing hands each tag back to Gson.
 */
package com.draverel.ehcpa.dagger.module;

import android.util.Log;

import com.draverel.ehcpa.section.patient.model.entity.RealmTagModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.Iterator;

public class TagRealmTagListConverter implements JsonSerializer<RealmList<RealmTagModel>>,
                                          JsonDeserializer<RealmList<RealmTagModel>> {
    @Override
    public RealmList<RealmTagModel> deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        // Logs the raw element at error level on every call; because it calls getAsJsonArray,
        // input that is not an array already throws IllegalStateException here.
        Log.e("test","je:" + je + "...type:" + type.toString() + "..." + je.getAsJsonArray());
        RealmList<RealmTagModel> realmList = new RealmList<RealmTagModel>();
        JsonArray array = je.getAsJsonArray();
        Iterator<JsonElement> iterator = array.iterator();
        // An empty array yields an empty list. For example {"huid":"a1","name":"x"} becomes a tag
        // with huid a1 and name x. A missing key makes get return null and throws
        // NullPointerException, and a JSON null value makes getAsString throw.
        while (iterator.hasNext()) {
            JsonElement e = iterator.next();
            JsonObject jo = e.getAsJsonObject();
            RealmTagModel tm = new RealmTagModel();
            tm.setHuid(jo.get("huid").getAsString());
            tm.setName(jo.get("name").getAsString());
            realmList.add(tm);
        }
        return realmList;
    }

    @Override
    public JsonElement serialize(RealmList<RealmTagModel> realmList, Type type, JsonSerializationContext jsc) {
        JsonArray ja = new JsonArray();
        // Each tag goes through the context, so its fields follow Gson's normal rules rather than
        // the huid/name mapping above; two tags give a two-element array.
        for (RealmTagModel tm : realmList) {
            ja.add(jsc.serialize(tm));
        }
        return ja;
    }
}
