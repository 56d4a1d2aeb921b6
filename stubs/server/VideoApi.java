/*
 * Stand-in for the school's backend: watching and downloading course videos. The lecture gates
 * (trial and bought lectures, a test to pass first, the chapter lock, the face-check rules, the
 * course validity of downloads), the study history the player reports and that unlocks the next
 * lecture, the replay records to download, and the media itself.
 *
 * The media: video/<name> answers any video id (a CC id, a Polyv id, a replay token or package)
 * with a small MP4 made here whose movie header gives the lecture's videoTime (60 s when the id
 * is no lecture). VideoApi.pointPlayers(server), called by the program's start or a test once the
 * server is started in process (under Robolectric), points the SDK stand-ins at it: the CC
 * stand-in through the system property bokecc.vod.url, the Polyv and zalrerex stand-ins by
 * publishing each seed id (standin.Media).
 *
 * Study history: the collection "studyHistory", one row a user and lecture {userId, classTypeId,
 * lectureId, studyLength (s), actualTime (s), studyStatus (2 studying, 3 completed), reportedAt
 * (ms, the last report)}; studyOf gives a lecture's row for the lists, and a course's row
 * reported last is its 上次学到 (CourseApi.lastStudy).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.Media;

public final class VideoApi {

    private VideoApi() {
    }

    static void register(StubServer server) {
        server.api("course/checkVideoPlayAndCourseTest", call -> checkTest(call, call.user()));
        server.api("course/checkVideoPermission", VideoApi::videoPermission);
        server.api("course/refreshLectureLock/{id}", call -> UserApi.withUser(call, user -> Reply.ok(isLocked(call.store(), user, call.longParam("id", 0)))));
        server.api("course/validateCourseValidity", call -> UserApi.withUser(call, user -> validity(call, user)));
        server.api("course/getLivePlayBackRecords", VideoApi::replayRecords);
        server.tiku("dt-center/api/v1/userhistory/reportUserHistory", call -> UserApi.withUser(call, user -> reportHistory(call, user)));
        server.tiku("saas-business/companyFaceVerify/check", VideoApi::faceRules);
        server.root("video/{name}", VideoApi::media);
    }

    /** Points the CC, Polyv and zalrerex stand-ins at this server's video/ path. */
    public static void pointPlayers(StubServer server) {
        String base = server.baseUrl() + "video/";
        System.setProperty("bokecc.vod.url", base);
        for (JsonObject course : server.store().list("courses")) {
            for (JsonObject lecture : lectures(course)) {
                String id = Store.str(lecture, "webVideoId");
                if (!id.isEmpty()) {
                    Media.publish(id, base + id + ".mp4");
                }
            }
            for (JsonObject lesson : Store.objects(course.getAsJsonArray("lessons"))) {
                for (String id : replayIds(lesson)) {
                    Media.publish(id, base + id + ".mp4");
                }
            }
        }
        for (JsonObject openCourse : server.store().list("openCourses")) {
            for (String id : replayIds(openCourse)) {
                Media.publish(id, base + id + ".mp4");
            }
        }
    }

    /** The ids a lesson's replay is served under: its replay token and its Polyv videos. */
    private static List<String> replayIds(JsonObject lesson) {
        List<String> ids = new ArrayList<>();
        if (lesson.has("lessonId")) {
            ids.add(replayToken(lesson));
        }
        if (lesson.has("vids")) {
            for (JsonElement vid : lesson.getAsJsonArray("vids")) {
                ids.add(vid.getAsString());
            }
        }
        return ids;
    }

    static List<JsonObject> lectures(JsonObject course) {
        List<JsonObject> lectures = new ArrayList<>();
        for (JsonObject chapter : Store.objects(course.getAsJsonArray("chapters"))) {
            lectures.addAll(Store.objects(chapter.getAsJsonArray("lectures")));
        }
        return lectures;
    }

    /** The course holding the lecture, or null. */
    private static JsonObject courseOfLecture(Store store, long lectureId) {
        for (JsonObject course : store.list("courses")) {
            for (JsonObject lecture : lectures(course)) {
                if (Store.num(lecture, "id") == lectureId) {
                    return course;
                }
            }
        }
        return null;
    }

    private static JsonObject lecture(JsonObject course, long lectureId) {
        for (JsonObject lecture : lectures(course)) {
            if (Store.num(lecture, "id") == lectureId) {
                return lecture;
            }
        }
        return null;
    }

    /** The user's direct enrollment in the course (which may be expired), or null. */
    private static JsonObject enrollment(Store store, JsonObject user, long classTypeId) {
        for (JsonObject row : store.list("enrollments")) {
            if (Store.num(row, "userId") == Store.num(user, "userId") && row.has("classTypeId") && Store.num(row, "classTypeId") == classTypeId) {
                return row;
            }
        }
        return null;
    }

    /** The user's study row of the lecture, or null when never played. */
    static JsonObject studyOf(Store store, long userId, long lectureId) {
        for (JsonObject row : store.list("studyHistory")) {
            if (Store.num(row, "userId") == userId && Store.num(row, "lectureId") == lectureId) {
                return row;
            }
        }
        return null;
    }

    /** A lecture played to its end, or a document lecture read (lectureProgress, course/updateStatus). */
    private static boolean completed(Store store, JsonObject user, JsonObject lecture) {
        JsonObject row = user == null ? null : studyOf(store, Store.num(user, "userId"), Store.num(lecture, "id"));
        JsonObject read = user == null ? null : Store.first(Reply.tree(store.list("lectureProgress",
                item -> Store.num(item, "userId") == Store.num(user, "userId"))).getAsJsonArray(), "lectureId", Store.num(lecture, "id"));
        return (row != null && Store.num(row, "studyStatus") == 3) || (read != null && Store.num(read, "studyStatus") == 3);
    }

    /**
     * The lecture list's resume point (studyLength, s) and the share of the lecture played
     * (videoLeanPercent, "0.00" to "100.00") of the user's study row.
     */
    static void addStudyLength(Store store, JsonObject user, JsonObject lecture) {
        JsonObject row = user == null ? null : studyOf(store, Store.num(user, "userId"), Store.num(lecture, "id"));
        long studyLength = row == null ? 0 : Store.num(row, "studyLength");
        lecture.addProperty("studyLength", studyLength);
        lecture.addProperty("videoLeanPercent", String.format(Locale.ROOT, "%.2f", Math.min(100.0, studyLength * 100.0 / seconds(Store.str(lecture, "videoTime")))));
    }

    /**
     * With the school's chapter lock on, a lecture stays locked until every lecture before it in
     * the course is completed.
     */
    static boolean isLocked(Store store, JsonObject user, long lectureId) {
        JsonObject course = courseOfLecture(store, lectureId);
        if (course == null || Store.num(store.object("sysConfig"), "videoChapterLock") != 1) {
            return false;
        }
        for (JsonObject lecture : lectures(course)) {
            if (Store.num(lecture, "id") == lectureId) {
                return false;
            }
            if (!completed(store, user, lecture)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A video goes on unless a test lecture before it in the course is not passed; a test may be
     * taken unless it is marked isExam (to be taken on the PC or H5 site).
     */
    private static Reply checkTest(Call call, JsonObject user) {
        long lectureId = call.longParam("id", 0);
        JsonObject course = courseOfLecture(call.store(), lectureId);
        if (course == null) {
            return Reply.fail(1, "课节不存在");
        }
        JsonObject data = new JsonObject();
        data.add("bingData", new JsonArray());
        boolean allow = true;
        for (JsonObject lecture : lectures(course)) {
            if (Store.num(lecture, "id") == lectureId) {
                data.addProperty("isExam", Store.num(lecture, "isExam"));
                // A test lecture's test: chapter or paper, pass mark, question count and what it draws on.
                for (String key : new String[]{"testType", "testScore", "testTopicNum", "bingData"}) {
                    if (lecture.has(key)) {
                        data.add(key, lecture.get(key));
                    }
                }
                break;
            }
            if ("test".equals(Store.str(lecture, "fileType")) && !completed(call.store(), user, lecture)) {
                allow = false;
            }
        }
        data.addProperty("allowContinue", call.intParam("courseType", 0) == 1 || allow);
        return Reply.ok(data);
    }

    /**
     * Free lectures (freeFlag 1) and trial lectures (freeFlag 2) play for anyone; the others need
     * the course bought and not expired. An allowed play carries the viewer ids of the CC and
     * Polyv players.
     */
    private static Reply videoPermission(Call call) {
        JsonObject user = call.user();
        long classTypeId = call.longParam("classTypeId", 0);
        long lectureId = call.longParam("lectureId", 0);
        JsonObject course = call.store().find("courses", "classTypeId", classTypeId);
        JsonObject lecture = course == null ? null : lecture(course, lectureId);
        JsonObject data = new JsonObject();
        String reason = null;
        if (lecture == null) {
            reason = "课节不存在";
        } else if (Store.num(lecture, "freeFlag") != 1 && Store.num(lecture, "freeFlag") != 2) {
            JsonObject row = user == null ? null : enrollment(call.store(), user, classTypeId);
            if (!CourseApi.bought(call.store(), user, classTypeId)) {
                reason = "请购买后观看";
            } else if (row != null && Store.num(row, "isOutDate") == 1) {
                reason = "课程已过期";
            } else if (isLocked(call.store(), user, lectureId)) {
                reason = "您还有未学完的课程哦，学成后本节将自动解锁";
            }
        }
        if (reason != null) {
            data.addProperty("flag", 1);
            data.addProperty("reason", reason);
            return Reply.ok(data);
        }
        long viewer = user == null ? 0 : Store.num(user, "userId");
        data.addProperty("flag", 0);
        data.addProperty("ccCustomerId", viewer);
        JsonObject playsafe = new JsonObject();
        playsafe.addProperty("token", Integer.toHexString((viewer + ":" + lectureId).hashCode()));
        playsafe.addProperty("viewerIdSrc", String.valueOf(viewer));
        data.add("blvsPlaysafe", playsafe);
        return Reply.ok(data);
    }

    /**
     * Whether the downloaded lessons may still play: courseStatus 1 when the course is not bought
     * or has expired; with the school's view limit on (viewVideoFlag), each lesson's views left.
     */
    private static Reply validity(Call call, JsonObject user) {
        long courseId = call.longParam("courseId", 0);
        JsonObject row = enrollment(call.store(), user, courseId);
        JsonObject sysConfig = call.store().object("sysConfig");
        boolean limited = Store.num(sysConfig, "viewVideoFlag") == 1;
        JsonArray lessons = new JsonArray();
        JsonElement ids = call.json().get("lessonIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject lesson = new JsonObject();
                lesson.addProperty("lessonId", id.getAsLong());
                if (limited) {
                    JsonObject study = studyOf(call.store(), Store.num(user, "userId"), id.getAsLong());
                    long views = study == null ? 0 : Store.num(study, "views");
                    lesson.addProperty("residueDegree", Math.max(0, Store.num(sysConfig, "viewVideoNum") - views));
                }
                lessons.add(lesson);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("courseId", courseId);
        data.addProperty("courseStatus", !CourseApi.bought(call.store(), user, courseId) || row != null && Store.num(row, "isOutDate") == 1 ? 1 : 0);
        data.add("lessons", lessons);
        return Reply.ok(data);
    }

    /**
     * The player's report of a lecture played: the longest position reached and the time spent
     * add up in the user's study row; the lecture is completed once the player says so or the
     * position reaches the lecture's length. The status (3 completed) unlocks the next lecture.
     */
    private static Reply reportHistory(Call call, JsonObject user) {
        long lectureId = call.longParam("lectureId", 0);
        JsonObject course = courseOfLecture(call.store(), lectureId);
        if (course == null) {
            return Reply.fail(1, "课节不存在");
        }
        long userId = Store.num(user, "userId");
        JsonObject row = studyOf(call.store(), userId, lectureId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("uhId", call.store().nextId("studyHistory", "uhId"));
            row.addProperty("userId", userId);
            row.addProperty("classTypeId", Store.num(course, "classTypeId"));
            row.addProperty("lectureId", lectureId);
            call.store().add("studyHistory", row);
        }
        long studyLength = Math.max(Store.num(row, "studyLength"), call.longParam("maxStudyLength", 0));
        boolean complete = "true".equals(call.param("studyComplete"))
                || studyLength >= seconds(Store.str(lecture(course, lectureId), "videoTime"))
                || Store.num(row, "studyStatus") == 3;
        row.addProperty("studyLength", studyLength);
        row.addProperty("actualTime", Store.num(row, "actualTime") + call.longParam("actualTime", 0));
        row.addProperty("views", Store.num(row, "views") + ("true".equals(call.param("quitParam")) ? 1 : 0));
        row.addProperty("studyStatus", complete ? 3 : 2);
        row.addProperty("reportedAt", System.currentTimeMillis());
        JsonObject data = new JsonObject();
        data.addProperty("status", complete ? 3 : 2);
        data.addProperty("uhId", Store.num(row, "uhId"));
        data.addProperty("uhaId", Store.num(row, "uhId"));
        return Reply.ok(data);
    }

    /** "mm:ss" or "hh:mm:ss" as seconds; 60 when there is none. */
    static long seconds(String videoTime) {
        if (videoTime == null || videoTime.isEmpty()) {
            return 60;
        }
        long seconds = 0;
        for (String part : videoTime.split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds;
    }

    /**
     * The face-check rules of a course (seed "faceVerifyRules" by classTypeId); none by default.
     * A check that is on asks a caller without an identity number for it first (status 2).
     */
    private static Reply faceRules(Call call) {
        JsonObject rules = Store.first(call.store().array("faceVerifyRules"), "classTypeId", call.param("classTypeId", ""));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"status", "learingVerify", "videoInMin", "videoInMaxnum"}) {
            data.addProperty(key, rules == null ? 0 : Store.num(rules, key));
        }
        if (Store.num(data, "status") == 1 && call.user() != null && Store.str(call.user(), "identityId").isEmpty()) {
            data.addProperty("status", 2);
        }
        return Reply.ok(data);
    }

    /** The token the zalrerex downloader fetches a replay by. */
    static String replayToken(JsonObject lesson) {
        return "stub-replay-" + Store.str(lesson, "lessonId");
    }

    /**
     * The course's lessons that have a replay, grouped by their module: each with what its platform's
     * downloader needs (the zalrerex access token, the CC offline package).
     */
    private static Reply replayRecords(Call call) {
        JsonObject course = call.store().find("courses", "classTypeId", call.param("classTypeId", ""));
        if (course == null) {
            return Reply.fail(1, "课程不存在");
        }
        Map<Long, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject lesson : Store.objects(course.getAsJsonArray("lessons"))) {
            if (Store.num(lesson, "hasReplay") != 1) {
                continue;
            }
            JsonObject replay = new JsonObject();
            replay.addProperty("lessonId", Store.num(lesson, "lessonId"));
            replay.addProperty("lessonName", Store.str(lesson, "lessonName"));
            replay.addProperty("liveRoomNo", Store.str(lesson, "liveroomNo"));
            replay.addProperty("liveType", Store.str(lesson, "liveCompanyType"));
            replay.addProperty("assessToken", replayToken(lesson));
            replay.addProperty("token", replayToken(lesson));
            replay.addProperty("offlinePackageUrl", call.url("video/" + replayToken(lesson) + ".ccr"));
            replay.addProperty("courseName", Store.str(course, "name"));
            replay.addProperty("courseImage", call.url(Store.str(course, "cover")));
            replay.addProperty("courseId", Store.str(course, "classTypeId"));
            replay.addProperty("moduleId", Store.num(lesson, "moduleId"));
            replay.addProperty("moduleName", Store.str(lesson, "classModuleName"));
            replay.addProperty("state", "NORMAL");
            groups.computeIfAbsent(Store.num(lesson, "moduleId"), moduleId -> {
                JsonObject group = new JsonObject();
                group.addProperty("moduleId", moduleId);
                group.addProperty("moduleName", Store.str(lesson, "classModuleName"));
                group.addProperty("courseName", Store.str(course, "name"));
                group.add("lessons", new JsonArray());
                return group;
            }).getAsJsonArray("lessons").add(replay);
        }
        return Reply.ok(new ArrayList<>(groups.values()));
    }

    /** video/<id>.<ext>: an MP4 as long as the lecture whose CC or Polyv id it is. */
    private static Reply media(Call call) throws IOException {
        String name = call.pathParam("name");
        String id = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        long seconds = 60;
        for (JsonObject course : call.store().list("courses")) {
            for (JsonObject lecture : lectures(course)) {
                if (id.equals(Store.str(lecture, "videoCcId")) || id.equals(Store.str(lecture, "webVideoId"))) {
                    seconds = seconds(Store.str(lecture, "videoTime"));
                }
            }
            for (JsonObject lesson : Store.objects(course.getAsJsonArray("lessons"))) {
                if (replayIds(lesson).contains(id) && Store.num(lesson, "replayTotalLength") > 0) {
                    seconds = Store.num(lesson, "replayTotalLength");
                }
            }
        }
        return Reply.bytes("video/mp4", mp4(seconds * 1000, 640, 360));
    }

    /** A movie of the given length and picture size: ftyp, and moov with mvhd and one trak/tkhd. */
    static byte[] mp4(long durationMs, int width, int height) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(24);
        out.writeBytes("ftypisom");
        out.writeInt(0x200);
        out.writeBytes("isommp41");
        out.writeInt(8 + 108 + 100);
        out.writeBytes("moov");
        out.writeInt(108);
        out.writeBytes("mvhd");
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(1000);
        out.writeInt((int) durationMs);
        out.writeInt(0x00010000);
        out.writeShort(0x0100);
        out.write(new byte[10]);
        matrix(out);
        out.write(new byte[24]);
        out.writeInt(2);
        out.writeInt(100);
        out.writeBytes("trak");
        out.writeInt(92);
        out.writeBytes("tkhd");
        out.writeInt(3);
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(1);
        out.writeInt(0);
        out.writeInt((int) durationMs);
        out.write(new byte[8]);
        out.writeShort(0);
        out.writeShort(0);
        out.writeShort(0);
        out.writeShort(0);
        matrix(out);
        out.writeInt(width << 16);
        out.writeInt(height << 16);
        return bytes.toByteArray();
    }

    private static void matrix(DataOutputStream out) throws IOException {
        int[] identity = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int value : identity) {
            out.writeInt(value);
        }
    }
}
