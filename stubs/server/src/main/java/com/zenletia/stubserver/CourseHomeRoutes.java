/*
 * Stands in for the app's backend: the endpoints of a purchased course's home beyond its timetables (Routes): the
 * month calendar of the user's lessons, the personal-service stages, the after-class tasks of the day (daily work,
 * recommendations, activities, the punch that shares the day), the survey (NPS) offered on leaving a lesson and the
 * comments on a lesson. Answers are computed from data.json and what earlier calls kept on the user.
 */
package com.zenletia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.zenletia.stubserver.StubServer.ApiError;
import com.zenletia.stubserver.StubServer.Req;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.zenletia.stubserver.State.num;
import static com.zenletia.stubserver.State.str;

final class CourseHomeRoutes {

    private CourseHomeRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state;

        // The lessons of the user's valid courses that begin in [startTime, endTime) (ms), by day, then by start time
        // (MonthLessonEntity {day, dailyLessonList: [{begin, lessonList}]}).
        s.route("GET", "/teaching-course/app/calendar/dailylesson", r -> {
            JsonObject u = st.requireUser(r);
            long start = millis(r, "startTime");
            long end = millis(r, "endTime");
            Map<Long, Map<Long, JsonArray>> days = new TreeMap<>();
            for (JsonElement e : st.list("lessons")) {
                JsonObject l = e.getAsJsonObject();
                long begin = num(l, "begin");
                if (begin >= start && begin < end && st.owned(u, num(l, "courseId")) != null) {
                    long day = day(begin).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    days.computeIfAbsent(day, k -> new TreeMap<>()).computeIfAbsent(begin, k -> new JsonArray())
                            .add(Routes.purchasedLesson(st, l));
                }
            }
            JsonArray a = new JsonArray();
            days.forEach((day, byBegin) -> {
                JsonArray list = new JsonArray();
                byBegin.forEach((begin, lessons) -> {
                    JsonObject d = new JsonObject();
                    d.addProperty("begin", begin);
                    d.add("lessonList", lessons);
                    list.add(d);
                });
                JsonObject o = new JsonObject();
                o.addProperty("day", day);
                o.add("dailyLessonList", list);
                a.add(o);
            });
            return a;
        });

        // Personal service (PersonalServiceDataList): the course's lessons that have an "assistStage", by stage in the
        // data's order; none for a course without a personal trainer (needPersonTrainer 1).
        s.route("GET", "/teaching-course/app/mycourse/assistservice/info", r -> {
            JsonObject c = Routes.ownedCourse(st, r);
            Map<String, JsonArray> stages = new LinkedHashMap<>();
            for (JsonElement e : st.list("lessons")) {
                JsonObject l = e.getAsJsonObject();
                if (num(c, "needPersonTrainer") == 1 && num(l, "courseId") == num(c, "courseId") && l.has("assistStage")) {
                    stages.computeIfAbsent(str(l, "assistStage"), k -> new JsonArray()).add(Routes.purchasedLesson(st, l));
                }
            }
            JsonArray list = new JsonArray();
            stages.forEach((title, lessons) -> {
                JsonObject g = new JsonObject();
                g.addProperty("title", title);
                g.addProperty("isFold", true);
                g.add("childList", lessons);
                list.add(g);
            });
            JsonObject o = new JsonObject();
            o.add("stagePackage", list);
            return o;
        });

