/*
 * Stand-in for the school's backend: the catalogue lists. Courses, course packages, training
 * plans and teachers, filtered by category and name and paged from the seed, with the caller's
 * own bought and collected marks; the category trees; the description pages the app shows in a
 * WebView.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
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
    }

    /** Courses for lists: without chapters, lessons and materials. */
    static JsonArray summaries(List<JsonObject> courses) {
        return Reply.tree(CompanyApi.withoutAll(courses, "chapters", "lessons", "materials")).getAsJsonArray();
    }

    static JsonArray packageSummaries(List<JsonObject> packages) {
        return Reply.tree(CompanyApi.withoutAll(packages, "stages", "outStageClassIds")).getAsJsonArray();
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
            course.addProperty("buyFlag", owns(call, "enrollments", "classTypeId", id) ? 1 : 0);
            course.addProperty("collectFlag", owns(call, "collections", "classTypeId", id) ? 1 : 0);
            rows.add(course);
        }
        return rows;
    }

    private static List<JsonObject> packageRows(Call call, List<JsonObject> packages) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : CompanyApi.withoutAll(packages, "stages", "outStageClassIds")) {
            long id = Store.num(item, "id");
            item.addProperty("hasBuy", owns(call, "enrollments", "classPackageId", id) ? 1 : 0);
            item.addProperty("hasColl", owns(call, "collections", "classPackageId", id) ? 1 : 0);
            rows.add(item);
        }
        return rows;
    }

    private static List<JsonObject> planRows(Call call, List<JsonObject> plans) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject plan : CompanyApi.withoutAll(plans, "stages")) {
            long id = Store.num(plan, "id");
            plan.addProperty("buyFlag", owns(call, "enrollments", "planId", id) ? 1 : 0);
            plan.addProperty("hasCol", owns(call, "collections", "planId", id));
            rows.add(plan);
        }
        return rows;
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

    private static Reply courses(Call call) {
        List<JsonObject> found = call.store().list("courses", matching(call, "itemOneId", "itemOneId")
                .and(matching(call, "itemSecondId", "itemSecondId")).and(named(call, "name")));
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
        List<JsonObject> rows = collection.equals("plans") ? planRows(call, items) : packageRows(call, items);
        return Reply.list(rows, call.page(), call.pageSize());
    }

    private static Reply classPackages(Call call) {
        String code = call.param("categoryCode", "");
        List<JsonObject> found = call.store().list("classPackages",
                named(call, "name").and(item -> code.isEmpty() || code.equals(Store.str(item, "categoryCode"))));
        return Reply.list(packageRows(call, found), call.page(), call.pageSize());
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
        long category1 = call.longParam("category1Id", 0);
        long category2 = call.longParam("category2Id", 0);
        List<JsonObject> found = call.store().list("plans", named(call, "name").and(plan -> {
            long category = Store.num(plan, "categoryId");
            JsonObject row = call.store().find("planCategories", "id", category);
            long parent = row == null ? 0 : Store.num(row, "parentId");
            return (category2 <= 0 || category == category2) && (category1 <= 0 || category == category1 || parent == category1);
        }));
        JsonObject data = new JsonObject();
        data.add("records", Reply.tree(Store.page(planRows(call, found), call.page(), call.pageSize())));
        data.addProperty("total", found.size());
        return Reply.ok(data);
    }

    /** The description page of a course (type=class), package (type=package) or plan. */
    private static Reply descriptionPage(Call call) {
        String type = call.param("type", "class");
        String id = call.param("id", "");
        JsonObject item;
        String text;
        if (type.equals("package")) {
            item = call.store().find("classPackages", "id", id);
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
}
