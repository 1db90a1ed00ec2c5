// Stand-in for the app's backend, for running and testing the app on this machine: the class circle
// calls of CircleRelateService (feed and post, likes, comments and replies, complaints, banners, hidden
// teachers, interaction messages and reminders, the works gallery) and the complaint reasons, and the lists
// the works and safety-education pages fetch through the app's bridge.
package backend;

import backend.AppServer.Fail;
import backend.AppServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static backend.Beans.m;

final class CircleApi {

    private CircleApi() {
    }

    static void register(AppServer s) {
        s.route("schoolCircle/circleList", CircleApi::circleList);
        s.route("schoolCircle/circleSingle", r -> circle(r, post(r)));
        s.route("schoolCircle/clickLike", CircleApi::clickLike);
        s.route("schoolCircle/commentCircle", CircleApi::commentCircle);
        s.route("schoolCircle/commentList", CircleApi::commentList);
        s.route("schoolCircle/delComment", CircleApi::delComment);
        s.route("schoolCircle/applyComplaint", CircleApi::applyComplaint);
        s.route("schoolCircle/complaintSchoolCircle", CircleApi::complaintSchoolCircle);
        s.route("schoolCircle/carouselData", CircleApi::carouselData);
        s.route("schoolCircle/circleExcludeList", CircleApi::circleExcludeList);
        s.route("schoolCircle/circleExclude", CircleApi::circleExclude);
        s.route("schoolCircle/circleAccept", CircleApi::circleAccept);
        s.route("schoolCircle/interactiveList", CircleApi::interactiveList);
        s.route("schoolCircle/interactiveReminder", CircleApi::interactiveReminder);
        s.route("schoolCircle/interactiveCleared", CircleApi::interactiveCleared);
        s.route("schoolCircle/worksDetail", CircleApi::worksDetail);
        s.route("schoolCircle/worksList", CircleApi::worksList);
        s.route("safety/articleList", r -> {
            r.me();
            return r.store.articles;
        });
        s.route("base/selectCommentReason", r -> r.store.commentReasons);
    }

    /** Posts in the classes of the caller's children, without hidden teachers, newest first. */
    static List<Store.Post> visiblePosts(Store s, Store.Parent p) {
        Set<String> classes = s.classIdsOf(p);
        return s.posts.stream()
                .filter(post -> !post.deleted && !p.hiddenTeachers.contains(post.teacherId)
                        && post.classIds.stream().anyMatch(classes::contains))
                .sorted(Comparator.comparing((Store.Post post) -> post.createTime).reversed()).collect(Collectors.toList());
    }

    /** The post schoolCircleId: 12004 once deleted, 11001 outside the caller's classes. */
    static Store.Post post(Req r) {
        Store.Parent p = r.me();
        Store.Post post = Store.find(r.store.posts, x -> x.schoolCircleId, r.str("schoolCircleId"));
        if (post == null || post.deleted) throw new Fail(AppServer.CIRCLE_GONE, "该动态已被删除");
        if (post.classIds.stream().noneMatch(r.store.classIdsOf(p)::contains)) {
            throw new Fail(AppServer.NO_PERMISSION, "没有权限查看该动态");
        }
        return post;
    }

    static List<Store.Comment> comments(Store s, Store.Post post) {
        return s.comments.stream().filter(c -> !c.deleted && c.circleId.equals(post.schoolCircleId))
                .sorted(Comparator.comparing((Store.Comment c) -> c.createTime)).collect(Collectors.toList());
    }

    /** Circle. */
    static Map<String, Object> circle(Req r, Store.Post post) {
        return m("schoolCircleId", post.schoolCircleId,
                "teacherDo", Beans.teacher(r.store, r.store.teacher(post.teacherId), post.classIds),
                "picPath", Beans.pics(post.pics), "video", Beans.file(r.store, post.video), "content", post.content,
                "createTime", post.createTime, "likeCount", post.likes.size(), "commentCount", comments(r.store, post).size(),
                "hasLike", post.likes.contains(r.me().parentId), "pushRole", post.pushRole);
    }

    /** ResponseCircle; a cursor that is no longer in the feed answers 12004. */
    static Object circleList(Req r) {
        Store.Parent p = r.me();
        List<Store.Post> posts = visiblePosts(r.store, p);
        if (r.bool("myself")) {
            posts.removeIf(post -> !post.likes.contains(p.parentId)
                    && comments(r.store, post).stream().noneMatch(c -> p.parentId.equals(c.authorId)));
        }
        String cursor = r.str("schoolCircleId");
        List<Store.Post> page = AppServer.page(posts, post -> post.schoolCircleId, cursor, r.limit(10));
        if (page == null) throw new Fail(AppServer.CIRCLE_GONE, "该动态已被删除，请刷新");
        if (cursor.isEmpty()) p.circleSeen = Store.now();
        List<Object> list = new ArrayList<>();
        for (Store.Post post : page) list.add(circle(r, post));
        return m("schoolCircleId", page.isEmpty() ? "" : page.get(page.size() - 1).schoolCircleId,
                "dPath", r.store.dPath, "list", list);
    }

