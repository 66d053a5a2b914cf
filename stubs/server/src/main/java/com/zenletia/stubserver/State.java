/*
 * Stands in for the app's backend: its in-memory state (catalogue, users, sessions, SMS codes),
 * seeded from data.json. Times in data.json are hours relative to the server's start.
 */
package com.zenletia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.zenletia.stubserver.StubServer.ApiError;
import com.zenletia.stubserver.StubServer.Req;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class State {

    private static final Set<String> TIME_KEYS = Set.of("courseBegin", "courseFinish", "sellStart", "sellEnd",
            "discountStart", "discountEnd", "begin", "finish", "expire", "joined", "time", "ctime");
    private static final long HOUR = 3_600_000L;
    private static final long CODE_TTL = 5 * 60_000L;

    final long base = System.currentTimeMillis();
    final JsonObject data;
    final List<JsonObject> users = new ArrayList<>();
    /** token -> {uid, login time, device} */
    final Map<String, String[]> sessions = new HashMap<>();
    /** token replaced by a later login -> the session that replaced it */
    final Map<String, String[]> replaced = new HashMap<>();
    /** phone -> {code, expiry} */
    final Map<String, String[]> codes = new HashMap<>();
    /** stream-quality report batches the live SDK uploaded */
    final List<String> reports = new ArrayList<>();
    /** core reports of the live SDK: "type params" */
    final List<String> coreReports = new ArrayList<>();
    /** chat token -> {userId, userName, role, roomId, classId, seen (last message id polled)} */
    final Map<String, JsonObject> chats = new HashMap<>();
    /** roomId -> chat messages {msgId, userId, userName, role, message, sendTime, timeLine, classIds} */
    final Map<String, List<JsonObject>> roomMessages = new HashMap<>();
    /** roomId -> the live room at the access point: {hands, answers, actions} (Translator) */
    final Map<String, JsonObject> liveRooms = new HashMap<>();
    /** orderId -> order the app created {orderId, uid, goods {goodsList, totalAmount}, paid} */
    final Map<String, JsonObject> orders = new HashMap<>();
    /** key -> content of the files uploaded to the file store (OSS) */
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUid = 10001;
    private long nextOrderId = 90000001;
    long nextAddressId = 1;

    State(InputStream in) {
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        toMillis(data);
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            u.addProperty("passwordMd5", md5(u.remove("password").getAsString()));
            nextUid = Math.max(nextUid, u.get("uid").getAsLong() + 1);
            users.add(u);
        }
    }

    private void toMillis(JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::toMillis);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (TIME_KEYS.contains(en.getKey()) && en.getValue().isJsonPrimitive()) {
                    en.setValue(new JsonPrimitive(base + (long) (en.getValue().getAsDouble() * HOUR)));
                } else {
                    toMillis(en.getValue());
                }
            }
        }
    }

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    JsonObject find(String list, String key, long id) {
        for (JsonElement e : list(list)) {
            if (e.getAsJsonObject().get(key).getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** {list, page, stime} for one page of items; pageNum from 1 (page as the app's Page bean reads it). */
    static JsonObject page(List<JsonElement> all, int pageNum, int pageSize) {
        if (pageNum < 1 || pageSize < 1 || pageSize > 100) {
            throw new ApiError(400, "分页参数错误");
        }
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalCount", all.size());
        page.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        page.addProperty("hasNext", pageNum * pageSize < all.size());
        page.addProperty("nextPage", pageNum + 1);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("page", page);
        o.addProperty("stime", System.currentTimeMillis());
        return o;
    }

    // ---- users and sessions

    JsonObject user(String phone) {
        for (JsonObject u : users) {
            if (u.get("phone").getAsString().equals(phone)) {
                return u;
            }
        }
        return null;
    }

    JsonObject addUser(String phone, String passwordMd5, String from, int autoReg) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", nextUid++);
        u.addProperty("phone", phone);
        u.addProperty("passwordMd5", passwordMd5);
        u.addProperty("nickName", "学员" + phone.substring(phone.length() - 4));
        u.addProperty("avatarUrl", "/static/img/avatar.png");
        u.addProperty("isAutoReg", autoReg);
        u.addProperty("regFrom", from);
        u.add("objectiveId", new JsonArray());
        u.add("courses", new JsonArray());
        users.add(u);
        return u;
    }

    /** Opens a session; the user's earlier sessions end (their tokens then get 30017). */
    JsonObject login(JsonObject u, Req r) {
        String uid = u.get("uid").getAsString();
        String[] session = {uid, String.valueOf(System.currentTimeMillis()), r.param("dv")};
        sessions.entrySet().removeIf(en -> {
            if (en.getValue()[0].equals(uid)) {
                replaced.put(en.getKey(), session);
                return true;
            }
            return false;
        });
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, session);
        JsonObject j = userJson(u);
        j.addProperty("token", token);
        return j;
    }

    /** A new unpaid order of the user (paid at once when it costs nothing). */
    JsonObject addOrder(JsonObject u, JsonObject goods) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", String.valueOf(nextOrderId++));
        o.addProperty("uid", num(u, "uid"));
        o.add("goods", goods);
        o.addProperty("paid", num(goods, "totalAmount") == 0);
        orders.put(str(o, "orderId"), o);
        return o;
    }

    /** One of the user's orders; another user's or an unknown one is 400. */
    JsonObject order(JsonObject u, String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null || num(o, "uid") != num(u, "uid")) {
            throw new ApiError(400, "没有这个订单");
        }
        return o;
    }

    /** The user of the request's token (sent as the "token" query parameter). */
    JsonObject requireUser(Req r) {
        String token = r.param("token");
        if (token == null || token.isEmpty()) {
            throw new ApiError(30004, "请先登录");
        }
        String[] s = sessions.get(token);
        if (s == null) {
            String[] by = replaced.get(token);
            if (by == null) {
                throw new ApiError(30005, "登录已失效，请重新登录");
            }
            JsonObject info = new JsonObject();
            info.addProperty("device", by[2]);
            info.addProperty("time", Long.parseLong(by[1]));
            info.addProperty("refer", "login");
            throw new ApiError(30017, "账号已在其他设备登录", info);
        }
        for (JsonObject u : users) {
            if (u.get("uid").getAsString().equals(s[0])) {
                return u;
            }
        }
        throw new ApiError(30005, "登录已失效，请重新登录");
    }

    /** The user as the app's user beans read it. */
    JsonObject userJson(JsonObject u) {
        JsonObject j = new JsonObject();
        for (String k : new String[]{"uid", "phone", "nickName", "avatarUrl", "isAutoReg", "gradeId",
                "collegeName", "collegeCode", "majorName", "majorCode"}) {
            if (u.has(k)) {
                j.add(k, u.get(k));
            }
        }
        j.addProperty("loginName", str(u, "phone"));
        j.addProperty("needSetPassword", str(u, "passwordMd5") == null ? 1 : 0);
        JsonObject grade = u.has("gradeId") ? find("grades", "id", num(u, "gradeId")) : null;
        j.addProperty("gradeName", grade == null ? null : str(grade, "name"));
        j.add("selectedGrade", grade);
        JsonArray names = new JsonArray();
        for (JsonElement ws : u.getAsJsonArray("objectiveId")) {
            names.add(str(find("tabs", "wsType", ws.getAsLong()), "title"));
        }
        j.add("objectiveId", u.get("objectiveId"));
        j.add("objectives", names);
        j.addProperty("wechatBindState", AccountRoutes.wechat(this, u) == null ? 0 : 1);
        j.add("medalImg", AccountRoutes.wornMedalPic(this, u));
        return j;
    }

    /** The user's course entry if the user holds the course and it has not expired. */
    JsonObject owned(JsonObject u, long courseId) {
        for (JsonElement e : u.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "courseId") == courseId && num(c, "expire") > System.currentTimeMillis()) {
                return c;
            }
        }
        return null;
    }

    // ---- SMS codes

    /** "Sends" a code: kept here and written to stdout, the stand-in's SMS log. */
    void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL)});
        System.out.println("SMS " + phone + " " + code);
        System.out.flush();
    }

    /** Checks and uses up the code sent to the phone. */
    void useCode(String phone, String code) {
        String[] c = codes.get(phone);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) {
            throw new ApiError(30007, "验证码错误或已过期");
        }
        codes.remove(phone);
    }

    static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(30010, "手机号格式不正确");
        }
    }

    /** A 32-digit hex value is taken as an MD5 already; anything else is hashed. */
    static String md5(byte[] b) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        if (s.matches("[0-9a-fA-F]{32}")) {
            return s.toLowerCase();
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
