/*
 * Converts between a JSON array and a RealmList of RealmString wrappers and can serve as both the
 * Gson serializer and the deserializer for that list type. Serializing hands each element back to
 * Gson's context, so each RealmString is written however Gson serializes that class. Deserializing
 * reads each array element as plain text and wraps it in a new RealmString, keeping the array
 * order.
 */
package com.draverel.ehcpa;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.Iterator;

public class TagRealmListConverter implements JsonSerializer<RealmList<RealmString>>, JsonDeserializer<RealmList<RealmString>> {
    @Override
    public JsonElement serialize(RealmList<RealmString> src, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray ja = new JsonArray();
        Iterator<RealmString> it = src.iterator();
        while (it.hasNext()) {
            RealmString str = it.next();
            ja.add(context.serialize(str));
        }
        return ja;
    }

    @Override
    public RealmList<RealmString> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The getAsJsonArray call here already throws IllegalStateException when the element is
        // not an array, such as a JSON object or null.
        Log.e("test", "je:" + json + "...type:" + typeOfT.toString() + "..." + json.getAsJsonArray());
        RealmList<RealmString> tags = new RealmList<>();
        JsonArray jsonArray = json.getAsJsonArray();
        Iterator<JsonElement> it = jsonArray.iterator();
        while (it.hasNext()) {
            JsonElement str = it.next();
            // Number and boolean elements come out as their text, e.g. 5 becomes "5"; a null or
            // object element makes this call throw.
            String asString = str.getAsString();
            RealmString rs = new RealmString();
            rs.setValue(asString);
            tags.add(rs);
        }
        return tags;
    }
}
