/*
 * Builds signed share links for three kinds of content and posts each one as a WeChat web-page
 * message through sendToWeChat. Each share method puts an id into a small JSON object and
 * Base64-encodes it, signing the encoding with Md5Util. It then wraps the encoding with two
 * characters from each end of the raw JSON's digest and flips the letter case to form the data
 * parameter. The thumbnail comes either from a remote image loaded by Glide and re-encoded as
 * JPEG, or from the bundled logo resource. When Glide is used, the send happens later in its
 * callback, after the share method has already returned.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.application.UTreeApplication;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.bean.Circle;
import com.garveno.utreeparent.model.bean.ShareUrlData;
import com.garveno.utreeparent.model.bean.circle.GalleryModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import logger.Logger;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHelper {

    /**
     * Shares a gallery item and returns the query string "signature=...&data=..." built below.
     * Only the item's id goes into the JSON, under the key usId. The return value is produced
     * before any thumbnail download finishes, so it does not mean the message was sent.
     */
    public String shareGallery(GalleryModel model, Context context, int sceneSession) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("usId", model.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so every "\n"
        // is stripped to keep the value on one line for the URL and for signing.
        String s = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
        s = s.replace("\n", "");
        // The signature covers the Base64 text, while the wrapper characters below come from a
        // digest of the raw JSON, so both change whenever the JSON changes.
        String signature = Md5Util.getStringMd5(s);
        String json1 = Md5Util.getStringMd5(json);
        String substring = json1.substring(0,2);
        String substring1 = json1.substring(json1.length() - 2);
        String newString = substring+s+substring1;

        // 翻转字母大小写
        char[] chars = newString.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (Character.isLetter(chars[i])) {
                // XOR with the space character (0x20) toggles the case bit of ASCII letters, so
                // "abeyJ1ef" becomes "ABEYj1EF"; digits and '+', '/', '=' are left unchanged.
                chars[i] = (char) (chars[i] ^ ' ');
            }
        }
        String str = new String(chars);
        StringBuilder stringBuilder2=new StringBuilder();
        stringBuilder2.append("signature=");
        stringBuilder2.append(signature);
        stringBuilder2.append("&");
        stringBuilder2.append("data=");
        stringBuilder2.append(str);
        String url="https://portal.example/mobile/gallery/#/studentworkshare?"+stringBuilder2.toString();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = 100;
        options.outWidth = 100;
        if (!TextUtils.isEmpty(model.getFixPath())) {
            // The image loads asynchronously, and sendToWeChat runs only from onResourceReady, so
            // nothing is shared unless the load succeeds.
            Glide.with(context).asBitmap().load(model.getFixPath()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap path, @Nullable Transition<? super Bitmap> transition) {
                    path = BitmapUtils.compress(path);
                    ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
                    path.compress(Bitmap.CompressFormat.JPEG, 100, bytestream);
                    int options = 100;

                    // Integer division lets the loop stop once the size is under 33 KiB (33,792
                    // bytes). Each pass lowers quality by 5, so at most 19 re-encodes run, from 95
                    // down to 5, and the last result is kept even if it is still larger.
                    while (bytestream.toByteArray().length / 1024 > 32) {    //循环判断如果压缩后图片是否大于32kb,大于继续压缩
                        bytestream.reset();     //重置bytestream即清空bytestream
                        options -= 5;
                        path.compress(Bitmap.CompressFormat.JPEG, options, bytestream);//这里压缩options%，把压缩后的数据存放到bytestream中
                        if (options <= 5) {
                            break;
                        }
                    }
                    // A blank student name is replaced by a grade-and-class name from AppUtils;
                    // this writes into the caller's model.
                    if (TextUtils.isEmpty(model.getStudentName())) {
                        model.setStudentName("" + AppUtils.gradeName(model.getClassGrade(), model.getClassCode()));
                    }
                    byte[] thumb = bytestream.toByteArray();
                    // The thumbnail is decoded back from the compressed bytes, so the Bitmap
                    // passed on is the reduced image.
                    path = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
                    sendToWeChat(context, url, model.getStudentName() + "的作品", model.getContent(), path, sceneSession);
                }
            });
        } else {
            // Without an image path the bundled logo is used and the message is sent at once,
            // before this method returns.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.utree_logo, options);
            if (TextUtils.isEmpty(model.getStudentName())) {
                model.setStudentName("" + AppUtils.gradeName(model.getClassGrade(), model.getClassCode()));
            }
            sendToWeChat(context, url, model.getStudentName() + "的作品", model.getContent(), bitmap, sceneSession);
        }
        return stringBuilder2.toString();
    }

    /**
     * Shares a safety article. It always uses the logo thumbnail; sceneSession picks the target
     * scene.
     */
    public void shareSafetyArticle(Context context, String safeHealthId, String title, int sceneSession) {
        // Uses the same encoding as shareGallery, but the JSON key is safeHealthId and the page
        // differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("safeHealthId", safeHealthId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        String s = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
        s = s.replace("\n", "");
        String signature = Md5Util.getStringMd5(s);
        String json1 = Md5Util.getStringMd5(json);
        String substring = json1.substring(0,2);
        String substring1 = json1.substring(json1.length() - 2);
        String newString = substring+s+substring1;
        // 翻转字母大小写
        char[] chars = newString.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (Character.isLetter(chars[i])) {
                chars[i] = (char) (chars[i] ^ ' ');
            }
        }
        String str = new String(chars);
        String url="https://portal.example/mobile/safetyarticle/shareSafeArticle.html?"+"signature="+signature+"&data="+str;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = 100;
        options.outWidth = 100;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.utree_logo, options);
        // The description is fixed, so sendToWeChat's fallback for an empty description never
        // applies here.
        sendToWeChat(context, url, title, "安全教育", bitmap, sceneSession);
    }

    /**
     * Shares a circle post. The ShareUrlData JSON carries the circle id, the parent id from
     * Common.PARENT_INFO and the current time in milliseconds. Because of the time, repeated
     * shares of one post give different data and signature values. Common.PARENT_INFO must be set
     * before this is called.
     */
    public void shareCircle(Circle circle, Context context, int sceneSession) {
        Gson gson = new Gson();
        String msg = gson.toJson(new ShareUrlData(circle.getSchoolCircleId(),
                Common.PARENT_INFO.getParentId(), String.valueOf(System.currentTimeMillis())));
        Logger.error("json:" + msg);
        String s = Base64.encodeToString(msg.getBytes(), Base64.DEFAULT);
        s = s.replace("\n", "");
        String signature = Md5Util.getStringMd5(s);


        String json1 = Md5Util.getStringMd5(msg);
        String substring = json1.substring(0,2);
        String substring1 = json1.substring(json1.length() - 2);
        String newString = substring+s+substring1;

        // 翻转字母大小写
        char[] chars = newString.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (Character.isLetter(chars[i])) {
                chars[i] = (char) (chars[i] ^ ' ');
            }
        }
        String str = new String(chars);
        // Unlike the other two links, this query puts data before signature.
        String url = "https://portal.example/share/#/?data=" + str + "&signature=" + signature;
        // Uses the post's share image when present, with the same size-reduction loop as
        // shareGallery; otherwise the logo is used and the send happens synchronously.
        if (!TextUtils.isEmpty(circle.getSharePath())) {
            Glide.with(context).asBitmap().load(circle.getSharePath()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap path, @Nullable Transition<? super Bitmap> transition) {
                    path = BitmapUtils.compress(path);

                    ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
                    path.compress(Bitmap.CompressFormat.JPEG, 100, bytestream);
                    int options = 100;

                    while (bytestream.toByteArray().length / 1024 > 32) {    //循环判断如果压缩后图片是否大于32kb,大于继续压缩
                        bytestream.reset();     //重置bytestream即清空bytestream
                        options -= 5;
                        path.compress(Bitmap.CompressFormat.JPEG, options, bytestream);//这里压缩options%，把压缩后的数据存放到bytestream中
                        if (options <= 5) {
                            break;
                        }
                    }

                    byte[] thumb = bytestream.toByteArray();
                    path = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
                    sendToWeChat(context, url, circle.getContent(), "更多孩子的在校精彩日常尽在优树成长！", path, sceneSession);
                }
            });
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outHeight = 100;
            options.outWidth = 100;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.utree_logo, options);
            sendToWeChat(context, url, circle.getContent(), "更多孩子的在校精彩日常尽在优树成长！", bitmap, sceneSession);
        }
    }

    /**
     * Posts a web-page message with icon as the thumbnail, using sceneSession as the
     * SendMessageToWX.Req scene. It relies on the application's static wxApi having been created
     * already.
     */
    public void sendToWeChat(Context context, String url, String title, String description, Bitmap icon, int sceneSession) {
        // If the WeChat app is missing, the user sees a toast and nothing is sent; the caller gets
        // no result either way.
        if (!UTreeApplication.wxApi.isWXAppInstalled()) {
            ToastHelper.showToast(context, "您还没有安装微信");
            return;
        }
        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = title;
        // A null or empty description is replaced by a fixed default text.
        msg.description = TextUtils.isEmpty(description) ? "更多孩子的在校精彩日常尽在优树成长！" : description;
        msg.setThumbImage(icon);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds, which lets a later response be
        // matched to this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = sceneSession;
        UTreeApplication.wxApi.sendReq(req);
    }

}
