// Part of the replacement for the app's remote server (see Main): the message relay that stands in
// for the chat service. Its client is the chat SDK replacement in stubs/java/com/hyphenate; its
// calls are login, logout, send, upload, files/<id> and messages?since=<seq>, with the
// Relay-Token header and {"error": ...} on failure.
package ehcpa.server;

import static ehcpa.server.State.l;
import static ehcpa.server.State.obj;
import static ehcpa.server.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ehcpa.server.Main.Fail;
import ehcpa.server.Main.Req;
import ehcpa.server.Main.Res;
import ehcpa.server.Main.Router;

import java.net.URLConnection;

final class Relay {
    private final State st;

    Relay(State state) {
        st = state;
    }

    void register(Router r) {
        r.add("POST", "/relay/login", this::login);
        r.add("POST", "/relay/logout", this::logout);
        r.add("POST", "/relay/send", this::send);
        r.add("POST", "/relay/upload", this::upload);
        r.add("GET", "/relay/files/{id}", this::file);
        r.add("GET", "/relay/messages", this::messages);
    }

    private static Fail error(int status, String error) {
        return new Fail(Res.json(status, obj("error", error)));
    }

    /** The chat name the Relay-Token belongs to; 401 else. */
    private String user(Req req) {
        String name = st.relaySessions.get(String.valueOf(req.header("Relay-Token")));
        if (name == null) {
            throw error(401, "not logged in");
        }
        return name;
    }

    private Res login(Req req) {
        JsonObject body = req.json();
        JsonObject user = st.chatUsers.get(s(body, "username"));
        if (user == null || !s(user, "chat_password").equals(s(body, "password"))) {
            throw error(401, "wrong chat name or password");
        }
        String token = st.secret();
        st.relaySessions.put(token, s(body, "username"));
        return Res.ok(obj("token", token));
    }

    private Res logout(Req req) {
        user(req);
        st.relaySessions.remove(req.header("Relay-Token"));
        return Res.ok(new JsonObject());
    }

    /** A patient a doctor has blacklisted cannot write to that doctor. */
    private Res send(Req req) {
        String from = user(req);
        JsonObject message = req.json();
        JsonObject sender = st.chatUsers.get(from);
        JsonObject addressee = st.chatUsers.get(s(message, "to"));
        if (addressee == null) {
            throw error(404, "no such chat name: " + s(message, "to"));
        }
        State.Relation relation = st.isDoctor(addressee) ? st.relation(s(addressee, "huid"), s(sender, "huid"), false) : null;
        if (relation != null && relation.catg.contains("black")) {
            throw error(403, "blocked by the addressee");
        }
        JsonObject queued = st.deliver(from, message);
        return Res.ok(obj("msgId", s(queued, "msgId"), "msgTime", l(queued, "msgTime")));
    }

    private Res upload(Req req) {
        user(req);
        String id = st.storeFile(req.query.getOrDefault("name", "file"), req.body);
        return Res.ok(obj("url", "http://localhost/relay/files/" + id));
    }

    private Res file(Req req) {
        Object[] file = st.files.get(req.params.get("id"));
        if (file == null) {
            throw error(404, "no such file");
        }
        String type = URLConnection.guessContentTypeFromName((String) file[0]);
        return new Res(200, type == null ? "application/octet-stream" : type, (byte[]) file[1]);
    }

    /** Messages to the caller after seq `since`, oldest first. */
    private Res messages(Req req) {
        String me = user(req);
        long since;
        try {
            since = Long.parseLong(req.query.getOrDefault("since", "0"));
        } catch (NumberFormatException e) {
            throw error(400, "since must be a number");
        }
        JsonArray list = new JsonArray();
        for (JsonObject message : st.relayMessages) {
            if (l(message, "seq") > since && s(message, "to").equals(me)) {
                list.add(message);
            }
        }
        return Res.ok(list);
    }
}
