// Part of the replacement for the app's remote server (see Main): the endpoints the app calls,
// answered from the State with the field names of the app's beans.
package ehcpa.server;

import static ehcpa.server.State.contains;
import static ehcpa.server.State.date;
import static ehcpa.server.State.i;
import static ehcpa.server.State.l;
import static ehcpa.server.State.now;
import static ehcpa.server.State.obj;
import static ehcpa.server.State.pick;
import static ehcpa.server.State.s;
import static ehcpa.server.State.strings;
import static ehcpa.server.State.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ehcpa.server.Main.Fail;
import ehcpa.server.Main.Req;
import ehcpa.server.Main.Res;
import ehcpa.server.Main.Router;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Api {
    private final State st;

    Api(State state) {
        st = state;
    }

    void register(Router r) {
        r.add("POST", "/token", this::token);
        r.add("GET", "/token", this::tokenInfo);
        r.add("POST", "/token/refresh", this::refreshToken);
        r.add("POST", "/captcha", this::captcha);
        r.add("POST", "/account/register", this::register);
        r.add("POST", "/account/login", this::accountLogin);
        r.add("POST", "/account/logout", this::logout);
        r.add("GET", "/account", this::account);
        r.add("PATCH", "/account", this::patchAccount);
        r.add("PUT", "/account/password", this::resetPassword);
        r.add("POST", "/account/image", this::uploadAvatar);
        r.add("POST", "/profile/devices", req -> device(req, 201));
        r.add("GET", "/assets/{kind}", this::assets);
        r.add("GET", "/agreements/{role}", this::agreement);

        r.add("GET", "/relation/peers", this::peers);
        r.add("POST", "/relation/peers", this::addPeers);
        r.add("DELETE", "/relation/peers/{huid}", this::deletePeer);
        for (String base : new String[]{"/relation/contacts", "/account/contacts"}) {
            r.add("GET", base + "/{huid}/note", this::note);
            r.add("POST", base + "/{huid}/note", this::saveNote);
        }
        r.add("POST", "/relation/contacts/{huid}/tags", this::assignTags);
        r.add("GET", "/relation/tags", this::tags);
        r.add("POST", "/relation/tags", this::createTag);
        r.add("PUT", "/relation/tags/{huid}", this::editTag);
        r.add("DELETE", "/relation/tags/{huid}", this::deleteTag);

        r.add("GET", "/patients", this::patients);
        r.add("GET", "/patients/search", this::searchPatients);
        r.add("GET", "/patients/{huid}", this::patient);
        r.add("DELETE", "/patients/{huid}", this::deletePatient);
        r.add("GET", "/profile/cases", this::cases);
        r.add("GET", "/ecgs", this::ecgs);
        r.add("GET", "/ecgs/{huid}", this::ecg);
        r.add("GET", "/ecgs/{huid}/memo", this::memo);
        r.add("POST", "/ecgs/{huid}/memo", this::saveMemo);
        r.add("GET", "/projects", this::projects);
        r.add("GET", "/projects/{huid}/reports", this::reports);
        r.add("GET", "/projects/{huid}/diseases/{sick}/found", this::found);

        r.add("GET", "/chats", this::consults);
        r.add("GET", "/chats/patients", this::doctorConsults);
        r.add("GET", "/chats/{huid}/msgs", this::consultMessages);
        r.add("GET", "/chats/{huid}/{attr}", this::consultAttr);
        r.add("POST", "/chats/{huid}/{action}", this::consultAction);
        r.add("GET", "/pushs", this::pushes);

        r.add("GET", "/file/avatar/{name}", this::avatar);
        r.add("GET", "/file/{name}", this::file);
    }

    // ---- tokens, captcha, account

    /** The doctor whose access token the Authorization header carries ("bearer " optional); 401 else. */
    private JsonObject auth(Req req) {
        State.Session session = st.sessions.get(bearer(req));
        if (session == null || session.expires() < now() || !st.doctors.containsKey(session.doctor())) {
            throw new Fail(401, 4010, "登录已过期，请重新登录");
        }
        return st.doctors.get(session.doctor());
    }

    private static String bearer(Req req) {
        String header = String.valueOf(req.header("Authorization")).trim();
        return header.regionMatches(true, 0, "bearer ", 0, 7) ? header.substring(7).trim() : header;
    }

    private JsonObject issueTokens(String doctor) {
        int lifetime = i(st.settings, "token_lifetime_seconds");
        String access = st.secret();
        String refresh = st.secret();
        st.sessions.put(access, new State.Session(doctor, now() + lifetime * 1000L, refresh));
        st.refreshTokens.put(refresh, doctor);
        return obj("access_token", access, "refresh_token", refresh, "token_type", "bearer", "expires_in", lifetime, "user_huid", doctor);
    }

    private void revokeSessions(String doctor, String onlyAccess) {
        st.sessions.entrySet().removeIf(e -> {
            boolean hit = e.getValue().doctor().equals(doctor) && (onlyAccess == null || e.getKey().equals(onlyAccess));
            if (hit) {
                st.refreshTokens.remove(e.getValue().refresh());
            }
            return hit;
        });
    }

    private static void requireClient(Map<String, String> fields) {
        if (!"doctor".equals(fields.get("client_id"))) {
            throw new Fail(400, 4003, "未知的客户端");
        }
    }

    private Res token(Req req) {
        Map<String, String> f = req.fields();
        requireClient(f);
        JsonObject doctor = st.doctorByPhone(f.get("phone"));
        if (doctor == null || !s(doctor, "password").equals(f.get("password"))) {
            throw new Fail(400, 4011, "手机号或密码错误");
        }
        return Res.ok(issueTokens(s(doctor, "huid")));
    }

    private Res tokenInfo(Req req) {
        JsonObject doctor = auth(req);
        State.Session session = st.sessions.get(bearer(req));
        return Res.ok(obj("access_token", bearer(req), "token_type", "bearer",
                "expires_in", (session.expires() - now()) / 1000, "user_huid", s(doctor, "huid")));
    }

    private Res refreshToken(Req req) {
        Map<String, String> f = req.fields();
        requireClient(f);
        String doctor = st.refreshTokens.remove(String.valueOf(f.get("refresh_token")));
        if (doctor == null || !st.doctors.containsKey(doctor)) {
            throw new Fail(401, 4012, "refresh_token无效");
        }
        return Res.ok(issueTokens(doctor));
    }

    private static String phone(Map<String, String> fields) {
        String phone = String.valueOf(fields.get("phone")).trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(400, 4002, "手机号格式不正确");
        }
        return phone;
    }

    /** The code goes to the server's log, which stands in for the SMS gateway. */
    private Res captcha(Req req) {
        String phone = phone(req.fields());
        State.Captcha old = st.captchas.get(phone);
        if (old != null && now() - old.created() < i(st.settings, "captcha_resend_seconds") * 1000L) {
            throw new Fail(400, 4212, "验证码已经创建");
        }
        String code = String.valueOf(st.randomCode());
        st.captchas.put(phone, new State.Captcha(code, now()));
        System.out.println("CAPTCHA " + phone + " " + code);
        return Res.json(201, obj("phone", phone, "expires_in", i(st.settings, "captcha_lifetime_seconds")));
    }

    /** A captcha is good for one use within its lifetime. */
    private void useCaptcha(String phone, String code) {
        State.Captcha captcha = st.captchas.get(phone);
        if (captcha == null || !captcha.code().equals(code) || now() - captcha.created() > i(st.settings, "captcha_lifetime_seconds") * 1000L) {
            throw new Fail(400, 4211, "验证码错误或已过期");
        }
        st.captchas.remove(phone);
    }

    private Res register(Req req) {
        Map<String, String> f = req.fields();
        requireClient(f);
        String phone = phone(f);
        String password = f.get("password");
        if (password == null || password.length() < 6) {
            throw new Fail(400, 4004, "密码至少6位");
        }
        if (st.doctorByPhone(phone) != null) {
            throw new Fail(400, 4201, "该手机号已注册");
        }
        useCaptcha(phone, f.get("captcha"));
        String huid = st.newId("D");
        JsonObject doctor = obj("huid", huid, "phone", phone, "password", password, "status", 0, "image", 0, "role", 1,
                "chat_username", "doc" + huid.substring(1), "chat_password", st.secret().substring(0, 12), "update_time", now() / 1000);
        st.addDoctor(doctor);
        return Res.json(201, doctorJson(doctor));
    }

    /** Device registration when signed in (the app's push login), else a login by phone and password. */
    private Res accountLogin(Req req) {
        return req.header("Authorization") != null && !req.json().has("phone") ? device(req, 200) : token(req);
    }

    private Res device(Req req, int status) {
        JsonObject doctor = auth(req);
        JsonObject device = pick(req.json(), "push_token", "device_token", "device_type", "device_name");
        st.devices.put(s(doctor, "huid"), device);
        return Res.json(status, device);
    }

    /** Ends the session of the token given, if it is one, and drops the push device. */
    private Res logout(Req req) {
        State.Session session = st.sessions.get(bearer(req));
        if (session != null) {
            revokeSessions(session.doctor(), bearer(req));
            st.devices.remove(session.doctor());
        }
        return Res.noContent();
    }

    private Res account(Req req) {
        JsonObject doctor = auth(req);
        if ("tiny".equals(req.query.get("style"))) {
            return Res.ok(pick(doctorJson(doctor), "huid", "username", "name", "image", "status"));
        }
        return Res.ok(doctorJson(doctor));
    }

    private JsonObject doctorJson(JsonObject d) {
        JsonObject json = pick(d, "huid", "phone", "name", "sex", "birthday", "email", "title", "hosp", "dept", "univ", "role",
                "brief", "education", "description", "image", "status", "chat_username", "chat_password", "update_time");
        json.addProperty("username", "d" + s(d, "phone"));
        json.addProperty("hosp_text", assetName("hospitals", i(d, "hosp")));
        json.addProperty("dept_text", assetName("departs", i(d, "dept")));
        json.addProperty("univ_text", assetName("univs", i(d, "univ")));
        return json;
    }

    private String assetName(String kind, int id) {
        for (JsonElement e : st.assets.getAsJsonArray(kind)) {
            if (i(e.getAsJsonObject(), "id") == id) {
                return s(e.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    /** Profile fields; the account's info counts as complete (status bit 1) once name and hospital are set. */
    private Res patchAccount(Req req) {
        JsonObject doctor = auth(req);
        JsonObject body = req.json();
        for (String kind : new String[]{"hosp:hospitals", "dept:departs", "univ:univs"}) {
            String[] pair = kind.split(":");
            if (i(body, pair[0]) != 0 && assetName(pair[1], i(body, pair[0])) == null) {
                throw new Fail(400, 4005, "没有这个选项: " + pair[0] + "=" + s(body, pair[0]));
            }
        }
        for (String key : new String[]{"name", "sex", "birthday", "email", "title", "hosp", "dept", "univ", "brief", "education", "description"}) {
            if (body.has(key) && body.get(key).isJsonPrimitive()) {
                doctor.add(key, body.get(key));
            }
        }
        if (!s(doctor, "name").isEmpty() && i(doctor, "hosp") != 0) {
            doctor.addProperty("status", i(doctor, "status") | 1);
        }
        doctor.addProperty("update_time", now() / 1000);
        return Res.ok(doctorJson(doctor));
    }

    private Res resetPassword(Req req) {
        Map<String, String> f = req.fields();
        requireClient(f);
        JsonObject doctor = st.doctorByPhone(phone(f));
        if (doctor == null) {
            throw new Fail(400, 4013, "该手机号未注册");
        }
        String password = f.get("newpw");
        if (password == null || password.length() < 6) {
            throw new Fail(400, 4004, "密码至少6位");
        }
        useCaptcha(s(doctor, "phone"), f.get("captcha"));
        doctor.addProperty("password", password);
        revokeSessions(s(doctor, "huid"), null);
        return Res.ok(obj("huid", s(doctor, "huid"), "phone", s(doctor, "phone"), "msg", "密码已修改"));
    }

    private Res uploadAvatar(Req req) {
        JsonObject doctor = auth(req);
        byte[] picture = filePart(req);
        if (picture == null || picture.length == 0) {
            throw new Fail(400, 4001, "没有上传文件");
        }
        st.avatars.put(s(doctor, "huid"), picture);
        doctor.addProperty("image", i(doctor, "image") + 1);
        doctor.addProperty("update_time", now() / 1000);
        return Res.ok(obj("huid", s(doctor, "huid"), "image", i(doctor, "image")));
    }

    /** The first file part of a multipart body. */
    private static byte[] filePart(Req req) {
        int at = req.contentType().indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String delimiter = "--" + req.header("Content-Type").substring(at + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(req.body, StandardCharsets.ISO_8859_1);
        for (int part = text.indexOf(delimiter); part >= 0; ) {
            int headEnd = text.indexOf("\r\n\r\n", part);
            int next = headEnd < 0 ? -1 : text.indexOf("\r\n" + delimiter, headEnd);
            if (next < 0) {
                return null;
            }
            if (text.substring(part, headEnd).contains("filename=")) {
                return Arrays.copyOfRange(req.body, headEnd + 4, next);
            }
            part = next + 2;
        }
        return null;
    }

    private Res assets(Req req) {
        String kind = req.params.get("kind");
        if (!Set.of("roles", "univs", "departs", "provinces", "hospitals").contains(kind)) {
            throw new Fail(404, 4040, "没有这个资源");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : st.assets.getAsJsonArray(kind)) {
            JsonObject o = e.getAsJsonObject();
            String city = req.query.get("city");
            if (kind.equals("hospitals") && city != null && !city.equals(s(o, "city"))) {
                continue;
            }
            list.add("tiny".equals(req.query.get("style")) ? pick(o, "id", "name") : o);
        }
        return Res.ok(list);
    }

    private Res agreement(Req req) {
        if (!s(st.agreement, "role").equals(req.params.get("role"))) {
            throw new Fail(404, 4040, "没有这个协议");
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + s(st.agreement, "title")
                + "</title></head><body><h3>" + s(st.agreement, "title") + "</h3>");
        st.agreement.getAsJsonArray("paragraphs").forEach(p -> html.append("<p>").append(p.getAsString()).append("</p>"));
        return new Res(200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- relations, notes, tags

    private JsonObject patientOf(String huid) {
        JsonObject patient = st.patients.get(huid);
        if (patient == null) {
            throw new Fail(404, 4040, "没有这个患者");
        }
        return patient;
    }

    private static int age(JsonObject patient) {
        String birthday = s(patient, "birthday");
        return birthday.isEmpty() ? 0 : Period.between(LocalDate.parse(birthday), LocalDate.now(State.ZONE)).getYears();
    }

    private List<JsonObject> tagsOf(JsonObject doctor) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject tag : st.tags) {
            if (s(tag, "doctor").equals(s(doctor, "huid"))) {
                mine.add(tag);
            }
        }
        return mine;
    }

    private static boolean hasPeer(JsonObject tag, String patient) {
        return contains(tag.getAsJsonArray("peers"), patient);
    }

    /** A patient as the doctor's contact: profile, the doctor's note and the doctor's tags on them. */
    private JsonObject contactJson(JsonObject doctor, JsonObject patient) {
        String huid = s(patient, "huid");
        State.Relation relation = st.relation(s(doctor, "huid"), huid, false);
        JsonArray tags = new JsonArray();
        for (JsonObject tag : tagsOf(doctor)) {
            if (hasPeer(tag, huid)) {
                tags.add(pick(tag, "huid", "name"));
            }
        }
        JsonObject json = patientJson(patient, "tiny");
        json.addProperty("note", relation == null ? "" : relation.note);
        json.addProperty("update_time", l(patient, "update_time"));
        json.add("tags", tags);
        return json;
    }

    private JsonObject patientJson(JsonObject patient, String style) {
        JsonObject json = "tiny".equals(style) ? pick(patient, "huid", "name", "sex", "image", "chat_username")
                : pick(patient, "huid", "name", "sex", "birthday", "blood_type", "height", "weight", "email", "allergy", "taboo",
                "common_medicine", "chat_username", "image", "status", "state", "update_time");
        json.addProperty("age", age(patient));
        return json;
    }

    private Res peers(Req req) {
        JsonObject doctor = auth(req);
        String catg = req.query.getOrDefault("catg", "contact");
        String not = req.query.get("catg!");
        JsonArray list = new JsonArray();
        if (req.query.getOrDefault("type", "patient").equals("patient")) {
            st.relations.getOrDefault(s(doctor, "huid"), Map.of()).forEach((huid, relation) -> {
                if (relation.catg.contains(catg) && !relation.catg.contains(not)) {
                    list.add(contactJson(doctor, st.patients.get(huid)));
                }
            });
        }
        return Res.ok(list);
    }

    private Res addPeers(Req req) {
        JsonObject doctor = auth(req);
        String catg = req.query.get("catg");
        if (catg == null || !Set.of("contact", "chat", "black").contains(catg) || !req.json().has("peers")) {
            throw new Fail(400, 4001, "需要catg和peers");
        }
        int count = 0;
        for (JsonElement peer : req.json().getAsJsonArray("peers")) {
            if (st.patients.containsKey(peer.getAsString()) && st.relation(s(doctor, "huid"), peer.getAsString(), true).catg.add(catg)) {
                count++;
            }
        }
        return Res.json(201, obj("count", count));
    }

    private Res deletePeer(Req req) {
        JsonObject doctor = auth(req);
        String catg = req.query.getOrDefault("catg", req.query.getOrDefault("type", "contact"));
        State.Relation relation = st.relation(s(doctor, "huid"), req.params.get("huid"), false);
        if (relation == null || !relation.catg.remove(catg)) {
            throw new Fail(404, 4040, "没有这个联系人关系");
        }
        return Res.noContent();
    }

    private Res note(Req req) {
        JsonObject doctor = auth(req);
        String huid = s(patientOf(req.params.get("huid")), "huid");
        State.Relation relation = st.relation(s(doctor, "huid"), huid, false);
        return Res.ok(obj("huid", huid, "note", relation == null ? "" : relation.note));
    }

    private Res saveNote(Req req) {
        JsonObject doctor = auth(req);
        String huid = s(patientOf(req.params.get("huid")), "huid");
        st.relation(s(doctor, "huid"), huid, true).note = s(req.json(), "note");
        return note(req);
    }

    private JsonObject tagJson(JsonObject tag) {
        return pick(tag, "huid", "name", "peers");
    }

    private Res tags(Req req) {
        JsonArray list = new JsonArray();
        tagsOf(auth(req)).forEach(tag -> list.add(tagJson(tag)));
        return Res.ok(list);
    }

    private JsonObject tagOf(JsonObject doctor, String huid) {
        for (JsonObject tag : tagsOf(doctor)) {
            if (s(tag, "huid").equals(huid)) {
                return tag;
            }
        }
        throw new Fail(404, 4040, "没有这个标签");
    }

    /** Sets the name (unique among the doctor's tags) and the known patients of the body on this tag. */
    private void fillTag(JsonObject doctor, JsonObject tag, JsonObject body) {
        String name = s(body, "name").trim();
        if (name.isEmpty()) {
            throw new Fail(400, 4001, "标签名不能为空");
        }
        for (JsonObject other : tagsOf(doctor)) {
            if (other != tag && s(other, "name").equals(name)) {
                throw new Fail(400, 4160, "标签已存在");
            }
        }
        Set<String> peers = new LinkedHashSet<>();
        if (body.has("peers") && body.get("peers").isJsonArray()) {
            body.getAsJsonArray("peers").forEach(p -> {
                if (st.patients.containsKey(p.getAsString())) {
                    peers.add(p.getAsString());
                }
            });
        }
        tag.addProperty("name", name);
        tag.add("peers", strings(peers));
    }

    private Res createTag(Req req) {
        JsonObject doctor = auth(req);
        JsonObject tag = obj("huid", st.newId("T"), "doctor", s(doctor, "huid"));
        fillTag(doctor, tag, req.json());
        st.tags.add(tag);
        return Res.json(201, tagJson(tag));
    }

    private Res editTag(Req req) {
        JsonObject doctor = auth(req);
        JsonObject tag = tagOf(doctor, req.params.get("huid"));
        fillTag(doctor, tag, req.json());
        return Res.ok(tagJson(tag));
    }

    private Res deleteTag(Req req) {
        st.tags.remove(tagOf(auth(req), req.params.get("huid")));
        return Res.noContent();
    }

    /** Sets which of the doctor's tags hold the patient: the given tag huids plus the named tags, made when new. */
    private Res assignTags(Req req) {
        JsonObject doctor = auth(req);
        String patient = s(patientOf(req.params.get("huid")), "huid");
        JsonObject body = req.json();
        Set<JsonObject> chosen = new HashSet<>();
        if (body.has("tags")) {
            body.getAsJsonArray("tags").forEach(t -> chosen.add(tagOf(doctor, t.getAsString())));
        }
        if (body.has("names")) {
            for (JsonElement name : body.getAsJsonArray("names")) {
                JsonObject tag = tagsOf(doctor).stream().filter(t -> s(t, "name").equals(name.getAsString().trim())).findFirst().orElse(null);
                if (tag == null) {
                    tag = obj("huid", st.newId("T"), "doctor", s(doctor, "huid"));
                    fillTag(doctor, tag, obj("name", name.getAsString(), "peers", new JsonArray()));
                    st.tags.add(tag);
                }
                chosen.add(tag);
            }
        }
        for (JsonObject tag : tagsOf(doctor)) {
            Set<String> peers = new LinkedHashSet<>();
            tag.getAsJsonArray("peers").forEach(p -> peers.add(p.getAsString()));
            if (chosen.contains(tag)) {
                peers.add(patient);
            } else {
                peers.remove(patient);
            }
            tag.add("peers", strings(peers));
        }
        return Res.ok(contactJson(doctor, st.patients.get(patient)).get("tags"));
    }

    // ---- patients, cases, ECGs

    /** The patients the doctor has: any relation, consult or shared research project. */
    private Set<String> patientsOf(JsonObject doctor) {
        String huid = s(doctor, "huid");
        Set<String> mine = new LinkedHashSet<>();
        st.relations.getOrDefault(huid, Map.of()).forEach((patient, relation) -> {
            if (!relation.catg.isEmpty()) {
                mine.add(patient);
            }
        });
        st.consults.stream().filter(c -> s(c, "doctor").equals(huid)).forEach(c -> mine.add(s(c, "patient")));
        for (JsonObject project : st.projects) {
            if (contains(project.getAsJsonArray("doctors"), huid)) {
                project.getAsJsonArray("patients").forEach(p -> mine.add(p.getAsString()));
            }
        }
        return mine;
    }

    private Res patients(Req req) {
        JsonObject doctor = auth(req);
        JsonArray list = new JsonArray();
        for (String huid : patientsOf(doctor)) {
            list.add(styled(doctor, st.patients.get(huid), req.query.getOrDefault("style", "tiny")));
        }
        return Res.ok(list);
    }

    private JsonObject styled(JsonObject doctor, JsonObject patient, String style) {
        return "contact".equals(style) ? contactJson(doctor, patient) : patientJson(patient, style);
    }

    private Res searchPatients(Req req) {
        JsonObject doctor = auth(req);
        JsonArray list = new JsonArray();
        JsonObject user = st.chatUsers.get(String.valueOf(req.query.get("chatname")));
        if (user != null && !st.isDoctor(user)) {
            list.add(styled(doctor, user, req.query.getOrDefault("style", "tiny")));
        }
        return Res.ok(list);
    }

    private Res patient(Req req) {
        JsonObject doctor = auth(req);
        return Res.ok(styled(doctor, patientOf(req.params.get("huid")), req.query.getOrDefault("style", "normal")));
    }

    private Res deletePatient(Req req) {
        JsonObject doctor = auth(req);
        String patient = s(patientOf(req.params.get("huid")), "huid");
        if (st.relations.getOrDefault(s(doctor, "huid"), new HashMap<>()).remove(patient) == null) {
            throw new Fail(404, 4040, "没有这个患者关系");
        }
        for (JsonObject tag : tagsOf(doctor)) {
            Set<String> peers = new LinkedHashSet<>();
            tag.getAsJsonArray("peers").forEach(p -> peers.add(p.getAsString()));
            peers.remove(patient);
            tag.add("peers", strings(peers));
        }
        return Res.noContent();
    }

    /** Hospital stays, latest admission first; absent texts are "". */
    private Res cases(Req req) {
        auth(req);
        JsonObject patient = patientOf(String.valueOf(req.query.get("patient_huid")));
        JsonArray list = new JsonArray();
        st.cases.stream().filter(c -> s(c, "patient").equals(s(patient, "huid")))
                .sorted(Comparator.comparing((JsonObject c) -> s(c, "admit_date")).reversed())
                .forEach(c -> {
                    JsonObject json = obj("huid", s(c, "huid"), "hospital", i(c, "hospital"),
                            "hosp_text", String.valueOf(assetName("hospitals", i(c, "hospital"))),
                            "patient", pick(patientJson(patient, "tiny"), "huid", "name", "age", "sex"));
                    for (String key : new String[]{"admit_date", "discharge_date", "admit_diag", "discharge_diag", "treatment",
                            "surgery_date", "surgery_name", "advice"}) {
                        json.addProperty(key, s(c, key));
                    }
                    list.add(json);
                });
        return Res.ok(list);
    }

    private JsonObject ecgJson(JsonObject ecg) {
        return obj("huid", s(ecg, "huid"), "patient_huid", s(ecg, "patient"), "file_name", s(ecg, "file_name"),
                "file_url", s(ecg, "file_url"), "measure_time", time(l(ecg, "measured")), "update_time", time(l(ecg, "updated")),
                "comment", s(ecg, "memo"), "memo", s(ecg, "memo"), "bmp", i(ecg, "bmp"), "duration", i(ecg, "duration"),
                "read_type", i(ecg, "read_type"), "result_type", i(ecg, "result_type"));
    }

    /** A patient's ECGs, oldest first, of one month when month (1-12) and year are given. */
    private Res ecgs(Req req) {
        auth(req);
        String patient = s(patientOf(String.valueOf(req.query.get("patient_huid"))), "huid");
        YearMonth month = null;
        if (req.query.containsKey("month") && req.query.containsKey("year")) {
            try {
                month = YearMonth.of(Integer.parseInt(req.query.get("year")), Integer.parseInt(req.query.get("month")));
            } catch (RuntimeException e) {
                throw new Fail(400, 4001, "month须为1到12，year须为年份");
            }
        }
        YearMonth only = month;
        JsonArray list = new JsonArray();
        st.ecgs.stream().filter(e -> s(e, "patient").equals(patient)).sorted(Comparator.comparingLong(e -> l(e, "measured")))
                .filter(e -> only == null || YearMonth.from(date(l(e, "measured"))).equals(only))
                .forEach(e -> list.add(ecgJson(e)));
        return Res.ok(list);
    }

    private JsonObject ecgOf(String huid) {
        return st.ecgs.stream().filter(e -> s(e, "huid").equals(huid)).findFirst()
                .orElseThrow(() -> new Fail(404, 4040, "没有这个心电记录"));
    }

    /** Opening an ECG marks it read. */
    private Res ecg(Req req) {
        auth(req);
        JsonObject ecg = ecgOf(req.params.get("huid"));
        ecg.addProperty("read_type", 1);
        return Res.ok(ecgJson(ecg));
    }

    private Res memo(Req req) {
        auth(req);
        JsonObject ecg = ecgOf(req.params.get("huid"));
        return Res.ok(obj("huid", s(ecg, "huid"), "memo", s(ecg, "memo")));
    }

    private Res saveMemo(Req req) {
        auth(req);
        JsonObject ecg = ecgOf(req.params.get("huid"));
        ecg.addProperty("memo", s(req.json(), "memo"));
        ecg.addProperty("updated", now());
        return memo(req);
    }

    // ---- research projects

    private Res projects(Req req) {
        JsonObject doctor = auth(req);
        JsonArray list = new JsonArray();
        for (JsonObject p : st.projects) {
            if (contains(p.getAsJsonArray("doctors"), s(doctor, "huid"))) {
                list.add(obj("huid", s(p, "huid"), "owner_huid", s(p, "owner"), "hospital", i(p, "hospital"), "name", s(p, "name"),
                        "description", s(p, "description"), "start_date", date(l(p, "start")).toString(), "end_date", date(l(p, "end")).toString()));
            }
        }
        return Res.ok(list);
    }

    private JsonObject projectOf(JsonObject doctor, String huid) {
        for (JsonObject p : st.projects) {
            if (s(p, "huid").equals(huid) && contains(p.getAsJsonArray("doctors"), s(doctor, "huid"))) {
                return p;
            }
        }
        throw new Fail(404, 4040, "没有这个项目");
    }

    /** The 1-based day, week or month of the project that `millis` falls in. */
    private static int period(JsonObject project, long millis, String type) {
        LocalDate start = date(l(project, "start"));
        LocalDate day = date(millis);
        return switch (type) {
            case "day" -> (int) ChronoUnit.DAYS.between(start, day) + 1;
            case "week" -> (int) Math.floorDiv(ChronoUnit.DAYS.between(start, day), 7) + 1;
            case "month" -> (int) ChronoUnit.MONTHS.between(YearMonth.from(start), YearMonth.from(day)) + 1;
            default -> throw new Fail(400, 4001, "type须为day、week或month");
        };
    }

    private static int periods(JsonObject project, String type) {
        return Math.min(period(project, now(), type), period(project, l(project, "end"), type));
    }

    /** The ECGs of the project's patients. */
    private List<JsonObject> projectEcgs(JsonObject project) {
        List<JsonObject> list = new ArrayList<>();
        st.ecgs.stream().filter(e -> contains(project.getAsJsonArray("patients"), s(e, "patient"))).forEach(list::add);
        return list;
    }

    /** Per period: the people with an abnormal ECG, and with each disease (2, 3, 4 as dis1, dis2, dis3), in it and up to it. */
    private Res reports(Req req) {
        JsonObject project = projectOf(auth(req), req.params.get("huid"));
        String type = String.valueOf(req.query.get("type"));
        int periods = periods(project, type);
        List<JsonObject> ecgs = projectEcgs(project);
        JsonArray list = new JsonArray();
        List<Set<String>> total = List.of(new HashSet<>(), new HashSet<>(), new HashSet<>(), new HashSet<>());
        for (int number = 1; number <= periods; number++) {
            List<Set<String>> now = List.of(new HashSet<>(), new HashSet<>(), new HashSet<>(), new HashSet<>());
            for (JsonObject e : ecgs) {
                int disease = i(e, "disease");
                if (disease != 0 && period(project, l(e, "measured"), type) == number) {
                    now.get(0).add(s(e, "patient"));
                    if (disease >= 2 && disease <= 4) {
                        now.get(disease - 1).add(s(e, "patient"));
                    }
                }
            }
            for (int k = 0; k < 4; k++) {
                total.get(k).addAll(now.get(k));
            }
            // the app reads project as a number: the project's place in the list, from 1
            list.add(obj("id", number, "number", number, "project", st.projects.indexOf(project) + 1,
                    "total_count", project.getAsJsonArray("patients").size(),
                    "abnormal_count", now.get(0).size(), "abnormal_acum_count", total.get(0).size(),
                    "dis1_count", now.get(1).size(), "dis1_acum_count", total.get(1).size(),
                    "dis2_count", now.get(2).size(), "dis2_acum_count", total.get(2).size(),
                    "dis3_count", now.get(3).size(), "dis3_acum_count", total.get(3).size()));
        }
        return Res.ok(list);
    }

    /** Patients with ECGs of disease `sick` in periods 1..last: how many (times) and on how many days (number). */
    private Res found(Req req) {
        JsonObject project = projectOf(auth(req), req.params.get("huid"));
        String type = String.valueOf(req.query.get("type"));
        int last;
        int sick;
        try {
            sick = Integer.parseInt(req.params.get("sick"));
            last = Integer.parseInt(req.query.getOrDefault("last", String.valueOf(periods(project, type))));
        } catch (NumberFormatException e) {
            throw new Fail(400, 4001, "sick和last须为数字");
        }
        List<JsonObject> ecgs = projectEcgs(project);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement p : project.getAsJsonArray("patients")) {
            int times = 0;
            Set<LocalDate> days = new HashSet<>();
            for (JsonObject e : ecgs) {
                int number = period(project, l(e, "measured"), type);
                if (s(e, "patient").equals(p.getAsString()) && i(e, "disease") == sick && number >= 1 && number <= last) {
                    times++;
                    days.add(date(l(e, "measured")));
                }
            }
            if (times > 0) {
                rows.add(obj("patient", patientJson(st.patients.get(p.getAsString()), "tiny"), "times", times, "number", days.size()));
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject o) -> i(o, "times")).reversed());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return Res.ok(list);
    }

    // ---- consults and pushes

    private JsonObject consultJson(JsonObject c) {
        st.refresh(c);
        JsonObject patient = st.patients.get(s(c, "patient"));
        return obj("huid", s(c, "huid"), "doctor_huid", s(c, "doctor"),
                "patient", pick(patientJson(patient, "tiny"), "huid", "name", "image", "chat_username", "sex", "age"),
                "subject", s(c, "subject"), "create_time", time(l(c, "created")), "status", i(c, "status"), "lastTime", l(c, "last"));
    }

    private Res consultList(String doctor, String patient) {
        JsonArray list = new JsonArray();
        st.consults.stream().filter(c -> s(c, "doctor").equals(doctor) && (patient == null || s(c, "patient").equals(patient)))
                .sorted(Comparator.comparingLong((JsonObject c) -> l(c, "created")).reversed())
                .forEach(c -> list.add(consultJson(c)));
        return Res.ok(list);
    }

    /** Consults of a patient with a doctor (the caller when not given), newest first. */
    private Res consults(Req req) {
        JsonObject doctor = auth(req);
        return consultList(req.query.getOrDefault("doctor_huid", s(doctor, "huid")), req.query.get("patient_huid"));
    }

    private Res doctorConsults(Req req) {
        return consultList(s(auth(req), "huid"), null);
    }

    private JsonObject consultOf(Req req) {
        JsonObject doctor = auth(req);
        for (JsonObject c : st.consults) {
            if (s(c, "huid").equals(req.params.get("huid")) && s(c, "doctor").equals(s(doctor, "huid"))) {
                return st.refresh(c);
            }
        }
        throw new Fail(404, 4040, "没有这个咨询");
    }

    private Res consultMessages(Req req) {
        JsonArray list = new JsonArray();
        st.consultMessages.getOrDefault(s(consultOf(req), "huid"), List.of()).forEach(list::add);
        return Res.ok(list);
    }

    /** timeleft in seconds: below 0 before the doctor accepts, 0 when over. */
    private Res consultAttr(Req req) {
        JsonObject c = consultOf(req);
        if (!"timeleft".equals(req.params.get("attr"))) {
            throw new Fail(404, 4040, "没有这个属性");
        }
        long end = l(c, "accepted") + i(st.settings, "consult_duration_seconds") * 1000L;
        float left = switch (i(c, "status")) {
            case 3 -> -1;
            case 4 -> Math.max(0, (end - now()) / 1000f);
            default -> 0;
        };
        return Res.ok(obj("huid", s(c, "huid"), "timeleft", left));
    }

    private Res consultAction(Req req) {
        JsonObject c = consultOf(req);
        if (!"accept".equals(req.params.get("action"))) {
            throw new Fail(404, 4040, "没有这个操作");
        }
        if (i(c, "status") == 3) {
            c.addProperty("status", 4);
            c.addProperty("accepted", now());
            return Res.ok(obj("huid", s(c, "huid"), "status", 4, "msg", "已接受咨询"));
        }
        if (i(c, "status") == 4) {
            return Res.ok(obj("huid", s(c, "huid"), "status", 4, "msg", "咨询进行中"));
        }
        throw new Fail(400, 4300, "咨询已结束");
    }

    private Res pushes(Req req) {
        JsonObject doctor = auth(req);
        String user = req.query.getOrDefault("user_huid", s(doctor, "huid"));
        if (!user.equals(s(doctor, "huid"))) {
            throw new Fail(403, 4030, "只能查看自己的消息");
        }
        String noteType = req.query.get("note_type");
        JsonArray list = new JsonArray();
        st.pushes.stream().filter(p -> s(p, "user").equals(user) && (noteType == null || s(p, "note_type").equals(noteType)))
                .sorted(Comparator.comparingLong((JsonObject p) -> l(p, "created")).reversed())
                .forEach(p -> list.add(obj("huid", s(p, "huid"), "user_huid", user, "note_type", i(p, "note_type"),
                        "create_time", time(l(p, "created")), "notification", obj("alert", s(p, "alert"), "extras", s(p, "extras"),
                                "note_type", i(p, "note_type"), "create_time", time(l(p, "created"))))));
        return Res.ok(list);
    }

    // ---- files

    private static String base(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    private static Res picture(String name, byte[] bytes) {
        String type = URLConnection.guessContentTypeFromName(name);
        return new Res(200, type == null ? "application/octet-stream" : type, bytes);
    }

    private Res avatar(Req req) {
        String name = req.params.get("name");
        byte[] bytes = st.avatars.get(base(name));
        if (bytes == null) {
            throw new Fail(404, 4004, "文件不存在");
        }
        return picture(name, bytes);
    }

    /** ECG pictures (file_url.png and its _thumb), relay files by id, avatars by huid. */
    private Res file(Req req) {
        String name = req.params.get("name");
        String id = base(name).replaceFirst("_thumb$", "");
        if (st.ecgs.stream().anyMatch(e -> s(e, "file_url").equals(id))) {
            return new Res(200, "image/png", st.placeholder);
        }
        Object[] file = st.files.get(id);
        if (file != null) {
            return picture((String) file[0], (byte[]) file[1]);
        }
        if (st.avatars.containsKey(id)) {
            return picture(name, st.avatars.get(id));
        }
        throw new Fail(404, 4004, "文件不存在");
    }
}
