/*
 * Stand-in for the school's backend: the account. Login checks the stored password (sent
 * RSA-encrypted) and hands out a new sign, which getUserToken then takes for a user session;
 * SMS codes are made here and checked at SMS login, registration, password reset and phone
 * change (there is no SMS gateway: the code comes back in the sendSms reply); profile, password,
 * phone, WeChat binding and account cancellation change the stored user. Also the user's
 * messages and the home page's coupons, and the agreement pages.
 */
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

final class UserApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long SMS_LIFETIME_MILLIS = 10 * 60 * 1000L;
    private static final String[] EDITABLE = {"username", "name", "nickName", "email", "userSign", "sex", "identityTypeCode", "identityId"};

    private UserApi() {
    }

    static void register(StubServer server) {
        server.api("user/login", UserApi::login);
        server.api("user/v4/sendSms", UserApi::sendSms);
        server.api("user/login/verify", UserApi::smsLogin);
        server.api("user/register", UserApi::registerUser);
        server.api("user/registerConfig", UserApi::registerConfig);
        server.api("user/registerAgreementNew", UserApi::agreementPage);
        server.root("askagreement", UserApi::agreementPage);
        server.api("user/getCurrentUser", call -> withUser(call, user -> Reply.ok(profile(user))));
        server.api("user/checkPwdUpdate", call -> withUser(call, UserApi::passwordState));
        server.api("user/check/mobile/bind", call -> withUser(call, user -> Reply.ok(CompanyApi.object("bindFlag", Store.str(user, "mobile").isEmpty() ? 0 : 1))));
        server.api("user/checkUserNameAndMobile", UserApi::checkAccount);
        server.api("user/changePwd", UserApi::changePassword);
        server.api("user/modifyUser", call -> withUser(call, user -> modifyUser(call, user)));
        server.api("user/modifyUserHeadPic", call -> withUser(call, user -> {
            user.addProperty("headPicMax", call.param("imageStream", ""));
            return Reply.ok(Store.str(user, "headPicMax"));
        }));
        server.api("user/queryIdentityType", call -> Reply.ok(call.store().array("identityTypes")));
        server.api("user/isCanUpMobile", call -> withUser(call, user -> Reply.ok(CompanyApi.object("isCanUpMobile", true))));
        server.api("user/bindMobile", call -> withUser(call, user -> bindMobile(call, user)));
        server.api("user/logOffAccount", call -> withUser(call, user -> logOff(call, user)));
        server.api("user/wechat/config", call -> withUser(call, user -> weixinConfig(call, user)));
        server.api("user/wechat/unbinding", call -> withUser(call, user -> {
            user.remove("weixin");
            return Reply.ok(null);
        }));
        server.api("user/getStudentReadSum", UserApi::messageCount);
        server.api("user/getStudentMessage", call -> withUser(call, user -> messages(call, user)));
        server.api("user/readMessage", call -> withUser(call, user -> readMessages(call, user, call.longParam("id", 0))));
        server.api("user/readMessageAll", call -> withUser(call, user -> readMessages(call, user, -1)));
        server.api("user/delMessage", call -> withUser(call, user -> deleteMessage(call, user)));
        server.api("coupon/drawCoupon", UserApi::drawCoupon);
    }

    interface UserHandler {
        Reply handle(JsonObject user) throws Exception;
    }

    /** Runs the handler for the call's logged-in user; flag 1 when the call has none. */
    static Reply withUser(Call call, UserHandler handler) throws Exception {
        JsonObject user = call.user();
        return user == null ? Reply.fail(1, "请先登录") : handler.handle(user);
    }

    /** The user as the app's UserInfoBean reads it (no password). */
    static JsonObject profile(JsonObject user) {
        return Store.without(user, "password", "weixin");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static JsonObject findAccount(Call call, String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        JsonObject user = call.store().find("users", "mobile", account);
        return user != null ? user : call.store().find("users", "username", account);
    }

    /** A fresh sign for the user: the credential getUserToken takes until the next login or password change. */
    private static JsonObject signIn(JsonObject user) {
        byte[] bytes = new byte[12];
        RANDOM.nextBytes(bytes);
        StringBuilder sign = new StringBuilder();
        for (byte b : bytes) {
            sign.append(String.format("%02x", b));
        }
        user.addProperty("sign", sign.toString());
        return profile(user);
    }

    private static Reply login(Call call) {
        JsonObject user = findAccount(call, call.param("mobile"));
        String password = call.server().crypto().decrypt(call.param("password"));
        if (user == null || password == null || !password.equals(Store.str(user, "password"))) {
            return Reply.fail(1, "账号或密码错误");
        }
        return Reply.ok(signIn(user));
    }

    private static Reply sendSms(Call call) {
        String mobile = call.server().crypto().decrypt(call.param("mobile"));
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Reply.fail(1, "请输入正确的手机号");
        }
        String type = call.param("type", "verifyCode");
        boolean registered = call.store().find("users", "mobile", mobile) != null;
        if (registered && (type.equals("regist") || type.equals("updatePhone"))) {
            return Reply.fail(1, "该手机号已注册");
        }
        if (!registered && type.equals("findPwd")) {
            return Reply.fail(1, "该手机号未注册");
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("smsCode", String.format("%06d", RANDOM.nextInt(1000000)));
        sms.addProperty("uuid", call.param("uuid", ""));
        sms.addProperty("time", System.currentTimeMillis());
        call.store().list("smsCodes", old -> mobile.equals(Store.str(old, "mobile"))).forEach(old -> call.store().remove("smsCodes", old));
        call.store().add("smsCodes", sms);
        JsonObject data = Store.without(sms, "mobile", "time");
        data.addProperty("registered", registered ? 1 : 0);
        return Reply.ok(data);
    }

    /** Whether the code is the last one sent to the mobile and still fresh; a right code is used up. */
    private static boolean takeSmsCode(Call call, String mobile, String code) {
        JsonObject sms = call.store().find("smsCodes", "mobile", mobile);
        if (sms == null || code == null || !code.equals(Store.str(sms, "smsCode"))
                || System.currentTimeMillis() - Store.num(sms, "time") > SMS_LIFETIME_MILLIS) {
            return false;
        }
        call.store().remove("smsCodes", sms);
        return true;
    }

    /** SMS login; a mobile without an account gets one. */
    private static Reply smsLogin(Call call) {
        String mobile = call.param("mobile", "");
        if (!takeSmsCode(call, mobile, call.param("smsCode"))) {
            return Reply.fail(1, "验证码错误");
        }
        JsonObject user = call.store().find("users", "mobile", mobile);
        if (user == null) {
            user = newUser(call, mobile, "", "");
        }
        return Reply.ok(signIn(user));
    }

    private static JsonObject newUser(Call call, String mobile, String username, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", call.store().nextId("users", "userId"));
        user.addProperty("stuId", call.store().nextId("users", "stuId"));
        user.addProperty("username", username);
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("nickName", username.isEmpty() ? "学员" + mobile.substring(Math.max(0, mobile.length() - 4)) : username);
        for (String empty : new String[]{"name", "email", "headPicMax", "userSign", "sex", "memberLevel", "userVipConfigIco", "identityTypeCode", "identityId", "policyMsg"}) {
            user.addProperty(empty, "");
        }
        for (String zero : new String[]{"vipFlag", "memberId", "memberStatus", "integralRemaining", "recharge", "policyStatus",
                "firstLoginFlag", "firstLoginUpdateFlag", "pwdExpiredFlag", "pwdExpiredUpdateFlag"}) {
            user.addProperty(zero, 0);
        }
        user.addProperty("vipIsOverdue", "0");
        call.store().add("users", user);
        return user;
    }

    /** Registration by mobile (with its SMS code) or by user name, with a password; a WeChat unionid binds too. */
    private static Reply registerUser(Call call) {
        if (Store.num(call.store().object("registerConfig"), "closeFlag") != 0) {
            return Reply.fail(1, "网校已关闭注册");
        }
        String mobile = call.param("mobile", "");
        String username = call.param("username", "");
        String password = call.server().crypto().decrypt(call.param("password"));
        if (mobile.isEmpty() && username.isEmpty()) {
            return Reply.fail(1, "请输入手机号或用户名");
        }
        if (password == null || password.length() < 6) {
            return Reply.fail(1, "密码不能少于6位");
        }
        if ((!mobile.isEmpty() && call.store().find("users", "mobile", mobile) != null)
                || (!username.isEmpty() && call.store().find("users", "username", username) != null)) {
            return Reply.fail(1, "该账号已注册");
        }
        if (!mobile.isEmpty() && !takeSmsCode(call, mobile, call.param("smsCode"))) {
            return Reply.fail(1, "验证码错误");
        }
        JsonObject user = newUser(call, mobile, username, password);
        if (call.param("code") != null && "weixin".equals(call.param("platformType"))) {
            user.add("weixin", CompanyApi.object("binding", true));
        }
        return Reply.ok(signIn(user));
    }

    private static Reply registerConfig(Call call) {
        JsonObject config = call.store().object("registerConfig").deepCopy();
        config.addProperty("protocolUrl", call.url(Store.str(config, "protocolUrl")));
        return Reply.ok(config);
    }

    private static Reply agreementPage(Call call) {
        JsonObject agreement = call.store().object("agreement");
        return Reply.html(page(Store.str(agreement, "title"), Store.str(agreement, "content")));
    }

    private static Reply passwordState(JsonObject user) {
        JsonObject state = new JsonObject();
        for (String key : new String[]{"firstLoginFlag", "firstLoginUpdateFlag", "pwdExpiredFlag", "pwdExpiredUpdateFlag"}) {
            state.addProperty(key, Store.num(user, key));
        }
        state.addProperty("firstLoginUpdatePwdFlag", Store.num(user, "firstLoginUpdateFlag"));
        return Reply.ok(state);
    }

    private static Reply checkAccount(Call call) {
        String mobile = call.param("mobile", "");
        String username = call.param("username", "");
        if (!mobile.isEmpty() && call.param("smsCode") != null) {
            JsonObject sms = call.store().find("smsCodes", "mobile", mobile);
            if (sms == null || !call.param("smsCode").equals(Store.str(sms, "smsCode"))) {
                return Reply.fail(1, "验证码错误");
            }
        }
        boolean mobileExist = !mobile.isEmpty() && call.store().find("users", "mobile", mobile) != null;
        boolean userNameExist = !username.isEmpty() && call.store().find("users", "username", username) != null;
        JsonObject data = new JsonObject();
        data.addProperty("mobileExist", mobileExist ? 1 : 0);
        data.addProperty("userNameExist", userNameExist ? 1 : 0);
        data.addProperty("msg", mobileExist ? "手机号已存在" : userNameExist ? "用户名已存在" : "");
        return Reply.ok(data);
    }

    /**
     * type 0: reset by mobile and SMS code; type 1: change with the old password. Both passwords
     * come RSA-encrypted. The reply's data is the new sign; the old one no longer gives a token.
     */
    private static Reply changePassword(Call call) {
        String newPassword = call.server().crypto().decrypt(call.param("newPwd"));
        if (newPassword == null || newPassword.length() < 6) {
            return Reply.fail(1, "新密码不能少于6位");
        }
        JsonObject user;
        if (call.intParam("type", 1) == 0) {
            String mobile = call.param("mobile", "");
            user = call.store().find("users", "mobile", mobile);
            if (user == null || !takeSmsCode(call, mobile, call.param("smsCode"))) {
                return Reply.fail(1, "验证码错误");
            }
        } else {
            user = call.user();
            if (user == null) {
                return Reply.fail(1, "请先登录");
            }
            if (!Store.str(user, "password").equals(call.server().crypto().decrypt(call.param("oldPwd")))) {
                return Reply.fail(1, "原密码错误");
            }
        }
        user.addProperty("password", newPassword);
        for (String key : new String[]{"firstLoginFlag", "firstLoginUpdateFlag", "pwdExpiredFlag", "pwdExpiredUpdateFlag"}) {
            user.addProperty(key, 0);
        }
        return Reply.ok(Store.str(signIn(user), "sign"));
    }

    private static Reply modifyUser(Call call, JsonObject user) {
        String username = call.param("username");
        if (username != null) {
            JsonObject other = call.store().find("users", "username", username);
            if (other != null && other != user) {
                return Reply.fail(1, "用户名已存在");
            }
        }
        for (String key : EDITABLE) {
            if (call.param(key) != null) {
                user.addProperty(key, call.param(key));
            }
        }
        return Reply.ok(profile(user), "修改成功");
    }

    private static Reply bindMobile(Call call, JsonObject user) {
        String mobile = call.param("mobile", "");
        JsonObject other = call.store().find("users", "mobile", mobile);
        if (other != null && other != user) {
            return Reply.fail(1, "该手机号已注册");
        }
        if (!takeSmsCode(call, mobile, call.param("smsCode"))) {
            return Reply.fail(1, "验证码错误");
        }
        user.addProperty("mobile", mobile);
        return Reply.ok(null, "手机号修改成功");
    }

    private static Reply logOff(Call call, JsonObject user) {
        long userId = Store.num(user, "userId");
        call.store().remove("users", user);
        call.server().sessions().closeUser(userId);
        return Reply.ok(CompanyApi.object("flag", 1), "已完成账号注销");
    }

    private static Reply weixinConfig(Call call, JsonObject user) {
        String appId = Store.str(call.store().object("registerConfig"), "appid");
        JsonObject weixin = user.has("weixin") ? user.getAsJsonObject("weixin") : new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("platformType", "weixin");
        data.addProperty("openSwitch", !appId.isEmpty());
        data.addProperty("appId", appId);
        data.addProperty("binding", weixin.has("binding") && weixin.get("binding").getAsBoolean());
        data.addProperty("userNickname", Store.str(weixin, "userNickname"));
        return Reply.ok(data);
    }

    private static List<JsonObject> messagesOf(Call call, JsonObject user) {
        return call.store().list("messages", message -> Store.num(message, "userId") == Store.num(user, "userId"));
    }

    private static Reply messageCount(Call call) throws Exception {
        return withUser(call, user -> {
            List<JsonObject> all = messagesOf(call, user);
            long read = all.stream().filter(message -> Store.num(message, "readFlag") == 1).count();
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.addProperty("read", read);
            data.addProperty("unRead", all.size() - read);
            return Reply.ok(data);
        });
    }

    /** The user's messages, newest first; readFlag 0 or 1 keeps only unread or read ones. */
    private static Reply messages(Call call, JsonObject user) {
        List<JsonObject> all = new ArrayList<>(messagesOf(call, user));
        all.sort((a, b) -> Store.str(b, "createTime").compareTo(Store.str(a, "createTime")));
        long readFlag = call.longParam("readFlag", -1);
        if (readFlag >= 0) {
            all.removeIf(message -> Store.num(message, "readFlag") != readFlag);
        }
        return Reply.list(all, call.page(), call.pageSize());
    }

    /** Marks one message (or, with id -1, all of the user's) read. */
    private static Reply readMessages(Call call, JsonObject user, long id) {
        boolean found = false;
        for (JsonObject message : messagesOf(call, user)) {
            if (id < 0 || Store.num(message, "id") == id) {
                message.addProperty("readFlag", 1);
                found = true;
            }
        }
        return found || id < 0 ? Reply.ok(null) : Reply.fail(1, "消息不存在");
    }

    private static Reply deleteMessage(Call call, JsonObject user) {
        for (JsonObject message : messagesOf(call, user)) {
            if (Store.num(message, "id") == call.longParam("id", 0)) {
                call.store().remove("messages", message);
                return Reply.ok(null, "删除成功");
            }
        }
        return Reply.fail(1, "消息不存在");
    }

    /** The coupons one can claim on the home page, those the caller holds marked as drawn. */
    static List<JsonObject> drawableCoupons(Call call) {
        JsonObject user = call.user();
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject coupon : call.store().list("coupons", coupon -> "true".equals(Store.str(coupon, "drawable")))) {
            JsonObject row = Store.without(coupon, "drawable");
            row.addProperty("drawFlag", user != null && heldCoupon(call, user, Store.num(coupon, "id")) != null ? 1 : 0);
            coupons.add(row);
        }
        return coupons;
    }

    private static JsonObject heldCoupon(Call call, JsonObject user, long couponId) {
        for (JsonObject held : call.store().list("userCoupons")) {
            if (Store.num(held, "userId") == Store.num(user, "userId") && Store.num(held, "couponId") == couponId) {
                return held;
            }
        }
        return null;
    }

    /** Claims a coupon once per user. This reply carries flag as text and the outcome in result. */
    private static Reply drawCoupon(Call call) {
        JsonObject user = call.user();
        JsonObject coupon = call.store().find("coupons", "id", call.param("couponId"));
        JsonObject body = new JsonObject();
        String result;
        if (user == null) {
            result = "请先登录";
        } else if (coupon == null) {
            result = "优惠券不存在";
        } else if (heldCoupon(call, user, Store.num(coupon, "id")) != null) {
            result = "您已领取过该优惠券";
        } else {
            JsonObject held = new JsonObject();
            held.addProperty("id", call.store().nextId("userCoupons", "id"));
            held.addProperty("userId", Store.num(user, "userId"));
            held.addProperty("couponId", Store.num(coupon, "id"));
            held.addProperty("code", Store.str(coupon, "code") + "-" + Store.num(user, "userId"));
            held.addProperty("status", 0);
            call.store().add("userCoupons", held);
            body.addProperty("flag", "0");
            body.addProperty("msg", "");
            body.addProperty("result", "领取成功");
            return Reply.json(body);
        }
        body.addProperty("flag", "1");
        body.addProperty("msg", result);
        body.addProperty("result", result);
        return Reply.json(body);
    }
}
