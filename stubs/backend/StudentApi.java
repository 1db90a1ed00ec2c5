// Stand-in for the app's backend, for running and testing the app on this machine: the child and growth
// file calls of MainStudentService (children and binding, profile labels, growth tree and water drops,
// medals, rewards, exams, letters, teachers and suggestions).
package backend;

import backend.AppServer.Req;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Beans.m;

final class StudentApi {

    /** The growth tree: bands of 50 drops in 5 levels each, 300 drops in all, 3 tree forms. */
    static final int BAND = 50, LEVELS = 5, DROP_MAX = 300, MEDAL_MAX = 50, REWARD_DROPS = 2;
    static final int[] FORMS = {100, 200, 300};
    /** Drop types 1 to 6, as the app names them; a medal for each. */
    static final String[] TYPES = {"学习", "劳卫", "文体", "品德", "实践", "家庭"};
    /** timeFrame 1 to 6 of the reward records: days back from now (7 = all, its own call). */
    static final int[] FRAME_DAYS = {1, 7, 30, 90, 180, 365};

    private StudentApi() {
    }

    static void register(AppServer s) {
        s.route("student/childrenList", StudentApi::childrenList);
        s.route("student/bindChild", StudentApi::bindChild);
        s.route("student/updateLSI", StudentApi::updateLSI);
        s.route("student/studentInfo", StudentApi::studentInfo);
        s.route("student/getTeacherInfoInClass", r -> teachersOf(r.store, r.child(r.str("studentId"))));
        s.route("student/giveSuggestion", StudentApi::giveSuggestion);
        s.route("student/examList", StudentApi::examList);
        s.route("student/readExam", StudentApi::readExam);
        s.route("student/medalList", StudentApi::medalList);
        s.route("student/rewardChild", StudentApi::rewardChild);
        s.route("student/collectDrop", StudentApi::collectDrop);
        s.route("student/dropList", StudentApi::dropList);
        s.route("student/letterFromChild", StudentApi::letterFromChild);
        s.route("student/readLetter", StudentApi::readLetter);
        s.route("student/getStudentRewardRecord", StudentApi::rewardRecords);
    }

    /** ResponseChildren: the bound children, and those linked to the caller's phone not bound yet. */
    static Object childrenList(Req r) {
        Store.Parent p = r.me();
        List<Object> bound = new ArrayList<>(), unbound = new ArrayList<>();
        for (Store.Student st : r.store.boundChildren(p)) bound.add(Beans.student(r.store, st, true));
        for (Store.Student st : r.store.unboundChildren(p)) unbound.add(Beans.student(r.store, st, false));
        return m("list", bound, "unbindList", unbound);
    }

    static Object bindChild(Req r) {
        Store.Parent p = r.me();
        Store.Student st = r.store.student(r.str("studentId"));
        if (st == null) throw AppServer.fail("学生不存在");
        if (st.boundTo.contains(p.parentId)) throw AppServer.fail("已绑定该孩子");
        if (!st.phones.contains(p.phone)) throw new AppServer.Fail(AppServer.NO_PERMISSION, "该孩子未关联您的手机号");
        st.boundTo.add(p.parentId);
        return Beans.student(r.store, st, true);
    }

    /** LSI 1 tags, 3 interests (both JSON lists as text), 4 motto, 5 introduction, 6 awards. */
    static Object updateLSI(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        String content = r.str("content");
        switch (r.num("LSI", 0)) {
            case 1 -> st.label = content;
            case 3 -> st.interest = content;
            case 4 -> st.motto = content;
            case 5 -> st.intro = content;
            case 6 -> st.award = content;
            default -> throw AppServer.fail("不支持的修改类型");
        }
        return content;
    }

    static boolean rewardedToday(Store.Student st) {
        return Store.now().substring(0, 10).equals(st.rewardedOn);
    }

    /** ResponseStudentInfo. */
    static Object studentInfo(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        Store.Parent p = r.me();
        long examUnread = r.store.exams.stream().filter(e -> e.studentId.equals(st.studentId) && e.unread).count();
        long letterUnread = r.store.letters.stream().filter(l -> l.studentId.equals(st.studentId) && !l.read).count();
        long subUnread = SubscriptionApi.visibleReports(r.store, st).stream().filter(rep -> !rep.readBy.contains(p.parentId)).count();
        return m("studentDo", Beans.student(r.store, st, true), "label", st.label, "interest", st.interest,
                "motto", st.motto, "introduction", st.intro, "award", st.award, "hasReward", rewardedToday(st),
                "examUnread", examUnread, "letterUnread", letterUnread, "subUnread", subUnread, "treeInfo", treeInfo(st));
    }

