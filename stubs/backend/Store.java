// Stand-in for the app's backend, for running and testing the app on this machine: the in-memory state
// of backend.AppServer (accounts, tokens, children, school content, subscriptions and orders, SMS codes,
// WeChat users), seeded from seed.json beside this file. Public so that tests can read and change it.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

public class Store {

    /** Times are UTC in the form the app parses: yyyy-MM-dd'T'HH:mm:ss. */
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    public static final long TOKEN_DAYS = 30, CODE_MINUTES = 10;
    public static final int ORDER_UNPAID = 1, ORDER_PAID = 2;

    public static class School { public String companyId, companyName; }

    public static class Clazz { public String classId, companyId; public int grade, code; }

    public static class Teacher {
        public String teacherId, name, phone, avatar, subject, companyId, headOf;
        public List<String> classIds = new ArrayList<>();
    }

    public static class Parent {
        public String parentId, phone, password, name, avatar, wxOpenId, circleSeen = "";
        public boolean wxLogin;
        public int acceptZB;
        public Set<String> hiddenTeachers = new LinkedHashSet<>();
        public Map<String, String> remarks = new HashMap<>();
    }

    /** A stored file (object key relative to dPath), as the app's FileDo. */
    public static class Media { public String fileId, fileName, path, fileType, fileMD5, uploadTime, minPath; public int size; }

    public static class Student {
        public String studentId, name, birthday, cardId, classId, companyId, avatar, qrCode;
        public String label = "", interest = "", motto = "", intro = "", award = "", rewardedOn = "";
        /** gender 1 boy, 2 girl; status 0 in school, 1 graduated, 2 suspended, 3 left. */
        public int gender = 1, status, dropNow;
        public int[] medals = new int[6];
        /** Parent phones the school linked to this child; parents who bound the child. */
        public List<String> phones = new ArrayList<>();
        public Set<String> boundTo = new LinkedHashSet<>();
        public Media face;
    }

    public static class Homework {
        public String workId, teacherId, subject, topic, content, link, deadline, createTime;
        public boolean uploadOnline;
        public List<String> classIds = new ArrayList<>(), pics = new ArrayList<>();
        public Media video, audio;
        public Set<String> readBy = new LinkedHashSet<>();
    }

    public static class Submission {
        public String submitId, workId, studentId, parentId, content, createTime, discussion;
        public List<String> pics = new ArrayList<>();
        public Media audio, video;
        public boolean checked;
        public int result, rewardAmount;
    }

    public static class Notice {
        public String noticeId, teacherId, topic, content, link, createTime;
        public boolean needReceipt, hasGift;
        public int readType;
        public List<String> classIds = new ArrayList<>(), pics = new ArrayList<>();
        public Media audio;
        public Set<String> readBy = new LinkedHashSet<>(), receipts = new LinkedHashSet<>();
    }

    /** A system message (system) or a school message (companyId). */
    public static class Message {
        public String messageId, topic, content, sender, createTime, companyId;
        public boolean system;
        public Set<String> readBy = new LinkedHashSet<>(), deletedBy = new LinkedHashSet<>();
    }

    public static class Post {
        public String schoolCircleId, teacherId, content, createTime;
        public List<String> classIds = new ArrayList<>(), pics = new ArrayList<>();
        public Media video;
        public int pushRole = 1;
        public boolean deleted;
        public Set<String> likes = new LinkedHashSet<>();
    }

    /** A circle comment by a parent or a teacher (authorId), optionally replying to toCommentId. */
    public static class Comment { public String commentId, circleId, authorId, content, toCommentId, createTime; public boolean deleted; }

    /** Someone (fromId) liked or answered what parentId wrote in a circle post. */
    public static class Interaction {
        public String id, parentId, circleId, fromId, comment, createTime;
        public int kind = 1;
        public boolean like, read;
    }

    public static class Banner { public String action, picPath, theme; }

    public static class Drop { public String dropId, studentId, createTime; public int amount, dropType; public boolean collected; }

    public static class DropRecord { public String dropId, studentId, description, createTime; public int amount; }

    public static class Exam {
        public String examId, studentId, teacherId, subjectName, examType, score, examMax, examAverage, examTime, uploadTime;
        public boolean unread = true;
    }

    public static class Letter { public String letterId, studentId, content, voice, createTime; public boolean read; }

    /** A growth report; kind 1 week, 2 month, 3 term. */
    public static class Report {
        public String subId, studentId, startTime, endTime, schoolYearCode;
        public int kind, week, classGrade, classRank, rankPre, dropAmount;
        public Set<String> readBy = new LinkedHashSet<>();
    }

    /** A subscription plan; prices in fen, days of subscription it buys. */
    public static class Goods {
        public String goodsId, goodsName, description, currency = "CNY";
        public Integer price, discountPrice, firstPrice;
        public int days, goodsStatus = 1;
        public long stock = 9999;
    }

    /** A subscription order; only the payment service (not rebuilt) sets orderStatus PAID and payTime. */
    public static class Order {
        public String orderId, parentId, studentId, goodsId, remark, createTime, payTime, serialNumber,
                prepayId, nonceStr, timeStamp, paySign;
        public int payAmount, originalPrice, days, orderStatus = ORDER_UNPAID;
    }

    /** A child's work shown in the circle gallery. */
    public static class Work { public String id, studentId, fixPath, content; }

    /** A safety-education article. */
    public static class Article { public String id, title, text; }

    public static class Version { public String versionName, description, filePath, apkId, uploadTime, platform; public int versionCode; }

