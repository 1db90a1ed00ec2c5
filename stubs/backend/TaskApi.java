// Stand-in for the app's backend, for running and testing the app on this machine: the school message
// calls of TaskService (homework and submissions, teachers' notices and receipts, system and school
// messages, the teacher address book, remarks and complaints) and CommonService's unread check.
package backend;

import backend.AppServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import static backend.Beans.m;

final class TaskApi {

    /** One homework or notice as one child of the caller gets it. */
    record Item<T>(T item, Store.Student st) {
    }

    private TaskApi() {
    }

    static void register(AppServer s) {
        s.route("task/studentTaskList", TaskApi::studentTaskList);
        s.route("task/taskWorkDetail", TaskApi::taskWorkDetail);
        s.route("task/taskPushDetail", r -> m("taskWorkDo", homework(r, read(work(r)))));
        s.route("task/submitWork", TaskApi::submitWork);
        s.route("task/getSubmitDetail", TaskApi::getSubmitDetail);
        s.route("task/noticeList", TaskApi::noticeList);
        s.route("task/noticeDetail", TaskApi::noticeDetail);
        s.route("task/noticePushDetail", r -> m("noticeDo", notice(r, notice(r))));
        s.route("task/doCheckNotice", TaskApi::doCheckNotice);
        s.route("task/msgList", TaskApi::msgList);
        s.route("task/msgDetail", TaskApi::msgDetail);
        s.route("task/msgDel", TaskApi::msgDel);
        s.route("task/chatBook", r -> StudentApi.teachersOf(r.store, r.child(r.str("studentId"))));
        s.route("task/teacherInfo", TaskApi::teacherInfo);
        s.route("task/editRemark", TaskApi::editRemark);
        s.route("task/complaintChat", TaskApi::complaintChat);
        s.route("base/checkUnread", TaskApi::checkUnread);
    }

    static List<Item<Store.Homework>> homeworkItems(Store s, Store.Parent p) {
        return classItems(s, p, s.homework, h -> h.classIds, h -> h.createTime);
    }

    static List<Item<Store.Notice>> noticeItems(Store s, Store.Parent p) {
        return classItems(s, p, s.notices, n -> n.classIds, n -> n.createTime);
    }

    /** Each of the parent's children with each item sent to that child's class, newest first. */
    static <T> List<Item<T>> classItems(Store s, Store.Parent p, List<T> all, Function<T, List<String>> classIds,
                                        Function<T, String> createTime) {
        List<Item<T>> items = new ArrayList<>();
        for (Store.Student st : s.boundChildren(p)) {
            for (T item : all) {
                if (classIds.apply(item).contains(st.classId)) items.add(new Item<>(item, st));
            }
        }
        items.sort(Comparator.comparing((Item<T> i) -> createTime.apply(i.item())).reversed()
                .thenComparing(i -> i.st().studentId));
        return items;
    }

    /** The cursor of a homework or notice list: the last item's id and its child. */
    static String cursor(Req r, String idKey) {
        return r.str(idKey).isEmpty() ? "" : r.str(idKey) + "/" + r.str("studentId");
    }

    static Store.Submission submission(Store s, String workId, String studentId) {
        for (Store.Submission sub : s.submissions) {
            if (sub.workId.equals(workId) && sub.studentId.equals(studentId)) return sub;
        }
        return null;
    }

    /** The homework (workId) set for the class of the caller's child (studentId). */
    static Item<Store.Homework> work(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        Store.Homework h = Store.find(r.store.homework, x -> x.workId, r.str("workId"));
        if (h == null || !h.classIds.contains(st.classId)) throw AppServer.fail("作业不存在");
        return new Item<>(h, st);
    }

    /** Homework. */
    static Map<String, Object> homework(Req r, Item<Store.Homework> i) {
        Store.Homework h = i.item();
        Store.Submission sub = submission(r.store, h.workId, i.st().studentId);
        return m("workId", h.workId, "createTime", h.createTime, "link", h.link, "deadline", h.deadline,
                "picPath", Beans.pics(h.pics), "video", Beans.file(r.store, h.video), "audio", Beans.file(r.store, h.audio),
                "subjectName", h.subject, "content", h.content, "topic", h.topic, "uploadOnline", h.uploadOnline,
                "submit", sub != null, "teacherDo", Beans.teacher(r.store, r.store.teacher(h.teacherId), h.classIds),
                "studentId", i.st().studentId, "studentName", i.st().name, "unread", !h.readBy.contains(i.st().studentId),
                "unCheck", sub != null && !sub.checked);
    }

