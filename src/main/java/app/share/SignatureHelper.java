/*
 * Encodes a JSON text for a request. The text is Base64-encoded without line breaks and wrapped
 * with the first and last two characters of its MD5, then the case of every letter is swapped.
 * buildSignedParams returns that string as encode and the MD5 as sign. buildReportQuery builds its
 * JSON from a report id and returns a query string whose signature is the MD5 of the Base64 text.
 */
package app.share;

import android.util.Base64;

import com.garveno.utreeparent.model.bean.ReportBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureHelper {

    public static Map<String, String> buildSignedParams(String jsonString) {
        // Base64.DEFAULT inserts line breaks every 76 characters, so they are removed.
        String subjectStr = Base64.encodeToString(jsonString.getBytes(), Base64.DEFAULT).replace("\n", "");
        String md5Str = Md5Util.getStringMd5(jsonString);
        //encode: 首先，得到sign，也就是得到MD5加密之后的data

        StringBuilder mid = new StringBuilder(subjectStr);
        //为mid添加头尾，即：“sign的前2位+data的base64+sign的后2位”
        mid.insert(0, md5Str.substring(0, 2));
        // With an MD5 starting ab and ending 9f and Base64 text eyJ, the result before the case
        // swap is abeyJ9f.
        mid.append(md5Str.substring(md5Str.length() - 2));

        //encode: 对刚刚得到的字符串中的字母做大小写互换（异或0x20）
        char[] strArr = mid.toString().toCharArray();
        for (int i = 0; i < strArr.length; i++) {
            if (Character.isLetter(strArr[i])) {
                // XOR with 0x20 swaps the case of an ASCII letter, so a (0x61) becomes A (0x41);
                // Base64 and hex output contain only ASCII letters.
                strArr[i] ^= 0x20;
            }
        }
        mid = new StringBuilder(new String(strArr));

        Map<String,String> params = new HashMap<>();
        params.put("encode", mid.toString());
        params.put("sign", md5Str);

        return params;
    }


    public static String buildReportQuery(ReportBean bean) {
        JSONObject json = new JSONObject();
        try {
            json.put("subId", bean.getId());
            json.put("isClass", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = json.toString();
        String subjectStr = Base64.encodeToString(jsonString.getBytes(), Base64.DEFAULT).replace("\n", "");
        // The signature is computed over the Base64 text, while the wrapping characters come from
        // the MD5 of the raw JSON.
        String firstMD5Str = Md5Util.getStringMd5(subjectStr);
        String md5Str = Md5Util.getStringMd5(jsonString);

        String mid = md5Str.substring(0, 2) + subjectStr + md5Str.substring(md5Str.length() - 2);

        char[] strArr = mid.toCharArray();
        for (int i = 0; i < strArr.length; i++) {
            if (Character.isLetter(strArr[i])) {
                strArr[i] ^= 0x20;
            }
        }
        mid = new String(strArr);

        return "signature="+firstMD5Str+"&data="+mid;
    }
}
