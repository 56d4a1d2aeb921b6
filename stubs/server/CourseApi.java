/*
 * Stand-in for the school's backend: the catalogue. Courses, course packages, training plans and
 * teachers, filtered by category, type and name, sorted and paged from the seed, with the caller's
 * own bought and collected marks; the category trees; the description pages the app shows in a
 * WebView. The course, package and plan details with their lectures, lessons and stages;
 * collecting (stored per user); joining a free course, package, stage or plan (a zero-price order
 * enrols the user; anything with a price is refused here and stays for the pay screen); course
 * comments (listed and stored); materials with their menu and the files themselves (files/...,
 * made from the material's record); lecture study status; the search inside a course; the
 * course protocols a user has to sign before learning.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Map;
import java.util.function.Predicate;

final class CourseApi {

    private CourseApi() {
    }

    static void register(StubServer server) {
        server.api("company/queryCourseItem", CourseApi::moduleCourses);
        server.api("company/index/findClassPackageByModuleId", call -> modulePage(call, "packageModules", "classPackages", "classPackageIds"));
        server.api("company/index/findPlansByModuleId", call -> modulePage(call, "planModules", "plans", "planIds"));
        server.api("course/queryCourseNew", CourseApi::courses);
        server.api("coursePackage/queryClassPackageNew", CourseApi::classPackages);
        server.api("coursePackage/queryCategory", CourseApi::packageCategories);
        server.api("system/queryConfigItem", call -> Reply.ok(call.store().array("courseItems")));
        server.api("teacher/getlist", CourseApi::teachers);
        server.tiku("course/api/plan/page", CourseApi::plans);
        server.tiku("course/classPackage/category/list", call -> Reply.ok(tree(call.store().list("planCategories"), 0, "children")));
        server.root("interfaces/getVideoDetail", CourseApi::descriptionPage);

        server.api("course/queryCourseDetail", CourseApi::courseDetail);
        server.api("course/queryCourseVideoListNew", CourseApi::lectures);
        server.api("course/updateStatus", call -> UserApi.withUser(call, user -> updateStatus(call, user)));
        server.api("course/queryMeetConfig", call -> Reply.ok(Store.without(call.store().object("meetConfig"), "hourStarts", "days")));
        server.rootApi("api/course/lastStudyCourseDetail", CourseApi::lastStudy);
        server.tiku("course/v1/classType/getCommodityLessonTotal", call -> Reply.ok(MineApi.lessonTotal(call)));
        server.tiku("saas-business/front/commodity/getDetail/{comId}", CourseApi::commodity);
        server.tiku("question/v1/question/categories/queryCourseCategoryAndSubject", CourseApi::courseBanks);
        server.api("course/collectionCourse", call -> UserApi.withUser(call, user -> collect(call, user, true)));
        server.api("course/unCollectionCourse", call -> UserApi.withUser(call, user -> collect(call, user, false)));
        server.api("payOrder/makeOrderZero", call -> UserApi.withUser(call, user -> orderZero(call, user)));

        server.api("course/getCourseComments", CourseApi::comments);
        server.api("course/getCourseCommentDimension", call -> Reply.ok(call.store().array("commentDimensions")));
        server.api("teacher/getMeetClassTeacher", CourseApi::commentTeachers);
        server.api("course/addOrUpadteCourseComment", CourseApi::saveComment);

        server.tiku("saas-business/front/commodity/checkClassTypeResPermiss", CourseApi::resourcePermission);
        server.tiku("saas-business/front/commodity/findClassResourceMenu", CourseApi::resourceMenu);
        server.api("course/getClassResource", CourseApi::materials);
        server.api("course/getLessonDataById", CourseApi::lessonMaterials);
        server.api("course/getCourseVideoPath", CourseApi::filePath);
        server.root("files/{name}", CourseApi::file);

        server.api("coursePackage/classPackageDetail", CourseApi::packageDetail);
        server.api("coursePackage/collClassPackage", call -> UserApi.withUser(call, user -> collectPackage(call, user, true)));
        server.api("coursePackage/delCollClassPackage", call -> UserApi.withUser(call, user -> collectPackage(call, user, false)));
        server.tiku("course/api/plan/detail/{id}", CourseApi::planDetail);
        server.tiku("course/plan/config/config/{id}", CourseApi::planConfig);
        server.tiku("course/api/plan/queryPlanStagsCourse", CourseApi::planStages);

        server.api("course/protocol/complete/info", call -> Reply.ok(CompanyApi.object("fields", new JsonArray())));
        server.tiku("course/course/protocol/user/rel/checkProtocol", CourseApi::checkProtocol);
        server.tiku("course/class/package/searchLessonCoursePackage", CourseApi::protocolTargets);
        server.tiku("course/class/package/searchLessonProtocol", CourseApi::targetProtocols);
    }

    /** Courses for lists: without chapters, lessons and materials, with their relatedTeachers. */
    static JsonArray summaries(Store store, List<JsonObject> courses) {
        List<JsonObject> rows = CompanyApi.withoutAll(courses, "chapters", "lessons", "materials");
        rows.forEach(course -> {
            course.add("relatedTeachers", teachersOf(store, course));
            for (String level : new String[]{"itemOneId", "itemSecondId"}) {
                course.addProperty(level.replace("Id", "Name"), Store.str(store.find("courseItems", "id", Store.num(course, level)), "itemName"));
            }
        });
        return Reply.tree(rows).getAsJsonArray();
    }

    static JsonArray packageSummaries(Store store, List<JsonObject> packages) {
        List<JsonObject> rows = CompanyApi.withoutAll(packages, "stages", "outStageClassIds");
        rows.forEach(item -> item.add("relatedTeachers", packageTeachers(store, Store.num(item, "id"))));
        return Reply.tree(rows).getAsJsonArray();
    }

    /** Whether the call's user has a row in the collection (enrollments, collections) for that id. */
    static boolean owns(Call call, String collection, String key, long id) {
        JsonObject user = call.user();
        if (user == null) {
            return false;
        }
        return !call.store().list(collection, row -> Store.num(row, "userId") == Store.num(user, "userId")
                && row.has(key) && Store.num(row, key) == id).isEmpty();
    }

    private static List<JsonObject> courseRows(Call call, List<JsonObject> courses) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : CompanyApi.withoutAll(courses, "chapters", "lessons", "materials")) {
            long id = Store.num(course, "classTypeId");
            course.addProperty("buyFlag", bought(call.store(), call.user(), id) ? 1 : 0);
            course.addProperty("collectFlag", owns(call, "collections", "classTypeId", id) ? 1 : 0);
            course.addProperty("totalRecords", courses.size());
            course.add("relatedTeachers", teachersOf(call.store(), course));
            rows.add(course);
        }
        return rows;
    }

    /** The course's teacher as relatedTeachers: id, name and head picture. */
    private static JsonArray teachersOf(Store store, JsonObject course) {
        JsonArray related = new JsonArray();
        JsonObject teacher = store.find("teachers", "id", Store.num(course, "teacherId"));
        if (teacher != null) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.num(teacher, "id"));
            row.addProperty("name", Store.str(teacher, "name"));
            row.addProperty("headPic", Store.str(teacher, "headpicUrl"));
            related.add(row);
        }
        return related;
    }

    /**
     * Whether the user may learn the course: enrolled in it, or in a package (whole, or the stage
     * holding it) or a plan that holds it.
     */
    static boolean bought(Store store, JsonObject user, long classTypeId) {
        if (user == null) {
            return false;
        }
        for (JsonObject row : store.list("enrollments", row -> Store.num(row, "userId") == Store.num(user, "userId"))) {
            if (row.has("classTypeId") && Store.num(row, "classTypeId") == classTypeId) {
                return true;
            }
            if (row.has("classPackageId")) {
                JsonObject item = store.find("classPackages", "id", Store.num(row, "classPackageId"));
                if (item != null && !row.has("stageId") && holds(item.getAsJsonArray("outStageClassIds"), classTypeId)) {
                    return true;
                }
                for (JsonObject stage : Store.objects(item == null ? null : item.getAsJsonArray("stages"))) {
                    if ((!row.has("stageId") || Store.num(row, "stageId") == Store.num(stage, "id"))
                            && holds(stage.getAsJsonArray("classTypeIds"), classTypeId)) {
                        return true;
                    }
                }
            }
            if (row.has("planId")) {
                JsonObject plan = store.find("plans", "id", Store.num(row, "planId"));
                for (JsonObject stage : Store.objects(plan == null ? null : plan.getAsJsonArray("stages"))) {
                    if (holds(stage.getAsJsonArray("classTypeIds"), classTypeId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean holds(JsonArray ids, long id) {
        for (JsonElement element : ids == null ? new JsonArray() : ids) {
            if (element.getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> packageRows(Call call, List<JsonObject> packages) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : CompanyApi.withoutAll(packages, "stages", "outStageClassIds")) {
            long id = Store.num(item, "id");
            item.addProperty("hasBuy", owns(call, "enrollments", "classPackageId", id) ? 1 : 0);
            item.addProperty("hasColl", owns(call, "collections", "classPackageId", id) ? 1 : 0);
            item.addProperty("totalRecords", packages.size());
            item.add("relatedTeachers", packageTeachers(call.store(), id));
            rows.add(item);
        }
        return rows;
    }

    static List<JsonObject> planRows(Call call, List<JsonObject> plans) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject plan : CompanyApi.withoutAll(plans, "stages")) {
            long id = Store.num(plan, "id");
            Set<Long> courses = new HashSet<>();
            for (JsonObject stage : Store.objects(call.store().find("plans", "id", id).getAsJsonArray("stages"))) {
                stage.getAsJsonArray("classTypeIds").forEach(course -> courses.add(course.getAsLong()));
            }
            plan.addProperty("courseCount", courses.size());
            plan.addProperty("buyNums", Store.num(plan, "signUp"));
            plan.addProperty("totalPercent", learnt(call, courses));
            plan.addProperty("buyFlag", owns(call, "enrollments", "planId", id) ? 1 : 0);
            plan.addProperty("hasCol", owns(call, "collections", "planId", id));
            plan.add("relatedTeachers", courseTeachers(call.store(), call.store().find("plans", "id", id)));
            rows.add(plan);
        }
        return rows;
    }

    /** What the call's user has learnt of the courses, in percent: their studyPercent averaged over the courses. */
    private static long learnt(Call call, Set<Long> courses) {
        long learnt = call.store().list("enrollments", row -> Store.num(row, "userId") == Store.num(call.user(), "userId")
                && courses.contains(Store.num(row, "classTypeId"))).stream().mapToLong(row -> Store.num(row, "studyPercent")).sum();
        return courses.isEmpty() ? 0 : learnt / courses.size();
    }

    /** What the call's user has learnt of the package's courses (those outside its stages and its stages'), in percent. */
    static long packageLearnt(Call call, JsonObject item) {
        Set<Long> ids = new HashSet<>();
        courseIds(item).forEach(course -> ids.add(course.getAsLong()));
        return learnt(call, ids);
    }

    /** Filters on a numeric field when the call gives the parameter above 0. */
    private static Predicate<JsonObject> matching(Call call, String param, String field) {
        long wanted = call.longParam(param, 0);
        return item -> wanted <= 0 || Store.num(item, field) == wanted;
    }

    private static Predicate<JsonObject> named(Call call, String param) {
        String text = call.param(param, "").toLowerCase(Locale.ROOT);
        return item -> text.isEmpty() || Store.str(item, "name").toLowerCase(Locale.ROOT).contains(text);
    }

    /**
     * The course-type filters of the list: a flag the app sends as 1 keeps the courses that have it;
     * mixedFlag those with two or more of MIXED_OF (混合, as CourseNewBean.getType counts).
     */
    private static final String[] TYPE_FLAGS = {"liveFlag", "videoFlag", "faceFlag", "meetFlag", "mixedFlag", "memberFlag", "remoteFlag"};
    private static final String[] MIXED_OF = {"faceFlag", "liveFlag", "videoFlag", "remoteFlag", "meetFlag"};

    /**
     * Courses by category, type flag and name; cusorder 1 as published (newest first), 2 price
     * rising, 3 price falling, 4 most learners first.
     */
    private static Reply courses(Call call) {
        Predicate<JsonObject> filter = matching(call, "itemOneId", "itemOneId")
                .and(matching(call, "itemSecondId", "itemSecondId")).and(named(call, "name"));
        for (String flag : TYPE_FLAGS) {
            if (call.longParam(flag, 0) == 1) {
                filter = filter.and(course -> flag.equals("mixedFlag") ? Arrays.stream(MIXED_OF).filter(f -> Store.num(course, f) == 1).count() >= 2
                        : Store.num(course, flag) == 1);
            }
        }
        List<JsonObject> found = call.store().list("courses", filter);
        Comparator<JsonObject> order;
        switch (call.intParam("cusorder", 1)) {
            case 2:
                order = Comparator.comparingDouble(course -> Double.parseDouble(Store.str(course, "realPrice")));
                break;
            case 3:
                order = Comparator.comparingDouble(course -> -Double.parseDouble(Store.str(course, "realPrice")));
                break;
            case 4:
                order = Comparator.comparingLong(course -> -(Store.num(course, "buyNums") + Store.num(course, "baseNums")));
                break;
            default:
                order = Comparator.comparingLong(course -> -Store.num(course, "publishTime"));
                break;
        }
        found.sort(order);
        return Reply.list(courseRows(call, found), call.page(), call.pageSize());
    }

    private static Reply moduleCourses(Call call) {
        JsonObject module = Store.first(call.store().object("home").getAsJsonArray("courseModules"), "moduleId", call.param("moduleId"));
        if (module == null) {
            return Reply.fail(1, "模块不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject course : CompanyApi.byIds(call.store(), "courses", "classTypeId", module.getAsJsonArray("classTypeIds"))) {
            if (matching(call, "itemOneId", "itemOneId").and(matching(call, "itemSecondId", "itemSecondId")).test(course)) {
                found.add(course);
            }
        }
        return Reply.list(courseRows(call, found), call.page(), call.param("pageSize") == null ? Math.max(found.size(), 1) : call.pageSize());
    }

    private static Reply modulePage(Call call, String modules, String collection, String idsKey) {
        JsonObject module = Store.first(call.store().object("home").getAsJsonArray(modules), "moduleId", call.param("moduleId"));
        if (module == null) {
            return Reply.fail(1, "模块不存在");
        }
        List<JsonObject> items = CompanyApi.byIds(call.store(), collection, "id", module.getAsJsonArray(idsKey));
        if (collection.equals("plans")) {
            items.removeIf(inPlanCategory(call, "categoryFirstId", "categorySecondId").negate());
        }
        List<JsonObject> rows = collection.equals("plans") ? planRows(call, items) : packageRows(call, items);
        return Reply.list(rows, call.page(), call.pageSize());
    }

    /**
     * Packages by category code (the package's own category or its parent's) and name; orderBy zh
     * (recommended first), hot, new, asc or desc (price).
     */
    private static Reply classPackages(Call call) {
        String code = call.param("categoryCode", "");
        List<JsonObject> found = call.store().list("classPackages",
                named(call, "name").and(item -> code.isEmpty() || code.equals(Store.str(item, "categoryCode"))
                        || code.equals(parentCode(call.store(), Store.str(item, "categoryCode")))));
        Comparator<JsonObject> order;
        switch (call.param("orderBy", "zh")) {
            case "hot":
                order = Comparator.comparingLong(item -> -(Store.num(item, "buyNums") + Store.num(item, "baseNums")));
                break;
            case "new":
                order = Comparator.comparingLong(item -> -Store.num(item, "id"));
                break;
            case "asc":
                order = Comparator.comparingDouble(item -> Double.parseDouble(Store.str(item, "realPrice")));
                break;
            case "desc":
                order = Comparator.comparingDouble(item -> -Double.parseDouble(Store.str(item, "realPrice")));
                break;
            default:
                order = Comparator.comparingLong(item -> -Store.num(item, "recommendFlag"));
                break;
        }
        found.sort(order);
        return Reply.list(packageRows(call, found), call.page(), call.pageSize());
    }

    private static String parentCode(Store store, String code) {
        JsonObject category = store.find("packageCategories", "code", code);
        JsonObject parent = category == null ? null : store.find("packageCategories", "id", Store.num(category, "parentId"));
        return parent == null ? null : Store.str(parent, "code");
    }

    private static Reply packageCategories(Call call) {
        return Reply.ok(tree(call.store().list("packageCategories"), 0, "nextLeve"));
    }

    /** The categories under the parent, each with its own under the children key. */
    private static JsonArray tree(List<JsonObject> all, long parentId, String childrenKey) {
        JsonArray level = new JsonArray();
        for (JsonObject item : all) {
            if (Store.num(item, "parentId") == parentId) {
                JsonObject node = item.deepCopy();
                node.add(childrenKey, tree(all, Store.num(item, "id"), childrenKey));
                level.add(node);
            }
        }
        return level;
    }

    private static Reply teachers(Call call) {
        List<JsonObject> found = call.store().list("teachers", matching(call, "itemOneId", "itemOneId")
                .and(matching(call, "itemSecondId", "itemSecondId")));
        return Reply.list(found, call.page(), call.pageSize());
    }

    /** Plans filtered by category (either level) and name, as {records, total}. */
    private static Reply plans(Call call) {
        List<JsonObject> found = call.store().list("plans", named(call, "name").and(inPlanCategory(call, "category1Id", "category2Id")));
        if (call.intParam("orderBy", 1) == 2) {
            found.sort(Comparator.comparingLong(plan -> -Store.num(plan, "signUp")));
        } else if (call.intParam("orderBy", 1) == 3) {
            found.sort(Comparator.comparingLong(plan -> -Store.num(plan, "recommendFlag")));
        } else {
            found.sort(Comparator.comparingLong(plan -> -Store.num(plan, "id")));
        }
        JsonObject data = new JsonObject();
        data.add("records", Reply.tree(Store.page(planRows(call, found), call.page(), call.pageSize())));
        data.addProperty("total", found.size());
        return Reply.ok(data);
    }

    /** Plans in the call's category: the second level its own, the first its own or its parent. */
    private static Predicate<JsonObject> inPlanCategory(Call call, String firstParam, String secondParam) {
        long category1 = call.longParam(firstParam, 0);
        long category2 = call.longParam(secondParam, 0);
        return plan -> {
            long category = Store.num(plan, "categoryId");
            JsonObject row = call.store().find("planCategories", "id", category);
            long parent = row == null ? 0 : Store.num(row, "parentId");
            return (category2 <= 0 || category == category2) && (category1 <= 0 || category == category1 || parent == category1);
        };
    }

    /** The description page of a course (type=class), package or plan (type=package, the app's name for both, or plan). */
    private static Reply descriptionPage(Call call) {
        String type = call.param("type", "class");
        String id = call.param("id", "");
        JsonObject item;
        String text;
        if (type.equals("package")) {
            item = call.store().find("classPackages", "id", id);
            item = item != null ? item : call.store().find("plans", "id", id);
            text = Store.str(item, "introduce");
        } else if (type.equals("plan")) {
            item = call.store().find("plans", "id", id);
            text = Store.str(item, "introduce");
        } else {
            item = call.store().find("courses", "classTypeId", id);
            text = Store.str(item, "detailDesc");
        }
        if (item == null) {
            return Reply.html(UserApi.page("未找到", "<p>内容不存在</p>")).withStatus(404);
        }
        return Reply.html(UserApi.page(Store.str(item, "name"), text));
    }

    // ------------------------------------------------------------------ course detail

    private static JsonObject course(Call call) {
        return call.store().find("courses", "classTypeId", call.longParam("classTypeId", 0));
    }

    /** The course with the caller's marks, its teacher and category names, without its content. */
    private static Reply courseDetail(Call call) {
        JsonObject course = course(call);
        if (course == null) {
            return Reply.fail(1, "课程不存在");
        }
        JsonObject detail = courseRows(call, List.of(course)).get(0);
        detail.remove("totalRecords");
        detail.addProperty("classPackageId", call.longParam("classPackageId", 0));
        detail.addProperty("h5Url", call.url("interfaces/getVideoDetail?type=class&id=" + Store.num(course, "classTypeId")));
        detail.addProperty("isOutDate", 0);
        boolean limited = Store.num(course, "validityFlag") == 1;
        detail.addProperty("is_vali_day", limited ? 1 : 0);
        detail.addProperty("yxq", limited ? Store.num(course, "validityDay") + "天" : "无限期");
        detail.addProperty("lessonCount", Store.objects(course.getAsJsonArray("lessons")).size());
        detail.addProperty("meet_lessonPlan", MineApi.lessonPlan(call.store(), call.user(), Store.num(course, "classTypeId")));
        detail.addProperty("meet_totalClassHour", MineApi.totalHours(call.store(), call.user(), course));
        for (String level : new String[]{"itemOneId", "itemSecondId"}) {
            JsonObject item = call.store().find("courseItems", "id", Store.num(course, level));
            detail.addProperty(level.replace("Id", "Name"), Store.str(item, "itemName"));
        }
        return Reply.ok(detail);
    }

    /** The study status (1 not started, 2 learning, 3 done) the user has for a lecture, read or played. */
    private static int studyStatus(Store store, JsonObject user, long lectureId) {
        if (user == null) {
            return 1;
        }
        JsonObject row = Store.first(Reply.tree(store.list("lectureProgress",
                item -> Store.num(item, "userId") == Store.num(user, "userId"))).getAsJsonArray(), "lectureId", lectureId);
        JsonObject played = VideoApi.studyOf(store, Store.num(user, "userId"), lectureId);
        return (int) Math.max(row == null ? 1 : Store.num(row, "studyStatus"), played == null ? 1 : Store.num(played, "studyStatus"));
    }

    /**
     * The chapters of a course with their lectures (those whose name holds searchLectureName),
     * each with the caller's study status, and the video accounts the players need.
     */
    private static Reply lectures(Call call) {
        JsonObject course = course(call);
        if (course == null) {
            return Reply.fail(1, "课程不存在");
        }
        String search = call.param("searchLectureName", "").toLowerCase(Locale.ROOT);
        return Reply.json(videoList(call, course, lecture -> Store.str(lecture, "lectureName").toLowerCase(Locale.ROOT).contains(search), search.isEmpty()));
    }

    /** As VideoListResult: the chapters with their lectures that pass (and, with all, the chapters with none). */
    private static JsonObject videoList(Call call, JsonObject course, Predicate<JsonObject> passes, boolean all) {
        JsonArray chapters = new JsonArray();
        for (JsonObject chapter : Store.objects(course.getAsJsonArray("chapters"))) {
            JsonObject row = chapter.deepCopy();
            JsonArray lectures = new JsonArray();
            for (JsonObject lecture : Store.objects(chapter.getAsJsonArray("lectures"))) {
                if (passes.test(lecture)) {
                    JsonObject item = lecture.deepCopy();
                    item.addProperty("classTypeId", Store.num(course, "classTypeId"));
                    item.addProperty("studyStatus", studyStatus(call.store(), call.user(), Store.num(lecture, "id")));
                    item.addProperty("hasResources", materialFlag(call.store(), "lectureId", Store.num(lecture, "id")));
                    VideoApi.addStudyLength(call.store(), call.user(), item);
                    lectures.add(item);
                }
            }
            row.add("lectures", lectures);
            if (all || lectures.size() > 0) {
                chapters.add(row);
            }
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("flag", 0);
        envelope.addProperty("msg", "");
        envelope.add("data", chapters);
        envelope.addProperty("tipMsg", "");
        envelope.addProperty("needHideChapterName", "0");
        JsonObject accounts = call.store().object("welcome").getAsJsonObject("videoAccount");
        envelope.add("cc", accounts == null ? null : accounts.get("cc"));
        envelope.add("blvs", accounts == null ? null : accounts.get("blvs"));
        envelope.addProperty("imgHost", call.baseUrl());
        return envelope;
    }

    /** Stores the study status of a lecture for the user. */
    private static Reply updateStatus(Call call, JsonObject user) {
        long lectureId = call.longParam("lectureId", 0);
        JsonObject row = null;
        for (JsonObject item : call.store().list("lectureProgress")) {
            if (Store.num(item, "userId") == Store.num(user, "userId") && Store.num(item, "lectureId") == lectureId) {
                row = item;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", Store.num(user, "userId"));
            row.addProperty("lectureId", lectureId);
            row.addProperty("classTypeId", call.longParam("classTypeId", 0));
            call.store().add("lectureProgress", row);
        }
        row.addProperty("studyStatus", call.intParam("studyStatus", 2));
        return Reply.ok(null);
    }

    /** The lecture the token's user last played in the course (video), alone in its chapter, or none. */
    private static Reply lastStudy(Call call) {
        JsonObject user = call.user();
        JsonObject course = course(call);
        JsonObject last = null;
        for (JsonObject row : call.store().list("studyHistory")) {
            if (user != null && Store.num(row, "userId") == Store.num(user, "userId")
                    && Store.num(row, "classTypeId") == call.longParam("classTypeId", 0)
                    && (last == null || Store.num(row, "reportedAt") >= Store.num(last, "reportedAt"))) {
                last = row;
            }
        }
        long lectureId = Store.num(last, "lectureId");
        return Reply.ok(last == null || course == null ? null
                : CompanyApi.object("video", videoList(call, course, lecture -> Store.num(lecture, "id") == lectureId, false)));
    }

    private static Reply commodity(Call call) {
        JsonObject course = call.store().find("courses", "comId", call.pathParam("comId"));
        if (course == null) {
            return Reply.fail(1, "商品不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("courseResourceNum", Store.objects(course.getAsJsonArray("materials")).size());
        data.add("realPrice", course.get("realPrice"));
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ collect and join

    /** Collects (or no longer collects) the course of comId, given as a number or an array. */
    private static Reply collect(Call call, JsonObject user, boolean add) {
        JsonElement ids = call.json().get("comId");
        JsonArray comIds = new JsonArray();
        if (ids != null && ids.isJsonArray()) {
            comIds = ids.getAsJsonArray();
        } else if (call.param("comId") != null) {
            comIds.add(call.longParam("comId", 0));
        }
        if (comIds.size() == 0) {
            return Reply.fail(1, "参数错误");
        }
        for (JsonElement comId : comIds) {
            JsonObject course = call.store().find("courses", "comId", comId.getAsLong());
            if (course == null) {
                return Reply.fail(1, "课程不存在");
            }
            setCollected(call.store(), user, "classTypeId", Store.num(course, "classTypeId"), add);
        }
        return Reply.ok(null, add ? "收藏成功" : "取消收藏成功");
    }

    private static void setCollected(Store store, JsonObject user, String key, long id, boolean add) {
        for (JsonObject row : store.list("collections")) {
            if (Store.num(row, "userId") == Store.num(user, "userId") && row.has(key) && Store.num(row, key) == id) {
                store.remove("collections", row);
            }
        }
        if (add) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", Store.num(user, "userId"));
            row.addProperty(key, id);
            store.add("collections", row);
        }
    }

    /**
     * Collects (or no longer collects) a package or a training plan by its id (cpId, a number or
     * an array); packages and plans share one id space.
     */
    private static Reply collectPackage(Call call, JsonObject user, boolean add) {
        JsonElement ids = call.json().get("cpId");
        JsonArray cpIds = new JsonArray();
        if (ids != null && ids.isJsonArray()) {
            cpIds = ids.getAsJsonArray();
        } else if (call.param("cpId") != null) {
            cpIds.add(call.longParam("cpId", 0));
        }
        if (cpIds.size() == 0) {
            return Reply.fail(1, "参数错误");
        }
        for (JsonElement cpId : cpIds) {
            if (call.store().find("plans", "id", cpId.getAsLong()) != null) {
                setCollected(call.store(), user, "planId", cpId.getAsLong(), add);
            } else if (call.store().find("classPackages", "id", cpId.getAsLong()) != null) {
                setCollected(call.store(), user, "classPackageId", cpId.getAsLong(), add);
            } else {
                return Reply.fail(1, "课程包不存在");
            }
        }
        return Reply.ok(null, add ? "收藏成功" : "取消收藏成功");
    }

    /**
     * A zero-price order: the course, package (or one stage of it, stageId) or plan of comId is
     * joined when its price is 0. Anything with a price is refused: it is bought on the pay screen.
     */
    private static Reply orderZero(Call call, JsonObject user) {
        Store store = call.store();
        long comId = call.longParam("comId", 0);
        String key;
        long id;
        double price;
        String type;
        JsonObject stage = null;
        JsonObject course = store.find("courses", "comId", comId);
        JsonObject item = store.find("classPackages", "comId", comId);
        JsonObject plan = store.find("plans", "commodityId", comId);
        if (course != null) {
            key = "classTypeId";
            id = Store.num(course, "classTypeId");
            price = Double.parseDouble(Store.str(course, "realPrice"));
            type = "COURSE";
        } else if (item != null) {
            key = "classPackageId";
            id = Store.num(item, "id");
            stage = Store.first(item.getAsJsonArray("stages"), "id", call.longParam("stageId", 0));
            price = Double.parseDouble(Store.str(stage != null ? stage : item, "realPrice"));
            type = "CLASS_PACKAGE";
        } else if (plan != null) {
            key = "planId";
            id = Store.num(plan, "id");
            price = Double.parseDouble(Store.str(plan, "realPrice"));
            type = "PLAN";
        } else {
            return Reply.fail(1, "商品不存在");
        }
        if (price > 0) {
            return Reply.fail(1, "该商品需要购买");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", store.nextId("orders", "orderId"));
        order.addProperty("userId", Store.num(user, "userId"));
        order.addProperty("orderType", type);
        order.addProperty("targetId", id);
        order.addProperty("price", 0.0);
        order.addProperty("payStatus", 1);
        order.addProperty("createTime", now());
        store.add("orders", order);
        JsonObject enrollment = new JsonObject();
        enrollment.addProperty("userId", Store.num(user, "userId"));
        enrollment.addProperty(key, id);
        if (stage != null) {
            enrollment.addProperty("stageId", Store.num(stage, "id"));
        }
        enrollment.addProperty("orderId", Store.str(order, "orderId"));
        store.add("enrollments", enrollment);
        return Reply.ok(CompanyApi.object("orderId", Store.str(order, "orderId")), "加入成功");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ------------------------------------------------------------------ comments

    /** The user of the call's token, else the one its userId names (the comment calls send no token). */
    private static JsonObject caller(Call call) {
        JsonObject user = call.user();
        return user != null ? user : call.store().find("users", "userId", call.longParam("userId", -1));
    }

    /**
     * The comments of a course, newest first, ten from firstIndex, whichever teacher they name;
     * myCommentFlag 1 keeps the caller's own.
     */
    private static Reply comments(Call call) {
        long classTypeId = call.longParam("classTypeId", 0);
        JsonObject user = caller(call);
        boolean mine = call.intParam("myCommentFlag", 0) == 1;
        List<JsonObject> found = call.store().list("courseComments", comment -> Store.num(comment, "classTypeId") == classTypeId
                && (!mine || (user != null && Store.num(comment, "userId") == Store.num(user, "userId"))));
        found.sort(Comparator.comparing((JsonObject comment) -> Store.str(comment, "createTime")).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : found) {
            JsonObject row = comment.deepCopy();
            JsonObject author = call.store().find("users", "userId", Store.num(comment, "userId"));
            row.addProperty("nickName", Store.str(author, "nickName"));
            row.addProperty("headImg", Store.str(author, "headPicMax"));
            rows.add(row);
        }
        int first = Math.max(0, call.intParam("firstIndex", 0));
        List<JsonObject> page = first >= rows.size() ? new ArrayList<>() : rows.subList(first, Math.min(rows.size(), first + 10));
        return Reply.ok(page);
    }

    /**
     * The teachers of a course to choose from in a comment (teachers = id, teachers_name): a
     * one-to-one course's bookable teachers (meetTeacherIds), else its teacher.
     */
    private static Reply commentTeachers(Call call) {
        JsonArray rows = new JsonArray();
        JsonObject course = course(call);
        for (JsonObject teacher : course == null ? new ArrayList<JsonObject>()
                : course.has("meetTeacherIds") ? MineApi.meetTeachers(call, course) : Store.objects(teachersOf(call.store(), course))) {
            JsonObject row = new JsonObject();
            row.addProperty("teachers", Store.str(teacher, "id"));
            row.addProperty("teachers_name", Store.str(teacher, "name"));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /**
     * Writes the user's comment on a course (or changes it, commentId): text, average score, the
     * scores per dimension ("dimensionId,score#..."), anonymity. Only a user who has the course
     * may comment, and the text may not be empty.
     */
    private static Reply saveComment(Call call) {
        JsonObject user = caller(call);
        long classTypeId = call.longParam("classTypeId", 0);
        if (user == null) {
            return Reply.fail(1, "请先登录");
        }
        if (course(call) == null) {
            return Reply.fail(1, "课程不存在");
        }
        if (!bought(call.store(), user, classTypeId)) {
            return Reply.fail(1, "购买课程后才能评论");
        }
        String text = call.param("comment", "").trim();
        if (text.isEmpty()) {
            return Reply.fail(1, "评论内容不能为空");
        }
        JsonObject comment = call.store().find("courseComments", "id", call.longParam("commentId", -1));
        if (comment == null || Store.num(comment, "userId") != Store.num(user, "userId")) {
            comment = new JsonObject();
            comment.addProperty("id", call.store().nextId("courseComments", "id"));
            comment.addProperty("userId", Store.num(user, "userId"));
            comment.addProperty("classTypeId", classTypeId);
            call.store().add("courseComments", comment);
        }
        long teacherId = call.longParam("teacherId", 0);
        JsonObject teacher = call.store().find("teachers", "id", teacherId);
        comment.addProperty("teacherId", teacher == null ? 0 : teacherId);
        comment.addProperty("teacherName", Store.str(teacher, "name"));
        comment.addProperty("comment", text);
        comment.addProperty("hideUser", call.intParam("hideUser", 0));
        comment.addProperty("createTime", now());
        JsonArray details = new JsonArray();
        for (String pair : call.param("commentDetailStr", "").split("#")) {
            String[] parts = pair.split(",");
            if (parts.length == 2) {
                JsonObject detail = new JsonObject();
                detail.addProperty("dimensionId", Long.parseLong(parts[0].trim()));
                detail.addProperty("dimensionName", Store.str(call.store().find("commentDimensions", "id", parts[0].trim()), "dimensionName"));
                detail.addProperty("score", (long) Double.parseDouble(parts[1].trim()));
                details.add(detail);
            }
        }
        comment.add("commentDetails", details);
        comment.addProperty("avgscore", call.param("avgscore", "0"));
        return Reply.ok(CompanyApi.object("commentId", Store.num(comment, "id")), "发布成功");
    }

    // ------------------------------------------------------------------ materials

    /** Materials may be seen by whoever has the course, or by everyone when it is free. */
    private static Reply resourcePermission(Call call) {
        JsonObject course = call.store().find("courses", "comId", call.longParam("commodityId", 0));
        JsonObject data = new JsonObject();
        boolean may = course != null && (Double.parseDouble(Store.str(course, "realPrice")) == 0
                || bought(call.store(), call.user(), Store.num(course, "classTypeId")));
        data.addProperty("canView", may ? 1 : 0);
        data.addProperty("canViewMsg", may ? "" : "购买课程后可查看资料");
        return Reply.ok(data);
    }

    /** The material menu of a course under parentId (0 = the first level). */
    private static Reply resourceMenu(Call call) {
        long classTypeId = call.longParam("classTypeId", 0);
        long parentId = call.longParam("parentId", 0);
        List<JsonObject> menus = call.store().list("resourceMenus", menu -> Store.num(menu, "classTypeId") == classTypeId
                && Store.num(menu, "parentId") == parentId);
        return Reply.list(menus, 1, Math.max(1, menus.size()));
    }

    /** The materials of a course, by menu (firstMenuId, secondMenuId) and name (searchCourseFileName). */
    private static Reply materials(Call call) {
        JsonObject course = course(call);
        if (course == null) {
            return Reply.fail(1, "课程不存在");
        }
        long first = call.longParam("firstMenuId", 0);
        long second = call.longParam("secondMenuId", 0);
        String search = call.param("searchCourseFileName", "").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject material : Store.objects(course.getAsJsonArray("materials"))) {
            if ((first <= 0 || Store.num(material, "firstMenuId") == first)
                    && (second <= 0 || Store.num(material, "secondMenuId") == second)
                    && Store.str(material, "name").toLowerCase(Locale.ROOT).contains(search)) {
                found.add(material);
            }
        }
        return Reply.list(found, 1, Math.max(1, found.size()));
    }

    /** The materials of one live lesson, or of one lecture (lectureId) when no lessonId is sent. */
    private static Reply lessonMaterials(Call call) {
        String lessonId = call.param("lessonId", "");
        String lectureId = String.valueOf(call.longParam("lectureId", 0));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject course : call.store().list("courses")) {
            for (JsonObject material : Store.objects(course.getAsJsonArray("materials"))) {
                if (lessonId.isEmpty() ? lectureId.equals(Store.str(material, "lectureId")) : lessonId.equals(Store.str(material, "lessonId"))) {
                    found.add(material);
                }
            }
        }
        return Reply.list(found, 1, Math.max(1, found.size()));
    }

    /** 1 when a course's material names the lecture or lesson (key lectureId or lessonId), else 0. */
    static int materialFlag(Store store, String key, Object id) {
        for (JsonObject course : store.list("courses")) {
            if (Store.first(course.getAsJsonArray("materials"), key, id) != null) {
                return 1;
            }
        }
        return 0;
    }

    /** A material (lessonData 1) or a document lecture of fileId, or null. */
    private static JsonObject fileRecord(Store store, String fileId, boolean lessonData) {
        for (JsonObject course : store.list("courses")) {
            if (lessonData) {
                JsonObject material = Store.first(course.getAsJsonArray("materials"), "fileId", fileId);
                if (material != null) {
                    return material;
                }
            } else {
                for (JsonObject chapter : Store.objects(course.getAsJsonArray("chapters"))) {
                    JsonObject lecture = Store.first(chapter.getAsJsonArray("lectures"), "fileId", fileId);
                    if (lecture != null) {
                        return lecture;
                    }
                }
            }
        }
        return null;
    }

    /** The URL of the file of a material or lecture, for those who may see it. */
    private static Reply filePath(Call call) {
        JsonObject record = fileRecord(call.store(), call.param("fileId", ""), call.intParam("lessonData", 0) == 1);
        if (record == null || Store.str(record, "url").isEmpty()) {
            return Reply.fail(1, "文件不存在");
        }
        if (Store.num(record, "canView") == 0 && record.has("canView")) {
            return Reply.fail(1, "该资料不可查看");
        }
        return Reply.ok(CompanyApi.object("filePath", call.url(Store.str(record, "url"))));
    }

    /**
     * A material file, made from its record: a one-page PDF showing its name for "pdf", the name
     * as text for the other formats.
     */
    private static Reply file(Call call) {
        String url = "files/" + call.pathParam("name");
        JsonObject record = null;
        for (JsonObject course : call.store().list("courses")) {
            JsonObject material = Store.first(course.getAsJsonArray("materials"), "url", url);
            record = material != null ? material : record;
        }
        if (record == null) {
            return Reply.text("").withStatus(404);
        }
        String name = Store.str(record, "name");
        if (url.endsWith(".pdf")) {
            return Reply.bytes("application/pdf", pdf(Store.str(record, "fileId")));
        }
        return Reply.bytes("application/octet-stream", name.getBytes(StandardCharsets.UTF_8));
    }

    /** A minimal one-page PDF with one line of (ASCII) text. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 40 760 Td (Material " + text.replaceAll("[^A-Za-z0-9 .-]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // ------------------------------------------------------------------ packages and plans

    private static JsonArray courseList(Call call, JsonArray ids) {
        return Reply.tree(courseRows(call, CompanyApi.byIds(call.store(), "courses", "classTypeId", ids == null ? new JsonArray() : ids))).getAsJsonArray();
    }

    /** The courses with what the call's user has learnt of each (ctLearnCount). */
    private static JsonArray learntCourses(Call call, JsonArray ids) {
        JsonArray courses = courseList(call, ids);
        for (JsonObject course : Store.objects(courses)) {
            course.addProperty("ctLearnCount", learnt(call, Set.of(Store.num(course, "classTypeId"))));
        }
        return courses;
    }

    /** The package with the caller's marks, its stages (each with its courses and whether it is bought) and the courses outside them. */
    private static Reply packageDetail(Call call) {
        JsonObject item = call.store().find("classPackages", "id", call.longParam("classPackageId", 0));
        if (item == null) {
            return Reply.fail(1, "课程包不存在");
        }
        JsonObject detail = packageRows(call, List.of(item)).get(0);
        detail.remove("totalRecords");
        JsonObject user = call.user();
        JsonArray stages = new JsonArray();
        for (JsonObject stage : Store.objects(item.getAsJsonArray("stages"))) {
            JsonObject row = Store.without(stage, "classTypeIds");
            boolean whole = Store.num(detail, "hasBuy") == 1;
            boolean own = user != null && !call.store().list("enrollments", enrollment -> Store.num(enrollment, "userId") == Store.num(user, "userId")
                    && Store.num(enrollment, "classPackageId") == Store.num(item, "id") && Store.num(enrollment, "stageId") == Store.num(stage, "id")).isEmpty();
            row.addProperty("isBuy", whole || own ? 1 : 0);
            Set<Long> ids = new HashSet<>();
            stage.getAsJsonArray("classTypeIds").forEach(course -> ids.add(course.getAsLong()));
            row.addProperty("stageLearnPercent", String.valueOf(learnt(call, ids)));
            row.add("classTypes", learntCourses(call, stage.getAsJsonArray("classTypeIds")));
            stages.add(row);
        }
        detail.add("stageAndClassTypes", stages);
        detail.add("outStageClasses", learntCourses(call, item.getAsJsonArray("outStageClassIds")));
        detail.addProperty("classPackageLearnPercent", String.valueOf(packageLearnt(call, item)));
        detail.addProperty("validityDayStr", Store.num(item, "validityFlag") == 1 ? Store.num(item, "validityDay") + "天" : "无限期");
        JsonArray teachers = new JsonArray();
        for (JsonElement teacher : detail.getAsJsonArray("relatedTeachers")) {
            teachers.add(call.store().find("teachers", "id", Store.num(teacher.getAsJsonObject(), "id")));
        }
        detail.add("teachers", teachers);
        return Reply.ok(detail);
    }

    /** The teachers of the package's courses (those outside its stages, then its stages'), each once, as relatedTeachers. */
    private static JsonArray packageTeachers(Store store, long id) {
        return courseTeachers(store, store.find("classPackages", "id", id));
    }

    /** The ids of a package's or plan's courses: those outside its stages, then its stages'. */
    private static JsonArray courseIds(JsonObject item) {
        JsonArray ids = item.has("outStageClassIds") ? item.getAsJsonArray("outStageClassIds").deepCopy() : new JsonArray();
        Store.objects(item.getAsJsonArray("stages")).forEach(stage -> ids.addAll(stage.getAsJsonArray("classTypeIds")));
        return ids;
    }

    /** The teachers of a package's or plan's courses, each once. */
    private static JsonArray courseTeachers(Store store, JsonObject item) {
        Map<String, JsonElement> seen = new LinkedHashMap<>();
        for (JsonObject course : CompanyApi.byIds(store, "courses", "classTypeId", courseIds(item))) {
            for (JsonElement teacher : teachersOf(store, course)) {
                seen.put(Store.str(teacher.getAsJsonObject(), "id"), teacher);
            }
        }
        JsonArray teachers = new JsonArray();
        seen.values().forEach(teachers::add);
        return teachers;
    }

    private static JsonObject plan(Call call) {
        return call.store().find("plans", "id", call.param("id", call.param("planId", "0")));
    }

    /** The plan with the caller's marks. */
    private static Reply planDetail(Call call) {
        JsonObject plan = plan(call);
        if (plan == null) {
            return Reply.fail(1, "培训计划不存在");
        }
        return Reply.ok(planRows(call, List.of(plan)).get(0));
    }

    /** How the plan's stages are shown (stageType 1 to 4). */
    /** The question banks of a course's subject: those whose name the course's name holds. */
    private static Reply courseBanks(Call call) {
        JsonObject course = call.store().find("courses", "classTypeId", call.longParam("courseId", 0));
        String name = course == null ? "" : Store.str(course, "name");
        return Reply.tk(TikuApi.list(call, "categories", bank -> name.contains(Store.str(bank, "kbName"))));
    }

    private static Reply planConfig(Call call) {
        JsonObject plan = plan(call);
        if (plan == null) {
            return Reply.fail(1, "培训计划不存在");
        }
        return Reply.ok(CompanyApi.object("stageType", Math.max(1, Store.num(plan, "stageType"))));
    }

    /**
     * The plan's stages (allStage) with their courses (map, by stage id), or, for a plan shown
     * without stages, all its courses (outStage).
     */
    private static Reply planStages(Call call) {
        JsonObject plan = plan(call);
        if (plan == null) {
            return Reply.fail(1, "培训计划不存在");
        }
        JsonArray stages = new JsonArray();
        JsonObject map = new JsonObject();
        JsonArray all = new JsonArray();
        for (JsonObject stage : Store.objects(plan.getAsJsonArray("stages"))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.num(stage, "id"));
            row.addProperty("title", Store.str(stage, "name"));
            Set<Long> ids = new HashSet<>();
            stage.getAsJsonArray("classTypeIds").forEach(course -> ids.add(course.getAsLong()));
            row.addProperty("stageLearnPercent", String.valueOf(learnt(call, ids)));
            stages.add(row);
            JsonArray courses = learntCourses(call, stage.getAsJsonArray("classTypeIds"));
            for (JsonObject course : Store.objects(courses)) {
                course.addProperty("baseNum", Store.num(course, "baseNums"));
                course.addProperty("payNum", Store.num(course, "buyNums"));
            }
            map.add(Store.str(stage, "id"), courses);
            all.addAll(courses);
        }
        JsonObject data = new JsonObject();
        data.add("allStage", stages);
        data.add("map", map);
        data.add("outStage", all);
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ protocols

    /** The protocols of a target (COURSE or PACKAGE id). */
    static List<JsonObject> protocolsOf(Store store, String targetType, long targetId) {
        return store.list("protocols", protocol -> {
            for (JsonObject target : Store.objects(protocol.getAsJsonArray("targets"))) {
                if (targetType.equals(Store.str(target, "targetType")) && Store.num(target, "targetId") == targetId) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Whether the user's relation to the protocol for the target is signed (2), as
     * UserApi.signProtocol writes it; the app names the target's type there in its own words.
     */
    static boolean signed(Store store, JsonObject user, long protocolId, long targetId) {
        return user != null && !store.list("protocolRels", rel -> Store.num(rel, "userId") == Store.num(user, "userId")
                && Store.num(rel, "protocolId") == protocolId && Store.num(rel, "agreementStatus") == 2
                && Store.num(rel, "targetId") == targetId).isEmpty();
    }

    /** Whether the user has signed every protocol of the target (true when it has none). */
    private static Reply checkProtocol(Call call) {
        String targetType = call.param("targetType", "COURSE");
        long targetId = call.longParam("targetId", 0);
        for (JsonObject protocol : protocolsOf(call.store(), targetType, targetId)) {
            if (!signed(call.store(), call.user(), Store.num(protocol, "id"), targetId)) {
                return Reply.ok(false);
            }
        }
        return Reply.ok(true);
    }

    private static String targetName(Store store, String targetType, long targetId) {
        JsonObject target = targetType.equals("PACKAGE") ? store.find("classPackages", "id", targetId)
                : store.find("courses", "classTypeId", targetId);
        return Store.str(target, "name");
    }

    /** The targets whose protocols cover a course: the course, then the packages holding it. */
    private static Reply protocolTargets(Call call) {
        long targetId = call.longParam("targetId", 0);
        JsonArray rows = new JsonArray();
        rows.add(protocolTarget(call.store(), "COURSE", targetId));
        for (JsonObject item : call.store().list("classPackages")) {
            boolean holds = holds(item.getAsJsonArray("outStageClassIds"), targetId);
            for (JsonObject stage : Store.objects(item.getAsJsonArray("stages"))) {
                holds = holds || holds(stage.getAsJsonArray("classTypeIds"), targetId);
            }
            if (holds && !protocolsOf(call.store(), "PACKAGE", Store.num(item, "id")).isEmpty()) {
                rows.add(protocolTarget(call.store(), "PACKAGE", Store.num(item, "id")));
            }
        }
        return Reply.list(Store.objects(rows), 1, Math.max(1, rows.size()));
    }

    private static JsonObject protocolTarget(Store store, String targetType, long targetId) {
        JsonObject row = new JsonObject();
        row.addProperty("targetId", String.valueOf(targetId));
        row.addProperty("targetType", targetType);
        row.addProperty("targetName", targetName(store, targetType, targetId));
        return row;
    }

    /** The protocols of a target with the user's state: agreementStatus 0 unsigned, 2 signed. */
    private static Reply targetProtocols(Call call) {
        String targetType = call.param("targetType", "COURSE");
        long targetId = call.longParam("targetId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject protocol : protocolsOf(call.store(), targetType, targetId)) {
            JsonObject row = new JsonObject();
            long protocolId = Store.num(protocol, "id");
            row.addProperty("protocolId", protocolId);
            row.addProperty("protocolName", Store.str(protocol, "protocolName"));
            row.addProperty("protocolType", Store.num(protocol, "protocolType"));
            row.addProperty("agreementType", Store.num(protocol, "agreementType"));
            row.addProperty("targetType", targetType);
            row.addProperty("targetId", targetId);
            row.addProperty("targetName", targetName(call.store(), targetType, targetId));
            row.addProperty("agreementStatus", signed(call.store(), call.user(), protocolId, targetId) ? 2 : 0);
            rows.add(row);
        }
        return Reply.list(rows, 1, Math.max(1, rows.size()));
    }
}
