/*
 * Stand-in for the school's backend: live lessons and open courses. A course's live and
 * face-to-face lessons (the "lessons" of each course in the seed) by date and kind, the lessons
 * live now, the permission to enter a lesson's room or replay with the parameters of its live
 * platform (cc, ccsl, zs, blvs, ht, ...), the open courses grouped by day and their permission,
 * the replay watch time each user saved and its share of the replay. Also the small-class room's
 * own service (interaction and whiteboard tokens, history, feedback issues, leave) under room/.
 *
 * Lesson status as the app reads it: 1 live, 2 ended (replay), 3 not begun (0 for a booked hour
 * not begun, which the app asks the room for). A booked face-to-face hour (meetBookings) is a
 * lesson of its course's room (the course's meetRoom) for the student who booked it. An open course's
 * playStatus is kept as the home page shows it (0 ended, 1 not started, 2 starting soon, 3 live);
 * the open-course list shows it as -1 not started, 0 ended, 1 live, 2 starting soon.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class LiveApi {

    static final int LIVE = 1;
    static final int ENDED = 2;
    static final int NOT_BEGUN = 3;
    /** What only the permission of a lesson hands out: its CC room login and its replay videos. */
    private static final String[] PRIVATE = {"cc", "vids", "replayUrl"};

    private LiveApi() {
    }

    static void register(StubServer server) {
        server.api("course/liveAndFace/list", LiveApi::lessons);
        server.api("course/getNowLiveing", LiveApi::nowLive);
        server.api("course/getClassModulesByClassId", LiveApi::modules);
        server.api("course/getClassModuleLessonsBymid", LiveApi::moduleLessons);
        server.api("course/checkLivePermission", LiveApi::checkLivePermission);
        server.api("course/getOpenClass", LiveApi::openCourses);
        server.api("course/checkOpenCoursePermission", LiveApi::checkOpenCoursePermission);
        server.api("course/save/study/length", LiveApi::saveStudyLength);
        server.api("course/study/length/percent", LiveApi::studyLengthPercent);
        server.root("room/api/v1/interact/token", LiveApi::interactToken);
        server.root("room/api/v1/room/history", LiveApi::roomHistory);
        server.root("room/api/v1/room/leave", call -> roomAnswer(null, "ok"));
        server.root("room/api/v1/whiteboard/token", call -> roomAnswer(token("whiteboard:" + call.param("accountid", "") + ":" + call.param("roomid", "")), ""));
        server.root("room/api/v1/feedback/issues", call -> roomAnswer(call.store().array("roomFeedbackIssues"), ""));
    }

    /** The lessons of the course, or of every course when classTypeId is not given. */
    private static List<JsonObject> courseLessons(Call call, long classTypeId) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonObject course : call.store().list("courses")) {
            if (classTypeId <= 0 || Store.num(course, "classTypeId") == classTypeId) {
                lessons.addAll(Store.objects(course.getAsJsonArray("lessons")));
            }
        }
        return lessons;
    }

    /** The lesson (or the caller's booked hour) with the id and the course it belongs to, or null. */
    private static JsonObject[] findLesson(Call call, String lessonId) {
        for (JsonObject course : call.store().list("courses")) {
            JsonObject lesson = Store.first(course.getAsJsonArray("lessons"), "lessonId", lessonId);
            if (lesson != null) {
                return new JsonObject[]{course, lesson};
            }
        }
        for (JsonObject lesson : bookedLessons(call, 0)) {
            if (lessonId.equals(Store.str(lesson, "lessonId"))) {
                return new JsonObject[]{call.store().find("courses", "classTypeId", Store.num(lesson, "classTypeId")), lesson};
            }
        }
        return null;
    }

    /**
     * The caller's booked hours of the course (of every course when classTypeId is not given) as
     * lessons in the course's room: not begun (0), live or ended by the clock, cancellable before
     * they start.
     */
    private static List<JsonObject> bookedLessons(Call call, long classTypeId) {
        List<JsonObject> lessons = new ArrayList<>();
        JsonObject user = call.user();
        for (JsonObject booking : call.store().list("meetBookings", b -> user != null && Store.num(b, "userId") == Store.num(user, "userId")
                && (classTypeId <= 0 || Store.num(b, "classTypeId") == classTypeId))) {
            JsonObject course = call.store().find("courses", "classTypeId", Store.num(booking, "classTypeId"));
            JsonObject lesson = course.has("meetRoom") ? course.getAsJsonObject("meetRoom").deepCopy() : new JsonObject();
            long start = Store.num(booking, "timeDate") + minutes(Store.str(booking, "timeBegin")) * 60_000L;
            long end = Store.num(booking, "timeDate") + minutes(Store.str(booking, "timeEnd")) * 60_000L;
            long now = System.currentTimeMillis();
            lesson.addProperty("lessonId", Store.str(booking, "lessonId"));
            lesson.addProperty("classTypeId", Store.num(course, "classTypeId"));
            lesson.addProperty("lessonName", Store.str(course, "name"));
            lesson.addProperty("teacherName", Store.str(booking, "teachername"));
            lesson.addProperty("lessonDate", MineApi.day(Store.num(booking, "timeDate")));
            lesson.addProperty("lessonTimeStart", Store.str(booking, "timeBegin"));
            lesson.addProperty("lessonTimeEnd", Store.str(booking, "timeEnd"));
            lesson.addProperty("status", now < start ? 0 : now < end ? LIVE : ENDED);
            lesson.addProperty("cancelCourseFlag", now < start ? 1 : 0);
            lessons.add(lesson);
        }
        return lessons;
    }

    /** The minutes of an "HH:mm" time from midnight. */
    private static int minutes(String time) {
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
    }

    private static String startOf(JsonObject lesson) {
        return Store.str(lesson, "lessonDate") + " " + Store.str(lesson, "lessonTimeStart");
    }

    /**
     * Lessons of a course by kind (playType live, face, or meet: the caller's booked hours) and by
     * day (dateType -1 before today, 0 today, 1 after today, 2 all), by start time in timeOrder,
     * from firstIndex on. A lessonId may name a booked hour.
     */
    private static Reply lessons(Call call) {
        String playType = call.param("playType", "");
        String teachType = playType.equals("live") ? "1" : playType.equals("face") ? "2" : "";
        int dateType = call.intParam("dateType", Integer.MIN_VALUE);
        String today = LocalDate.now().toString();
        String name = call.param("searchLessonName", "");
        String lessonId = call.param("lessonId", "");
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> lessons = playType.equals("meet") ? new ArrayList<>() : courseLessons(call, call.longParam("classTypeId", 0));
        if (playType.equals("meet") || !lessonId.isEmpty()) {
            lessons.addAll(bookedLessons(call, call.longParam("classTypeId", 0)));
        }
        for (JsonObject lesson : lessons) {
            int day = Store.str(lesson, "lessonDate").compareTo(today);
            boolean dayMatches = dateType == Integer.MIN_VALUE || dateType == 2 || (dateType < 0 ? day < 0 : dateType == 0 ? day == 0 : day > 0);
            if (dayMatches && (teachType.isEmpty() || teachType.equals(Store.str(lesson, "teachType")))
                    && (name.isEmpty() || Store.str(lesson, "lessonName").contains(name))
                    && (lessonId.isEmpty() || lessonId.equals(Store.str(lesson, "lessonId")))) {
                JsonObject row = Store.without(lesson, PRIVATE);
                row.addProperty("materialFlag", CourseApi.materialFlag(call.store(), "lessonId", Store.str(lesson, "lessonId")));
                found.add(row);
            }
        }
        Comparator<JsonObject> byStart = Comparator.comparing(LiveApi::startOf);
        found.sort("desc".equals(call.param("timeOrder")) ? byStart.reversed() : byStart);
        int from = Math.min(found.size(), Math.max(0, call.intParam("firstIndex", 0)));
        int to = Math.min(found.size(), from + call.pageSize());
        JsonObject envelope = new JsonObject();
        envelope.addProperty("flag", 0);
        envelope.addProperty("msg", "");
        envelope.add("data", Reply.tree(new ArrayList<>(found.subList(from, to))));
        envelope.addProperty("totalCount", found.size());
        return Reply.json(envelope);
    }

    /** The course's live lessons that are on now or still to come, by start time. */
    private static Reply nowLive(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject lesson : courseLessons(call, call.longParam("classTypeId", 0))) {
            long status = Store.num(lesson, "status");
            if ("1".equals(Store.str(lesson, "teachType")) && (status == LIVE || status == NOT_BEGUN)) {
                found.add(Store.without(lesson, PRIVATE));
            }
        }
        found.sort(Comparator.comparing(LiveApi::startOf));
        return Reply.ok(found);
    }

    /**
     * The course's modules of one kind (teachMethod 0 live, 1 face), as its lessons name them, a
     * page at a time.
     */
    private static Reply modules(Call call) {
        String teachType = "1".equals(call.param("teachMethod", "0")) ? "2" : "1";
        Map<Long, JsonObject> modules = new LinkedHashMap<>();
        for (JsonObject lesson : courseLessons(call, call.longParam("classTypeId", 0))) {
            long moduleId = Store.num(lesson, "moduleId");
            if (moduleId > 0 && teachType.equals(Store.str(lesson, "teachType")) && !modules.containsKey(moduleId)) {
                JsonObject module = new JsonObject();
                module.addProperty("id", moduleId);
                module.addProperty("name", Store.str(lesson, "classModuleName"));
                modules.put(moduleId, module);
            }
        }
        List<JsonObject> all = new ArrayList<>(modules.values());
        int pageCount = (all.size() + call.pageSize() - 1) / call.pageSize();
        JsonObject page = new JsonObject();
        page.addProperty("pageCount", pageCount);
        page.addProperty("hasNext", call.page() < pageCount);
        page.add("data", Reply.tree(Store.page(all, call.page(), call.pageSize())));
        return Reply.ok(page);
    }

    /** The lessons of a module by start time (sort asc or desc), a page at a time. */
    private static Reply moduleLessons(Call call) {
        long moduleId = call.longParam("moduleId", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject lesson : courseLessons(call, call.longParam("classTypeId", 0))) {
            if (Store.num(lesson, "moduleId") == moduleId) {
                JsonObject row = Store.without(lesson, PRIVATE);
                JsonArray teachers = new JsonArray();
                teachers.add(Store.str(lesson, "teacherName"));
                row.add("teacherNames", teachers);
                row.addProperty("lessonId", Store.num(lesson, "lessonId"));
                row.addProperty("materialFlag", CourseApi.materialFlag(call.store(), "lessonId", Store.str(lesson, "lessonId")));
                found.add(row);
            }
        }
        Comparator<JsonObject> byStart = Comparator.comparing(LiveApi::startOf);
        found.sort("desc".equals(call.param("sort")) ? byStart.reversed() : byStart);
        return Reply.list(found, call.page(), call.pageSize());
    }

    private static JsonObject refused(String reason) {
        JsonObject bean = new JsonObject();
        bean.addProperty("flag", 1);
        bean.addProperty("reason", reason);
        return bean;
    }

    /**
     * Whether the user may enter the lesson's room (status != 2) or its replay (status 2): the
     * user must be logged in and have bought the course, unless the lesson is free; the room
     * number the app sends must be the lesson's; a replay must exist and be open to watch.
     */
    private static Reply checkLivePermission(Call call) {
        JsonObject[] found = findLesson(call, call.param("lessonId", ""));
        if (found == null) {
            return Reply.fail(1, "课次不存在");
        }
        JsonObject course = found[0];
        JsonObject lesson = found[1];
        JsonObject user = call.user();
        if (user == null) {
            return Reply.ok(refused("请登录后观看"));
        }
        boolean bought = CourseApi.bought(call.store(), user, Store.num(course, "classTypeId"));
        if (!bought && Store.num(lesson, "freeFlag") != 1) {
            return Reply.ok(refused("请购买后观看"));
        }
        return Reply.ok(permission(call, lesson, Store.str(lesson, "liveCompanyType"), Store.num(lesson, "status"),
                call.intParam("status", LIVE) == ENDED, user));
    }

    /**
     * The permission of a lesson or open course of the platform, with what its room needs, or a
     * refusal.
     */
    private static JsonObject permission(Call call, JsonObject lesson, String platform, long status, boolean replay, JsonObject user) {
        String url = call.param("url");
        String roomNo = Store.str(lesson, "liveroomNo");
        if ((platform.equals("zs") || platform.equals("ht")) && url != null && !url.equals(roomNo)) {
            return refused("直播间不存在");
        }
        if (replay) {
            if (status != ENDED || Store.num(lesson, "hasReplay") != 1) {
                return refused("暂无回放");
            }
            if (Store.num(lesson, "watchPlaybackFlag") != 0) {
                return refused("该课次不允许观看回放");
            }
        } else if (status == NOT_BEGUN || status == 0) {
            return refused("直播未开始");
        } else if (status == ENDED) {
            return refused("直播已结束");
        }
        long userId = user == null ? 0 : Store.num(user, "userId");
        String viewer = user == null ? "游客" + UUID.randomUUID().toString().substring(0, 6) : Store.str(user, "nickName");
        JsonObject bean = new JsonObject();
        bean.addProperty("flag", 0);
        bean.addProperty("reason", "");
        bean.addProperty("publicUserName", viewer);
        bean.addProperty("live_userId", userId);
        String lessonId = Store.str(lesson, lesson.has("lessonId") ? "lessonId" : "id");
        switch (platform) {
            case "cc":
                JsonObject cc = lesson.has("cc") ? lesson.getAsJsonObject("cc").deepCopy() : new JsonObject();
                cc.addProperty("viewername", viewer);
                bean.add("ccPaream", cc);
                break;
            case "ccsl":
            case "ht":
                // A replay is fetched by the token its media is served under (the downloader's too).
                bean.addProperty("assessToken", replay && platform.equals("ht") ? VideoApi.replayToken(lesson)
                        : sign(platform + ":" + lessonId + ":" + userId + ":" + UUID.randomUUID()));
                break;
            case "zs":
                JsonObject zsAuth = new JsonObject();
                zsAuth.addProperty("k", sign("zs:" + roomNo + ":" + userId));
                bean.add("zsAuth", zsAuth);
                if (replay) {
                    bean.addProperty("replayUrl", call.url(Store.str(lesson, "replayUrl")));
                }
                break;
            case "blvs":
                bean.add("blvs", call.store().object("welcome").getAsJsonObject("videoAccount").getAsJsonObject("blvs"));
                if (replay && lesson.has("vids")) {
                    bean.add("vids", lesson.get("vids"));
                }
                break;
            default:
                break;
        }
        return bean;
    }

    private static String sign(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 32);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The home page's playStatus as the list shows it. */
    private static int listStatus(long playStatus) {
        switch ((int) playStatus) {
            case 1:
                return -1;
            case 3:
                return 1;
            default:
                return (int) playStatus;
        }
    }

    /**
     * One page of the open courses by start, grouped by day: each key is "date_weekday", the
     * date being the section the app shows.
     */
    private static Reply openCourses(Call call) {
        List<JsonObject> all = call.store().list("openCourses");
        all.sort(Comparator.comparing(item -> Store.str(item, "startOpenData") + " " + Store.str(item, "startTime")));
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject item : Store.page(all, call.page(), call.pageSize())) {
            String date = Store.str(item, "startOpenData");
            String key = date + "_" + LocalDate.parse(date).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA);
            JsonObject row = Store.without(item, PRIVATE);
            row.addProperty("playStatus", listStatus(Store.num(item, "playStatus")));
            days.computeIfAbsent(key, k -> new JsonArray()).add(row);
        }
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            data.add(day.getKey(), day.getValue());
        }
        return Reply.ok(data);
    }

    /**
     * Whether the open course may be watched: a guest may, unless the school asks for a login
     * (OPENCLASS_SETTING_NEEDLOGIN); the course must be live or starting soon, or ended with a replay.
     */
    private static Reply checkOpenCoursePermission(Call call) {
        JsonObject course = call.store().find("openCourses", "id", call.param("lessonId", ""));
        if (course == null) {
            return Reply.fail(1, "公开课不存在");
        }
        JsonObject user = call.user();
        if (user == null && Store.num(call.store().object("functionCodes"), "OPENCLASS_SETTING_NEEDLOGIN") == 1) {
            return Reply.ok(refused("请登录后观看"));
        }
        long playStatus = Store.num(course, "playStatus");
        long status = playStatus == 0 ? ENDED : playStatus == 1 ? NOT_BEGUN : LIVE;
        JsonObject lesson = course.deepCopy();
        lesson.addProperty("liveroomNo", Store.str(course, "liveroomNo"));
        return Reply.ok(permission(call, lesson, Store.str(course, "liveServiceProvider"), status, status == ENDED, user));
    }

    /** The user's saved watch times: one row per lesson and kind, the latest position. */
    private static Reply saveStudyLength(Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return Reply.fail(1, "请登录");
        }
        long userId = Store.num(user, "userId");
        String lessonId = call.param("lessonId", "");
        String lessonType = call.param("lessonType", "1");
        long length = call.longParam("studyLength", -1);
        if (lessonId.isEmpty() || length < 0) {
            return Reply.fail(1, "参数错误");
        }
        JsonObject row = null;
        for (JsonObject saved : call.store().list("studyLengths")) {
            if (Store.num(saved, "userId") == userId && lessonId.equals(Store.str(saved, "lessonId"))
                    && lessonType.equals(Store.str(saved, "lessonType"))) {
                row = saved;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("lessonId", lessonId);
            row.addProperty("lessonType", lessonType);
            call.store().add("studyLengths", row);
        }
        row.addProperty("studyLength", length);
        return Reply.ok(null);
    }

    /** For each lesson asked (lessonIds, comma separated): the replay's length and how far the user watched. */
    private static Reply studyLengthPercent(Call call) {
        JsonObject user = call.user();
        long userId = user == null ? 0 : Store.num(user, "userId");
        String lessonType = call.param("lessonType", "1");
        List<JsonObject> rows = new ArrayList<>();
        for (String lessonId : call.param("lessonIds", "").split(",")) {
            JsonObject[] found = lessonId.isEmpty() ? null : findLesson(call, lessonId);
            if (found == null) {
                continue;
            }
            long watched = 0;
            for (JsonObject saved : call.store().list("studyLengths")) {
                if (Store.num(saved, "userId") == userId && lessonId.equals(Store.str(saved, "lessonId"))
                        && lessonType.equals(Store.str(saved, "lessonType"))) {
                    watched = Store.num(saved, "studyLength");
                }
            }
            long total = Store.num(found[1], "replayTotalLength");
            JsonObject row = new JsonObject();
            row.addProperty("lessonId", lessonId);
            row.addProperty("replayTotalLength", total);
            row.addProperty("studyLength", total > 0 ? Math.min(watched, total) : watched);
            rows.add(row);
        }
        return Reply.list(rows, 1, Math.max(rows.size(), 1));
    }

    /** The small-class room service's envelope: code 0 and the data. */
    private static Reply roomAnswer(JsonElement data, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 0);
        envelope.addProperty("msg", msg);
        if (data != null) {
            envelope.add("data", data);
        }
        return Reply.json(envelope);
    }

    /** The token of the room's interactions for the user's session. */
    private static Reply interactToken(Call call) {
        String userId = call.param("userid", "");
        String sessionId = call.param("sessionid", "");
        if (userId.isEmpty() || sessionId.isEmpty()) {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", 1);
            envelope.addProperty("msg", "缺少用户或会话");
            return Reply.json(envelope);
        }
        return roomAnswer(token("interact:" + userId + ":" + sessionId), "");
    }

    private static JsonObject token(String text) {
        JsonObject data = new JsonObject();
        data.addProperty("token", sign(text));
        return data;
    }

    /** What the room's board showed so far: no teacher has been in the stand-in's rooms, so nothing. */
    private static Reply roomHistory(Call call) {
        JsonObject data = new JsonObject();
        data.add("docs", new JsonArray());
        data.addProperty("doc_latest_pages", "[]");
        return roomAnswer(data, "");
    }
}