    /** ResponseHomework: homework of all the caller's children, newest first. */
    static Object studentTaskList(Req r) {
        Store.Parent p = r.me();
        List<Item<Store.Homework>> items = homeworkItems(r.store, p);
        List<Item<Store.Homework>> page = AppServer.page(items, i -> i.item().workId + "/" + i.st().studentId,
                cursor(r, "workId"), r.limit(10));
        List<Object> list = new ArrayList<>();
        for (Item<Store.Homework> i : page == null ? List.<Item<Store.Homework>>of() : page) list.add(homework(r, i));
        long unread = items.stream().filter(i -> !i.item().readBy.contains(i.st().studentId)).count();
        return m("unreadCount", unread, "dPath", r.store.dPath, "list", list);
    }

    /** Fetching a homework's detail, by any of its three calls, marks it read for that child. */
    static Item<Store.Homework> read(Item<Store.Homework> i) {
        i.item().readBy.add(i.st().studentId);
        return i;
    }

    /** ResponseHomeworkDetail. */
    static Object taskWorkDetail(Req r) {
        Item<Store.Homework> i = read(work(r));
        return m("checkOrSubmit", submission(r.store, i.item().workId, i.st().studentId) != null,
                "classList", Beans.classrooms(r.store, i.item().classIds));
    }

    /** submitParam is SubmitUploadData as JSON; a new submission replaces the child's earlier one. */
    static Object submitWork(Req r) {
        Store.Parent p = r.me();
        Map<String, String> param = AppServer.jsonFields(r.str("submitParam"));
        Req inner = new Req(r.store, param);
        param.put("token", r.str("token"));
        Item<Store.Homework> i = work(inner);
        if (!i.item().uploadOnline) throw AppServer.fail("该作业无需在线提交");
        Store.Submission sub = new Store.Submission();
        sub.content = inner.str("content").trim();
        sub.audio = upload(param.get("audio"));
        sub.video = upload(param.get("video"));
        if (param.get("pics") != null) {
            for (Map<?, ?> pic : AppServer.GSON.fromJson(param.get("pics"), Map[].class)) sub.pics.add((String) pic.get("path"));
        }
        if (sub.content.isEmpty() && sub.audio == null && sub.video == null && sub.pics.isEmpty()) {
            throw AppServer.fail("提交内容不能为空");
        }
        r.store.submissions.remove(submission(r.store, i.item().workId, i.st().studentId));
        sub.submitId = Store.newId();
        sub.workId = i.item().workId;
        sub.studentId = i.st().studentId;
        sub.parentId = p.parentId;
        sub.createTime = Store.now();
        r.store.submissions.add(sub);
        return sub.submitId;
    }

    /** An uploaded OSSAudio / OSSPicture JSON as a stored file. */
    static Store.Media upload(String json) {
        if (json == null) return null;
        Map<?, ?> f = AppServer.GSON.fromJson(json, Map.class);
        if (f.get("path") == null) return null;
        Number size = (Number) f.get("size");
        return Beans.media((String) f.get("path"), (String) f.get("fileName"), (String) f.get("fileType"),
                (String) f.get("fileMD5"), size == null ? 0 : size.intValue(), null);
    }

