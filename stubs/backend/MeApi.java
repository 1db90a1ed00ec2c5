// Stand-in for the app's backend, for running and testing the app on this machine: the "me" calls of
// MeRelateService (profile, avatars, phone change, WeChat switch and binding, feedback, the child's card:
// profile, face photo, QR code), CommonService's version check, and the account cancellation that the
// cancellation page calls through the app's bridge.
package backend;

import backend.AppServer.Fail;
import backend.AppServer.Req;

final class MeApi {

    private MeApi() {
    }

    static void register(AppServer s) {
        s.route("base/personalCenter", r -> Beans.parent(r.store, r.me()));
        s.route("base/updateAvatar", MeApi::updateAvatar);
        s.route("base/verifyOldPhone", MeApi::verifyOldPhone);
        s.route("base/getChangePhoneCode", MeApi::getChangePhoneCode);
        s.route("base/changePhoneNum", MeApi::changePhoneNum);
        s.route("base/wxBindingSwitch", MeApi::wxBindingSwitch);
        s.route("base/bindingWechat", MeApi::bindingWechat);
        s.route("base/updateChildAvatar", MeApi::updateChildAvatar);
        s.route("base/suggestionFeedback", MeApi::suggestionFeedback);
        s.route("base/getLastVersion", MeApi::getLastVersion);
        s.route("base/accountCancellation", MeApi::accountCancellation);
        s.route("student/qrCodeInfo", r -> r.child(r.str("studentId")).qrCode);
        s.route("student/qrCodeLost", MeApi::qrCodeLost);
        s.route("student/updateStudentInfo", MeApi::updateStudentInfo);
        s.route("student/uploadChildFace", MeApi::uploadChildFace);
        s.route("student/getStudentFace", r -> Beans.student(r.store, r.child(r.str("studentId")), true));
        s.route("student/removeChildFace", MeApi::removeChildFace);
    }

    static Store.Media upload(Req r) {
        if (r.str("path").isEmpty()) throw AppServer.fail("文件路径不能为空");
        return Beans.media(r.str("path"), r.str("fileName"), r.str("fileType"), r.str("fileMD5"), r.num("size", 0),
                r.form.get("minPath"));
    }

    static Object updateAvatar(Req r) {
        Store.Parent p = r.me();
        p.avatar = upload(r).path;
        return r.store.url(p.avatar);
    }

    static Object updateChildAvatar(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        st.avatar = upload(r).path;
        return r.store.url(st.avatar);
    }

    static Object uploadChildFace(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        st.face = upload(r);
        return Beans.file(r.store, st.face);
    }

    static Object removeChildFace(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        if (st.face == null) throw AppServer.fail("该学生没有人脸照片");
        st.face = null;
        return null;
    }

    /** Step 1 of the phone change: the code sent to the current phone opens a 10-minute window. */
    static Object verifyOldPhone(Req r) {
        Store.Parent p = r.me();
        r.store.useSms(p.phone, "CHANGEPHONE_P", r.str("verification"));
        Store.Code check = new Store.Code();
        check.code = r.str("verification").trim();
        check.time = System.currentTimeMillis();
        r.store.oldPhoneChecks.put(p.parentId, check);
        return "验证成功";
    }

    /** The old-phone check of step 1 must still hold: 2000 when it is gone or does not match. */
    static Store.Parent oldPhoneChecked(Req r) {
        Store.Parent p = r.me();
        Store.Code check = r.store.oldPhoneChecks.get(p.parentId);
        if (check == null || !check.code.equals(r.str("oldVerification").trim()) || Store.expired(check)) {
            throw new Fail(AppServer.OLD_CHECK_GONE, "身份验证已过期，请返回上一界面重新验证");
        }
        return p;
    }

    static Object getChangePhoneCode(Req r) {
        oldPhoneChecked(r);
        String phone = AccountApi.phone(r, "newPhone");
        if (r.store.parentByPhone(phone) != null) throw AppServer.fail("该手机号已注册");
        r.store.sendSms(phone, "CHANGEPHONE_P");
        return "验证码已发送";
    }

