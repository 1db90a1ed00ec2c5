// Stand-in for the app's backend, for running and testing the app on this machine: builds the JSON
// shapes of the app's bean classes (model/bean/*: keys are their field names) that several areas share.
package backend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Beans {

    private Beans() {
    }

    /** A JSON object from key, value pairs, in order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** A picture list as the app reads it: the text ["a.jpg","b.jpg"] of keys relative to dPath. */
    static String pics(List<String> keys) {
        return AppServer.GSON.toJson(keys == null ? List.of() : keys);
    }

    /** FileDo, with the full address in path. */
    static Map<String, Object> file(Store s, Store.Media f) {
        if (f == null) return null;
        return m("fileId", f.fileId, "fileName", f.fileName, "path", s.url(f.path), "fileType", f.fileType,
                "fileMD5", f.fileMD5, "uploadTime", f.uploadTime, "minPath", s.url(f.minPath));
    }

    static Store.Media media(String path, String fileName, String fileType, String md5, int size, String minPath) {
        Store.Media f = new Store.Media();
        f.fileId = Store.newId();
        f.path = path;
        f.fileName = fileName;
        f.fileType = fileType;
        f.fileMD5 = md5;
        f.size = size;
        f.minPath = minPath;
        f.uploadTime = Store.now();
        return f;
    }

    /** Parent; studentPic: each bound child's photo, or its gender ("1" boy) when it has none. */
    static Map<String, Object> parent(Store s, Store.Parent p) {
        List<String> pics = new ArrayList<>();
        for (Store.Student c : s.boundChildren(p)) {
            pics.add(c.avatar != null ? s.url(c.avatar) : String.valueOf(c.gender));
        }
        return m("acceptZB", p.acceptZB, "filePath", s.url(p.avatar), "parentId", p.parentId, "parentName", p.name,
                "phone", p.phone, "studentPic", pics, "wxBinding", p.wxOpenId != null && p.wxLogin ? 1 : 0);
    }

    /** LoginResponse. */
    static Map<String, Object> login(Store s, Store.Parent p) {
        return m("token", s.login(p), "parentDo", parent(s, p), "dPath", s.dPath);
    }

    /** Classroom. */
    static Map<String, Object> classroom(Store s, Store.Clazz c) {
        if (c == null) return null;
        int count = 0, drops = 0;
        for (Store.Student st : s.students) {
            if (c.classId.equals(st.classId)) {
                count++;
                drops += st.dropNow;
            }
        }
        return m("classId", c.classId, "classGrade", c.grade, "classCode", c.code, "studentCount", count,
                "dropCount", drops, "headTeacher", false, "isSelect", false);
    }

    static List<Map<String, Object>> classrooms(Store s, Collection<String> classIds) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : classIds) {
            if (s.clazz(id) != null) list.add(classroom(s, s.clazz(id)));
        }
        return list;
    }

    /** Student. */
    static Map<String, Object> student(Store s, Store.Student st, boolean bound) {
        Store.School school = s.school(st.companyId);
        Map<String, Object> face = st.face == null ? null : m("fileDo", file(s, st.face), "faceId", st.face.fileId);
        return m("studentId", st.studentId, "classDo", classroom(s, s.clazz(st.classId)), "gender", st.gender == 1,
                "faceDo", face, "studentName", st.name, "studentStatus", st.status, "birthday", st.birthday,
                "companyId", st.companyId, "path", s.url(st.avatar), "studentGender", st.gender, "isBind", bound,
                "companyName", school == null ? null : school.companyName, "cardId", st.cardId);
    }

    /** Teacher; headTeacher when the teacher heads one of the given classes. */
    static Map<String, Object> teacher(Store s, Store.Teacher t, Collection<String> classIds) {
        if (t == null) return null;
        return m("teacherId", t.teacherId, "teacherName", t.name, "path", s.url(t.avatar), "subjectName", t.subject,
                "headTeacher", t.headOf != null && classIds.contains(t.headOf));
    }

    static String childName(Store s, Store.Parent p) {
        List<Store.Student> children = s.boundChildren(p);
        return children.isEmpty() ? null : children.get(0).name;
    }
}
