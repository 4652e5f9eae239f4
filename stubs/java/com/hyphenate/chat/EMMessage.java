// Replaces the Hyphenate chat SDK for the JVM host, speaking to our chat relay (see stubs/server).
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One chat message: sender, recipient, time, a body by type, and string/number/boolean
 * attributes (ext) that travel with it through the relay.
 */
public class EMMessage {

    /**
     * Only text, image and voice exist here, while the Hyphenate SDK's Type also has other kinds
     * such as VIDEO, LOCATION, FILE and CMD.
     */
    public enum Type {TXT, IMAGE, VOICE}

    public enum Direct {SEND, RECEIVE}

    public enum Status {CREATE, INPROGRESS, SUCCESS, FAIL}

    private String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private Type type;
    private long msgTime = System.currentTimeMillis();
    private EMMessageBody body;
    private final Map<String, Object> ext = new LinkedHashMap<>();
    private Direct direct = Direct.SEND;
    private Status status = Status.CREATE;
    private boolean unread;
    private transient EMCallBack messageStatusCallback;

    private EMMessage() {
    }

    private EMMessage(Type type, EMMessageBody body, String to) {
        this.type = type;
        this.body = body;
        this.to = to;
        this.from = EMClient.getInstance().getCurrentUser();
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    /**
     * The image is sent as it is, whatever sendOriginal says. The file need not exist yet: a row
     * shows it once it does.
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginal, String to) {
        return new EMMessage(Type.IMAGE, new EMImageMessageBody(new File(imagePath)), to);
    }

    public static EMMessage createVoiceSendMessage(String voicePath, int timeLength, String to) {
        return new EMMessage(Type.VOICE, new EMVoiceMessageBody(new File(voicePath), timeLength), to);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public void setDirection(Direct direct) {
        this.direct = direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    /**
     * Only string, int, long and boolean values can be set here, while the SDK's EMMessage also
     * has setAttribute overloads for JSONObject and JSONArray values.
     */
    public synchronized void setAttribute(String name, String value) {
        ext.put(name, value);
    }

    public synchronized void setAttribute(String name, int value) {
        ext.put(name, value);
    }

    public synchronized void setAttribute(String name, long value) {
        ext.put(name, value);
    }

    public synchronized void setAttribute(String name, boolean value) {
        ext.put(name, value);
    }

    public synchronized String getStringAttribute(String name, String defaultValue) {
        Object value = ext.get(name);
        return value == null ? defaultValue : value.toString();
    }

    @Override
    public String toString() {
        return "msg{id:" + msgId + ", from:" + from + ", to:" + to + ", type:" + type + ", time:" + msgTime
                + ", direct:" + direct + ", status:" + status + ", ext:" + ext + "}";
    }

    /**
     * The message as the relay's send call takes it (see Relay in stubs/server).
     */
    synchronized JsonObject toRelayJson() {
        JsonObject json = new JsonObject();
        json.addProperty("msgId", msgId);
        json.addProperty("from", from);
        json.addProperty("to", to);
        json.addProperty("type", type.name());
        json.addProperty("msgTime", msgTime);
        JsonObject bodyJson = new JsonObject();
        if (body instanceof EMTextMessageBody) {
            bodyJson.addProperty("text", ((EMTextMessageBody) body).getMessage());
        }
        if (body instanceof EMFileMessageBody) {
            EMFileMessageBody file = (EMFileMessageBody) body;
            bodyJson.addProperty("fileName", file.fileName);
            bodyJson.addProperty("remoteUrl", file.remoteUrl);
        }
        if (body instanceof EMImageMessageBody) {
            bodyJson.addProperty("thumbnailUrl", ((EMImageMessageBody) body).thumbnailUrl);
        }
        if (body instanceof EMVoiceMessageBody) {
            bodyJson.addProperty("length", ((EMVoiceMessageBody) body).length);
        }
        json.add("body", bodyJson);
        JsonObject extJson = new JsonObject();
        for (Map.Entry<String, Object> entry : ext.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Number) {
                extJson.addProperty(entry.getKey(), (Number) value);
            } else if (value instanceof Boolean) {
                extJson.addProperty(entry.getKey(), (Boolean) value);
            } else if (value != null) {
                extJson.addProperty(entry.getKey(), value.toString());
            }
        }
        json.add("ext", extJson);
        return json;
    }

    /**
     * A message the relay delivered to this user.
     */
    static EMMessage fromRelayJson(JsonObject json) {
        EMMessage message = new EMMessage();
        message.msgId = string(json, "msgId");
        message.from = string(json, "from");
        message.to = string(json, "to");
        message.type = Type.valueOf(string(json, "type"));
        message.msgTime = json.has("msgTime") ? json.get("msgTime").getAsLong() : System.currentTimeMillis();
        message.direct = Direct.RECEIVE;
        message.status = Status.SUCCESS;
        message.unread = true;
        JsonObject bodyJson = json.has("body") && json.get("body").isJsonObject() ? json.getAsJsonObject("body") : new JsonObject();
        if (message.type == Type.TXT) {
            message.body = new EMTextMessageBody(string(bodyJson, "text"));
        } else {
            EMFileMessageBody file;
            if (message.type == Type.IMAGE) {
                EMImageMessageBody image = new EMImageMessageBody(null);
                image.thumbnailUrl = string(bodyJson, "thumbnailUrl");
                file = image;
            } else {
                file = new EMVoiceMessageBody(null, bodyJson.has("length") ? bodyJson.get("length").getAsInt() : 0);
            }
            file.fileName = string(bodyJson, "fileName");
            file.remoteUrl = string(bodyJson, "remoteUrl");
            message.body = file;
        }
        if (json.has("ext") && json.get("ext").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("ext").entrySet()) {
                if (!entry.getValue().isJsonPrimitive()) {
                    continue;
                }
                JsonPrimitive value = entry.getValue().getAsJsonPrimitive();
                if (value.isBoolean()) {
                    message.ext.put(entry.getKey(), value.getAsBoolean());
                } else if (value.isNumber()) {
                    Number number = value.getAsNumber();
                    message.ext.put(entry.getKey(), number.doubleValue() == number.longValue() ? (Object) number.longValue() : number.doubleValue());
                } else {
                    message.ext.put(entry.getKey(), value.getAsString());
                }
            }
        }
        return message;
    }

    private static String string(JsonObject json, String name) {
        JsonElement element = json.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