    /** Moves the account to the new phone; its sessions end, so the app logs in again. */
    static Object changePhoneNum(Req r) {
        Store.Parent p = oldPhoneChecked(r);
        String phone = AccountApi.phone(r, "newPhone");
        if (r.store.parentByPhone(phone) != null) throw AppServer.fail("该手机号已注册");
        r.store.useSms(phone, "CHANGEPHONE_P", r.str("newVerification"));
        for (Store.Student st : r.store.students) {
            if (st.phones.remove(p.phone)) st.phones.add(phone);
        }
        p.phone = phone;
        r.store.oldPhoneChecks.remove(p.parentId);
        r.store.logoutEverywhere(p);
        return "更换手机号码成功";
    }

    /** Turns WeChat login on or off for the bound WeChat account. */
    static Object wxBindingSwitch(Req r) {
        Store.Parent p = r.me();
        if (p.wxOpenId == null) throw AppServer.fail("尚未绑定微信");
        p.wxLogin = !p.wxLogin;
        return p.wxLogin ? 1 : 0;
    }

    /** Binds the WeChat user of an auth code to the logged-in account (signed JSON: token, code). */
    static Object bindingWechat(Req r) {
        Store.Parent p = r.me();
        String openId = AccountApi.openIdOf(r, r.str("code"));
        for (Store.Parent other : r.store.parents) {
            if (other != p && openId.equals(other.wxOpenId)) throw AppServer.fail("该微信已绑定其他账号");
        }
        AccountApi.bindWechat(r.store, p, openId);
        return 1;
    }

    static Object suggestionFeedback(Req r) {
        Store.Parent p = r.me();
        if (r.str("content").trim().isEmpty()) throw AppServer.fail("反馈内容不能为空");
        record(r.store, "feedback", p, null, null, r.str("content"), r.num("terminal", 1));
        return "提交成功";
    }

    static void record(Store s, String kind, Store.Parent p, String targetId, String studentId, String content, int value) {
        Store.Record rec = new Store.Record();
        rec.kind = kind;
        rec.parentId = p.parentId;
        rec.targetId = targetId;
        rec.studentId = studentId;
        rec.content = content;
        rec.value = value;
        rec.createTime = Store.now();
        s.records.add(rec);
    }

    /** LastVersion as the about screen reads it, or the text it compares for "no update". */
    static Object getLastVersion(Req r) {
        Store.Version v = r.store.version;
        if (v == null) return "未找到更新包";
        return Beans.m("filePath", r.store.url(v.filePath), "description", v.description, "apkId", v.apkId,
                "versionName", v.versionName, "versionCode", v.versionCode, "uploadTime", v.uploadTime,
                "platform", v.platform);
    }

    /** The cancellation page's last call: with the code sent for it, the account and its sessions go. */
    static Object accountCancellation(Req r) {
        Store.Parent p = r.me();
        r.store.useSms(p.phone, "ACCOUNT_CANCELLATION_P_", r.str("verification"));
        for (Store.Student st : r.store.students) st.boundTo.remove(p.parentId);
        r.store.logoutEverywhere(p);
        r.store.parents.remove(p);
        return "账号已注销";
    }

    /** Reports the child's QR card lost: the old code stops working and a new one is issued. */
    static Object qrCodeLost(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        st.qrCode = Store.newId();
        return st.qrCode;
    }

    static Object updateStudentInfo(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        String name = r.str("studentName").trim();
        if (name.isEmpty()) throw AppServer.fail("学生姓名不能为空");
        st.name = name;
        int gender = r.num("gender", 3);
        if (gender == 0 || gender == 1) st.gender = gender == 1 ? 1 : 2;
        if (r.form.containsKey("studentIdCard")) st.cardId = r.str("studentIdCard");
        if (r.form.containsKey("studentBorn")) st.birthday = r.str("studentBorn");
        return Beans.student(r.store, st, true);
    }
}
