/*
 * Trims the string, then replaces each character in the range U+4E00 to U+9FA5 with
 * PinyinUtils.getPinyin of it, keeping every other character as it is.
 */
package app.share;

import text.pinyin.PinyinUtils;

public class PinyinUtil {
    public static String toPinyin(String str) {
        str = str.trim();
        char[] ch = str.toCharArray();
        String pp = "";
        for (char c : ch) {
            //判断是否是汉字
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                pp += PinyinUtils.getPinyin(c);
            }else {
                pp +=  Character.toString(c);
            }
        }

        return pp;
    }
}
