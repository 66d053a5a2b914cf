/*
 * Stands in for the app's backend, wormhole part: the flag lottery (a reward day's chance, drawing it, my prizes, a
 * won gift's delivery address), a channel's home and following it, an article's collect/comment bar, its page and
 * the user's comments on it, a challenge's tomato and the vote on a challenge log, withdrawing income and its
 * records, and the upload of the tracked events. Answers come from data.json (hole, withdraw, users) and what earlier
 * calls changed; field names follow the app's beans.
 */
package com.zenletia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.zenletia.stubserver.StubServer.ApiError;
import com.zenletia.stubserver.StubServer.Req;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import static com.zenletia.stubserver.State.num;
import static com.zenletia.stubserver.State.str;

final class HoleRoutes {

    private static final long DAY = 24 * 3_600_000L;

    private HoleRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state;
        s.fileRoute("/static/article/", StubServer.HTML, r -> articlePage(st, r.path.substring(16)));

        // ---- flag lottery: users[].prizes hold the chances check-ins gave; drawing one wins the prize of its reward day
        s.route("GET", "/api/wormhole/r/myPrize", r -> {
            boolean drawn = r.intParam("status", 0) == 1;
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : list(st.requireUser(r), "prizes")) {
                if (e.getAsJsonObject().has("won") == drawn) {
                    found.add(0, giftBean(e.getAsJsonObject()));
                }
            }
            return State.page(found, 1, Math.max(1, found.size()));
        });
        s.route("POST", "/api/wormhole/w/draw", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject chance = chance(u, body(r));
            if (chance.has("won")) {
                throw new ApiError(400, "这次机会已经抽过奖了");
            }
            if (num(chance, "expireTime") < System.currentTimeMillis()) {
                throw new ApiError(400, "抽奖机会已过期");
            }
            JsonObject won = null;
            for (JsonElement e : st.data.getAsJsonObject("hole").getAsJsonArray("prizes")) {
                won = num(e.getAsJsonObject(), "day") == num(chance, "day") ? e.getAsJsonObject().deepCopy() : won;
            }
            if (won == null) {
                throw new ApiError(400, "奖池已空");
            }
            chance.add("won", won);
            if (num(won, "prizeType") == 2) {
                JsonObject income = new JsonObject();
                income.addProperty("id", num(chance, "id"));
                income.addProperty("desc", "打卡抽奖：" + str(won, "titleStr"));
                income.addProperty("income", new BigDecimal(str(won, "money")).setScale(2).toPlainString());
                income.addProperty("ctime", System.currentTimeMillis());
                income.addProperty("type", 2);
                income.addProperty("valid", 1);
                list(u, "incomes").add(income);
            }
            return drawBean(chance);
        });
        s.route("GET", "/api/wormhole/r/view", r -> {
            JsonObject body = new JsonObject();
            body.addProperty("id", r.required("id"));
            JsonObject chance = chance(st.requireUser(r), body);
            if (!chance.has("won")) {
                throw new ApiError(400, "还没有抽奖");
            }
            return drawBean(chance);
        });
        // A won gift goes to one of the user's delivery addresses (a copy of it is kept with the prize).
        s.route("POST", "/api/wormhole/w/addAddress", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject body = body(r);
            JsonObject chance = chance(u, body);
            if (!chance.has("won") || num(chance.getAsJsonObject("won"), "prizeType") != 3) {
                throw new ApiError(400, "这个奖品不用填写地址");
            }
            JsonObject address = null;
            for (JsonElement e : list(u, "addresses")) {
                address = str(e.getAsJsonObject(), "id").equals(str(body, "addressId")) ? e.getAsJsonObject() : address;
            }
            if (address == null) {
                throw new ApiError(400, "没有这个收货地址");
            }
            chance.add("address", address.deepCopy());
            return drawBean(chance);
        });

        // ---- channels: those of the wormhole cards; users[].followChannels
        s.route("GET", "/api/channel/r/detail", r -> {
            JsonObject card = channel(st, r.intParam("channelId", 0));
            JsonObject o = new JsonObject();
            o.addProperty("channelId", num(card, "channelId"));
            o.addProperty("channelName", str(card, "channelName"));
            o.addProperty("isChannleOnline", true);
            return o;
        });
        s.route("GET", "/api/channel/r/detail/list", r -> {
            long id = num(channel(st, r.intParam("channelId", 0)), "channelId");
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : st.data.getAsJsonObject("hole").getAsJsonArray("cards")) {
                JsonObject c = e.getAsJsonObject();
                if (num(c, "channelId") == id && num(c, "day") <= 0) {
                    JsonObject item = new JsonObject();
                    for (String k : new String[]{"articleId", "title", "pic", "readCount", "tag", "appTargetUrl"}) {
                        item.add(k, c.get(k));
                    }
                    found.add(item);
                }
            }
            return State.page(found, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
        });
        // type 1 follows, 0 stops following.
        s.route("POST", "/api/channel/w/follow", r -> {
            JsonArray follows = list(st.requireUser(r), "followChannels");
            JsonPrimitive id = new JsonPrimitive(num(channel(st, r.intParam("channelId", 0)), "channelId"));
            boolean follow = r.intParam("type", 1) == 1;
            if (follow == follows.contains(id)) {
                throw new ApiError(400, follow ? "已经关注了" : "还没有关注");
            }
            if (follow) {
                follows.add(id);
            } else {
                follows.remove(id);
            }
            return new JsonPrimitive(follow ? "关注成功" : "已取消关注");
        });

        // ---- articles (the cards' articleIds): collectors on the card, comments in hole.comments
        s.route("GET", "/api/content/r/articleVoteCollect", r -> {
            JsonObject card = article(st, r.intParam("articleId", 0));
            JsonObject u = r.param("token") == null || r.param("token").isEmpty() ? null : st.requireUser(r);
            int comments = 0;
            boolean picked = false;
            for (JsonObject c : comments(st, num(card, "articleId"))) {
                comments++;
                picked |= num(c, "recommend") == 1;
            }
            JsonArray collectors = list(card, "collectors");
            JsonObject o = new JsonObject();
            o.addProperty("channelId", String.valueOf(num(card, "channelId")));
            o.addProperty("tag", str(card, "tag"));
            o.addProperty("commentNum", comments);
            o.addProperty("collection", u != null && collectors.contains(u.get("uid")));
            o.addProperty("collectionNum", collectors.size());
            o.addProperty("hasRecommendComment", picked);
            return o;
        });
        for (String path : new String[]{"/api/content/w/collectVote", "/api/content/w/collect"}) {
            // type 1 collects, 0 takes it out of the user's collection.
            s.route("POST", path, r -> {
                JsonElement uid = st.requireUser(r).get("uid");
                JsonArray collectors = list(article(st, r.intParam("articleId", 0)), "collectors");
                boolean collect = "1".equals(r.required("type"));
                if (collect == collectors.contains(uid)) {
                    throw new ApiError(400, collect ? "已经收藏了" : "还没有收藏");
                }
                if (collect) {
                    collectors.add(uid);
                } else {
                    collectors.remove(uid);
                }
                return new JsonPrimitive(collect ? "收藏成功" : "已取消收藏");
            });
        }
        s.route("GET", "/api/article/comment/my", r -> {
            JsonObject u = st.requireUser(r);
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject c : comments(st, num(article(st, r.intParam("articleId", 0)), "articleId"))) {
                if (num(c, "uid") == num(u, "uid")) {
                    found.add(0, commentBean(u, c));
                }
            }
            return State.page(found, 1, Math.max(1, found.size()));
        });
        s.route("POST", "/api/article/comment/save", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject body = body(r);
            article(st, num(body, "articleId"));
            if (str(body, "content") == null || str(body, "content").isBlank()) {
                throw new ApiError(400, "缺少参数 content");
            }
            JsonArray all = st.data.getAsJsonObject("hole").getAsJsonArray("comments");
            long id = 1;
            for (JsonElement e : all) {
                id = Math.max(id, num(e.getAsJsonObject(), "commentId") + 1);
            }
            JsonObject c = new JsonObject();
            c.addProperty("commentId", id);
            c.addProperty("articleId", num(body, "articleId"));
            c.addProperty("uid", num(u, "uid"));
            c.addProperty("content", str(body, "content").trim());
            c.addProperty("time", System.currentTimeMillis());
            c.addProperty("recommend", 0);
            c.add("voters", new JsonArray());
            c.add("replyList", new JsonArray());
            all.add(c);
            return commentBean(u, c);
        });
        // Votes on a comment, or on its reply when articleVoteId names one; a second vote takes the first back.
        s.route("POST", "/api/article/comment/changeVote", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject body = body(r);
            JsonObject target = comment(st, body);
            if (str(body, "articleVoteId") != null) {
                JsonObject reply = null;
                for (JsonElement e : target.getAsJsonArray("replyList")) {
                    reply = str(e.getAsJsonObject(), "replyId").equals(str(body, "articleVoteId")) ? e.getAsJsonObject() : reply;
                }
                if (reply == null) {
                    throw new ApiError(400, "没有这条回复");
                }
                target = reply;
            }
            JsonArray voters = list(target, "voters");
            if (!voters.remove(u.get("uid"))) {
                voters.add(u.get("uid"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("voteNum", voters.size());
            o.addProperty("vote", voters.contains(u.get("uid")));
            return o;
        });
        s.route("POST", "/api/article/comment/del", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject c = comment(st, body(r));
            if (num(c, "uid") != num(u, "uid")) {
                throw new ApiError(400, "只能删除自己的留言");
            }
            st.data.getAsJsonObject("hole").getAsJsonArray("comments").remove(c);
            return new JsonPrimitive("删除成功");
        });

        // ---- challenges the user joined (users[].challenges): a finished tomato, a vote on one's own check-in log
        // A tomato is kept once (by its sign); the one that reaches the challenge's tomatoGoal of the day it ended answers 1000.
        s.route("POST", "/api/user/task/detail/addTomato", r -> {
            JsonObject body = body(r);
            JsonObject c = joined(st.requireUser(r), str(body, "activityId"));
            if (num(body, "endTime") <= num(body, "startTime")) {
                throw new ApiError(400, "番茄时间不对");
            }
            JsonArray tomatoes = list(c, "tomatoes");
            int today = 0;
            LocalDate ended = day(num(body, "endTime"));
            for (JsonElement e : tomatoes) {
                if (str(e.getAsJsonObject(), "sign").equals(str(body, "sign"))) {
                    throw new ApiError(1, "这个番茄已经记录过了");
                }
                today += day(num(e.getAsJsonObject(), "endTime")).equals(ended) ? 1 : 0;
            }
            JsonObject t = new JsonObject();
            for (String k : new String[]{"sign", "startTime", "endTime"}) {
                t.add(k, body.get(k));
            }
            tomatoes.add(t);
            today++;
            JsonObject activity = null;
            for (JsonElement e : st.data.getAsJsonObject("hole").getAsJsonArray("activities")) {
                activity = num(e.getAsJsonObject(), "activityId") == num(c, "activityId") ? e.getAsJsonObject() : activity;
            }
            if (today == num(activity, "tomatoGoal")) {
                throw new ApiError(1000, "挑战时间到");
            }
            return new JsonPrimitive("今天第" + today + "个番茄已记录");
        });
        // logId: the studyId of the log list (the log's day); type 1 votes, 0 takes the vote back.
        s.route("POST", "/api/challenge/w/content/vote", r -> {
            JsonObject body = body(r);
            JsonPrimitive log = new JsonPrimitive(num(body, "logId"));
            for (JsonElement e : list(st.requireUser(r), "challenges")) {
                JsonObject c = e.getAsJsonObject();
                for (JsonElement d : c.getAsJsonArray("days")) {
                    if (LocalDate.now().plusDays(d.getAsLong()).toEpochDay() == log.getAsLong()) {
                        JsonArray votes = list(c, "votes");
                        boolean vote = num(body, "type") == 1;
                        if (vote == votes.contains(log)) {
                            throw new ApiError(400, vote ? "已经点过赞了" : "还没有点赞");
                        }
                        if (vote) {
                            votes.add(log);
                        } else {
                            votes.remove(log);
                        }
                        return new JsonPrimitive(vote ? "点赞成功" : "已取消点赞");
                    }
                }
            }
            throw new ApiError(400, "没有这条打卡记录");
        });

        // ---- withdrawing income (data.json withdraw: limits in yuan, count a day, working days to pay out)
        s.route("GET", "/api/muser/withdraw/r/config", r -> {
            st.requireUser(r);
            return st.data.getAsJsonObject("withdraw");
        });
        s.route("GET", "/api/muser/withdraw/r/records", r -> {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : list(st.requireUser(r), "withdrawals")) {
                JsonObject w = e.getAsJsonObject().deepCopy();
                if (!w.has("mtime")) {
                    w.add("mtime", w.get("ctime"));
                }
                found.add(0, w);
            }
            return State.page(found, 1, Math.max(1, Math.min(100, found.size())));
        });
        // withdrawMoney in fen; 30020: no WeChat bound to take it, 40027: today's count used up.
        s.route("GET", "/api/muser/account/w/withdraw", r -> {
            JsonObject u = st.requireUser(r);
            JsonObject conf = st.data.getAsJsonObject("withdraw");
            BigDecimal money = new BigDecimal(r.intParam("withdrawMoney", 0)).movePointLeft(2);
            BigDecimal available = available(u);
            if (money.compareTo(new BigDecimal(str(conf, "minMoney"))) < 0 || money.compareTo(new BigDecimal(str(conf, "maxMoney"))) > 0) {
                throw new ApiError(400, "提现金额须在" + str(conf, "minMoney") + "元到" + str(conf, "maxMoney") + "元之间");
            }
            if (money.compareTo(available) > 0) {
                throw new ApiError(400, "可提现余额不足");
            }
            if (!u.has("wechatBound") || !u.get("wechatBound").getAsBoolean()) {
                throw new ApiError(30020, "请先绑定微信");
            }
            JsonArray all = list(u, "withdrawals");
            int today = 0;
            for (JsonElement e : all) {
                today += day(num(e.getAsJsonObject(), "ctime")).equals(LocalDate.now()) ? 1 : 0;
            }
            if (today >= num(conf, "count")) {
                throw new ApiError(40027, "今日提现次数已用完");
            }
            JsonObject w = new JsonObject();
            w.addProperty("recordId", all.size() + 1);
            w.addProperty("uid", num(u, "uid"));
            w.addProperty("withdrawMoney", money.setScale(2).toPlainString());
            w.addProperty("overPlusMoney", available.subtract(money).setScale(2).toPlainString());
            w.addProperty("status", 0);
            w.addProperty("ctime", System.currentTimeMillis());
            all.add(w);
            return w;
        });

        // ---- tracked events: the form field data holds a JSON array of events; they are kept (data.json "tracked")
        s.route("POST", "/api/tracker/upload", r -> {
            JsonArray events;
            try {
                events = JsonParser.parseString(r.required("data")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw e instanceof ApiError ? e : new ApiError(400, "data 不是事件列表");
            }
            if (!st.data.has("tracked")) {
                st.data.add("tracked", new JsonArray());
            }
            for (JsonElement e : events) {
                if (!e.isJsonObject() || str(e.getAsJsonObject(), "name") == null) {
                    throw new ApiError(400, "事件缺少 name");
                }
            }
            st.data.getAsJsonArray("tracked").addAll(events);
            JsonObject o = new JsonObject();
            o.addProperty("code", 1);
            o.addProperty("count", events.size());
            return o;
        });
    }

    /** A new lottery chance of the user for a reward day of the round, good for 7 days; gives its id. */
    static long addChance(JsonObject u, int day, String rewardName, String desc) {
        JsonArray prizes = list(u, "prizes");
        JsonObject c = new JsonObject();
        c.addProperty("id", num(u, "uid") * 1000 + prizes.size() + 1);
        c.addProperty("day", day);
        c.addProperty("rewardName", rewardName);
        c.addProperty("prizeDesc", desc);
        c.addProperty("expireTime", System.currentTimeMillis() + 7 * DAY);
        prizes.add(c);
        return num(c, "id");
    }

    /** What the user took out so far: the withdrawals that did not fail (status 2). */
    static BigDecimal withdrawn(JsonObject u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : list(u, "withdrawals")) {
            sum = num(e.getAsJsonObject(), "status") == 2 ? sum : sum.add(new BigDecimal(str(e.getAsJsonObject(), "withdrawMoney")));
        }
        return sum;
    }

    /** The page of an article (/static/article/<id>): its card's text and its picked comments; null for none. */
    private static byte[] articlePage(State st, String id) {
        JsonObject card;
        try {
            card = article(st, Long.parseLong(id));
        } catch (RuntimeException e) {
            return null;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(str(card, "title"))).append("</title></head><body><h1>").append(esc(str(card, "title")))
                .append("</h1><p>").append(esc(str(card, "channelName"))).append(" · ").append(esc(str(card, "tag")))
                .append(" · ").append(num(card, "readCount")).append(" 阅读</p><div id=\"comments\">");
        for (JsonObject c : comments(st, num(card, "articleId"))) {
            if (num(c, "recommend") == 1) {
                html.append("<p>").append(esc(str(c, "content"))).append("</p>");
            }
        }
        return html.append("</div><script>function __toMesListTop(){document.getElementById('comments').scrollIntoView();}</script></body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The array under key, made empty when missing. */
    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static JsonObject body(Req r) {
        try {
            return JsonParser.parseString(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "请求体不是JSON对象");
        }
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static JsonObject chance(JsonObject u, JsonObject body) {
        for (JsonElement e : list(u, "prizes")) {
            if (String.valueOf(num(e.getAsJsonObject(), "id")).equals(str(body, "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "没有这个抽奖机会");
    }

    /** A chance as FlagGiftBean: still to draw, or the prize won (needAddress while a gift has none). */
    private static JsonObject giftBean(JsonObject chance) {
        JsonObject won = chance.has("won") ? chance.getAsJsonObject("won") : new JsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("id", num(chance, "id"));
        o.addProperty("rewardName", won.has("titleStr") ? str(won, "titleStr") : str(chance, "rewardName"));
        o.addProperty("prizeDesc", str(chance, "prizeDesc"));
        o.addProperty("prizeType", num(won, "prizeType"));
        o.addProperty("prizeUrl", won.has("prizeUrl") ? str(won, "prizeUrl") : "");
        o.addProperty("expireTime", num(chance, "expireTime"));
        o.addProperty("needAddress", num(won, "prizeType") == 3 && !chance.has("address"));
        return o;
    }

    /** A drawn chance as DrawGiftBean. */
    private static JsonObject drawBean(JsonObject chance) {
        JsonObject won = chance.getAsJsonObject("won");
        JsonObject o = new JsonObject();
        o.addProperty("id", num(chance, "id"));
        o.add("money", won.get("money"));
        o.add("prizeType", won.get("prizeType"));
        o.add("prizeUrl", won.get("prizeUrl"));
        o.add("titleStr", won.get("titleStr"));
        return o;
    }

    /** The first card of the channel (its name); an unknown channel 400. */
    private static JsonObject channel(State st, long channelId) {
        for (JsonElement e : st.data.getAsJsonObject("hole").getAsJsonArray("cards")) {
            if (num(e.getAsJsonObject(), "channelId") == channelId) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "没有这个专栏");
    }

    private static JsonObject article(State st, long articleId) {
        for (JsonElement e : st.data.getAsJsonObject("hole").getAsJsonArray("cards")) {
            if (num(e.getAsJsonObject(), "articleId") == articleId && num(e.getAsJsonObject(), "day") <= 0) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "没有这篇文章");
    }

    private static List<JsonObject> comments(State st, long articleId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.data.getAsJsonObject("hole").getAsJsonArray("comments")) {
            if (num(e.getAsJsonObject(), "articleId") == articleId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The comment commentId names; an unknown one 400. */
    private static JsonObject comment(State st, JsonObject body) {
        for (JsonElement e : st.data.getAsJsonObject("hole").getAsJsonArray("comments")) {
            if (String.valueOf(num(e.getAsJsonObject(), "commentId")).equals(str(body, "commentId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "没有这条留言");
    }

    /** A comment as ArticleCommentEntity, with the votes as the user sees them. */
    private static JsonObject commentBean(JsonObject u, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("commentId", String.valueOf(num(c, "commentId")));
        o.addProperty("name", str(u, "nickName"));
        o.addProperty("logo", str(u, "avatarUrl"));
        o.addProperty("content", str(c, "content"));
        o.addProperty("voteNum", c.getAsJsonArray("voters").size());
        o.addProperty("vote", c.getAsJsonArray("voters").contains(u.get("uid")));
        o.addProperty("recommend", num(c, "recommend"));
        JsonArray replies = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("replyList")) {
            JsonObject reply = e.getAsJsonObject();
            JsonObject rb = new JsonObject();
            rb.addProperty("replyId", str(reply, "replyId"));
            rb.addProperty("fromName", str(reply, "fromName"));
            rb.addProperty("content", str(reply, "content"));
            rb.addProperty("voteNum", reply.getAsJsonArray("voters").size());
            rb.addProperty("vote", reply.getAsJsonArray("voters").contains(u.get("uid")));
            replies.add(rb);
        }
        o.add("replyList", replies);
        return o;
    }

    /** The user's entry of a challenge joined; else 400. */
    private static JsonObject joined(JsonObject u, String activityId) {
        for (JsonElement e : list(u, "challenges")) {
            if (String.valueOf(num(e.getAsJsonObject(), "activityId")).equals(activityId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "没有参加这个挑战");
    }

    /** Withdrawable now: the rewards in effect less what was withdrawn. */
    private static BigDecimal available(JsonObject u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : list(u, "incomes")) {
            if (num(e.getAsJsonObject(), "valid") != 0) {
                sum = sum.add(new BigDecimal(str(e.getAsJsonObject(), "income")));
            }
        }
        return sum.subtract(withdrawn(u));
    }
}
