/*
 * Encrypts and decrypts strings with DES under a key cut or zero-padded to eight bytes, and
 * carries the ciphertext as lowercase hex. It uses this to keep one Parent record in the private
 * "obj_cache" preferences. saveParent2SP encrypts each field, after setDataList has turned the
 * student picture list into JSON. getParentFromSP reads the fields back, decrypts them with
 * getDESOri and rebuilds the list with getDataList. Both sides take the key from the same des_key
 * string resource, so that resource must not change between a save and a later read.
 */
package com.garveno.utreeparent.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.bean.Parent;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DES {

    //加密工具类（利用key加密字符串获取十六进制密文）
    public static String getDES(String data, String key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        if (data != null && key != null) {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, getKey(key));
            return byteArr2HexStr(cipher.doFinal(data.getBytes()));
        }
        return null;
    }

    /**
     * Copies at most the first eight bytes of the key's default-charset encoding and leaves the
     * rest zero: "abc" gives 61 62 63 followed by five zero bytes, while "abcdefghij" uses only
     * "abcdefgh". A null key throws NullPointerException at getBytes.
     */
    public static Key getKey(String key) {

        byte[] originByte = key.getBytes();
        int maxLength = 8;
        byte[] keyByte = new byte[maxLength];

        for (int i = 0; i < originByte.length && i < maxLength; i++) {

            keyByte[i] = originByte[i];
        }

        return new SecretKeySpec(keyByte, "DES");
    }

    //解密工具类（利用key解密十六进制密文获取真实字符串值）
    public static String getDESOri(String secretData, String key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (secretData != null && key != null) {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, getKey(key));
            byte[] bytes = cipher.doFinal(hexStr2ByteArr(secretData));
            return  new String(bytes);
        }
        return null;
    }

    /**
     * Reads the string two characters at a time and parses each pair as base 16, so "0aff" becomes
     * the bytes 10 and -1 (255 cast to byte). The length must be even: an odd final character
     * makes new String(arrB, i, 2) run past the end and throw.
     */
    public static byte[] hexStr2ByteArr(String strIn) {
        byte[] arrB = strIn.getBytes();
        int intArrBLength = arrB.length;
        byte[] arrOut = new byte[intArrBLength / 2];

        for (int i = 0; i < intArrBLength; i = i + 2) {
            String strTmp = new String(arrB, i, 2);
            arrOut[i / 2] = (byte) Integer.parseInt(strTmp, 16);
        }
        return arrOut;
    }

    /**
     * Writes each byte as exactly two lowercase hex digits. Masking with 0xff turns -1 into 255,
     * which gives "ff", and values below 0x10 get a leading zero, so 10 gives "0a" rather than
     * "a". This fixed width is what lets hexStr2ByteArr split the string into pairs.
     */
    public static String byteArr2HexStr(byte[] arrB) {

        int intArrBLength = arrB.length;
        StringBuffer strBuff = new StringBuffer(intArrBLength * 2);

        for (int i = 0; i < intArrBLength; i++) {
            if ((arrB[i] & 0xff) < 0x10) {
                strBuff.append("0");
            }
            strBuff.append(Integer.toHexString(arrB[i] & 0xff));
        }

        return strBuff.toString();
    }

    /**
     * Encrypts five Parent fields under the des_key resource and writes them to "obj_cache";
     * commit writes to disk synchronously before the method returns.
     */
    public static void saveParent2SP(Context context, Parent parent) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        SharedPreferences objCache = context.getSharedPreferences("obj_cache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = objCache.edit();
        editor.putString("parent_id", getDES(parent.getParentId(), context.getString(R.string.des_key)));
        editor.putString("parent_name", getDES(parent.getParentName(), context.getString(R.string.des_key)));
        editor.putString("parent_phone", getDES(parent.getPhone(), context.getString(R.string.des_key)));
        // A null or empty list goes through setDataList as "", so what is stored is the encryption
        // of an empty string, not of "[]".
        editor.putString("student_pic", getDES(setDataList(parent.getStudentPic()), context.getString(R.string.des_key)));
        editor.putString("file_path", getDES(parent.getFilePath(), context.getString(R.string.des_key)));
        editor.commit();
    }

    /**
     * Returns null when no parent_id is stored. Otherwise it decrypts all five entries as read,
     * with "" for any missing one, and passes them to the Parent constructor in the same order
     * saveParent2SP wrote them.
     */
    public static Parent getParentFromSP(Context context) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        SharedPreferences objCache = context.getSharedPreferences("obj_cache", Context.MODE_PRIVATE);
        String parentId = objCache.getString("parent_id", "");
        String parentName = objCache.getString ("parent_name", "");
        String phone = objCache.getString("parent_phone", "");
        String studentPicStr = objCache.getString("student_pic", "");
        String filePath =  objCache.getString("file_path", "");
        if (!TextUtils.isEmpty(parentId)) {

            Parent mParent = new Parent(
                    getDESOri(parentId, context.getString(R.string.des_key)),
                    getDESOri(parentName, context.getString(R.string.des_key)),
                    getDESOri(phone, context.getString(R.string.des_key)),
                    getDataList(getDESOri(studentPicStr, context.getString(R.string.des_key))),
                    getDESOri(filePath, context.getString(R.string.des_key))
            );
            return mParent;
        }
        return null;
    }

    /**
     * Serializes a non-empty list to a JSON array such as ["a","b"]; a null or empty list gives
     * "".
     */
    public static String setDataList(List<String> list) {

        if (null != list && list.size() > 0) {

            Gson gson = new Gson();
            return gson.toJson(list);
        }
        return "";
    }

    /**
     * Parses a JSON array of strings back into a List; the ArrayList created first is replaced by
     * whatever Gson returns.
     */
    public static List<String> getDataList(String jsonData) {

        List<String> datalist = new ArrayList<String>();
        Gson gson = new Gson();
        datalist = gson.fromJson(jsonData, new TypeToken<List<String>>() {
        }.getType());
        return datalist;
    }

}
