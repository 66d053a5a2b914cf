/*
 * Stands in for the question bank's backend (BankApi): an exam's knowledge-point tree with its question counts, the
 * papers generated from a knowledge point or a past paper (source), the user's committed answers, favourites and
 * wrong-question book, error reports and requests for a teacher's explanation. Exams, trees, sources and questions
 * come from data.json ("qbank"); what a user does is kept on the user ("bank", by exam type). Answers are in the
 * bank's envelope {errorCode, errorMsg, stime, results} (StubServer).
 */
package com.zenletia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenletia.stubserver.StubServer.ApiError;
import com.zenletia.stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.zenletia.stubserver.State.num;
import static com.zenletia.stubserver.State.str;

final class BankRoutes {

    /** At most this many questions in a paper generated from a knowledge point in practice mode. */
    private static final int PAPER_SIZE = 10;

    private BankRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state;

        // ---- the tree and its counts
        s.route("GET", "/api/knowledge/knowledgeList", r -> {
            JsonObject exam = exam(st, r);
            JsonObject o = new JsonObject();
            // A client whose copy is not older than this server's tree gets an empty list and keeps its copy.
            long since = longParam(r, "stime");
            o.add("list", since > 0 && since >= st.base ? new JsonArray() : tree(exam, exam.getAsJsonArray("knowledge")));
            o.addProperty("stime", System.currentTimeMillis());
            return o;
        });
        s.route("GET", "/api/knowledge/totalNumbers", r -> {
            JsonObject exam = exam(st, r);
            int range = r.intParam("sourceAgeRange", 1);
            List<JsonObject> qs = new ArrayList<>();
            for (JsonElement q : exam.getAsJsonArray("questions")) {
                if (inRange(q.getAsJsonObject(), range)) {
                    qs.add(q.getAsJsonObject());
                }
            }
            JsonObject o = new JsonObject();
            o.add("total", counts(exam, qs));
            return o;
        });
        s.route("GET", "/api/qr/done", r -> {
            JsonObject exam = exam(st, r);
            return done(exam, record(st.requireUser(r), exam), r.intParam("sourceAgeRange", 1));
        });

