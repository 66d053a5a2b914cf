/*
 * Stands in for the app's backend: course sale and orders. The course detail's intro page, teachers, comments,
 * upgrade offer and free booking; home's course groups and mixed lists; the related store; confirming and creating
 * orders (delivery address, coupons, group-buy price), the user's orders, their detail, cancelling, refunding and
 * deliveries; group-buys; deleting a delivery address. Orders live in State.orders: the held courses of data.json
 * (one finished order each), users[].orders of data.json, and the orders the app creates. Field names follow the
 * app's beans (OrderInfo, OrderItem, SwitchOrderStatus, RefundData, ExpressGroup, AssembleOrder, KcRelatedEntity,
 * MixBase, SubscribeMessage...).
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
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import static com.zenletia.stubserver.State.num;
import static com.zenletia.stubserver.State.str;

final class SaleRoutes {

    private static final long DAY = 86_400_000L;
    /** An unpaid order closes after this long. */
    private static final long PAY_WINDOW = 30 * 60_000L;
    /** A delivery's address can be changed for this long after payment, then it ships. */
    private static final long SHIP_AFTER = 2 * DAY;
    static final String[] ADDRESS_FIELDS = {"realName", "contactTel", "provinceCode", "cityCode", "areaCode", "address"};
    private static final Map<String, String> STATUS_TEXT = Map.of("unpaid", "待支付", "paid", "已完成",
            "cancelled", "已取消", "refunded", "已退款");

    private SaleRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state;
        seed(st);

        // ---- course detail
        s.fileRoute("/h5/course/intro", StubServer.HTML, r -> introPage(st, r));
        s.route("GET", "/api/teacher/get", r -> {
            List<JsonElement> found = new ArrayList<>();
            for (String id : r.required("teacherIds").split(",")) {
                JsonObject t = id.trim().matches("\\d+") ? st.find("teachers", "id", Long.parseLong(id.trim())) : null;
                if (t != null) {
                    found.add(t);
                }
            }
            return State.page(found, 1, Math.max(1, found.size()));
        });
        // Comments of a course (or of one lesson), newest first, paged; myComment is the asking user's latest.
        s.route("GET", "/api/comment/list", r -> {
            JsonObject u = optionalUser(st, r);
            List<JsonElement> found = new ArrayList<>();
            JsonElement mine = JsonNull.INSTANCE;
            for (JsonElement e : st.list("comments")) {
                JsonObject c = e.getAsJsonObject();
                boolean match = r.param("lessonId") != null && !r.param("lessonId").isEmpty()
                        ? r.param("lessonId").equals(str(c, "lessonId"))
                        : String.valueOf(num(c, "courseId")).equals(r.required("courseId"));
                if (match) {
                    found.add(c);
                    if (u != null && num(c, "uid") == num(u, "uid") && (mine.isJsonNull() || num(c, "ctime") > num(mine.getAsJsonObject(), "ctime"))) {
                        mine = c;
                    }
                }
            }
            found.sort(Comparator.comparingLong((JsonElement e) -> num(e.getAsJsonObject(), "ctime")).reversed());
            JsonObject o = State.page(found, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
            o.add("myComment", mine);
            return o;
        });
        // The goods before buying (PlusCourseUpgradeEntity): the upgrade offer of its "plus" in data.json, else no
        // plusUrl (the app then buys as it is).
        s.route("GET", "/api/course/plus/preBuy", r -> {
            JsonObject c = st.find("courses", "courseId", r.intParam("goodsId", 0));
            if (c == null) {
                throw new ApiError(400, "没有这件商品");
            }
            JsonObject o = c.has("plus") ? c.getAsJsonObject("plus").deepCopy() : new JsonObject();
            o.add("goodsId", c.get("courseId"));
            o.add("goodsName", c.get("title"));
            return o;
        });
        // Free booking of a course that takes bookings: the SMS code of the phone, a new user for a new phone.
        s.route("POST", "/api/course/booking", r -> {
            JsonObject c = st.find("courses", "courseId", r.intParam("courseId", 0));
            if (c == null || !c.has("courseSupportSubscribe") || !c.get("courseSupportSubscribe").getAsBoolean()) {
                throw new ApiError(400, "这门课程不能预约");
            }
            String phone = r.required("contactTel");
            State.checkPhone(phone);
            st.useCode(phone, r.required("code"));
            JsonObject u = st.user(phone);
            boolean created = u == null;
            if (created) {
                u = st.addUser(phone, null, r.param("from"), 1);
            }
            if (!u.has("bookings")) {
                u.add("bookings", new JsonArray());
            }
            JsonPrimitive id = new JsonPrimitive(num(c, "courseId"));
            if (!u.getAsJsonArray("bookings").contains(id)) {
                u.getAsJsonArray("bookings").add(id);
            }
            JsonObject o = new JsonObject();
            o.add("token", st.login(u, r).get("token"));
            o.addProperty("isAutoRegister", created ? 1 : 0);
            return o;
        });

        // ---- home: course groups, mixed lists, the related store
        s.route("GET", "/api/mcore/course/r/listByGroup", r -> {
            long group = r.intParam("groupId", -1);
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : st.list("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (num(c, "groupId") == group && group > 0 && num(c, "courseFinish") > System.currentTimeMillis()) {
                    found.add(Routes.course(st, c));
                }
            }
            return State.page(found, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
        });
        // A mixed list (MixBase): its courses of the wsType asked (0 = all), paged, and the tabs its courses fall in.
        s.route("GET", "/api/course/r/mixtureList", r -> {
            JsonObject mix = null;
            for (JsonElement e : st.list("mixLists")) {
                mix = num(e.getAsJsonObject(), "businessResourceId") == r.intParam("businessResourceId", -1) ? e.getAsJsonObject() : mix;
            }
            if (mix == null) {
                throw new ApiError(400, "没有这个列表");
            }
            long ws = r.intParam("wsType", 0);
            List<JsonElement> found = new ArrayList<>();
            JsonArray tabs = new JsonArray();
            tabs.add(st.find("tabs", "wsType", 0));
            for (JsonElement id : mix.getAsJsonArray("courseIds")) {
                JsonObject c = st.find("courses", "courseId", id.getAsLong());
                JsonObject tab = st.find("tabs", "wsType", num(c, "wsType"));
                if (!tabs.contains(tab)) {
                    tabs.add(tab);
                }
                if (ws == 0 || num(c, "wsType") == ws) {
                    found.add(Routes.course(st, c));
                }
            }
            JsonObject o = new JsonObject();
            o.add("course", State.page(found, r.intParam("pageNum", 1), r.intParam("pageSize", 20)));
            o.add("businessResourceId", mix.get("businessResourceId"));
            o.add("title", mix.get("title"));
            o.addProperty("wsType", ws);
            o.add("wsTypes", tabs);
            return o;
        });
        // The store's goods (KcRelatedEntity); state 1 (sold out) once the paid orders reach the quota.
        s.route("GET", "/api/goods/r/list", r -> {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : st.list("goods")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("state", sold(st, num(g, "id")) >= num(g, "quota") ? 1 : 0);
                g.remove("sold");
                found.add(g);
            }
            return State.page(found, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
        });

        // ---- orders
        s.route("GET", "/api/mcore/order/r/detail", r -> orderItem(st, st.order(st.requireUser(r), r.required("orderId"))));
        s.route("POST", "/api/mcore/order/w/cancel", r -> {
            JsonObject o = st.order(st.requireUser(r), r.required("orderId"));
            if (!status(o).equals("unpaid")) {
                throw new ApiError(400, "只有待支付的订单可以取消");
            }
            o.addProperty("status", "cancelled");
            return switched(st, o, "订单已取消");
        });
        s.route("GET", "/api/mcore/order/apply/refund", r -> {
            JsonObject o = refundable(st, r);
            JsonObject data = new JsonObject();
            data.add("refundAmount", o.get("payAmount"));
            data.add("details", orderItem(st, o).get("details"));
            JsonArray reasons = new JsonArray();
            for (JsonElement e : st.list("refundReasons")) {
                JsonObject reason = new JsonObject();
                reason.add("name", e);
                reasons.add(reason);
            }
            data.add("refundReason", reasons);
            return data;
        });
        // A refund ends the order and takes back the courses it gave.
        s.route("POST", "/api/mcore/order/w/refund", r -> {
            JsonObject o = refundable(st, r);
            JsonObject u = st.requireUser(r);
            o.addProperty("status", "refunded");
            o.addProperty("refundReason", r.param("description"));
            for (JsonElement e : o.getAsJsonObject("goods").getAsJsonArray("goodsList")) {
                long course = num(e.getAsJsonObject(), "courseId");
                removeIf(u.getAsJsonArray("courses"), c -> course > 0 && num(c, "courseId") == course);
            }
            return switched(st, o, "退款成功");
        });
        s.route("GET", "/api/mcore/order/r/expressList", r -> {
            JsonObject o = delivered(st, r);
            JsonArray groups = new JsonArray();
            JsonArray list = deliveries(o, r.param("goodsId"));
            if (list.size() > 0) {
                JsonObject g = new JsonObject();
                g.add("list", list);
                g.addProperty("tag", 0);
                g.addProperty("title", "订单 " + str(o, "orderId"));
                g.addProperty("paytime", 0);
                groups.add(g);
            }
            JsonObject data = new JsonObject();
            data.add("list", groups);
            return data;
        });
        s.route("GET", "/api/mcore/order/r/getWaitModAddress", r -> {
            JsonObject o = delivered(st, r);
            JsonArray waiting = new JsonArray();
            for (JsonElement e : deliveries(o, r.param("goodsId"))) {
                if (str(e.getAsJsonObject(), "realName") == null) {
                    waiting.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", waiting);
            data.addProperty("waitAddress", waiting.size() > 0);
            return data;
        });
        s.route("POST", "/api/mcore/order/w/modifyExpressInfo", r -> {
            JsonObject o = delivered(st, r);
            if (System.currentTimeMillis() >= close(o)) {
                throw new ApiError(400, "已发货，不能修改地址");
            }
            o.add("address", address(r));
            JsonObject m = new JsonObject();
            m.addProperty("id", str(o, "orderId"));
            m.addProperty("message", "修改成功");
            return m;
        });
        // The user's paid group-buy orders (AssembleOrder), newest first: 3 running, 4 the group is full, 6 it
        // ended short (refunded).
        s.route("GET", "/api/mcore/assemble/r/orderList", r -> {
            JsonObject u = st.requireUser(r);
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject o : orders(st, u)) {
                if (o.has("assembleActivityId") && status(o).equals("paid")) {
                    found.add(assembleOrder(st, o));
                }
            }
            return State.page(found, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
        });

        // ---- delivery addresses
        s.route("POST", "/api/mcore/address/delete", r -> {
            String id = r.required("id");
            if (!removeIf(Routes.addresses(st.requireUser(r)), a -> id.equals(str(a, "id")))) {
                throw new ApiError(400, "没有这个地址");
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", id);
            m.addProperty("message", "删除成功");
            return m;
        });
    }

    /** The held courses of data.json as one finished order each (orderId uid*1000+courseId), then users[].orders. */
    private static void seed(State st) {
        for (JsonObject u : st.users) {
            JsonArray courses = u.getAsJsonArray("courses");
            for (int i = 0; i < courses.size(); i++) {
                long id = num(courses.get(i).getAsJsonObject(), "courseId");
                JsonObject o = new JsonObject();
                o.addProperty("orderId", String.valueOf(num(u, "uid") * 1000 + id));
                o.addProperty("uid", num(u, "uid"));
                o.add("goods", goods(st, body(id, null)));
                o.addProperty("paid", true);
                o.addProperty("payAmount", num(o.getAsJsonObject("goods"), "totalAmount"));
                o.addProperty("created", st.base - (i + 1) * DAY);
                st.orders.put(str(o, "orderId"), o);
            }
            for (JsonElement e : u.has("orders") ? u.remove("orders").getAsJsonArray() : new JsonArray()) {
                JsonObject seed = e.getAsJsonObject();
                JsonObject goods = goods(st, body(num(seed, "goodsId"), seed.get("assembleActivityId")));
                JsonObject o = st.addOrder(u, goods);
                o.addProperty("paid", seed.get("paid").getAsBoolean());
                o.addProperty("payAmount", num(goods, "totalAmount"));
                o.addProperty("created", num(seed, "time"));
                if (seed.has("assembleActivityId")) {
                    o.add("assembleActivityId", seed.get("assembleActivityId"));
                    o.addProperty("assembleOrderId", str(o, "orderId"));
                }
            }
            for (JsonElement a : Routes.addresses(u)) {
                st.nextAddressId = Math.max(st.nextAddressId, Long.parseLong(str(a.getAsJsonObject(), "id")) + 1);
            }
        }
    }

    private static JsonObject body(long goodsId, JsonElement assembleActivityId) {
        JsonObject line = new JsonObject();
        line.addProperty("goodsId", goodsId);
        line.addProperty("count", 1);
        JsonObject body = new JsonObject();
        body.add("goodsList", new JsonArray());
        body.getAsJsonArray("goodsList").add(line);
        if (assembleActivityId != null) {
            body.add("assembleActivityId", assembleActivityId);
        }
        return body;
    }

    static JsonObject json(Req r) {
        try {
            return JsonParser.parseString(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "请求体不是JSON对象");
        }
    }

    /**
     * The goods of an order request ({goodsList:[{goodsId, count}], assembleActivityId}): courses (goodsId = courseId)
     * and the store's goods, with their prices (a group-buy's course at its group price) and total; "delivery" when a
     * course with material or a store's goods is to be sent.
     */
    static JsonObject goods(State st, JsonObject body) {
        JsonArray asked = body.getAsJsonArray("goodsList");
        if (asked == null || asked.size() == 0) {
            throw new ApiError(400, "缺少商品");
        }
        JsonObject activity = null;
        if (body.has("assembleActivityId") && !body.get("assembleActivityId").isJsonNull()) {
            activity = st.find("assembleActivities", "assembleActivityId", body.get("assembleActivityId").getAsLong());
            if (activity == null) {
                throw new ApiError(400, "没有这个拼团活动");
            }
        }
        JsonArray list = new JsonArray();
        long total = 0;
        boolean delivery = false;
        for (JsonElement e : asked) {
            long id = num(e.getAsJsonObject(), "goodsId");
            long count = Math.max(1, num(e.getAsJsonObject(), "count"));
            JsonObject c = st.find("courses", "courseId", id);
            JsonObject item = c == null ? st.find("goods", "id", id) : null;
            if (c == null && item == null) {
                throw new ApiError(400, "没有这件商品");
            }
            long price = c != null ? num(c, "price") : num(item, "price");
            if (activity != null && num(activity, "courseId") == id) {
                price = num(activity, "assemblePrice");
            }
            JsonObject g = new JsonObject();
            g.addProperty("goodsId", id);
            g.addProperty("count", count);
            g.addProperty("goodsName", c != null ? str(c, "title") : str(item, "name"));
            g.addProperty("goodsPrice", price);
            if (c != null) {
                g.addProperty("courseId", id);
                g.addProperty("title", str(c, "title"));
            }
            g.addProperty("delivery", c == null || c.has("material"));
            delivery |= c == null || c.has("material");
            list.add(g);
            total += price * count;
        }
        JsonObject goods = new JsonObject();
        goods.add("goodsList", list);
        goods.addProperty("totalAmount", total);
        goods.addProperty("delivery", delivery);
        return goods;
    }

    /** The confirm-order page (OrderInfo): the goods, their delivery with the user's default address, the usable coupons. */
    static JsonObject orderInfo(State st, Req r) {
        JsonObject u = st.requireUser(r);
        JsonObject goods = goods(st, json(r));
        boolean delivery = goods.get("delivery").getAsBoolean();
        JsonObject deliveryInfo = new JsonObject();
        deliveryInfo.addProperty("deliveryEnabled", delivery);
        JsonArray delays = new JsonArray();
        JsonObject now = new JsonObject();
        now.addProperty("label", "付款后48小时内发货");
        now.addProperty("delayTime", 0);
        delays.add(now);
        deliveryInfo.add("delayInfos", delivery ? delays : JsonNull.INSTANCE);
        JsonElement address = JsonNull.INSTANCE;
        for (JsonElement a : delivery ? Routes.addresses(u) : new JsonArray()) {
            address = address.isJsonNull() || num(a.getAsJsonObject(), "defaultAddress") == 1 ? a : address;
        }
        JsonArray coupons = new JsonArray();
        for (JsonObject c : usableCoupons(st, u, num(goods, "totalAmount"))) {
            JsonObject d = new JsonObject();
            for (String k : new String[]{"code", "name", "price", "amount"}) {
                d.add(k, c.get(k));
            }
            d.addProperty("daysLeft", (num(c, "expire") - System.currentTimeMillis()) / DAY);
            d.addProperty("startTime", Instant.ofEpochMilli(num(c, "begin")).atZone(ZoneId.systemDefault()).toLocalDate().toString());
            d.addProperty("endTime", Instant.ofEpochMilli(num(c, "expire")).atZone(ZoneId.systemDefault()).toLocalDate().toString());
            d.add("scope", c.get("scope"));
            coupons.add(d);
        }
        JsonObject coupon = new JsonObject();
        coupon.add("couponList", coupons);
        JsonObject o = new JsonObject();
        o.add("address", address);
        o.add("coupon", coupon);
        o.add("goods", goods);
        o.add("deliveryInfo", deliveryInfo);
        o.add("discounts", new JsonArray());
        o.add("tyingList", new JsonArray());
        return o;
    }

    /**
     * A new order of the user (CreateOrder): goods to send need the address; the coupons asked must be the user's and
     * usable, and are used up by it; a group-buy joins the group asked or starts one. An order that costs nothing is
     * complete at once, and the user holds its courses.
     */
    static JsonObject createOrder(State st, Req r) {
        JsonObject u = st.requireUser(r);
        JsonObject body = json(r);
        JsonObject goods = goods(st, body);
        JsonObject address = null;
        if (goods.get("delivery").getAsBoolean()) {
            address = body.get("address") instanceof JsonObject a ? a : null;
            for (String k : ADDRESS_FIELDS) {
                if (address == null || str(address, k) == null || str(address, k).isEmpty()) {
                    throw new ApiError(400, "请填写收货地址");
                }
            }
        }
        long total = num(goods, "totalAmount");
        List<JsonObject> usable = usableCoupons(st, u, total);
        List<JsonObject> used = new ArrayList<>();
        long discount = 0;
        for (JsonElement code : body.has("couponList") ? body.getAsJsonArray("couponList") : new JsonArray()) {
            JsonObject c = usable.stream().filter(x -> code.getAsString().equals(str(x, "code"))).findFirst()
                    .orElseThrow(() -> new ApiError(400, "优惠券不可用"));
            used.add(c);
            discount += num(c, "amount");
        }
        JsonObject o = st.addOrder(u, goods);
        long pay = Math.max(0, total - discount);
        o.addProperty("payAmount", pay);
        o.addProperty("paid", pay == 0);
        o.addProperty("created", System.currentTimeMillis());
        o.add("address", address);
        o.addProperty("deliveryDate", num(body, "deliveryDate"));
        used.forEach(c -> c.add("usedBy", o.get("orderId")));
        if (body.has("assembleActivityId") && !body.get("assembleActivityId").isJsonNull()) {
            o.add("assembleActivityId", body.get("assembleActivityId"));
            String group = str(body, "assembleOrderId");
            o.addProperty("assembleOrderId", group == null || group.isEmpty() ? str(o, "orderId") : group);
        }
        if (pay == 0 && !o.has("assembleActivityId")) {
            complete(st, u, o);
        }
        List<String> ids = new ArrayList<>();
        goods.getAsJsonArray("goodsList").forEach(g -> ids.add(str(g.getAsJsonObject(), "goodsId")));
        JsonObject res = new JsonObject();
        res.addProperty("orderId", str(o, "orderId"));
        res.addProperty("goodsId", String.join(",", ids));
        res.addProperty("goodsCount", ids.size());
        res.addProperty("payAmount", pay);
        res.add("assembleActivityId", o.get("assembleActivityId"));
        res.add("assembleOrderId", o.get("assembleOrderId"));
        return res;
    }

    /** The user holds each course of a complete order until the course finishes. */
    private static void complete(State st, JsonObject u, JsonObject o) {
        for (JsonElement e : o.getAsJsonObject("goods").getAsJsonArray("goodsList")) {
            long id = num(e.getAsJsonObject(), "courseId");
            if (id == 0) {
                continue;
            }
            removeIf(u.getAsJsonArray("courses"), c -> num(c, "courseId") == id);
            JsonObject mine = new JsonObject();
            mine.addProperty("courseId", id);
            mine.addProperty("expire", num(st.find("courses", "courseId", id), "courseFinish"));
            u.getAsJsonArray("courses").add(mine);
        }
    }

    /** The user's orders, newest first; showAddress=1 keeps those with goods to send. */
    static JsonObject orderList(State st, Req r) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject o : orders(st, st.requireUser(r))) {
            if (!"1".equals(r.param("showAddress")) || o.getAsJsonObject("goods").get("delivery").getAsBoolean()) {
                found.add(orderItem(st, o));
            }
        }
        return State.page(found, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
    }

    private static List<JsonObject> orders(State st, JsonObject u) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : st.orders.values()) {
            if (num(o, "uid") == num(u, "uid")) {
                mine.add(o);
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject o) -> num(o, "created")).reversed());
        return mine;
    }

    /** unpaid (until its pay window closes), paid, cancelled (by the user or the window), refunded. */
    static String status(JsonObject o) {
        if (o.has("status")) {
            return str(o, "status");
        }
        if (o.get("paid").getAsBoolean()) {
            return "paid";
        }
        return System.currentTimeMillis() > num(o, "created") + PAY_WINDOW ? "cancelled" : "unpaid";
    }

    private static long close(JsonObject o) {
        return num(o, "created") + SHIP_AFTER;
    }

    /** An order as the order list and detail read it (OrderItem). */
    static JsonObject orderItem(State st, JsonObject o) {
        String status = status(o);
        boolean noPay = status.equals("unpaid");
        JsonObject goods = o.getAsJsonObject("goods");
        boolean delivery = goods.get("delivery").getAsBoolean() && status.equals("paid");
        JsonArray details = new JsonArray();
        List<String> ids = new ArrayList<>();
        long count = 0;
        for (JsonElement e : goods.getAsJsonArray("goodsList")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("goodsId", str(g, "goodsId"));
            d.add("goodsName", g.get("goodsName"));
            d.add("sellCount", g.get("count"));
            d.add("goodsPrice", g.get("goodsPrice"));
            d.addProperty("type", g.has("courseId") ? 0 : 1);
            details.add(d);
            ids.add(str(g, "goodsId"));
            count += num(g, "count");
        }
        JsonObject item = new JsonObject();
        item.add("orderId", o.get("orderId"));
        item.addProperty("goodsIds", String.join(",", ids));
        item.addProperty("orderStatusStr", STATUS_TEXT.get(status));
        item.addProperty("isNoPay", noPay);
        item.addProperty("isOrderFinished", !noPay);
        item.addProperty("isGoodsNeedCountDown", noPay);
        item.addProperty("closeTime", num(o, "created") + PAY_WINDOW);
        item.addProperty("goodsCount", count);
        item.addProperty("descTip", noPay ? "需付款" : status.equals("cancelled") ? "应付款" : "实付款");
        item.addProperty("payAmount", String.valueOf(num(o, "payAmount")));
        item.addProperty("needAddress", delivery);
        item.addProperty("isEditAddress", delivery && System.currentTimeMillis() < close(o));
        item.addProperty("isSupportRefundMoney", status.equals("paid") && num(o, "payAmount") > 0);
        item.add("details", details);
        return item;
    }

    private static JsonObject switched(State st, JsonObject o, String msg) {
        JsonObject s = new JsonObject();
        s.addProperty("code", 1);
        s.addProperty("msg", msg);
        s.add("data", orderItem(st, o));
        return s;
    }

    private static JsonObject refundable(State st, Req r) {
        JsonObject o = st.order(st.requireUser(r), r.required("orderId"));
        if (!status(o).equals("paid") || num(o, "payAmount") == 0) {
            throw new ApiError(400, "这个订单不能退款");
        }
        return o;
    }

    /** The user's paid order of the orderId parameter that has goods to send. */
    private static JsonObject delivered(State st, Req r) {
        JsonObject o = st.order(st.requireUser(r), r.required("orderId"));
        if (!o.getAsJsonObject("goods").get("delivery").getAsBoolean() || !status(o).equals("paid")) {
            throw new ApiError(400, "这个订单没有要寄送的商品");
        }
        return o;
    }

    /** The order's goods to send (of one goods id, or all), each with the order's address (Express). */
    private static JsonArray deliveries(JsonObject o, String goodsId) {
        JsonArray list = new JsonArray();
        int index = 0;
        boolean shipped = System.currentTimeMillis() >= close(o);
        for (JsonElement e : o.getAsJsonObject("goods").getAsJsonArray("goodsList")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.get("delivery").getAsBoolean() || goodsId != null && !goodsId.isEmpty() && !goodsId.equals(str(g, "goodsId"))) {
                continue;
            }
            JsonObject x = o.get("address") instanceof JsonObject a ? a.deepCopy() : new JsonObject();
            x.remove("id");
            x.addProperty("index", index++);
            x.add("goodsId", g.get("goodsId"));
            x.add("orderId", o.get("orderId"));
            x.addProperty("expressName", shipped ? "顺丰速运" : null);
            x.addProperty("expressNo", shipped ? "SF" + str(o, "orderId") + str(g, "goodsId") : null);
            x.addProperty("expressProgress", shipped ? 1 : 0);
            x.addProperty("deliveryDate", num(o, "deliveryDate"));
            x.addProperty("close", close(o));
            list.add(x);
        }
        return list;
    }

    /** A group-buy order: the group is the paid orders of its assembleOrderId. */
    private static JsonObject assembleOrder(State st, JsonObject o) {
        JsonObject activity = st.find("assembleActivities", "assembleActivityId", num(o, "assembleActivityId"));
        long members = 0;
        for (JsonObject x : st.orders.values()) {
            members += str(o, "assembleOrderId").equals(str(x, "assembleOrderId")) && status(x).equals("paid") ? 1 : 0;
        }
        long diff = Math.max(0, num(activity, "assembleNum") - members);
        boolean running = diff > 0 && System.currentTimeMillis() < num(activity, "finish");
        JsonObject a = new JsonObject();
        a.add("orderId", o.get("orderId"));
        a.add("courseId", activity.get("courseId"));
        a.add("assembleActivityId", activity.get("assembleActivityId"));
        a.add("assembleName", activity.get("assembleName"));
        a.add("assemblePrice", activity.get("assemblePrice"));
        a.addProperty("assembleStatus", diff == 0 ? 4 : running ? 3 : 6);
        a.addProperty("assembleDiffNum", String.valueOf(diff));
        a.addProperty("refundReason", diff == 0 || running ? null : "拼团未成功");
        a.add("endTime", activity.get("finish"));
        return a;
    }

    /**
     * The user's coupons not expired, whose threshold (price) the amount reaches, and not used by an order (one that
     * was cancelled gives its coupon back).
     */
    private static List<JsonObject> usableCoupons(State st, JsonObject u, long amount) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : u.has("coupons") ? u.getAsJsonArray("coupons") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            boolean used = c.has("usedBy") && !status(st.orders.get(str(c, "usedBy"))).equals("cancelled");
            if (!used && num(c, "expire") > System.currentTimeMillis() && num(c, "price") <= amount) {
                found.add(c);
            }
        }
        return found;
    }

    /** How many of the store's goods are sold: data.json's "sold" and the paid orders' counts. */
    private static long sold(State st, long goodsId) {
        long sold = num(st.find("goods", "id", goodsId), "sold");
        for (JsonObject o : st.orders.values()) {
            if (status(o).equals("paid")) {
                for (JsonElement e : o.getAsJsonObject("goods").getAsJsonArray("goodsList")) {
                    JsonObject g = e.getAsJsonObject();
                    sold += !g.has("courseId") && num(g, "goodsId") == goodsId ? num(g, "count") : 0;
                }
            }
        }
        return sold;
    }

    private static boolean removeIf(JsonArray a, Predicate<JsonObject> test) {
        boolean removed = false;
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) {
            if (test.test(it.next().getAsJsonObject())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** The address fields of the request; a required one missing is 400. */
    private static JsonObject address(Req r) {
        JsonObject a = new JsonObject();
        for (String k : ADDRESS_FIELDS) {
            a.addProperty(k, r.required(k));
        }
        for (String k : new String[]{"provinceName", "cityName", "areaName"}) {
            a.addProperty(k, r.param(k));
        }
        return a;
    }

    /** The user of the request's token, or null without a valid one (pages that need no login). */
    static JsonObject optionalUser(State st, Req r) {
        try {
            return st.requireUser(r);
        } catch (ApiError e) {
            return null;
        }
    }

    /** What the course detail adds to a course: its intro page and whether the asking user has booked it. */
    static void saleInfo(State st, Req r, JsonObject o) {
        JsonObject u = optionalUser(st, r);
        o.addProperty("intro", "/h5/course/intro?courseId=" + num(o, "courseId"));
        o.addProperty("courseSubscribed", u != null && u.has("bookings")
                && u.getAsJsonArray("bookings").contains(new JsonPrimitive(num(o, "courseId"))));
    }

    /** The course's intro page: title, lessons, teachers, the material sent with it. */
    private static byte[] introPage(State st, Req r) {
        JsonObject c = st.find("courses", "courseId", r.intParam("courseId", 0));
        if (c == null) {
            return null;
        }
        JsonObject course = Routes.course(st, c);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(str(c, "title")).append("</title></head><body><h2>").append(str(c, "title")).append("</h2><p>共")
                .append(num(course, "lessonCount")).append("节课</p><ul>");
        for (JsonElement t : course.getAsJsonArray("teachers")) {
            html.append("<li>").append(str(t.getAsJsonObject(), "name")).append(" ")
                    .append(Objects.toString(str(t.getAsJsonObject(), "shortIntro"), "")).append("</li>");
        }
        html.append("</ul>");
        if (c.has("material")) {
            html.append("<p>随课寄送：").append(str(c, "material")).append("</p>");
        }
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }
}
