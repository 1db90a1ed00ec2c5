/*
 * Regex checks for mobile numbers and passwords, each anchored to the whole string.
 */
package input.check;

import java.util.regex.Pattern;

/**
 * 手机号和密码格式校验
 */
public class Validator {

    /**
     * 大陆11位手机号
     */
    public static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 8-20位字母或数字
     */
    public static final Pattern PASSWORD = Pattern.compile("^[a-zA-Z0-9]{8,20}$");

    public static boolean isMobile(String phone) {
        // A null phone gives false. 13800000000 passes, while 12800000000 fails on its second
        // digit.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
