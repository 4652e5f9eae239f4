/*
 * Test helper that plays the patient's side of a chat by calling the relay over plain HTTP on
 * localhost. login posts the credentials and returns a token, and the caller passes that token to
 * sentIn and send, so login has to come first. All three go through call, which sends the request
 * with optional token header and JSON body, fails the test on any status other than 200, and hands
 * back the parsed JSON reply.
 */
package com.draverel.ehcpa;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A patient's chat app, as far as the tests need it: the relay's login, send and messages. */
public final class PatientClient {
    /**
     * Never instantiated; every member is static.
     */
    private PatientClient() {
    }

    /**
     * Login sends no token, so call leaves the token header off, and the token is read from the
     * "token" field of the JSON object in the reply.
     */
    public static String login(String name, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("username", name);
        body.addProperty("password", password);
        return call("POST", "login", null, body).getAsJsonObject().get("token").getAsString();
    }

    /**
     * The messages of a consult the patient got from the doctor's app (those with a direction
     * attribute), one line each: sender, type, ext type, ext direction, then the text, "file"
     * for an uploaded file, and a voice length.
     */
    public static String sentIn(String token, String consult) {
        StringBuilder lines = new StringBuilder();
        // since=0 asks for the whole history each time, so repeated calls return cumulative
        // results and the caller can poll until the expected count is reached.
        for (JsonElement element : call("GET", "messages?since=0", token, null).getAsJsonArray()) {
            JsonObject message = element.getAsJsonObject();
            JsonObject ext = message.getAsJsonObject("ext");
            JsonObject body = message.getAsJsonObject("body");
            // Every message is expected to carry ext and body objects; only those with a direction
            // attribute and a chat_id equal to the consult are kept.
            if (!ext.has("direction") || !consult.equals(ext.get("chat_id").getAsString())) {
                continue;
            }
            // A voice message of 2 s from doc1001 gives "doc1001 VOICE audio 1 file 2": remoteUrl
            // adds " file" and length adds " 2"; a text message gives its text instead.
            lines.append(message.get("from").getAsString()).append(' ').append(message.get("type").getAsString())
                    .append(' ').append(ext.get("type").getAsString()).append(' ').append(ext.get("direction").getAsString())
                    .append(body.has("text") ? " " + body.get("text").getAsString() : "")
                    .append(body.has("remoteUrl") ? " file" : "")
                    .append(body.has("length") ? " " + body.get("length").getAsInt() : "").append('\n');
        }
        return lines.toString();
    }

    /** Answers the message's time on the relay. */
    public static long send(String token, String to, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("to", to);
        message.addProperty("type", "TXT");
        JsonObject body = new JsonObject();
        body.addProperty("text", text);
        message.add("body", body);
        // The reply's msgTime field is returned as a long.
        return call("POST", "send", token, message).getAsJsonObject().get("msgTime").getAsLong();
    }

    private static JsonElement call(String method, String path, String token, JsonObject body) {
        try {
            // path is appended as given, so it may carry a query string such as
            // "messages?since=0".
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost/relay/" + path).openConnection();
            connection.setRequestMethod(method);
            if (token != null) {
                connection.setRequestProperty("Relay-Token", token);
            }
            if (body != null) {
                // setDoOutput must be set before getOutputStream; GET calls pass a null body and
                // write nothing.
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode completes the request, and any status other than 200 fails the
            // calling test here.
            assertEquals(200, connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // I/O failures are rethrown as AssertionError, so tests fail without declaring
            // IOException.
            throw new AssertionError(e);
        }
    }
}