    /** ResponseHomeworkSubmit. */
    static Object getSubmitDetail(Req r) {
        Item<Store.Homework> i = read(work(r));
        Store.Submission sub = submission(r.store, i.item().workId, i.st().studentId);
        if (sub == null) throw AppServer.fail("尚未提交作业");
        Store.Clazz c = r.store.clazz(i.st().classId);
        Store.Parent by = r.store.parent(sub.parentId);
        return m("dPath", r.store.dPath, "studentWorkDo", m("audio", Beans.file(r.store, sub.audio),
                "classCode", c == null ? 0 : c.code, "classGrade", c == null ? 0 : c.grade, "createTime", sub.createTime,
                "discussion", sub.discussion, "hasRevise", false, "mainBody", sub.content,
                "parentName", by == null ? null : by.name, "picPath", sub.pics, "result", sub.result,
                "rewardAmount", sub.rewardAmount, "studentId", sub.studentId, "studentName", i.st().name,
                "submitId", sub.submitId, "video", Beans.file(r.store, sub.video), "workId", sub.workId));
    }

    static Item<Store.Notice> notice(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        Store.Notice n = Store.find(r.store.notices, x -> x.noticeId, r.str("noticeId"));
        if (n == null || !n.classIds.contains(st.classId)) throw AppServer.fail("通知不存在");
        return new Item<>(n, st);
    }

    /** Notice. */
    static Map<String, Object> notice(Req r, Item<Store.Notice> i) {
        Store.Notice n = i.item();
        String sid = i.st().studentId;
        return m("check", n.receipts.contains(sid), "content", n.content, "createTime", n.createTime,
                "hasGift", n.hasGift, "link", n.link, "needReceipt", n.needReceipt, "noticeId", n.noticeId,
                "picPath", Beans.pics(n.pics), "readType", n.readType, "studentId", sid, "studentName", i.st().name,
                "teacherDo", Beans.teacher(r.store, r.store.teacher(n.teacherId), n.classIds), "topic", n.topic,
                "unread", !n.readBy.contains(sid), "audio", Beans.file(r.store, n.audio));
    }

    /** ResponseNotice: notices to all the caller's children, newest first. */
    static Object noticeList(Req r) {
        Store.Parent p = r.me();
        List<Item<Store.Notice>> items = noticeItems(r.store, p);
        List<Item<Store.Notice>> page = AppServer.page(items, i -> i.item().noticeId + "/" + i.st().studentId,
                cursor(r, "noticeId"), r.limit(10));
        List<Object> list = new ArrayList<>();
        for (Item<Store.Notice> i : page == null ? List.<Item<Store.Notice>>of() : page) list.add(notice(r, i));
        long unread = items.stream().filter(i -> !i.item().readBy.contains(i.st().studentId)).count();
        long toCheck = items.stream().filter(i -> i.item().needReceipt && !i.item().receipts.contains(i.st().studentId)).count();
        return m("list", list, "unreadCount", unread, "allCheckNum", toCheck, "dPath", r.store.dPath,
                "noticeId", page == null || page.isEmpty() ? "" : page.get(page.size() - 1).item().noticeId);
    }

    /** ResponseHomeworkDetail for a notice: receipt given, and its classes; marks it read. */
    static Object noticeDetail(Req r) {
        Item<Store.Notice> i = notice(r);
        i.item().readBy.add(i.st().studentId);
        return m("checkOrSubmit", i.item().receipts.contains(i.st().studentId),
                "classList", Beans.classrooms(r.store, i.item().classIds));
    }

    static Object doCheckNotice(Req r) {
        Item<Store.Notice> i = notice(r);
        if (!i.item().needReceipt) throw AppServer.fail("该通知无需回执");
        if (!i.item().receipts.add(i.st().studentId)) throw AppServer.fail("已提交回执");
        i.item().readBy.add(i.st().studentId);
        return "回执成功";
    }

    /** System messages (to everyone) or school messages (to the schools of the caller's children). */
    static List<Store.Message> messages(Store s, Store.Parent p, boolean system) {
        Set<String> schools = s.boundChildren(p).stream().map(st -> st.companyId).collect(Collectors.toSet());
        return s.messages.stream()
                .filter(msg -> msg.system == system && (system || schools.contains(msg.companyId)) && !msg.deletedBy.contains(p.parentId))
                .sorted(Comparator.comparing((Store.Message msg) -> msg.createTime).reversed()).collect(Collectors.toList());
    }

    /** SystemMessage. */
    static Map<String, Object> message(Store.Message msg, Store.Parent p) {
        return m("messageId", msg.messageId, "topic", msg.topic, "createTime", msg.createTime, "content", msg.content,
                "sender", msg.sender, "read", msg.readBy.contains(p.parentId));
    }

