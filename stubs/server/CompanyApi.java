/*
 * Stand-in for the school's backend: the school (company) and the start-up chain. The school is
 * found by the domain the app sends (its own address here), then welcome hands out the RSA
 * public key, getUserToken opens a session, and the config, menu-bar, login-config,
 * agreement-header, domains and socket-config calls answer from the seed, with every host
 * pointing back at this server. Also the home page (indexNew), news, ads and the small company
 * configs.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class CompanyApi {

    private CompanyApi() {
    }

    static void register(StubServer server) {
        server.api("company/getCurrtCompany", CompanyApi::currentCompany);
        server.api("company/getCurrtCompanyById", CompanyApi::currentCompanyById);
        server.api("company/searchCompanyByDomain", CompanyApi::searchCompanyByDomain);
        server.api("company/welcome", CompanyApi::welcome);
        server.api("company/v2/getUserToken", CompanyApi::userToken);
        server.api("company/getAgreementHeader", call -> Reply.ok(object("content", "http")));
        server.api("company/querySysConfigService", call -> Reply.ok(call.store().object("sysConfig")));
        server.api("company/loadMenuBar", CompanyApi::menuBar);
        server.api("company/indexNew", CompanyApi::indexNew);
        server.api("company/contact/config", call -> Reply.ok(call.store().array("contacts")));
        server.api("company/marquee", CompanyApi::marquee);
        server.api("company/getStatusByFunctionCode", CompanyApi::functionStatus);
        server.api("news/queryNewsType", call -> Reply.ok(call.store().array("newsTypes")));
        server.api("news/queryNewsDetail", CompanyApi::newsDetail);
        server.root("s/h5/", call -> Reply.html(NEWS_PAGE));
        server.api("tiku/getTikuConfig", call -> Reply.ok(call.store().object("tikuConfig")));
        server.api("invite/student/config", call -> Reply.ok(call.store().object("inviteConfig")));
        server.api("marketingAdConfig/choosePic", CompanyApi::chooseAds);
        server.api("marketingAdConfig/clickHistory", CompanyApi::adClick);
        server.root("app/version/getAppVisitorSet", CompanyApi::visitorSet);
        server.root("api/v1/domains", CompanyApi::domains);
        server.root("api/getdomain", call -> Reply.text("http://" + call.host()));
        server.root("img/{name}", CompanyApi::image);
        server.tiku("saas-business/v1/course/template/class/common/config/{schoolId}", CompanyApi::commonConfig);
        server.tiku("saas-business/v1/front/login/config", call -> Reply.ok(call.store().object("loginConfig")));
        server.tiku("saas-business/v1/sys/config/verifyFunctionCodeStatus", call -> Reply.ok(functionCode(call, call.param("functionCode")) == 1));
        server.tiku("saas-business/company/live/report/findReportTypes", call -> Reply.ok(call.store().array("reportTypes")));
    }

    static JsonObject object(String key, Object value) {
        JsonObject object = new JsonObject();
        object.add(key, Reply.tree(value));
        return object;
    }

    /** The school as the app sees it: its domain is this server's own address. */
    static JsonObject company(Call call) {
        JsonObject company = call.store().object("company").deepCopy();
        company.addProperty("domain", call.host());
        return company;
    }

    /**
     * The school is identified by the domain header (or body field) the app sends, which is the
     * domain it learnt or the user typed: this server's address, with or without a scheme.
     */
    private static boolean isOwnDomain(Call call, String domain) {
        String bare = domain.trim().toLowerCase(Locale.ROOT).replaceFirst("^https?://", "").replaceAll("/+$", "");
        return bare.equals(call.host().toLowerCase(Locale.ROOT)) || bare.equals("127.0.0.1:" + call.server().port())
                || bare.equals("localhost:" + call.server().port());
    }

    private static Reply currentCompany(Call call) {
        String domain = call.header("domain");
        if (domain == null || domain.trim().isEmpty()) {
            domain = call.param("domain", "");
        }
        if (!isOwnDomain(call, domain)) {
            return Reply.fail(1, "没有找到该网校，请检查网校地址");
        }
        return mechanism(call, call.param("schoolSuffix", "").trim());
    }

    private static Reply currentCompanyById(Call call) {
        if (call.longParam("companyId", -1) != Store.num(call.store().object("company"), "id")) {
            return Reply.fail(1, "网校不存在");
        }
        return mechanism(call, "");
    }

    /** company, its schools, the school asked for by suffix (0 = the default) and the default school. */
    private static Reply mechanism(Call call, String suffix) {
        List<JsonObject> schools = call.store().list("schools");
        long schoolId = 0;
        if (!suffix.isEmpty()) {
            JsonObject school = call.store().find("schools", "suffix", suffix);
            if (school == null) {
                return Reply.fail(1, "没有找到该分校");
            }
            schoolId = Store.num(school, "id");
        }
        JsonObject defaultSchool = schools.get(0);
        for (JsonObject school : schools) {
            if (Store.num(school, "defaultFlag") == 1) {
                defaultSchool = school;
            }
        }
        JsonObject data = new JsonObject();
        data.add("company", company(call));
        data.add("school", call.store().array("schools"));
        data.addProperty("schoolId", schoolId);
        data.add("defaultSchool", defaultSchool);
        return Reply.ok(data);
    }

    private static Reply searchCompanyByDomain(Call call) {
        String text = call.param("domain", "").trim().toLowerCase(Locale.ROOT);
        JsonObject company = company(call);
        List<JsonObject> found = new ArrayList<>();
        String name = Store.str(company, "name");
        if (!text.isEmpty() && (name.toLowerCase(Locale.ROOT).contains(text) || Store.str(company, "domain").contains(text))) {
            JsonObject item = new JsonObject();
            item.addProperty("name", name);
            item.addProperty("domain", Store.str(company, "domain"));
            found.add(item);
        }
        return Reply.ok(found);
    }

    /** The welcome data of the school asked for; flag 2 sends the app back to the school scan page. */
    private static Reply welcome(Call call) {
        if (call.longParam("companyId", -1) != Store.num(call.store().object("company"), "id")) {
            return Reply.fail(2, "该网校已停止服务");
        }
        JsonObject data = call.store().object("welcome").deepCopy();
        data.addProperty("rsapublickey", call.server().crypto().publicKeyBase64());
        return Reply.ok(data);
    }

    /**
     * Opens a session: anonymous without userId, for the user when userId and the sign of the
     * user's last login come with it. A sign that is no longer the user's (password changed,
     * account gone) gives flag 18, and the app falls back to an anonymous token.
     */
    private static Reply userToken(Call call) {
        long companyId = call.longParam("companyId", -1);
        if (companyId != Store.num(call.store().object("company"), "id")) {
            return Reply.fail(2, "该网校已停止服务");
        }
        long userId = call.longParam("userId", -1);
        if (userId > 0) {
            JsonObject user = call.store().find("users", "userId", userId);
            String sign = call.param("sign", "");
            if (user == null || sign.isEmpty() || !sign.equals(Store.str(user, "sign"))) {
                return Reply.fail(18, "您的密码已经修改,请重新登陆");
            }
        } else {
            userId = -1;
        }
        Sessions.Session session = call.server().sessions().open(userId, companyId, call.param("uuid", ""));
        JsonObject tikuToken = new JsonObject();
        tikuToken.addProperty("code", userId > 0 ? String.valueOf(userId) : "anonymous");
        tikuToken.addProperty("token", session.tikuToken);
        tikuToken.addProperty("timestamp", System.currentTimeMillis());
        JsonObject data = new JsonObject();
        data.addProperty("appToken", session.token);
        data.addProperty("environment", call.baseUrl() + StubServer.TIKU_PREFIX.replaceAll("/$", ""));
        data.add("proxyInfos", object("h5", "h5"));
        data.add("token", tikuToken);
        return Reply.ok(data);
    }

    private static Reply menuBar(Call call) {
        long schoolId = call.longParam("schoolId", 0);
        if (schoolId > 0 && call.store().find("schools", "id", schoolId) == null) {
            return Reply.fail(1, "没有找到该分校");
        }
        return Reply.ok(call.store().object("template"));
    }

    private static Reply commonConfig(Call call) {
        if (call.store().find("schools", "id", call.pathParam("schoolId")) == null) {
            return Reply.fail(1, "没有找到该分校");
        }
        return Reply.ok(call.store().object("commonConfig"));
    }

    private static Reply marquee(Call call) {
        JsonObject marquee = call.store().object("marquee").deepCopy();
        marquee.addProperty("companyId", Store.num(call.store().object("company"), "id"));
        JsonObject user = call.user();
        if (user != null) {
            marquee.addProperty("content", Store.str(marquee, "content") + " " + Store.str(user, "mobile"));
        }
        return Reply.ok(marquee);
    }

    static long functionCode(Call call, String code) {
        return Store.num(call.store().object("functionCodes"), code == null ? "" : code);
    }

    /** A news article; each reading counts a click. */
    private static Reply newsDetail(Call call) {
        JsonObject news = call.store().find("news", "id", call.param("newsId"));
        if (news == null) {
            return Reply.fail(1, "资讯不存在");
        }
        news.addProperty("clickCount", Store.num(news, "clickCount") + 1);
        return Reply.ok(news);
    }

    /**
     * The school site's news page, s/h5/#/newsDetailApp/<id>: its script asks for the news item
     * its address names and shows its title and content.
     */
    static final String NEWS_PAGE = """
            <!DOCTYPE html>
            <html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>资讯</title></head>
            <body><h3 id="title"></h3><div id="content"></div>
            <script>
            var x = new XMLHttpRequest();
            x.open('GET', location.origin + '/appApi/news/queryNewsDetail?newsId=' + location.hash.replace(/^#\\/newsDetailApp\\//, '').split('?')[0]);
            x.onload = function () {
              var r = JSON.parse(x.responseText);
              document.getElementById('title').textContent = r.flag === 0 ? r.data.newsTitle : r.msg;
              document.getElementById('content').innerHTML = r.flag === 0 ? r.data.newsContent : '';
            };
            x.send();
            </script></body></html>
            """;

    /** The odd one: the switch's state is the top-level flag (1 = on). */
    private static Reply functionStatus(Call call) {
        long state = functionCode(call, call.param("code"));
        JsonObject body = new JsonObject();
        body.addProperty("flag", state);
        body.addProperty("msg", "");
        body.addProperty("data", state);
        return Reply.json(body);
    }

    private static Reply visitorSet(Call call) {
        JsonObject data = call.store().object("visitorSet").deepCopy();
        data.addProperty("defaultUrl", call.host());
        return Reply.ok(data);
    }

    /** Where the statistics socket lives; this stand-in has none, so the domain is empty. */
    private static Reply domains(Call call) {
        JsonObject body = new JsonObject();
        body.addProperty("code", "1");
        body.addProperty("message", "success");
        body.add("data", object("netty", object("domain", "")));
        return Reply.json(body);
    }

    /** The ads whose placement flag the app sends as 1. */
    private static Reply chooseAds(Call call) {
        String[] placements = {"indexShowFlag", "classDetailFlag", "liveClassFlag", "myInfoFlag", "tikuShowFlag"};
        List<JsonObject> ads = call.store().list("ads", ad -> {
            for (String placement : placements) {
                if (call.intParam(placement, 0) == 1 && Store.num(ad, placement) == 1) {
                    return true;
                }
            }
            return false;
        });
        return Reply.list(ads, 1, Math.max(ads.size(), 1));
    }

    private static Reply adClick(Call call) {
        JsonObject click = new JsonObject();
        click.addProperty("adId", call.longParam("adId", 0));
        click.addProperty("mac", call.param("mac", ""));
        click.addProperty("userId", call.longParam("userId", -1));
        call.store().add("adClicks", click);
        return Reply.ok(null);
    }

    /** A solid 8x8 placeholder picture (PNG) for each image path the data names, its colour from the name. */
    private static Reply image(Call call) throws IOException {
        int hash = call.pathParam("name").hashCode();
        byte[] row = new byte[1 + 8 * 3];
        for (int x = 0; x < 8; x++) {
            row[1 + 3 * x] = (byte) (0x60 | (hash & 0x9f));
            row[2 + 3 * x] = (byte) (0x60 | ((hash >> 8) & 0x9f));
            row[3 + 3 * x] = (byte) (0x60 | ((hash >> 16) & 0x9f));
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 8; y++) {
                deflate.write(row);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return Reply.bytes("image/png", png.toByteArray());
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /**
     * The home page: the sections in their order (sequences) and names (alias), each filled from
     * the data: recommended, hot and member courses, the course, package and plan modules, news,
     * Q&A, question banks, open classes, categories, coupons (with the user's own marked) and
     * teachers.
     */
    private static Reply indexNew(Call call) {
        Store store = call.store();
        JsonObject home = store.object("home");
        List<JsonObject> courses = store.list("courses");
        JsonObject data = new JsonObject();
        data.add("sequences", home.get("sequences"));
        data.add("alias", home.get("alias"));
        JsonObject header = home.getAsJsonObject("headerLabelMap").deepCopy();
        header.addProperty("companyAppName", Store.str(store.object("company"), "companyAppName"));
        data.add("headerLabelMap", header);
        data.addProperty("templateStyle", call.param("templateType", "index"));
        data.addProperty("displayClassification", 0);
        data.addProperty("imagePrefix", call.baseUrl());
        data.add("cycle", store.array("banners"));
        data.add("course", CourseApi.summaries(store, newestFirst(courses)));
        data.add("recomCourse", CourseApi.summaries(store, filter(courses, "recommendFlag")));
        data.add("vipCourse", CourseApi.summaries(store, filter(courses, "memberFlag")));
        List<JsonObject> hot = new ArrayList<>(courses);
        hot.sort(Comparator.comparingLong((JsonObject course) -> Store.num(course, "buyNums")).reversed());
        data.add("hotCourse", CourseApi.summaries(store, hot.subList(0, Math.min(4, hot.size()))));
        List<JsonObject> packages = store.list("classPackages");
        data.add("classPackage", CourseApi.packageSummaries(store, packages));
        data.add("recomClassPackage", CourseApi.packageSummaries(store, filter(packages, "recommendFlag")));
        data.add("newsList", Reply.tree(withoutAll(store.list("news"), "newsContent")));
        data.add("questions", Reply.tree(withoutAll(store.list("questions"), "answers")));
        data.add("tikuList", store.array("tikuList"));
        data.add("openCourse", store.array("openCourses"));
        data.add("teachers", store.array("teachers"));
        data.add("itemList", Reply.tree(store.list("courseItems", item -> Store.num(item, "parentId") == 0)));
        data.add("courseItemList", store.array("courseItems"));
        data.add("packageItemList", store.array("packageCategories"));
        data.add("couponList", Reply.tree(UserApi.drawableCoupons(call)));
        data.add("courseModuleList", modules(call, home.getAsJsonArray("courseModules")));
        data.add("coursePackageModuleList", modules(call, home.getAsJsonArray("packageModules")));
        data.add("plans", modules(call, home.getAsJsonArray("planModules")));
        return Reply.ok(data);
    }

    /** A home module with its items filled in from the ids it lists. */
    private static JsonArray modules(Call call, JsonArray modules) {
        JsonArray result = new JsonArray();
        for (JsonObject module : Store.objects(modules)) {
            JsonObject filled = Store.without(module, "classTypeIds", "classPackageIds", "planIds");
            if (module.has("classTypeIds")) {
                filled.add("courses", CourseApi.summaries(call.store(), byIds(call.store(), "courses", "classTypeId", module.getAsJsonArray("classTypeIds"))));
                filled.add("items", Reply.tree(call.store().list("courseItems",
                        item -> Store.num(item, "parentId") == Store.num(module, "itemOneId") && Store.num(module, "itemOneId") > 0)));
            }
            if (module.has("classPackageIds")) {
                JsonArray packages = CourseApi.packageSummaries(call.store(), byIds(call.store(), "classPackages", "id", module.getAsJsonArray("classPackageIds")));
                filled.add("classpackages", packages);
                filled.add("moduleData", packages);
                filled.add("categories", call.store().array("packageCategories"));
            }
            if (module.has("planIds")) {
                JsonArray plans = Reply.tree(CourseApi.planRows(call, byIds(call.store(), "plans", "id", module.getAsJsonArray("planIds")))).getAsJsonArray();
                filled.add("classpackages", plans);
                filled.add("moduleData", plans);
                filled.add("categories", call.store().array("planCategories"));
            }
            result.add(filled);
        }
        return result;
    }

    static List<JsonObject> byIds(Store store, String collection, String key, JsonArray ids) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject item = store.find(collection, key, id.getAsLong());
            if (item != null) {
                found.add(item);
            }
        }
        return found;
    }

    static List<JsonObject> filter(List<JsonObject> items, String flag) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (Store.num(item, flag) == 1) {
                found.add(item);
            }
        }
        return found;
    }

    static List<JsonObject> newestFirst(List<JsonObject> items) {
        List<JsonObject> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparingLong((JsonObject item) -> Store.num(item, "publishTime")).reversed());
        return sorted;
    }

    static List<JsonObject> withoutAll(List<JsonObject> items, String... keys) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject item : items) {
            copies.add(Store.without(item, keys));
        }
        return copies;
    }
}