        // ---- after-class tasks of a course that needs them (needTask 1)
        s.route("GET", "/teaching-course/app/course/task/daily/work",
                r -> dailyWork(st, st.requireUser(r), taskCourse(st, Routes.ownedCourse(st, r))));
        // Recommended (RecommendDailyTask): the course's next lesson after today, to get ready for.
        s.route("GET", "/teaching-course/app/course/task/daily/recommendations", r -> {
            JsonObject c = taskCourse(st, Routes.ownedCourse(st, r));
            JsonObject next = null;
            for (JsonObject l : lessons(st, c)) {
                if (day(num(l, "begin")).isAfter(LocalDate.now()) && (next == null || num(l, "begin") < num(next, "begin"))) {
                    next = l;
                }
            }
            JsonArray subsidiary = new JsonArray();
            if (next != null) {
                JsonObject o = Routes.purchasedLesson(st, next);
                o.addProperty("status", 0);
                subsidiary.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("subsidiaryLessons", subsidiary);
            return o;
        });
        // The course's task activities (CourseDailyTaskActivity): data.json courses[].taskActivities.
        s.route("GET", "/teaching-course/app/course/activity/list", r -> {
            JsonObject c = taskCourse(st, Routes.ownedCourse(st, r));
            return c.has("taskActivities") ? c.get("taskActivities") : new JsonArray();
        });
        // JSON {courseId, taskDate}: punches today once its tasks are done (again: the same result); the share page's
        // figures (AfterClassShareResult): days punched, lessons given, questions answered in the course.
        s.route("POST", "/teaching-course/app/course/task/punch", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject body;
            long courseId;
            try {
                body = JsonParser.parseString(r.body).getAsJsonObject();
                courseId = body.get("courseId").getAsLong();
            } catch (RuntimeException e) {
                throw new ApiError(400, "请求体应为 {courseId, taskDate}");
            }
            JsonObject mine = st.owned(u, courseId);
            if (mine == null) {
                throw new ApiError(400, "没有购买这门课程或已过期");
            }
            JsonObject c = taskCourse(st, st.find("courses", "courseId", courseId));
            String today = LocalDate.now().toString();
            if (!today.equals(str(body, "taskDate"))) {
                throw new ApiError(400, "只能为今天打卡");
            }
            int answered = 0;
            for (JsonObject p : practices(st, c)) {
                for (JsonElement q : exe(st, u, p).getAsJsonArray("subExe")) {
                    answered += num(q.getAsJsonObject(), "status") == 2 ? 1 : 0;
                }
            }
            int given = 0;
            for (JsonObject l : lessons(st, c)) {
                given += num(l, "finish") <= System.currentTimeMillis() ? 1 : 0;
            }
            JsonArray punches = punches(mine);
            if (!punches.contains(new JsonPrimitive(today))) {
                if (num(dailyWork(st, u, c), "status") != 1) {
                    throw new ApiError(400, "今天的任务还没有完成");
                }
                punches.add(today);
            }
            JsonObject share = st.data.getAsJsonObject("taskShare");
            JsonArray copies = share.getAsJsonArray("copies");
            JsonObject copy = copies.get((punches.size() - 1) % copies.size()).getAsJsonObject();
            String link = "{\"action\":\"courseDetail\",\"response\":\"\",\"extra\":{\"courseId\":" + courseId + "}}";
            JsonObject o = new JsonObject();
            o.addProperty("punchNumber", punches.size());
            o.addProperty("lessonDoneNumber", given);
            o.addProperty("practiceDoneNumber", answered);
            o.addProperty("inspirationCopy", str(copy, "text"));
            o.addProperty("inspirationCopySource", str(copy, "source"));
            o.addProperty("promotionCopy", "扫码和我一起学《" + str(c, "title") + "》");
            o.addProperty("promotionUrl", "galtabex://galtabex?action=" + URLEncoder.encode(link, StandardCharsets.UTF_8));
            o.addProperty("backgroundPic", str(share, "backgroundPic"));
            return o;
        });

