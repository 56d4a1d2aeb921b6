/*
 * Stand-in for the school's backend: teachers, face-to-face booking, the timetable and the
 * student's own pages. A teacher's profile, courses, comments and posts, with likes and replies
 * stored per user. Booking: each teacher of a face-to-face course (meetTeacherIds) is free at the
 * configured hours (meetConfig.hourStarts) of the coming days (meetConfig.days); a booking takes
 * a free hour of a bought course while booked hours stay within those the course gives
 * (meet_totalClassHour), shows on the timetable with the live and face lessons of the student's
 * courses, and cancelling it frees the hour. My courses and packages with their counts, my
 * favourites, my membership and the VIP area, my invitation code and invitees.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

final class MineApi {

    private MineApi() {
    }

    static void register(StubServer server) {
        server.api("teacher/queryDetailById", MineApi::teacherDetail);
        server.api("teacher/queryTeacherQualityCourse", call -> Reply.ok(teacherCourses(call, 3, 1)));
        server.api("teacher/queryTeacherCourse", call -> Reply.ok(teacherCourses(call, call.pageSize(), call.page())));
        server.api("teacher/queryCommentByTeacher", MineApi::teacherComments);
        server.api("teacher/queryTeacherStatus", call -> Reply.ok(Store.page(statuses(call, call.store().list("teacherStatuses",
                status -> Store.num(status, "teacherId") == call.longParam("teacherId", 0))), call.page(), call.pageSize())));
        server.api("teacher/status", MineApi::teacherStatus);
        server.api("teacher/queryReplayBypage", call -> Reply.ok(Store.page(call.store().list("teacherReplies",
                reply -> Store.num(reply, "statusId") == call.longParam("statusId", 0)), call.page(), call.pageSize())));
        server.api("teacher/addsupportOrcomment", call -> UserApi.withUser(call, user -> supportOrReply(call, user)));
        server.api("teacher/queryDetailRickText/{id}", MineApi::teacherPage);

        server.api("course/checkspace", call -> UserApi.withUser(call, user -> Reply.ok("ok")));
        server.api("course/findTeacherCanMeet", MineApi::teachersCanMeet);
        server.api("course/queryNotBuyMeetCourseTeachers", call -> meetTeacherPage(call, meetTeachers(call, meetCourse(call))));
        server.api("teacher/getTeachers", call -> meetTeacherPage(call, call.store().list("teachers",
                teacher -> Store.num(teacher, "id") == Store.num(meetCourse(call), "teacherId"))));
        server.api("course/findMeetHourByTacherId", call -> Reply.ok(CompanyApi.object("date_teacherHour",
                byDay(hours(call, call.store().find("teachers", "id", call.longParam("teacherId", 0)))))));
        server.api("course/findMeetHourByOperatTime", MineApi::hoursOfCourse);
        server.api("course/findStuHasMeetHour", call -> UserApi.withUser(call, user -> Reply.ok(CompanyApi.object("hasMeetHour",
                Reply.tree(bookingsOf(call, user, 0))))));
        server.api("course/saveMeetHour", call -> UserApi.withUser(call, user -> book(call, user)));
        server.api("course/cancleMeetHour", call -> UserApi.withUser(call, user -> cancelBooking(call, user)));

        server.api("course/schedule", call -> UserApi.withUser(call, user -> Reply.list(schedule(call, user,
                call.param("startTime", ""), call.param("endTime", "")), 1, Integer.MAX_VALUE)));
        server.api("course/schedule/class", call -> UserApi.withUser(call, user -> Reply.list(schedule(call, user,
                call.param("queryDate", ""), call.param("queryDate", "")), 1, Integer.MAX_VALUE)));
        server.api("course/schedule/day", call -> UserApi.withUser(call, user -> scheduleDays(call, user)));

        server.api("user/queryMyCourse", call -> UserApi.withUser(call, user -> myCourses(call, user)));
        server.api("user/queryMyCourseCount", call -> UserApi.withUser(call, user -> myCourseCount(call, user)));
        server.api("user/queryMyCollection", call -> UserApi.withUser(call, user -> Reply.list(courseRows(call, user, "collections"), call.page(), call.pageSize())));
        server.api("coursePackage/myClassPackageCount", call -> UserApi.withUser(call, user -> myPackageCount(call, user)));
        server.api("coursePackage/queryMyClassPackage", call -> UserApi.withUser(call, user -> Reply.list(
                call.intParam("filter", 0) == 0 ? packageRows(call, user, "enrollments") : new ArrayList<>(), call.page(), call.pageSize())));
        server.api("coursePackage/queryMyCollClassPackage", call -> UserApi.withUser(call, user -> Reply.list(packageRows(call, user, "collections"), call.page(), call.pageSize())));
        server.tiku("course/api/plan/collect/plan", call -> UserApi.withUser(call, user -> Reply.ok(CompanyApi.object("records",
                Reply.tree(Store.page(planRows(call, user), call.page(), call.pageSize()))))));

        server.api("vip/myVip", call -> UserApi.withUser(call, user -> Reply.ok(vip(call, user))));
        server.api("vip/vipArea", call -> UserApi.withUser(call, user -> Reply.ok(vip(call, user))));
        server.api("vip/vipPrivilege", MineApi::vipPrivilege);

        server.api("invite/check/student", call -> UserApi.withUser(call, user -> Reply.ok(CompanyApi.object("permission", 1))));
        server.api("invite/my/code", call -> UserApi.withUser(call, user -> myInviteCode(call, user)));
        server.api("invite/share/config", call -> Reply.ok(new JsonObject()));
        server.api("invite/my/record", call -> UserApi.withUser(call, user -> inviteRecords(call, user)));
        server.api("invite/rule", call -> Reply.html(UserApi.page("邀请规则", Store.str(call.store().object("inviteConfig"), "rule"))));
    }

    private static String now() {
        return TikuApi.now();
    }

    // ------------------------------------------------------------------ teachers

    private static Reply teacherDetail(Call call) {
        JsonObject teacher = call.store().find("teachers", "id", call.longParam("teacherId", 0));
        if (teacher == null) {
            return Reply.fail(1, "老师不存在");
        }
        JsonObject detail = teacher.deepCopy();
        long id = Store.num(teacher, "id");
        detail.addProperty("countTrend", call.store().list("teacherStatuses", status -> Store.num(status, "teacherId") == id).size());
        detail.addProperty("countComment", call.store().list("teacherComments", comment -> Store.num(comment, "teacherId") == id).size());
        return Reply.ok(detail);
    }

    /** One page of the courses a teacher gives. */
    private static List<JsonObject> teacherCourses(Call call, int pageSize, int page) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : call.store().list("courses", course -> Store.num(course, "teacherId") == call.longParam("teacherId", 0))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"classTypeId", "id", "name", "coverUrl", "originalPrice", "realPrice", "faceFlag", "liveFlag",
                    "meetFlag", "remoteFlag", "videoFlag"}) {
                row.add(key, course.get(key));
            }
            row.addProperty("actualNum", Store.num(course, "buyNums") + Store.num(course, "baseNums"));
            rows.add(row);
        }
        return Store.page(rows, page, pageSize);
    }

    private static Reply teacherComments(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : call.store().list("teacherComments", comment -> Store.num(comment, "teacherId") == call.longParam("teacherId", 0))) {
            JsonObject row = new JsonObject();
            row.addProperty("nickname", Store.str(comment, "userName"));
            row.addProperty("username", Store.str(comment, "userName"));
            row.addProperty("comment", Store.str(comment, "content"));
            row.addProperty("avgscore", Double.parseDouble(Store.str(comment, "score")));
            row.addProperty("publicTime", Store.str(comment, "createTime"));
            row.addProperty("classTypeName", Store.str(comment, "classTypeName"));
            row.addProperty("hideUser", 0);
            rows.add(row);
        }
        return Reply.ok(Store.page(rows, call.page(), call.pageSize()));
    }

    /** Posts as the app reads them, with the likes and replies they have and whether the caller likes them. */
    private static List<JsonObject> statuses(Call call, List<JsonObject> statuses) {
        JsonObject user = call.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject status : statuses) {
            long id = Store.num(status, "id");
            JsonObject teacher = call.store().find("teachers", "id", Store.num(status, "teacherId"));
            List<JsonObject> likes = call.store().list("teacherSupports", like -> Store.num(like, "statusId") == id);
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("teacherId", Store.num(status, "teacherId"));
            row.addProperty("teaherName", Store.str(teacher, "name"));
            row.addProperty("headpicUrl", Store.str(teacher, "headpicUrl"));
            row.addProperty("sex", Store.str(teacher, "sex"));
            row.addProperty("content", Store.str(status, "content"));
            row.addProperty("publishTime", Store.str(status, "createTime"));
            row.addProperty("supportNum", String.valueOf(Store.num(status, "supportNum") + likes.size()));
            row.addProperty("commentsNum", String.valueOf(call.store().list("teacherReplies", reply -> Store.num(reply, "statusId") == id).size()));
            row.addProperty("flagNum", user != null && likes.stream().anyMatch(like -> Store.num(like, "userId") == Store.num(user, "userId")) ? 1 : 0);
            row.add("arrPic", new JsonArray());
            rows.add(row);
        }
        return rows;
    }

    private static Reply teacherStatus(Call call) {
        JsonObject status = call.store().find("teacherStatuses", "id", call.longParam("statusId", 0));
        return status == null ? Reply.fail(1, "动态不存在") : Reply.ok(statuses(call, List.of(status)).get(0));
    }

    /** replayType 0 likes a post (flag 1) or takes the like back (flag 0); 1 replies with content. */
    private static Reply supportOrReply(Call call, JsonObject user) {
        long statusId = call.longParam("statusId", 0);
        if (call.store().find("teacherStatuses", "id", statusId) == null) {
            return Reply.fail(1, "动态不存在");
        }
        long userId = Store.num(user, "userId");
        if (call.intParam("replayType", 0) == 1) {
            String content = call.param("content", "").trim();
            if (content.isEmpty()) {
                return Reply.fail(1, "请输入评论内容");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", call.store().nextId("teacherReplies", "id"));
            reply.addProperty("statusId", statusId);
            reply.addProperty("userId", userId);
            reply.addProperty("userName", Store.str(user, "nickName"));
            reply.addProperty("headUrl", Store.str(user, "headPicMax"));
            reply.addProperty("content", content);
            reply.addProperty("commentTime", now());
            call.store().add("teacherReplies", reply);
            return Reply.ok("ok", "评论成功");
        }
        for (JsonObject like : call.store().list("teacherSupports", like -> Store.num(like, "statusId") == statusId && Store.num(like, "userId") == userId)) {
            call.store().remove("teacherSupports", like);
        }
        if (call.intParam("flag", 1) == 1) {
            JsonObject like = new JsonObject();
            like.addProperty("statusId", statusId);
            like.addProperty("userId", userId);
            call.store().add("teacherSupports", like);
        }
        return Reply.ok("ok");
    }

    private static Reply teacherPage(Call call) {
        JsonObject teacher = call.store().find("teachers", "id", call.pathParam("id"));
        return teacher == null ? Reply.html(UserApi.page("老师不存在", "")).withStatus(404)
                : Reply.html(UserApi.page(Store.str(teacher, "name"), Store.str(teacher, "teacherDetail")));
    }

    // ------------------------------------------------------------------ face-to-face booking

    private static JsonObject meetCourse(Call call) {
        return call.store().find("courses", "classTypeId", call.longParam("classTypeId", 0));
    }

    static List<JsonObject> meetTeachers(Call call, JsonObject course) {
        List<JsonObject> teachers = new ArrayList<>();
        if (course != null && course.has("meetTeacherIds")) {
            for (int i = 0; i < course.getAsJsonArray("meetTeacherIds").size(); i++) {
                JsonObject teacher = call.store().find("teachers", "id", course.getAsJsonArray("meetTeacherIds").get(i).getAsLong());
                if (teacher != null) {
                    teachers.add(teacher);
                }
            }
        }
        return teachers;
    }

    /** The school keeps Beijing time: its hours, days and timetable read on that clock. */
    private static final TimeZone SCHOOL_TIME = TimeZone.getTimeZone("GMT+08:00");

    static String day(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(SCHOOL_TIME);
        return format.format(new Date(millis));
    }

    /**
     * A teacher's hours from now over the coming days, each free (status 0) or booked (status 1,
     * with the student). An hour's id holds the teacher, the day and the time's place, and stays
     * an int as the app sends it: 1 * 10^7 + 20437 * 100 + 0.
     */
    static List<JsonObject> hours(Call call, JsonObject teacher) {
        List<JsonObject> hours = new ArrayList<>();
        if (teacher == null) {
            return hours;
        }
        JsonObject config = call.store().object("meetConfig");
        int length = Integer.parseInt(Store.str(config.getAsJsonObject("company_function_set"), "column1"));
        Calendar dayStart = Calendar.getInstance(SCHOOL_TIME);
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        for (int d = 0; d < Store.num(config, "days"); d++) {
            long timeDate = dayStart.getTimeInMillis();
            for (int i = 0; i < config.getAsJsonArray("hourStarts").size(); i++) {
                String begin = config.getAsJsonArray("hourStarts").get(i).getAsString();
                int minutes = Integer.parseInt(begin.substring(0, 2)) * 60 + Integer.parseInt(begin.substring(3)) + length;
                if (timeDate + (minutes - length) * 60000L < System.currentTimeMillis()) {
                    continue;
                }
                long id = Store.num(teacher, "id") * 10_000_000 + timeDate / 86_400_000 * 100 + i;
                JsonObject booking = call.store().find("meetBookings", "hourId", id);
                JsonObject hour = new JsonObject();
                hour.addProperty("id", id);
                hour.addProperty("teacherId", Store.num(teacher, "id"));
                hour.addProperty("teachername", Store.str(teacher, "name"));
                hour.addProperty("headpicUrl", Store.str(teacher, "headpicUrl"));
                hour.addProperty("timeDate", timeDate);
                hour.addProperty("timeBegin", begin);
                hour.addProperty("timeEnd", String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60));
                hour.addProperty("timeLenth", length);
                hour.addProperty("status", booking == null ? 0 : 1);
                hour.addProperty("stuId", booking == null ? 0 : Store.num(booking, "stuId"));
                hours.add(hour);
            }
            dayStart.add(Calendar.DAY_OF_MONTH, 1);
        }
        return hours;
    }

    private static JsonObject byDay(List<JsonObject> hours) {
        Map<String, JsonArray> days = new TreeMap<>();
        for (JsonObject hour : hours) {
            days.computeIfAbsent(day(Store.num(hour, "timeDate")), key -> new JsonArray()).add(hour);
        }
        return Reply.tree(days).getAsJsonObject();
    }

    /** The course's hours by time: an hour is free while one of its teachers is free then. */
    private static Reply hoursOfCourse(Call call) {
        Map<String, JsonObject> slots = new TreeMap<>();
        for (JsonObject teacher : meetTeachers(call, meetCourse(call))) {
            for (JsonObject hour : hours(call, teacher)) {
                String key = Store.num(hour, "timeDate") + " " + Store.str(hour, "timeBegin");
                if (!slots.containsKey(key) || Store.num(hour, "status") == 0 && Store.num(slots.get(key), "status") != 0) {
                    slots.put(key, hour);
                }
            }
        }
        return Reply.ok(CompanyApi.object("date_teacherHour", byDay(new ArrayList<>(slots.values()))));
    }

    /** A teacher as the booking lists show them; id is the hour when the list is of one time. */
    private static JsonObject meetTeacher(Call call, JsonObject teacher, JsonObject hour) {
        long teacherId = Store.num(teacher, "id");
        JsonObject row = new JsonObject();
        row.addProperty("id", hour == null ? teacherId : Store.num(hour, "id"));
        row.addProperty("teacherId", teacherId);
        row.addProperty("name", Store.str(teacher, "name"));
        row.addProperty("headpicUrl", Store.str(teacher, "headpicUrl"));
        row.addProperty("resume", Store.str(teacher, "resume"));
        row.addProperty("score", Double.parseDouble(Store.str(teacher, "theacherScore")));
        row.addProperty("canMeetCount", hours(call, teacher).stream().filter(h -> Store.num(h, "status") == 0).count());
        row.addProperty("finishedMeetLesson", call.store().list("meetBookings", b -> Store.num(b, "teacherId") == teacherId).size());
        row.addProperty("courseCount", Store.num(teacher, "courseNum"));
        row.addProperty("stuCount", Store.num(teacher, "stuNum"));
        row.addProperty("famousTeacher", call.store().find("teachers", "id", teacherId) != null);
        return row;
    }

    /** One page (pageNo, 10 a page) of teachers as MeetDataTeacherBean. */
    private static Reply meetTeacherPage(Call call, List<JsonObject> teachers) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject teacher : teachers) {
            rows.add(meetTeacher(call, teacher, null));
        }
        return Reply.ok(teacherData(call, rows));
    }

    private static JsonObject teacherData(Call call, List<JsonObject> rows) {
        JsonObject data = new JsonObject();
        data.addProperty("pageNo", call.page());
        data.addProperty("totalPage", Math.max(1, (rows.size() + 9) / 10));
        data.add("teachers", Reply.tree(Store.page(rows, call.page(), 10)));
        return data;
    }

    /** queryType 1: the teachers free at timeDateStr timeBegin; otherwise all the course's teachers. */
    private static Reply teachersCanMeet(Call call) {
        if (call.intParam("queryType", 2) != 1) {
            return meetTeacherPage(call, meetTeachers(call, meetCourse(call)));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject teacher : meetTeachers(call, meetCourse(call))) {
            for (JsonObject hour : hours(call, teacher)) {
                if (Store.num(hour, "status") == 0 && day(Store.num(hour, "timeDate")).equals(call.param("timeDateStr"))
                        && Store.str(hour, "timeBegin").equals(call.param("timeBegin"))) {
                    rows.add(meetTeacher(call, teacher, hour));
                }
            }
        }
        return Reply.ok(teacherData(call, rows));
    }

    /** The caller's bookings (of one course, or all with 0) as hours. */
    private static List<JsonObject> bookingsOf(Call call, JsonObject user, long classTypeId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject booking : call.store().list("meetBookings", b -> Store.num(b, "userId") == Store.num(user, "userId")
                && (classTypeId == 0 || Store.num(b, "classTypeId") == classTypeId))) {
            JsonObject hour = Store.without(booking, "hourId", "userId", "classTypeId", "cancelReason");
            hour.addProperty("id", Store.num(booking, "hourId"));
            hour.addProperty("status", 1);
            rows.add(hour);
        }
        return rows;
    }

    /** How many hours the caller has booked of a course (the course's meet_lessonPlan). */
    static int lessonPlan(Store store, JsonObject user, long classTypeId) {
        return user == null ? 0 : store.list("meetBookings", b -> Store.num(b, "userId") == Store.num(user, "userId")
                && Store.num(b, "classTypeId") == classTypeId).size();
    }

    /** The hours a face-to-face course gives the caller: its own and those they bought (LESSON orders). */
    static long totalHours(Store store, JsonObject user, JsonObject course) {
        long hours = Store.num(course, "meet_totalClassHour");
        for (JsonObject credit : store.list("meetHourCredits", c -> user != null && Store.num(c, "userId") == Store.num(user, "userId")
                && Store.num(c, "classTypeId") == Store.num(course, "classTypeId"))) {
            hours += Store.num(credit, "hours");
        }
        return hours;
    }

    /** The lesson hours a face-to-face course sells: hour, its module and the price; none for other courses. */
    static JsonObject lessonTotal(Call call) {
        JsonObject course = meetCourse(call);
        if (course == null || Store.num(course, "meetFlag") != 1) {
            return null;
        }
        JsonObject total = new JsonObject();
        total.addProperty("hour", Store.num(course, "meet_totalClassHour"));
        total.addProperty("moduleNoId", Store.num(course, "meet_moduleNoId"));
        total.addProperty("money", Store.num(course, "meet_totalClassHour") * Double.parseDouble(Store.str(course, "lessonPrice")));
        return total;
    }

    /**
     * Books the hours of meetHours (each naming its hour in meetIdArr) for a bought course: all of
     * them or none, each free, within the hours the course gives.
     */
    private static Reply book(Call call, JsonObject user) {
        JsonObject course = meetCourse(call);
        if (course == null || Store.num(course, "meetFlag") != 1) {
            return Reply.fail(1, "课程不存在");
        }
        long classTypeId = Store.num(course, "classTypeId");
        if (!CourseApi.bought(call.store(), user, classTypeId)) {
            return Reply.fail(1, "请先购买课程");
        }
        List<JsonObject> wanted = new ArrayList<>();
        JsonArray meetHours = call.json().has("meetHours") ? call.json().getAsJsonArray("meetHours") : new JsonArray();
        for (int i = 0; i < meetHours.size(); i++) {
            JsonObject request = meetHours.get(i).getAsJsonObject();
            JsonObject teacher = call.store().find("teachers", "id", Store.num(request, "teachers"));
            for (int j = 0; j < request.getAsJsonArray("meetIdArr").size(); j++) {
                long id = request.getAsJsonArray("meetIdArr").get(j).getAsLong();
                JsonObject hour = Store.first(Reply.tree(hours(call, teacher)).getAsJsonArray(), "id", id);
                if (hour == null || Store.num(hour, "status") != 0) {
                    return Reply.fail(1, "所选时段已被预约，请重新选择");
                }
                wanted.add(hour);
            }
        }
        if (wanted.isEmpty()) {
            return Reply.fail(1, "请选择预约时间");
        }
        if (lessonPlan(call.store(), user, classTypeId) + wanted.size() > totalHours(call.store(), user, course)) {
            return Reply.fail(1, "剩余课时不足");
        }
        for (JsonObject hour : wanted) {
            JsonObject booking = Store.without(hour, "id", "status");
            booking.addProperty("lessonId", call.store().nextId("meetBookings", "lessonId"));
            booking.addProperty("hourId", Store.num(hour, "id"));
            booking.addProperty("userId", Store.num(user, "userId"));
            booking.addProperty("stuId", Store.num(user, "stuId"));
            booking.addProperty("classTypeId", classTypeId);
            call.store().add("meetBookings", booking);
        }
        return Reply.ok(null, "预约成功");
    }

    private static Reply cancelBooking(Call call, JsonObject user) {
        for (JsonObject booking : call.store().list("meetBookings", b -> Store.num(b, "userId") == Store.num(user, "userId"))) {
            if (Store.num(booking, "lessonId") == call.longParam("lessonId", 0)) {
                call.store().remove("meetBookings", booking);
                return Reply.ok(null, "取消成功");
            }
        }
        return Reply.fail(1, "预约不存在");
    }

    // ------------------------------------------------------------------ timetable

    /**
     * The caller's lessons from one day to another (yyyy-MM-dd; times are cut to the day), in time
     * order: the live and face lessons of the courses they have bought, and their bookings, which
     * can be cancelled (cancelCourseFlag 1).
     */
    private static List<JsonObject> schedule(Call call, JsonObject user, String from, String to) {
        String first = from.length() >= 10 ? from.substring(0, 10) : from;
        String last = to.length() >= 10 ? to.substring(0, 10) : to;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : call.store().list("courses", c -> CourseApi.bought(call.store(), user, Store.num(c, "classTypeId")))) {
            JsonObject teacher = call.store().find("teachers", "id", Store.num(course, "teacherId"));
            for (JsonObject lesson : Store.objects(course.getAsJsonArray("lessons"))) {
                String date = Store.str(lesson, "lessonDate");
                if (date.compareTo(first) < 0 || date.compareTo(last) > 0) {
                    continue;
                }
                boolean live = "1".equals(Store.str(lesson, "teachType"));
                JsonObject row = scheduleRow(course, Store.num(lesson, "lessonId"), Store.str(lesson, "lessonName"),
                        live ? "TEACH_METHOD_LIVE" : "TEACH_METHOD_FACE", date + " " + Store.str(lesson, "lessonTimeStart") + ":00",
                        date + " " + Store.str(lesson, "lessonTimeEnd") + ":00", Store.str(lesson, "teacherName"), Store.str(teacher, "headpicUrl"));
                row.addProperty("classroom", Store.str(lesson, "remark"));
                rows.add(row);
            }
        }
        for (JsonObject booking : call.store().list("meetBookings", b -> Store.num(b, "userId") == Store.num(user, "userId"))) {
            String date = day(Store.num(booking, "timeDate"));
            if (date.compareTo(first) < 0 || date.compareTo(last) > 0) {
                continue;
            }
            JsonObject course = call.store().find("courses", "classTypeId", Store.num(booking, "classTypeId"));
            JsonObject row = scheduleRow(course, Store.num(booking, "lessonId"), Store.str(course, "name"), "TEACH_METHOD_MEET",
                    date + " " + Store.str(booking, "timeBegin") + ":00", date + " " + Store.str(booking, "timeEnd") + ":00",
                    Store.str(booking, "teachername"), Store.str(booking, "headpicUrl"));
            row.addProperty("cancelCourseFlag", 1);
            rows.add(row);
        }
        rows.sort((a, b) -> Store.str(a, "startTime").compareTo(Store.str(b, "startTime")));
        return rows;
    }

    private static JsonObject scheduleRow(JsonObject course, long lessonId, String name, String type, String start, String end,
                                          String teacherName, String teacherPic) {
        JsonObject row = new JsonObject();
        row.addProperty("classTypeId", Store.num(course, "classTypeId"));
        row.addProperty("lessonId", lessonId);
        row.addProperty("name", name);
        row.addProperty("type", type);
        row.addProperty("startTime", start);
        row.addProperty("endTime", end);
        row.addProperty("teacherName", teacherName);
        row.addProperty("teacherPic", teacherPic);
        row.addProperty("cancelCourseFlag", 0);
        return row;
    }

    /** The days from startTime to endTime on which the caller has a lesson. */
    private static Reply scheduleDays(Call call, JsonObject user) {
        JsonArray dates = new JsonArray();
        for (JsonObject row : schedule(call, user, call.param("startTime", ""), call.param("endTime", ""))) {
            String date = Store.str(row, "startTime").substring(0, 10);
            if (!dates.contains(Reply.tree(date))) {
                dates.add(date);
            }
        }
        return Reply.ok(CompanyApi.object("dates", dates));
    }

    // ------------------------------------------------------------------ my courses, packages, favourites

    /** The courses the caller has a row of in the collection (enrollments or collections). */
    private static List<JsonObject> courseRows(Call call, JsonObject user, String collection) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : call.store().list(collection, r -> Store.num(r, "userId") == Store.num(user, "userId") && r.has("classTypeId"))) {
            JsonObject course = call.store().find("courses", "classTypeId", Store.num(row, "classTypeId"));
            if (course != null) {
                JsonObject item = Store.without(course, "chapters", "lessons", "materials");
                item.addProperty("orderId", Store.num(row, "orderId"));
                item.addProperty("learnPercent", Store.str(row, "studyPercent").isEmpty() ? "0" : Store.str(row, "studyPercent"));
                rows.add(item);
            }
        }
        return rows;
    }

    /** My courses: the bought ones learning (filter 0); none here are expired (1) or off sale (2). */
    private static Reply myCourses(Call call, JsonObject user) {
        List<JsonObject> rows = call.intParam("filter", 0) == 0 ? courseRows(call, user, "enrollments") : new ArrayList<>();
        if (call.intParam("sort", 1) == 1) {
            java.util.Collections.reverse(rows);
        }
        return Reply.list(rows, call.page(), call.pageSize());
    }

    private static Reply myCourseCount(Call call, JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("studyIng", courseRows(call, user, "enrollments").size());
        data.addProperty("expire", 0);
        data.addProperty("soldOut", 0);
        return Reply.tk(data);
    }

    private static List<JsonObject> packageRows(Call call, JsonObject user, String collection) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : call.store().list(collection, r -> Store.num(r, "userId") == Store.num(user, "userId") && r.has("classPackageId"))) {
            JsonObject item = call.store().find("classPackages", "id", Store.num(row, "classPackageId"));
            if (item != null) {
                JsonObject copy = Store.without(item, "stages", "outStageClassIds");
                copy.addProperty("orderId", Store.num(row, "orderId"));
                copy.addProperty("classPackageLearnPercent", String.valueOf(CourseApi.packageLearnt(call, item)));
                copy.addProperty("hasBuy", CourseApi.owns(call, "enrollments", "classPackageId", Store.num(item, "id")) ? 1 : 0);
                copy.addProperty("hasColl", CourseApi.owns(call, "collections", "classPackageId", Store.num(item, "id")) ? 1 : 0);
                rows.add(copy);
            }
        }
        return rows;
    }

    private static Reply myPackageCount(Call call, JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("studyingNum", packageRows(call, user, "enrollments").size());
        data.addProperty("expiredNum", 0);
        data.addProperty("removedNum", 0);
        return Reply.ok(data);
    }

    private static List<JsonObject> planRows(Call call, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : call.store().list("collections", r -> Store.num(r, "userId") == Store.num(user, "userId") && r.has("planId"))) {
            JsonObject plan = call.store().find("plans", "id", Store.num(row, "planId"));
            if (plan != null) {
                JsonObject item = new JsonObject();
                item.addProperty("classPackageId", Store.num(plan, "id"));
                item.addProperty("collectId", Store.num(plan, "id"));
                item.addProperty("packageName", Store.str(plan, "name"));
                item.addProperty("coverUrl", Store.str(plan, "cover"));
                item.addProperty("imageUrl", Store.str(plan, "cover"));
                item.addProperty("description", Store.str(plan, "description"));
                item.addProperty("realPrice", Double.parseDouble(Store.str(plan, "realPrice")));
                item.addProperty("originalPrice", Double.parseDouble(Store.str(plan, "originalPrice")));
                item.addProperty("stageCount", Store.num(plan, "stageCount"));
                item.addProperty("buyNum", Store.num(plan, "signUp"));
                item.addProperty("sellType", Store.num(plan, "sellType"));
                item.addProperty("publishStatus", "be_issued");
                rows.add(item);
            }
        }
        return rows;
    }

    // ------------------------------------------------------------------ membership, invitations

    /**
     * The caller's membership and the school's levels: member until vipEndDate, with the money
     * spent on paid orders (ljxf).
     */
    private static JsonObject vip(Call call, JsonObject user) {
        JsonObject vip = call.store().object("vip");
        JsonObject member = Store.first(vip.getAsJsonArray("members"), "userId", Store.num(user, "userId"));
        long end = Store.num(member, "vipEndDate");
        boolean active = member != null && end > System.currentTimeMillis();
        double spent = 0;
        for (JsonObject order : call.store().list("orders", o -> Store.num(o, "userId") == Store.num(user, "userId") && Store.num(o, "payStatus") == 1)) {
            spent += Double.parseDouble(Store.str(order, "price"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("isVip", active ? 1 : 0);
        data.addProperty("userMemberId", active ? Store.num(member, "vipId") : 0);
        data.addProperty("vipId", active ? Store.num(member, "vipId") : 0);
        data.addProperty("vipEndDate", end);
        data.addProperty("limitDay", active ? (end - System.currentTimeMillis()) / (24L * 3600 * 1000) : 0);
        data.addProperty("memberBuyLength", 365);
        data.addProperty("memberStatus", 1);
        data.addProperty("ljxf", spent);
        data.add("companyMemberConfig", vip.get("memberConfig"));
        JsonObject points = new JsonObject();
        points.addProperty("exchangeScale", Store.num(call.store().object("pointsConfig"), "exchangeScale"));
        points.addProperty("name", Store.str(call.store().object("pointsConfig"), "name"));
        data.add("companyIntegralConfig", points);
        data.add("companyMemberLevelAndLevelDetial", vip.get("levels"));
        return data;
    }

    /** A paid membership term: the level from now (or from the end of the running one) for its days. */
    static void startMembership(Store store, JsonObject user, JsonObject level, JsonObject term) {
        JsonArray members = store.object("vip").getAsJsonArray("members");
        JsonObject member = Store.first(members, "userId", Store.num(user, "userId"));
        if (member == null) {
            member = new JsonObject();
            member.addProperty("userId", Store.num(user, "userId"));
            members.add(member);
        }
        long from = Math.max(System.currentTimeMillis(), Store.num(member, "vipEndDate"));
        member.addProperty("vipId", Store.num(level, "id"));
        member.addProperty("vipEndDate", from + Store.num(term, "length") * 24L * 3600 * 1000);
        user.addProperty("vipFlag", 1);
        user.addProperty("memberId", Store.num(level, "id"));
        user.addProperty("memberLevel", Store.str(level, "vipName"));
    }

    /** The member goods of a level: its courses and packages (memberFlag), under the level's name. */
    private static Reply vipPrivilege(Call call) {
        JsonArray categories = new JsonArray();
        for (JsonObject each : Store.objects(call.store().object("vip").getAsJsonArray("levels"))) {
            JsonObject category = new JsonObject();
            category.addProperty("id", Store.num(each, "id"));
            category.addProperty("name", Store.str(each, "vipName"));
            categories.add(category);
        }
        JsonObject data = new JsonObject();
        data.add("cmlcs", categories);
        data.add("vipCourses", CourseApi.summaries(call.store(), CompanyApi.filter(call.store().list("courses"), "memberFlag")));
        data.add("vipClassPackages", CourseApi.packageSummaries(call.store(), CompanyApi.filter(call.store().list("classPackages"), "memberFlag")));
        return Reply.ok(data);
    }

    private static Reply myInviteCode(Call call, JsonObject user) {
        List<JsonObject> records = call.store().list("inviteRecords", r -> Store.num(r, "userId") == Store.num(user, "userId"));
        JsonObject data = new JsonObject();
        data.addProperty("invitCode", "INV" + Store.num(user, "userId"));
        data.addProperty("inviteCount", String.valueOf(records.size()));
        data.addProperty("voucher", total(records, 1));
        data.addProperty("integral", (long) total(records, 2));
        data.addProperty("invitImageUrl", "img/invite-" + Store.num(user, "userId") + ".png");
        data.addProperty("ruleUrl", "/" + StubServer.API_PREFIX + "invite/rule");
        return Reply.ok(data);
    }

    /** What a list of invitations earned of one reward type (1 vouchers, 2 points). */
    private static double total(List<JsonObject> records, int rewardType) {
        double sum = 0;
        for (JsonObject record : records) {
            if (Store.num(record, "rewardType") == rewardType) {
                sum += Double.parseDouble(Store.str(record, "rewardValue"));
            }
        }
        return sum;
    }

    /** The caller's invitations of one kind (inviteType 1 registrations, 2 first purchases; 0 all). */
    private static Reply inviteRecords(Call call, JsonObject user) {
        int type = call.intParam("inviteType", 0);
        List<JsonObject> records = call.store().list("inviteRecords", r -> Store.num(r, "userId") == Store.num(user, "userId")
                && (type == 0 || Store.num(r, "inviteType") == type));
        JsonObject data = new JsonObject();
        data.addProperty("totalVoucher", total(records, 1));
        data.addProperty("totalIntegral", (long) total(records, 2));
        data.add("page", CompanyApi.object("data", Reply.tree(Store.page(records, call.page(), call.pageSize()))));
        return Reply.ok(data);
    }
}