        // ---- papers
        s.route("GET", "/api/qb/generate", r -> {
            JsonObject exam = exam(st, r);
            JsonArray list = new JsonArray();
            for (JsonObject q : underNode(exam, r, r.intParam("sourceAgeRange", 1))) {
                list.add(question(exam, q));
            }
            return list;
        });
        s.route("GET", "/api/qb/generateByKnowledge", r -> {
            JsonObject exam = exam(st, r);
            JsonObject answers = record(st.requireUser(r), exam).getAsJsonObject("answers");
            List<JsonObject> qs = underNode(exam, r, r.intParam("sourceAgeRange", 1));
            // Questions the user has not answered yet come first.
            qs.sort((a, b) -> Boolean.compare(answers.has(str(a, "questionId")), answers.has(str(b, "questionId"))));
            JsonArray list = new JsonArray();
            for (JsonObject q : qs.subList(0, Math.min(PAPER_SIZE, qs.size()))) {
                list.add(question(exam, q));
            }
            return list;
        });
        s.route("GET", "/api/qs/sources", r -> {
            JsonObject exam = exam(st, r);
            JsonArray list = new JsonArray();
            for (JsonElement e : exam.getAsJsonArray("sources")) {
                JsonObject src = new JsonObject();
                src.add("id", e.getAsJsonObject().get("id"));
                src.add("name", e.getAsJsonObject().get("name"));
                list.add(src);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("stime", System.currentTimeMillis());
            return o;
        });
        s.route("GET", "/api/qb/generateBySource", r -> {
            JsonObject exam = exam(st, r);
            String id = r.required("sourceId");
            for (JsonElement e : exam.getAsJsonArray("sources")) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    JsonArray list = new JsonArray();
                    for (JsonElement qid : e.getAsJsonObject().getAsJsonArray("questions")) {
                        list.add(question(exam, find(exam, qid.getAsString())));
                    }
                    return list;
                }
            }
            throw new ApiError(400, "没有这套试卷");
        });
        s.route("GET", "/api/qb/get", r -> {
            JsonObject exam = exam(st, r);
            JsonArray list = new JsonArray();
            list.add(question(exam, find(exam, r.required("questionId"))));
            return list;
        });

        // ---- answers
        for (String path : new String[]{"/api/qr/commit", "/api/qr/commit/sync", "/api/qr/commit/once"}) {
            s.route("POST", path, r -> commit(st, r));
        }
        s.route("GET", "/api/qr/errorQuestions", r -> {
            JsonObject exam = exam(st, r);
            JsonObject o = new JsonObject();
            o.add("errorQuestion", byKnowledge(exam, record(st.requireUser(r), exam), "wrong"));
            return o;
        });
        s.route("GET", "/api/qr/delError", r -> {
            JsonObject exam = exam(st, r);
            String id = str(find(exam, r.required("questionId")), "questionId");
            if (record(st.requireUser(r), exam).getAsJsonObject("wrong").remove(id) == null) {
                throw new ApiError(400, "错题本中没有这道题");
            }
            return message("已移出错题本");
        });

        // ---- favourites
        s.route("GET", "/api/favorite/list", r -> {
            JsonObject exam = exam(st, r);
            JsonObject o = new JsonObject();
            o.add("list", byKnowledge(exam, record(st.requireUser(r), exam), "favorites"));
            return o;
        });
        s.route("GET", "/api/favorite/add", r -> {
            JsonObject exam = exam(st, r);
            String id = str(find(exam, r.required("questionId")), "questionId");
            JsonObject fav = new JsonObject();
            fav.addProperty("utime", System.currentTimeMillis());
            record(st.requireUser(r), exam).getAsJsonObject("favorites").add(id, fav);
            return message("收藏成功");
        });
        s.route("GET", "/api/favorite/cancel", r -> {
            JsonObject exam = exam(st, r);
            String id = str(find(exam, r.required("questionId")), "questionId");
            if (record(st.requireUser(r), exam).getAsJsonObject("favorites").remove(id) == null) {
                throw new ApiError(400, "没有收藏这道题");
            }
            return message("已取消收藏");
        });

        // ---- error reports and requests for an explanation
        s.route("GET", "/api/qb/correct", r -> {
            JsonObject exam = exam(st, r);
            JsonObject q = find(exam, r.required("questionId"));
            JsonObject report = new JsonObject();
            report.add("questionId", q.get("questionId"));
            report.addProperty("error", r.required("error"));
            report.addProperty("text", r.required("text"));
            record(st.requireUser(r), exam).getAsJsonArray("reports").add(report);
            return message("已收到第" + str(q, "questionId") + "题的纠错");
        });
        s.route("GET", "/api/qb/requestAnalysis", r -> {
            JsonObject u = st.requireUser(r);
            String id = r.required("questionId");
            for (JsonElement e : st.list("qbank")) {
                JsonObject exam = e.getAsJsonObject();
                for (JsonElement q : exam.getAsJsonArray("questions")) {
                    if (str(q.getAsJsonObject(), "questionId").equals(id)) {
                        JsonArray applied = record(u, exam).getAsJsonArray("applied");
                        if (!applied.contains(q.getAsJsonObject().get("questionId"))) {
                            applied.add(id);
                            q.getAsJsonObject().addProperty("requestCount", num(q.getAsJsonObject(), "requestCount") + 1);
                        }
                        return message("已申请讲题");
                    }
                }
            }
            throw new ApiError(400, "没有这道题");
        });
    }

    /** Keeps the answers of a commit (form field answers: the answer grids); wrong ones go to the wrong book. */
    private static JsonObject commit(State st, Req r) {
        JsonObject exam = exam(st, r);
        JsonObject rec = record(st.requireUser(r), exam);
        JsonArray grids;
        try {
            grids = JsonParser.parseString(r.required("answers")).getAsJsonArray();
        } catch (RuntimeException e) {
            if (e instanceof ApiError) {
                throw e;
            }
            throw new ApiError(400, "answers 不是答案列表");
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : grids) {
            JsonObject grid = e.getAsJsonObject();
            JsonObject q = find(exam, str(grid, "questionId"));
            JsonArray answer = grid.getAsJsonArray("answer");
            if (answer == null || answer.size() == 0) {
                continue;
            }
            JsonObject a = new JsonObject();
            a.addProperty("utime", now);
            a.add("answers", answer);
            a.addProperty("cost", num(grid, "cost"));
            rec.getAsJsonObject("answers").add(str(q, "questionId"), a);
            Set<String> given = new HashSet<>();
            answer.forEach(x -> given.add(x.getAsString()));
            Set<String> right = new HashSet<>();
            q.getAsJsonArray("bingo").forEach(x -> right.add(x.getAsString()));
            if (!given.equals(right)) {
                rec.getAsJsonObject("wrong").add(str(q, "questionId"), a.deepCopy());
            }
        }
        return done(exam, rec, 1);
    }

    /** The exam of the request's examType in data.json; else 400. */
    private static JsonObject exam(State st, Req r) {
        String type = r.required("examType");
        for (JsonElement e : st.list("qbank")) {
            if (str(e.getAsJsonObject(), "examType").equals(type)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "该考试暂无题库");
    }

    private static long longParam(Req r, String name) {
        try {
            String v = r.param(name);
            return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数 " + name + " 不是数字");
        }
    }

    /** The user's record of an exam: answers, favourites and wrong questions by question id, applied ids, reports. */
    private static JsonObject record(JsonObject u, JsonObject exam) {
        if (!u.has("bank")) {
            u.add("bank", new JsonObject());
        }
        JsonObject bank = u.getAsJsonObject("bank");
        String type = str(exam, "examType");
        if (!bank.has(type)) {
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"answers", "favorites", "wrong"}) {
                rec.add(k, new JsonObject());
            }
            rec.add("applied", new JsonArray());
            rec.add("reports", new JsonArray());
            bank.add(type, rec);
        }
        return bank.getAsJsonObject(type);
    }

    private static JsonObject find(JsonObject exam, String questionId) {
        for (JsonElement q : exam.getAsJsonArray("questions")) {
            if (str(q.getAsJsonObject(), "questionId").equals(questionId)) {
                return q.getAsJsonObject();
            }
        }
        throw new ApiError(400, "没有这道题");
    }

    /** Range 1 is every year; else questions of papers less than that many years old. */
    private static boolean inRange(JsonObject q, int range) {
        return range <= 1 || num(q, "sourceAge") < range;
    }

    /** The nodes from the top of the tree down to the node (empty when it is not in the tree). */
    private static List<JsonObject> path(JsonArray nodes, long id) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            List<JsonObject> p = new ArrayList<>();
            if (num(n, "knowledgeId") == id) {
                p.add(n);
                return p;
            }
            if (n.has("sub")) {
                List<JsonObject> below = path(n.getAsJsonArray("sub"), id);
                if (!below.isEmpty()) {
                    p.add(n);
                    p.addAll(below);
                    return p;
                }
            }
        }
        return new ArrayList<>();
    }

    /** The questions under the request's knowledgeId (any level) within the range; an unknown node 400. */
    private static List<JsonObject> underNode(JsonObject exam, Req r, int range) {
        long id = r.intParam("knowledgeId", -1);
        if (path(exam.getAsJsonArray("knowledge"), id).isEmpty()) {
            throw new ApiError(400, "没有这个知识点");
        }
        List<JsonObject> qs = new ArrayList<>();
        for (JsonElement e : exam.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (inRange(q, range)) {
                for (JsonObject n : path(exam.getAsJsonArray("knowledge"), num(q, "knowledgeId"))) {
                    if (num(n, "knowledgeId") == id) {
                        qs.add(q);
                    }
                }
            }
        }
        return qs;
    }

    /** Questions per knowledge id: a question counts for its point and every node above it. */
    private static JsonObject counts(JsonObject exam, List<JsonObject> qs) {
        Map<Long, Integer> n = new LinkedHashMap<>();
        for (JsonObject q : qs) {
            for (JsonObject node : path(exam.getAsJsonArray("knowledge"), num(q, "knowledgeId"))) {
                n.merge(num(node, "knowledgeId"), 1, Integer::sum);
            }
        }
        JsonObject o = new JsonObject();
        n.forEach((k, v) -> o.addProperty(String.valueOf(k), v));
        return o;
    }

    /** {done: questions the user has answered per knowledge id} within the range. */
    private static JsonObject done(JsonObject exam, JsonObject rec, int range) {
        List<JsonObject> qs = new ArrayList<>();
        for (String id : rec.getAsJsonObject("answers").keySet()) {
            JsonObject q = find(exam, id);
            if (inRange(q, range)) {
                qs.add(q);
            }
        }
        JsonObject o = new JsonObject();
        o.add("done", counts(exam, qs));
        return o;
    }

    /** The tree as the app's NodeData reads it, each node with its number of questions and none done. */
    private static JsonArray tree(JsonObject exam, JsonArray nodes) {
        List<JsonObject> all = new ArrayList<>();
        exam.getAsJsonArray("questions").forEach(q -> all.add(q.getAsJsonObject()));
        JsonObject total = counts(exam, all);
        JsonArray out = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("total", total.has(str(n, "knowledgeId")) ? total.get(str(n, "knowledgeId")).getAsInt() : 0);
            n.addProperty("done", 0);
            if (n.has("sub")) {
                n.add("sub", tree(exam, n.getAsJsonArray("sub")));
            }
            out.add(n);
        }
        return out;
    }

    /**
     * A question as the app's Question bean reads it: its knowledge row (book, chapter, section, then the point it
     * tests), the paper it comes from, and an answer grid with the right options (bingo) and no answer yet.
     */
    private static JsonObject question(JsonObject exam, JsonObject q) {
        JsonObject o = q.deepCopy();
        long leaf = num(q, "knowledgeId");
        JsonArray row = new JsonArray();
        for (JsonObject n : path(exam.getAsJsonArray("knowledge"), leaf)) {
            row.add(point(num(n, "knowledgeId"), str(n, "knowledgeName")));
        }
        row.add(point(leaf * 100, str(q, "point")));
        JsonArray knowledge = new JsonArray();
        knowledge.add(row);
        o.add("knowledge", knowledge);
        o.addProperty("sourceTxt", "");
        for (JsonElement src : exam.getAsJsonArray("sources")) {
            if (src.getAsJsonObject().getAsJsonArray("questions").contains(q.get("questionId"))) {
                o.addProperty("sourceTxt", str(src.getAsJsonObject(), "name"));
            }
        }
        JsonObject grid = new JsonObject();
        grid.add("questionId", q.get("questionId"));
        grid.addProperty("cost", 0);
        grid.addProperty("examType", num(exam, "examType"));
        grid.add("answer", new JsonArray());
        grid.add("bingo", q.get("bingo"));
        JsonArray ids = new JsonArray();
        ids.add(leaf);
        grid.add("knowledge", ids);
        grid.addProperty("sourceAge", num(q, "sourceAge"));
        grid.addProperty("source", 0);
        o.add("answerGrid", grid);
        return o;
    }

    private static JsonObject point(long id, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("knowledgeName", name);
        return p;
    }

    /** The user's favourites or wrong questions per knowledge point, as the app's SimpleQuestion lists. */
    private static JsonObject byKnowledge(JsonObject exam, JsonObject rec, String which) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : rec.getAsJsonObject(which).entrySet()) {
            JsonObject q = find(exam, e.getKey());
            // A wrong question keeps the answer that was wrong; a favourite shows the user's last answer, if any.
            JsonObject entry = e.getValue().getAsJsonObject();
            JsonObject answer = entry.has("answers") ? entry : rec.getAsJsonObject("answers").getAsJsonObject(e.getKey());
            JsonObject sq = new JsonObject();
            sq.addProperty("questionId", e.getKey());
            sq.add("utime", entry.get("utime"));
            sq.add("answers", answer == null ? new JsonArray() : answer.get("answers"));
            sq.addProperty("cost", answer == null ? 0 : num(answer, "cost"));
            String leaf = str(q, "knowledgeId");
            if (!o.has(leaf)) {
                o.add(leaf, new JsonArray());
            }
            o.getAsJsonArray(leaf).add(sq);
        }
        return o;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }
}