    /** Suggestions, feedback and complaints as received. */
    public static class Record { public String kind, parentId, targetId, studentId, content, createTime; public int value; }

    public static class Token { public String parentId, issued; }

    public static class Code { public String code; public long time; }

    public List<School> schools = new ArrayList<>();
    public List<Clazz> classes = new ArrayList<>();
    public List<Teacher> teachers = new ArrayList<>();
    public List<Parent> parents = new ArrayList<>();
    public List<Student> students = new ArrayList<>();
    public List<Homework> homework = new ArrayList<>();
    public List<Submission> submissions = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Post> posts = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Interaction> interactions = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Drop> drops = new ArrayList<>();
    public List<DropRecord> dropRecords = new ArrayList<>();
    public List<Exam> exams = new ArrayList<>();
    public List<Letter> letters = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Work> works = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<Record> records = new ArrayList<>();
    public List<String> commentReasons = new ArrayList<>();
    public Version version;
    /** Web pages teachers link to, by path on the web host. */
    public Map<String, String> pages = new HashMap<>();

    public Map<String, Token> tokens = new HashMap<>();
    /** SMS codes by "phone method"; old-phone checks passed in the phone change flow, by parentId. */
    public Map<String, Code> smsCodes = new HashMap<>();
    public Map<String, Code> oldPhoneChecks = new HashMap<>();
    /** WeChat users known to the WeChat role, and its one-time auth codes (code to openId). */
    public Set<String> wxUsers = new LinkedHashSet<>();
    public Map<String, String> wxCodes = new HashMap<>();
    /** The messaging service's blacklists, by the messaging token of their owner. */
    public Map<String, Set<String>> blacklists = new HashMap<>();
    /** Prefix of stored files (the object store's address); set by AppServer.start. */
    public String dPath = "";

    static Store load() {
        try (InputStream in = openSeed()) {
            Store store = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
            for (Student s : store.students) {
                if (s.qrCode == null) s.qrCode = newId();
            }
            for (Parent p : store.parents) {
                if (p.wxOpenId != null) store.wxUsers.add(p.wxOpenId);
            }
            return store;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** seed.json from the class path (package backend), else the file named by -Dbackend.seed. */
    private static InputStream openSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        return in != null ? in : Files.newInputStream(Path.of(System.getProperty("backend.seed", "stubs/backend/seed.json")));
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static LocalDateTime nowTime() {
        return LocalDateTime.now(ZoneOffset.UTC).withNano(0);
    }

    public static String now() {
        return TIME.format(nowTime());
    }

    public static LocalDateTime time(String text) {
        return LocalDateTime.parse(text, TIME);
    }

    /** Full address of a stored file, or null for none. */
    public String url(String key) {
        if (key == null || key.isEmpty()) return null;
        return key.startsWith("http") ? key : dPath + key;
    }

    static <T> T find(List<T> list, Function<T, String> key, String id) {
        if (id == null) return null;
        for (T t : list) {
            if (id.equals(key.apply(t))) return t;
        }
        return null;
    }

    public Parent parent(String id) { return find(parents, p -> p.parentId, id); }
    public Parent parentByPhone(String phone) { return find(parents, p -> p.phone, phone); }
    public Student student(String id) { return find(students, s -> s.studentId, id); }
    public Teacher teacher(String id) { return find(teachers, t -> t.teacherId, id); }
    public Clazz clazz(String id) { return find(classes, c -> c.classId, id); }
    public School school(String id) { return find(schools, c -> c.companyId, id); }

    public List<Student> boundChildren(Parent p) {
        return students.stream().filter(s -> s.boundTo.contains(p.parentId)).collect(Collectors.toList());
    }

    /** Children the school linked to the parent's phone that the parent has not bound yet. */
    public List<Student> unboundChildren(Parent p) {
        return students.stream().filter(s -> s.phones.contains(p.phone) && !s.boundTo.contains(p.parentId))
                .collect(Collectors.toList());
    }

    public Set<String> classIdsOf(Parent p) {
        return boundChildren(p).stream().map(s -> s.classId).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    public String login(Parent p) {
        Token t = new Token();
        t.parentId = p.parentId;
        t.issued = now();
        String token = newId();
        tokens.put(token, t);
        return token;
    }

    public Parent parentOfToken(String token) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null) return null;
        if (time(t.issued).plusDays(TOKEN_DAYS).isBefore(nowTime())) {
            tokens.remove(token);
            return null;
        }
        return parent(t.parentId);
    }

    public void logoutEverywhere(Parent p) {
        tokens.values().removeIf(t -> t.parentId.equals(p.parentId));
    }

    /** The SMS gateway: a new 6-digit code for this phone and purpose, logged to stdout. */
    public String sendSms(String phone, String method) {
        Code c = new Code();
        c.code = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
        c.time = System.currentTimeMillis();
        smsCodes.put(phone + " " + method, c);
        System.out.println("SMS " + phone + " " + method + ": " + c.code);
        return c.code;
    }

    /** Checks and uses up an SMS code; fails with a message for a wrong or expired one. */
    public void useSms(String phone, String method, String code) {
        Code c = smsCodes.get(phone + " " + method);
        if (c == null || !c.code.equals(code == null ? "" : code.trim()) || expired(c)) {
            throw AppServer.fail("验证码错误或已过期");
        }
        smsCodes.remove(phone + " " + method);
    }

    static boolean expired(Code c) {
        return System.currentTimeMillis() - c.time > CODE_MINUTES * 60_000;
    }
}
