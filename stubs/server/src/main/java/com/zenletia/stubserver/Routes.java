/*
 * Stands in for the app's backend: the endpoints of the start (splash, home, user centre, the
 * logged-in syncs), of the account (SMS code, log in, register, reset password, user info) and
 * the wormhole feed, the purchased lessons (today's lessons, a course's detail and timetables, its class
 * group's WeChat card), the question bank's exam list, and opening a lesson's classroom (its live type and
 * detail, the live SDK's room config, playback index and access points, the chat's server list, login, polling and sending).
 * Field names follow the app's response beans.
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

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.zenletia.stubserver.State.num;
import static com.zenletia.stubserver.State.str;

final class Routes {

    private Routes() {
    }

    static void register(StubServer s) {
        State st = s.state;

        // ---- start
        s.route("GET", "/api/promote/newStartUpAd", r -> st.data.get("ad"));
        s.route("GET", "/api/order/addressVersion/check", r -> {
            JsonObject v = st.data.getAsJsonObject("addressVersion");
            JsonObject o = new JsonObject();
            o.addProperty("latestVersion", r.intParam("version", 0) >= num(v, "version"));
            o.add("version", v);
            return o;
        });
        s.route("GET", "/api/mcore/conf/r/getTabs", r -> {
            List<JsonElement> tabs = new ArrayList<>();
            st.list("tabs").forEach(tabs::add);
            return State.page(tabs, 1, Math.max(1, tabs.size()));
        });
        s.route("GET", "/api/mcore/businessResource/r/getByTab", r -> {
            long ws = tab(st, r).get("wsType").getAsLong();
            JsonObject o = new JsonObject();
            for (String slot : new String[]{"banners", "advs", "recs"}) {
                o.add(slot, new JsonArray());
            }
            o.add("popup", JsonNull.INSTANCE);
            for (JsonElement e : st.list("resources")) {
                JsonObject res = e.getAsJsonObject().deepCopy();
                if (!res.remove("wsTypes").getAsJsonArray().contains(new JsonPrimitive(ws))) {
                    continue;
                }
                String slot = res.remove("slot").getAsString();
                if (slot.equals("popup")) {
                    if (o.get("popup").isJsonNull()) {
                        o.add("popup", res);
                    }
                } else {
                    o.getAsJsonArray(slot).add(res);
                }
            }
            return o;
        });
        s.route("GET", "/api/mcore/course/r/listByTab", r -> {
            long ws = tab(st, r).get("wsType").getAsLong();
            List<Long> objectives = new ArrayList<>();
            for (String v : r.params("objectives")) {
                objectives.addAll(ids(st, v));
            }
            long now = System.currentTimeMillis();
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : st.list("courses")) {
                JsonObject c = e.getAsJsonObject();
                long cws = num(c, "wsType");
                boolean inTab = ws == 0 ? objectives.isEmpty() || objectives.contains(cws) : cws == ws;
                if (inTab && num(c, "courseFinish") > now) {
                    found.add(course(st, c));
                }
            }
            JsonObject o = State.page(found, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
            o.add("groupList", JsonNull.INSTANCE);
            return o;
        });
        s.route("GET", "/api/other/installTip", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("amount", st.users.size());
            return o;
        });
        s.route("GET", "/api/knowledge/examList", r -> {
            JsonObject o = new JsonObject();
            o.add("exams", st.data.get("exams"));
            return o;
        });
        s.route("GET", "/api/user/r/new/center", r -> {
            JsonObject uc = st.data.getAsJsonObject("userCenter");
            // The app keeps its cached menu when the version it holds is current (null data).
            return r.intParam("version", 0) == num(uc, "version") ? JsonNull.INSTANCE : uc;
        });
        s.route("GET", "/teaching-course/app/mycourse/calendar/sync", r -> calendar(st, st.requireUser(r)));
        s.route("POST", "/teaching-extension/app/mycourse/offline/sync/lesson/cache", r -> {
            JsonObject u = st.requireUser(r);
            JsonArray disabled = new JsonArray();
            JsonElement body;
            try {
                body = JsonParser.parseString(r.body);
            } catch (RuntimeException e) {
                throw new ApiError(400, "请求体不是JSON");
            }
            if (!body.isJsonArray()) {
                throw new ApiError(400, "请求体应为课时列表");
            }
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                long id = num(item, "lessonId");
                JsonObject lesson = st.find("lessons", "id", id);
                String md5 = str(item, "md5");
                boolean ok = lesson != null && st.owned(u, num(lesson, "courseId")) != null
                        && (md5 == null || md5.isEmpty() || !lesson.has("md5") || md5.equals(str(lesson, "md5")));
                if (!ok) {
                    disabled.add(id);
                }
            }
            return disabled;
        });
        // My courses: status 0 the valid ones, 1 the expired ones, 2 the recycle bin.
        s.route("GET", "/teaching-course/app/mycourse/get/courselist", r -> {
            JsonObject u = st.requireUser(r);
            String status = r.param("status") == null ? "0" : r.param("status");
            long now = System.currentTimeMillis();
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : u.getAsJsonArray("courses")) {
                JsonObject mine = e.getAsJsonObject();
                boolean recycled = mine.has("recycled") && mine.get("recycled").getAsBoolean();
                boolean valid = num(mine, "expire") > now;
                if (status.equals("2") ? recycled : !recycled && valid == status.equals("0")) {
                    found.add(myCourse(st, u, mine));
                }
            }
            return State.page(found, r.intParam("pageNum", 1), Math.min(r.intParam("pageSize", 20), 100));
        });
        // The user's orders in the state (SaleRoutes), newest first, paged.
        s.route("GET", "/api/mcore/order/r/getOrderList", r -> SaleRoutes.orderList(st, r));
        // ---- the user's delivery addresses (at most 10)
        s.route("GET", "/api/mcore/address/list", r -> {
            JsonArray list = addresses(st.requireUser(r));
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("isAddAddress", list.size() < 10);
            return o;
        });
        // Adds an address, or changes the one with the id given; a new default address ends the old one's default.
        s.route("POST", "/api/mcore/address/save", r -> {
            JsonArray list = addresses(st.requireUser(r));
            for (String k : SaleRoutes.ADDRESS_FIELDS) {
                r.required(k);
            }
            JsonObject a = null;
            for (JsonElement e : list) {
                a = str(e.getAsJsonObject(), "id").equals(r.param("id")) ? e.getAsJsonObject() : a;
            }
            if (a == null) {
                if (list.size() >= 10) {
                    throw new ApiError(400, "收货地址最多保存10条");
                }
                a = new JsonObject();
                a.addProperty("id", String.valueOf(st.nextAddressId++));
                list.add(a);
            }
            for (String k : SaleRoutes.ADDRESS_FIELDS) {
                a.addProperty(k, r.required(k));
            }
            for (String k : new String[]{"provinceName", "cityName", "areaName"}) {
                a.addProperty(k, r.param(k));
            }
            if ("1".equals(r.param("defaultAddress"))) {
                list.forEach(e -> e.getAsJsonObject().addProperty("defaultAddress", 0));
            }
            a.addProperty("defaultAddress", r.intParam("defaultAddress", 0));
            JsonObject o = new JsonObject();
            o.addProperty("id", str(a, "id"));
            o.addProperty("message", "保存成功");
            return o;
        });
        // ---- buying: confirm an order, create it, pay it (no payment ever reaches the stand-in, so orders stay unpaid)
        s.route("POST", "/api/newOrder/r/getInfo", r -> SaleRoutes.orderInfo(st, r));
        s.route("POST", "/api/newOrder/w/create", r -> SaleRoutes.createOrder(st, r));
        s.route("GET", "/api/newOrder/r/getPayTypeByApp", r -> {
            JsonObject order = st.order(st.requireUser(r), r.required("orderId"));
            JsonArray courseIds = new JsonArray();
            order.getAsJsonObject("goods").getAsJsonArray("goodsList").forEach(g -> {
                if (g.getAsJsonObject().has("courseId")) {
                    courseIds.add(g.getAsJsonObject().get("courseId"));
                }
            });
            JsonObject o = new JsonObject();
            o.add("payList", st.data.get("payTypes"));
            o.addProperty("totalMoney", num(order, "payAmount"));
            o.add("courseIdList", courseIds);
            return o;
        });
        s.route("POST", "/api/mcore/order/w/pay", r -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject order = st.order(st.requireUser(r), str(body, "orderId"));
            if (!SaleRoutes.status(order).equals("unpaid")) {
                throw new ApiError(400, order.get("paid").getAsBoolean() ? "订单已支付" : "订单已关闭");
            }
            long type = num(body, "payType");
            String id = str(order, "orderId");
            long amount = num(order, "payAmount");
            String sign = State.md5(id + ":" + amount + ":" + type);
            JsonObject o = new JsonObject();
            o.addProperty("orderId", id);
            o.addProperty("payType", type);
            if (type == 7) {
                o.addProperty("payInfo", "out_trade_no=" + id + "&total_amount=" + BigDecimal.valueOf(amount, 2) + "&sign=" + sign);
            } else if (type == 10) {
                JsonObject jd = new JsonObject();
                jd.addProperty("signData", sign);
                jd.addProperty("orderId", id);
                o.addProperty("payInfo", jd.toString());
            } else {
                throw new ApiError(400, "不支持的支付方式");
            }
            return o;
        });
        s.route("GET", "/api/mcore/order/r/getState", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("state", st.order(st.requireUser(r), r.required("orderId")).get("paid").getAsBoolean() ? 1 : 0);
            return o;
        });
        for (String path : new String[]{"/teaching-course/app/mycourse/recycled/add", "/teaching-course/app/mycourse/recycled/cancel"}) {
            s.route("GET", path, r -> {
                JsonObject mine = null;
                for (JsonElement e : st.requireUser(r).getAsJsonArray("courses")) {
                    mine = String.valueOf(num(e.getAsJsonObject(), "courseId")).equals(r.required("courseId")) ? e.getAsJsonObject() : mine;
                }
                if (mine == null) {
                    throw new ApiError(400, "没有这门课程");
                }
                mine.addProperty("recycled", path.endsWith("/add"));
                return new JsonPrimitive("ok");
            });
        }
        // ---- course detail (fields of SaleCourseEntity); no login needed
        s.route("GET", "/api/course/intro", r -> {
            JsonObject c = st.find("courses", "courseId", r.intParam("courseId", 0));
            if (c == null) {
                throw new ApiError(400, "没有这门课程");
            }
            JsonObject o = course(st, c);
            StringBuilder ids = new StringBuilder();
            for (JsonElement id : o.remove("teachers").getAsJsonArray()) {
                ids.append(ids.length() == 0 ? "" : ",").append(num(id.getAsJsonObject(), "id"));
            }
            o.addProperty("teacherIds", ids.toString());
            o.addProperty("goodsId", num(c, "courseId"));
            o.add("period", o.remove("lessonCount"));
            SaleRoutes.saleInfo(st, r, o);
            return o;
        });
        // The course detail's timetable (SortTypeList): one sort, by chapter, of the lessons' groups (SortGroupList
        // {groupName, id, list}); each lesson numbered from 1 in the course (index); unknown course 400.
        s.route("GET", "/api/course/lesson/listv2", r -> {
            JsonObject c = st.find("courses", "courseId", r.intParam("courseId", 0));
            if (c == null) {
                throw new ApiError(400, "没有这门课程");
            }
            JsonArray groups = new JsonArray();
            int[] index = {0};
            lessonGroups(st, num(c, "courseId")).forEach((name, lessons) -> {
                JsonObject g = new JsonObject();
                g.addProperty("groupName", name);
                g.addProperty("id", groups.size() + 1);
                JsonArray list = new JsonArray();
                lessons.forEach(l -> {
                    JsonObject o = purchasedLesson(st, l);
                    o.addProperty("index", ++index[0]);
                    list.add(o);
                });
                g.add("list", list);
                groups.add(g);
            });
            JsonObject sort = new JsonObject();
            sort.addProperty("title", "按章节");
            sort.add("list", groups);
            JsonArray a = new JsonArray();
            a.add(sort);
            return a;
        });
        // ---- purchased lessons (fields of PurchasedEntity, LessonInfoEntity, DayLesson, AfterClassWechatQRCodeBean)
        s.route("GET", "/teaching-course/app/dailylesson", r -> dailyLessons(st, st.requireUser(r)));
        s.route("GET", "/teaching-course/app/mycourse/get/coursedetail", r -> {
            JsonObject c = ownedCourse(st, r);
            JsonObject o = new JsonObject();
            o.addProperty("courseId", String.valueOf(num(c, "courseId")));
            o.addProperty("title", str(c, "title"));
            o.addProperty("type", c.has("type") ? num(c, "type") : 1);
            o.addProperty("needTask", c.has("needTask") ? num(c, "needTask") : 0);
            o.addProperty("needPersonTrainer", c.has("needPersonTrainer") ? num(c, "needPersonTrainer") : 0);
            o.addProperty("displayType", c.has("displayType") ? num(c, "displayType") : 1);
            o.add("sortDisplay", new JsonArray());
            return o;
        });
        // schedule/all every lesson of the course, playback/all the finished ones, live the ones not finished yet.
        for (String path : new String[]{"schedule/all", "playback/all", "live"}) {
            s.route("GET", "/teaching-course/app/mycourse/timetable/" + path, r -> {
                long id = num(ownedCourse(st, r), "courseId");
                long now = System.currentTimeMillis();
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement e : st.list("lessons")) {
                    JsonObject l = e.getAsJsonObject();
                    boolean done = num(l, "finish") <= now;
                    if (num(l, "courseId") == id && (path.startsWith("schedule") || done == path.startsWith("playback"))) {
                        out.add(purchasedLesson(st, l));
                    }
                }
                out.sort(Comparator.comparingLong(o -> num(o, "begin")));
                JsonArray a = new JsonArray();
                out.forEach(a::add);
                return a;
            });
        }
        // Playback groups (PlayBackEntity): the course's lessons by their "group", in the data's order; group ids from 1.
        s.route("GET", "/teaching-course/app/mycourse/timetable/playback", r -> {
            JsonArray a = new JsonArray();
            lessonGroups(st, num(ownedCourse(st, r), "courseId")).forEach((title, lessons) -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", a.size() + 1);
                o.addProperty("title", title);
                o.addProperty("isFold", true);
                JsonArray children = new JsonArray();
                lessons.forEach(l -> children.add(purchasedLesson(st, l)));
                o.add("childList", children);
                a.add(o);
            });
            return a;
        });
        s.route("GET", "/teaching-course/app/mycourse/timetable/lesson", r -> {
            long id = num(ownedCourse(st, r), "courseId");
            JsonObject l = st.find("lessons", "id", r.intParam("lessonId", 0));
            if (l == null || num(l, "courseId") != id) {
                throw new ApiError(400, "没有这节课");
            }
            return purchasedLesson(st, l);
        });
        // Exit dialog of the classroom (classroom.network.ClassroomApi.getRecordPop): asks to stay when the
        // play time (ms) is shorter than the lesson.
        s.route("GET", "/teaching-live/app/lesson/recordPop", r -> {
            JsonObject l = st.find("lessons", "id", r.intParam("lessonId", 0));
            if (l == null) {
                throw new ApiError(400, "没有这节课");
            }
            JsonObject o = new JsonObject();
            r.required("playTime");
            boolean early = r.intParam("playTime", 0) < num(l, "finish") - num(l, "begin");
            o.addProperty("lessonRecordPop", early ? 1 : 0);
            if (early) {
                o.addProperty("popTitle", "确定退出吗？");
                o.addProperty("popText", "「" + str(l, "title") + "」还没有学完");
                o.addProperty("popButton", "退出");
            }
            return o;
        });
        // The room's announcements, newest first (classroom.network.ClassroomApi.getAnnouncements): its lesson's
        // room.announcements in data.json.
        s.route("GET", "/teaching-live/app/room/announcements", r -> {
            JsonObject room = room(st, r).getAsJsonObject("room");
            return room != null && room.has("announcements") ? room.get("announcements") : new JsonArray();
        });
        s.route("GET", "/teaching-course/app/windowstrategy/personal", r -> {
            JsonObject c = ownedCourse(st, r);
            if (!c.has("community")) {
                throw new ApiError(400, "这门课没有班级群");
            }
            JsonObject o = new JsonObject();
            o.add("communityInfo", c.get("community"));
            o.addProperty("middleTitle", "扫码或添加微信号，进入<font color='#FF4C4C'>" + str(c, "title") + "</font>班级群");
            o.addProperty("footTitle", "复制微信号并打开微信");
            return o;
        });
        s.route("GET", "/api/msupport/activity/r/getByCourse", r -> {
            JsonObject offer = st.find("cashBacks", "courseId", r.intParam("courseId", 0));
            return offer == null ? JsonNull.INSTANCE : offer;
        });
        // Not declared in the app's interfaces (the splash calls HoleApi.requestLessonExchangeAndExpires):
        // the user's courses, split into those still valid and those expired.
        s.route("GET", "/api/wormhole/r/lessonExchangeAndExpires", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject o = new JsonObject();
            o.add("valid", new JsonArray());
            o.add("expired", new JsonArray());
            for (JsonElement e : u.getAsJsonArray("courses")) {
                long id = num(e.getAsJsonObject(), "courseId");
                o.getAsJsonArray(st.owned(u, id) != null ? "valid" : "expired").add(id);
            }
            return o;
        });

        // ---- opening a lesson's classroom (PlayUtils: CheckLiveType, LessonDetailResponse)
        s.route("GET", "/teaching-live/app/lesson/checkLiveType", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject l = heldLesson(st, u, r.intParam("lessonId", 0));
            long now = System.currentTimeMillis();
            String roomId = roomId(l);
            JsonObject sign = new JsonObject();
            sign.addProperty("sign", State.md5(num(u, "uid") + ":" + roomId + ":" + now));
            sign.addProperty("ts", now);
            sign.addProperty("ver", 2);
            JsonArray videos = new JsonArray();
            if (liveType(l) == 4) {
                JsonObject v = new JsonObject();
                v.addProperty("url", "/static/video/" + roomId + ".mp4");
                videos.add(v);
            }
            JsonObject o = new JsonObject();
            o.addProperty("liveType", liveType(l));
            o.addProperty("roomId", roomId);
            o.addProperty("stime", num(l, "begin"));
            o.addProperty("liveStatus", roomState(l, now) == 0 ? 0 : roomState(l, now) == 1 ? 1 : 2);
            o.addProperty("isPlayback", num(l, "finish") <= now ? 1 : 0);
            o.addProperty("needShowShareButton", 0);
            o.addProperty("backgroundPlay", true);
            o.add("klive", sign);
            o.add("videoRecordInfo", videos);
            return o;
        });
        // The web player of a plain-player lesson (liveType 0, PlayActivity): its page under /static/player/ (not served).
        s.route("GET", "/api/mycourse/getLiveUrl", r -> {
            JsonObject l = heldLesson(st, st.requireUser(r), r.intParam("lessonId", 0));
            JsonObject o = new JsonObject();
            o.addProperty("url", "/static/player/" + num(l, "id"));
            o.addProperty("stime", System.currentTimeMillis());
            o.addProperty("needShowShareButton", 0);
            return o;
        });
        // The user's class of the course (data.json users[].courses[].subClassId), the lesson's practice
        // questions, an NPS survey once the lesson is over, the exit dialog asked through recordPop.
        s.route("GET", "/teaching-live/app/lesson/detail", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject l = heldLesson(st, u, r.intParam("lessonId", 0));
            JsonObject mine = st.owned(u, num(l, "courseId"));
            JsonObject vo = new JsonObject();
            vo.addProperty("subClassId", str(mine, "subClassId"));
            vo.addProperty("subClassName", str(mine, "subClassName"));
            int questions = 0;
            for (JsonElement e : st.list("practices")) {
                JsonObject p = e.getAsJsonObject();
                questions += num(p, "lessonId") == num(l, "id") ? p.getAsJsonArray("questions").size() : 0;
            }
            JsonObject o = new JsonObject();
            o.add("lessonVO", vo);
            o.addProperty("questions", questions);
            o.addProperty("hasNps", num(l, "finish") <= System.currentTimeMillis() ? 1 : 0);
            o.addProperty("lessonRecordPop", 1);
            return o;
        });
        // ---- the live SDK's HTTP API (LiveApiService on Env.rdUrl; the app adds apiVer=2)
        // Room state: 0 not begun, 1 live, 2 over less than 2 hours ago, 3 over; playback from the chip files.
        s.route("GET", "/api/room/config", r -> {
            JsonObject l = room(st, r);
            JsonObject room = new JsonObject();
            room.addProperty("state", roomState(l, System.currentTimeMillis()));
            JsonObject feature = new JsonObject();
            feature.addProperty("httpDNS", 0);
            feature.addProperty("cdnPlayback", 1);
            JsonArray repos = new JsonArray();
            repos.add("/static/ppt/");
            JsonObject o = new JsonObject();
            o.add("room", room);
            o.add("feature", feature);
            o.add("pptRepos", repos);
            return o;
        });
        // The recorded room's index: its meta file under the prefixes (files: playbackFile).
        s.fileRoute("/static/playback/", "application/octet-stream",
                r -> playbackFile(st, r.path.substring(17).replaceFirst("^/+", "")));
        s.route("GET", "/api/room/playback", r -> {
            JsonObject l = room(st, r);
            if (num(l, "finish") > System.currentTimeMillis()) {
                throw new ApiError(400, "回放还没有生成");
            }
            JsonArray prefix = new JsonArray();
            prefix.add("/static/playback/");
            JsonObject o = new JsonObject();
            o.addProperty("dataSize", 0);
            o.addProperty("metaFile", roomId(l) + ".meta");
            o.addProperty("metaMd5", State.md5(playbackFile(st, roomId(l) + ".meta")));
            o.add("metaPrefix", prefix);
            return o;
        });
        // Access points of the live classroom (data.json translators), each on the port of the access point stand-in.
        s.route("GET", "/api/translator/schedule", r -> {
            JsonObject o = new JsonObject();
            o.add("list", s.translator.points());
            o.addProperty("pingMill", 200);
            return o;
        });
        // content: PortSelectUpload {scanResults: {portId: [delay ms]}}; the points pinged come back by mean
        // delay, fastest first (those with no answer, -1, left out).
        s.route("POST", "/api/translator/select", r -> {
            JsonObject scan;
            try {
                scan = JsonParser.parseString(r.required("content")).getAsJsonObject().getAsJsonObject("scanResults");
            } catch (RuntimeException e) {
                throw new ApiError(400, "content 不是测速结果");
            }
            Map<JsonElement, Double> mean = new HashMap<>();
            for (JsonElement e : s.translator.points()) {
                JsonArray delays = scan == null ? null : scan.getAsJsonArray(str(e.getAsJsonObject(), "id"));
                double sum = 0;
                int n = 0;
                for (JsonElement d : delays == null ? new JsonArray() : delays) {
                    sum += d.getAsDouble() >= 0 ? d.getAsDouble() : 0;
                    n += d.getAsDouble() >= 0 ? 1 : 0;
                }
                if (n > 0) {
                    mean.put(e, sum / n);
                }
            }
            JsonArray list = new JsonArray();
            mean.entrySet().stream().sorted(Map.Entry.comparingByValue()).forEach(en -> list.add(en.getKey()));
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("pingMill", 200);
            return o;
        });
        // Stream-quality reports of the live SDK (StreamReporter: a packed batch as the body); kept in memory.
        s.route("POST", "/report/sys", r -> {
            if (r.body.isEmpty()) {
                throw new ApiError(400, "上报内容为空");
            }
            st.reports.add(r.body);
            return new JsonPrimitive("ok");
        });
        // The live SDK's core reports (ReportUploader: type and params in the query, e.g. the access points' ping
        // samples); kept in memory.
        s.route("POST", "/api/core/report", r -> {
            st.coreReports.add(r.required("type") + " " + r.required("params"));
            return new JsonPrimitive("ok");
        });
        // ---- classroom chat (DiscussApi): the stand-in runs no chat socket server, so the app polls.
        s.route("GET", "/discuss/serverList", r -> {
            JsonObject list = new JsonObject();
            list.add("ws", new JsonArray());
            JsonObject o = new JsonObject();
            o.add("data", list);
            return o;
        });

        // Chat over HTTP: frames (Frames) of the app's packets. Login checks the room's sign from checkLiveType.
        s.route("POST", "/discuss/login", r -> {
            Frames.Frame f = Frames.read(r.raw);
            String roomId = f.str(4);
            JsonObject l = st.find("lessons", "id", roomId.matches("r\\d{1,9}") ? Long.parseLong(roomId.substring(1)) : 0);
            if (f.protocol() != 10 || l == null) {
                throw new ApiError(1000, "登录包错误或房间不存在");
            }
            if (!State.md5(f.str(2) + ":" + roomId + ":" + f.num(6)).equals(f.str(7))) {
                throw new ApiError(1000, "签名错误");
            }
            JsonObject chat = new JsonObject();
            chat.addProperty("userId", f.str(2));
            chat.addProperty("userName", f.str(3));
            chat.addProperty("role", f.num(1));
            chat.addProperty("roomId", roomId);
            List<Object> classInfo = f.all(5);
            chat.addProperty("classId", classInfo.isEmpty() ? "" : new String((byte[]) Frames.fields((byte[]) classInfo.get(0))
                    .getOrDefault(1, List.of(new byte[0])).get(0), StandardCharsets.UTF_8));
            chat.addProperty("seen", 0);
            String token = UUID.randomUUID().toString().replace("-", "");
            st.chats.put(token, chat);
            // The app's common query parameters replace the poll's token with the user's: that names the
            // user's latest chat login too.
            if (r.param("token") != null) {
                st.chats.put(r.param("token"), chat);
            }
            return bytes(Frames.frame(1, f.timeLine(), Frames.message(1, token)));
        });
        // The room's online count and messages since the last poll that the user's class may see (no class ids:
        // everyone), but the user's own (the app shows what it sends at once); a room that is over has its chat
        // closed (2001).
        s.route("GET", "/discuss/polling", r -> {
            JsonObject chat = chat(st, r.required("token"));
            String roomId = str(chat, "roomId");
            if (num(st.find("lessons", "id", Long.parseLong(roomId.substring(1))), "finish") <= System.currentTimeMillis()) {
                throw new ApiError(2001, "讨论区已关闭");
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            // The room's online count (its users in the chat), when it changed since the last poll.
            long online = st.chats.values().stream().filter(c -> roomId.equals(str(c, "roomId")))
                    .map(c -> str(c, "userId")).distinct().count();
            if (online != num(chat, "online")) {
                out.writeBytes(Frames.frame(8, 0, Frames.message(1, Frames.message(1, online))));
                chat.addProperty("online", online);
            }
            for (JsonObject m : st.roomMessages.getOrDefault(roomId, List.of())) {
                JsonArray classes = m.getAsJsonArray("classIds");
                if (num(m, "msgId") > num(chat, "seen") && (classes.size() == 0 || classes.contains(chat.get("classId")))
                        && !str(m, "userId").equals(str(chat, "userId"))) {
                    byte[] msg = Frames.message(1, num(m, "msgId"), 2, str(m, "userId"), 3, str(m, "userName"),
                            4, num(m, "role"), 5, str(m, "message"), 7, num(m, "sendTime"));
                    out.writeBytes(Frames.frame(3, (int) num(m, "timeLine"), Frames.message(1, str(chat, "classId"), 2, msg)));
                    chat.addProperty("seen", num(m, "msgId"));
                }
            }
            return bytes(out.toByteArray());
        });
        s.route("POST", "/discuss/send", r -> {
            Frames.Frame f = Frames.read(r.raw);
            JsonObject chat = chat(st, f.str(1));
            if (f.protocol() != 2 || f.str(2).isBlank()) {
                throw new ApiError(400, "消息为空");
            }
            List<JsonObject> room = st.roomMessages.computeIfAbsent(str(chat, "roomId"), k -> new ArrayList<>());
            JsonObject m = new JsonObject();
            m.addProperty("msgId", room.size() + 1);
            for (String k : new String[]{"userId", "userName", "role"}) {
                m.add(k, chat.get(k));
            }
            m.addProperty("message", f.str(2));
            m.addProperty("sendTime", f.num(3));
            m.addProperty("timeLine", f.timeLine());
            JsonArray classes = new JsonArray();
            f.all(4).forEach(c -> classes.add(new String((byte[]) c, StandardCharsets.UTF_8)));
            m.add("classIds", classes);
            room.add(m);
            return new JsonPrimitive("ok");
        });
        // The chat record of a room that is over (its files under the prefix are not served).
        s.route("GET", "/discuss/playback/index", r -> {
            JsonObject l = room(st, r);
            if (num(l, "finish") > System.currentTimeMillis()) {
                throw new ApiError(400, "回放还没有生成");
            }
            JsonArray prefix = new JsonArray();
            prefix.add("/static/discuss/");
            JsonObject o = new JsonObject();
            o.addProperty("dataSize", 0);
            o.addProperty("metaFile", roomId(l) + ".discuss");
            o.addProperty("metaMd5", State.md5(roomId(l) + ".discuss"));
            o.add("metaPrefix", prefix);
            return o;
        });

        // ---- wormhole
        s.route("GET", "/api/wormhole/r/index", r -> {
            JsonObject u = r.param("token") == null || r.param("token").isEmpty() ? null : st.requireUser(r);
            JsonObject hole = st.data.getAsJsonObject("hole");
            JsonObject o = new JsonObject();
            o.add("adList", hole.get("ads"));
            JsonArray mine = new JsonArray();
            List<Long> days = new ArrayList<>();
            if (u != null) {
                u.getAsJsonArray("checkinDays").forEach(d -> days.add(d.getAsLong()));
                for (JsonElement e : u.getAsJsonArray("challenges")) {
                    JsonObject c = e.getAsJsonObject();
                    long joined = num(c, "joined");
                    JsonObject a = null;
                    for (JsonElement ae : hole.getAsJsonArray("activities")) {
                        a = num(ae.getAsJsonObject(), "activityId") == num(c, "activityId") ? ae.getAsJsonObject() : a;
                    }
                    JsonObject m = a.deepCopy();
                    m.addProperty("ctime", joined);
                    long day = LocalDate.now().toEpochDay() - java.time.Instant.ofEpochMilli(joined).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
                    m.addProperty("dayCountContent", "已坚持" + (day + 1) + "天");
                    m.addProperty("isFinish", days.contains(0L));
                    mine.add(m);
                }
            }
            o.add("myChallenge", mine);
            o.add("dailyInfo", dailyInfo(hole, days));
            return o;
        });
        // Flag check-in of today; a reward day of the 7-day round (hole.rewardDays) gives one lottery chance (its id, taskIds).
        s.route("POST", "/api/wormhole/w/checkin", r -> {
            JsonObject u = st.requireUser(r);
            JsonArray days = u.getAsJsonArray("checkinDays");
            if (days.contains(new JsonPrimitive(0L))) {
                throw new ApiError(400, "今天已经打过卡了");
            }
            days.add(0L);
            int streak = 0;
            while (days.contains(new JsonPrimitive((long) -streak))) {
                streak++;
            }
            int dayOfRound = (streak - 1) % 7 + 1;
            JsonObject o = new JsonObject();
            JsonArray tasks = new JsonArray();
            o.addProperty("id", dayOfRound);
            o.addProperty("titleStr", "连续打卡" + streak + "天");
            if (st.data.getAsJsonObject("hole").getAsJsonArray("rewardDays").contains(new JsonPrimitive(dayOfRound))) {
                o.addProperty("rewardName", "第" + dayOfRound + "天打卡奖励");
                o.addProperty("id", HoleRoutes.addChance(u, dayOfRound, str(o, "rewardName"), str(o, "titleStr")));
                tasks.add(o.get("id"));
            }
            o.add("taskIds", tasks);
            return o;
        });
        // A challenge's diary tags (hole.activities[].tags) but those of filterIds (the app shows the selected one
        // itself); a diary written for the challenge is kept on the user, the answer counts the user's diaries of it.
        s.route("GET", "/api/challenge/r/getTagList", r -> {
            List<JsonElement> tags = new ArrayList<>();
            List<String> filtered = List.of(r.param("filterIds") == null ? new String[0] : r.param("filterIds").split(","));
            for (JsonElement e : activity(st, r.intParam("activityId", 0)).getAsJsonArray("tags")) {
                if (!filtered.contains(str(e.getAsJsonObject(), "id"))) {
                    tags.add(e);
                }
            }
            return State.page(tags, 1, Math.max(1, tags.size()));
        });
        s.route("POST", "/api/challenge/w/content/log", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            activity(st, Integer.parseInt(str(body, "activityId")));
            if (str(body, "content") == null || str(body, "content").isBlank()) {
                throw new ApiError(400, "缺少参数 content");
            }
            if (!u.has("diaries")) {
                u.add("diaries", new JsonArray());
            }
            u.getAsJsonArray("diaries").add(body);
            long count = 0;
            for (JsonElement e : u.getAsJsonArray("diaries")) {
                count += str(e.getAsJsonObject(), "activityId").equals(str(body, "activityId")) ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("logTotalCount", String.valueOf(count));
            return o;
        });
        // The user's study-target check-in record (hangs on the wormhole index; the flag card shows with it);
        // without a token no user and no check-ins.
        s.route("GET", "/api/studyTarget/checkIn/r/get", r -> {
            JsonObject u = r.param("token") == null || r.param("token").isEmpty() ? null : st.requireUser(r);
            JsonObject o = new JsonObject();
            if (u != null) {
                o.addProperty("uid", num(u, "uid"));
            }
            o.addProperty("checkInCount", u == null ? 0 : u.getAsJsonArray("checkinDays").size());
            return o;
        });
        // A challenge the user joined: its check-in days (users[].challenges[].days, days from today), by month and as logs.
        s.route("GET", "/api/challenge/r/myInfo", r -> {
            JsonObject c = challenge(st, r);
            long joined = java.time.Instant.ofEpochMilli(num(c, "joined")).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
            JsonObject value = new JsonObject();
            value.addProperty("num", String.valueOf(c.getAsJsonArray("days").size()));
            value.addProperty("unit", "天");
            JsonArray values = new JsonArray();
            values.add(value);
            JsonObject info = new JsonObject();
            info.addProperty("title", "累计打卡");
            info.add("valueArray", values);
            JsonArray infos = new JsonArray();
            infos.add(info);
            JsonObject o = new JsonObject();
            o.addProperty("challengeDays", LocalDate.now().toEpochDay() - joined + 1);
            o.add("info", infos);
            return o;
        });
        s.route("GET", "/api/challenge/r/checkIn/month", r -> {
            String month = r.param("month");
            JsonArray days = new JsonArray();
            for (JsonElement d : challenge(st, r).getAsJsonArray("days")) {
                LocalDate date = LocalDate.now().plusDays(d.getAsLong());
                if (String.format("%d%02d", date.getYear(), date.getMonthValue()).equals(month)) {
                    days.add(date.getDayOfMonth());
                }
            }
            JsonObject o = new JsonObject();
            o.add("checkInDay", days);
            return o;
        });
        s.route("GET", "/api/challenge/r/myLog/list", r -> {
            JsonObject c = challenge(st, r);
            List<Long> days = new ArrayList<>();
            c.getAsJsonArray("days").forEach(d -> days.add(d.getAsLong()));
            days.sort(Comparator.reverseOrder());
            List<JsonElement> logs = new ArrayList<>();
            for (int i = 0; i < days.size(); i++) {
                JsonObject l = new JsonObject();
                long day = LocalDate.now().plusDays(days.get(i)).toEpochDay();
                l.addProperty("studyId", day);
                boolean voted = c.has("votes") && c.getAsJsonArray("votes").contains(new JsonPrimitive(day));
                l.addProperty("voteCount", voted ? 1 : 0);
                l.addProperty("selfVote", voted);
                l.addProperty("time", LocalDate.now().plusDays(days.get(i)).atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                l.addProperty("studyRecord", "打卡");
                l.addProperty("checkinCountContent", "第" + (days.size() - i) + "次");
                l.addProperty("colorValue", "#FF4C4C");
                logs.add(l);
            }
            return State.page(logs, r.intParam("pageNum", 1), r.intParam("pageSize", 12));
        });
        s.route("GET", "/api/wormhole/r/list", r -> {
            JsonObject hole = st.data.getAsJsonObject("hole");
            java.util.TreeMap<Long, JsonArray> byDay = new java.util.TreeMap<>(Comparator.reverseOrder());
            for (JsonElement e : hole.getAsJsonArray("cards")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                long day = c.remove("day").getAsLong();
                if (day <= 0) {
                    LocalDate date = LocalDate.now().plusDays(day);
                    c.addProperty("recommendTime", date.atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                    byDay.computeIfAbsent(day, k -> new JsonArray()).add(c);
                }
            }
            List<JsonElement> groups = new ArrayList<>();
            byDay.forEach((day, cards) -> {
                JsonObject g = new JsonObject();
                LocalDate date = LocalDate.now().plusDays(day);
                g.addProperty("date", day == 0 ? "今天" : date.getMonthValue() + "月" + date.getDayOfMonth() + "日");
                g.add("list", cards);
                groups.add(g);
            });
            return State.page(groups, r.intParam("pageNum", 1), r.intParam("pageSize", 3));
        });

        // ---- notices (message centre): type 5 system, 6 praise, 7 reply; a listed page is read
        s.route("GET", "/api/remind/r/list", r -> {
            String type = r.param("msgType");
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : notices(st.requireUser(r))) {
                if (type == null || type.isEmpty() || type.equals(str(e.getAsJsonObject(), "type"))) {
                    found.add(e);
                }
            }
            found.sort(Comparator.comparingLong((JsonElement e) -> num(e.getAsJsonObject(), "time")).reversed());
            JsonObject page = State.page(found, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
            JsonArray shown = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("list")) {
                e.getAsJsonObject().addProperty("read", true);
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("read");
                shown.add(c);
            }
            page.add("list", shown);
            return page;
        });
        // Unread notices by kind; wormCount: the unread praises and replies (they come from the wormhole).
        s.route("GET", "/api/remind/r/unreadCount", r -> {
            long[] counts = new long[3];
            for (JsonElement e : notices(st.requireUser(r))) {
                long type = num(e.getAsJsonObject(), "type");
                if (!e.getAsJsonObject().get("read").getAsBoolean() && type >= 5 && type <= 7) {
                    counts[(int) type - 5]++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("systemCount", counts[0]);
            o.addProperty("praiseCount", counts[1]);
            o.addProperty("replyCount", counts[2]);
            o.addProperty("wormCount", counts[1] + counts[2]);
            return o;
        });

        // ---- medals: every medal of the catalogue with the user's count of it; total = the kinds the user holds
        s.route("GET", "/api/medal/r/list", r -> {
            JsonObject u = st.requireUser(r);
            JsonArray list = new JsonArray();
            int total = 0;
            for (JsonElement e : st.list("medals")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                long count = 0;
                for (JsonElement h : u.has("medals") ? u.getAsJsonArray("medals") : new JsonArray()) {
                    count = num(h.getAsJsonObject(), "id") == num(m, "id") ? num(h.getAsJsonObject(), "count") : count;
                }
                m.addProperty("count", count);
                total += count > 0 ? 1 : 0;
                list.add(m);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("total", total);
            return o;
        });

        // ---- income: the user's share rewards; a reward not yet in effect (valid 0) can't be withdrawn
        s.route("GET", "/api/muser/income/r/get", r -> {
            JsonObject u = st.requireUser(r);
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal pending = BigDecimal.ZERO;
            for (JsonElement e : u.has("incomes") ? u.getAsJsonArray("incomes") : new JsonArray()) {
                BigDecimal amount = new BigDecimal(str(e.getAsJsonObject(), "income"));
                total = total.add(amount);
                pending = num(e.getAsJsonObject(), "valid") == 0 ? pending.add(amount) : pending;
            }
            BigDecimal withdrawn = HoleRoutes.withdrawn(u);
            JsonObject o = new JsonObject();
            o.addProperty("uid", num(u, "uid"));
            o.addProperty("totalIncome", total.setScale(2).toPlainString());
            o.addProperty("unEffectIncome", pending.setScale(2).toPlainString());
            o.addProperty("withdrawIncome", total.subtract(pending).subtract(withdrawn).setScale(2).toPlainString());
            return o;
        });
        s.route("GET", "/api/muser/income/r/records", r -> {
            JsonObject u = st.requireUser(r);
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : u.has("incomes") ? u.getAsJsonArray("incomes") : new JsonArray()) {
                found.add(0, e);
            }
            return State.page(found, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
        });

        // ---- after-class practice of a lesson of a held course: the questions with the user's answers so far (the
        // practice screen asks the word-practice list for every practice it opens from a lesson or a link); without
        // a lesson, today's words of the course's word training (PracticeRoutes)
        s.route("GET", "/teaching-practice/app/special/word/practice/list", r -> {
            if (r.param("lessonId") == null || r.param("lessonId").isEmpty()) {
                return PracticeRoutes.wordList(st, r);
            }
            JsonObject o = new JsonObject();
            o.addProperty("applyTime", String.valueOf(System.currentTimeMillis()));
            o.add("questions", PracticeRoutes.questions(st, r));
            return o;
        });
        s.route("POST", "/teaching-practice/app/practice/answer", r -> PracticeRoutes.answer(st, r));

        // ---- the file store's (OSS) upload key for the user, in the shape the OSS SDK's credential provider reads
        // (the route's data is sent without the envelope)
        s.route("GET", "/teaching-practice/upload/getToken", r -> {
            JsonObject o = new JsonObject();
            try {
                o.addProperty("AccessKeyId", "STS." + num(st.requireUser(r), "uid"));
                o.addProperty("StatusCode", 200);
                o.addProperty("AccessKeySecret", UUID.randomUUID().toString());
                o.addProperty("SecurityToken", UUID.randomUUID().toString());
                o.addProperty("Expiration", Instant.now().plusSeconds(3600).truncatedTo(ChronoUnit.SECONDS).toString());
            } catch (ApiError e) {
                o.addProperty("StatusCode", 403);
                o.addProperty("ErrorCode", String.valueOf(e.code));
                o.addProperty("ErrorMessage", e.getMessage());
            }
            return o;
        });

        // ---- account
        s.route("GET", "/api/account/getVerifyCode", r -> {
            String phone = r.param("phone") != null ? r.param("phone")
                    : r.param("loginName") != null ? r.param("loginName") : r.required("mobile");
            State.checkPhone(phone);
            st.sendCode(phone);
            JsonObject o = new JsonObject();
            o.addProperty("message", "验证码已发送");
            return o;
        });
        s.route("POST", "/api/account/login", r -> {
            String phone = r.required("loginName");
            State.checkPhone(phone);
            JsonObject u = st.user(phone);
            if ("1".equals(r.param("type"))) {
                st.useCode(phone, r.required("verifyCode"));
                if (u == null) {
                    u = st.addUser(phone, null, r.param("loginFrom"), 1);
                }
            } else {
                if (u == null) {
                    throw new ApiError(30006, "该手机号未注册");
                }
                if (!State.md5(r.required("passwordMd5")).equals(str(u, "passwordMd5"))) {
                    throw new ApiError(30001, "账号或密码错误");
                }
            }
            return st.login(u, r);
        });
        s.route("POST", "/api/account/register", r -> {
            String phone = r.required("loginName");
            State.checkPhone(phone);
            String pw = State.md5(r.required("passwordMd5"));
            if (!pw.equals(State.md5(r.required("repeatPasswordMd5")))) {
                throw new ApiError(30003, "两次输入的密码不一致");
            }
            if (st.user(phone) != null) {
                throw new ApiError(30002, "该手机号已注册");
            }
            st.useCode(phone, r.required("verificationCode"));
            return st.login(st.addUser(phone, pw, r.param("regFrom"), 0), r);
        });
        s.route("POST", "/api/account/resetPassword", r -> {
            String phone = r.required("phone");
            String pw = State.md5(r.required("password"));
            if (!pw.equals(State.md5(r.required("repeatPassword")))) {
                throw new ApiError(30003, "两次输入的密码不一致");
            }
            JsonObject u = st.user(phone);
            if (u == null) {
                throw new ApiError(30006, "该手机号未注册");
            }
            st.useCode(phone, r.required("code"));
            u.addProperty("passwordMd5", pw);
            return st.login(u, r);
        });

        // ---- user info
        for (String path : new String[]{"/api/user/info/get", "/api/user/get", "/api/user/getAllInfo"}) {
            s.route("GET", path, r -> st.userJson(st.requireUser(r)));
        }
        s.route("GET", "/api/user/r/new/getExtend", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject assemble = new JsonObject();
            assemble.addProperty("endTime", num(u, "assembleEnd"));
            JsonObject o = new JsonObject();
            o.add("assemble", assemble);
            return o;
        });
        s.route("GET", "/api/user/headImageList", r -> {
            JsonObject o = new JsonObject();
            o.add("avatarUrl", st.requireUser(r).get("avatarUrl"));
            o.add("list", st.list("headImages"));
            return o;
        });
        s.route("POST", "/api/user/info/addNew", r -> {
            Map<String, String> m = new HashMap<>();
            for (String k : new String[]{"nickName", "avatarUrl", "grade", "gradeId", "objectives", "objectiveId",
                    "collegeName", "collegeCode", "majorName", "majorCode"}) {
                if (r.param(k) != null) {
                    m.put(k, r.param(k));
                }
            }
            update(st, st.requireUser(r), m);
            return new JsonPrimitive("ok");
        });
        s.route("POST", "/api/user/info/add", r -> {
            JsonObject u = st.requireUser(r);
            Map<String, String> m = new HashMap<>();
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.body).getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        m.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } catch (RuntimeException e) {
                throw new ApiError(400, "请求体不是JSON对象");
            }
            update(st, u, m);
            return new JsonPrimitive("ok");
        });
        SaleRoutes.register(s);
        HoleRoutes.register(s);
        CourseHomeRoutes.register(s);
        AccountRoutes.register(s);
        BankRoutes.register(s);
        PracticeRoutes.register(s);
        DownloadRoutes.register(s);
        MaterialRoutes.register(s);
    }

    private static JsonObject tab(State st, Req r) {
        JsonObject tab = st.find("tabs", "wsType", r.intParam("wsType", -1));
        if (tab == null) {
            throw new ApiError(400, "没有这个分类");
        }
        return tab;
    }

    /** "[1, 3]", "1,3", "3" or tab titles ("考研,雅思") -> wsType ids. */
    private static List<Long> ids(State st, String v) {
        List<Long> out = new ArrayList<>();
        for (String p : v.replaceAll("[\\[\\]\"]", " ").trim().split("[,\\s]+")) {
            if (p.matches("-?\\d+")) {
                out.add(Long.parseLong(p));
            } else if (!p.isEmpty()) {
                JsonObject tab = null;
                for (JsonElement e : st.list("tabs")) {
                    tab = p.equals(str(e.getAsJsonObject(), "title")) ? e.getAsJsonObject() : tab;
                }
                if (tab == null) {
                    throw new ApiError(400, "未知的考试目标: " + p);
                }
                out.add(num(tab, "wsType"));
            }
        }
        return out;
    }

    static JsonArray addresses(JsonObject u) {
        if (!u.has("addresses")) {
            u.add("addresses", new JsonArray());
        }
        return u.getAsJsonArray("addresses");
    }

    /** A course as the app's Course bean reads it. */
    static JsonObject course(State st, JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("community");
        JsonArray teachers = new JsonArray();
        for (JsonElement id : o.remove("teacherIds").getAsJsonArray()) {
            teachers.add(st.find("teachers", "id", id.getAsLong()));
        }
        o.add("teachers", teachers);
        long id = num(c, "courseId");
        int lessons = 0;
        for (JsonElement e : st.list("lessons")) {
            lessons += num(e.getAsJsonObject(), "courseId") == id ? 1 : 0;
        }
        int used = 0;
        for (JsonObject u : st.users) {
            for (JsonElement e : u.getAsJsonArray("courses")) {
                used += num(e.getAsJsonObject(), "courseId") == id ? 1 : 0;
            }
        }
        o.addProperty("lessonCount", lessons);
        o.addProperty("usedQuota", used);
        return o;
    }

    /** One of the user's courses as the my-course cards read it (Course). */
    private static JsonObject myCourse(State st, JsonObject u, JsonObject mine) {
        JsonObject o = course(st, st.find("courses", "courseId", num(mine, "courseId")));
        JsonObject tab = st.find("tabs", "wsType", num(o, "wsType"));
        o.addProperty("wsTypeText", tab == null ? null : str(tab, "title"));
        o.addProperty("expirationDate", num(mine, "expire"));
        LocalDate until = java.time.Instant.ofEpochMilli(num(mine, "expire")).atZone(ZoneId.systemDefault()).toLocalDate();
        o.addProperty("courseText", "有效期至 <font color='#FF4C4C'>" + until + "</font>");
        // The stand-in keeps no learning record.
        o.addProperty("learnedCount", 0);
        o.addProperty("orderNo", "KC" + num(u, "uid") + "-" + num(mine, "courseId"));
        o.addProperty("orderId", String.valueOf(num(u, "uid") * 1000 + num(mine, "courseId")));
        JsonObject c = st.find("courses", "courseId", num(mine, "courseId"));
        o.add("communityInfo", c.has("community") ? c.get("community") : JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject activity(State st, long activityId) {
        for (JsonElement e : st.data.getAsJsonObject("hole").getAsJsonArray("activities")) {
            if (num(e.getAsJsonObject(), "activityId") == activityId) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "没有这个挑战");
    }

    /** The course of the courseId parameter when the user holds it and it is still valid. */
    static JsonObject ownedCourse(State st, Req r) {
        JsonObject u = st.requireUser(r);
        long id = r.intParam("courseId", 0);
        if (st.owned(u, id) == null) {
            throw new ApiError(400, "没有购买这门课程或已过期");
        }
        return st.find("courses", "courseId", id);
    }

    /** A lesson as PurchasedEntity / DayLessonEntity; playStatus 5 finished, 4 live now, 3 today, 2 later. */
    static JsonObject purchasedLesson(State st, JsonObject l) {
        JsonObject c = st.find("courses", "courseId", num(l, "courseId"));
        long now = System.currentTimeMillis();
        long begin = num(l, "begin");
        long finish = num(l, "finish");
        LocalDate day = java.time.Instant.ofEpochMilli(begin).atZone(ZoneId.systemDefault()).toLocalDate();
        JsonObject o = new JsonObject();
        o.addProperty("lessonId", String.valueOf(num(l, "id")));
        o.addProperty("courseId", String.valueOf(num(l, "courseId")));
        o.addProperty("courseTitle", str(c, "title"));
        o.addProperty("title", str(l, "title"));
        o.addProperty("teacherName", str(st.find("teachers", "id", c.getAsJsonArray("teacherIds").get(0).getAsLong()), "name"));
        o.addProperty("liveType", liveType(l));
        o.addProperty("lessonType", num(l, "lessonType"));
        o.addProperty("begin", begin);
        o.addProperty("finish", finish);
        o.addProperty("playTime", begin);
        o.addProperty("playStatus", finish <= now ? 5 : begin <= now ? 4 : day.equals(LocalDate.now()) ? 3 : 2);
        // The stand-in keeps no learning record.
        o.addProperty("learnedStatus", 0);
        o.addProperty("recorded", liveType(l) == 4 ? 1 : 0);
        return o;
    }

    /** Today's lessons of the user's valid courses, grouped by start time (DayLesson). */
    private static JsonArray dailyLessons(State st, JsonObject u) {
        Map<Long, JsonArray> byBegin = new java.util.TreeMap<>();
        for (JsonElement e : st.list("lessons")) {
            JsonObject l = e.getAsJsonObject();
            LocalDate day = java.time.Instant.ofEpochMilli(num(l, "begin")).atZone(ZoneId.systemDefault()).toLocalDate();
            if (st.owned(u, num(l, "courseId")) != null && day.equals(LocalDate.now())) {
                byBegin.computeIfAbsent(num(l, "begin"), k -> new JsonArray()).add(purchasedLesson(st, l));
            }
        }
        JsonArray a = new JsonArray();
        byBegin.forEach((begin, lessons) -> {
            JsonObject o = new JsonObject();
            o.addProperty("begin", begin);
            o.add("lessonList", lessons);
            a.add(o);
        });
        return a;
    }

    /** Lessons of the user's valid courses from today on, as LessonCalendarEntity. */
    private static JsonArray calendar(State st, JsonObject u) {
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("lessons")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject c = st.find("courses", "courseId", num(l, "courseId"));
            if (st.owned(u, num(l, "courseId")) == null || num(l, "finish") < today) {
                continue;
            }
            String action = "{\"action\":\"lessonCalendar\",\"response\":\"\",\"extra\":{}}";
            JsonObject o = new JsonObject();
            o.addProperty("lessonId", num(l, "id"));
            o.addProperty("title", str(c, "title") + " " + str(l, "title"));
            o.addProperty("begin", num(l, "begin"));
            o.addProperty("finish", num(l, "finish"));
            o.addProperty("earlyNotice", num(l, "earlyNotice"));
            List<String> names = new ArrayList<>();
            for (JsonElement t : c.getAsJsonArray("teacherIds")) {
                names.add(str(st.find("teachers", "id", t.getAsLong()), "name"));
            }
            o.addProperty("remark", "主讲: " + String.join("、", names));
            o.addProperty("url", "galtabex://galtabex?action=" + URLEncoder.encode(action, StandardCharsets.UTF_8));
            out.add(o);
        }
        out.sort(Comparator.comparingLong(o -> num(o, "begin")));
        JsonArray a = new JsonArray();
        out.forEach(a::add);
        return a;
    }

    /** The user's entry of the challenge activityId names; one not joined 400. */
    private static JsonObject challenge(State st, Req r) {
        for (JsonElement e : st.requireUser(r).getAsJsonArray("challenges")) {
            if (String.valueOf(num(e.getAsJsonObject(), "activityId")).equals(r.param("activityId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "没有参加这个挑战");
    }

    /** The flag check-in card: a 7-day round of the current streak; days are from today (0 today). */
    private static JsonObject dailyInfo(JsonObject hole, List<Long> days) {
        boolean today = days.contains(0L);
        int streak = 0;
        for (long d = today ? 0 : -1; days.contains(d); d--) {
            streak++;
        }
        int done = streak == 0 ? 0 : (streak - 1) % 7 + 1;
        JsonArray list = new JsonArray();
        for (int i = 1; i <= 7; i++) {
            JsonObject d = new JsonObject();
            boolean reward = hole.getAsJsonArray("rewardDays").contains(new JsonPrimitive(i));
            d.addProperty("daysNum", i);
            d.addProperty("hasCheckin", i <= done ? 1 : 0);
            d.addProperty("hasReward", reward);
            d.addProperty("received", reward && i <= done);
            list.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("broadcastList", hole.get("broadcasts"));
        o.addProperty("consecutiveDays", streak);
        o.addProperty("cumulativeDays", days.size());
        o.add("dailyList", list);
        o.add("sharePicUrl", hole.get("sharePicUrl"));
        o.addProperty("todayCheckin", today);
        o.addProperty("unclaimedReward", false);
        return o;
    }

    /** Applies a profile change; grades and objectives must be known ones, else nothing changes. */
    private static void update(State st, JsonObject u, Map<String, String> m) {
        String grade = m.getOrDefault("grade", m.get("gradeId"));
        if (grade != null && (!grade.trim().matches("\\d{1,9}") || st.find("grades", "id", Long.parseLong(grade.trim())) == null)) {
            throw new ApiError(400, "年级不存在");
        }
        String objectives = m.getOrDefault("objectives", m.get("objectiveId"));
        JsonArray ws = new JsonArray();
        for (long id : objectives == null ? List.<Long>of() : ids(st, objectives)) {
            if (st.find("tabs", "wsType", id) == null || id == 0) {
                throw new ApiError(400, "考试目标不存在");
            }
            ws.add(id);
        }
        for (String k : new String[]{"nickName", "avatarUrl", "collegeName", "collegeCode", "majorName", "majorCode"}) {
            if (m.containsKey(k)) {
                u.addProperty(k, m.get(k));
            }
        }
        if (grade != null) {
            u.addProperty("gradeId", Long.parseLong(grade.trim()));
        }
        if (objectives != null) {
            u.add("objectiveId", ws);
        }
    }

    /** A lesson of a course the user holds (still valid); else 400. */
    static JsonObject heldLesson(State st, JsonObject u, long lessonId) {
        JsonObject l = st.find("lessons", "id", lessonId);
        if (l == null || st.owned(u, num(l, "courseId")) == null) {
            throw new ApiError(400, "没有这节课或课程已过期");
        }
        return l;
    }

    /** The course's lessons that have a "group" in data.json, by group, in the data's order. */
    static Map<String, List<JsonObject>> lessonGroups(State st, long courseId) {
        Map<String, List<JsonObject>> groups = new java.util.LinkedHashMap<>();
        for (JsonElement e : st.list("lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (num(l, "courseId") == courseId && l.has("group")) {
                groups.computeIfAbsent(str(l, "group"), g -> new ArrayList<>()).add(l);
            }
        }
        return groups;
    }

    /** liveType of the lesson: 1 live classroom (default), 4 recorded classroom, 0 the plain video player. */
    private static long liveType(JsonObject l) {
        return l.has("liveType") ? num(l, "liveType") : 1;
    }

    private static String roomId(JsonObject l) {
        return "r" + num(l, "id");
    }

    /** A finished room's recording file under /static/playback/ ("r<id>.meta", "r<id>-<n>.chip"), else null. */
    static byte[] playbackFile(State st, String name) {
        Matcher m = Pattern.compile("r(\\d{1,9})(?:\\.meta|-(\\d{1,6})\\.chip)").matcher(name);
        JsonObject l = m.matches() ? st.find("lessons", "id", Long.parseLong(m.group(1))) : null;
        if (l == null || num(l, "finish") > System.currentTimeMillis()) {
            return null;
        }
        int duration = (int) (num(l, "finish") - num(l, "begin"));
        if (m.group(2) == null) {
            return Playback.meta(roomId(l), duration);
        }
        int i = Integer.parseInt(m.group(2));
        return i * Playback.SLICE_MS < duration ? Playback.slice(i, duration) : null;
    }

    /** The lesson of the request's roomId ("r" + lesson id); else 400. */
    private static JsonObject room(State st, Req r) {
        String id = r.required("roomId");
        JsonObject l = id.matches("r\\d{1,9}") ? st.find("lessons", "id", Long.parseLong(id.substring(1))) : null;
        if (l == null) {
            throw new ApiError(400, "房间不存在");
        }
        return l;
    }

    private static int roomState(JsonObject l, long now) {
        return now < num(l, "begin") ? 0 : now < num(l, "finish") ? 1 : now < num(l, "finish") + 2 * 3_600_000L ? 2 : 3;
    }

    /** The chat session of a token; an unknown one 1001 (the app logs in again). */
    private static JsonObject chat(State st, String token) {
        JsonObject chat = st.chats.get(token);
        if (chat == null) {
            throw new ApiError(1001, "讨论区未登录");
        }
        return chat;
    }

    /** {data: frame bytes} as the chat's replies carry them. */
    private static JsonObject bytes(byte[] frames) {
        JsonArray a = new JsonArray();
        for (byte b : frames) {
            a.add(b);
        }
        JsonObject o = new JsonObject();
        o.add("data", a);
        return o;
    }

    /** The user's notices (none for a user without any). */
    private static JsonArray notices(JsonObject u) {
        return u.has("notices") ? u.getAsJsonArray("notices") : new JsonArray();
    }
}
