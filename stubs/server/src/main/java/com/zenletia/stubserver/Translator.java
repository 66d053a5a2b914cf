/*
 * Stands in for the live classroom's access point ("translator"), the live platform's streaming server, which is
 * not rebuilt: a plain TCP server on 127.0.0.1 that the schedule route names. It reads the frames the app's live
 * socket writes (magic 'L', version 1, protocol, time line, body length, reserve; little-endian; then the protobuf
 * body of the app's message schema), answers a login that carries the sign checkLiveType gave with the room's
 * state, sends a live room's state frames from the lesson's "room" entry in data.json (the PPT page, a drawn line,
 * a speaking invitation, an in-class question) and the room's online count, and keeps what the app sends up (hand
 * up, answers, log out) in the server's state. No media: no audio or video frames are sent. The PPT pages are a
 * plain PDF made here (one coloured page a page), served under /static/ppt/<md5>/<md5>.pdf.
 */
package com.zenletia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import static com.zenletia.stubserver.State.num;
import static com.zenletia.stubserver.State.str;

final class Translator {

    // The app's message types (its MessageRegistry).
    private static final int UP_LOGIN = 101, UP_LOGOUT = 102, UP_QUESTION_ANSWER = 1302, UP_SPEAK_ASK = 1503;
    private static final int DOWN_ERROR = 30001, DOWN_LOGIN_RESPONSE = 30101, DOWN_LOGOUT = 30102,
            DOWN_PPT_PAGE = 31001, DOWN_DRAW_LINE = 31101, DOWN_ONLINE_AUDIENCE = 31201,
            DOWN_QUESTION_CREATE = 31301, DOWN_QUESTION_ANSWER = 31302, DOWN_SPEAK_CREATE = 31501,
            DOWN_SPEAK_ASK = 31503;
    /** The app's error codes: no right to the room (a wrong sign or room), the room not begun or over. */
    private static final int NO_RIGHT = 1004, NOT_LIVE = 1001;

    private final State st;
    private final ServerSocket server;
    /** The connections logged in to a room. */
    private final List<Session> sessions = new ArrayList<>();

    private static final class Session {
        final OutputStream out;
        String roomId;
        String userId;
        String userName;
        long role;
        String sessionId;

        Session(OutputStream out) {
            this.out = out;
        }
    }

