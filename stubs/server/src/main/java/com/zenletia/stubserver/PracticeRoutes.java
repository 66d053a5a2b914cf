/*
 * After-class practice, special word training and stage tests of the stand-in server: a lesson's practices (the
 * questions with the user's answers, the practice list of a lesson, finishing a practice and its result), the
 * word training of a course (today's words, answers, statistics, wrong-word book, grasped words, a word's details)
 * and its stage tests (exam info, apply, questions, start, timing, answers, commit, report, analysis). Everything
 * is computed from data.json ("practices", "wordTrainings", "stageTests") and what the user did before.
 */
package com.zenletia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.zenletia.stubserver.StubServer.ApiError;
import com.zenletia.stubserver.StubServer.Req;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import static com.zenletia.stubserver.State.num;
import static com.zenletia.stubserver.State.str;

/**
 * Registers the practice, word-training and stage-test routes on the stub server, and keeps each
 * user's progress inside that user's JSON object under "practices", "wordTrainings" and
 * "stageTests", created on first use. A practice attempt keeps the first and the last answer to
 * each question: finishing it counts the first answers that match and marks it done, and answering
 * a done practice clears it. Word rounds reset when the local date changes, drawing on wrong-book
 * words before ungrasped ones. A stage test must be applied for before any start, save or commit,
 * and the report and analysis need the committed score.
 */
final class PracticeRoutes {
    private static final String[] CODES = {"A", "B", "C", "D"};

    private PracticeRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state;