    /** Likes the post, or takes the like back. */
    static Object clickLike(Req r) {
        Store.Post post = post(r);
        String me = r.me().parentId;
        if (!post.likes.remove(me)) post.likes.add(me);
        return m("hasLike", post.likes.contains(me), "likeCount", post.likes.size());
    }

    static Object commentCircle(Req r) {
        Store.Post post = post(r);
        Store.Parent p = r.me();
        String text = r.str("comment").trim();
        if (text.isEmpty()) throw AppServer.fail("评论内容不能为空");
        Store.Comment target = null;
        if (!r.str("commentId").isEmpty()) {
            target = Store.find(comments(r.store, post), c -> c.commentId, r.str("commentId"));
            if (target == null) throw AppServer.fail("该评论已被删除");
        }
        Store.Comment c = new Store.Comment();
        c.commentId = Store.newId();
        c.circleId = post.schoolCircleId;
        c.authorId = p.parentId;
        c.content = text;
        c.toCommentId = target == null ? null : target.commentId;
        c.createTime = Store.now();
        r.store.comments.add(c);
        if (target != null && r.store.parent(target.authorId) != null && !target.authorId.equals(p.parentId)) {
            Store.Interaction in = new Store.Interaction();
            in.id = Store.newId();
            in.parentId = target.authorId;
            in.circleId = post.schoolCircleId;
            in.fromId = p.parentId;
            in.comment = text;
            in.createTime = c.createTime;
            r.store.interactions.add(in);
        }
        return c.commentId;
    }

    /** Name, avatar key, child's name and position of a parent or teacher, by id. */
    record Person(String name, String avatar, String studentName, boolean parent, String position) {
        static Person of(Store s, String id) {
            Store.Parent p = s.parent(id);
            if (p != null) return new Person(p.name, p.avatar, Beans.childName(s, p), true, null);
            Store.Teacher t = s.teacher(id);
            if (t != null) return new Person(t.name, t.avatar, null, false, t.subject + "老师");
            return new Person("", null, null, false, null);
        }
    }

    /** Comment. */
    static Map<String, Object> comment(Store s, Store.Comment c) {
        Person by = Person.of(s, c.authorId);
        Map<String, Object> json = m("commentId", c.commentId, "comment", c.content, "facePath", s.url(by.avatar()),
                "name", by.name(), "studentName", by.studentName(), "createTime", c.createTime, "parent", by.parent(),
                "commentator", c.authorId, "toCommentId", c.toCommentId, "position", by.position());
        Store.Comment target = c.toCommentId == null ? null : Store.find(s.comments, x -> x.commentId, c.toCommentId);
        if (target != null) {
            Person to = Person.of(s, target.authorId);
            json.putAll(m("targetId", target.authorId, "targetName", to.name(), "targetStudentName", to.studentName(),
                    "targetParent", to.parent(), "targetPosition", to.position()));
        }
        return json;
    }

    /** ResponseComment: comments oldest first, with the post's likes. */
    static Object commentList(Req r) {
        Store.Post post = post(r);
        List<Store.Comment> page = AppServer.page(comments(r.store, post), c -> c.commentId, r.str("commentId"), r.limit(10));
        List<Object> list = new ArrayList<>();
        for (Store.Comment c : page == null ? List.<Store.Comment>of() : page) list.add(comment(r.store, c));
        return m("list", list, "likeCount", post.likes.size(), "isLike", post.likes.contains(r.me().parentId) ? 1 : 0);
    }

    static Store.Comment findComment(Req r) {
        r.me();
        Store.Comment c = Store.find(r.store.comments, x -> x.commentId, r.str("commentId"));
        if (c == null || c.deleted) throw AppServer.fail("该评论已被删除");
        return c;
    }

    static Object delComment(Req r) {
        Store.Comment c = findComment(r);
        if (!c.authorId.equals(r.me().parentId)) throw new Fail(AppServer.NO_PERMISSION, "只能删除自己的评论");
        c.deleted = true;
        return null;
    }

    static String reason(Req r) {
        String reason = r.str("reason").trim();
        if (reason.isEmpty()) throw AppServer.fail("请选择投诉理由");
        return reason;
    }

    static Object applyComplaint(Req r) {
        Store.Comment c = findComment(r);
        MeApi.record(r.store, "commentComplaint", r.me(), c.commentId, null, reason(r), 0);
        return "投诉成功";
    }

