/*
 * Stand-in for the school's backend: study records. Exam registration (the school site's
 * "instead" sign-up: list, province, site, window, form, independent items and their orders),
 * the legacy sign-up form, profile completion ("perfect info") by scene, certificates, homework
 * (list, detail, picture upload, submission, marking) and the Q&A board (list, categories,
 * tags, detail, answers, asking, replying, my questions and answers). Everything is read from and
 * written to the seed collections, in the app's field names: a submitted form is stored and its
 * status changes, a homework submission is stored and listed, a question and its replies are
 * stored and listed. Orders made here stay unpaid unless the item is free.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StudyApi {

    private static final String SITE = "s/api/saas-business/";

    private StudyApi() {
    }

    static void register(StubServer server) {
        // Exam registration (school site)
        server.root(SITE + "v1/front/instead/myInsteadSignList", call -> withUser(call, user -> Reply.site(signsOf(call, user))));
        server.root(SITE + "v1/front/instead/getItemInfoByItemUserId", StudyApi::signBasicInfo);
        server.root(SITE + "v1/student/instead/get/sign/province", StudyApi::provincesOrSites);
        server.root(SITE + "v1/front/instead/getItemTimeByProvinceCode", StudyApi::provinceWindow);
        server.root(SITE + "v1/student/instead/assign/examine/place/batch", StudyApi::assignPlace);
        server.root(SITE + "v1/student/instead/get/sign/detail", StudyApi::signDetail);
        server.root(SITE + "v1/student/instead/get/cascade/options", call -> Reply.site(options(call, call.intParam("field_id", 0), call.intParam("id", 0))));
        server.root(SITE + "v1/student/customize/option/{fieldId}/{id}", call -> Reply.site(options(call, call.intParam("fieldId", 0), call.intParam("id", 0))));
        server.root(SITE + "v1/front/instead/saveItemFieldFormData", StudyApi::saveSignForm);
        server.root(SITE + "v1/front/instead/findProvince", call -> Reply.ok(call.store().array("provinces")));
        server.root(SITE + "v1/front/instead/independenceSign", StudyApi::independenceItems);
        server.api("payOrder/getStatusDbk", call -> withUser(call, user -> independenceStatus(call, user)));
        server.api("payOrder/makeDbkOrder", call -> withUser(call, user -> independenceOrder(call, user)));
        // Legacy sign-up form
        server.api("signup/page", call -> withUser(call, user -> Reply.json(legacyPage(call, user))));
        server.api("signup/data", call -> withUser(call, user -> legacyData(call, user)));
        server.api("signup/save", call -> withUser(call, user -> legacySave(call, user)));
        server.api("file/upload/signup", call -> withUser(call, user -> Reply.ok(upload(call, "files/signup-"))));
        // Profile completion
        server.root(SITE + "student/customize/info", call -> withUser(call, user -> Reply.ok(perfectInfo(call, user))));
        server.root(SITE + "student/getCustomizeFields", call -> withUser(call, user -> Reply.ok(customizeFields(call, user))));
        server.root(SITE + "student/improve/custom/info", call -> withUser(call, user -> savePerfectInfo(call, user)));
        server.root(SITE + "student/improve/studentGroupAndProxyOrg/info", call -> withUser(call, user -> saveStudentGroup(call, user)));
        // Basic information (the student's record)
        server.api("student/info", call -> withUser(call, user -> Reply.ok(studentInfo(user))));
        server.api("student/info/save", call -> withUser(call, user -> saveStudentInfo(call, user)));
        server.api("student/education", call -> Reply.ok(call.store().array("educations")));
        // Certificates
        server.root(SITE + "v1/certificate/get/cer/list", call -> withUser(call, user -> Reply.site(certificates(call, user))));
        server.root(SITE + "v1/certificate/get/unlock/field", call -> Reply.site(call.store().array("certificateUnlockFields")));
        // Homework
        server.root(SITE + "v1/homeworkStudentComplete/queryStudentCourseIds", call -> withUser(call, user -> Reply.site(homeworkCourses(call, user))));
        server.api("wapHomewrok/getMyHomewordList", call -> withUser(call, user -> homeworkList(call, user)));
        server.api("wapHomewrok/queryMyHomeworkDetail", call -> withUser(call, user -> homeworkDetail(call, user)));
        server.api("wapHomewrok/preview", StudyApi::homeworkPreview);
        server.api("wapHomewrok/homeworkDownload", StudyApi::homeworkDownload);
        server.api("wapHomewrok/selSumNum", call -> withUser(call, user -> Reply.ok(CompanyApi.object("usedNum", 0))));
        server.api("wapHomewrok/uplaodHomeworkImg", call -> withUser(call, user -> homeworkImage(call)));
        server.api("wapHomewrok/checkCanSubmitHomework", call -> withUser(call, user -> Reply.ok(canSubmit())));
        server.api("wapHomewrok/saveHomework", call -> withUser(call, user -> saveHomework(call, user)));
        server.api("wapHomewrok/getStuHomeworkDetail", call -> withUser(call, user -> submissionMaterial(call)));
        server.api("wapHomewrok/homeworkNotify", call -> withUser(call, user -> Reply.ok(CompanyApi.object("homeworkNotifyCount", pendingHomework(call, user)))));
        // Q&A
        server.api("qa/loadQuestionList", StudyApi::questionList);
        server.api("qa/queryQACategory", call -> flagEnvelope(CompanyApi.object("qcList", call.store().array("qaClassifies"))));
        server.api("qa/searchBiaoqian", call -> flagEnvelope(call.store().array("qaClassifies")));
        server.api("qa/getLabelStatus", call -> {
            JsonObject reply = envelope();
            reply.addProperty("status", "1");
            return Reply.json(reply);
        });
        server.api("qa/queryQuestAnswerDetail", StudyApi::questionDetail);
        server.api("qa/loadFirstLevelAnswer", StudyApi::firstLevelAnswers);
        server.api("qa/loadSecondLevelAnswer", StudyApi::secondLevelAnswers);
        server.api("qa/uploadQuestionImgs", call -> withUser(call, user -> flagEnvelope(uploadedImages(call))));
        server.api("qa/addQuestion", call -> withUser(call, user -> addQuestion(call, user, call.json())));
        server.tiku("saas-business/front/question/addClassify/{schoolId}", call -> withUser(call, user -> captcha(call) ? addQuestion(call, user, call.json().getAsJsonObject("queQuestion")) : Reply.fail(1, "请完成验证")));
        server.api("qa/addAnswer", call -> withUser(call, user -> addAnswer(call, user)));
        server.tiku("saas-business/front/question/addOneAns/{schoolId}", call -> withUser(call, user -> captcha(call) ? addAnswer(call, user) : Reply.fail(600, "请完成验证")));
        server.tiku("saas-business/front/question/addTwoAns/{schoolId}", call -> withUser(call, user -> captcha(call) ? addAnswer(call, user) : Reply.fail(600, "请完成验证")));
        server.api("qa/deleteQuestionById", call -> withUser(call, user -> deleteQuestion(call, user)));
        server.api("qa/queryMyQuestionAnswerCount", call -> withUser(call, user -> myQaCount(call, user)));
        server.api("qa/queryMyQA", call -> withUser(call, user -> myQuestions(call, user)));
        server.api("qa/findMyAnswers", call -> withUser(call, user -> myAnswers(call, user)));
        server.api("qa/queryQuestStatus", call -> Reply.ok(find(call, "questions", "id", call.param("id")) == null));
    }

    // ---------------------------------------------------------------- helpers

    /** The user of the call, by the app token or, on the school site, the question-bank token. */
    private static Reply withUser(Call call, UserApi.UserHandler handler) throws Exception {
        return UserApi.withUser(call, handler);
    }

    private static long userId(JsonObject user) {
        return Store.num(user, "userId");
    }

    private static JsonObject find(Call call, String collection, String key, Object value) {
        return call.store().find(collection, key, value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static JsonObject envelope() {
        JsonObject reply = new JsonObject();
        reply.addProperty("flag", 0);
        reply.addProperty("msg", "");
        return reply;
    }

    /** {"flag":0,"msg":"","data":...} without the extras of Reply.ok, for beans read whole. */
    private static Reply flagEnvelope(Object data) {
        JsonObject reply = envelope();
        reply.add("data", Reply.tree(data));
        return Reply.json(reply);
    }

    /** The captcha service can't be had: a ticket and randstr must come with the call. */
    private static boolean captcha(Call call) {
        return !call.param("ticket", "").isEmpty() && !call.param("randstr", "").isEmpty();
    }

    /** A multipart upload: one stored file a part named by filename. */
    private static JsonObject upload(Call call, String prefix) {
        long fileId = call.store().nextId("uploads", "fileId");
        String name = between(call.body, "filename=\"", "\"");
        JsonObject file = new JsonObject();
        file.addProperty("fileId", fileId);
        file.addProperty("fileName", name.isEmpty() ? "file-" + fileId : name);
        file.addProperty("url", prefix + fileId + "-" + file.get("fileName").getAsString());
        call.store().add("uploads", file);
        return file;
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        int to = text.indexOf(end, from);
        return to < 0 ? "" : text.substring(from, to);
    }

    private static JsonArray array(JsonObject item, String key) {
        if (!item.has(key) || !item.get(key).isJsonArray()) {
            item.add(key, new JsonArray());
        }
        return item.getAsJsonArray(key);
    }

    private static JsonElement parse(String body) {
        try {
            return JsonParser.parseString(body);
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    // ---------------------------------------------------------------- exam registration

    private static List<JsonObject> signsOf(Call call, JsonObject user) {
        return call.store().list("insteadSigns", sign -> Store.num(sign, "userId") == userId(user));
    }

    private static JsonObject signOf(Call call, String id) {
        return find(call, "insteadSigns", "id", id);
    }

    private static Reply signBasicInfo(Call call) {
        JsonObject sign = signOf(call, call.param("itemUserId"));
        if (sign == null) {
            return Reply.site(null);
        }
        JsonObject info = new JsonObject();
        info.addProperty("name", Store.str(sign, "name"));
        info.addProperty("status", Store.num(sign, "myInsteadStatus"));
        info.addProperty("provinceName", Store.str(sign, "provinceName"));
        info.addProperty("examSite", Store.str(sign, "siteName"));
        info.addProperty("endTime", Store.str(sign, "endTime"));
        info.addProperty("signUpNotice", Store.str(find(call, "signUpItems", "id", Store.num(sign, "signUpItemId")), "signUpNotice"));
        return Reply.site(info);
    }

    /** Without province_id the item's provinces; with one, that province's exam sites. */
    private static Reply provincesOrSites(Call call) {
        JsonObject item = find(call, "signUpItems", "id", call.param("sign_item_id"));
        if (item == null) {
            return Reply.site(new JsonArray());
        }
        String provinceId = call.param("province_id", "");
        if (provinceId.isEmpty()) {
            return Reply.site(array(item, "provinces"));
        }
        JsonObject province = Store.first(array(item, "provinces"), "id", provinceId);
        return Reply.site(province == null ? new JsonArray() : array(province, "sites"));
    }

    /** The submission window of a province; startFlag before it opens, dueFlag after it closes. */
    private static Reply provinceWindow(Call call) {
        JsonObject item = find(call, "signUpItems", "id", call.param("itemId"));
        JsonObject province = item == null ? null : Store.first(array(item, "provinces"), "id", call.param("provinceId"));
        if (province == null) {
            return Reply.site(null);
        }
        String today = now().substring(0, 10);
        JsonObject window = new JsonObject();
        window.addProperty("startTime", Store.str(province, "startTime"));
        window.addProperty("endTime", Store.str(province, "endTime"));
        window.addProperty("startFlag", today.compareTo(Store.str(province, "startTime")) < 0);
        window.addProperty("dueFlag", today.compareTo(Store.str(province, "endTime")) > 0);
        return Reply.site(window);
    }

    /** Stores the chosen province and site ("0" = none) on the registrations named by ids. */
    private static Reply assignPlace(Call call) {
        for (String id : call.param("ids", "").split(",")) {
            JsonObject sign = signOf(call, id.trim());
            if (sign == null) {
                continue;
            }
            JsonObject item = find(call, "signUpItems", "id", Store.num(sign, "signUpItemId"));
            JsonObject province = item == null ? null : Store.first(array(item, "provinces"), "id", call.param("province"));
            if (province == null) {
                return Reply.json(siteFail("省份不存在"));
            }
            sign.addProperty("signUpProvinceId", Store.num(province, "id"));
            sign.addProperty("provinceName", Store.str(province, "name"));
            JsonObject site = Store.first(array(province, "sites"), "id", call.param("examine_place"));
            sign.addProperty("signUpSiteId", site == null ? 0 : Store.num(site, "id"));
            sign.addProperty("siteName", site == null ? "" : Store.str(site, "name"));
            sign.addProperty("endTime", Store.str(province, "endTime"));
        }
        return Reply.site(null);
    }

    private static JsonObject siteFail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        reply.addProperty("message", message);
        reply.add("data", null);
        return reply;
    }

    private static Reply signDetail(Call call) {
        JsonObject sign = signOf(call, call.param("sign_user_id"));
        return Reply.site(sign == null ? null : CompanyApi.object("fields", array(sign, "fields")));
    }

    private static List<JsonObject> options(Call call, int fieldId, int parentId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject option : call.store().list("cascadeOptions")) {
            if (Store.num(option, "fieldId") == fieldId && Store.num(option, "parentId") == parentId) {
                result.add(option);
            }
        }
        return result;
    }

    /**
     * Stores each field's values (and pictures) on the registration. A final submit (draftFlag 0)
     * needs every required field and sends the registration to review; a draft keeps it open.
     */
    private static Reply saveSignForm(Call call) {
        JsonObject body = call.json();
        JsonObject sign = signOf(call, call.param("signUpUserId"));
        if (sign == null) {
            return Reply.json(siteFail("报考信息不存在"));
        }
        JsonArray customerFields = body.has("customerFields") ? body.getAsJsonArray("customerFields") : new JsonArray();
        for (JsonObject sent : Store.objects(customerFields)) {
            JsonObject field = Store.first(array(sign, "fields"), "fieldId", Store.str(sent, "fieldId"));
            if (field == null) {
                continue;
            }
            field.add("fieldValues", array(sent, "fieldValues"));
            field.addProperty("value", String.join(",", strings(array(sent, "fieldValues"))));
            if (field.has("checkStatus") && Store.num(field, "checkStatus") == 0) {
                field.addProperty("checkStatus", -1);
            }
        }
        boolean draft = Store.num(body, "draftFlag") == 1;
        if (!draft) {
            for (JsonObject field : Store.objects(array(sign, "fields"))) {
                if (Store.num(field, "required") == 1 && array(field, "fieldValues").size() == 0) {
                    return Reply.json(siteFail("请填写" + Store.str(field, "field")));
                }
            }
        }
        sign.addProperty("myInsteadStatus", draft ? 2 : 3);
        sign.addProperty("examineStatus", draft ? 2 : 3);
        sign.addProperty("materialCompleteStatus", draft ? 0 : 1);
        sign.addProperty("updateTime", now());
        return Reply.site(null);
    }

    private static List<String> strings(JsonArray values) {
        List<String> result = new ArrayList<>();
        for (JsonElement value : values) {
            result.add(value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return result;
    }

    /** Independent items of a province (and by name), marking those the user has bought. */
    private static Reply independenceItems(Call call) throws Exception {
        JsonObject user = call.user();
        String name = call.param("name", "");
        String province = call.param("provinceCode", "");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : call.store().list("independenceItems")) {
            if ((province.isEmpty() || strings(array(item, "provinceCodes")).contains(province)) && Store.str(item, "name").contains(name)) {
                JsonObject copy = Store.without(item, "provinceCodes");
                copy.addProperty("buyFlag", user != null && boughtSign(call, user, Store.num(item, "id")) != null);
                items.add(copy);
            }
        }
        JsonObject page = new JsonObject();
        page.add("records", Reply.tree(Store.page(items, call.page(), call.pageSize())));
        page.addProperty("total", items.size());
        JsonObject reply = envelope();
        reply.addProperty("code", "0");
        reply.add("data", page);
        return Reply.json(reply);
    }

    private static JsonObject boughtSign(Call call, JsonObject user, long itemId) {
        for (JsonObject sign : signsOf(call, user)) {
            if (Store.num(sign, "signUpItemId") == itemId) {
                return sign;
            }
        }
        return null;
    }

    private static Reply independenceStatus(Call call, JsonObject user) {
        JsonObject sign = boughtSign(call, user, call.longParam("signUpItemId", 0));
        if (sign == null) {
            return Reply.fail(1, "尚未报名");
        }
        JsonObject status = new JsonObject();
        status.addProperty("id", Store.num(sign, "id"));
        status.addProperty("examineStatus", Store.num(sign, "examineStatus"));
        status.addProperty("signUpItemId", Store.num(sign, "signUpItemId"));
        return Reply.ok(status);
    }

    /**
     * An order for an independent item: a free item is bought at once (its registration is
     * made); a priced one stays an unpaid order until it is paid.
     */
    private static Reply independenceOrder(Call call, JsonObject user) {
        JsonObject item = find(call, "independenceItems", "id", call.param("signUpItemId"));
        if (item == null) {
            return Reply.fail(1, "报考项目不存在");
        }
        if (boughtSign(call, user, Store.num(item, "id")) != null) {
            return Reply.fail(1, "已报名");
        }
        double price = Double.parseDouble(Store.str(item, "price").isEmpty() ? "0" : Store.str(item, "price"));
        JsonObject order = PayApi.newOrder(call, user, "SIGNUP", Store.num(item, "id"), price);
        if (price <= 0) {
            order.addProperty("payStatus", 1);
            PayApi.settle(call.store(), order);
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderId", Store.num(order, "orderId"));
        data.addProperty("zeroOrder", price <= 0);
        return Reply.ok(data);
    }

    /** The registration a bought independent item gives its buyer. */
    static void signUp(Store store, long userId, JsonObject item) {
        JsonObject sign = new JsonObject();
        sign.addProperty("id", store.nextId("insteadSigns", "id"));
        sign.addProperty("userId", userId);
        sign.addProperty("signUpItemId", Store.num(item, "id"));
        sign.addProperty("name", Store.str(item, "name"));
        sign.addProperty("signUpType", 3);
        sign.addProperty("myInsteadStatus", 0);
        sign.addProperty("examineStatus", 0);
        sign.addProperty("endTime", Store.str(item, "endTime"));
        sign.add("fields", Reply.tree(array(item, "fields")).deepCopy());
        store.add("insteadSigns", sign);
    }

    // ---------------------------------------------------------------- legacy sign-up form

    private static JsonObject legacyPage(Call call, JsonObject user) {
        List<JsonObject> mine = call.store().list("signups", signup -> Store.num(signup, "userId") == userId(user));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject signup : mine) {
            rows.add(Store.without(signup, "fields", "userId"));
        }
        JsonObject reply = envelope();
        reply.add("data", Reply.tree(Store.page(rows, call.page(), call.pageSize())));
        reply.addProperty("totalCount", rows.size());
        return reply;
    }

    private static Reply legacyData(Call call, JsonObject user) {
        JsonObject signup = find(call, "signups", "signUpUserId", call.param("signUpUserId"));
        if (signup == null || Store.num(signup, "userId") != userId(user)) {
            return Reply.fail(1, "报考信息不存在");
        }
        JsonObject data = new JsonObject();
        data.add("item", Store.without(signup, "fields", "userId"));
        data.add("fields", array(signup, "fields"));
        return Reply.json(withData(data));
    }

    private static JsonObject withData(JsonElement data) {
        JsonObject reply = envelope();
        reply.add("data", data);
        return reply;
    }

    /** Stores the form; once every required field has a value the materials are complete. */
    private static Reply legacySave(Call call, JsonObject user) {
        JsonObject body = call.json();
        JsonObject signup = find(call, "signups", "signUpUserId", Store.str(body, "signUpUserId"));
        if (signup == null || Store.num(signup, "userId") != userId(user)) {
            return Reply.fail(1, "报考信息不存在");
        }
        for (JsonObject sent : Store.objects(array(body, "fields"))) {
            JsonObject field = Store.first(array(signup, "fields"), "fieldId", Store.str(sent, "fieldId"));
            if (field != null) {
                field.add("fieldValues", array(sent, "fieldValues"));
                field.add("fileValues", array(sent, "fileValues"));
            }
        }
        boolean complete = true;
        for (JsonObject field : Store.objects(array(signup, "fields"))) {
            if (Store.num(field, "required") == 1 && array(field, "fieldValues").size() == 0 && array(field, "fileValues").size() == 0) {
                complete = false;
            }
        }
        signup.addProperty("infoFlag", complete ? 1 : 0);
        return Reply.ok(null, "提交成功");
    }

    // ---------------------------------------------------------------- profile completion

    /**
     * The profile fields of the school with the user's own values; isShowPopup while a required
     * one is empty (the "complete your profile" gate).
     */
    private static JsonObject perfectInfo(Call call, JsonObject user) {
        JsonObject values = call.store().object("perfectValues");
        JsonArray fields = new JsonArray();
        boolean missing = false;
        for (JsonObject field : call.store().list("perfectFields")) {
            JsonObject copy = field.deepCopy();
            JsonObject info = copy.getAsJsonObject("customizeFieldVO");
            String key = userId(user) + "-" + Store.num(info, "id");
            if (values.has(key)) {
                info.add("dataValues", values.get(key));
            }
            if (Store.num(info, "required") == 1 && array(info, "dataValues").size() == 0) {
                missing = true;
            }
            fields.add(copy);
        }
        JsonObject data = new JsonObject();
        data.add("data", fields);
        data.addProperty("isShowPopup", missing);
        data.add("studentGroup", call.store().array("studentGroups"));
        JsonObject group = values.has(userId(user) + "-group") ? values.getAsJsonObject(userId(user) + "-group") : new JsonObject();
        data.add("studentGroupValue", array(group, "studentGroupValue"));
        return data;
    }

    /**
     * The same fields as the other-info page reads them: each with its options as colOption, the
     * groups, and the group ids the user saved (groupOneId...).
     */
    private static JsonObject customizeFields(Call call, JsonObject user) {
        JsonObject info = perfectInfo(call, user);
        JsonObject values = call.store().object("perfectValues");
        JsonObject data = values.has(userId(user) + "-group") ? values.getAsJsonObject(userId(user) + "-group").deepCopy() : new JsonObject();
        for (JsonObject field : Store.objects(info.getAsJsonArray("data"))) {
            field.add("colOption", field.getAsJsonObject("customizeFieldVO").get("dataOptions"));
        }
        data.add("customFieldList", info.get("data"));
        data.add("studentGroupRespList", info.get("studentGroup"));
        return data;
    }

    private static Reply savePerfectInfo(Call call, JsonObject user) {
        JsonObject values = call.store().object("perfectValues");
        JsonElement body = parse(call.body);
        if (!body.isJsonArray()) {
            return Reply.fail(1, "数据格式错误");
        }
        for (JsonObject sent : Store.objects(body.getAsJsonArray())) {
            JsonArray stored = new JsonArray();
            for (String value : strings(array(sent, "fieldValues"))) {
                JsonObject item = new JsonObject();
                item.addProperty("fieldValue", value);
                for (JsonObject option : call.store().list("cascadeOptions", cascade -> Store.str(cascade, "fieldId").equals(Store.str(sent, "fieldId"))
                        && Store.str(cascade, "id").equals(value))) {
                    item.addProperty("fileName", Store.str(option, "content"));
                }
                stored.add(item);
            }
            values.add(userId(user) + "-" + Store.str(sent, "fieldId"), stored);
        }
        return Reply.ok(null, "保存成功");
    }

    private static Reply saveStudentGroup(Call call, JsonObject user) {
        JsonElement body = parse(call.body);
        if (body.isJsonObject()) {
            JsonArray ids = new JsonArray();
            for (String level : new String[]{"groupOneId", "groupTwoId", "groupThreeId", "groupFourId", "groupFiveId"}) {
                ids.add(body.getAsJsonObject().get(level));
            }
            body.getAsJsonObject().add("studentGroupValue", ids);
            call.store().object("perfectValues").add(userId(user) + "-group", body);
        }
        return Reply.ok(null, "保存成功");
    }

    // ---------------------------------------------------------------- basic information

    private static final String[] STUDENT_INFO = {"name", "identityTypeCode", "identityId", "educationCode", "province", "city", "county",
            "addressDetail", "homePhone", "officePhone", "emergencyContact", "emergencyPhone", "qq"};

    /** The user's record as the app's BasicInfoBean reads it; sex as MALE or FEMALE. */
    private static JsonObject studentInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : STUDENT_INFO) {
            info.addProperty(key, Store.str(user, key));
        }
        info.addProperty("sex", "女".equals(Store.str(user, "sex")) ? "FEMALE" : "男".equals(Store.str(user, "sex")) ? "MALE" : "");
        return info;
    }

    private static Reply saveStudentInfo(Call call, JsonObject user) {
        for (String key : STUDENT_INFO) {
            if (call.param(key) != null) {
                user.addProperty(key, call.param(key));
            }
        }
        if (call.param("sex") != null) {
            user.addProperty("sex", "FEMALE".equals(call.param("sex")) ? "女" : "男");
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("flag", 1);
        saved.addProperty("message", "保存成功");
        return Reply.ok(saved);
    }

    // ---------------------------------------------------------------- certificates

    private static List<JsonObject> certificates(Call call, JsonObject user) {
        long status = call.longParam("status", -1);
        return call.store().list("certificates", certificate -> Store.num(certificate, "userId") == userId(user)
                && Store.num(certificate, "delFlag") == 0 && (status < 0 || Store.num(certificate, "status") == status));
    }

    // ---------------------------------------------------------------- homework

    private static List<JsonObject> submissionsOf(Call call, JsonObject user, long homeworkId) {
        List<JsonObject> result = call.store().list("homeworkSubmissions", submission -> Store.num(submission, "userId") == userId(user)
                && Store.num(submission, "homeworkId") == homeworkId);
        result.sort((a, b) -> Long.compare(Store.num(b, "sequence"), Store.num(a, "sequence")));
        return result;
    }

    /** 0 to do, 1 submitted, 3 marked (the newest submission decides). */
    private static int homeworkStatus(Call call, JsonObject user, JsonObject homework) {
        List<JsonObject> submissions = submissionsOf(call, user, Store.num(homework, "homeworkId"));
        if (submissions.isEmpty()) {
            return 0;
        }
        return Store.str(submissions.get(0), "score").isEmpty() ? 1 : 3;
    }

    private static List<JsonObject> homeworksOf(Call call, JsonObject user) {
        return call.store().list("homeworks", homework -> strings(array(homework, "userIds")).contains(String.valueOf(userId(user))));
    }

    private static int pendingHomework(Call call, JsonObject user) {
        int count = 0;
        for (JsonObject homework : homeworksOf(call, user)) {
            count += homeworkStatus(call, user, homework) == 0 ? 1 : 0;
        }
        return count;
    }

    private static List<JsonObject> homeworkCourses(Call call, JsonObject user) {
        List<JsonObject> courses = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject homework : homeworksOf(call, user)) {
            String courseId = Store.str(homework, "courseId");
            if (!seen.contains(courseId)) {
                seen.add(courseId);
                courses.add(CompanyApi.object(courseId, Store.str(homework, "courseName")));
            }
        }
        return courses;
    }

    /** status "10" to do, "1" submitted, "3" marked; commodityId keeps one course. */
    private static Reply homeworkList(Call call, JsonObject user) {
        String wanted = call.param("status", "10");
        String course = call.param("commodityId", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject homework : homeworksOf(call, user)) {
            int status = homeworkStatus(call, user, homework);
            boolean match = "10".equals(wanted) ? status == 0 || status == 2 : String.valueOf(status).equals(wanted);
            if (!match || !(course.isEmpty() || course.equals(Store.str(homework, "courseId")))) {
                continue;
            }
            List<JsonObject> submissions = submissionsOf(call, user, Store.num(homework, "homeworkId"));
            JsonObject row = new JsonObject();
            row.addProperty("homeworkId", Store.num(homework, "homeworkId"));
            row.addProperty("homewordName", Store.str(homework, "homeworkName"));
            row.addProperty("courseName", Store.str(homework, "courseName"));
            row.addProperty("lessonName", Store.str(homework, "lessonName"));
            row.addProperty("type", Store.num(homework, "type"));
            row.addProperty("classTypeId", Store.num(homework, "classTypeId"));
            row.addProperty("status", status);
            row.addProperty("completeTime", submissions.isEmpty() ? "" : Store.str(submissions.get(0), "completeTime"));
            row.addProperty("score", submissions.isEmpty() ? "" : Store.str(submissions.get(0), "score"));
            rows.add(row);
        }
        return Reply.ok(CompanyApi.object("studentHomeworkList", Store.page(rows, call.page(), call.pageSize())));
    }

    private static Reply homeworkDetail(Call call, JsonObject user) {
        JsonObject homework = find(call, "homeworks", "homeworkId", call.param("homeworkId"));
        if (homework == null) {
            return Reply.fail(1, "作业不存在");
        }
        List<JsonObject> submissions = submissionsOf(call, user, Store.num(homework, "homeworkId"));
        int status = homeworkStatus(call, user, homework);
        JsonObject detail = new JsonObject();
        detail.add("homework", Store.without(homework, "userIds", "attachment", "userScores"));
        JsonArray history = new JsonArray();
        for (JsonObject submission : submissions) {
            history.add(Store.without(submission, "pics", "video", "voices", "res"));
        }
        detail.add("historyData", history);
        // 3: marked, nothing more to submit; 1: submitted, shown again for changes.
        detail.addProperty("homeStatus", status == 3 ? 3 : status);
        detail.add("cms", call.store().object("homeworkCms"));
        detail.addProperty("hscId", Store.num(homework, "homeworkId") * 1000 + userId(user));
        detail.addProperty("finishClass", !homework.has("finishClass") || homework.get("finishClass").getAsBoolean());
        JsonObject complete = new JsonObject();
        complete.addProperty("status", status);
        complete.addProperty("exerciseId", Store.num(homework, "exerciseId"));
        detail.add("studentComplete", complete);
        detail.add("paper", CompanyApi.object("paperName", Store.str(homework, "paperName")));
        detail.addProperty("goAnswerPath", Store.str(homework, "goAnswerPath"));
        detail.addProperty("goAnlysis", Store.str(homework, "goAnlysis"));
        detail.addProperty("score", Store.num(homework, "score"));
        return Reply.ok(detail);
    }

    /** "work": the homework's attachment; "t": what the teacher returned on a marking (htrId). */
    private static Reply homeworkPreview(Call call) {
        JsonObject attachment = attachmentOf(call);
        if (attachment == null) {
            return Reply.ok(CompanyApi.object("flag", 1));
        }
        JsonObject preview = attachment.deepCopy();
        preview.addProperty("flag", 0);
        return Reply.ok(preview);
    }

    private static JsonObject attachmentOf(Call call) {
        if ("t".equals(call.param("types"))) {
            JsonObject submission = find(call, "homeworkSubmissions", "htrId", call.param("id"));
            return submission == null || !submission.has("res") ? null : submission.getAsJsonObject("res");
        }
        JsonObject homework = find(call, "homeworks", "homeworkId", call.param("id"));
        return homework == null || !homework.has("attachment") ? null : homework.getAsJsonObject("attachment");
    }

    private static Reply homeworkDownload(Call call) {
        JsonObject attachment = attachmentOf(call);
        return attachment == null ? Reply.fail(1, "附件不存在") : Reply.ok(CompanyApi.object("path", Store.str(attachment, "path")));
    }

    private static Reply homeworkImage(Call call) {
        JsonObject file = upload(call, "img/homework-");
        JsonObject image = new JsonObject();
        image.addProperty("resourceId", Store.num(file, "fileId"));
        image.addProperty("picUrl", Store.str(file, "url"));
        call.store().add("homeworkImages", image);
        return Reply.ok(image);
    }

    private static JsonObject canSubmit() {
        JsonObject check = new JsonObject();
        check.addProperty("flag", 0);
        check.addProperty("canCommit", true);
        check.addProperty("msg", "");
        return check;
    }

    /**
     * A new submission of the homework named by hscId: its text, whether others may see it, and
     * its pictures (by uploaded resource) or video or recordings. A marked homework takes none.
     */
    private static Reply saveHomework(Call call, JsonObject user) {
        JsonObject body = call.json();
        long hscId = Store.num(body, "id");
        JsonObject homework = find(call, "homeworks", "homeworkId", hscId / 1000);
        if (homework == null || hscId % 1000 != userId(user)) {
            return Reply.json(commit(1, "作业不存在"));
        }
        if (homeworkStatus(call, user, homework) == 3) {
            return Reply.json(commit(1, "作业已批阅"));
        }
        List<JsonObject> earlier = submissionsOf(call, user, Store.num(homework, "homeworkId"));
        JsonObject submission = new JsonObject();
        submission.addProperty("id", call.store().nextId("homeworkSubmissions", "id"));
        submission.addProperty("homeworkId", Store.num(homework, "homeworkId"));
        submission.addProperty("userId", userId(user));
        submission.addProperty("sequence", earlier.size() + 1);
        submission.addProperty("status", "1".equals(Store.str(body, "showArea")) ? 1 : 0);
        submission.addProperty("stuContent", Store.str(body, "content"));
        submission.addProperty("completeTime", now());
        submission.addProperty("score", "");
        submission.addProperty("htrId", "");
        JsonArray pics = new JsonArray();
        List<JsonObject> sent = Store.objects(array(body, "imgArrStr"));
        sent.sort((a, b) -> Long.compare(Store.num(a, "sort"), Store.num(b, "sort")));
        for (JsonObject image : sent) {
            JsonObject stored = find(call, "homeworkImages", "resourceId", Store.str(image, "resourceId"));
            if (stored != null) {
                JsonObject pic = stored.deepCopy();
                pic.addProperty("id", pics.size() + 1);
                pics.add(pic);
            }
        }
        submission.add("pics", pics);
        if ("2".equals(Store.str(body, "videoFlag"))) {
            JsonObject video = new JsonObject();
            video.addProperty("id", Store.num(body, "videoId"));
            video.addProperty("videoName", Store.str(body, "videoName"));
            submission.add("video", video);
        }
        call.store().add("homeworkSubmissions", submission);
        return Reply.json(commit(0, "作业已提交"));
    }

    private static JsonObject commit(int flag, String msg) {
        JsonObject inner = new JsonObject();
        inner.addProperty("flag", flag);
        inner.addProperty("msg", msg);
        return withData(inner);
    }

    private static Reply submissionMaterial(Call call) {
        JsonObject submission = find(call, "homeworkSubmissions", "id", call.param("hscId"));
        if (submission == null) {
            return Reply.fail(1, "提交记录不存在");
        }
        JsonObject material = new JsonObject();
        material.add("res_pics", array(submission, "pics"));
        material.add("video", submission.get("video"));
        material.add("voices", array(submission, "voices"));
        material.add("res", submission.get("res"));
        return Reply.ok(material);
    }

    // ---------------------------------------------------------------- Q&A

    /** A question as the list shows it: without its answers, its pictures as imgUrl, its description as text. */
    private static JsonObject listRow(JsonObject question) {
        JsonObject row = Store.without(question, "answers", "imgPaths");
        row.add("imgUrl", array(question.deepCopy(), "imgPaths"));
        row.addProperty("questionDesc", plain(Store.str(question, "questionDesc")));
        return row;
    }

    /** The text of the HTML the app sends (QaReplyActivity), as the lists show it. */
    private static String plain(String html) {
        return html.replaceAll("<[^>]*>", "");
    }

    /**
     * The board (courseFlag 0: every question, newest first, top ones first) or one course's
     * questions; narrowed by category, tag (its item), course-only flag and keyword. ansAuth: the
     * caller may answer (canans), is a guest (nologin) or has not bought the course (nobuy).
     */
    private static Reply questionList(Call call) {
        String keyword = call.param("searchKey", call.param("keyword", call.param("questionTitle", "")));
        long courseId = call.longParam("courseId", 0);
        long classifyId = call.longParam("classifyId", 0);
        long tagItemId = call.longParam("biaoSecItemId", 0);
        boolean courseOnly = call.longParam("courseFlag", 0) == 1;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject question : call.store().list("questions")) {
            if ((courseId > 0 && Store.num(question, "courseId") != courseId)
                    || (courseOnly && Store.num(question, "courseFlag") != 1)
                    || (classifyId > 0 && Store.num(question, "classifyId") != classifyId)
                    || (tagItemId > 0 && Store.num(find(call, "qaClassifies", "id", Store.num(question, "classifyId")), "itemId") != tagItemId)
                    || !(Store.str(question, "questionTitle") + Store.str(question, "questionDesc")).contains(keyword)) {
                continue;
            }
            rows.add(listRow(question));
        }
        rows.sort((a, b) -> Store.num(a, "topFlag") != Store.num(b, "topFlag") ? Long.compare(Store.num(b, "topFlag"), Store.num(a, "topFlag"))
                : Store.str(b, "launchTime").compareTo(Store.str(a, "launchTime")));
        JsonObject reply = envelope();
        reply.addProperty("ansAuth", call.user() == null ? "nologin" : courseId > 0 && !CourseApi.bought(call.store(), call.user(), courseId) ? "nobuy" : "canans");
        reply.addProperty("showCourseType", "1");
        reply.addProperty("isCorP", "0");
        reply.add("data", Reply.tree(Store.page(rows, call.page(), call.pageSize())));
        return Reply.json(reply);
    }

    private static Reply questionDetail(Call call) {
        JsonObject question = find(call, "questions", "id", call.param("id"));
        if (question == null) {
            return Reply.fail(1, "问题已删除");
        }
        question.addProperty("scanCount", Store.num(question, "scanCount") + 1);
        JsonObject detail = Store.without(question, "answers", "headimg", "relList");
        detail.addProperty("headPic", Store.str(question, "headimg"));
        detail.add("classifyRelations", array(question.deepCopy(), "relList"));
        detail.add("imgPaths", array(question.deepCopy(), "imgPaths"));
        return flagEnvelope(detail);
    }

    private static Reply firstLevelAnswers(Call call) {
        JsonObject question = find(call, "questions", "id", call.param("id"));
        List<JsonObject> answers = question == null ? new ArrayList<>() : Store.objects(array(question, "answers"));
        return flagEnvelope(Store.page(answers, call.page(), call.pageSize()));
    }

    private static Reply secondLevelAnswers(Call call) {
        for (JsonObject question : call.store().list("questions")) {
            JsonObject answer = Store.first(array(question, "answers"), "id", call.param("id"));
            if (answer != null) {
                return flagEnvelope(Store.page(Store.objects(array(answer, "twoAnswers")), call.page(), call.pageSize()));
            }
        }
        return flagEnvelope(new JsonArray());
    }

    private static List<String> uploadedImages(Call call) {
        List<String> urls = new ArrayList<>();
        int parts = Math.max(1, call.body.split("filename=\"", -1).length - 1);
        for (int i = 0; i < parts; i++) {
            urls.add(Store.str(upload(call, "img/qa-"), "url"));
        }
        return urls;
    }

    /** A question from the body: title (at most 30 characters), description, category, course. */
    private static Reply addQuestion(Call call, JsonObject user, JsonObject body) {
        String title = body == null ? "" : Store.str(body, "questionTitle");
        if (body == null || (title.isEmpty() && Store.str(body, "questionDesc").isEmpty())) {
            return Reply.fail(1, "内容不能为空");
        }
        if (title.length() > 30) {
            return Reply.fail(1, "标题不能超过30字");
        }
        JsonObject question = new JsonObject();
        question.addProperty("id", call.store().nextId("questions", "id"));
        question.addProperty("userId", userId(user));
        question.addProperty("userName", Store.str(user, "nickName"));
        question.addProperty("headimg", Store.str(user, "headPicMax"));
        question.addProperty("questionTitle", title);
        question.addProperty("questionDesc", plain(Store.str(body, "questionDesc")));
        JsonArray pictures = new JsonArray();
        for (Matcher src = Pattern.compile("src\\s*=\\s*\"([^\"]*)\"").matcher(Store.str(body, "questionDesc")); src.find(); ) {
            pictures.add(src.group(1).replace(call.baseUrl(), ""));
        }
        question.add("imgPaths", pictures);
        question.addProperty("launchTime", now());
        question.addProperty("answerCount", 0);
        question.addProperty("scanCount", 0);
        question.addProperty("replyPrivilege", 1);
        question.addProperty("topFlag", 0);
        question.addProperty("essenceFlag", 0);
        question.addProperty("courseFlag", Store.num(body, "courseFlag"));
        question.addProperty("courseId", Store.num(body, "courseId"));
        question.addProperty("classifyId", Store.num(body, "classifyId"));
        JsonObject classify = find(call, "qaClassifies", "id", Store.num(body, "classifyId"));
        JsonArray relations = new JsonArray();
        if (classify != null) {
            relations.add(CompanyApi.object("secondeName", Store.str(classify, "classifyName")));
        }
        question.add("relList", relations);
        question.add("answers", new JsonArray());
        call.store().add("questions", question);
        return Reply.ok(CompanyApi.object("id", Store.num(question, "id")), "提交成功");
    }

    /**
     * An answer to a question (answerId/parentId empty or 0) or a reply under an answer.
     */
    private static Reply addAnswer(Call call, JsonObject user) {
        JsonObject question = find(call, "questions", "id", call.param("questionId"));
        if (question == null) {
            return Reply.fail(1, "问题已删除");
        }
        String text = call.param("answerDesc", "").trim();
        if (text.isEmpty()) {
            return Reply.fail(1, "回复内容不能为空");
        }
        long parent = call.longParam("answerId", call.longParam("parentId", 0));
        JsonObject answer = new JsonObject();
        answer.addProperty("questionId", Store.num(question, "id"));
        answer.addProperty("name", Store.str(user, "nickName"));
        answer.addProperty("imgurl", Store.str(user, "headPicMax"));
        answer.addProperty("userId", userId(user));
        answer.addProperty("answerDesc", text);
        answer.addProperty("times", now());
        answer.addProperty("showTeacherTag", false);
        answer.addProperty("commentCount", 0);
        JsonObject under = parent > 0 ? Store.first(array(question, "answers"), "id", parent) : null;
        JsonObject to = under;
        for (JsonObject one : Store.objects(array(question, "answers"))) {
            JsonObject reply = parent > 0 ? Store.first(array(one, "twoAnswers"), "id", parent) : null;
            if (to == null && reply != null) {
                under = one;
                to = reply;
            }
        }
        if (under != null) {
            answer.addProperty("id", Store.num(under, "id") * 100 + array(under, "twoAnswers").size() + 1);
            answer.addProperty("answerId", Store.num(under, "id"));
            answer.addProperty("answerLevel", 2);
            answer.addProperty("replyUserName", call.param("replyUserName", Store.str(to, "name")));
            array(under, "twoAnswers").add(answer);
            under.addProperty("commentCount", array(under, "twoAnswers").size());
        } else {
            answer.addProperty("id", nextAnswerId(call));
            answer.add("twoAnswers", new JsonArray());
            array(question, "answers").add(answer);
            question.addProperty("answerCount", array(question, "answers").size());
        }
        return Reply.ok(CompanyApi.object("id", Store.num(answer, "id")), "成功");
    }

    private static long nextAnswerId(Call call) {
        long max = 0;
        for (JsonObject question : call.store().list("questions")) {
            for (JsonObject answer : Store.objects(array(question, "answers"))) {
                max = Math.max(max, Store.num(answer, "id"));
            }
        }
        return max + 1;
    }

    private static Reply deleteQuestion(Call call, JsonObject user) {
        JsonObject question = find(call, "questions", "id", call.param("id"));
        if (question == null || Store.num(question, "userId") != userId(user)) {
            return Reply.fail(1, "只能删除自己的问题");
        }
        call.store().remove("questions", question);
        return Reply.ok(null, "删除成功");
    }

    private static List<JsonObject> answeredBy(Call call, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject question : call.store().list("questions")) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject answer : Store.objects(array(question, "answers"))) {
                if (Store.num(answer, "userId") == userId(user)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("userId", userId(user));
                    row.addProperty("answerDesc", plain(Store.str(answer, "answerDesc")));
                    row.addProperty("times", Store.str(answer, "times"));
                    row.addProperty("answerCount", array(answer, "twoAnswers").size());
                    mine.add(row);
                }
            }
            if (!mine.isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("questionId", Store.num(question, "id"));
                row.addProperty("userId", Store.num(question, "userId"));
                row.addProperty("questionTitle", Store.str(question, "questionTitle"));
                row.addProperty("topFlag", Store.num(question, "topFlag"));
                row.addProperty("essenceFlag", Store.num(question, "essenceFlag"));
                row.addProperty("courseFlag", Store.num(question, "courseFlag"));
                row.addProperty("answerCount", Store.num(question, "answerCount"));
                row.add("oneAnswers", Reply.tree(mine));
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<JsonObject> askedBy(Call call, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject question : call.store().list("questions", question -> Store.num(question, "userId") == userId(user))) {
            rows.add(listRow(question));
        }
        return rows;
    }

    private static Reply myQaCount(Call call, JsonObject user) {
        JsonObject counts = new JsonObject();
        counts.addProperty("totalMyQuestion", askedBy(call, user).size());
        counts.addProperty("totalMyAnswer", answeredBy(call, user).size());
        return flagEnvelope(counts);
    }

    private static Reply myQuestions(Call call, JsonObject user) {
        return flagEnvelope(Store.page(askedBy(call, user), call.page(), call.pageSize()));
    }

    private static Reply myAnswers(Call call, JsonObject user) {
        return flagEnvelope(Store.page(answeredBy(call, user), call.page(), call.pageSize()));
    }
}