    /** StudentTreeInfo worked out from the drops the child has collected. */
    static Map<String, Object> treeInfo(Store.Student st) {
        int now = st.dropNow, step = BAND / LEVELS;
        int band = Math.min(now / BAND, DROP_MAX / BAND - 1);
        int level = now == 0 ? 0 : Math.min(now / step + 1, DROP_MAX / step);
        int form = 0;
        while (form < FORMS.length - 1 && now > FORMS[form]) form++;
        LocalDateTime t = Store.nowTime();
        int year = t.getMonthValue() >= 9 ? t.getYear() : t.getYear() - 1;
        Map<String, Object> tree = m("treeId", "tree-" + st.studentId, "term", band + 1, "dropNow", now,
                "dropMax", DROP_MAX, "schoolYearCode", year + "-" + (year + 1), "studentId", st.studentId, "treeLevel", level);
        return m("thisMax", (band + 1) * BAND, "levelMax", DROP_MAX / step, "previousMax", band * BAND,
                "nowConfigDo", m("term", band + 1, "increment", BAND, "levels", LEVELS),
                "nextConfigDo", m("term", band + 2, "increment", BAND, "levels", LEVELS), "tree", tree,
                "formNow", m("drop", FORMS[form], "pics", "tree/form" + (form + 1) + ".png"),
                "formNext", form + 1 < FORMS.length ? m("drop", FORMS[form + 1], "pics", "tree/form" + (form + 2) + ".png") : null);
    }