    static Object msgList(Req r) {
        Store.Parent p = r.me();
        List<Store.Message> page = AppServer.page(messages(r.store, p, r.bool("isSYSMSG")), msg -> msg.messageId,
                r.str("messageId"), r.limit(10));
        List<Object> list = new ArrayList<>();
        for (Store.Message msg : page == null ? List.<Store.Message>of() : page) list.add(message(msg, p));
        return m("list", list, "messageId", page == null || page.isEmpty() ? "" : page.get(page.size() - 1).messageId);
    }

    static Store.Message visibleMessage(Req r) {
        Store.Parent p = r.me();
        for (boolean system : new boolean[]{true, false}) {
            Store.Message msg = Store.find(messages(r.store, p, system), x -> x.messageId, r.str("messageId"));
            if (msg != null) return msg;
        }
        throw AppServer.fail("消息不存在");
    }

    static Object msgDetail(Req r) {
        Store.Message msg = visibleMessage(r);
        msg.readBy.add(r.me().parentId);
        return message(msg, r.me());
    }

    static Object msgDel(Req r) {
        visibleMessage(r).deletedBy.add(r.me().parentId);
        return null;
    }

    /** ChatTecInfo, with the caller's remark on the teacher. */
    static Object teacherInfo(Req r) {
        Store.Parent p = r.me();
        Store.Teacher t = r.store.teacher(r.str("teacherId"));
        if (t == null) throw AppServer.fail("老师不存在");
        Store.School school = r.store.school(t.companyId);
        boolean head = t.headOf != null && r.store.classIdsOf(p).contains(t.headOf);
        return m("teacherId", t.teacherId, "path", r.store.url(t.avatar), "phone", t.phone, "headTeacher", head ? 1 : 0,
                "teacherName", t.name, "remark", p.remarks.get(t.teacherId),
                "companyName", school == null ? null : school.companyName, "subjectName", t.subject);
    }

    static Object editRemark(Req r) {
        Store.Parent p = r.me();
        if (r.store.teacher(r.str("teacherId")) == null) throw AppServer.fail("老师不存在");
        String remark = r.str("remark").trim();
        if (remark.isEmpty()) p.remarks.remove(r.str("teacherId"));
        else p.remarks.put(r.str("teacherId"), remark);
        return remark;
    }

    /** param is ComplainUploadData as JSON, with the token inside it. */
    static Object complaintChat(Req r) {
        Req inner = new Req(r.store, AppServer.jsonFields(r.str("param")));
        Store.Parent p = inner.me();
        if (r.store.teacher(inner.str("targetId")) == null) throw AppServer.fail("投诉对象不存在");
        if (inner.str("reason").trim().isEmpty()) throw AppServer.fail("请选择投诉理由");
        MeApi.record(r.store, "chatComplaint", p, inner.str("targetId"), inner.str("remark"),
                inner.str("reason") + (inner.form.get("pics") == null ? "" : " " + inner.str("pics")), 0);
        return "投诉成功";
    }

    /** Unread: what the caller has not read yet in each area. */
    static Object checkUnread(Req r) {
        Store.Parent p = r.me();
        long tasks = homeworkItems(r.store, p).stream().filter(i -> !i.item().readBy.contains(i.st().studentId)).count();
        long notices = noticeItems(r.store, p).stream().filter(i -> !i.item().readBy.contains(i.st().studentId)).count();
        long system = messages(r.store, p, true).stream().filter(msg -> !msg.readBy.contains(p.parentId)).count();
        long school = messages(r.store, p, false).stream().filter(msg -> !msg.readBy.contains(p.parentId)).count();
        boolean circle = CircleApi.visiblePosts(r.store, p).stream().anyMatch(post -> post.createTime.compareTo(p.circleSeen) > 0);
        return m("circleUnread", circle, "contactUnread", 0, "noticeUnread", notices, "schoolMsgUnread", school,
                "studentTaskUnread", tasks, "systemUnread", system, "versionNew", false);
    }
}
