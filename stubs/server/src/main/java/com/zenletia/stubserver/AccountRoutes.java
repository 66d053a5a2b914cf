/*
 * Stands in for the app's backend: the account, profile and settings endpoints beside those of Routes: the
 * user's WeChat binding and its class-start notices, the SMS class-start notices, one medal's detail and wearing
 * it, the technical feedback with the files it uploads, and the plain pages under /static/page/ (agreement,
 * privacy, about us). Field names follow the app's response beans.
 */
package com.zenletia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.zenletia.stubserver.StubServer.ApiError;
import com.zenletia.stubserver.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.zenletia.stubserver.State.num;
import static com.zenletia.stubserver.State.str;

final class AccountRoutes {

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state;
        s.fileRoute("/static/page/", StubServer.HTML, r -> page(st, r));

        // ---- WeChat binding (data.json "wechatBindings" {uid, openId, push}); the WeChat auth code stands for the
        // WeChat account, so one code binds one account; binding needs an SMS code sent to the user's phone
        s.route("GET", "/api/muser/account/w/bindwechat", r -> {
            JsonObject u = st.requireUser(r);
            String openId = r.required("code");
            st.useCode(str(u, "phone"), r.required("verifyCode"));
            JsonArray bindings = st.list("wechatBindings");
            for (JsonElement e : bindings) {
                if (openId.equals(str(e.getAsJsonObject(), "openId")) && num(e.getAsJsonObject(), "uid") != num(u, "uid")) {
                    throw new ApiError(30022, "该微信已绑定其他账号");
                }
            }
            bindings.remove(wechat(st, u));
            JsonObject b = new JsonObject();
            b.addProperty("uid", num(u, "uid"));
            b.addProperty("openId", openId);
            b.addProperty("push", 0);
            bindings.add(b);
            return success(true);
        });
        s.route("GET", "/api/muser/account/w/unbindwechat",
                r -> success(st.list("wechatBindings").remove(wechat(st, st.requireUser(r)))));
        // The WeChat class-start notices (1 on), only for a bound WeChat; the answer is the state now
        s.route("GET", "/api/account/weixin/push/state", r -> {
            JsonObject b = wechat(st, st.requireUser(r));
            return new JsonPrimitive(b == null ? 0 : num(b, "push"));
        });
        s.route("GET", "/api/account/weixin/change/state", r -> {
            JsonObject b = wechat(st, st.requireUser(r));
            int state = r.intParam("state", -1);
            if (state != 0 && state != 1) {
                throw new ApiError(400, "state 只能是 0 或 1");
            }
            if (b == null && state == 1) {
                throw new ApiError(400, "请先绑定微信");
            }
            if (b != null) {
                b.addProperty("push", state);
            }
            return new JsonPrimitive(state);
        });