    static Object complaintSchoolCircle(Req r) {
        Store.Post post = post(r);
        MeApi.record(r.store, "circleComplaint", r.me(), post.schoolCircleId, null, reason(r), 0);
        return "投诉成功";
    }

    /** LunbotuModel list, pictures as full addresses. */
    static Object carouselData(Req r) {
        r.me();
        List<Object> list = new ArrayList<>();
        for (Store.Banner b : r.store.banners) list.add(m("action", b.action, "picPath", r.store.url(b.picPath), "theme", b.theme));
        return list;
    }

    static Object circleExcludeList(Req r) {
        Store.Parent p = r.me();
        List<Object> list = new ArrayList<>();
        for (String id : p.hiddenTeachers) {
            Store.Teacher t = r.store.teacher(id);
            if (t != null) list.add(Beans.teacher(r.store, t, r.store.classIdsOf(p)));
        }
        return list;
    }

    static Object circleExclude(Req r) {
        Store.Parent p = r.me();
        if (r.store.teacher(r.str("targetId")) == null) throw AppServer.fail("老师不存在");
        if (!p.hiddenTeachers.add(r.str("targetId"))) throw AppServer.fail("已屏蔽该老师的校园圈");
        return null;
    }

    static Object circleAccept(Req r) {
        if (!r.me().hiddenTeachers.remove(r.str("targetId"))) throw AppServer.fail("未屏蔽该老师的校园圈");
        return null;
    }

    static List<Store.Interaction> interactions(Req r, int kind) {
        String me = r.me().parentId;
        return r.store.interactions.stream().filter(i -> i.parentId.equals(me) && i.kind == kind)
                .sorted(Comparator.comparing((Store.Interaction i) -> i.createTime).reversed()).collect(Collectors.toList());
    }

    /** WrapCircleMessage: likes and replies to the caller, newest first; reading them clears the reminder. */
    static Object interactiveList(Req r) {
        List<Store.Interaction> all = interactions(r, r.num("kind", 1));
        List<Store.Interaction> page = AppServer.page(all, i -> i.id, r.str("id"), r.limit(15));
        List<Object> list = new ArrayList<>();
        for (Store.Interaction i : page == null ? List.<Store.Interaction>of() : page) {
            i.read = true;
            Person by = Person.of(r.store, i.fromId);
            Store.Post post = Store.find(r.store.posts, x -> x.schoolCircleId, i.circleId);
            list.add(m("id", i.id, "pid", i.circleId, "parent", by.parent(), "studentName", by.studentName(),
                    "position", by.position(), "userName", by.name(), "is_like", i.like, "comment", i.comment,
                    "headPath", by.avatar(), "createTime", i.createTime,
                    "picPath", post == null || post.pics.isEmpty() ? null : Beans.pics(post.pics),
                    "videoPath", post == null || post.video == null ? null : post.video.path,
                    "content", post == null ? null : post.content));
        }
        return m("list", list);
    }

    /** CircleReminder per kind with unread interactions: the newest one's avatar. */
    static Object interactiveReminder(Req r) {
        List<Object> list = new ArrayList<>();
        List<Store.Interaction> unread = interactions(r, 1).stream().filter(i -> !i.read).collect(Collectors.toList());
        if (!unread.isEmpty()) list.add(m("kind", 1, "firstPicPath", Person.of(r.store, unread.get(0).fromId).avatar()));
        return list;
    }

    static Object interactiveCleared(Req r) {
        int kind = r.num("kind", 1);
        String me = r.me().parentId;
        r.store.interactions.removeIf(i -> i.parentId.equals(me) && i.kind == kind);
        return null;
    }

    /** GalleryModel: a child's work. */
    static Object worksDetail(Req r) {
        r.me();
        Store.Work w = Store.find(r.store.works, x -> x.id, r.str("usId"));
        if (w == null) throw AppServer.fail("作品不存在");
        return work(r, w);
    }

    /** GalleryModel of each work of a child in the classes of the caller's children. */
    static Object worksList(Req r) {
        Set<String> classes = r.store.classIdsOf(r.me());
        List<Object> list = new ArrayList<>();
        for (Store.Work w : r.store.works) {
            Store.Student st = r.store.student(w.studentId);
            if (st != null && classes.contains(st.classId)) list.add(work(r, w));
        }
        return list;
    }

    static Object work(Req r, Store.Work w) {
        Store.Student st = r.store.student(w.studentId);
        Store.Clazz c = st == null ? null : r.store.clazz(st.classId);
        return m("id", w.id, "fixPath", r.store.url(w.fixPath), "studentName", st == null ? null : st.name,
                "classGrade", c == null ? 0 : c.grade, "classCode", c == null ? 0 : c.code, "content", w.content);
    }
}