        // ---- the survey offered on leaving a lesson that is over (NpsResponse); none once the user opened it
        // (answer status 1); status 2 = left without it, offered again (index: the times offered).
        s.route("GET", "/teaching-live/app/lesson/nps", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject l = Routes.heldLesson(st, u, r.intParam("lessonId", 0));
            if (num(l, "finish") > System.currentTimeMillis()) {
                throw new ApiError(400, "课程还没有结束");
            }
            JsonObject nps = nps(u, l);
            JsonObject o = new JsonObject();
            if (num(nps, "status") != 1) {
                nps.addProperty("shown", num(nps, "shown") + 1);
                o.addProperty("entranceCopy", "「" + str(l, "title") + "」上得怎么样？花一分钟告诉我们吧");
                o.addProperty("btnCopy", "去评价");
                o.addProperty("url", "/static/nps/" + num(l, "id") + ".html");
                o.addProperty("index", String.valueOf(num(nps, "shown")));
            }
            return o;
        });
        s.route("GET", "/teaching-live/app/lesson/nps/answer", r -> {
            JsonObject u = st.requireUser(r);
            int status = r.intParam("status", 0);
            if (status != 1 && status != 2) {
                throw new ApiError(400, "status 应为 1 或 2");
            }
            nps(u, Routes.heldLesson(st, u, r.intParam("lessonId", 0))).addProperty("status", status);
            return new JsonPrimitive(true);
        });

        // ---- comments on a lesson of a held course (CommentListEntity<LessonComment>): the others' comments, newest
        // first, paged, and the user's own (myComment, null when none); one comment a user (40105)
        s.route("GET", "/api/comment/listLessonComments", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject l = Routes.heldLesson(st, u, r.intParam("lessonId", 0));
            List<JsonElement> others = new ArrayList<>();
            JsonObject mine = null;
            JsonArray kept = comments(l);
            for (int i = 0; i < kept.size(); i++) {
                JsonObject c = comment(st, l, i, u);
                if (c.get("isMycomment").getAsBoolean()) {
                    mine = c;
                } else {
                    others.add(0, c);
                }
            }
            JsonObject o = State.page(others, r.intParam("pageNum", 1), r.intParam("pageSize", 30));
            o.add("myComment", mine);
            return o;
        });
        s.route("GET", "/api/comment/add", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject l = Routes.heldLesson(st, u, r.intParam("lessonId", 0));
            String content = r.required("content").trim();
            for (JsonElement e : comments(l)) {
                if (num(e.getAsJsonObject(), "uid") == num(u, "uid")) {
                    throw new ApiError(40105, "您已评论该课次");
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("uid", num(u, "uid"));
            c.addProperty("content", content);
            c.addProperty("ctime", System.currentTimeMillis());
            comments(l).add(c);
            return new JsonPrimitive("ok");
        });
    }

    private static long millis(Req r, String name) {
        try {
            return Long.parseLong(r.required(name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数 " + name + " 不是时间");
        }
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * The day's tasks (CalendarTaskItem): the course's word training and stage tests (PracticeRoutes), today's
     * lessons (done once over) and the course's practices; the day is 1 when every task is done, 2 once the user
     * punched it; punchNum = the users who punched the course today.
     */
    private static JsonObject dailyWork(State st, JsonObject u, JsonObject c) {
        String today = LocalDate.now().toString();
        JsonObject o = new JsonObject();
        boolean done = PracticeRoutes.dailyTasks(st, u, num(c, "courseId"), o);
        JsonArray lessons = new JsonArray();
        for (JsonObject l : lessons(st, c)) {
            if (day(num(l, "begin")).equals(LocalDate.now())) {
                JsonObject lesson = Routes.purchasedLesson(st, l);
                lesson.addProperty("status", num(l, "finish") <= System.currentTimeMillis() ? 2 : 0);
                done &= num(lesson, "status") == 2;
                lessons.add(lesson);
            }
        }
        JsonArray exes = new JsonArray();
        for (JsonObject p : practices(st, c)) {
            JsonObject exe = exe(st, u, p);
            done &= num(exe, "status") == 2;
            exes.add(exe);
        }
        int tasks = lessons.size() + exes.size() + o.getAsJsonArray("specialExe").size() + o.getAsJsonArray("stageTest").size();
        o.addProperty("date", today);
        o.addProperty("status", punches(st.owned(u, num(c, "courseId"))).contains(new JsonPrimitive(today)) ? 2
                : done && tasks > 0 ? 1 : 0);
        o.addProperty("punchNum", punchedToday(st, num(c, "courseId")));
        o.add("lessons", lessons);
        o.add("trainingExe", exes);
        return o;
    }

    /** The course when it has after-class tasks (needTask 1); else 400. */
    private static JsonObject taskCourse(State st, JsonObject c) {
        if (num(c, "needTask") != 1) {
            throw new ApiError(400, "这门课没有课后任务");
        }
        return c;
    }

    private static List<JsonObject> lessons(State st, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("lessons")) {
            if (num(e.getAsJsonObject(), "courseId") == num(c, "courseId")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The practices of the course's lessons, in the lessons' order. */
    private static List<JsonObject> practices(State st, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : lessons(st, c)) {
            for (JsonElement e : st.list("practices")) {
                if (num(e.getAsJsonObject(), "lessonId") == num(l, "id")) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** The user's last answers to the practice (questionNo -> answer), kept by the practice's answer route. */
    private static JsonObject answers(JsonObject u, JsonObject p) {
        return PracticeRoutes.record(u, p).getAsJsonObject("answers");
    }

    private static boolean finished(JsonObject u, JsonObject p) {
        for (JsonElement q : p.getAsJsonArray("questions")) {
            if (!answers(u, p).has(str(q.getAsJsonObject(), "questionNo"))) {
                return false;
            }
        }
        return true;
    }

    /** A practice as the task list's Exe: one sub-exercise a question (2 answered, 0 not). */
    private static JsonObject exe(State st, JsonObject u, JsonObject p) {
        JsonObject l = st.find("lessons", "id", num(p, "lessonId"));
        JsonArray subs = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject sub = new JsonObject();
            sub.addProperty("id", subs.size() + 1);
            sub.addProperty("name", str(q.getAsJsonObject("title"), "txt"));
            sub.addProperty("questionNo", str(q, "questionNo"));
            sub.addProperty("status", answers(u, p).has(str(q, "questionNo")) ? 2 : 0);
            subs.add(sub);
        }
        int finishNum = 0;
        for (JsonObject other : st.users) {
            finishNum += finished(other, p) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", num(p, "practiceId"));
        o.addProperty("lessonId", String.valueOf(num(l, "id")));
        o.addProperty("lessonName", str(l, "title"));
        o.addProperty("practiceName", str(p, "name"));
        o.addProperty("status", finished(u, p) ? 2 : num(l, "finish") <= System.currentTimeMillis() ? 1 : 0);
        o.addProperty("finishNum", finishNum);
        o.add("subExe", subs);
        return o;
    }

    /** The days (yyyy-MM-dd) the user punched the course (the user's course entry). */
    private static JsonArray punches(JsonObject mine) {
        if (!mine.has("punches")) {
            mine.add("punches", new JsonArray());
        }
        return mine.getAsJsonArray("punches");
    }

    private static int punchedToday(State st, long courseId) {
        int n = 0;
        for (JsonObject u : st.users) {
            JsonObject mine = st.owned(u, courseId);
            n += mine != null && mine.has("punches") && punches(mine).contains(new JsonPrimitive(LocalDate.now().toString())) ? 1 : 0;
        }
        return n;
    }

    /** The user's survey state of the lesson {shown, status}. */
    private static JsonObject nps(JsonObject u, JsonObject l) {
        if (!u.has("nps")) {
            u.add("nps", new JsonObject());
        }
        JsonObject all = u.getAsJsonObject("nps");
        String id = String.valueOf(num(l, "id"));
        if (!all.has(id)) {
            all.add(id, new JsonObject());
        }
        return all.getAsJsonObject(id);
    }

    private static JsonArray comments(JsonObject l) {
        if (!l.has("comments")) {
            l.add("comments", new JsonArray());
        }
        return l.getAsJsonArray("comments");
    }

    /** A kept comment as LessonComment, its writer's name and avatar from the users. */
    private static JsonObject comment(State st, JsonObject l, int index, JsonObject me) {
        JsonObject c = comments(l).get(index).getAsJsonObject();
        JsonObject writer = null;
        for (JsonObject u : st.users) {
            writer = num(u, "uid") == num(c, "uid") ? u : writer;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", num(l, "id") * 100 + index + 1);
        o.addProperty("lessonId", num(l, "id"));
        o.addProperty("uid", num(c, "uid"));
        o.addProperty("name", writer == null ? null : str(writer, "nickName"));
        o.addProperty("logo", writer == null ? null : str(writer, "avatarUrl"));
        o.addProperty("content", str(c, "content"));
        o.addProperty("ctime", num(c, "ctime"));
        o.addProperty("isMycomment", num(c, "uid") == num(me, "uid"));
        o.add("replyList", new JsonArray());
        return o;
    }
}
