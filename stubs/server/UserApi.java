/*
 * Stand-in for the school's backend: the account. Login checks the stored password (sent
 * RSA-encrypted) and hands out a new sign, which getUserToken then takes for a user session;
 * SMS codes are made here and checked at SMS login, registration, password reset and phone
 * change (there is no SMS gateway: the code comes back in the sendSms reply); profile, password,
 * phone, WeChat binding and account cancellation change the stored user. Also the user's
 * messages, the news list, the protocols a student signs, the home page's coupons and the
 * agreement pages. Stand-ins: the captcha (its page hands out a ticket on a tap), WeChat (the
 * authorisation code names the WeChat account) and the face check before a login (an account
 * with faceLoginFlag 1 logs in only after a passed check is recorded, which the app's face
 * stand-in never reports) or while studying (faceverify/getConfig opens the check's order).
 */
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers the stub server's account, message, news, protocol and coupon endpoints, then answers
 * each call by reading its parameters and reading or changing JsonObjects in the call's Store in
 * place (users, smsCodes, faceOrders, messages, protocolRels, userCoupons). withUser turns a call
 * without a logged-in user into flag 1. signIn stores a new random sign on the user and returns
 * the profile without password and weixin. Codes checked at SMS login, registration, password
 * reset and phone change must first come from sendSms, and a face login needs three calls in
 * order: user/loginByface/verify, faceverify/addrecord with code "0", and then user/loginByFace.
 */
