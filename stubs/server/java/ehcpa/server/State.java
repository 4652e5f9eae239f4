// Part of the replacement for the app's remote server (see Main): the data it keeps in memory,
// loaded from stubs/server/seed.json, and the message delivery shared by the seed and the relay.
package ehcpa.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class State {
    static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A doctor's relation to one patient: its categories (contact, chat, black) and note. */
    static final class Relation {
        final Set<String> catg = new LinkedHashSet<>();
        String note = "";
    }

    record Session(String doctor, long expires, String refresh) {
    }

    record Captcha(String code, long created) {
    }

    final JsonObject settings;
    final JsonObject assets;
    final JsonObject agreement;
    final Map<String, JsonObject> doctors = new LinkedHashMap<>();
    final Map<String, JsonObject> patients = new LinkedHashMap<>();
    /** chat name -> the doctor or patient it belongs to */
    final Map<String, JsonObject> chatUsers = new HashMap<>();
    /** doctor huid -> patient huid -> relation */
    final Map<String, Map<String, Relation>> relations = new HashMap<>();
    final List<JsonObject> tags = new ArrayList<>();
    final List<JsonObject> ecgs = new ArrayList<>();
    final List<JsonObject> cases = new ArrayList<>();
    final List<JsonObject> projects = new ArrayList<>();
    final List<JsonObject> consults = new ArrayList<>();
    /** consult huid -> its messages as the consult history lists them */
    final Map<String, List<JsonObject>> consultMessages = new HashMap<>();
    final List<JsonObject> pushes = new ArrayList<>();
    /** doctor huid -> registered push device */
    final Map<String, JsonObject> devices = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** refresh token -> doctor huid */
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<String, Captcha> captchas = new HashMap<>();
    /** user huid -> uploaded avatar */
    final Map<String, byte[]> avatars = new HashMap<>();
    /** file id -> {name, bytes} of files sent through the relay */
    final Map<String, Object[]> files = new HashMap<>();
    /** relay token -> chat name */
    final Map<String, String> relaySessions = new HashMap<>();
    final List<JsonObject> relayMessages = new ArrayList<>();
    final byte[] placeholder;
    private final SecureRandom random = new SecureRandom();
    private long relaySeq;
    private int nextId = 9000;

    private State(JsonObject seed) throws IOException {
        settings = seed.getAsJsonObject("settings");
        assets = seed.getAsJsonObject("assets");
        agreement = seed.getAsJsonObject("agreement");
        placeholder = placeholderPng();
        for (JsonElement e : seed.getAsJsonArray("doctors")) {
            JsonObject doctor = e.getAsJsonObject();
            doctor.addProperty("image", 0);
            doctor.addProperty("update_time", now() / 1000);
            addDoctor(doctor);
        }
        for (JsonElement e : seed.getAsJsonArray("patients")) {
            JsonObject patient = e.getAsJsonObject();
            patient.addProperty("image", 0);
            patient.addProperty("update_time", now() / 1000);
            patients.put(s(patient, "huid"), patient);
            chatUsers.put(s(patient, "chat_username"), patient);
        }
        for (JsonElement e : seed.getAsJsonArray("relations")) {
            JsonObject o = e.getAsJsonObject();
            Relation relation = relation(s(o, "doctor"), s(o, "patient"), true);
            o.getAsJsonArray("catg").forEach(c -> relation.catg.add(c.getAsString()));
            relation.note = s(o, "note");
        }
        seed.getAsJsonArray("tags").forEach(e -> tags.add(e.getAsJsonObject()));
        seed.getAsJsonArray("cases").forEach(e -> cases.add(e.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("ecgs")) {
            JsonObject ecg = e.getAsJsonObject();
            long measured = daysAgo(i(ecg, "days_ago"), s(ecg, "time"));
            if (measured > now()) {
                // today's record, not in the future: half way between midnight and now
                measured = (daysAgo(0, "00:00") + now()) / 2;
            }
            ecg.addProperty("measured", measured);
            ecg.addProperty("updated", measured);
            ecg.addProperty("file_url", "ecg-" + s(ecg, "huid").toLowerCase());
            ecg.addProperty("file_name", s(ecg, "huid") + ".png");
            ecgs.add(ecg);
        }
        for (JsonElement e : seed.getAsJsonArray("projects")) {
            JsonObject project = e.getAsJsonObject();
            project.addProperty("start", daysAgo(i(project, "start_days_ago"), "00:00"));
            project.addProperty("end", daysAgo(-i(project, "end_days_ahead"), "00:00"));
            projects.add(project);
        }
        for (JsonElement e : seed.getAsJsonArray("consults")) {
            JsonObject consult = e.getAsJsonObject();
            consult.addProperty("created", now() - i(consult, "minutes_ago") * 60000L);
            consult.addProperty("last", l(consult, "created"));
            if (consult.has("accepted_minutes_ago")) {
                consult.addProperty("accepted", now() - i(consult, "accepted_minutes_ago") * 60000L);
            }
            consults.add(consult);
            String doctorChat = s(doctors.get(s(consult, "doctor")), "chat_username");
            String patientChat = s(patients.get(s(consult, "patient")), "chat_username");
            for (JsonElement m : consult.getAsJsonArray("messages")) {
                JsonObject spec = m.getAsJsonObject();
                boolean fromPatient = s(spec, "from").equals("patient");
                JsonObject body = new JsonObject();
                JsonObject ext = obj("chat_id", s(consult, "huid"), "type", "txt");
                String type = "TXT";
                if (spec.has("ecg")) {
                    body.addProperty("text", "[心电图]");
                    ext.addProperty("type", "ecg");
                    ext.addProperty("msg", s(spec, "ecg"));
                } else if (spec.has("image")) {
                    type = "IMAGE";
                    String url = "http://localhost/relay/files/" + storeFile(s(spec, "image"), placeholder);
                    body = obj("fileName", s(spec, "image"), "remoteUrl", url, "thumbnailUrl", url);
                    ext.addProperty("type", "img");
                } else {
                    body.addProperty("text", s(spec, "text"));
                }
                deliver(fromPatient ? patientChat : doctorChat, obj("to", fromPatient ? doctorChat : patientChat, "type", type,
                        "msgTime", now() - i(spec, "minutes_ago") * 60000L, "body", body, "ext", ext));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("pushes")) {
            JsonObject o = e.getAsJsonObject();
            addPush(s(o, "user"), i(o, "note_type"), s(o, "alert"), obj("note_type", i(o, "note_type")), daysAgo(i(o, "days_ago"), s(o, "time")));
        }
    }

    static State load(Path seed) throws IOException {
        return new State(new JsonParser().parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    void addDoctor(JsonObject doctor) {
        doctors.put(s(doctor, "huid"), doctor);
        chatUsers.put(s(doctor, "chat_username"), doctor);
    }

    JsonObject doctorByPhone(String phone) {
        for (JsonObject doctor : doctors.values()) {
            if (s(doctor, "phone").equals(phone)) {
                return doctor;
            }
        }
        return null;
    }

    Relation relation(String doctor, String patient, boolean create) {
        Map<String, Relation> mine = relations.computeIfAbsent(doctor, k -> new LinkedHashMap<>());
        return create ? mine.computeIfAbsent(patient, k -> new Relation()) : mine.get(patient);
    }

    boolean isDoctor(JsonObject user) {
        return user != null && doctors.containsKey(s(user, "huid"));
    }

    String newId(String prefix) {
        return prefix + (++nextId);
    }

    String secret() {
        return String.format("%016x%016x", random.nextLong(), random.nextLong());
    }

    int randomCode() {
        return 100000 + random.nextInt(900000);
    }

    String storeFile(String name, byte[] bytes) {
        String id = newId("f");
        files.put(id, new Object[]{name, bytes});
        return id;
    }

    /** A status 4 consult ends when its time is up. */
    JsonObject refresh(JsonObject consult) {
        if (i(consult, "status") == 4 && now() >= l(consult, "accepted") + i(settings, "consult_duration_seconds") * 1000L) {
            consult.addProperty("status", 5);
        }
        return consult;
    }

    void addPush(String user, int noteType, String alert, JsonObject extras, long time) {
        pushes.add(obj("huid", newId("N"), "user", user, "note_type", noteType, "alert", alert,
                "extras", Main.GSON.toJson(extras), "created", time));
    }

    /**
     * Queues a message from the chat name `from` for its addressee, files it under the consult
     * it belongs to (ext chat_id, else the open consult of that doctor and patient), and records a
     * push when it goes to a doctor. Returns the queued copy, with seq, msgId and msgTime filled.
     */
    JsonObject deliver(String from, JsonObject message) {
        message.addProperty("from", from);
        if (l(message, "msgTime") == 0) {
            message.addProperty("msgTime", now());
        }
        if (s(message, "msgId").isEmpty()) {
            message.addProperty("msgId", "msg" + (relaySeq + 1));
        }
        JsonObject queued = message.deepCopy();
        queued.addProperty("seq", ++relaySeq);
        relayMessages.add(queued);

        JsonObject sender = chatUsers.get(from);
        JsonObject addressee = chatUsers.get(s(message, "to"));
        JsonObject doctor = isDoctor(addressee) ? addressee : isDoctor(sender) ? sender : null;
        JsonObject patient = doctor == addressee ? sender : addressee;
        if (doctor == null || patient == null || isDoctor(patient)) {
            return queued;
        }
        JsonObject body = message.has("body") ? message.getAsJsonObject("body") : new JsonObject();
        JsonObject ext = message.has("ext") ? message.getAsJsonObject("ext") : new JsonObject();
        JsonObject consult = null;
        String chatId = s(ext, "chat_id");
        for (JsonObject c : consults) {
            if (s(c, "doctor").equals(s(doctor, "huid")) && s(c, "patient").equals(s(patient, "huid"))) {
                int status = i(refresh(c), "status");
                if (chatId.isEmpty() ? status == 3 || status == 4 : s(c, "huid").equals(chatId)) {
                    consult = c;
                }
            }
        }
        String type = s(message, "type");
        String kind = type.equals("IMAGE") ? "img" : type.equals("VOICE") ? "audio" : s(ext, "type").equals("ecg") ? "ecg" : "txt";
        String url = s(body, "remoteUrl");
        if (consult != null) {
            consult.addProperty("last", l(message, "msgTime"));
            consultMessages.computeIfAbsent(s(consult, "huid"), k -> new ArrayList<>()).add(obj(
                    "chat_msg_id", s(message, "msgId"), "chat_huid", s(consult, "huid"), "direction", sender == doctor ? 0 : 1,
                    "send_time", time(l(message, "msgTime")), "chat_name", s(patient, "chat_username"),
                    "parsed_data", obj("type", kind, "msg", kind.equals("ecg") ? s(ext, "msg") : s(body, "text"),
                            "uuid", url.substring(url.lastIndexOf('/') + 1), "filename", s(body, "fileName"))));
        }
        if (addressee == doctor) {
            String preview = switch (kind) {
                case "img" -> "[图片]";
                case "audio" -> "[语音]";
                case "ecg" -> "[心电图]";
                default -> s(body, "text");
            };
            addPush(s(doctor, "huid"), 2, s(patient, "name") + ": " + preview,
                    obj("chat_name", from, "note_type", 2, "session_huid", consult == null ? "" : s(consult, "huid")), l(message, "msgTime"));
        }
        return queued;
    }

    /** The one placeholder picture, served for every ECG image and seeded chat picture. */
    private static byte[] placeholderPng() throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFDEDEC));
        g.fillRect(0, 0, 240, 120);
        g.setColor(new Color(0xC0392B));
        for (int x = 0; x < 240; x += 40) {
            g.drawPolyline(new int[]{x, x + 14, x + 18, x + 22, x + 26, x + 40}, new int[]{60, 60, 20, 95, 60, 60}, 6);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- small helpers for JSON objects and times

    static long now() {
        return System.currentTimeMillis();
    }

    static long daysAgo(int days, String hhmm) {
        LocalTime at = hhmm.isEmpty() ? LocalTime.of(9, 0) : LocalTime.parse(hhmm);
        return LocalDate.now(ZONE).minusDays(days).atTime(at).atZone(ZONE).toInstant().toEpochMilli();
    }

    static String time(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis).atZone(ZONE));
    }

    static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key) {
        return (int) l(o, key);
    }

    static long l(JsonObject o, String key) {
        try {
            return Long.parseLong(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < pairs.length; k += 2) {
            Object v = pairs[k + 1];
            String key = (String) pairs[k];
            if (v instanceof JsonElement element) {
                o.add(key, element);
            } else if (v instanceof Number number) {
                o.addProperty(key, number);
            } else if (v instanceof Boolean bool) {
                o.addProperty(key, bool);
            } else if (v != null) {
                o.addProperty(key, v.toString());
            }
        }
        return o;
    }

    /** A copy of the given keys of o that o holds. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (o.has(key)) {
                copy.add(key, o.get(key));
            }
        }
        return copy;
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static JsonArray strings(Iterable<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }
}