        // ---- a lesson's practices
        // The practice list of a lesson (Exe): its practices with the user's state, the user's correct rate.
        s.route("GET", "/teaching-course/app/course/lesson/practice/list", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject lesson = heldLesson(st, u, r.intParam("lessonId", 0));
            JsonArray subs = new JsonArray();
            int done = 0;
            int right = 0;
            int total = 0;
            for (JsonObject p : lessonPractices(st, num(lesson, "id"))) {
                JsonObject rec = record(u, p);
                subs.add(subExe(u, p));
                if (rec.get("done").getAsBoolean()) {
                    done++;
                    right += rec.get("correct").getAsInt();
                    total += countable(p);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", num(lesson, "id"));
            o.addProperty("lessonId", String.valueOf(num(lesson, "id")));
            o.addProperty("lessonName", str(lesson, "title"));
            o.addProperty("practiceName", "课后练习");
            o.addProperty("status", done == subs.size() ? 2 : done > 0 || started(u, lesson, st) ? 1 : 0);
            o.addProperty("finishNum", finishers(st, num(lesson, "id")));
            o.addProperty("correctRate", total == 0 ? null : String.valueOf(Math.round(right * 100.0 / total)));
            o.addProperty("correctRateDesc", "正确率按已完成练习每道题的作答计算");
            o.addProperty("showRecord", 0);
            o.add("subExe", subs);
            return o;
        });
        // The questions of a practice with the user's answers, as the practice screen and the result page load them.
        s.route("GET", "/teaching-practice/app/practice/list", r -> questions(st, r));
        // Finishing a practice: every question answered; the first answers decide how many are right.
        s.route("POST", "/teaching-course/app/course/task/practice/done", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject p = practice(st, str(body, "practiceId"), str(body, "lessonId"));
            JsonObject rec = record(u, p);
            int right = 0;
            for (JsonObject q : answerable(p)) {
                if (!rec.getAsJsonObject("answers").has(str(q, "questionNo"))) {
                    throw new ApiError(400, "还有题目没有作答");
                }
                right += Objects.equals(str(q, "answer"), str(rec.getAsJsonObject("first"), str(q, "questionNo"))) ? 1 : 0;
            }
            rec.addProperty("done", true);
            rec.addProperty("correct", right);
            JsonObject o = new JsonObject();
            o.addProperty("practiceId", String.valueOf(num(p, "practiceId")));
            o.addProperty("status", "2");
            return o;
        });
        // A practice's result: the rate of the correct count asked, the share of other finishers with fewer right
        // answers, the lesson's next practice not yet done.
        s.route("GET", "/teaching-course/app/course/lesson/practice/result", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject p = practice(st, r.param("practiceId"), r.param("lessonId"));
            int correct = r.intParam("correctNum", 0);
            int others = 0;
            int beaten = 0;
            for (JsonObject other : st.users) {
                JsonObject rec = other == u ? null : record(other, p);
                if (rec != null && rec.get("done").getAsBoolean()) {
                    others++;
                    beaten += rec.get("correct").getAsInt() < correct ? 1 : 0;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("showRate", 1);
            o.addProperty("perCorrectRate", String.valueOf(Math.round(correct * 100.0 / Math.max(1, countable(p)))));
            o.addProperty("exceedRate", String.valueOf(others == 0 ? 0 : Math.round(beaten * 100.0 / others)));
            List<JsonObject> all = lessonPractices(st, num(p, "lessonId"));
            for (JsonObject next : all.subList(all.indexOf(p) + 1, all.size())) {
                if (!record(u, next).get("done").getAsBoolean()) {
                    o.add("nextPractice", subExe(u, next));
                    break;
                }
            }
            return o;
        });

        // ---- special word training of a course
        s.route("POST", "/teaching-practice/app/special/word/practice/answer", r -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject u = st.requireUser(r);
            JsonObject training = training(st, u, Long.parseLong(str(body, "courseId")));
            JsonObject state = wordState(u, training);
            JsonObject round = lastRound(state);
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("answers").entrySet()) {
                JsonObject w = word(training, e.getKey());
                if (round == null || !round.getAsJsonArray("words").contains(new JsonPrimitive(e.getKey()))) {
                    throw new ApiError(400, "不是今天的单词");
                }
                JsonObject a = e.getValue().getAsJsonObject();
                round.getAsJsonObject("answers").addProperty(e.getKey(), str(a, "userAnswer"));
                if (!round.getAsJsonObject("first").has(e.getKey())) {
                    boolean right = str(w, "cn").equals(str(a, "userAnswer"));
                    round.getAsJsonObject("first").addProperty(e.getKey(), right);
                    JsonArray wrong = state.getAsJsonArray("wrong");
                    wrong.remove(new JsonPrimitive(e.getKey()));
                    if (right) {
                        state.getAsJsonObject("grasped").addProperty(e.getKey(), LocalDate.now().toString());
                    } else {
                        wrong.add(e.getKey());
                    }
                }
            }
            return new JsonPrimitive(true);
        });
        s.route("GET", "/teaching-practice/app/special/word/practice/statistics", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject training = training(st, u, r.intParam("courseId", 0));
            return wordStatistics(training, wordState(u, training));
        });
        s.route("GET", "/teaching-practice/app/special/word/practice/wrongbook", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject training = training(st, u, r.intParam("courseId", 0));
            JsonArray a = new JsonArray();
            for (JsonElement e : wordState(u, training).getAsJsonArray("wrong")) {
                a.add(wordItem(word(training, e.getAsString()), 1));
            }
            return a;
        });
        s.route("POST", "/teaching-practice/app/special/word/practice/wrongbook/remove", r -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject u = st.requireUser(r);
            JsonObject training = training(st, u, Long.parseLong(str(body, "courseId")));
            if (!wordState(u, training).getAsJsonArray("wrong").remove(new JsonPrimitive(str(body, "word")))) {
                throw new ApiError(400, "错词本里没有这个单词");
            }
            return new JsonPrimitive(str(body, "word"));
        });
        s.route("GET", "/teaching-practice/app/special/word/practice/grasp", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject training = training(st, u, r.intParam("courseId", 0));
            List<JsonElement> items = new ArrayList<>();
            for (String w : wordState(u, training).getAsJsonObject("grasped").keySet()) {
                items.add(wordItem(word(training, w), 2));
            }
            return State.page(items, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
        });
        s.route("GET", "/teaching-practice/app/word/query", r -> {
            String word = r.required("word");
            for (JsonElement t : st.list("wordTrainings")) {
                for (JsonElement e : t.getAsJsonObject().getAsJsonArray("words")) {
                    if (str(e.getAsJsonObject(), "word").equals(word)) {
                        JsonObject o = e.getAsJsonObject().deepCopy();
                        o.addProperty("chineseExplanation", str(o, "wordPosClass") + " " + str(o, "cn"));
                        return o;
                    }
                }
            }
            throw new ApiError(400, "没有这个单词");
        });

        // ---- stage tests
        s.route("GET", "/teaching-practice/app/stage-test/exam", r -> {
            JsonObject t = stageTest(st, r.required("examId"));
            JsonObject o = new JsonObject();
            o.addProperty("name", str(t, "name"));
            o.addProperty("description", str(t, "description"));
            return o;
        });
        s.route("POST", "/teaching-practice/app/stage-test/apply", r -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject u = st.requireUser(r);
            JsonObject t = stageTest(st, str(body, "examId"));
            if (st.owned(u, num(t, "courseId")) == null) {
                throw new ApiError(400, "没有购买这门课程或已过期");
            }
            JsonObject exam = exams(u).has(str(t, "stageTestId")) ? exams(u).getAsJsonObject(str(t, "stageTestId")) : null;
            if (exam == null) {
                exam = new JsonObject();
                exam.addProperty("userExamNo", "UE" + num(u, "uid") + "-" + str(t, "stageTestId"));
                exam.add("answers", new JsonObject());
                exams(u).add(str(t, "stageTestId"), exam);
            }
            JsonObject o = new JsonObject();
            o.addProperty("userExamNo", str(exam, "userExamNo"));
            return o;
        });
        s.route("GET", "/teaching-practice/app/stage-test/all/questions", r -> examQuestions(st, r, false));
        s.route("GET", "/teaching-practice/app/stage-test/all/analysis", r -> examQuestions(st, r, true));
        // start and timing answer the seconds used since the exam began (the screen counts on from there).
        for (String path : new String[]{"start", "timing"}) {
            s.route("GET", "/teaching-practice/app/stage-test/" + path, r -> {
                JsonObject exam = myExam(st, r, r.param("examId"), r.param("userExamNo"));
                if (!exam.has("started")) {
                    exam.addProperty("started", System.currentTimeMillis());
                }
                return duration(exam);
            });
        }
        s.route("POST", "/teaching-practice/app/stage-test/answer/save", r -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject exam = openExam(st, r, body);
            examQuestion(st, str(body, "examId"), str(body, "questionNo"));
            exam.getAsJsonObject("answers").addProperty(str(body, "questionNo"), str(body, "userAnswer"));
            return duration(exam);
        });
        s.route("POST", "/teaching-practice/app/stage-test/answer/batchsave", r -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject exam = openExam(st, r, body);
            for (JsonElement e : body.getAsJsonArray("answers")) {
                JsonObject a = e.getAsJsonObject();
                examQuestion(st, str(body, "examId"), str(a, "questionNo"));
                exam.getAsJsonObject("answers").addProperty(str(a, "questionNo"), str(a, "userAnswer"));
            }
            return duration(exam);
        });
        // Handing in: each answered question is judged, its score added; the time used is kept.
        s.route("GET", "/teaching-practice/app/stage-test/answer/commit", r -> {
            JsonObject exam = myExam(st, r, r.param("examId"), r.param("userExamNo"));
            if (exam.has("score")) {
                throw new ApiError(400, "已经交卷");
            }
            int score = 0;
            for (JsonObject q : examLeaves(stageTest(st, r.param("examId")))) {
                score += right(exam, q) ? (int) num(q, "score") : 0;
            }
            JsonObject o = duration(exam);
            exam.addProperty("score", score);
            exam.addProperty("cost", o.get("duration").getAsLong());
            return o;
        });
        s.route("GET", "/teaching-practice/app/stage-test/grade/report/get", r -> {
            JsonObject exam = myExam(st, r, r.param("examId"), r.param("userExamNo"));
            if (!exam.has("score")) {
                throw new ApiError(400, "还没有交卷");
            }
            String id = str(stageTest(st, r.param("examId")), "stageTestId");
            long mine = num(exam, "score");
            long max = 0;
            long sum = 0;
            int all = 0;
            int beaten = 0;
            for (JsonObject other : st.users) {
                JsonObject e = exams(other).has(id) ? exams(other).getAsJsonObject(id) : null;
                if (e != null && e.has("score")) {
                    all++;
                    max = Math.max(max, num(e, "score"));
                    sum += num(e, "score");
                    beaten += num(e, "score") < mine ? 1 : 0;
                }
            }
            long cost = num(exam, "cost");
            JsonObject o = new JsonObject();
            o.addProperty("correctStatus", 2);
            o.addProperty("cost", (cost / 60) + "分" + (cost % 60) + "秒");
            o.addProperty("sumScore", String.valueOf(mine));
            o.addProperty("maxScore", String.valueOf(max));
            o.addProperty("avgScore", String.valueOf(Math.round(sum * 10.0 / all) / 10.0));
            o.addProperty("beatPercent", String.valueOf(all <= 1 ? 0 : Math.round(beaten * 100.0 / (all - 1))));
            return o;
        });
    }

    // ---- a lesson's practices

    /**
     * The questions of a practice (by practiceId, else the lesson's first) with the user's last answers and, where
     * the first answer differs, the first one; the word-practice list answers this for a lesson's practice.
     */
    static JsonArray questions(State st, Req r) {
        JsonObject u = st.requireUser(r);
        JsonObject p = practice(st, r.param("practiceId"), r.param("lessonId"));
        heldLesson(st, u, num(p, "lessonId"));
        JsonObject rec = record(u, p);
        JsonArray list = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            answered(rec, q);
            if (q.has("subQuestion")) {
                q.getAsJsonArray("subQuestion").forEach(sub -> answered(rec, sub.getAsJsonObject()));
            }
            list.add(q);
        }
        return list;
    }

    /** Keeps answers of the practice of practiceId (else of the lesson); answering a finished one starts it again. */
    static JsonElement answer(State st, Req r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject p = practice(st, str(body, "practiceId"), str(body, "lessonId"));
        JsonObject rec = record(st.requireUser(r), p);
        if (rec.get("done").getAsBoolean()) {
            rec.addProperty("done", false);
            rec.add("answers", new JsonObject());
            rec.add("first", new JsonObject());
        }
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("answers").entrySet()) {
            String answer = str(e.getValue().getAsJsonObject(), "userAnswer");
            rec.getAsJsonObject("answers").addProperty(e.getKey(), answer);
            if (!rec.getAsJsonObject("first").has(e.getKey())) {
                rec.getAsJsonObject("first").addProperty(e.getKey(), answer);
            }
        }
        return new JsonPrimitive(true);
    }

    private static void answered(JsonObject rec, JsonObject q) {
        String no = str(q, "questionNo");
        if (rec.getAsJsonObject("answers").has(no)) {
            q.addProperty("userAnswer", str(rec.getAsJsonObject("answers"), no));
            q.addProperty("firstUserAnswer", str(rec.getAsJsonObject("first"), no));
        }
    }

    /** The practice of practiceId when it names one, else the lesson's first practice. */
    private static JsonObject practice(State st, String practiceId, String lessonId) {
        for (JsonElement e : st.list("practices")) {
            if (String.valueOf(num(e.getAsJsonObject(), "practiceId")).equals(practiceId)) {
                return e.getAsJsonObject();
            }
        }
        for (JsonElement e : st.list("practices")) {
            if (String.valueOf(num(e.getAsJsonObject(), "lessonId")).equals(lessonId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "这节课没有练习");
    }

    private static List<JsonObject> lessonPractices(State st, long lessonId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("practices")) {
            if (num(e.getAsJsonObject(), "lessonId") == lessonId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The user's attempt at a practice: {answers (last), first, done, correct}. */
    static JsonObject record(JsonObject u, JsonObject p) {
        if (!u.has("practices")) {
            u.add("practices", new JsonObject());
        }
        String id = String.valueOf(num(p, "practiceId"));
        JsonObject all = u.getAsJsonObject("practices");
        if (!all.has(id)) {
            JsonObject rec = new JsonObject();
            rec.add("answers", new JsonObject());
            rec.add("first", new JsonObject());
            rec.addProperty("done", false);
            rec.addProperty("correct", 0);
            all.add(id, rec);
        }
        return all.getAsJsonObject(id);
    }

    /** The questions a practice is finished by: the main ones, and the parts of a group question (type 11). */
    private static List<JsonObject> answerable(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (num(q, "questionType") == 11) {
                q.getAsJsonArray("subQuestion").forEach(sub -> out.add(sub.getAsJsonObject()));
            } else {
                out.add(q);
            }
        }
        return out;
    }

    private static int countable(JsonObject p) {
        return answerable(p).size();
    }

    private static JsonObject subExe(JsonObject u, JsonObject p) {
        JsonObject rec = record(u, p);
        JsonObject o = new JsonObject();
        o.addProperty("id", num(p, "practiceId"));
        o.addProperty("name", str(p, "name"));
        o.addProperty("tags", "课后练习");
        o.addProperty("status", rec.get("done").getAsBoolean() ? 2 : rec.getAsJsonObject("answers").size() > 0 ? 1 : 0);
        o.addProperty("source", 0);
        o.addProperty("showResult", p.has("showResult") ? num(p, "showResult") : 0);
        o.addProperty("showDesc", 0);
        return o;
    }

    private static boolean started(JsonObject u, JsonObject lesson, State st) {
        for (JsonObject p : lessonPractices(st, num(lesson, "id"))) {
            if (record(u, p).getAsJsonObject("answers").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /** Users who have finished every practice of the lesson. */
    private static int finishers(State st, long lessonId) {
        int n = 0;
        for (JsonObject u : st.users) {
            boolean all = true;
            for (JsonObject p : lessonPractices(st, lessonId)) {
                all &= u.has("practices") && u.getAsJsonObject("practices").has(String.valueOf(num(p, "practiceId")))
                        && record(u, p).get("done").getAsBoolean();
            }
            n += all ? 1 : 0;
        }
        return n;
    }

    /** A lesson of a course the user holds (valid), else 400. */
    private static JsonObject heldLesson(State st, JsonObject u, long lessonId) {
        JsonObject l = st.find("lessons", "id", lessonId);
        if (l == null || st.owned(u, num(l, "courseId")) == null) {
            throw new ApiError(400, "没有购买这节课或已过期");
        }
        return l;
    }

    // ---- word training

    /** Today's words of the course's training: the open round, or a new one of words not yet grasped. */
    static JsonObject wordList(State st, Req r) {
        JsonObject u = st.requireUser(r);
        JsonObject training = training(st, u, r.intParam("courseId", 0));
        JsonObject state = wordState(u, training);
        JsonObject round = lastRound(state);
        boolean finished = round != null && round.getAsJsonObject("answers").size() == round.getAsJsonArray("words").size();
        if (round == null || finished && r.intParam("again", 0) == 1) {
            List<String> left = unseen(training, state);
            int size = (int) num(training, round == null ? "dailyTotal" : "againTotal");
            round = new JsonObject();
            JsonArray words = new JsonArray();
            left.subList(0, Math.min(size, left.size())).forEach(words::add);
            round.add("words", words);
            round.add("answers", new JsonObject());
            round.add("first", new JsonObject());
            state.getAsJsonArray("rounds").add(round);
        }
        JsonArray list = new JsonArray();
        JsonArray all = training.getAsJsonArray("words");
        int circle = state.getAsJsonArray("rounds").size();
        for (JsonElement e : round.getAsJsonArray("words")) {
            JsonObject w = word(training, e.getAsString());
            int i = indexOf(all, w);
            JsonObject q = new JsonObject();
            q.addProperty("questionNo", str(w, "word"));
            q.addProperty("questionType", 10001);
            q.addProperty("subjectId", String.valueOf(num(training, "courseId")));
            q.addProperty("circle", circle);
            JsonObject title = new JsonObject();
            title.addProperty("txt", str(w, "word"));
            q.add("title", title);
            JsonObject analysis = new JsonObject();
            analysis.addProperty("txt", str(w, "phoneticSymbol") + " " + str(w, "wordPosClass") + " " + str(w, "cn"));
            q.add("analysis", analysis);
            // The meaning and those of the next words of the list, the right one at the word's place in the round.
            JsonArray options = new JsonArray();
            int n = Math.min(3, all.size());
            for (int k = 0; k < n; k++) {
                JsonObject shown = all.get((i + (k - i % n + n) % n) % all.size()).getAsJsonObject();
                JsonObject option = new JsonObject();
                option.addProperty("code", CODES[k]);
                option.addProperty("content", str(shown, "cn"));
                options.add(option);
                if (shown == w) {
                    q.addProperty("answer", CODES[k]);
                }
                if (str(shown, "cn").equals(str(round.getAsJsonObject("answers"), str(w, "word")))) {
                    q.addProperty("userAnswer", CODES[k]);
                }
            }
            q.add("options", options);
            list.add(q);
        }
        JsonObject o = new JsonObject();
        o.addProperty("applyTime", String.valueOf(System.currentTimeMillis()));
        o.add("questions", list);
        return o;
    }

    private static JsonObject wordStatistics(JsonObject training, JsonObject state) {
        JsonObject round = lastRound(state);
        int size = round == null ? 0 : round.getAsJsonArray("words").size();
        int done = round == null ? 0 : round.getAsJsonObject("answers").size();
        int left = unseen(training, state).size();
        int todayGrasp = 0;
        for (String day : state.getAsJsonObject("grasped").keySet()) {
            todayGrasp += str(state.getAsJsonObject("grasped"), day).equals(LocalDate.now().toString()) ? 1 : 0;
        }
        int graspAgain = 0;
        if (round != null) {
            for (Map.Entry<String, JsonElement> e : round.getAsJsonObject("first").entrySet()) {
                graspAgain += e.getValue().getAsBoolean() ? 1 : 0;
            }
        }
        boolean finished = round != null && done == size;
        JsonObject o = new JsonObject();
        o.addProperty("todayTotal", round == null ? Math.min((int) num(training, "dailyTotal"), left) : size);
        o.addProperty("todayDone", done);
        o.addProperty("practiceDone", finished ? 1 : 0);
        o.addProperty("practiceAgain", finished && left > 0 ? 1 : 0);
        o.addProperty("againTimes", Math.min((int) num(training, "againTotal"), left));
        o.addProperty("skilled", todayGrasp);
        o.addProperty("todayGrasp", todayGrasp);
        o.addProperty("unskilled", state.getAsJsonArray("wrong").size());
        o.addProperty("grandTotalGrasp", state.getAsJsonObject("grasped").size());
        o.addProperty("graspAgain", graspAgain);
        o.addProperty("unskilledAgain", round == null ? 0 : round.getAsJsonObject("first").size() - graspAgain);
        o.addProperty("lastTotal", size);
        return o;
    }

    /** The word training of a course the user holds, else 400. */
    private static JsonObject training(State st, JsonObject u, long courseId) {
        if (st.owned(u, courseId) == null) {
            throw new ApiError(400, "没有购买这门课程或已过期");
        }
        for (JsonElement e : st.list("wordTrainings")) {
            if (num(e.getAsJsonObject(), "courseId") == courseId) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "这门课程没有单词训练");
    }

    /** The user's training state: today's rounds (a new day starts none), grasped words (word -> day), wrong words. */
    private static JsonObject wordState(JsonObject u, JsonObject training) {
        if (!u.has("wordTrainings")) {
            u.add("wordTrainings", new JsonObject());
        }
        String id = String.valueOf(num(training, "courseId"));
        JsonObject all = u.getAsJsonObject("wordTrainings");
        if (!all.has(id)) {
            JsonObject state = new JsonObject();
            state.add("grasped", new JsonObject());
            state.add("wrong", new JsonArray());
            all.add(id, state);
        }
        JsonObject state = all.getAsJsonObject(id);
        if (!LocalDate.now().toString().equals(str(state, "day"))) {
            state.addProperty("day", LocalDate.now().toString());
            state.add("rounds", new JsonArray());
        }
        return state;
    }

    private static JsonObject lastRound(JsonObject state) {
        JsonArray rounds = state.getAsJsonArray("rounds");
        return rounds.size() == 0 ? null : rounds.get(rounds.size() - 1).getAsJsonObject();
    }

    /** Words neither grasped nor given today, wrong-book words first. */
    private static List<String> unseen(JsonObject training, JsonObject state) {
        List<String> today = new ArrayList<>();
        state.getAsJsonArray("rounds").forEach(r -> r.getAsJsonObject().getAsJsonArray("words").forEach(w -> today.add(w.getAsString())));
        List<String> out = new ArrayList<>();
        state.getAsJsonArray("wrong").forEach(w -> out.add(w.getAsString()));
        for (JsonElement e : training.getAsJsonArray("words")) {
            String w = str(e.getAsJsonObject(), "word");
            if (!out.contains(w) && !state.getAsJsonObject("grasped").has(w)) {
                out.add(w);
            }
        }
        out.removeAll(today);
        return out;
    }

    private static JsonObject word(JsonObject training, String word) {
        for (JsonElement e : training.getAsJsonArray("words")) {
            if (str(e.getAsJsonObject(), "word").equals(word)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "没有这个单词");
    }

    private static int indexOf(JsonArray a, JsonObject o) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) == o) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject wordItem(JsonObject w, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("word", str(w, "word"));
        o.addProperty("cn", str(w, "cn"));
        o.addProperty("wordType", type);
        return o;
    }

    // ---- stage tests

    private static JsonObject stageTest(State st, String examId) {
        for (JsonElement e : st.list("stageTests")) {
            if (str(e.getAsJsonObject(), "examId").equals(examId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "没有这个测试");
    }

    /** stageTestId -> the user's exam {userExamNo, answers, started, score, cost}. */
    private static JsonObject exams(JsonObject u) {
        if (!u.has("stageTests")) {
            u.add("stageTests", new JsonObject());
        }
        return u.getAsJsonObject("stageTests");
    }

    /** The user's applied exam of examId with that userExamNo, else 400. */
    private static JsonObject myExam(State st, Req r, String examId, String userExamNo) {
        JsonObject t = stageTest(st, examId);
        JsonObject all = exams(st.requireUser(r));
        JsonObject exam = all.has(str(t, "stageTestId")) ? all.getAsJsonObject(str(t, "stageTestId")) : null;
        if (exam == null || !str(exam, "userExamNo").equals(userExamNo)) {
            throw new ApiError(400, "没有报名这个测试");
        }
        return exam;
    }

    private static JsonObject openExam(State st, Req r, JsonObject body) {
        JsonObject exam = myExam(st, r, str(body, "examId"), str(body, "userExamNo"));
        if (exam.has("score")) {
            throw new ApiError(400, "已经交卷");
        }
        return exam;
    }

    private static JsonObject duration(JsonObject exam) {
        JsonObject o = new JsonObject();
        long started = exam.has("cost") ? -1 : exam.has("started") ? num(exam, "started") : System.currentTimeMillis();
        o.addProperty("duration", started < 0 ? num(exam, "cost") : (System.currentTimeMillis() - started) / 1000);
        return o;
    }

    /**
     * The exam's groups with the user's answers, each question that takes an answer (one without parts, or a part)
     * numbered in the paper's order (index); the analysis also gives the answers, the analyses and right/wrong.
     */
    private static JsonArray examQuestions(State st, Req r, boolean analysis) {
        JsonObject exam = myExam(st, r, r.param("examId"), r.param("userExamNo"));
        if (analysis && !exam.has("score")) {
            throw new ApiError(400, "还没有交卷");
        }
        JsonArray groups = stageTest(st, r.param("examId")).getAsJsonArray("groups").deepCopy();
        int index = 0;
        for (JsonElement g : groups) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("questions")) {
                List<JsonObject> qs = new ArrayList<>(List.of(e.getAsJsonObject()));
                if (e.getAsJsonObject().has("subQuestion")) {
                    e.getAsJsonObject().getAsJsonArray("subQuestion").forEach(sub -> qs.add(sub.getAsJsonObject()));
                }
                for (JsonObject q : qs) {
                    if (!q.has("subQuestion")) {
                        q.addProperty("index", ++index);
                    }
                    String no = str(q, "questionNo");
                    if (exam.getAsJsonObject("answers").has(no)) {
                        q.addProperty("userAnswer", str(exam.getAsJsonObject("answers"), no));
                    }
                    if (!analysis) {
                        q.remove("answer");
                        q.remove("analysis");
                    } else if (q.has("answer")) {
                        q.addProperty("status", right(exam, q) ? 1 : 0);
                    }
                }
            }
        }
        return groups;
    }

    /** The questions that are answered and scored: those without parts, and the parts. */
    private static List<JsonObject> examLeaves(JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement g : t.getAsJsonArray("groups")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("questions")) {
                if (e.getAsJsonObject().has("subQuestion")) {
                    e.getAsJsonObject().getAsJsonArray("subQuestion").forEach(sub -> out.add(sub.getAsJsonObject()));
                } else {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private static void examQuestion(State st, String examId, String questionNo) {
        for (JsonObject q : examLeaves(stageTest(st, examId))) {
            if (str(q, "questionNo").equals(questionNo)) {
                return;
            }
        }
        throw new ApiError(400, "没有这道题");
    }

    private static boolean right(JsonObject exam, JsonObject q) {
        return Objects.equals(str(q, "answer"), str(exam.getAsJsonObject("answers"), str(q, "questionNo")));
    }

    // ---- the course's tasks of the day, as far as word training and stage tests show there

    /**
     * The course's word training (specialExe) and stage tests (stageTest) among the day's tasks (CalendarTaskItem,
     * CourseHomeRoutes' daily work), put in day; true when they are all done.
     */
    static boolean dailyTasks(State st, JsonObject u, long courseId, JsonObject day) {
        JsonArray special = new JsonArray();
        for (JsonElement e : st.list("wordTrainings")) {
            JsonObject t = e.getAsJsonObject();
            if (num(t, "courseId") == courseId) {
                JsonObject stats = wordStatistics(t, wordState(u, t));
                JsonObject o = new JsonObject();
                o.addProperty("id", num(t, "id"));
                o.addProperty("name", str(t, "name"));
                o.addProperty("source", 0);
                o.addProperty("status", num(stats, "practiceDone") == 1 ? 2 : num(stats, "todayDone") > 0 ? 1 : 0);
                o.add("todayDone", stats.get("todayDone"));
                o.add("todayTotal", stats.get("todayTotal"));
                o.addProperty("totalFinishNum", wordFinishers(st, t));
                special.add(o);
            }
        }
        JsonArray tests = new JsonArray();
        boolean allDone = true;
        for (JsonElement e : st.list("stageTests")) {
            JsonObject t = e.getAsJsonObject();
            if (num(t, "courseId") == courseId) {
                JsonObject exam = exams(u).has(str(t, "stageTestId")) ? exams(u).getAsJsonObject(str(t, "stageTestId")) : null;
                JsonObject test = new JsonObject();
                for (String k : new String[]{"stageTestId", "examId", "subjectId"}) {
                    test.addProperty(k, str(t, k));
                }
                test.addProperty("userExamNo", exam == null ? null : str(exam, "userExamNo"));
                test.addProperty("stageTestStatus", exam == null ? 0 : exam.has("score") ? 2 : 1);
                test.addProperty("stageTestCopy", str(t, "name"));
                test.addProperty("source", 0);
                JsonObject lesson = new JsonObject();
                lesson.addProperty("lessonId", String.valueOf(num(t, "lessonId")));
                lesson.addProperty("courseId", String.valueOf(courseId));
                lesson.addProperty("title", str(t, "title"));
                lesson.add("stageTest", test);
                tests.add(lesson);
                allDone &= exam != null && exam.has("score");
            }
        }
        for (JsonElement e : special) {
            allDone &= num(e.getAsJsonObject(), "status") == 2;
        }
        day.add("specialExe", special);
        day.add("stageTest", tests);
        return allDone;
    }

    /** Users who have finished today's first round of the training. */
    private static int wordFinishers(State st, JsonObject training) {
        int n = 0;
        for (JsonObject u : st.users) {
            JsonObject all = u.has("wordTrainings") ? u.getAsJsonObject("wordTrainings") : new JsonObject();
            JsonObject state = all.getAsJsonObject(String.valueOf(num(training, "courseId")));
            if (state != null && LocalDate.now().toString().equals(str(state, "day")) && state.getAsJsonArray("rounds").size() > 0) {
                JsonObject first = state.getAsJsonArray("rounds").get(0).getAsJsonObject();
                n += first.getAsJsonObject("answers").size() == first.getAsJsonArray("words").size() ? 1 : 0;
            }
        }
        return n;
    }
}