final class UserApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long SMS_LIFETIME_MILLIS = 10 * 60 * 1000L;
    private static final String[] EDITABLE = {"username", "mobile", "name", "nickName", "email", "userSign", "sex", "identityTypeCode", "identityId"};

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
        server.api("user/getCurrentUser", call -> withUser(call, user -> {
            JsonObject data = profile(user);
            data.addProperty("updateInfo", Store.str(user, "identityId").isEmpty());
            return Reply.ok(data);
        }));
        server.api("user/checkPwdUpdate", call -> withUser(call, UserApi::passwordState));
        server.api("user/check/mobile/bind", call -> withUser(call, user -> Reply.ok(CompanyApi.object("bindFlag", Store.str(user, "mobile").isEmpty() ? 0 : 1))));
        server.api("user/checkUserNameAndMobile", UserApi::checkAccount);
        server.api("user/changePwd", UserApi::changePassword);
        server.api("user/modifyUser", call -> withUser(call, user -> modifyUser(call, user)));
        server.api("user/modifyUserHeadPic", call -> withUser(call, user -> {
            user.addProperty("headPicMax", java.net.URLDecoder.decode(call.param("imageStream", ""), java.nio.charset.StandardCharsets.UTF_8));
            return Reply.ok(CompanyApi.object("headPicMax", Store.str(user, "headPicMax")));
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
        server.api("user/getTencentCaptchaAppId", call -> Reply.ok(captchaConfig(call)));
        server.root("tcaptcha/{name}", UserApi::captchaPage);
        server.api("user/getWeiXinInfo", UserApi::weixinInfo);
        server.api("user/wechat/binding", call -> withUser(call, user -> bindWeixin(call, user)));
        server.api("user/loginByface/verify", UserApi::faceLoginOrder);
        server.api("faceverify/getConfig", call -> withUser(call, user -> faceOrder(call, user, "LEARNING")));
        server.api("faceverify/preDealRecord", call -> Reply.ok(null));
        server.api("faceverify/addrecord", UserApi::faceRecord);
        server.api("user/loginByFace", UserApi::faceLogin);
        server.api("user/validatePerfectUserInfoByProtocol", call -> withUser(call, UserApi::perfectInfoState));
        server.api("news/queryNewsList", UserApi::newsList);
        server.tiku("course/course/protocol/user/rel/find/myProtocol", call -> withUser(call, user ->
                Reply.ok(CompanyApi.object("rows", Store.page(protocolsOf(call, user), call.page(), call.pageSize())))));
        server.tiku("course/v1/protocol/config/getProtocolNeed", UserApi::protocolText);
        server.api("course/protocol/content/unsign", call -> withUser(call, user -> protocolContent(call)));
        server.api("course/protocol/content/signed", call -> withUser(call, user -> protocolContent(call)));
        server.api("course/insertProtocol", call -> withUser(call, user -> signProtocol(call, user)));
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

    /** The reply flag that asks for a face check before the login (the app's LoginInObserver). */
    static final int FLAG_FACE_VERIFY = 40;

    /** The account of a right mobile (or user name) and password; null when either is wrong. */
    private static JsonObject checkPassword(Call call) {
        JsonObject user = findAccount(call, call.param("mobile"));
        String password = call.server().crypto().decrypt(call.param("password"));
        return user == null || password == null || !password.equals(Store.str(user, "password")) ? null : user;
    }

    /** Password login; an account with faceLoginFlag 1 must pass a face check instead. */
    private static Reply login(Call call) {
        JsonObject user = checkPassword(call);
        if (user == null) {
            return Reply.fail(1, "账号或密码错误");
        }
        if (Store.num(user, "faceLoginFlag") == 1) {
            return Reply.fail(FLAG_FACE_VERIFY, "请进行人脸验证");
        }
        return Reply.ok(signIn(user));
    }

    /** A face check order for the account of the login request (password, or mobile and SMS code), to be passed before user/loginByFace. */
    private static Reply faceLoginOrder(Call call) {
        JsonObject user = call.param("smsCode") == null ? checkPassword(call)
                : takeSmsCode(call, call.param("mobile", ""), call.param("smsCode")) ? call.store().find("users", "mobile", call.param("mobile")) : null;
        return user == null ? Reply.fail(1, "账号或密码错误") : faceOrder(call, user, "LOGIN_BEFORE");
    }

    /** A face check order for the user (faceverify/getConfig: a check while studying), its outcome recorded by faceverify/addrecord. */
    private static Reply faceOrder(Call call, JsonObject user, String faceType) {
        long id = call.store().nextId("faceOrders", "id");
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("orderNo", "face-" + id);
        order.addProperty("userId", String.valueOf(Store.num(user, "userId")));
        order.addProperty("userToken", Long.toHexString(RANDOM.nextLong()));
        order.addProperty("appId", "face-stand-in");
        order.addProperty("nonce", Long.toHexString(RANDOM.nextLong()));
        order.addProperty("license", "");
        order.addProperty("faceId", "");
        order.addProperty("facetype", faceType);
        order.addProperty("sign", Long.toHexString(RANDOM.nextLong()));
        order.addProperty("verifyType", "1");
        order.addProperty("name", Store.str(user, "name"));
        order.addProperty("identityId", Store.str(user, "identityId"));
        call.store().add("faceOrders", order);
        return Reply.ok(Store.without(order, "id"));
    }

    /** The outcome of a face check: code "0" passed, anything else failed. */
    private static Reply faceRecord(Call call) {
        JsonObject order = call.store().find("faceOrders", "orderNo", call.param("orderNo", ""));
        if (order == null) {
            return Reply.fail(1, "认证订单不存在");
        }
        order.addProperty("passed", "0".equals(call.param("code")));
        return Reply.ok(null);
    }

    /** Logs in the order's account only when its face check was recorded as passed. */
    private static Reply faceLogin(Call call) {
        JsonObject order = call.store().find("faceOrders", "orderNo", call.param("orderNo", ""));
        if (order == null || !order.has("passed") || !order.get("passed").getAsBoolean()) {
            return Reply.fail(1, "人脸验证未通过");
        }
        JsonObject user = call.store().find("users", "userId", Store.str(order, "userId"));
        call.store().remove("faceOrders", order);
        return user == null ? Reply.fail(1, "账号不存在") : Reply.ok(signIn(user));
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

    /** The last code sent to the mobile when it is the given one and still fresh; else null. */
    private static JsonObject sentSms(Call call, String mobile, String code) {
        JsonObject sms = call.store().find("smsCodes", "mobile", mobile);
        if (sms == null || code == null || !code.equals(Store.str(sms, "smsCode"))
                || System.currentTimeMillis() - Store.num(sms, "time") > SMS_LIFETIME_MILLIS) {
            return null;
        }
        return sms;
    }

    /** Whether the code is the last one sent to the mobile and still fresh; a right code is used up. */
    private static boolean takeSmsCode(Call call, String mobile, String code) {
        JsonObject sms = sentSms(call, mobile, code);
        if (sms == null) {
            return false;
        }
        call.store().remove("smsCodes", sms);
        return true;
    }

    /**
     * SMS login; a mobile without an account gets one. An account with faceLoginFlag 1 must pass
     * a face check instead, which takes the code.
     */
    private static Reply smsLogin(Call call) {
        String mobile = call.param("mobile", "");
        JsonObject user = call.store().find("users", "mobile", mobile);
        if (user != null && Store.num(user, "faceLoginFlag") == 1 && sentSms(call, mobile, call.param("smsCode")) != null) {
            return Reply.fail(FLAG_FACE_VERIFY, "请进行人脸验证");
        }
        if (!takeSmsCode(call, mobile, call.param("smsCode"))) {
            return Reply.fail(1, "验证码错误");
        }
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
        String mobile = call.param("mobile");
        if (mobile != null) {
            JsonObject other = call.store().find("users", "mobile", mobile);
            if (other != null && other != user) {
                return Reply.fail(1, "该手机号已注册");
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

    /**
     * The captcha stand-in: the app downloads the page's zip once per version and shows the page,
     * which hands back a ticket when the student taps it.
     */
    private static JsonObject captchaConfig(Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("appid", "captcha-stand-in");
        data.addProperty("h5Version", "1");
        data.addProperty("h5Url", call.url("tcaptcha/TCaptchaH5_1.zip"));
        return data;
    }

    /**
     * TCaptchaH5.html, zipped: on load it asks the app for appEntry(appid, callback); a tap on its
     * button returns success, a random ticket and randstr to the callback.
     */
    private static Reply captchaPage(Call call) throws java.io.IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head>"
                + "<body><button id=\"verify\" disabled>点击完成验证</button><script>"
                + "function rand(){return Math.random().toString(36).substring(2);}"
                + "function appEntry(appid,callback){var b=document.getElementById('verify');b.disabled=false;"
                + "b.onclick=function(){location.href=callback+'?success=1&appid='+appid+'&ticket=t'+rand()+'&randstr='+rand();};}"
                + "location.href='http://app.local/appApi/user/tencentCaptchaPageFinish';"
                + "</script></body></html>";
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("TCaptchaH5.html"));
            zip.write(html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return Reply.bytes("application/zip", bytes.toByteArray());
    }

    /**
     * WeChat stand-in: the authorisation code names the WeChat account ("wx-" + code). A student
     * linked to it is logged in; otherwise userId is 0 and remark carries the account to link.
     */
    private static Reply weixinInfo(Call call) {
        // WeChat's own OAuth flow exchanges the authorisation code with WeChat's server for the
        // account's ids, and each code works only once. This stub makes no exchange, so the same
        // code can be sent again and always names the same account.
        String unionid = "wx-" + call.param("code", "");
        for (JsonObject user : call.store().list("users")) {
            if (user.has("weixin") && unionid.equals(Store.str(user.getAsJsonObject("weixin"), "unionid"))) {
                JsonObject data = signIn(user);
                data.addProperty("remark", unionid);
                return Reply.ok(data);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("userId", 0);
        data.addProperty("remark", unionid);
        return Reply.ok(data);
    }

    private static Reply bindWeixin(Call call, JsonObject user) {
        JsonObject weixin = new JsonObject();
        weixin.addProperty("binding", true);
        weixin.addProperty("unionid", "wx-" + call.param("code", ""));
        weixin.addProperty("userNickname", Store.str(user, "nickName"));
        user.add("weixin", weixin);
        return Reply.ok(Store.str(weixin, "userNickname"), "绑定成功");
    }

    /** Whether the student must complete name and ID before signing a protocol. */
    private static Reply perfectInfoState(JsonObject user) {
        JsonObject data = new JsonObject();
        boolean missing = Store.str(user, "name").isEmpty() || Store.str(user, "identityId").isEmpty();
        data.addProperty("isPerfect", missing);
        data.addProperty("perfectInfo", missing ? "请先完善姓名和证件号码" : "");
        return Reply.ok(data);
    }

    /** A page of news, newest first, of one category (newsType; 0 or none: all), without the articles. */
    private static Reply newsList(Call call) {
        long type = call.longParam("newsType", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject news : call.store().list("news", item -> type == 0 || Store.num(item, "newsType") == type)) {
            JsonObject row = Store.without(news, "newsContent");
            row.addProperty("publishTimeStr", Store.str(news, "publishTime").split(" ")[0]);
            rows.add(row);
        }
        rows.sort((a, b) -> Store.str(b, "publishTime").compareTo(Store.str(a, "publishTime")));
        return Reply.list(rows, call.page(), call.pageSize());
    }

    /** The student's protocols (protocolRels) with their names; agreementStatus 2 is signed. */
    private static List<JsonObject> protocolsOf(Call call, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rel : call.store().list("protocolRels", rel -> Store.num(rel, "userId") == Store.num(user, "userId"))) {
            JsonObject row = Store.without(rel, "userId");
            JsonObject protocol = call.store().find("protocols", "id", Store.num(rel, "protocolId"));
            row.addProperty("protocolName", Store.str(protocol, "protocolName"));
            row.addProperty("protocolType", Store.num(protocol, "protocolType"));
            row.addProperty("curId", Store.num(rel, "id"));
            rows.add(row);
        }
        return rows;
    }

    /** The text of a protocol, URL-encoded as the app decodes it. */
    private static Reply protocolText(Call call) throws java.io.UnsupportedEncodingException {
        JsonObject protocol = call.store().find("protocols", "id", call.param("protocolId"));
        if (protocol == null) {
            return Reply.fail(1, "协议不存在");
        }
        return Reply.ok(CompanyApi.object("content", java.net.URLEncoder.encode(Store.str(protocol, "content"), "utf-8")));
    }

    private static Reply protocolContent(Call call) {
        JsonObject protocol = call.store().find("protocols", "id", call.param("protocolId"));
        if (protocol == null) {
            return Reply.fail(1, "协议不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("protocolType", Store.num(protocol, "protocolType"));
        data.addProperty("protocolTitle", Store.str(protocol, "protocolName"));
        data.addProperty("protocolContent", Store.str(protocol, "content"));
        data.addProperty("protocolUrl", "");
        return Reply.ok(data);
    }

    /** Signs the protocol for the product: the student's relation to it becomes signed (2). */
    private static Reply signProtocol(Call call, JsonObject user) {
        if (call.store().find("protocols", "id", call.param("protocolId")) == null) {
            return Reply.fail(1, "协议不存在");
        }
        JsonObject rel = null;
        for (JsonObject row : call.store().list("protocolRels", row -> Store.num(row, "userId") == Store.num(user, "userId"))) {
            if (Store.str(row, "protocolId").equals(call.param("protocolId")) && Store.str(row, "targetId").equals(call.param("productId"))) {
                rel = row;
            }
        }
        if (rel == null) {
            rel = new JsonObject();
            rel.addProperty("id", call.store().nextId("protocolRels", "id"));
            rel.addProperty("userId", Store.num(user, "userId"));
            rel.addProperty("protocolId", call.longParam("protocolId", 0));
            rel.addProperty("targetId", call.longParam("productId", 0));
            rel.addProperty("targetType", call.param("productType", "course"));
            call.store().add("protocolRels", rel);
        }
        rel.addProperty("agreementStatus", 2);
        rel.addProperty("agreementTime", System.currentTimeMillis());
        return Reply.ok(null, "签署成功");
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

    /** The user's messages, newest first; type 1 keeps only the read ones, 2 only the unread ones (0: all). */
    private static Reply messages(Call call, JsonObject user) {
        List<JsonObject> all = new ArrayList<>(messagesOf(call, user));
        all.sort((a, b) -> Store.str(b, "createTime").compareTo(Store.str(a, "createTime")));
        long type = call.longParam("type", 0);
        if (type == 1 || type == 2) {
            long readFlag = type == 1 ? 1 : 0;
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
        return found || id < 0 ? Reply.ok(new JsonObject()) : Reply.fail(1, "消息不存在");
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

    /** The coupons one can claim on the home page, each with cclId the id of the caller's held one, else 0. */
    static List<JsonObject> drawableCoupons(Call call) {
        JsonObject user = call.user();
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject coupon : call.store().list("coupons", coupon -> "true".equals(Store.str(coupon, "drawable")))) {
            JsonObject row = Store.without(coupon, "drawable");
            JsonObject held = user == null ? null : heldCoupon(call, user, Store.num(coupon, "id"));
            row.addProperty("cclId", held == null ? 0 : Store.num(held, "id"));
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
