/*
 * Stand-in for the school's backend: orders and paying them. Orders are made for a course, a
 * package or one of its stages, points, a balance top-up, a membership or lesson hours (exam and
 * marking orders come from TikuApi), listed by state, counted, shown in detail and cancelled.
 * The pay screen loads an order with the caller's coupons, points and balance; a payment is
 * checked (coupons held and applicable, points and balance held) and recorded on the order, which
 * stays unpaid: the pay clients here never complete, and only a test's own
 * StubServer.markOrderPaid pays an order, which then takes effect (settle): the course or
 * package is joined, points, balance or lesson hours are credited, the membership starts, and the coupons,
 * points and balance the payment named are used up.
 * Coupons held by the student, a coupon code redeemed once, the goods a coupon applies to; the
 * points and balance histories; a recharge card and a learning code redeemed once.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PayApi {

    /** The pay types the pay screen offers. */
    private static final String[] PAY_TYPES = {"PAY_TYPE_ZFB", "PAY_TYPE_WX_APP", "PAY_TYPE_THIRDPARTY_STAGE", "PAY_TYPE_REMIT"};

    private PayApi() {
    }

    static void register(StubServer server) {
        server.api("order/queryMyOrder", call -> UserApi.withUser(call, user -> myOrders(call, user)));
        server.api("order/findGroupNum", call -> UserApi.withUser(call, user -> orderCounts(call, user)));
        server.api("order/detail", call -> withOrder(call, call.param("orderId"), PayApi::orderDetail));
        server.api("order/abolishOrder", call -> withOrder(call, call.param("orderId"), PayApi::cancel));
        server.api("order/status/{orderId}", call -> withOrder(call, call.pathParam("orderId"),
                (c, user, order) -> Reply.ok(CompanyApi.object("flag", Store.num(order, "payStatus") == 1 ? 1 : 0))));
        server.api("payOrder/createAppOrder", call -> UserApi.withUser(call, user -> createOrder(call, user)));
        server.api("payOrder/appPayNew/{orderId}", call -> withOrder(call, call.pathParam("orderId"), PayApi::payScreen));
        server.api("payOrder/validateSignCoupons", call -> withOrder(call, call.param("orderId"), PayApi::checkCoupons));
        server.api("payOrder/validateSignPrice", call -> withOrder(call, call.param("orderId"),
                (c, user, order) -> Reply.ok(CompanyApi.object("reSign", false))));
        server.api("payment/appUnionPay/{orderId}", call -> withOrder(call, call.pathParam("orderId"), PayApi::pay));
        server.api("course/protocol/check/mix", call -> withOrder(call, call.param("orderId"), PayApi::orderProtocols));
        server.api("studentStage/stageStatus", call -> Reply.ok(stageStatus()));
        server.api("studentStage/lbfStage", call -> withOrder(call, call.param("orderId"), PayApi::stagePlan));
        server.root("pay/{kind}/{orderId}", PayApi::payPage);
        server.tiku("saas-business/payment/makeOrder", call -> UserApi.withUser(call, user -> lessonOrder(call, user)));

        server.api("usersIntegral/getCouponByPage", call -> UserApi.withUser(call, user -> myCoupons(call, user)));
        server.api("usersCoupons/exchangeCoupon", call -> UserApi.withUser(call, user -> exchangeCoupon(call, user)));
        server.api("coupon/couponCourseAjax/{couponId}", PayApi::couponGoods);
        server.api("usersIntegral/findByPage", call -> UserApi.withUser(call, user -> history(call, user, "pointRecords", "record", "updateTime")));
        server.api("usersIntegral/getRechargeHistory", call -> UserApi.withUser(call, user -> history(call, user, "balanceRecords", "changeValue", "changeTime")));
        server.api("usersIntegral/getIntegralConfigure", call -> Reply.ok(call.store().object("pointsConfig")));
        server.tiku("external/api/v1/integral/getIntegralGainScore", PayApi::pointsRules);
        server.api("recharge/chargeCard", call -> UserApi.withUser(call, user -> chargeCard(call, user)));
        server.api("studyCard/checkStudyCodeReList", call -> UserApi.withUser(call, user -> studyCard(call, user)));
    }

    interface OrderHandler {
        Reply handle(Call call, JsonObject user, JsonObject order) throws Exception;
    }

    /** Runs the handler for the caller's order of that id; flag 1 when there is none. */
    private static Reply withOrder(Call call, String orderId, OrderHandler handler) throws Exception {
        return UserApi.withUser(call, user -> {
            JsonObject order = call.store().find("orders", "orderId", orderId);
            if (order == null || Store.num(order, "userId") != Store.num(user, "userId")) {
                return Reply.fail(1, "订单不存在");
            }
            return handler.handle(call, user, order);
        });
    }

    // ------------------------------------------------------------------ orders

    private static String now() {
        return TikuApi.now();
    }

    static JsonObject newOrder(Call call, JsonObject user, String type, Object targetId, double price) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", call.store().nextId("orders", "orderId"));
        order.addProperty("userId", Store.num(user, "userId"));
        order.addProperty("orderType", type);
        order.add("targetId", Reply.tree(targetId));
        order.addProperty("price", price);
        order.addProperty("payStatus", 0);
        order.addProperty("createTime", now());
        call.store().add("orders", order);
        return order;
    }

    /** The app's commodity type of an order type. */
    private static String commodityType(JsonObject order) {
        switch (Store.str(order, "orderType")) {
            case "COURSE":
                return "COMMODITY_CLASS";
            case "CLASS_PACKAGE":
            case "PLAN":
                return "COMMODITY_PACKAGE";
            case "EXAM":
                return "COMMODITY_TYPE_EXAM";
            case "EXAM_MARKING":
                return "COMMODITY_EXAM_PAY";
            case "LESSON":
                return "COMMODITY_LESSON";
            default:
                return Store.str(order, "orderType");
        }
    }

    /** The course, package or plan an order buys, or null. */
    private static JsonObject goods(Store store, JsonObject order) {
        switch (Store.str(order, "orderType")) {
            case "COURSE":
            case "LESSON":
                return store.find("courses", "classTypeId", Store.str(order, "targetId"));
            case "CLASS_PACKAGE":
                return store.find("classPackages", "id", Store.str(order, "targetId"));
            case "PLAN":
                return store.find("plans", "id", Store.str(order, "targetId"));
            case "SIGNUP":
                return store.find("independenceItems", "id", Store.str(order, "targetId"));
            default:
                return null;
        }
    }

    private static String commodityName(Store store, JsonObject order) {
        JsonObject goods = goods(store, order);
        switch (Store.str(order, "orderType")) {
            case "CLASS_PACKAGE":
                JsonObject stage = Store.first(goods == null ? null : goods.getAsJsonArray("stages"), "id", Store.str(order, "stageId"));
                return Store.str(goods, "name") + (stage == null ? "" : " " + Store.str(stage, "title"));
            case "INTEGRAL":
                return Store.num(order, "integralNum") + Store.str(store.object("pointsConfig"), "name");
            case "YUER":
                return "余额充值" + Store.str(order, "price") + "元";
            case "MEMBER":
                JsonObject[] level = memberLevel(store, Store.num(order, "targetId"));
                return level == null ? "会员" : Store.str(level[0], "vipName") + " " + Store.str(level[1], "name");
            case "EXAM":
                return "考试服务";
            case "EXAM_MARKING":
                return "付费批阅";
            case "LESSON":
                return Store.str(goods, "name") + " " + Store.num(order, "lessonTotal") + "课时";
            default:
                return Store.str(goods, "name");
        }
    }

    /** "未支付", "支付成功" or, once cancelled, "订单已失效". */
    private static String payStatus(JsonObject order) {
        long status = Store.num(order, "payStatus");
        return status == 1 ? "支付成功" : status == 2 ? "订单已失效" : "未支付";
    }

    private static String orderNum(JsonObject order) {
        return "NO" + Store.str(order, "createTime").replaceAll("\\D", "") + Store.num(order, "orderId");
    }

    private static List<JsonObject> ordersOf(Call call, JsonObject user) {
        List<JsonObject> orders = call.store().list("orders", order -> Store.num(order, "userId") == Store.num(user, "userId"));
        orders.sort(Comparator.comparingLong((JsonObject order) -> Store.num(order, "orderId")).reversed());
        return orders;
    }

    /** The caller's orders of a state (PAY_SUCCESS, PAY_NON, PAY_CANCLE, or all), newest first. */
    private static Reply myOrders(Call call, JsonObject user) {
        String status = call.param("status", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : ordersOf(call, user)) {
            long payStatus = Store.num(order, "payStatus");
            if (status.equals("PAY_SUCCESS") && payStatus != 1 || status.equals("PAY_NON") && payStatus != 0
                    || status.equals("PAY_CANCLE") && payStatus != 2) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.num(order, "orderId"));
            row.addProperty("comId", Store.str(goods(call.store(), order), "comId"));
            row.addProperty("orderNum", orderNum(order));
            row.addProperty("commodityName", commodityName(call.store(), order));
            row.addProperty("realPrice", Double.parseDouble(Store.str(order, "price")));
            row.addProperty("payStatus", payStatus(order));
            row.addProperty("orderTime", Store.str(order, "createTime"));
            rows.add(row);
        }
        return Reply.list(rows, call.page(), call.pageSize());
    }

    private static Reply orderCounts(Call call, JsonObject user) {
        int[] counts = new int[3];
        List<JsonObject> orders = ordersOf(call, user);
        for (JsonObject order : orders) {
            counts[(int) Store.num(order, "payStatus")]++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("allNum", orders.size());
        data.addProperty("undoneNum", counts[0]);
        data.addProperty("completedNum", counts[1]);
        data.addProperty("invalidNum", counts[2]);
        return Reply.ok(data);
    }

    private static Reply orderDetail(Call call, JsonObject user, JsonObject order) {
        double price = Double.parseDouble(Store.str(order, "price"));
        boolean paid = Store.num(order, "payStatus") == 1;
        JsonObject goods = goods(call.store(), order);
        JsonObject course = new JsonObject();
        course.addProperty("coverUrl", Store.str(goods, "coverUrl"));
        course.addProperty("commodityName", commodityName(call.store(), order));
        course.addProperty("realPrice", price);
        course.addProperty("courseStatus", paid ? "已开通" : "未开通");
        JsonArray courses = new JsonArray();
        courses.add(course);
        JsonArray history = new JsonArray();
        if (paid) {
            JsonObject record = new JsonObject();
            record.addProperty("payTime", Store.str(order, "paidTime"));
            record.addProperty("payPrice", price);
            record.addProperty("payStatus", "支付成功");
            record.addProperty("payType", Store.str(order, "payType"));
            history.add(record);
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderNum", orderNum(order));
        data.addProperty("orderTime", Store.str(order, "createTime"));
        data.addProperty("payStatus", payStatus(order));
        data.addProperty("realPrice", price);
        data.addProperty("reduceCost", 0.0);
        data.addProperty("alreadPay", paid ? price : 0.0);
        data.addProperty("needPay", paid ? 0.0 : price);
        data.addProperty("forbiddenPay", paid ? 1 : 0);
        data.addProperty("validTime", validTime());
        data.add("courseInfo", courses);
        data.add("payHistory", history);
        return Reply.ok(data);
    }

    /** An unpaid order can be paid for another day from now. */
    private static long validTime() {
        return System.currentTimeMillis() + 24L * 3600 * 1000;
    }

    private static Reply cancel(Call call, JsonObject user, JsonObject order) {
        if (Store.num(order, "payStatus") != 0) {
            return Reply.fail(1, Store.num(order, "payStatus") == 1 ? "订单已支付，不能取消" : "订单已取消");
        }
        order.addProperty("payStatus", 2);
        return Reply.ok(null, "取消成功");
    }

    /**
     * An order for what the pay screen was opened with: points (integralNum), a top-up
     * (rechargeNum), a membership (commodityId = the membership's term), a course or package
     * (commodityId = its comId, stageId for one stage). An unpaid order for the same goods is
     * reused; what the caller already has is refused.
     */
    private static Reply createOrder(Call call, JsonObject user) {
        Store store = call.store();
        String type = call.param("commodityType", "");
        JsonObject order;
        switch (type) {
            case "INTEGRAL": {
                long count = call.longParam("integralNum", 0);
                double price = Math.round(count * 100.0 / Store.num(store.object("pointsConfig"), "exchangeScale")) / 100.0;
                order = newOrder(call, user, "INTEGRAL", 0, price);
                order.addProperty("integralNum", count);
                break;
            }
            case "YUER": {
                long amount = call.longParam("rechargeNum", 0);
                if (amount <= 0) {
                    return Reply.fail(1, "请输入充值金额");
                }
                order = newOrder(call, user, "YUER", 0, amount);
                break;
            }
            case "MEMBER": {
                JsonObject[] level = memberLevel(store, call.longParam("commodityId", 0));
                if (level == null) {
                    return Reply.fail(1, "会员套餐不存在");
                }
                order = newOrder(call, user, "MEMBER", Store.num(level[1], "id"), Double.parseDouble(Store.str(level[1], "price")));
                break;
            }
            case "COMMODITY_CLASS": {
                JsonObject course = store.find("courses", "comId", call.param("commodityId"));
                if (course == null) {
                    return Reply.fail(1, "商品不存在");
                }
                if (CourseApi.bought(store, user, Store.num(course, "classTypeId"))) {
                    return Reply.fail(1, "您已购买该课程");
                }
                order = unpaidOrNew(call, user, "COURSE", Store.num(course, "classTypeId"), null, Double.parseDouble(Store.str(course, "realPrice")));
                break;
            }
            case "COMMODITY_PACKAGE": {
                JsonObject plan = store.find("plans", "commodityId", call.param("commodityId"));
                if (plan != null) {
                    order = unpaidOrNew(call, user, "PLAN", Store.num(plan, "id"), null, Double.parseDouble(Store.str(plan, "realPrice")));
                    break;
                }
                JsonObject item = store.find("classPackages", "comId", call.param("commodityId"));
                if (item == null) {
                    return Reply.fail(1, "商品不存在");
                }
                JsonObject stage = Store.first(item.getAsJsonArray("stages"), "id", call.param("stageId", "-1"));
                order = unpaidOrNew(call, user, "CLASS_PACKAGE", Store.num(item, "id"), stage == null ? null : Store.num(stage, "id"),
                        Double.parseDouble(Store.str(stage != null ? stage : item, "realPrice")));
                break;
            }
            default:
                return Reply.fail(1, "不支持的商品类型");
        }
        return Reply.ok(CompanyApi.object("order", payOrder(store, order)));
    }

    private static JsonObject unpaidOrNew(Call call, JsonObject user, String type, long targetId, Long stageId, double price) {
        for (JsonObject order : ordersOf(call, user)) {
            if (Store.num(order, "payStatus") == 0 && type.equals(Store.str(order, "orderType")) && Store.num(order, "targetId") == targetId
                    && Store.str(order, "stageId").equals(stageId == null ? "" : String.valueOf(stageId))) {
                return order;
            }
        }
        JsonObject order = newOrder(call, user, type, targetId, price);
        if (stageId != null) {
            order.addProperty("stageId", stageId);
        }
        return order;
    }

    /** A lesson-hour order of a course (COMMODITY_LESSON); a free one (zeroOrderFlag 1) has no price. */
    private static Reply lessonOrder(Call call, JsonObject user) {
        JsonObject course = call.store().find("courses", "comId", call.param("commodityId"));
        if (course == null) {
            course = call.store().find("courses", "classTypeId", call.param("commodityId"));
        }
        if (course == null) {
            return Reply.fail(1, "商品不存在");
        }
        long hours = call.longParam("lessonTotal", 0);
        double price = call.intParam("zeroOrderFlag", 0) == 1 ? 0 : hours * Double.parseDouble(Store.str(course, "lessonPrice").isEmpty() ? "0" : Store.str(course, "lessonPrice"));
        JsonObject order = newOrder(call, user, "LESSON", Store.num(course, "classTypeId"), price);
        order.addProperty("lessonTotal", hours);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", Store.num(order, "orderId"));
        data.addProperty("zeroOrderFlag", price <= 0 ? 1 : 0);
        return Reply.ok(data);
    }

    /** The order as the pay screen's OrderBean reads it. */
    private static JsonObject payOrder(Store store, JsonObject order) {
        double price = Double.parseDouble(Store.str(order, "price"));
        JsonObject goods = goods(store, order);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", Store.num(order, "orderId"));
        bean.addProperty("orderNum", orderNum(order));
        bean.addProperty("commodityName", commodityName(store, order));
        bean.addProperty("commdityType", commodityType(order));
        bean.addProperty("originalPrice", goods != null && goods.has("originalPrice") && !order.has("stageId")
                ? goods.get("originalPrice").getAsDouble() : price);
        bean.addProperty("realPrice", price);
        bean.addProperty("payPrice", price);
        bean.addProperty("reduceCost", 0.0);
        bean.addProperty("dealPrice", price);
        bean.addProperty("alreadPay", 0.0);
        bean.addProperty("payType", Store.str(order, "payType"));
        List<String> codes = new ArrayList<>();
        if (order.has("couponCodes")) {
            order.getAsJsonArray("couponCodes").forEach(code -> codes.add(code.getAsString()));
        }
        bean.addProperty("couponCode", String.join(",", codes));
        bean.addProperty("integralUsed", Store.num(order, "usedIntegral"));
        bean.addProperty("usedRecharge", order.has("usedRecharge") ? order.get("usedRecharge").getAsDouble() : 0.0);
        bean.addProperty("mixFlag", 0);
        bean.addProperty("validTime", validTime());
        return bean;
    }

    /**
     * The pay screen of an unpaid order: the order, its goods, the pay types, and what the caller
     * can take off it: the coupons that apply (the others with the reason), points and balance.
     * A paid order answers flag 10; a cancelled one is refused. Points and balance do not pay for
     * points or balance.
     */
    private static Reply payScreen(Call call, JsonObject user, JsonObject order) {
        long status = Store.num(order, "payStatus");
        if (status == 1) {
            return Reply.fail(10, "订单已支付");
        }
        if (status == 2) {
            return Reply.fail(1, "订单已失效");
        }
        Store store = call.store();
        JsonObject goods = goods(store, order);
        boolean money = "INTEGRAL".equals(Store.str(order, "orderType")) || "YUER".equals(Store.str(order, "orderType"));
        JsonObject points = store.object("pointsConfig");
        JsonObject data = new JsonObject();
        data.add("payOrder", payOrder(store, order));
        if (goods != null) {
            JsonObject commodity = new JsonObject();
            commodity.addProperty("coverUrl", Store.str(goods, "coverUrl"));
            commodity.addProperty("isHideOriginalPrice", Store.num(goods, "isHideOriginalPrice"));
            commodity.addProperty("sellType", Store.num(goods, "sellType"));
            data.add("commodity", commodity);
            JsonObject stage = Store.first(goods.getAsJsonArray("stages"), "id", Store.str(order, "stageId"));
            if (stage != null) {
                data.add("classPackageStage", CompanyApi.object("title", Store.str(stage, "title")));
            }
        }
        JsonArray payTypes = new JsonArray();
        for (String payType : PAY_TYPES) {
            payTypes.add(payType);
        }
        data.add("payTypeSupportList", payTypes);
        data.add("companyPayConfig", store.object("payConfig"));
        data.addProperty("rechargeNum", money ? 0 : Double.parseDouble(Store.str(user, "recharge")));
        data.addProperty("rechargeUseFlag", !money);
        data.addProperty("integralNum", money ? 0 : Store.num(user, "integralRemaining"));
        data.addProperty("integralUseFlag", !money);
        data.addProperty("integralMaxUse", Store.num(points, "integralMaxUse"));
        data.addProperty("integralExScae", Store.num(points, "exchangeScale"));
        data.addProperty("integralMaxUseScale", 100);
        data.addProperty("couponsOpenFlag", !money);
        data.addProperty("couponsUseWay", Store.num(store.object("payConfig"), "couponsUseWay"));
        JsonArray allowed = new JsonArray();
        JsonArray denied = new JsonArray();
        if (!money) {
            for (JsonObject held : heldCoupons(call, user)) {
                if (Store.num(held, "status") != 0) {
                    continue;
                }
                JsonObject coupon = couponRow(call, held);
                String reason = cannotUse(store, held, order);
                if (reason == null) {
                    allowed.add(coupon);
                } else {
                    coupon.addProperty("cantUseReason", reason);
                    denied.add(coupon);
                }
            }
        }
        data.add("allowUsedCoupons", allowed);
        data.add("deniedUsedCoupons", denied);
        return Reply.ok(data);
    }

    /** The protocols of the course or package an order pays for, each with whether the caller signed it (signFlag 1). */
    private static Reply orderProtocols(Call call, JsonObject user, JsonObject order) {
        boolean item = "CLASS_PACKAGE".equals(Store.str(order, "orderType"));
        long targetId = Store.num(order, "targetId");
        List<JsonObject> rows = new ArrayList<>();
        if (item || "COURSE".equals(Store.str(order, "orderType"))) {
            for (JsonObject protocol : CourseApi.protocolsOf(call.store(), item ? "PACKAGE" : "COURSE", targetId)) {
                JsonObject row = new JsonObject();
                row.addProperty("protocolId", Store.num(protocol, "id"));
                row.addProperty("protocolTitle", Store.str(protocol, "protocolName"));
                row.addProperty("protocolType", Store.num(protocol, "protocolType"));
                row.addProperty("signFlag", CourseApi.signed(call.store(), user, Store.num(protocol, "id"), targetId) ? 1 : 0);
                row.addProperty("productType", item ? 2 : 1);
                row.addProperty("productId", targetId);
                rows.add(row);
            }
        }
        return Reply.list(rows, 1, Math.max(1, rows.size()));
    }

    /** Why a held coupon cannot take money off the order, or null when it can. */
    private static String cannotUse(Store store, JsonObject held, JsonObject order) {
        JsonObject coupon = store.find("coupons", "id", Store.num(held, "couponId"));
        if (coupon == null) {
            return "优惠券不存在";
        }
        if (expired(coupon)) {
            return "优惠券已过期";
        }
        String type = Store.str(order, "orderType");
        boolean packageOrder = "CLASS_PACKAGE".equals(type) || "PLAN".equals(type);
        if (!"COURSE".equals(type) && !packageOrder) {
            return "该商品不可用";
        }
        if (Store.num(coupon, "commodityType") != (packageOrder ? 1 : 0)) {
            return packageOrder ? "仅限课程使用" : "仅限课程包使用";
        }
        if ("1".equals(Store.str(coupon, "useWay")) && Double.parseDouble(Store.str(order, "price")) < Double.parseDouble(Store.str(coupon, "overNum"))) {
            return "未达到使用门槛";
        }
        return null;
    }

    private static boolean expired(JsonObject coupon) {
        String to = Store.str(coupon, "timeLimitTo");
        return !to.isEmpty() && to.compareTo(now().substring(0, 10)) < 0;
    }

    /** The caller's coupons of one code each, as held rows. */
    private static List<JsonObject> heldCoupons(Call call, JsonObject user) {
        return call.store().list("userCoupons", held -> Store.num(held, "userId") == Store.num(user, "userId"));
    }

    /** A held coupon as the app's coupon list reads it: the coupon's terms under the held code. */
    private static JsonObject couponRow(Call call, JsonObject held) {
        JsonObject coupon = call.store().find("coupons", "id", Store.num(held, "couponId"));
        JsonObject row = Store.without(coupon, "drawable", "cclId", "timeLimitStr");
        row.addProperty("code", Store.str(held, "code"));
        row.addProperty("status", Store.num(held, "status"));
        row.addProperty("userFrontCouponsId", Store.num(held, "id"));
        row.addProperty("useTime", Store.str(held, "useTime"));
        row.addProperty("userId", Store.num(held, "userId"));
        return row;
    }

    /** The coupons of a payment (couponCodes) as held rows, when all are the caller's and unused. */
    private static List<JsonObject> namedCoupons(Call call, JsonObject user, String codes) {
        List<JsonObject> named = new ArrayList<>();
        if (codes == null || codes.isEmpty()) {
            return named;
        }
        for (String code : codes.split(",")) {
            JsonObject held = null;
            for (JsonObject row : heldCoupons(call, user)) {
                if (row.get("code").getAsString().equals(code.trim()) && Store.num(row, "status") == 0) {
                    held = row;
                }
            }
            if (held == null) {
                return null;
            }
            named.add(held);
        }
        return named;
    }

    private static Reply checkCoupons(Call call, JsonObject user, JsonObject order) {
        List<JsonObject> named = namedCoupons(call, user, call.param("couponCodes"));
        String reason = named == null ? "优惠券不可用" : null;
        for (int i = 0; named != null && i < named.size() && reason == null; i++) {
            reason = cannotUse(call.store(), named.get(i), order);
        }
        JsonObject check = new JsonObject();
        check.addProperty("flag", reason == null ? 1 : 0);
        check.addProperty("msg", reason == null ? "" : reason);
        return Reply.ok(check);
    }

    /** How much a set of coupons takes off a price, in the order cut, discount, cash. */
    static double couponValue(Store store, List<JsonObject> named, double price) {
        double off = 0;
        for (String way : new String[]{"1", "2", "0"}) {
            for (JsonObject held : named) {
                JsonObject coupon = store.find("coupons", "id", Store.num(held, "couponId"));
                if (!way.equals(Store.str(coupon, "useWay"))) {
                    continue;
                }
                switch (way) {
                    case "1":
                        off += Double.parseDouble(Store.str(coupon, "overCutNum"));
                        break;
                    case "2":
                        off += (price - off) * (1 - Double.parseDouble(Store.str(coupon, "discountNum")) / 10);
                        break;
                    default:
                        off += Double.parseDouble(Store.str(coupon, "insCashNum"));
                        break;
                }
            }
        }
        return Math.round(off * 100) / 100.0;
    }

    /**
     * A payment of the order: the coupons, points (usedIntegral) and balance (recharge) it uses are
     * checked against what the caller holds and recorded on the order with the pay type. The
     * order stays unpaid; the reply carries what the pay client needs: a page for Alipay, the
     * request of the WeChat client, nothing for a transfer or a total of zero.
     */
    private static Reply pay(Call call, JsonObject user, JsonObject order) {
        if (Store.num(order, "payStatus") == 1) {
            return Reply.fail(10, "订单已支付");
        }
        if (Store.num(order, "payStatus") == 2) {
            return Reply.fail(1, "订单已失效");
        }
        List<JsonObject> named = namedCoupons(call, user, call.param("couponCodes"));
        if (named == null) {
            return Reply.fail(1, "优惠券不可用");
        }
        for (JsonObject held : named) {
            String reason = cannotUse(call.store(), held, order);
            if (reason != null) {
                return Reply.fail(1, reason);
            }
        }
        double points = Double.parseDouble(call.param("usedIntegral", "0"));
        double balance = Double.parseDouble(call.param("recharge", "0"));
        if (points > Store.num(user, "integralRemaining")) {
            return Reply.fail(1, "积分不足");
        }
        if (balance > Double.parseDouble(Store.str(user, "recharge"))) {
            return Reply.fail(1, "余额不足");
        }
        double price = Double.parseDouble(Store.str(order, "price"));
        double scale = Math.max(1, Store.num(call.store().object("pointsConfig"), "exchangeScale"));
        double due = Math.round((price - couponValue(call.store(), named, price) - points / scale - balance) * 100) / 100.0;
        if (due < 0) {
            return Reply.fail(1, "优惠金额超过订单金额");
        }
        String payType = call.param("payType", "");
        JsonArray codes = new JsonArray();
        named.forEach(held -> codes.add(Store.str(held, "code")));
        order.addProperty("payType", payType);
        order.add("couponCodes", codes);
        order.addProperty("usedIntegral", points);
        order.addProperty("usedRecharge", balance);
        order.addProperty("due", due);
        JsonObject data = new JsonObject();
        if (due > 0 && "PAY_TYPE_ZFB".equals(payType)) {
            data.addProperty("payUrl", call.url("pay/alipay/" + Store.num(order, "orderId")));
        } else if (due > 0 && "PAY_TYPE_WX_APP".equals(payType)) {
            // The app id, partner id and sign are fixed strings here, and the prepay id is built
            // from the order id rather than issued by WeChat Pay. WeChat Pay's app payment needs
            // the merchant's registered app id and partner id, a prepay id from WeChat's order
            // API, and a sign computed over these fields. The WeChat client therefore cannot
            // complete a payment from this reply, and the order is paid only through
            // StubServer.markOrderPaid.
            data.addProperty("appid", "wx-stand-in");
            data.addProperty("partnerid", "stand-in");
            data.addProperty("prepayid", "prepay-" + Store.num(order, "orderId"));
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            data.addProperty("timestamp", System.currentTimeMillis() / 1000);
            data.addProperty("sign", "stand-in");
        }
        return Reply.ok(data);
    }

    /**
     * Makes a paid order take effect, as the school's backend does when the money arrives: the
     * course or package is joined, points, balance or the membership are credited, and the
     * coupons, points and balance its payment named are used up. Called from
     * StubServer.markOrderPaid only.
     */
    static void settle(Store store, JsonObject order) {
        JsonObject user = store.find("users", "userId", Store.num(order, "userId"));
        if (user == null) {
            return;
        }
        long userId = Store.num(user, "userId");
        order.addProperty("paidTime", now());
        String type = Store.str(order, "orderType");
        if ("COURSE".equals(type) || "CLASS_PACKAGE".equals(type) || "PLAN".equals(type)) {
            JsonObject enrollment = new JsonObject();
            enrollment.addProperty("userId", userId);
            enrollment.addProperty("COURSE".equals(type) ? "classTypeId" : "CLASS_PACKAGE".equals(type) ? "classPackageId" : "planId", Store.num(order, "targetId"));
            if (order.has("stageId")) {
                enrollment.addProperty("stageId", Store.num(order, "stageId"));
            }
            enrollment.addProperty("orderId", Store.num(order, "orderId"));
            store.add("enrollments", enrollment);
        } else if ("INTEGRAL".equals(type)) {
            movePoints(store, user, Store.num(order, "integralNum"), "购买" + Store.str(store.object("pointsConfig"), "name"));
        } else if ("YUER".equals(type)) {
            moveBalance(store, user, Double.parseDouble(Store.str(order, "price")), "余额充值");
        } else if ("LESSON".equals(type)) {
            JsonObject credit = new JsonObject();
            credit.addProperty("userId", userId);
            credit.addProperty("classTypeId", Store.num(order, "targetId"));
            credit.addProperty("hours", Store.num(order, "lessonTotal"));
            store.add("meetHourCredits", credit);
        } else if ("SIGNUP".equals(type)) {
            StudyApi.signUp(store, userId, store.find("independenceItems", "id", Store.str(order, "targetId")));
        } else if ("MEMBER".equals(type)) {
            JsonObject[] level = memberLevel(store, Store.num(order, "targetId"));
            if (level != null) {
                MineApi.startMembership(store, user, level[0], level[1]);
            }
        }
        if (order.has("couponCodes")) {
            for (JsonObject held : store.list("userCoupons", held -> Store.num(held, "userId") == userId)) {
                for (int i = 0; i < order.getAsJsonArray("couponCodes").size(); i++) {
                    if (held.get("code").getAsString().equals(order.getAsJsonArray("couponCodes").get(i).getAsString())) {
                        held.addProperty("status", 1);
                        held.addProperty("useTime", now());
                    }
                }
            }
        }
        long points = (long) Double.parseDouble(Store.str(order, "usedIntegral").isEmpty() ? "0" : Store.str(order, "usedIntegral"));
        if (points > 0) {
            movePoints(store, user, -points, "订单抵扣");
        }
        double balance = Double.parseDouble(Store.str(order, "usedRecharge").isEmpty() ? "0" : Store.str(order, "usedRecharge"));
        if (balance > 0) {
            moveBalance(store, user, -balance, "订单抵扣");
        }
    }

    static void movePoints(Store store, JsonObject user, long points, String reason) {
        user.addProperty("integralRemaining", Store.num(user, "integralRemaining") + points);
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId("pointRecords", "id"));
        row.addProperty("userId", Store.num(user, "userId"));
        row.addProperty("record", points);
        row.addProperty("reason", reason);
        row.addProperty("updateTime", now());
        store.add("pointRecords", row);
    }

    static void moveBalance(Store store, JsonObject user, double amount, String reason) {
        user.addProperty("recharge", Math.round((Double.parseDouble(Store.str(user, "recharge")) + amount) * 100) / 100.0);
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId("balanceRecords", "id"));
        row.addProperty("userId", Store.num(user, "userId"));
        row.addProperty("changeValue", amount);
        row.addProperty("changeDes", reason);
        row.addProperty("changeTime", now());
        store.add("balanceRecords", row);
    }

    /** The membership level and its term (cmld) of a term id, or null. */
    static JsonObject[] memberLevel(Store store, long termId) {
        for (JsonObject level : Store.objects(store.object("vip").getAsJsonArray("levels"))) {
            JsonObject term = Store.first(level.getAsJsonArray("cmld"), "id", termId);
            if (term != null) {
                return new JsonObject[]{level, term};
            }
        }
        return null;
    }

    /** Instalments: the terms a student can choose. */
    private static JsonObject stageStatus() {
        JsonObject data = new JsonObject();
        data.addProperty("flag", 0);
        data.addProperty("msg", "");
        data.addProperty("stageType", 1);
        JsonArray terms = new JsonArray();
        terms.add(3);
        terms.add(6);
        terms.add(12);
        data.add("txnTermList", terms);
        return data;
    }

    /** An instalment plan of the order: the page where the student goes on to pay. */
    private static Reply stagePlan(Call call, JsonObject user, JsonObject order) {
        int terms = call.intParam("txnTerms", 0);
        JsonObject data = new JsonObject();
        if (terms <= 0) {
            data.addProperty("flag", 1);
            data.addProperty("msg", "请选择分期期数");
            return Reply.ok(data);
        }
        order.addProperty("payType", "PAY_TYPE_THIRDPARTY_STAGE");
        data.addProperty("flag", 0);
        data.addProperty("msg", "");
        data.addProperty("access", call.url("pay/lbf/" + Store.num(order, "orderId") + "?terms=" + terms));
        return Reply.ok(data);
    }

    /** The page a pay client shows for an order; it says the payment waits, and for Alipay leads on to Alipay's cashier. */
    private static Reply payPage(Call call) {
        JsonObject order = call.store().find("orders", "orderId", call.pathParam("orderId"));
        if (order == null) {
            return Reply.html(UserApi.page("订单不存在", "")).withStatus(404);
        }
        String what = "lbf".equals(call.pathParam("kind")) ? "分期付款（" + call.param("terms", "") + "期）" : "支付宝支付";
        return Reply.html(UserApi.page(what, "<p>订单 " + orderNum(order) + "：￥" + Store.str(order, "price")
                + "</p><p>" + (Store.num(order, "payStatus") == 1 ? "已支付" : "等待支付") + "</p>"
                // as a school's page does, it hands an Alipay payment on to Alipay's cashier, which the app's Alipay SDK takes over
                + ("alipay".equals(call.pathParam("kind")) ? "<a id=\"cashier\" href=\"https://mclient.alipay.com/cashier/mobilepay.htm?out_trade_no=" + orderNum(order) + "\">去支付宝付款</a>" : "")));
    }

    // ------------------------------------------------------------------ coupons, points, balance, cards

    /** The caller's coupons of one tab (1 used, 2 unused, 3 expired) and the count of each. */
    private static Reply myCoupons(Call call, JsonObject user) {
        int type = call.intParam("type", 2);
        int[] counts = new int[4];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject held : heldCoupons(call, user)) {
            JsonObject coupon = call.store().find("coupons", "id", Store.num(held, "couponId"));
            int tab = Store.num(held, "status") == 1 ? 1 : expired(coupon) ? 3 : 2;
            counts[tab]++;
            if (tab == type) {
                rows.add(couponRow(call, held));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("alreadyUsed", counts[1]);
        data.addProperty("notUsed", counts[2]);
        data.addProperty("expired", counts[3]);
        data.addProperty("page", call.page());
        data.addProperty("pageSize", call.pageSize());
        data.addProperty("totalCount", rows.size());
        data.addProperty("totalPage", (rows.size() + call.pageSize() - 1) / call.pageSize());
        data.add("data", Reply.tree(Store.page(rows, call.page(), call.pageSize())));
        return Reply.ok(data);
    }

    /** A coupon code: the coupon becomes the caller's, once. */
    private static Reply exchangeCoupon(Call call, JsonObject user) {
        String code = call.param("code", "").trim();
        JsonObject coupon = call.store().find("coupons", "code", code);
        if (code.isEmpty() || coupon == null) {
            return Reply.fail(1, "兑换码无效");
        }
        for (JsonObject held : heldCoupons(call, user)) {
            if (Store.num(held, "couponId") == Store.num(coupon, "id")) {
                return Reply.fail(1, "该兑换码已兑换");
            }
        }
        JsonObject held = new JsonObject();
        held.addProperty("id", call.store().nextId("userCoupons", "id"));
        held.addProperty("userId", Store.num(user, "userId"));
        held.addProperty("couponId", Store.num(coupon, "id"));
        held.addProperty("code", code);
        held.addProperty("status", 0);
        call.store().add("userCoupons", held);
        return Reply.ok(null, "兑换成功");
    }

    /** The courses (or packages) a coupon applies to, on sale, one page. */
    private static Reply couponGoods(Call call) {
        JsonObject coupon = call.store().find("coupons", "id", call.pathParam("couponId"));
        if (coupon == null) {
            return Reply.fail(1, "优惠券不存在");
        }
        boolean packages = Store.num(coupon, "commodityType") == 1;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : call.store().list(packages ? "classPackages" : "courses")) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.num(goods, "id"));
            row.addProperty("classTypeId", packages ? Store.num(goods, "id") : Store.num(goods, "classTypeId"));
            row.addProperty("comId", Store.num(goods, "comId"));
            row.addProperty("name", Store.str(goods, "name"));
            row.addProperty("coverUrl", Store.str(goods, "coverUrl"));
            row.addProperty("realPrice", Double.parseDouble(Store.str(goods, "realPrice")));
            row.addProperty("originalPrice", Double.parseDouble(Store.str(goods, "originalPrice")));
            row.addProperty("buyNum", Store.num(goods, "buyNums"));
            row.addProperty("sellType", Store.num(goods, "sellType"));
            row.addProperty("isHideOriginalPrice", Store.num(goods, "isHideOriginalPrice"));
            row.addProperty("productType", packages ? 2 : 1);
            rows.add(row);
        }
        return Reply.list(rows, call.page(), call.pageSize());
    }

    /**
     * A history (points or balance) newest first, one page of records grouped by month, each month
     * with what came in and went out over the whole month.
     */
    private static Reply history(Call call, JsonObject user, String collection, String valueKey, String timeKey) {
        List<JsonObject> records = call.store().list(collection, row -> Store.num(row, "userId") == Store.num(user, "userId"));
        records.sort(Comparator.comparing((JsonObject row) -> Store.str(row, timeKey)).reversed());
        Map<String, double[]> totals = new LinkedHashMap<>();
        for (JsonObject row : records) {
            double value = Double.parseDouble(Store.str(row, valueKey));
            double[] total = totals.computeIfAbsent(Store.str(row, timeKey).substring(0, 7), month -> new double[2]);
            total[value >= 0 ? 0 : 1] += Math.abs(value);
        }
        Map<String, JsonArray> months = new LinkedHashMap<>();
        for (JsonObject row : Store.page(records, call.page(), call.pageSize())) {
            months.computeIfAbsent(Store.str(row, timeKey).substring(0, 7), month -> new JsonArray()).add(row);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> month : months.entrySet()) {
            double[] total = totals.get(month.getKey());
            JsonObject extral = new JsonObject();
            extral.addProperty("obtain", money(total[0], valueKey));
            extral.addProperty("use", money(total[1], valueKey));
            JsonObject group = new JsonObject();
            group.addProperty("yearMonth", month.getKey());
            group.add("extralMap", extral);
            group.add("dataList", month.getValue());
            data.add(group);
        }
        JsonObject page = new JsonObject();
        page.addProperty("page", call.page());
        page.addProperty("pageSize", call.pageSize());
        page.addProperty("totalCount", records.size());
        page.addProperty("totalPage", (records.size() + call.pageSize() - 1) / call.pageSize());
        page.add("data", data);
        return Reply.ok(page);
    }

    private static String money(double value, String valueKey) {
        return "record".equals(valueKey) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.2f", value);
    }

    /** How points are earned: the rules page and what each action and question type gives. */
    private static Reply pointsRules(Call call) throws java.io.UnsupportedEncodingException {
        JsonObject config = call.store().object("pointsConfig");
        JsonArray actions = new JsonArray();
        for (JsonObject rule : Store.objects(config.getAsJsonArray("rules"))) {
            JsonObject action = new JsonObject();
            action.addProperty("title", Store.str(rule, "reason"));
            action.addProperty("getIntegralNum", Store.num(rule, "score"));
            actions.add(action);
        }
        JsonArray questions = new JsonArray();
        JsonObject question = new JsonObject();
        question.addProperty("questionType", "question_type_radio");
        question.addProperty("openFlag", 1);
        question.addProperty("score", Store.num(TikuApi.tiku(call), "pointsPerCorrect"));
        questions.add(question);
        JsonObject data = new JsonObject();
        data.addProperty("description", java.net.URLEncoder.encode("<p>" + Store.str(config, "name") + "可在支付时抵扣现金。</p>", "UTF-8"));
        data.addProperty("getIntegralSwitch", 1);
        data.add("configDesRespList", actions);
        data.addProperty("getIntegralQuestion", 1);
        data.add("questionRespList", questions);
        return Reply.ok(data);
    }

    /** A recharge card: its amount goes to the caller's balance, once. */
    private static Reply chargeCard(Call call, JsonObject user) {
        JsonObject card = call.store().find("rechargeCards", "code", call.param("code", "").trim());
        if (card == null) {
            return Reply.fail(1, "充值卡无效");
        }
        if ("true".equals(Store.str(card, "used"))) {
            return Reply.fail(1, "该充值卡已使用");
        }
        card.addProperty("used", true);
        double amount = Double.parseDouble(Store.str(card, "amount"));
        moveBalance(call.store(), user, amount, "充值卡充值");
        return Reply.ok(amount, "充值成功");
    }

    /** A learning code: the caller joins its course, once; the reply lists that course. */
    private static Reply studyCard(Call call, JsonObject user) {
        JsonObject card = call.store().find("studyCards", "code", call.param("code", "").trim());
        if (card == null) {
            return Reply.fail(1, "学习码无效");
        }
        if ("true".equals(Store.str(card, "used"))) {
            return Reply.fail(1, "该学习码已使用");
        }
        JsonObject course = call.store().find("courses", "classTypeId", Store.num(card, "classTypeId"));
        card.addProperty("used", true);
        JsonObject enrollment = new JsonObject();
        enrollment.addProperty("userId", Store.num(user, "userId"));
        enrollment.addProperty("classTypeId", Store.num(card, "classTypeId"));
        call.store().add("enrollments", enrollment);
        JsonObject row = new JsonObject();
        row.addProperty("id", Store.num(course, "classTypeId"));
        row.addProperty("name", Store.str(course, "name"));
        row.addProperty("cover", Store.str(course, "coverUrl"));
        row.addProperty("videoFlag", Store.num(course, "videoFlag"));
        row.addProperty("baseNums", Store.num(course, "baseNums"));
        row.addProperty("buyNums", Store.num(course, "buyNums"));
        row.add("classModuleList", new JsonArray());
        JsonArray arrays = new JsonArray();
        arrays.add(row);
        JsonObject data = new JsonObject();
        data.addProperty("type", 0);
        data.add("arrays", arrays);
        return Reply.ok(data, "兑换成功");
    }
}