    Translator(State st, ExecutorService pool) throws IOException {
        this.st = st;
        // The chat messages other participants sent to a live room before (the chat routes serve them).
        for (JsonElement e : st.list("lessons")) {
            JsonObject room = e.getAsJsonObject().getAsJsonObject("room");
            for (JsonElement d : room != null && room.has("discuss") ? room.getAsJsonArray("discuss") : new JsonArray()) {
                List<JsonObject> chat = st.roomMessages.computeIfAbsent("r" + num(e.getAsJsonObject(), "id"), k -> new ArrayList<>());
                JsonObject m = d.getAsJsonObject().deepCopy();
                m.addProperty("msgId", chat.size() + 1);
                m.addProperty("sendTime", st.base);
                m.addProperty("timeLine", 0);
                m.add("classIds", new JsonArray());
                chat.add(m);
            }
        }
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket c = server.accept();
                    pool.execute(() -> serve(c));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() throws IOException {
        server.close();
    }

    /** The access points of data.json, each on this server's port. */
    JsonArray points() {
        JsonArray list = new JsonArray();
        for (JsonElement e : st.list("translators")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("bussinessPort", String.valueOf(port()));
            list.add(p);
        }
        return list;
    }

    private void serve(Socket c) {
        Session s = null;
        try (c) {
            s = new Session(c.getOutputStream());
            DataInputStream in = new DataInputStream(c.getInputStream());
            byte[] head = new byte[12];
            while (true) {
                in.readFully(head);
                ByteBuffer h = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
                if (h.get() != 'L') {
                    return;
                }
                h.get();
                int protocol = h.getShort() & 0xffff;
                h.getInt();
                byte[] body = new byte[h.getShort() & 0xffff];
                in.readFully(body);
                Map<Integer, List<Object>> f;
                try {
                    f = Frames.fields(body);
                } catch (RuntimeException e) {
                    continue;
                }
                synchronized (st) {
                    handle(s, new Frames.Frame(protocol, 0, f));
                }
            }
        } catch (IOException e) {
            // the app closed the connection
        } finally {
            synchronized (st) {
                if (s != null && sessions.remove(s)) {
                    audience(s.roomId);
                }
            }
        }
    }

    private void handle(Session s, Frames.Frame up) {
        switch (up.protocol()) {
            case UP_LOGIN -> login(s, up);
            case UP_LOGOUT -> {
                if (s.roomId != null) {
                    send(s, DOWN_LOGOUT, Frames.message(11, s.sessionId));
                    action(s, "logout");
                    sessions.remove(s);
                    audience(s.roomId);
                    s.roomId = null;
                }
            }
            case UP_SPEAK_ASK -> {
                if (s.roomId != null && up.str(1).equals(s.sessionId)) {
                    action(s, "hand");
                    for (Session o : room(s.roomId)) {
                        send(o, DOWN_SPEAK_ASK, Frames.message(11, s.userId, 12, s.userName, 13, "speak-" + s.roomId));
                    }
                }
            }
            case UP_QUESTION_ANSWER -> answer(s, up);
            default -> {
            }
        }
    }

    /** UpLogin {roomId 2, userId 11, userName 12, userRole 13, ts 20, sign 22}: the sign must be checkLiveType's. */
    private void login(Session s, Frames.Frame up) {
        String roomId = up.str(2);
        JsonObject l = roomId.matches("r\\d{1,9}") ? st.find("lessons", "id", Long.parseLong(roomId.substring(1))) : null;
        if (l == null || !State.md5(up.str(11) + ":" + roomId + ":" + up.num(20)).equals(up.str(22))) {
            send(s, DOWN_ERROR, Frames.message(11, NO_RIGHT, 12, "您没有此权限访问此课程"));
            return;
        }
        long now = System.currentTimeMillis();
        boolean live = num(l, "begin") <= now && now < num(l, "finish");
        if (!live) {
            send(s, DOWN_ERROR, Frames.message(11, NOT_LIVE, 12, now < num(l, "begin") ? "直播还没有开始" : "直播已结束"));
            return;
        }
        s.roomId = roomId;
        s.userId = up.str(11);
        s.userName = up.str(12);
        s.role = up.num(13);
        s.sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.add(s);
        action(s, "login");

        ByteArrayOutputStream config = new ByteArrayOutputStream();
        config.writeBytes(Frames.message(1, 0, 2, 0, 3, 1, 4, 1));
        config.writeBytes(Frames.message(6, Frames.message(1, 1, 2, "t" + teacherId(l), 3, teacher(l))));
        for (Session o : room(roomId)) {
            config.writeBytes(Frames.message(6, Frames.message(1, o.role, 2, o.userId, 3, o.userName)));
        }
        send(s, DOWN_LOGIN_RESPONSE, Frames.message(11, s.sessionId, 12, config.toByteArray()));

        JsonObject room = l.has("room") ? l.getAsJsonObject("room") : new JsonObject();
        if (room.has("ppt")) {
            JsonObject p = room.getAsJsonObject("ppt");
            String id = State.md5(pdf((int) num(p, "pages")));
            send(s, DOWN_PPT_PAGE, Frames.message(11, "ppt-" + roomId, 12, id, 13, num(p, "pages"), 14, num(p, "page"),
                    15, "/static/ppt/" + id + "/" + id + ".pdf", 16, Frames.message(1, 4000f, 2, 3000f)));
        }
        if (room.has("line")) {
            JsonObject line = room.getAsJsonObject("line");
            ByteArrayOutputStream points = new ByteArrayOutputStream();
            for (JsonElement e : line.getAsJsonArray("points")) {
                JsonArray xy = e.getAsJsonArray();
                points.writeBytes(Frames.message(12, Frames.message(1, xy.get(0).getAsFloat(), 2, xy.get(1).getAsFloat())));
            }
            JsonArray rgb = line.getAsJsonArray("color");
            points.writeBytes(Frames.message(11, "ppt-" + roomId, 17, Frames.message(1, rgb.get(0).getAsInt(),
                    2, rgb.get(1).getAsInt(), 3, rgb.get(2).getAsInt(), 4, 1f), 18, line.get("width").getAsFloat()));
            send(s, DOWN_DRAW_LINE, points.toByteArray());
        }
        if (room.has("speak")) {
            send(s, DOWN_SPEAK_CREATE, Frames.message(11, "speak-" + roomId, 12, 0));
        }
        if (room.has("question")) {
            JsonObject q = room.getAsJsonObject("question");
            send(s, DOWN_QUESTION_CREATE, Frames.message(11, num(q, "options"), 12, "question-" + roomId, 13, str(q, "id")));
        }
        audience(roomId);
    }

    /** UpQuestionAnswer {sessionId 1, questionId 12, answer 13}: kept a user's answer; the room hears the counts. */
    private void answer(Session s, Frames.Frame up) {
        JsonObject l = s.roomId == null ? null : st.find("lessons", "id", Long.parseLong(s.roomId.substring(1)));
        JsonObject q = l != null && l.has("room") ? l.getAsJsonObject("room").getAsJsonObject("question") : null;
        if (q == null || !up.str(1).equals(s.sessionId) || !up.str(12).equals(str(q, "id"))
                || up.num(13) < 0 || up.num(13) >= num(q, "options")) {
            return;
        }
        JsonObject answers = liveRoom(s.roomId).getAsJsonObject("answers");
        answers.addProperty(s.userId, up.num(13));
        long[] counts = new long[(int) num(q, "options")];
        answers.entrySet().forEach(a -> counts[a.getValue().getAsInt()]++);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(Frames.message(11, "question-" + s.roomId, 12, str(q, "id")));
        for (long n : counts) {
            out.writeBytes(Frames.message(13, n));
        }
        for (Session o : room(s.roomId)) {
            send(o, DOWN_QUESTION_ANSWER, out.toByteArray());
        }
    }

    /** The room's online count (its users logged in here) to everyone in it. */
    private void audience(String roomId) {
        List<Session> in = room(roomId);
        for (Session o : in) {
            send(o, DOWN_ONLINE_AUDIENCE, Frames.message(11, in.size()));
        }
    }

    private List<Session> room(String roomId) {
        List<Session> in = new ArrayList<>();
        for (Session o : sessions) {
            if (roomId.equals(o.roomId)) {
                in.add(o);
            }
        }
        return in;
    }

    /** The room's record in the server's state: {hands (user ids), answers {userId: option}, actions ("userId what")}. */
    private JsonObject liveRoom(String roomId) {
        return st.liveRooms.computeIfAbsent(roomId, k -> {
            JsonObject r = new JsonObject();
            r.add("hands", new JsonArray());
            r.add("answers", new JsonObject());
            r.add("actions", new JsonArray());
            return r;
        });
    }

    private void action(Session s, String what) {
        JsonObject r = liveRoom(s.roomId);
        r.getAsJsonArray("actions").add(s.userId + " " + what);
        if (what.equals("hand") && !r.getAsJsonArray("hands").contains(new JsonPrimitive(s.userId))) {
            r.getAsJsonArray("hands").add(s.userId);
        }
    }

    private long teacherId(JsonObject lesson) {
        JsonObject c = st.find("courses", "courseId", num(lesson, "courseId"));
        JsonArray ids = c == null ? null : c.getAsJsonArray("teacherIds");
        return ids == null || ids.size() == 0 ? 0 : ids.get(0).getAsLong();
    }

    private String teacher(JsonObject lesson) {
        JsonObject t = st.find("teachers", "id", teacherId(lesson));
        return t == null ? "" : str(t, "name");
    }

    /** A frame to the session's connection; a connection that broke is left to its reader, which ends it. */
    private static void send(Session s, int protocol, byte[] body) {
        ByteBuffer b = ByteBuffer.allocate(12 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 'L').put((byte) 1).putShort((short) protocol).putInt(0).putShort((short) body.length)
                .putShort((short) 0).put(body);
        synchronized (s.out) {
            try {
                s.out.write(b.array());
                s.out.flush();
            } catch (IOException e) {
                // the reader of this connection sees the close
            }
        }
    }

    /** A room's PPT file "<md5>/<md5>.pdf" when some live room's pages have that md5, else null. */
    byte[] pptFile(String name) {
        for (JsonElement e : st.list("lessons")) {
            JsonObject room = e.getAsJsonObject().getAsJsonObject("room");
            if (room != null && room.has("ppt")) {
                byte[] pdf = pdf((int) num(room.getAsJsonObject("ppt"), "pages"));
                String id = State.md5(pdf);
                if (name.equals(id + "/" + id + ".pdf")) {
                    return pdf;
                }
            }
        }
        return null;
    }

    /** A plain PDF of n pages (4:3), page i filled with one colour of its own. */
    static byte[] pdf(int n) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) {
            kids.append(3 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>");
        for (int i = 0; i < n; i++) {
            String draw = String.format(Locale.ROOT, "%.2f %.2f %.2f rg 0 0 400 300 re f", 0.2 + 0.3 * (i % 3), 0.4, 0.9 - 0.3 * (i % 3));
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 400 300] /Contents " + (4 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + draw.length() + " >>\nstream\n" + draw + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> pdf.append(String.format("%010d 00000 n \n", o)));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