    static List<Map<String, Object>> teachersOf(Store s, Store.Student st) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Teacher t : s.teachers) {
            if (t.classIds.contains(st.classId)) list.add(Beans.teacher(s, t, List.of(st.classId)));
        }
        return list;
    }

    /** To a teacher of the child's class (toId, evaluate) or, without toId, to the school. */
    static Object giveSuggestion(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        String content = r.str("content").trim();
        if (content.isEmpty()) throw AppServer.fail("内容不能为空");
        String toId = r.str("toId");
        if (!toId.isEmpty()) {
            Store.Teacher t = r.store.teacher(toId);
            if (t == null || !t.classIds.contains(st.classId)) throw AppServer.fail("该老师不在孩子的班级");
        }
        MeApi.record(r.store, toId.isEmpty() ? "schoolSuggestion" : "teacherSuggestion", r.me(),
                toId.isEmpty() ? st.companyId : toId, st.studentId, content, r.num("evaluate", 0));
        return "提交成功";
    }

    static Object examList(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        List<Store.Exam> exams = r.store.exams.stream().filter(e -> e.studentId.equals(st.studentId))
                .sorted(Comparator.comparing((Store.Exam e) -> e.uploadTime).reversed()).collect(Collectors.toList());
        int limit = r.limit(10);
        List<Store.Exam> page = AppServer.page(exams, e -> e.examId, r.str("examId"), limit);
        List<Object> list = new ArrayList<>();
        for (Store.Exam e : page == null ? List.<Store.Exam>of() : page) {
            Store.Teacher t = r.store.teacher(e.teacherId);
            list.add(m("score", e.score, "examId", e.examId, "examTime", e.examTime, "uploadTime", e.uploadTime,
                    "examMax", e.examMax, "examAverage", e.examAverage, "subjectName", e.subjectName,
                    "examType", e.examType, "studentName", st.name, "publisher", t == null ? null : t.name,
                    "teacherDo", Beans.teacher(r.store, t, List.of(st.classId)), "unread", e.unread));
        }
        return m("examId", list.isEmpty() ? "" : ((Map<?, ?>) list.get(list.size() - 1)).get("examId"), "limit", limit, "list", list);
    }

    static Object readExam(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        Store.Exam e = Store.find(r.store.exams, x -> x.examId, r.str("examId"));
        if (e == null || !e.studentId.equals(st.studentId)) throw AppServer.fail("考试信息不存在");
        e.unread = false;
        return null;
    }

    /** ResponseMedal: progress of the six medals, one per drop type. */
    static Object medalList(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        List<Object> medals = new ArrayList<>(), names = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            medals.add(m("medalType", i + 1, "medalNow", st.medals[i], "medalMax", MEDAL_MAX));
            names.add(m("medalName", TYPES[i] + "之星", "type", i + 1));
        }
        String term = ((Map<?, ?>) treeInfo(st).get("tree")).get("schoolYearCode").toString();
        return m("companyId", st.companyId, "medalDo", medals, "medalName", m("list", names, "term", 1), "term", term);
    }

    /** Once a day per child in school: the family gives a drop of 2 to collect on the tree. */
    static Object rewardChild(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        if (st.status != 0) throw AppServer.fail("当前孩子不是在校状态");
        if (rewardedToday(st)) throw AppServer.fail("今天已经奖励过了");
        st.rewardedOn = Store.now().substring(0, 10);
        Store.Drop d = new Store.Drop();
        d.dropId = Store.newId();
        d.studentId = st.studentId;
        d.amount = REWARD_DROPS;
        d.dropType = 6;
        d.createTime = Store.now();
        r.store.drops.add(d);
        return REWARD_DROPS;
    }

    /** Drops on the child's tree not collected yet, oldest first: HttpResponse of DropWater. */
    static Object dropList(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        List<Store.Drop> open = r.store.drops.stream().filter(d -> d.studentId.equals(st.studentId) && !d.collected)
                .sorted(Comparator.comparing((Store.Drop d) -> d.createTime)).collect(Collectors.toList());
        List<Store.Drop> page = AppServer.page(open, d -> d.dropId, r.str("dropId"), r.limit(10));
        List<Object> list = new ArrayList<>();
        for (Store.Drop d : page == null ? List.<Store.Drop>of() : page) {
            list.add(m("dropId", d.dropId, "amount", d.amount, "isAdd", false, "dropType", d.dropType));
        }
        return m("list", list, "dPath", r.store.dPath);
    }

    /** Collects a drop: it grows the tree and the medal of its type and is written in the records. */
    static Object collectDrop(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        Store.Drop d = Store.find(r.store.drops, x -> x.dropId, r.str("dropId"));
        if (d == null || !d.studentId.equals(st.studentId)) throw AppServer.fail("水滴不存在");
        if (d.collected) throw AppServer.fail("水滴已被收集");
        d.collected = true;
        st.dropNow = Math.min(st.dropNow + d.amount, DROP_MAX);
        int type = Math.max(1, Math.min(TYPES.length, d.dropType));
        st.medals[type - 1] = Math.min(st.medals[type - 1] + d.amount, MEDAL_MAX);
        Store.DropRecord rec = new Store.DropRecord();
        rec.dropId = Store.newId();
        rec.studentId = st.studentId;
        rec.amount = d.amount;
        rec.description = "收集" + TYPES[type - 1] + "水滴";
        rec.createTime = Store.now();
        r.store.dropRecords.add(rec);
        return m("dropType", d.dropType, "medalMax", MEDAL_MAX, "medalNow", st.medals[type - 1], "amount", d.amount);
    }

    /** DropInDay: the child's drop records, newest first, all or within timeFrame 1 to 6. */
    static Object rewardRecords(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        int frame = r.num("timeFrame", 7);
        String since = frame >= 1 && frame <= FRAME_DAYS.length
                ? Store.TIME.format(Store.nowTime().minusDays(FRAME_DAYS[frame - 1])) : "";
        List<Store.DropRecord> all = r.store.dropRecords.stream()
                .filter(d -> d.studentId.equals(st.studentId) && d.createTime.compareTo(since) >= 0)
                .sorted(Comparator.comparing((Store.DropRecord d) -> d.createTime).reversed()).collect(Collectors.toList());
        List<Store.DropRecord> page = AppServer.page(all, d -> d.dropId, r.str("dropId"), r.limit(10));
        List<Object> list = new ArrayList<>();
        for (Store.DropRecord d : page == null ? List.<Store.DropRecord>of() : page) {
            list.add(m("dropId", d.dropId, "amount", d.amount, "description", d.description, "createTime", d.createTime));
        }
        return m("day", list.isEmpty() ? null : ((Map<?, ?>) list.get(0)).get("createTime") + "Z", "list", list);
    }

    /** Letters from the child, newest first: HttpResponse of Letter (voice as a full address). */
    static Object letterFromChild(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        List<Store.Letter> all = r.store.letters.stream().filter(l -> l.studentId.equals(st.studentId))
                .sorted(Comparator.comparing((Store.Letter l) -> l.createTime).reversed()).collect(Collectors.toList());
        List<Store.Letter> page = AppServer.page(all, l -> l.letterId, r.str("letterId"), r.limit(10));
        List<Object> list = new ArrayList<>();
        for (Store.Letter l : page == null ? List.<Store.Letter>of() : page) {
            list.add(m("content", l.content, "createTime", l.createTime, "filePath", r.store.url(l.voice),
                    "letterId", l.letterId, "read", l.read, "studentId", st.studentId, "studentName", st.name));
        }
        return m("list", list, "dPath", r.store.dPath);
    }

    static Object readLetter(Req r) {
        r.me();
        Store.Letter l = Store.find(r.store.letters, x -> x.letterId, r.str("letterId"));
        if (l == null) throw AppServer.fail("信件不存在");
        r.child(l.studentId);
        l.read = true;
        return null;
    }
}
