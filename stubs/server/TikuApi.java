/*
 * Stand-in for the school's backend: the question bank and the exams, the {code,message,data}
 * family under the environment (ss/question/...), and the answering page the app opens in its
 * WebView (h5/, the school site's H5 proxy). Banks, subjects, chapters, papers, questions, daily
 * practices and exams come from the seed's "tiku" object; exercise records, wrong questions and
 * favourites are kept in it as the calls make them. An exercise record holds its questions and the
 * answers given; handing it in scores the answers against the stored ones. Buying an exam service
 * makes an order that stays unpaid (only a test's own StubServer.markOrderPaid pays it).
 *
 * The legacy per-subject question-bank download (appApi tiku/checkTikuVersion) is a zip holding
 * subject<id>.db, an SQLite file of the subject's papers, sections, questions and paper questions;
 * no JDBC SQLite driver is on the path, so SubjectDatabase below writes the file format itself.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class TikuApi {

    /** Exercise states (the app's YdTk2ExerciseSatusEnum). */
    static final int NOT_START = 1;
    static final int EXERCISING = 2;
    static final int SUBMITTED = 4;
    /** States of a sequential drill (the app's *_ORDER constants). */
    static final int ORDER_EXERCISING = 2;
    static final int ORDER_SUBMITTED = 3;
    /** Answer-card flags (the app's YdTk2CardEnum). */
    static final int CARD_CORRECT = 1;
    static final int CARD_WRONG = 2;
    static final int CARD_HALF = 3;
    static final int CARD_TODO = 5;
    /** Exercise types (the app's YdTk2ExerciseTypeEnum codes) this server makes records of. */
    static final int CHAPTER_EXERCISE = 1;
    static final int QUICK_EXERCISE = 4;
    static final int SIMULATE_EXERCISE = 5;
    static final int EVERY_DAY_EXERCISE = 6;
    static final int ORDER_EXERCISE = 7;
    static final int AFTER_TEST_CHAPTER = 15;
    static final int AFTER_TEST_PAPER = 16;
    static final int AFTER_PRACTICE_CHAPTER = 17;
    static final int AFTER_PRACTICE_PAPER = 18;
    static final int COURSE_PRACTISE = 19;
    static final int WRONG_QUESTION_AGAIN = 11;
    /** Exam type (1 certificate, 2 random, 3 paid marking, 4 apply) to its exercise type. */
    static final int[] EXAM_EXERCISE_TYPES = {0, 8, 9, 10, 21};
    /** Exam states of "my exams" (the app's YdTk2ExamStatusEnum). */
    static final int EXAM_PASS = 1;
    static final int EXAM_NO_PASS = 2;
    static final int EXAM_WAIT_EXAM = 3;
    static final int EXAM_WAIT_VIEW = 4;
    static final int EXAM_VIEW = 5;
    /** The join-exam refusal the app shows in its limit dialog. */
    static final int CODE_EXAM_LIMIT = 130010001;

    private TikuApi() {
    }

    static void register(StubServer server) {
        String q = "question/v1/question/front/";
        server.tiku(q + "categories", TikuApi::categories);
        server.tiku(q + "subjects", TikuApi::subjects);
        server.tiku(q + "subjects/{subjectId}", TikuApi::subjectDetail);
        server.tiku(q + "subjects/{subjectId}/statistics/weeks", call -> withSubject(call, subject -> Reply.tk(statistics(call, subject, daysAgo(7)))));
        server.tiku(q + "subjects/{subjectId}/statistics", call -> withSubject(call, subject -> Reply.tk(statistics(call, subject, periodStart(call.intParam("timeType", 3))))));
        server.tiku(q + "subjects/{subjectId}/statistics/years", TikuApi::academicYears);
        server.tiku(q + "subjects/{subjectId}/statistics/years/{year}", TikuApi::yearData);
        server.tiku(q + "user/statistics", call -> Reply.tk(statistics(call, null, 0)));
        server.tiku(q + "user", TikuApi::userCount);
        server.tiku(q + "user/studied/categories", call -> bankPage(call, TikuApi.studiedBanks(call)));
        server.tiku(q + "user/all/categories", call -> bankPage(call, list(call, "categories", TikuApi.allowed(call))));
        server.tiku(q + "chapterpoint/findChapterPage", call -> chapterPage(call, 0));
        server.tiku(q + "chapterpoint/findSectionPage", call -> chapterPage(call, call.longParam("chapterId", -1)));
        server.tiku(q + "chapterpoint/findChapterDoQsCount/{subjectId}/{chapterId}/{sectionId}", TikuApi::chapterQuestionCount);
        server.tiku(q + "paper/findppq", TikuApi::papers);
        server.tiku(q + "paper/findPaperById/{paperId}", TikuApi::paperDetail);
        server.tiku(q + "dalipractice/findTodayPractice", TikuApi::todayPractice);
        server.tiku(q + "dalipractice/findDPRank", TikuApi::dailyRank);
        server.tiku("question/v1/config/bytype/{type}", call -> Reply.tk(config(call, call.intParam("type", 0))));
        server.tiku("question/v1/config/byGroup/{group}", call -> Reply.tk(list(call, "configs", config -> true)));
        server.tiku("question/v1/question/wrong/{subjectId}", call -> questionBook(call, "wrongs"));
        server.tiku("question/v1/question/collect/{subjectId}", call -> questionBook(call, "collects"));

        String e = "question/v1/exercise/";
        server.tiku(e + "chapter/exercise/generate/{chapterId}/{sectionId}", TikuApi::generateChapter);
        server.tiku(e + "order/paper/generate/{subjectId}/{chapterId}", TikuApi::generateOrder);
        server.tiku(e + "quick/paper/generate/{categoryId}/{subjectId}", TikuApi::generateQuick);
        server.tiku(e + "paper/generate/{paperId}", call -> generatePaper(call, SIMULATE_EXERCISE));
        server.tiku(e + "dailypractice/generate/{paperId}", call -> generatePaper(call, EVERY_DAY_EXERCISE));
        server.tiku(e + "afterClassTest/generate", TikuApi::generateAfterClass);
        server.tiku(e + "afterClassPractise/generate", TikuApi::generateAfterClass);
        server.tiku(e + "coursePractise/generate", TikuApi::generateCoursePractise);
        server.tiku(e + "lastExerciseRecord/{categoryId}/{subjectId}", TikuApi::lastExercise);
        server.tiku(e + "report/{recordId}", call -> withRecord(call, record -> Reply.tk(report(call, record))));
        server.tiku(e + "record/{subjectId}", TikuApi::recordPage);
        server.tiku(e + "unlogin/data/cache", TikuApi::submitGuestCache);
        server.tiku(e + "unlogin/sync", TikuApi::syncGuestRecords);

        String h5 = "question/v1/h5/";
        server.tiku(h5 + "exercise/{recordId}", call -> withRecord(call, record -> Reply.tk(exerciseForPage(call, record))));
        server.tiku(h5 + "exercise/{recordId}/answer", call -> withRecord(call, record -> saveAnswers(call, record)));
        server.tiku(h5 + "exercise/{recordId}/submit", call -> withRecord(call, record -> submit(call, record)));
        server.tiku(h5 + "questions", TikuApi::bookQuestions);
        server.tiku(h5 + "book/exercise", TikuApi::bookExercise);
        server.tiku(h5 + "collect/{questionId}", TikuApi::toggleCollect);
        server.root("h5", call -> Reply.html(H5_PAGE));
        server.root("h5/", call -> Reply.html(H5_PAGE));

        server.api("user/getscore", call -> Reply.ok(CompanyApi.object("score", Store.num(findRecord(call, call.longParam("recordId", 0)), "points"))));
        server.api("tiku/checkTikuVersion", TikuApi::checkTikuVersion);
        server.root("files/tiku/{name}", TikuApi::subjectDatabaseZip);
        server.api("tiku/queryDoTopicPermission", TikuApi::topicPermission);
        registerExams(server);
    }

    interface ObjectHandler {
        Reply handle(JsonObject object) throws Exception;
    }

    // ------------------------------------------------------------------ store helpers

    static JsonObject tiku(Call call) {
        return call.store().object("tiku");
    }

    static JsonArray array(Call call, String name) {
        JsonObject tiku = tiku(call);
        if (!tiku.has(name)) {
            tiku.add(name, new JsonArray());
        }
        return tiku.getAsJsonArray(name);
    }

    static List<JsonObject> list(Call call, String name, Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : Store.objects(array(call, name))) {
            if (filter.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    static JsonObject find(Call call, String name, String key, Object value) {
        return Store.first(array(call, name), key, value);
    }

    /** The caller's user id; guests (and calls without a token) are -1. */
    static long userId(Call call) {
        return call.session() == null || call.session().userId <= 0 ? -1 : call.session().userId;
    }

    static String now() {
        return format(new Date());
    }

    static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(date);
    }

    static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    static long daysAgo(int days) {
        return System.currentTimeMillis() - days * 24L * 3600 * 1000;
    }

    /** Start of the statistics period: 1 this week (last 7 days), 2 this month (last 30), else all. */
    static long periodStart(int timeType) {
        return timeType == 1 ? daysAgo(7) : timeType == 2 ? daysAgo(30) : 0;
    }

    static List<Long> ids(JsonArray array) {
        List<Long> ids = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                ids.add(element.getAsLong());
            }
        }
        return ids;
    }

    static JsonObject copy(JsonObject item, String... keys) {
        return Store.without(item, keys);
    }

    // ------------------------------------------------------------------ banks and subjects

    /** A bank is open to everyone when its openFlag is 1, otherwise only to the users it lists. */
    static Predicate<JsonObject> allowed(Call call) {
        long userId = userId(call);
        return bank -> Store.num(bank, "openFlag") == 1 || ids(bank.getAsJsonArray("userIds")).contains(userId);
    }

    static JsonObject subject(Call call, long subjectId) {
        for (JsonObject bank : list(call, "categories", bank -> true)) {
            JsonObject subject = Store.first(bank.getAsJsonArray("subjects"), "id", subjectId);
            if (subject != null) {
                return subject;
            }
        }
        return null;
    }

    static JsonObject bank(Call call, long categoryId) {
        return find(call, "categories", "id", categoryId);
    }

    static Reply withSubject(Call call, ObjectHandler handler) throws Exception {
        JsonObject subject = subject(call, call.longParam("subjectId", 0));
        return subject == null ? Reply.tkFail(0, "科目不存在") : handler.handle(subject);
    }

    /** A bank as the lists give it, with at most subjectPageSize subjects (0 = none). */
    static JsonObject bankRow(JsonObject bank, int subjectPageSize) {
        JsonObject row = copy(bank, "userIds", "openFlag", "subjects");
        JsonArray subjects = new JsonArray();
        for (JsonObject subject : Store.page(Store.objects(bank.getAsJsonArray("subjects")), 1, Math.max(subjectPageSize, 1))) {
            if (subjectPageSize > 0) {
                subjects.add(subject);
            }
        }
        row.add("subjects", subjects);
        return row;
    }

    static JsonObject page(List<?> all, int page, int pageSize) {
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("records", Reply.tree(Store.page(all, page, pageSize)));
        return data;
    }

    static Reply bankPage(Call call, List<JsonObject> banks) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bank : banks) {
            rows.add(bankRow(bank, call.param("subjectPageSize") == null ? 99 : call.intParam("subjectPageSize", 99)));
        }
        return Reply.tk(page(rows, call.page(), call.pageSize()));
    }

    /** 题库列表: the banks whose name holds kbName (all without it). */
    private static Reply categories(Call call) {
        String name = call.param("kbName", "");
        return bankPage(call, list(call, "categories", bank -> Store.str(bank, "kbName").contains(name)));
    }

    private static Reply subjects(Call call) {
        JsonObject bank = bank(call, call.longParam("categoryId", 0));
        List<JsonObject> subjects = bank == null ? new ArrayList<>() : Store.objects(bank.getAsJsonArray("subjects"));
        return Reply.tk(page(subjects, call.page(), call.pageSize()));
    }

    /** The access check of a subject: its bank's name, its name and whether it has a daily practice. */
    private static Reply subjectDetail(Call call) {
        JsonObject subject = subject(call, call.longParam("subjectId", 0));
        if (subject == null) {
            return Reply.tkFail(0, "科目不存在");
        }
        JsonObject bank = bank(call, Store.num(subject, "categoryId"));
        if (!allowed(call).test(bank)) {
            return Reply.tkFail(0, "您没有做题权限");
        }
        JsonObject data = subject.deepCopy();
        data.addProperty("kbName", Store.str(bank, "kbName"));
        return Reply.tk(data);
    }

    /** The banks the caller has exercise records in. */
    static List<JsonObject> studiedBanks(Call call) {
        Set<Long> bankIds = new LinkedHashSet<>();
        for (JsonObject record : records(call, record -> true)) {
            bankIds.add(Store.num(record, "categoryId"));
        }
        return list(call, "categories", bank -> bankIds.contains(Store.num(bank, "id")));
    }

    /**
     * 我的题库: banks studied and open, and the trial days left: the days to the end of the user's
     * trial, -1 when it has ended or the user has none.
     */
    private static Reply userCount(Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("studiedKbCount", studiedBanks(call).size());
        data.addProperty("allKbCount", list(call, "categories", allowed(call)).size());
        JsonObject trial = find(call, "trials", "userId", userId(call));
        long remaining = -1;
        if (trial != null) {
            long millis = parse(Store.str(trial, "endDate") + " 23:59:59").getTime() - System.currentTimeMillis();
            remaining = millis < 0 ? -1 : millis / (24L * 3600 * 1000);
        }
        data.addProperty("remainingDays", remaining);
        return Reply.tk(data);
    }

    static JsonObject config(Call call, int type) {
        return find(call, "configs", "configType", type);
    }

    // ------------------------------------------------------------------ questions

    static JsonObject question(Call call, long id) {
        return find(call, "questions", "id", id);
    }

    static JsonObject questionType(Call call, JsonObject question) {
        return find(call, "questionTypes", "code", Store.str(question, "type"));
    }

    /** The chapter's own questions and those of its sections. */
    static List<JsonObject> chapterQuestions(Call call, long chapterId, long sectionId) {
        Set<Long> scope = new LinkedHashSet<>();
        scope.add(sectionId > 0 ? sectionId : chapterId);
        if (sectionId <= 0) {
            for (JsonObject section : list(call, "chapters", c -> Store.num(c, "parentId") == chapterId)) {
                scope.add(Store.num(section, "id"));
            }
        }
        return list(call, "questions", question -> scope.contains(Store.num(question, "chapterId")));
    }

    /** Answers compare as sets of option keys: "ba" is the same answer as "AB". */
    static String normalize(String answer) {
        char[] keys = answer == null ? new char[0] : answer.toUpperCase(Locale.ROOT).replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(keys);
        return new String(keys);
    }

    /** The answer-card flag of one answer: correct, wrong, partly right (some right keys only) or not done. */
    static int judge(JsonObject question, String given) {
        String answer = normalize(given);
        String right = normalize(Store.str(question, "answer"));
        if (answer.isEmpty()) {
            return CARD_TODO;
        }
        if (answer.equals(right)) {
            return CARD_CORRECT;
        }
        for (char key : answer.toCharArray()) {
            if (right.indexOf(key) < 0) {
                return CARD_WRONG;
            }
        }
        return CARD_HALF;
    }

    // ------------------------------------------------------------------ exercise records

    static List<JsonObject> records(Call call, Predicate<JsonObject> filter) {
        long userId = userId(call);
        return list(call, "records", record -> Store.num(record, "userId") == userId && filter.test(record));
    }

    static JsonObject findRecord(Call call, long recordId) {
        JsonObject record = find(call, "records", "id", recordId);
        return record != null && Store.num(record, "userId") == userId(call) ? record : null;
    }

    static Reply withRecord(Call call, ObjectHandler handler) throws Exception {
        JsonObject record = findRecord(call, call.longParam("recordId", 0));
        return record == null ? Reply.tkFail(0, "练习记录不存在") : handler.handle(record);
    }

    /** A new exercise record of the caller over the questions, not started until its page opens. */
    static JsonObject newRecord(Call call, int exerciseType, String name, List<JsonObject> questions) {
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId(call, "records"));
        record.addProperty("userId", userId(call));
        record.addProperty("exerciseType", exerciseType);
        record.addProperty("exerciseName", name);
        record.addProperty("exerciseStatus", EXERCISING);
        JsonArray questionIds = new JsonArray();
        for (JsonObject question : questions) {
            questionIds.add(Store.num(question, "id"));
        }
        record.add("questionIds", questionIds);
        record.add("answers", new JsonObject());
        record.addProperty("costTime", 0);
        record.addProperty("createTime", now());
        record.addProperty("lastStartTime", now());
        array(call, "records").add(record);
        return record;
    }

    static long nextId(Call call, String name) {
        long max = 1000;
        for (JsonObject item : Store.objects(array(call, name))) {
            max = Math.max(max, Store.num(item, "id"));
        }
        return max + 1;
    }

    static Reply recordId(JsonObject record) {
        return Reply.tk(Store.str(record, "id"));
    }

    static List<JsonObject> recordQuestions(Call call, JsonObject record) {
        List<JsonObject> questions = new ArrayList<>();
        for (long id : ids(record.getAsJsonArray("questionIds"))) {
            JsonObject question = question(call, id);
            if (question != null) {
                questions.add(question);
            }
        }
        return questions;
    }

    static String answer(JsonObject record, JsonObject question) {
        return Store.str(record.getAsJsonObject("answers"), Store.str(question, "id"));
    }

    /** Questions answered in the record (before or after hand-in). */
    static int doneCount(Call call, JsonObject record) {
        int done = 0;
        for (JsonObject question : recordQuestions(call, record)) {
            done += normalize(answer(record, question)).isEmpty() ? 0 : 1;
        }
        return done;
    }

    /**
     * Scores a record: each question answered exactly right earns its score; the record's total is
     * the sum of its questions' scores, its accuracy the right answers of all its questions in %.
     */
    static void score(Call call, JsonObject record) {
        double score = 0;
        double total = 0;
        int correct = 0;
        List<JsonObject> questions = recordQuestions(call, record);
        for (JsonObject question : questions) {
            total += question.get("score").getAsDouble();
            if (judge(question, answer(record, question)) == CARD_CORRECT) {
                correct++;
                score += question.get("score").getAsDouble();
            }
        }
        record.addProperty("score", score);
        record.addProperty("totalScore", total);
        record.addProperty("correctCount", correct);
        record.addProperty("totalCount", questions.size());
        record.addProperty("percent", questions.isEmpty() ? 0 : correct * 100 / questions.size());
    }

    /** The answer card: the record's questions grouped by type, each with its flag and number. */
    static JsonArray answerCard(Call call, JsonObject record) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        int no = 0;
        boolean submitted = Store.num(record, "exerciseStatus") == SUBMITTED;
        for (JsonObject question : recordQuestions(call, record)) {
            JsonObject type = questionType(call, question);
            JsonObject group = groups.computeIfAbsent(Store.str(type, "code"), code -> {
                JsonObject created = new JsonObject();
                created.addProperty("customTypeName", Store.str(type, "typeName"));
                created.addProperty("customTypeId", Store.str(type, "questionType"));
                created.add("questions", new JsonArray());
                return created;
            });
            int flag = judge(question, answer(record, question));
            JsonObject card = new JsonObject();
            card.addProperty("correctFlag", submitted || flag == CARD_TODO ? flag : 4);
            card.addProperty("questionType", Store.num(type, "questionType"));
            card.addProperty("no", String.valueOf(++no));
            card.add("children", new JsonArray());
            card.add("childrenDTO", new JsonArray());
            group.getAsJsonArray("questions").add(card);
        }
        JsonArray card = new JsonArray();
        groups.values().forEach(card::add);
        return card;
    }

    /** 练习报告 of a record (Tk2ExerciseReportBean). */
    static JsonObject report(Call call, JsonObject record) {
        score(call, record);
        JsonObject report = new JsonObject();
        for (String key : new String[]{"exerciseName", "score", "totalScore", "passScore", "percent", "costTime", "totalCount", "correctCount", "exerciseLimit"}) {
            report.add(key, record.has(key) ? record.get(key) : Reply.tree(0));
        }
        report.addProperty("submitTime", record.has("submitTime") ? Store.num(record, "submitTime") : 0);
        report.addProperty("finishCount", doneCount(call, record));
        JsonArray card = answerCard(call, record);
        report.add("questionCountList", card);
        report.add("questionList", card);
        return report;
    }

    /** 最近一次练习: the caller's last record of the subject, or null. */
    private static Reply lastExercise(Call call) {
        long subjectId = call.longParam("subjectId", 0);
        JsonObject last = null;
        for (JsonObject record : records(call, record -> Store.num(record, "subjectId") == subjectId)) {
            if (last == null || Store.str(record, "lastStartTime").compareTo(Store.str(last, "lastStartTime")) >= 0) {
                last = record;
            }
        }
        if (last == null) {
            return Reply.tk(null);
        }
        JsonObject data = copy(last, "answers", "questionIds");
        data.addProperty("doneQsNum", doneCount(call, last));
        data.addProperty("totalCount", last.getAsJsonArray("questionIds").size());
        return Reply.tk(data);
    }

    /** 做题记录: the caller's records of the subject whose type is one of exerciseType, newest first. */
    private static Reply recordPage(Call call) {
        long subjectId = call.longParam("subjectId", 0);
        Set<String> types = new LinkedHashSet<>(Arrays.asList(call.param("exerciseType", "").split(",")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : records(call, record -> Store.num(record, "subjectId") == subjectId
                && types.contains(Store.str(record, "exerciseType")))) {
            score(call, record);
            JsonObject row = copy(record, "answers", "questionIds");
            row.addProperty("correctCount", Store.str(record, "correctCount"));
            row.addProperty("score", Store.str(record, "score"));
            rows.add(0, row);
        }
        return Reply.tk(page(rows, call.page(), call.pageSize()));
    }

    // ------------------------------------------------------------------ chapters

    /** Chapters (parent 0) or one chapter's sections, with the caller's practice and drill state. */
    private static Reply chapterPage(Call call, long parentId) {
        long subjectId = call.longParam("subjectId", 0);
        long categoryId = call.longParam("categoryId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject chapter : list(call, "chapters", c -> Store.num(c, "subjectId") == subjectId && Store.num(c, "parentId") == Math.max(parentId, 0))) {
            long id = Store.num(chapter, "id");
            boolean section = parentId > 0;
            JsonObject row = copy(chapter, "qsNum");
            row.addProperty("categoryId", categoryId);
            int total = chapterQuestions(call, section ? parentId : id, section ? id : 0).size();
            row.addProperty("totalQsNum", total);
            row.addProperty("orderTotalQsNum", total);
            JsonObject practice = latest(records(call, r -> Store.num(r, "exerciseType") <= 2
                    && Store.num(r, section ? "sectionId" : "chapterId") == id && (section || Store.num(r, "sectionId") == 0)));
            row.addProperty("lastRecordStatus", practice == null ? NOT_START : Store.num(practice, "exerciseStatus"));
            row.addProperty("lastRecordId", practice == null ? 0 : Store.num(practice, "id"));
            row.addProperty("lastRecordModeType", practice == null ? 0 : Store.num(practice, "exerciseType"));
            JsonObject order = latest(records(call, r -> Store.num(r, "exerciseType") == ORDER_EXERCISE && Store.num(r, "chapterId") == id));
            row.addProperty("lastOrderRecordStatus", order == null ? NOT_START
                    : Store.num(order, "exerciseStatus") == SUBMITTED ? ORDER_SUBMITTED : ORDER_EXERCISING);
            row.addProperty("lastOrderRecordId", order == null ? 0 : Store.num(order, "id"));
            row.addProperty("orderDoneQsNum", order == null ? 0 : doneCount(call, order));
            rows.add(row);
        }
        return Reply.tk(page(rows, call.page(), call.pageSize()));
    }

    static JsonObject latest(List<JsonObject> records) {
        return records.isEmpty() ? null : records.get(records.size() - 1);
    }

    /** Question ids the caller has answered in any handed-in record. */
    static Set<Long> doneQuestions(Call call) {
        Set<Long> done = new LinkedHashSet<>();
        for (JsonObject record : records(call, r -> Store.num(r, "exerciseStatus") == SUBMITTED)) {
            for (JsonObject question : recordQuestions(call, record)) {
                if (!normalize(answer(record, question)).isEmpty()) {
                    done.add(Store.num(question, "id"));
                }
            }
        }
        return done;
    }

    static Set<Long> book(Call call, String name) {
        Set<Long> ids = new LinkedHashSet<>();
        long userId = userId(call);
        for (JsonObject row : list(call, name, row -> Store.num(row, "userId") == userId)) {
            ids.add(Store.num(row, "questionId"));
        }
        return ids;
    }

    /** The chapter's questions of one category: 0 all, 1 not done yet, 2 in the wrong-question book. */
    static List<JsonObject> chapterScope(Call call, long chapterId, long sectionId, int category) {
        Set<Long> done = doneQuestions(call);
        Set<Long> wrong = book(call, "wrongs");
        List<JsonObject> scope = new ArrayList<>();
        for (JsonObject question : chapterQuestions(call, chapterId, sectionId)) {
            long id = Store.num(question, "id");
            if (category == 0 || (category == 1 && !done.contains(id)) || (category == 2 && wrong.contains(id))) {
                scope.add(question);
            }
        }
        return scope;
    }

    /** 章节练习设置: counts per category and per question type, and the numbers to pick from. */
    private static Reply chapterQuestionCount(Call call) {
        long chapterId = call.longParam("chapterId", 0);
        long sectionId = call.longParam("sectionId", 0);
        List<JsonObject> all = chapterScope(call, chapterId, sectionId, 0);
        JsonObject data = new JsonObject();
        data.addProperty("totalQsNum", all.size());
        data.addProperty("notDoneQsNum", chapterScope(call, chapterId, sectionId, 1).size());
        data.addProperty("wrongQsNum", chapterScope(call, chapterId, sectionId, 2).size());
        JsonArray templates = new JsonArray();
        for (JsonObject type : list(call, "questionTypes", type -> true)) {
            long count = all.stream().filter(q -> Store.str(q, "type").equals(Store.str(type, "code"))).count();
            if (count > 0) {
                JsonObject template = type.deepCopy();
                template.addProperty("qsNum", count);
                templates.add(template);
            }
        }
        data.add("qsTypeTemplates", templates);
        Set<Integer> canDo = new LinkedHashSet<>();
        for (int number : new int[]{5, 10, 20}) {
            if (!all.isEmpty()) {
                canDo.add(Math.min(number, all.size()));
            }
        }
        data.add("canDoNum", Reply.tree(new ArrayList<>(canDo)));
        return Reply.tk(data);
    }

    /** 章节练习: qsNum questions of the picked category and types, in practice (1) or exam (2) mode. */
    private static Reply generateChapter(Call call) {
        long chapterId = call.longParam("chapterId", 0);
        long sectionId = call.longParam("sectionId", 0);
        Set<String> types = new LinkedHashSet<>(Arrays.asList(call.param("questionTypes", "").split(",")));
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject question : chapterScope(call, chapterId, sectionId, call.intParam("qsCategory", 0))) {
            if (types.contains(Store.str(questionType(call, question), "questionType")) && picked.size() < call.intParam("qsNum", 0)) {
                picked.add(question);
            }
        }
        if (picked.isEmpty()) {
            return Reply.tkFail(0, "没有可做的题目");
        }
        JsonObject chapter = find(call, "chapters", "id", sectionId > 0 ? sectionId : chapterId);
        JsonObject record = newRecord(call, call.intParam("exerciseType", CHAPTER_EXERCISE), Store.str(chapter, "name"), picked);
        record.addProperty("categoryId", call.longParam("categoryId", 0));
        record.addProperty("subjectId", call.longParam("subjectId", Store.num(chapter, "subjectId")));
        record.addProperty("chapterId", chapterId);
        record.addProperty("sectionId", sectionId);
        return recordId(record);
    }

    /** 顺序刷题: every question of the chapter in order; a drill in progress goes on. */
    private static Reply generateOrder(Call call) {
        long chapterId = call.longParam("chapterId", 0);
        JsonObject open = latest(records(call, r -> Store.num(r, "exerciseType") == ORDER_EXERCISE
                && Store.num(r, "chapterId") == chapterId && Store.num(r, "exerciseStatus") != SUBMITTED));
        if (open != null) {
            return recordId(open);
        }
        JsonObject chapter = find(call, "chapters", "id", chapterId);
        List<JsonObject> questions = chapterQuestions(call, chapterId, 0);
        if (chapter == null || questions.isEmpty()) {
            return Reply.tkFail(0, "没有可做的题目");
        }
        JsonObject record = newRecord(call, ORDER_EXERCISE, Store.str(chapter, "name"), questions);
        record.addProperty("subjectId", Store.num(chapter, "subjectId"));
        record.addProperty("chapterId", chapterId);
        record.addProperty("sectionId", 0);
        return recordId(record);
    }

    /** 快速刷题: quickNum questions of the subject, those not done yet first. */
    private static Reply generateQuick(Call call) {
        long subjectId = call.longParam("subjectId", 0);
        Set<Long> done = doneQuestions(call);
        List<JsonObject> questions = list(call, "questions", q -> Store.num(q, "subjectId") == subjectId);
        questions.sort(Comparator.comparing(q -> done.contains(Store.num(q, "id"))));
        List<JsonObject> picked = Store.page(questions, 1, (int) Math.max(1, Store.num(tiku(call), "quickNum")));
        if (picked.isEmpty()) {
            return Reply.tkFail(0, "没有可做的题目");
        }
        JsonObject record = newRecord(call, QUICK_EXERCISE, Store.str(config(call, 14), "configValue"), picked);
        record.addProperty("categoryId", call.longParam("categoryId", 0));
        record.addProperty("subjectId", subjectId);
        return recordId(record);
    }

    // ------------------------------------------------------------------ papers and daily practice

    static JsonObject paperRow(Call call, JsonObject paper, int exerciseType) {
        JsonObject row = copy(paper, "questionIds");
        long paperId = Store.num(paper, "id");
        JsonObject last = latest(records(call, r -> Store.num(r, "exerciseType") == exerciseType && Store.num(r, "paperId") == paperId));
        row.addProperty("exerciseStatusEnum", last == null ? NOT_START : Store.num(last, "exerciseStatus"));
        row.addProperty("lastRecordId", last == null ? 0 : Store.num(last, "id"));
        if (last != null) {
            score(call, last);
            row.add("score", last.get("score"));
            row.add("costTime", last.get("costTime"));
        }
        return row;
    }

    private static Reply papers(Call call) {
        long subjectId = call.longParam("subjectId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject paper : list(call, "papers", p -> Store.num(p, "subjectId") == subjectId)) {
            rows.add(paperRow(call, paper, SIMULATE_EXERCISE));
        }
        return Reply.tk(page(rows, call.page(), call.pageSize()));
    }

    /** A paper's description with its question types (count, score per question, type total). */
    private static Reply paperDetail(Call call) {
        JsonObject paper = find(call, "papers", "id", call.longParam("paperId", 0));
        if (paper == null) {
            return Reply.tkFail(0, "试卷不存在");
        }
        JsonObject data = paperRow(call, paper, SIMULATE_EXERCISE);
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (long id : ids(paper.getAsJsonArray("questionIds"))) {
            JsonObject question = question(call, id);
            JsonObject type = questionType(call, question);
            JsonObject rel = types.computeIfAbsent(Store.str(type, "code"), code -> {
                JsonObject created = new JsonObject();
                created.addProperty("id", Store.num(type, "questionType"));
                created.addProperty("customTypeName", Store.str(type, "typeName"));
                created.addProperty("qsNum", 0);
                created.addProperty("totalQsScore", 0.0);
                return created;
            });
            rel.addProperty("qsNum", rel.get("qsNum").getAsInt() + 1);
            rel.addProperty("totalQsScore", rel.get("totalQsScore").getAsDouble() + question.get("score").getAsDouble());
            rel.addProperty("scorePerQs", rel.get("totalQsScore").getAsDouble() / rel.get("qsNum").getAsInt());
        }
        data.add("kbPaperqstypeRels", Reply.tree(new ArrayList<>(types.values())));
        return Reply.tk(data);
    }

    /** 真题模拟 (5) or 每日一练 (6) of a paper; a daily practice is one a day, a paper not handed in goes on. */
    private static Reply generatePaper(Call call, int exerciseType) {
        JsonObject paper = find(call, "papers", "id", call.longParam("paperId", 0));
        if (paper == null) {
            return Reply.tkFail(0, "试卷不存在");
        }
        JsonObject daily = null;
        if (exerciseType == EVERY_DAY_EXERCISE) {
            daily = Store.first(array(call, "dailyPractices"), "paperId", Store.num(paper, "id"));
            JsonObject today = todayRecord(call, daily);
            if (today != null) {
                return recordId(today);
            }
        } else {
            JsonObject open = latest(records(call, r -> Store.num(r, "exerciseType") == exerciseType
                    && Store.num(r, "paperId") == Store.num(paper, "id") && Store.num(r, "exerciseStatus") != SUBMITTED));
            if (open != null) {
                return recordId(open);
            }
        }
        List<JsonObject> questions = new ArrayList<>();
        for (long id : ids(paper.getAsJsonArray("questionIds"))) {
            questions.add(question(call, id));
        }
        JsonObject record = newRecord(call, exerciseType, Store.str(paper, "paperName"), questions);
        record.addProperty("categoryId", Store.num(paper, "categoryId"));
        record.addProperty("subjectId", Store.num(paper, "subjectId"));
        record.addProperty("paperId", Store.num(paper, "id"));
        record.add("passScore", paper.get("passScore"));
        if (daily != null) {
            record.addProperty("dailyPracticeId", Store.num(daily, "id"));
            record.addProperty("practiceDate", now().substring(0, 10));
        }
        return recordId(record);
    }

    static JsonObject todayRecord(Call call, JsonObject daily) {
        String today = now().substring(0, 10);
        return daily == null ? null : latest(records(call, r -> Store.num(r, "dailyPracticeId") == Store.num(daily, "id")
                && today.equals(Store.str(r, "practiceDate"))));
    }

    /** Today's handed-in daily practice records of everyone, best score first, then the fastest. */
    static List<JsonObject> dailyRanking(Call call, JsonObject daily) {
        String today = now().substring(0, 10);
        List<JsonObject> ranked = list(call, "records", r -> Store.num(r, "dailyPracticeId") == Store.num(daily, "id")
                && today.equals(Store.str(r, "practiceDate")) && Store.num(r, "exerciseStatus") == SUBMITTED);
        ranked.sort(Comparator.comparingDouble((JsonObject r) -> -r.get("score").getAsDouble()).thenComparingLong(r -> Store.num(r, "costTime")));
        return ranked;
    }

    /** 今日练习 of a subject, with the caller's state, rank and result and the number taking part. */
    private static Reply todayPractice(Call call) {
        long subjectId = call.longParam("subjectId", 0);
        JsonObject daily = Store.first(array(call, "dailyPractices"), "subjectId", subjectId);
        if (daily == null) {
            return Reply.tk(null);
        }
        JsonObject data = copy(daily);
        List<JsonObject> ranked = dailyRanking(call, daily);
        data.addProperty("peopleNum", ranked.size());
        JsonObject mine = todayRecord(call, daily);
        data.addProperty("exerciseStatus", mine == null ? NOT_START : Store.num(mine, "exerciseStatus"));
        if (mine != null) {
            score(call, mine);
            data.addProperty("lastRecordId", Store.num(mine, "id"));
            data.add("score", mine.get("score"));
            data.add("costTime", mine.get("costTime"));
            data.addProperty("doneQsNum", doneCount(call, mine));
            data.add("correctQsNum", mine.get("correctCount"));
            data.addProperty("rankNum", ranked.indexOf(mine) + 1);
        }
        Set<String> days = new LinkedHashSet<>();
        for (JsonObject record : records(call, r -> Store.num(r, "dailyPracticeId") == Store.num(daily, "id") && Store.num(r, "exerciseStatus") == SUBMITTED)) {
            days.add(Store.str(record, "practiceDate"));
        }
        data.addProperty("accumulatedDays", days.size());
        return Reply.tk(data);
    }

    /** 每日一练排行; pageIndex is 0-based. */
    private static Reply dailyRank(Call call) {
        JsonObject daily = find(call, "dailyPractices", "id", call.longParam("dailyPracticeId", 0));
        if (daily == null) {
            return Reply.tk(new JsonArray());
        }
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> ranked = dailyRanking(call, daily);
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject record = ranked.get(i);
            JsonObject user = call.store().find("users", "userId", Store.num(record, "userId"));
            JsonObject row = new JsonObject();
            row.addProperty("userId", Store.num(record, "userId"));
            row.addProperty("nickName", user == null ? "游客" : Store.str(user, "nickName"));
            row.addProperty("userHeadImg", user == null ? "" : Store.str(user, "headPicMax"));
            row.add("score", record.get("score"));
            row.add("costTime", record.get("costTime"));
            row.addProperty("rankNum", i + 1);
            rows.add(row);
        }
        return Reply.tk(Store.page(rows, call.intParam("pageIndex", 0) + 1, call.pageSize()));
    }

    // ------------------------------------------------------------------ statistics

    /**
     * 做题统计 of the records handed in between since and until (millis) for one subject or all
     * (subject null): questions answered, accuracy (%), study minutes, banks studied and the
     * caller's rank among all users by questions answered.
     */
    static JsonObject statistics(Call call, JsonObject subject, long since) {
        return statistics(call, subject, since, Long.MAX_VALUE);
    }

    static JsonObject statistics(Call call, JsonObject subject, long since, long until) {
        Map<Long, Integer> answeredByUser = new HashMap<>();
        int answered = 0;
        int correct = 0;
        long seconds = 0;
        for (JsonObject record : list(call, "records", r -> Store.num(r, "exerciseStatus") == SUBMITTED
                && (subject == null || Store.num(r, "subjectId") == Store.num(subject, "id"))
                && Store.num(r, "submitTime") >= since && Store.num(r, "submitTime") < until)) {
            int done = doneCount(call, record);
            answeredByUser.merge(Store.num(record, "userId"), done, Integer::sum);
            if (Store.num(record, "userId") == userId(call)) {
                answered += done;
                score(call, record);
                correct += Store.num(record, "correctCount");
                seconds += Store.num(record, "costTime");
            }
        }
        int mine = answered;
        long ahead = answeredByUser.entrySet().stream().filter(entry -> entry.getKey() != userId(call) && entry.getValue() > mine).count();
        JsonObject data = new JsonObject();
        data.addProperty("questionCount", String.valueOf(answered));
        data.addProperty("accuracy", String.valueOf(answered == 0 ? 0 : correct * 100 / answered));
        data.addProperty("duration", seconds / 60.0);
        data.addProperty("rank", ahead + 1);
        data.addProperty("kbCount", String.valueOf(studiedBanks(call).size()));
        return data;
    }

    /** The years the caller studied the subject in (this year when none), the last one current. */
    private static Reply academicYears(Call call) {
        Set<Integer> years = new java.util.TreeSet<>();
        long subjectId = call.longParam("subjectId", 0);
        for (JsonObject record : records(call, r -> Store.num(r, "subjectId") == subjectId)) {
            years.add(Integer.parseInt(Store.str(record, "createTime").substring(0, 4)));
        }
        if (years.isEmpty()) {
            years.add(Calendar.getInstance().get(Calendar.YEAR));
        }
        JsonObject data = new JsonObject();
        data.add("academicYears", Reply.tree(new ArrayList<>(years)));
        data.addProperty("cur", years.size() - 1);
        return Reply.tk(data);
    }

    /** The statistics of each month of a year. */
    private static Reply yearData(Call call) {
        JsonObject subject = subject(call, call.longParam("subjectId", 0));
        int year = call.intParam("year", 0);
        JsonArray months = new JsonArray();
        for (int month = 0; month < 12; month++) {
            Calendar from = Calendar.getInstance();
            from.clear();
            from.set(year, month, 1);
            Calendar to = (Calendar) from.clone();
            to.add(Calendar.MONTH, 1);
            JsonObject stats = statistics(call, subject, from.getTimeInMillis(), to.getTimeInMillis());
            JsonObject row = new JsonObject();
            row.addProperty("questionCount", Integer.parseInt(stats.get("questionCount").getAsString()));
            row.addProperty("accuracy", Double.parseDouble(stats.get("accuracy").getAsString()));
            row.addProperty("duration", (long) stats.get("duration").getAsDouble());
            months.add(row);
        }
        return Reply.tk(months);
    }

    // ------------------------------------------------------------------ wrong questions and favourites

    /** 错题本 / 收藏: the caller's questions of the subject in the book, counted per question type. */
    private static Reply questionBook(Call call, String name) {
        long subjectId = call.longParam("subjectId", 0);
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (long id : book(call, name)) {
            JsonObject question = question(call, id);
            if (question == null || Store.num(question, "subjectId") != subjectId) {
                continue;
            }
            JsonObject type = questionType(call, question);
            JsonObject row = types.computeIfAbsent(Store.str(type, "code"), code -> {
                JsonObject created = new JsonObject();
                created.addProperty("typeId", Store.num(type, "questionType"));
                created.addProperty("typeName", Store.str(type, "typeName"));
                created.addProperty("questionNum", 0);
                return created;
            });
            row.addProperty("questionNum", row.get("questionNum").getAsInt() + 1);
        }
        JsonObject data = new JsonObject();
        data.add("collectList", Reply.tree(new ArrayList<>(types.values())));
        return Reply.tk(data);
    }

    /** The caller's questions of a book (wrong or collect) of one subject and type, at most num. */
    static List<JsonObject> bookScope(Call call) {
        String name = "collect".equals(call.param("book")) ? "collects" : "wrongs";
        long subjectId = call.longParam("subjectId", 0);
        long typeId = call.longParam("typeId", 0);
        List<JsonObject> questions = new ArrayList<>();
        for (long id : book(call, name)) {
            JsonObject question = question(call, id);
            if (question != null && Store.num(question, "subjectId") == subjectId
                    && Store.num(questionType(call, question), "questionType") == typeId && questions.size() < call.intParam("num", 100)) {
                questions.add(question);
            }
        }
        return questions;
    }

    /** The questions the analysis pages of the wrong-question book and the favourites show. */
    private static Reply bookQuestions(Call call) {
        JsonArray questions = new JsonArray();
        for (JsonObject question : bookScope(call)) {
            questions.add(pageQuestion(call, question, true));
        }
        return Reply.tk(questions);
    }

    /** 错题再做一次: a record of the book's questions, answered like any other. */
    private static Reply bookExercise(Call call) {
        List<JsonObject> questions = bookScope(call);
        if (questions.isEmpty()) {
            return Reply.tkFail(0, "没有可做的题目");
        }
        JsonObject record = newRecord(call, WRONG_QUESTION_AGAIN, "错题再做一次", questions);
        record.addProperty("subjectId", call.longParam("subjectId", 0));
        return recordId(record);
    }

    private static Reply toggleCollect(Call call) {
        long userId = userId(call);
        if (userId <= 0) {
            return Reply.tkFail(0, "请先登录");
        }
        long questionId = call.longParam("questionId", 0);
        for (JsonObject row : list(call, "collects", row -> Store.num(row, "userId") == userId && Store.num(row, "questionId") == questionId)) {
            array(call, "collects").remove(row);
            return Reply.tk(false);
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("questionId", questionId);
        array(call, "collects").add(row);
        return Reply.tk(true);
    }

    // ------------------------------------------------------------------ the answering page

    /** A question as the page shows it; the answer and analysis only when they may be seen. */
    static JsonObject pageQuestion(Call call, JsonObject question, boolean withAnswer) {
        JsonObject row = withAnswer ? question.deepCopy() : copy(question, "answer", "analysis");
        row.addProperty("typeName", Store.str(questionType(call, question), "typeName"));
        row.addProperty("collected", book(call, "collects").contains(Store.num(question, "id")));
        return row;
    }

    /** A record for the page: its questions and the answers given so far; answers show once handed in. */
    static JsonObject exerciseForPage(Call call, JsonObject record) {
        if (Store.num(record, "exerciseStatus") == NOT_START) {
            record.addProperty("exerciseStatus", EXERCISING);
        }
        record.addProperty("lastStartTime", now());
        boolean submitted = Store.num(record, "exerciseStatus") == SUBMITTED;
        JsonObject data = copy(record, "questionIds");
        JsonArray questions = new JsonArray();
        for (JsonObject question : recordQuestions(call, record)) {
            questions.add(pageQuestion(call, question, submitted));
        }
        data.add("questions", questions);
        return data;
    }

    /** Keeps the answers given so far (question id to option keys) and the time spent. */
    static void takeAnswers(Call call, JsonObject record) {
        JsonObject given = call.json().has("answers") && call.json().get("answers").isJsonObject()
                ? call.json().getAsJsonObject("answers") : new JsonObject();
        for (String key : given.keySet()) {
            record.getAsJsonObject("answers").addProperty(key, normalize(given.get(key).getAsString()));
        }
        record.addProperty("costTime", Math.max(Store.num(record, "costTime"), call.longParam("costTime", 0)));
        record.addProperty("lastStartTime", now());
    }

    private static Reply saveAnswers(Call call, JsonObject record) {
        if (Store.num(record, "exerciseStatus") == SUBMITTED) {
            return Reply.tkFail(0, "已交卷");
        }
        takeAnswers(call, record);
        return Reply.tk(report(call, record));
    }

    /**
     * 交卷: scores the answers, puts the questions answered wrong into the wrong-question book (and
     * takes those now answered right out), awards the points for the right answers, and answers
     * the report.
     */
    static Reply submit(Call call, JsonObject record) {
        if (Store.num(record, "exerciseStatus") == SUBMITTED) {
            return Reply.tk(report(call, record));
        }
        takeAnswers(call, record);
        record.addProperty("exerciseStatus", SUBMITTED);
        record.addProperty("submitTime", System.currentTimeMillis());
        score(call, record);
        long userId = userId(call);
        for (JsonObject question : recordQuestions(call, record)) {
            int flag = judge(question, answer(record, question));
            long questionId = Store.num(question, "id");
            List<JsonObject> rows = list(call, "wrongs", row -> Store.num(row, "userId") == userId && Store.num(row, "questionId") == questionId);
            if ((flag == CARD_WRONG || flag == CARD_HALF) && rows.isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("questionId", questionId);
                array(call, "wrongs").add(row);
            } else if (flag == CARD_CORRECT) {
                rows.forEach(array(call, "wrongs")::remove);
            }
        }
        awardPoints(call, record);
        return Reply.tk(report(call, record));
    }

    /** One point for each right answer, credited to a logged-in user's points. */
    static void awardPoints(Call call, JsonObject record) {
        JsonObject user = call.store().find("users", "userId", userId(call));
        long points = Store.num(record, "correctCount") * Math.max(0, Store.num(tiku(call), "pointsPerCorrect"));
        record.addProperty("points", user == null ? 0 : points);
        if (user != null && points > 0) {
            user.addProperty("integralRemaining", Store.num(user, "integralRemaining") + points);
            JsonObject row = new JsonObject();
            row.addProperty("id", call.store().nextId("pointRecords", "id"));
            row.addProperty("userId", userId(call));
            row.addProperty("record", points);
            row.addProperty("reason", "做题奖励");
            row.addProperty("updateTime", now());
            call.store().add("pointRecords", row);
        }
    }

    // ------------------------------------------------------------------ guests

    /**
     * A guest's practice kept on the device (the body: its cached report, holding its answers) is
     * handed in again here: the answers go into the record named (recordId), not yet handed in,
     * whose id is answered, so the device keeps one id for the record and its file.
     */
    private static Reply submitGuestCache(Call call) {
        JsonObject record = find(call, "records", "id", call.longParam("recordId", 0));
        if (record == null) {
            return Reply.tkFail(0, "练习记录不存在");
        }
        JsonObject cached = call.json();
        record.addProperty("exerciseStatus", EXERCISING);
        if (cached.has("answers") && cached.get("answers").isJsonObject()) {
            record.add("answers", cached.getAsJsonObject("answers"));
        }
        record.addProperty("costTime", cached.has("costTime") ? cached.get("costTime").getAsLong() : 0);
        return recordId(record);
    }

    /** After login, the guest records named by recordIds become the user's. */
    private static Reply syncGuestRecords(Call call) {
        if (userId(call) <= 0) {
            return Reply.tkFail(0, "请先登录");
        }
        int synced = 0;
        for (String id : call.param("recordIds", "").split(",")) {
            JsonObject record = find(call, "records", "id", id.trim());
            if (record != null && Store.num(record, "userId") <= 0) {
                record.addProperty("userId", userId(call));
                synced++;
            }
        }
        return Reply.tk(synced);
    }

    // ------------------------------------------------------------------ in-lesson practice

    /**
     * 课后测验 / 课后练习 of a lesson: the paper's questions when a paper is named, else those of the
     * chapter (and section); the pass limit goes with the record (a percent for a chapter test, a
     * score for a paper test).
     */
    private static Reply generateAfterClass(Call call) {
        long paperId = call.longParam("paperId", 0);
        boolean test = call.path.contains("afterClassTest");
        List<JsonObject> questions = new ArrayList<>();
        JsonObject paper = paperId > 0 ? find(call, "papers", "id", paperId) : null;
        if (paper != null) {
            for (long id : ids(paper.getAsJsonArray("questionIds"))) {
                questions.add(question(call, id));
            }
        } else {
            questions = chapterQuestions(call, call.longParam("chapterId", 0), call.longParam("sectionId", 0));
            // The test's question count (examNum), or the practice's (qsNum).
            int count = call.intParam("examNum", call.intParam("qsNum", 0));
            if (count > 0) {
                questions = Store.page(questions, 1, count);
            }
        }
        if (questions.isEmpty()) {
            return Reply.tkFail(0, "没有可做的题目");
        }
        int type = paper != null ? (test ? AFTER_TEST_PAPER : AFTER_PRACTICE_PAPER) : (test ? AFTER_TEST_CHAPTER : AFTER_PRACTICE_CHAPTER);
        JsonObject record = newRecord(call, type, call.param("testName", paper != null ? Store.str(paper, "paperName") : "课后练习"), questions);
        record.addProperty("subjectId", call.longParam("subjectId", 0));
        record.addProperty("categoryId", call.longParam("categoryId", 0));
        record.addProperty("paperId", paperId);
        record.addProperty("exerciseLimit", call.longParam("passScore", 0));
        return recordId(record);
    }

    /** 随堂练习: the questions of the lesson's chapter (or the one question asked for). */
    private static Reply generateCoursePractise(Call call) {
        List<JsonObject> questions;
        if (call.param("qsId") != null && question(call, call.longParam("qsId", 0)) != null) {
            questions = new ArrayList<>(List.of(question(call, call.longParam("qsId", 0))));
        } else {
            questions = chapterQuestions(call, call.longParam("chapterId", 0), 0);
            questions = Store.page(questions, 1, call.intParam("setQuestionNum", questions.size() == 0 ? 1 : questions.size()));
        }
        if (questions.isEmpty()) {
            return Reply.tkFail(0, "没有可做的题目");
        }
        JsonObject record = newRecord(call, COURSE_PRACTISE, "随堂练习", questions);
        record.addProperty("subjectId", call.longParam("subjectId", 0));
        JsonObject data = new JsonObject();
        data.addProperty("recordId", Store.num(record, "id"));
        return Reply.tk(data);
    }

    /** The legacy question bank: the papers of the list the caller may do (all that exist here). */
    private static Reply topicPermission(Call call) {
        List<String> allowed = new ArrayList<>();
        for (String id : call.param("paperId", "").split(",")) {
            if (find(call, "papers", "id", id.trim()) != null) {
                allowed.add(id.trim());
            }
        }
        return Reply.ok(String.join(",", allowed));
    }

    // ------------------------------------------------------------------ exams

    static void registerExams(StubServer server) {
        String x = "question/api/v1/front/exam/";
        server.tiku(x + "queryMyExamList", TikuApi::myExams);
        server.tiku(x + "queryDetail/{examId}", call -> withExam(call, exam -> Reply.tk(examDetail(call, exam))));
        server.tiku(x + "queryUserExamCount/{examId}/{paperId}", call -> withExam(call, exam -> Reply.tk(examCount(call, exam))));
        server.tiku(x + "joinExam", call -> withExam(call, exam -> joinExam(call, exam)));
        server.tiku(x + "handInPaper/{recordId}", call -> withRecord(call, record -> examReport(call, record)));
        server.tiku(x + "handInPaper/pay/{recordId}", call -> withRecord(call, record -> examReport(call, record)));
        server.tiku(x + "queryExamRecord/{examId}", call -> withExam(call, exam -> examRecordPage(call, exam)));
        server.tiku(x + "examOtherMarking/{recordId}", call -> withRecord(call, record -> Reply.ok(markingOrder(call, record))));
        server.tiku("question/api/v1/front/question/makePayOrder/{recordId}", call -> withRecord(call, record -> Reply.tk(markingOrder(call, record))));
        server.tiku("question/api/v1/front/question/buyExamServer", call -> withExam(call, exam -> buyExam(call, exam)));
        server.tiku("question/api/v1/front/question/checkExamCondition", call -> withExam(call, exam -> Reply.tk(true)));
        server.tiku("question/api/v1/front/question/checkCerNum", call -> call.param("cerNumId", "").isEmpty()
                ? Reply.tkFail(0, "请输入证书编号") : Reply.tk(true));
        server.tiku("question/api/v1/examUser/queryPayInfo/{examId}", call -> withExam(call, exam -> Reply.tk(payInfo(call, exam))));
        server.tiku("external/api/v1/classType/study/over", call -> Reply.tk(true));
        server.tiku("saas-business/companyFaceVerify/commonCheck", call -> {
            JsonObject exam = find(call, "exams", "examId", call.param("targetId", ""));
            return userId(call) <= 0 ? Reply.fail(1, "请先登录") : exam == null ? Reply.fail(1, "考试不存在") : faceCheck(exam);
        });
    }

    /**
     * The school's face-check settings for an exam (its seed "faceVerify": status 0 none, 1 check,
     * 2 no face profile yet, 3 no service left; examBefore 1 checks before the exam;
     * disableTerminal the terminals barred, "3" the app); none by default. examIn lets the page in.
     */
    static Reply faceCheck(JsonObject exam) {
        JsonObject settings = exam.has("faceVerify") ? exam.getAsJsonObject("faceVerify") : new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("examIn", "1");
        data.addProperty("status", Store.num(settings, "status"));
        data.addProperty("examFlag", 1);
        data.addProperty("examBefore", Store.num(settings, "examBefore"));
        data.addProperty("disableTerminal", Store.str(settings, "disableTerminal"));
        return Reply.ok(data);
    }

    static Reply withExam(Call call, ObjectHandler handler) throws Exception {
        if (userId(call) <= 0) {
            return Reply.tkFail(0, "请先登录");
        }
        JsonObject exam = find(call, "exams", "examId", call.param("examId", ""));
        return exam == null ? Reply.tkFail(0, "考试不存在") : handler.handle(exam);
    }

    static List<JsonObject> examRecords(Call call, JsonObject exam) {
        return records(call, r -> Store.str(exam, "examId").equals(Store.str(r, "examId")));
    }

    static List<JsonObject> handedIn(List<JsonObject> records) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject record : records) {
            if (Store.num(record, "exerciseStatus") == SUBMITTED) {
                result.add(record);
            }
        }
        return result;
    }

    static JsonObject examPaper(Call call, JsonObject exam) {
        return find(call, "papers", "id", Store.num(exam, "paperId"));
    }

    static boolean passed(Call call, JsonObject exam, JsonObject record) {
        score(call, record);
        return record.get("score").getAsDouble() >= examPaper(call, exam).get("passScore").getAsDouble();
    }

    static boolean passedAny(Call call, JsonObject exam) {
        return handedIn(examRecords(call, exam)).stream().anyMatch(record -> passed(call, exam, record));
    }

    /** The caller's paid orders of an exam's service (buying it, or a re-take). */
    static long paidOrders(Call call, JsonObject exam) {
        long userId = userId(call);
        return call.store().list("orders", order -> Store.num(order, "userId") == userId && "EXAM".equals(Store.str(order, "orderType"))
                && Store.str(exam, "examId").equals(Store.str(order, "targetId")) && Store.num(order, "payStatus") == 1).size();
    }

    /**
     * Whether the caller must buy the exam service first: the exam has a price and the caller has
     * no paid order, or (limited attempts) has used the attempts the paid orders gave without
     * passing.
     */
    static boolean mustBuy(Call call, JsonObject exam) {
        if (exam.get("examCharge").getAsDouble() <= 0) {
            return false;
        }
        long paid = paidOrders(call, exam);
        long count = Store.num(exam, "examCount");
        return paid == 0 || (count > 0 && handedIn(examRecords(call, exam)).size() >= paid * count && !passedAny(call, exam));
    }

    /** 1 not started yet, 2 ended, 0 open: examEffective 1 is a window, 2 only a start, else always. */
    static int dateLimit(JsonObject exam) {
        long now = System.currentTimeMillis();
        long effective = Store.num(exam, "examEffective");
        if ((effective == 1 || effective == 2) && now < parse(Store.str(exam, "beginTime")).getTime()) {
            return 1;
        }
        return effective == 1 && now > parse(Store.str(exam, "endTime")).getTime() ? 2 : 0;
    }

    /** The exam's question types from its paper: how many and their total score. */
    static JsonArray examTypes(Call call, JsonObject exam) {
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (long id : ids(examPaper(call, exam).getAsJsonArray("questionIds"))) {
            JsonObject question = question(call, id);
            JsonObject type = questionType(call, question);
            JsonObject row = types.computeIfAbsent(Store.str(type, "code"), code -> {
                JsonObject created = new JsonObject();
                created.addProperty("questionTypeName", Store.str(type, "typeName"));
                created.addProperty("questionTypeNumber", 0);
                created.addProperty("questionScore", 0.0);
                return created;
            });
            row.addProperty("questionTypeNumber", row.get("questionTypeNumber").getAsInt() + 1);
            row.addProperty("questionScore", row.get("questionScore").getAsDouble() + question.get("score").getAsDouble());
        }
        return Reply.tree(new ArrayList<>(types.values())).getAsJsonArray();
    }

    /** Everyone's handed-in records of the exam, best score first, then the fastest. */
    static List<JsonObject> examRanking(Call call, JsonObject exam) {
        List<JsonObject> ranked = list(call, "records", r -> Store.str(exam, "examId").equals(Store.str(r, "examId"))
                && Store.num(r, "exerciseStatus") == SUBMITTED);
        ranked.forEach(record -> score(call, record));
        ranked.sort(Comparator.comparingDouble((JsonObject r) -> -r.get("score").getAsDouble()).thenComparingLong(r -> Store.num(r, "costTime")));
        return ranked;
    }

    static String userName(Call call, JsonObject record) {
        JsonObject user = call.store().find("users", "userId", Store.num(record, "userId"));
        return user == null ? "" : Store.str(user, "nickName");
    }

    /** 考试详情 (ExamIntroduceBean's data) with the caller's purchase state. */
    static JsonObject examDetail(Call call, JsonObject exam) {
        JsonObject paper = examPaper(call, exam);
        JsonObject data = exam.deepCopy();
        data.add("paperScore", paper.get("totalScore"));
        data.add("passScore", paper.get("passScore"));
        List<JsonObject> ranked = examRanking(call, exam);
        double sum = 0;
        JsonArray ranks = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject record = ranked.get(i);
            sum += record.get("score").getAsDouble();
            JsonObject rank = new JsonObject();
            rank.add("userExamScore", record.get("score"));
            rank.addProperty("userExamTakeTime", format(new Date(Store.num(record, "submitTime"))));
            rank.addProperty("userName", userName(call, record));
            rank.addProperty("userRanking", i + 1);
            ranks.add(rank);
        }
        data.addProperty("maxScore", ranked.isEmpty() ? 0 : ranked.get(0).get("score").getAsDouble());
        data.addProperty("avgScore", ranked.isEmpty() ? 0 : sum / ranked.size());
        data.add("useTime", paper.get("examTime"));
        data.add("examUserRankDTOS", ranks);
        data.add("introduceDTOList", examTypes(call, exam));
        boolean mustBuy = mustBuy(call, exam);
        data.addProperty("isBuyExam", mustBuy);
        data.addProperty("againExam", mustBuy && paidOrders(call, exam) > 0);
        data.addProperty("examOverdue", dateLimit(exam) == 2);
        return data;
    }

    /** 考试次数 (Tk2ExamCountBean): the gates the app checks before it joins the exam. */
    static JsonObject examCount(Call call, JsonObject exam) {
        List<JsonObject> records = examRecords(call, exam);
        JsonObject undone = latest(records.stream().filter(r -> Store.num(r, "exerciseStatus") != SUBMITTED).collect(Collectors.toList()));
        JsonObject user = call.store().find("users", "userId", userId(call));
        boolean qualified = Store.num(exam, "examType") != 1 || !Store.str(user, "identityId").isEmpty();
        JsonObject data = new JsonObject();
        data.addProperty("examDateLimit", dateLimit(exam));
        data.addProperty("examStatus", passedAny(call, exam) ? 1 : 0);
        data.addProperty("paperDelete", examPaper(call, exam) == null ? 1 : 0);
        data.addProperty("publishStatus", 2);
        data.addProperty("totalExamCount", Store.num(exam, "examCount"));
        data.addProperty("userExamCount", handedIn(records).size());
        data.addProperty("unDoneRecordId", undone == null ? 0 : Store.num(undone, "id"));
        data.addProperty("examQualification", qualified ? 1 : 0);
        data.addProperty("examQualificationInfo", qualified ? "" : "证书类考试需先完善实名信息");
        data.add("allowUserExam", exam.get("allowUserExam"));
        return data;
    }

    /**
     * 参加考试: the server keeps the same gates as the app. An attempt not handed in goes on;
     * otherwise a new one is made while the window is open, the service is bought, the exam is
     * not passed and attempts are left (examCount 0 = unlimited).
     */
    static Reply joinExam(Call call, JsonObject exam) {
        int limit = dateLimit(exam);
        if (limit != 0) {
            return Reply.tkFail(0, limit == 1 ? "考试未开始" : "考试已结束");
        }
        if (mustBuy(call, exam)) {
            return Reply.tkFail(0, "请先购买考试服务");
        }
        List<JsonObject> records = examRecords(call, exam);
        for (JsonObject record : records) {
            if (Store.num(record, "exerciseStatus") != SUBMITTED) {
                return recordId(record);
            }
        }
        if (passedAny(call, exam)) {
            return Reply.tkFail(0, "您已通过考试！");
        }
        long count = Store.num(exam, "examCount");
        long allowed = exam.get("examCharge").getAsDouble() > 0 ? count * paidOrders(call, exam) : count;
        if (count > 0 && handedIn(records).size() >= allowed) {
            return Reply.tkFail(CODE_EXAM_LIMIT, "很抱歉，您考试次数已用完");
        }
        JsonObject paper = examPaper(call, exam);
        List<JsonObject> questions = new ArrayList<>();
        for (long id : ids(paper.getAsJsonArray("questionIds"))) {
            questions.add(question(call, id));
        }
        JsonObject record = newRecord(call, EXAM_EXERCISE_TYPES[(int) Store.num(exam, "examType")], Store.str(exam, "examName"), questions);
        record.addProperty("examId", Store.str(exam, "examId"));
        record.addProperty("paperId", Store.num(paper, "id"));
        record.addProperty("subjectId", Store.num(paper, "subjectId"));
        record.addProperty("categoryId", Store.num(paper, "categoryId"));
        record.add("passScore", paper.get("passScore"));
        return recordId(record);
    }

    /** The marking order of a handed-in paid-marking record, if any. */
    static JsonObject markingOrder(Call call, long recordId, boolean paidOnly) {
        for (JsonObject order : call.store().list("orders", o -> "EXAM_MARKING".equals(Store.str(o, "orderType"))
                && Store.str(o, "targetId").equals(String.valueOf(recordId)))) {
            if (!paidOnly || Store.num(order, "payStatus") == 1) {
                return order;
            }
        }
        return null;
    }

    /** 申请批阅: an unpaid order for the marking of a handed-in record. */
    static JsonObject markingOrder(Call call, JsonObject record) {
        JsonObject exam = find(call, "exams", "examId", Store.str(record, "examId"));
        JsonObject order = markingOrder(call, Store.num(record, "id"), false);
        if (order == null) {
            order = newOrder(call, "EXAM_MARKING", Store.str(record, "id"), exam == null ? 0 : exam.get("payMoney").getAsDouble());
        }
        return CompanyApi.object("orderId", Store.num(order, "orderId"));
    }

    static JsonObject newOrder(Call call, String type, String targetId, double price) {
        long orderId = 1;
        for (JsonObject order : call.store().list("orders")) {
            orderId = Math.max(orderId, Store.num(order, "orderId") + 1);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("userId", userId(call));
        order.addProperty("orderType", type);
        order.addProperty("targetId", targetId);
        order.addProperty("price", price);
        order.addProperty("payStatus", 0);
        order.addProperty("createTime", now());
        call.store().add("orders", order);
        return order;
    }

    /** 购买考试服务: an unpaid order at the exam's price, or its re-take price (buyType 2). */
    static Reply buyExam(Call call, JsonObject exam) {
        double price = exam.get(call.intParam("buyType", 1) == 2 ? "examinationCharge" : "examCharge").getAsDouble();
        if (price <= 0) {
            return Reply.fail(1, "该考试无需购买");
        }
        JsonObject order = newOrder(call, "EXAM", Store.str(exam, "examId"), price);
        order.addProperty("buyType", call.intParam("buyType", 1));
        return Reply.ok(CompanyApi.object("orderId", Store.num(order, "orderId")));
    }

    /** The caller's latest handed-in record of a paid-marking exam, its marking payment and state. */
    static JsonObject payInfo(Call call, JsonObject exam) {
        JsonObject record = latest(handedIn(examRecords(call, exam)));
        JsonObject data = new JsonObject();
        data.addProperty("recordId", record == null ? 0 : Store.num(record, "id"));
        int payStatus = record != null && markingOrder(call, Store.num(record, "id"), true) != null ? 1 : 0;
        data.addProperty("payStatus", payStatus);
        data.addProperty("markStatus", record == null ? 0 : payStatus == 1 ? EXAM_WAIT_VIEW : EXAM_VIEW);
        return data;
    }

    /** 我的考试 of the caller, of one type and state (0 = all). */
    private static Reply myExams(Call call) {
        if (userId(call) <= 0) {
            return Reply.tkFail(0, "请先登录");
        }
        int type = call.intParam("examType", 0);
        int state = call.intParam("examState", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject exam : list(call, "exams", e -> type == 0 || Store.num(e, "examType") == type)) {
            List<JsonObject> done = handedIn(examRecords(call, exam));
            JsonObject last = latest(done);
            int examState = last == null ? EXAM_WAIT_EXAM : passedAny(call, exam) ? EXAM_PASS : EXAM_NO_PASS;
            JsonObject info = payInfo(call, exam);
            if (Store.num(exam, "servicePay") == 1 && last != null && Store.num(info, "payStatus") == 1) {
                examState = EXAM_WAIT_VIEW;
            }
            if (state != 0 && state != examState) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("examId", exam.get("examId"));
            row.add("examName", exam.get("examName"));
            row.add("examType", exam.get("examType"));
            row.add("coverUrl", exam.get("coverUrl"));
            row.addProperty("examDate", Store.str(exam, "beginTime").substring(0, 10) + " 至 " + Store.str(exam, "endTime").substring(0, 10));
            row.addProperty("examState", examState);
            row.addProperty("userExerciseId", last == null ? 0 : Store.num(last, "id"));
            row.addProperty("examScore", last == null ? 0 : last.get("score").getAsDouble());
            row.add("payStatus", info.get("payStatus"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("records", Reply.tree(Store.page(rows, call.page(), call.pageSize())));
        return Reply.tk(data);
    }

    /** 考试记录 of the caller for one exam, newest first. */
    private static Reply examRecordPage(Call call, JsonObject exam) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : examRecords(call, exam)) {
            boolean submitted = Store.num(record, "exerciseStatus") == SUBMITTED;
            score(call, record);
            JsonObject row = new JsonObject();
            row.addProperty("recordId", Store.num(record, "id"));
            row.addProperty("paperName", Store.str(examPaper(call, exam), "paperName"));
            row.addProperty("examDate", Store.str(record, "createTime"));
            row.addProperty("paperSubmission", submitted ? "已交卷" : "未交卷");
            row.addProperty("paperSubCode", submitted ? 1 : 0);
            row.add("examScore", record.get("score"));
            rows.add(0, row);
        }
        JsonObject data = new JsonObject();
        data.add("records", Reply.tree(Store.page(rows, call.page(), call.pageSize())));
        return Reply.tk(data);
    }

    /**
     * 交卷 of an exam record and its report (Tk2ExamReportBean): score, pass or not, rank among
     * everyone who handed in, per question type right, wrong and not done, and for a paid-marking
     * exam the marking payment.
     */
    static Reply examReport(Call call, JsonObject record) {
        JsonObject exam = find(call, "exams", "examId", Store.str(record, "examId"));
        if (exam == null) {
            return Reply.tkFail(0, "考试不存在");
        }
        if (Store.num(record, "exerciseStatus") != SUBMITTED) {
            submit(call, record);
        }
        List<JsonObject> ranked = examRanking(call, exam);
        int rank = ranked.indexOf(record) + 1;
        JsonObject data = new JsonObject();
        data.add("examName", exam.get("examName"));
        data.add("examScore", record.get("score"));
        double sum = 0;
        long time = 0;
        JsonArray ranks = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject other = ranked.get(i);
            sum += other.get("score").getAsDouble();
            time += Store.num(other, "costTime");
            JsonObject row = new JsonObject();
            row.addProperty("userName", userName(call, other));
            row.add("userExamScore", other.get("score"));
            row.addProperty("userExamTakeTime2", format(new Date(Store.num(other, "submitTime"))));
            row.addProperty("userRanking", i + 1);
            ranks.add(row);
        }
        data.addProperty("examAvgScore", sum / ranked.size());
        data.addProperty("examAvgUseTime", time / ranked.size());
        data.addProperty("examTotalNum", ranked.size());
        data.addProperty("rankingNum", rank);
        data.addProperty("userRanking", rank);
        data.addProperty("rankPercent", (ranked.size() - rank) * 100 / ranked.size() + "%");
        data.add("examUserRankDTOS", ranks);
        data.add("examUseTime", record.get("costTime"));
        data.addProperty("passType", passed(call, exam, record) ? 1 : 2);
        data.addProperty("showPassWord", 1);
        data.addProperty("isShowScore", 1);
        data.add("viewAnalysis", exam.has("viewAnalysis") ? exam.get("viewAnalysis") : Reply.tree(1));
        data.addProperty("examPassTip", "恭喜您通过本次考试！");
        data.addProperty("examNoPassTip", "很遗憾，您未通过本次考试。");
        data.addProperty("examOverTip", "考试已结束");
        data.addProperty("subjectiveScore", record.get("score").getAsDouble());
        data.add("examDesc", exam.get("examDescribe"));
        data.addProperty("examTakeTimeApp", new java.text.DecimalFormat("0.#").format(Store.num(record, "costTime") / 60.0));
        JsonArray types = new JsonArray();
        for (JsonElement group : answerCard(call, record)) {
            int[] counts = new int[6];
            for (JsonElement card : group.getAsJsonObject().getAsJsonArray("questions")) {
                counts[card.getAsJsonObject().get("correctFlag").getAsInt()]++;
            }
            JsonObject type = new JsonObject();
            type.add("name", group.getAsJsonObject().get("customTypeName"));
            type.addProperty("correctNum", counts[CARD_CORRECT]);
            type.addProperty("errorNum", counts[CARD_WRONG] + counts[CARD_HALF]);
            type.addProperty("undoneNum", counts[CARD_TODO]);
            types.add(type);
        }
        data.add("questionTypeList", types);
        data.add("frontLists", types);
        int servicePay = (int) Store.num(exam, "servicePay");
        int payStatus = servicePay == 1 ? (markingOrder(call, Store.num(record, "id"), true) != null ? 1 : 0) : 2;
        data.addProperty("servicePay", servicePay);
        data.add("payMoney", exam.has("payMoney") ? exam.get("payMoney") : Reply.tree(0));
        data.addProperty("payStatus", payStatus);
        data.addProperty("allowPayApply", servicePay == 1 && payStatus == 0 ? 1 : 0);
        data.addProperty("markStatus", servicePay == 1 ? (payStatus == 1 ? EXAM_WAIT_VIEW : 0) : 1);
        return Reply.tk(data);
    }

    // ------------------------------------------------------------------ the legacy subject database

    /** The download of a subject's question bank; its timestamp changes when the seed data does. */
    private static Reply checkTikuVersion(Call call) {
        long subjectId = call.longParam("subjectId", 0);
        if (subject(call, subjectId) == null) {
            return Reply.fail(1, "科目不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("timestamp", Math.abs((long) (array(call, "questions").toString() + array(call, "papers")).hashCode()));
        data.addProperty("url", "files/tiku/subject" + subjectId + ".zip");
        return Reply.ok(data);
    }

    /** subject<id>.zip: the zip of subject<id>.db. */
    private static Reply subjectDatabaseZip(Call call) throws java.io.IOException {
        String name = call.pathParam("name");
        if (!name.matches("subject\\d+\\.zip")) {
            return Reply.status(404);
        }
        long subjectId = Long.parseLong(name.replaceAll("\\D", ""));
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("subject" + subjectId + ".db"));
            zip.write(subjectDatabase(call, subjectId));
            zip.closeEntry();
        }
        return Reply.bytes("application/zip", bytes.toByteArray());
    }

    /** The tables the app reads from a downloaded subject (TIKU_PAPER, TIKU_SECTION, TIKU_TOPIC, TIKU_PAPER_TOPIC). */
    static byte[] subjectDatabase(Call call, long subjectId) {
        SubjectDatabase db = new SubjectDatabase();
        List<Object[]> papers = new ArrayList<>();
        List<Object[]> paperTopics = new ArrayList<>();
        for (JsonObject paper : list(call, "papers", p -> Store.num(p, "subjectId") == subjectId)) {
            papers.add(new Object[]{Store.num(paper, "id"), Store.str(paper, "paperName")});
            for (long id : ids(paper.getAsJsonArray("questionIds"))) {
                paperTopics.add(new Object[]{Store.num(paper, "id"), id});
            }
        }
        List<Object[]> sections = new ArrayList<>();
        for (JsonObject section : list(call, "chapters", c -> Store.num(c, "subjectId") == subjectId && Store.num(c, "parentId") > 0)) {
            sections.add(new Object[]{Store.num(section, "id"), Store.str(section, "name")});
        }
        List<Object[]> topics = new ArrayList<>();
        for (JsonObject question : list(call, "questions", q -> Store.num(q, "subjectId") == subjectId)) {
            JsonObject chapter = find(call, "chapters", "id", Store.num(question, "chapterId"));
            boolean inSection = chapter != null && Store.num(chapter, "parentId") > 0;
            topics.add(new Object[]{Store.num(question, "id"), inSection ? Store.num(chapter, "parentId") : Store.num(question, "chapterId"),
                    inSection ? Store.num(chapter, "id") : 0L});
        }
        db.table("TIKU_PAPER", new String[]{"REMOTE_ID INTEGER NOT NULL", "PAPER_NAME TEXT"}, papers);
        db.table("TIKU_SECTION", new String[]{"REMOTE_ID INTEGER NOT NULL", "SECTION_NAME TEXT"}, sections);
        db.table("TIKU_TOPIC", new String[]{"REMOTE_ID INTEGER NOT NULL", "CHAPTER_ID INTEGER NOT NULL", "SECTION_ID INTEGER NOT NULL"}, topics);
        db.table("TIKU_PAPER_TOPIC", new String[]{"PAPER_ID INTEGER NOT NULL", "TOPIC_ID INTEGER NOT NULL"}, paperTopics);
        return db.bytes();
    }

    /**
     * A small SQLite database file written in SQLite's own file format (version 3): page 1 holds
     * the schema, each table one leaf page of its rows. Each table has an "_id INTEGER PRIMARY KEY"
     * (the row id, 1, 2, ...) before the given columns; values are whole numbers or text. The rows of
     * a table must fit in one 4096-byte page, which the seed's subjects do.
     */
    static final class SubjectDatabase {
        private static final int PAGE_SIZE = 4096;
        private final List<byte[]> schema = new ArrayList<>();
        private final List<List<byte[]>> pages = new ArrayList<>();

        void table(String name, String[] columns, List<Object[]> rows) {
            int rootPage = pages.size() + 2;
            String sql = "CREATE TABLE \"" + name + "\" (\"_id\" INTEGER PRIMARY KEY ," + String.join(" ,", columns) + ")";
            schema.add(cell(schema.size() + 1, record(new Object[]{"table", name, name, (long) rootPage, sql})));
            List<byte[]> cells = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                Object[] values = new Object[rows.get(i).length + 1];
                System.arraycopy(rows.get(i), 0, values, 1, rows.get(i).length);
                cells.add(cell(i + 1, record(values)));
            }
            pages.add(cells);
        }

        byte[] bytes() {
            int pageCount = pages.size() + 1;
            java.nio.ByteBuffer file = java.nio.ByteBuffer.allocate(PAGE_SIZE * pageCount);
            file.put("SQLite format 3\0".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            file.putShort((short) PAGE_SIZE).put((byte) 1).put((byte) 1).put((byte) 0).put((byte) 64).put((byte) 32).put((byte) 32);
            file.putInt(1).putInt(pageCount).putInt(0).putInt(0).putInt(1).putInt(4).putInt(0).putInt(0).putInt(1);
            file.position(92);
            file.putInt(1).putInt(3045000);
            leaf(file, 0, 100, schema);
            for (int i = 0; i < pages.size(); i++) {
                leaf(file, (i + 1) * PAGE_SIZE, 0, pages.get(i));
            }
            return file.array();
        }

        /** A table leaf page: its header, the cell pointers, and the cells packed at the page's end. */
        private static void leaf(java.nio.ByteBuffer file, int page, int header, List<byte[]> cells) {
            int content = PAGE_SIZE;
            int pointer = page + header + 8;
            for (byte[] cell : cells) {
                content -= cell.length;
                System.arraycopy(cell, 0, file.array(), page + content, cell.length);
                file.putShort(pointer, (short) content);
                pointer += 2;
            }
            // SQLite itself spreads a table that outgrows one page over interior pages and further
            // leaf pages, and puts long rows on overflow pages. This writer gives each table a
            // single leaf page and has no overflow pages, so it throws here instead.
            if (pointer > page + content) {
                throw new IllegalStateException("a table's rows do not fit in one page");
            }
            file.put(page + header, (byte) 0x0d);
            file.putShort(page + header + 3, (short) cells.size());
            file.putShort(page + header + 5, (short) content);
        }

        private static byte[] cell(long rowId, byte[] payload) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            varint(out, payload.length);
            varint(out, rowId);
            out.writeBytes(payload);
            return out.toByteArray();
        }

        /** A record: the header of serial types (null, 8-byte integer or text), then the values. */
        private static byte[] record(Object[] values) {
            java.io.ByteArrayOutputStream types = new java.io.ByteArrayOutputStream();
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            for (Object value : values) {
                if (value == null) {
                    varint(types, 0);
                } else if (value instanceof Long) {
                    // SQLite writes each integer in the smallest serial type that holds it. This
                    // writer always uses serial type 6, an 8-byte big-endian integer, which SQLite
                    // still reads as the same value.
                    varint(types, 6);
                    body.writeBytes(java.nio.ByteBuffer.allocate(8).putLong((Long) value).array());
                } else {
                    byte[] text = value.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    varint(types, text.length * 2L + 13);
                    body.writeBytes(text);
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            int headerSize = types.size() + 1;
            if (headerSize > 127) {
                headerSize++;
            }
            varint(out, headerSize);
            out.writeBytes(types.toByteArray());
            out.writeBytes(body.toByteArray());
            return out.toByteArray();
        }

        /** SQLite's variable-length integer: 7 bits a byte, most significant first. */
        private static void varint(java.io.ByteArrayOutputStream out, long value) {
            byte[] bytes = new byte[9];
            int n = 0;
            do {
                bytes[n++] = (byte) (value & 0x7f);
                value >>>= 7;
            } while (value != 0);
            for (int i = n - 1; i >= 0; i--) {
                out.write(bytes[i] | (i > 0 ? 0x80 : 0));
            }
        }
    }

    /**
     * The answering page: it reads the record (or the book) from its address after "#/lib/subject/",
     * shows the questions with their options, keeps and hands in the answers through the calls
     * above, and tells the app over its JS bridge (androidReceiveMessage: init, submit, return)
     * and answers the app's own messages (androidSendMessage: return asks for the progress).
     */
    static final String H5_PAGE = """
            <!DOCTYPE html>
            <html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">
            <title>做题</title></head>
            <body>
            <div id="info"></div><form id="form"></form>
            <button id="save" type="button">保存并退出</button> <button id="submit" type="button">交卷</button>
            <div id="result"></div>
            <script>
            var route = location.hash.replace(/^#\\/lib\\/subject\\//, '').split('?')[0].split('/');
            var token = (location.href.match(/[?&]appToken=([^&]*)/) || [])[1] || '';
            var api = location.origin + '/ss/question/v1/h5/';
            var start = Date.now(), record = null, recordId = route[4];
            function withBridge(fn) {
              if (window.WebViewJavascriptBridge) { fn(window.WebViewJavascriptBridge); }
              else { document.addEventListener('WebViewJavascriptBridgeReady', function () { fn(window.WebViewJavascriptBridge); }); }
            }
            function reply(type, records) {
              return JSON.stringify({code: 1, message: '', data: {type: type, records: records ? JSON.stringify(records) : ''}});
            }
            function bridge(type, records) {
              withBridge(function (b) { b.callHandler('androidReceiveMessage', reply(type, records), function () {}); });
            }
            function call(method, path, body, done) {
              var x = new XMLHttpRequest();
              x.open(method, api + path + (path.indexOf('?') < 0 ? '?' : '&') + 'appToken=' + token);
              x.setRequestHeader('Content-Type', 'application/json');
              x.onload = function () { var r = JSON.parse(x.responseText); if (r.code === 1) { done(r.data); } else { document.getElementById('info').textContent = r.message; } };
              x.send(body ? JSON.stringify(body) : null);
            }
            function answers() {
              var given = {};
              (record ? record.questions : []).forEach(function (q) {
                var keys = '';
                document.querySelectorAll('input[name="q' + q.id + '"]:checked').forEach(function (i) { keys += i.value; });
                given[q.id] = keys;
              });
              return {answers: given, costTime: Math.round((Date.now() - start) / 1000)};
            }
            function progress(done) {
              var given = answers();
              call('POST', 'exercise/' + recordId + '/answer', given, function (report) { report.answers = given.answers; done(report); });
            }
            function show(questions, given) {
              var form = document.getElementById('form');
              form.innerHTML = '';
              questions.forEach(function (q, n) {
                var div = document.createElement('div');
                div.innerHTML = '<p>' + (n + 1) + '. [' + q.typeName + '] ' + q.content + '</p>';
                q.options.forEach(function (o) {
                  var checked = given && given[q.id] && given[q.id].indexOf(o.key) >= 0 ? ' checked' : '';
                  div.innerHTML += '<label><input type="' + (q.type === 'MULTI' ? 'checkbox' : 'radio') + '" name="q' + q.id
                    + '" value="' + o.key + '"' + checked + '>' + o.key + '. ' + o.content + '</label><br>';
                });
                if (q.answer) { div.innerHTML += '<p>答案：' + q.answer + '　解析：' + q.analysis + '</p>'; }
                form.appendChild(div);
              });
            }
            withBridge(function (b) {
              b.registerHandler('androidSendMessage', function (data, respond) {
                var type = JSON.parse(data).type;
                if (type === 'return' && record) { progress(function (report) { respond(reply('return', report)); }); }
                else { respond(reply(type)); }
              });
            });
            function open() {
              call('GET', 'exercise/' + recordId, null, function (r) {
                record = r;
                document.getElementById('info').textContent = r.exerciseName;
                show(r.questions, r.answers);
                bridge('init');
              });
            }
            if (route[0] === 'wrong' && route[1] === 'again') {
              call('POST', 'book/exercise?book=wrong&subjectId=' + route[2] + '&typeId=' + route[3] + '&num=' + route[5], null, function (id) { recordId = id; open(); });
            } else if (route[0] === 'wrong' || route[0] === 'collect') {
              call('GET', 'questions?book=' + route[0] + '&subjectId=' + route[2] + '&typeId=' + route[3] + '&num=' + route[5], null, function (qs) { show(qs); });
              document.getElementById('save').style.display = document.getElementById('submit').style.display = 'none';
            } else {
              open();
            }
            if (route[1] !== 'look') {
              document.getElementById('save').onclick = function () { progress(function (report) { bridge('return', report); }); };
              document.getElementById('submit').onclick = function () {
                var given = answers();
                call('POST', 'exercise/' + recordId + '/submit', given, function (report) {
                  document.getElementById('result').textContent = '得分 ' + report.score + ' / ' + report.totalScore + '，正确率 ' + report.percent + '%';
                  report.answers = given.answers;
                  bridge('submit', report);
                });
              };
            }
            </script>
            </body></html>
            """;
}