        // ---- SMS class-start notices of the user (smsNotify 1 on, off until switched on)
        s.route("GET", "/teaching-extension/app/ucenter/detail", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("smsNotify", num(st.requireUser(r), "smsNotify"));
            return o;
        });
        s.route("POST", "/teaching-extension/app/smsNotify/switch", r -> {
            JsonObject u = st.requireUser(r);
            String status = str(body(r), "status");
            if (!"0".equals(status) && !"1".equals(status)) {
                throw new ApiError(400, "status 只能是 0 或 1");
            }
            u.addProperty("smsNotify", Integer.parseInt(status));
            return new JsonPrimitive(status);
        });

        // ---- one medal: wearStatus 0 held, 1 worn (one medal at a time), 2 not held
        s.route("GET", "/api/medal/r/get", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject m = medal(st, r.intParam("medalId", 0)).deepCopy();
            long count = held(u, num(m, "id"));
            m.addProperty("count", count);
            m.addProperty("wearStatus", count == 0 ? 2 : num(m, "id") == num(u, "wornMedal") ? 1 : 0);
            return m;
        });
        s.route("POST", "/api/medal/w/wearing", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject b = body(r);
            long id = num(medal(st, num(b, "medalId")), "id");
            long wear = num(b, "wearType");
            if (held(u, id) == 0 || (wear != 0 && wear != 1)) {
                throw new ApiError(400, held(u, id) == 0 ? "还未获得这枚勋章" : "wearType 只能是 0 或 1");
            }
            if (wear == 1) {
                u.addProperty("wornMedal", id);
            } else if (num(u, "wornMedal") == id) {
                u.remove("wornMedal");
            }
            return new JsonPrimitive(String.valueOf(wear));
        });

        // ---- technical feedback: the files it sends (multipart "file", checked against fileMd5) are kept in the
        // file store under upload/<md5>/<name>; the feedback (content, tel, qq, type, pic<n>, logUrl<n>) is kept
        // in "feedbacks" with the user, if a token came
        s.route("POST", "/api/storage/upload", r -> {
            String delimiter = r.body.substring(0, Math.max(0, r.body.indexOf("\r\n")));
            int start = r.body.indexOf("\r\n\r\n");
            Matcher name = FILE_NAME.matcher(r.body.substring(0, Math.max(0, start)));
            if (!delimiter.startsWith("--") || !name.find()) {
                throw new ApiError(400, "缺少文件");
            }
            // Offsets in bytes: the multipart headers are ASCII, the content may be anything.
            int from = r.body.substring(0, start + 4).getBytes(StandardCharsets.UTF_8).length;
            int to = indexOf(r.raw, ("\r\n" + delimiter).getBytes(StandardCharsets.UTF_8), from);
            byte[] content = Arrays.copyOfRange(r.raw, from, to < 0 ? r.raw.length : to);
            String md5 = State.md5(content);
            if (!md5.equalsIgnoreCase(r.required("fileMd5"))) {
                throw new ApiError(400, "文件校验失败");
            }
            String key = "upload/" + md5 + "/" + name.group(1);
            st.files.put(key, content);
            JsonObject o = new JsonObject();
            o.addProperty("url", "http://" + r.host + "/" + key);
            return o;
        });
        s.route("POST", "/api/user/feedback", r -> {
            JsonObject f = new JsonObject();
            String token = r.param("token");
            f.addProperty("uid", token == null || token.isEmpty() ? 0 : num(st.requireUser(r), "uid"));
            for (String k : new String[]{"content", "tel", "qq", "type"}) {
                f.addProperty(k, r.required(k));
            }
            State.checkPhone(str(f, "tel"));
            for (String k : new String[]{"pic", "logUrl"}) {
                JsonArray urls = new JsonArray();
                for (int i = 1; r.param(k + i) != null; i++) {
                    urls.add(r.param(k + i));
                }
                f.add(k, urls);
            }
            if (!st.data.has("feedbacks")) {
                st.data.add("feedbacks", new JsonArray());
            }
            st.list("feedbacks").add(f);
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(st.list("feedbacks").size()));
            o.addProperty("message", "感谢反馈");
            return o;
        });
    }

    /** The user's WeChat binding, or null. */
    static JsonObject wechat(State st, JsonObject u) {
        for (JsonElement e : st.list("wechatBindings")) {
            if (num(e.getAsJsonObject(), "uid") == num(u, "uid")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The picture of the medal the user wears, or null. */
    static JsonElement wornMedalPic(State st, JsonObject u) {
        JsonObject m = u.has("wornMedal") ? st.find("medals", "id", num(u, "wornMedal")) : null;
        return m == null ? JsonNull.INSTANCE : m.get("medalPicUrl");
    }

    /**
     * A plain page of data.json "pages" for /static/page/<name>.html: its title and text, and the app version the
     * link asks about (ver); null for a page that isn't there.
     */
    static byte[] page(State st, Req r) {
        Matcher m = Pattern.compile("/static/page/(\\w+)\\.html").matcher(r.path);
        JsonObject p = m.matches() && st.data.getAsJsonObject("pages").has(m.group(1))
                ? st.data.getAsJsonObject("pages").getAsJsonObject(m.group(1)) : null;
        if (p == null) {
            return null;
        }
        String ver = r.param("ver") == null ? "" : "<p>版本 " + r.param("ver").replace("&", "&amp;").replace("<", "&lt;") + "</p>";
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(p, "title") + "</title></head><body><h1>"
                + str(p, "title") + "</h1><p>" + str(p, "text") + "</p>" + ver + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject success(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("success", ok);
        return o;
    }

    private static JsonObject body(Req r) {
        try {
            return JsonParser.parseString(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "请求体不是JSON对象");
        }
    }

    private static JsonObject medal(State st, long id) {
        JsonObject m = st.find("medals", "id", id);
        if (m == null) {
            throw new ApiError(400, "没有这枚勋章");
        }
        return m;
    }

    /** How many of the medal the user holds. */
    private static long held(JsonObject u, long medalId) {
        for (JsonElement h : u.has("medals") ? u.getAsJsonArray("medals") : new JsonArray()) {
            if (num(h.getAsJsonObject(), "id") == medalId) {
                return num(h.getAsJsonObject(), "count");
            }
        }
        return 0;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            if (Arrays.equals(data, i, i + part.length, part, 0, part.length)) {
                return i;
            }
        }
        return -1;
    }
}
