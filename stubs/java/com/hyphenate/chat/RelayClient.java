// Replaces the Hyphenate chat SDK for the JVM host, speaking to our chat relay (see stubs/server).
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * HTTP calls to the chat relay. Its base URL is the system property chat.relay.url (default
 * http://localhost/relay/); every call but login carries the session token in Relay-Token.
 */
final class RelayClient {
    private static final JsonParser PARSER = new JsonParser();

    /**
     * A call that did not answer 2xx: code is the HTTP status, or -1 when the relay was not reached.
     */
    static class RelayException extends IOException {
        final int code;

        RelayException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static String baseUrl() {
        String base = System.getProperty("chat.relay.url", "http://localhost/relay/");
        return base.endsWith("/") ? base : base + "/";
    }

    static JsonElement postJson(String path, String token, JsonElement body) throws RelayException {
        return PARSER.parse(new String(call("POST", baseUrl() + path, token, body.toString().getBytes(StandardCharsets.UTF_8), "application/json"), StandardCharsets.UTF_8));
    }

    static JsonElement get(String path, String token) throws RelayException {
        return PARSER.parse(new String(call("GET", baseUrl() + path, token, null, null), StandardCharsets.UTF_8));
    }

    /**
     * Sends the file's bytes and answers the URL the relay keeps them under.
     */
    static String upload(File file, String token) throws IOException {
        byte[] bytes;
        try (InputStream in = new FileInputStream(file)) {
            bytes = readAll(in);
        }
        String path = "upload?name=" + URLEncoder.encode(file.getName(), "UTF-8");
        return PARSER.parse(new String(call("POST", baseUrl() + path, token, bytes, "application/octet-stream"), StandardCharsets.UTF_8))
                .getAsJsonObject().get("url").getAsString();
    }

    static void download(String url, String token, File target) throws IOException {
        byte[] bytes = call("GET", url, token, null, null);
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(bytes);
        }
    }

    private static byte[] call(String method, String url, String token, byte[] body, String contentType) throws RelayException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method);
            if (token != null) {
                connection.setRequestProperty("Relay-Token", token);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] answer = in == null ? new byte[0] : readAll(in);
            if (code / 100 != 2) {
                String error = "HTTP " + code;
                try {
                    error = PARSER.parse(new String(answer, StandardCharsets.UTF_8)).getAsJsonObject().get("error").getAsString();
                } catch (RuntimeException ignored) {
                    // not the relay's error shape: the status says enough
                }
                throw new RelayException(code, error);
            }
            return answer;
        } catch (RelayException e) {
            throw e;
        } catch (IOException e) {
            throw new RelayException(-1, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }
}
