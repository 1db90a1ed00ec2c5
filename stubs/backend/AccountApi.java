// Stand-in for the app's backend, for running and testing the app on this machine: the account calls
// of LoginRegisterService (SMS codes, register, password reset, the three logins, token refresh, and the
// WeChat login and binding that arrive as signed JSON).
package backend;

import backend.AppServer.Fail;
import backend.AppServer.Req;

import java.util.Set;

/**
 * Registers eight account handlers with AppServer by path; each reads fields from Req, checks
 * phones as 1 followed by ten digits, and throws Fail with the message the app shows. Register,
 * password reset, code login and WeChat binding each consume an SMS code of their own method
 * through store.useSms. The logins, the token refresh and the binding answer with Beans.login,
 * which issues the token, while an unbound WeChat user gets 11003 carrying the openId to pass back
 * to bindingWX.
 */
final class AccountApi {

    static final Set<String> SMS_METHODS = Set.of("LOGIN_P", "REGISTER_P", "SETPWD_P", "BINDING_WECHAT_P_",
            "CHANGEPHONE_P", "ACCOUNT_CANCELLATION_P_");

    private AccountApi() {
    }

    static void register(AppServer s) {
        s.route("base/getVerification", AccountApi::getVerification);
        s.route("base/register", AccountApi::registerAccount);
        s.route("base/resetPassword", AccountApi::resetPassword);
        s.route("base/pwdLogin", AccountApi::pwdLogin);
        s.route("base/verificationLogin", AccountApi::verificationLogin);
        s.route("base/refreshToken", AccountApi::refreshToken);
        s.route("base/wxLogin", AccountApi::wxLogin);
        s.route("base/bindingWX", AccountApi::bindingWX);
    }

    static String phone(Req r, String key) {
        String phone = r.str(key).trim();
        if (!phone.matches("1\\d{10}")) throw AppServer.fail("请输入正确的手机号码");
        return phone;
    }

    static Object getVerification(Req r) {
        String phone = phone(r, "account");
        String method = r.str("method");
        if (!SMS_METHODS.contains(method)) throw AppServer.fail("不支持的验证码类型");
        boolean registered = r.store.parentByPhone(phone) != null;
        if (method.equals("REGISTER_P") && registered) throw AppServer.fail("该手机号已注册");
        if (!registered && !method.equals("REGISTER_P") && !method.equals("BINDING_WECHAT_P_")) {
            throw AppServer.fail("该手机号未注册");
        }
        r.store.sendSms(phone, method);
        return "验证码已发送";
    }

    static Object registerAccount(Req r) {
        String phone = phone(r, "account");
        if (r.str("password").isEmpty()) throw AppServer.fail("密码不能为空");
        if (r.store.parentByPhone(phone) != null) throw AppServer.fail("该手机号已注册");
        r.store.useSms(phone, "REGISTER_P", r.str("verification"));
        Store.Parent p = newParent(r.store, phone);
        p.password = r.str("password");
        return "注册成功";
    }

    static Store.Parent newParent(Store store, String phone) {
        Store.Parent p = new Store.Parent();
        p.parentId = Store.newId();
        p.phone = phone;
        p.name = "家长" + phone.substring(7);
        store.parents.add(p);
        return p;
    }

    static Object resetPassword(Req r) {
        String phone = phone(r, "account");
        Store.Parent p = r.store.parentByPhone(phone);
        if (p == null) throw AppServer.fail("该手机号未注册");
        if (r.str("password").isEmpty()) throw AppServer.fail("密码不能为空");
        r.store.useSms(phone, "SETPWD_P", r.str("verification"));
        p.password = r.str("password");
        return "密码修改成功";
    }

    static Object pwdLogin(Req r) {
        Store.Parent p = r.store.parentByPhone(r.str("account").trim());
        if (p == null || p.password == null || !p.password.equalsIgnoreCase(r.str("password"))) {
            throw AppServer.fail("账号或密码错误");
        }
        return Beans.login(r.store, p);
    }

    static Object verificationLogin(Req r) {
        String phone = phone(r, "account");
        Store.Parent p = r.store.parentByPhone(phone);
        if (p == null) throw AppServer.fail("该手机号未注册");
        r.store.useSms(phone, "LOGIN_P", r.str("verification"));
        return Beans.login(r.store, p);
    }

    /** Checks the token and replaces it with a new one. */
    static Object refreshToken(Req r) {
        Store.Parent p = r.me();
        r.store.tokens.remove(r.str("token"));
        return Beans.login(r.store, p);
    }

    /** Turns a WeChat auth code into its user's openId; the code works once. */
    static String openIdOf(Req r, String code) {
        String openId = r.store.wxCodes.remove(code);
        if (openId == null) throw AppServer.fail("微信授权已失效，请重新授权");
        return openId;
    }

    /** Logs in the account bound to the WeChat user, or answers 11003 with the openId to bind. */
    static Object wxLogin(Req r) {
        String openId = openIdOf(r, r.str("code"));
        for (Store.Parent p : r.store.parents) {
            if (openId.equals(p.wxOpenId) && p.wxLogin) return Beans.login(r.store, p);
        }
        throw new Fail(AppServer.WECHAT_UNBOUND, openId);
    }

    /** Binds a WeChat user to a phone checked by SMS (creating the account if new) and logs in. */
    static Object bindingWX(Req r) {
        String openId = r.str("open_token");
        if (!r.store.wxUsers.contains(openId)) throw AppServer.fail("微信授权无效，请重新授权");
        String phone = phone(r, "phone");
        r.store.useSms(phone, "BINDING_WECHAT_P_", r.str("verification"));
        Store.Parent p = r.store.parentByPhone(phone);
        if (p == null) p = newParent(r.store, phone);
        bindWechat(r.store, p, openId);
        return Beans.login(r.store, p);
    }

    static void bindWechat(Store store, Store.Parent p, String openId) {
        for (Store.Parent other : store.parents) {
            if (openId.equals(other.wxOpenId)) other.wxOpenId = null;
        }
        p.wxOpenId = openId;
        p.wxLogin = true;
    }
}
