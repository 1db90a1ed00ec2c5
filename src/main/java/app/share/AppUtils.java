/*
 * Static display helpers. They turn a grade and class into a Chinese class label and convert
 * server timestamps into several date and relative-time strings. They also size views against the
 * status bar height and load student avatars with Glide. The string date helpers share one lazily
 * built static DateFormatter whose parser reads "yyyy-MM-dd'T'HH:mm:ss" text as GMT. Each format
 * method parses with it and re-formats with a fresh SimpleDateFormat in the device's default zone,
 * so the output is local time.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.bean.Student;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Maps grade 1 to 6 to the numerals 一 to 六 and appends the class number, e.g. grade 3, class 2
     * gives "三年(2)班"; any other grade leaves the numeral empty, so grade 7, class 2 gives "年(2)班".
     */
    public static String gradeName(int grade,int classnumber){

        String gradeName="";
        switch (grade){
            case 1:
                gradeName="一";
                break;
            case 2:
                gradeName="二";
                break;
            case 3:
                gradeName="三";
                break;
            case 4:
                gradeName="四";
                break;
            case 5:
                gradeName="五";
                break;
            case 6:
                gradeName="六";
                break;
        }

        gradeName+="年"+"("+classnumber+")班";

        return gradeName;
    }


    /**
     * Whichever to*String helper runs first creates this and sets its parser; every later call
     * reuses the same instance.
     */
    public static DateFormatter formatter;

    public static class DateFormatter {

        /**
         * Must be set before any method is called, since every method parses through it; a string
         * it cannot read raises ParseException to the caller.
         */
        public SimpleDateFormat parser;


        public String formatMinute(String date) throws ParseException {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date d = parser.parse(date);
            return sdf.format(d);
        }


        public String formatDate(String date) throws ParseException {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = parser.parse(date);
            return sdf.format(d);
        }

        /**
         * Same calendar year and at most 12 hours old gives HH:mm, older in the same year gives
         * MM-dd, and another year gives yyyy-MM-dd. A future date in the current year has a
         * negative age and so also takes HH:mm.
         */
        public String formatSmart(String date) throws ParseException {
            Date now = new Date(System.currentTimeMillis());//获取当前时间
            Date d = parser.parse(date);
            long l = now.getTime() - d.getTime();

            int currentYear = Calendar.getInstance().get(Calendar.YEAR);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            int year = calendar.get(Calendar.YEAR);

            if (currentYear == year) {//同年
                // 12 hours in milliseconds, 43,200,000, which still fits in an int.
                long half = 1000 * 60 * 60 * 12;
                if (l <= half) {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date d2 = parser.parse(date);
                    return sdf.format(d2);
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                    Date d2 = parser.parse(date);
                    return sdf.format(d2);
                }
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date d2 = parser.parse(date);
                return sdf.format(d2);
            }

        }



        /**
         * Buckets the age in whole seconds: up to 60 gives "刚刚"; up to an hour gives whole
         * minutes, e.g. 150 s gives 150/60 = 2, "2分钟前"; up to a day gives a clock time; up to 365
         * days gives month, day and time; anything older gives the full date and time.
         */
        public String formatRelative(String date) throws ParseException {
            Date now = new Date(System.currentTimeMillis());//获取当前时间
            Date d = parser.parse(date);


            long l = now.getTime() - d.getTime();
            long l_1 = l / 1000;

            if (l_1 <= 60) {
                return "刚刚";
            } else if (l_1 <= 60 * 60) {
                return l_1 / 60 + "分钟前";
            } else if (l_1 <= 60 * 60 * 24) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Same day is decided by comparing both dates as yyyy-MM-dd in the default zone,
                // so a date under 24 hours old but on the previous calendar day gets the 昨天
                // prefix.
                if (TextUtils.equals(sdf.format(parser.parse(date)), sdf.format(now))) {
                    sdf = new SimpleDateFormat("HH:mm");
                } else {
                    // SimpleDateFormat treats only ASCII letters as pattern letters, so the
                    // Chinese characters are copied into the output literally.
                    sdf = new SimpleDateFormat("昨天 HH:mm");
                }
                return sdf.format(parser.parse(date));
            } else if (l_1 <= 60 * 60 * 24 * 365) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                return sdf.format(parser.parse(date));
            }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                return sdf.format(parser.parse(date));
        }

    }


    //链接匹配正则，仅编译不保存
    static {
        Pattern.compile(
            "((?:(http|https|Http|Https|rtsp|Rtsp):\\/\\/"
                    + "(?:(?:[a-zA-Z0-9\\$\\-\\_\\.\\+\\!\\*\\'\\(\\)\\,\\;\\?\\&\\=]|(?:\\%[a-fA-F0-9]{2})){1,64}(?:\\:(?:[a-zA-Z0-9\\$\\-\\_"
                    + "\\.\\+\\!\\*\\'\\(\\)\\,\\;\\?\\&\\=]|(?:\\%[a-fA-F0-9]{2})){1,25})?\\@)?)?"
                    + "(?:" +Patterns .DOMAIN_NAME+ ")"
                    + "(?:\\:\\d{1,5})?)" // plus option port number
                    + "(\\/(?:(?:[a-zA-Z0-9\u00A0-\uD7FF\uF900-\uFDCF\uFDF0-\uFFEF\\;\\/\\?\\:\\@\\&\\=\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_])|(?:\\%[a-fA-F0-9]{2}))*)?"
                    + "(?:\\b|$)"); // and finally, a word boundary or end of input
    }
    /**
     * 格式化时间戳：同一天显示 HH:mm，一天内的前一天显示 昨天 HH:mm，一年内显示 MM-dd HH:mm，否则显示 yyyy-MM-dd HH:mm。
     */

    public static String formatTimestamp(long date) {
        // Takes epoch milliseconds, so it does not use the shared formatter. Unlike formatRelative
        // it has no just-now or minutes bucket, and a future timestamp has a negative age and
        // lands in the first branch.
        Date now = new Date(System.currentTimeMillis());//获取当前时间
        Date d = new Date(date);

        long l = now.getTime() - date;
        long l_1 = l / 1000;

        if (l_1 <= 60 * 60 * 24) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            if (TextUtils.equals(sdf.format(d), sdf.format(now))) {
                sdf = new SimpleDateFormat("HH:mm");
            } else {
                sdf = new SimpleDateFormat("昨天 HH:mm");
            }
            return sdf.format(d);
        } else if (l_1 <= 60 * 60 * 24 * 365) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            return sdf.format(d);
        }else{
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sdf.format(d);

        }
    }

    /**
     * Returns only the local date. For example, "2020-05-01T20:30:00" read as GMT becomes
     * "2020-05-02" on a GMT+8 device.
     */
    public static String toDateString(String source) throws ParseException {
        if (formatter == null) {
            formatter = new DateFormatter();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);

            formatter.parser = sdf;
            TimeZone timeZone = TimeZone.getTimeZone("GMT-0:00");//中时区
            formatter.parser.setTimeZone(timeZone);
        }
        return formatter.formatDate(source);
    }

    public static String toDayString(String source) throws ParseException {
        if (formatter == null) {
            formatter = new DateFormatter();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);

            formatter.parser = sdf;
            TimeZone timeZone = TimeZone.getTimeZone("GMT-0:00");//中时区
            formatter.parser.setTimeZone(timeZone);
        }
        return formatter.formatDate(source);
    }

    /**
     * Relative wording via formatRelative, e.g. a timestamp 300 s old gives "5分钟前".
     */
    public static String toDateTimeString(String source) throws ParseException {
        if (formatter == null) {
            formatter = new DateFormatter();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
            formatter.parser = sdf;
            TimeZone timeZone = TimeZone.getTimeZone("GMT-0:00");//中时区
            formatter.parser.setTimeZone(timeZone);
        }
        return formatter.formatRelative(source);
    }

    public static String toSmartDate(String source) throws ParseException {
        if (formatter == null) {
            formatter = new DateFormatter();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
            formatter.parser = sdf;
            TimeZone timeZone = TimeZone.getTimeZone("GMT-0:00");//中时区
            formatter.parser.setTimeZone(timeZone);

        }
        return formatter.formatSmart(source);
    }

    /**
     * Full local date and time via formatMinute, dropping the seconds.
     */
    public static String toMinuteString(String source) throws ParseException {
        if (formatter == null) {
            formatter = new DateFormatter();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
            formatter.parser = sdf;
            TimeZone timeZone = TimeZone.getTimeZone("GMT-0:00");//中时区
            formatter.parser.setTimeZone(timeZone);

        }
        return formatter.formatMinute(source);

    }

    public static void offsetByStatusBar(View view) {
        // Moves the view by STATUS_HEIGHT minus 60 pixels, e.g. a STATUS_HEIGHT of 84 shifts it
        // down 24, while one under 60 shifts it up.
        view.setY(view.getY() + Common.STATUS_HEIGHT-60);
    }

    /**
     * -1 means no height has been computed yet; after the first applyStatusBarPadding call this
     * holds that result for the rest of the process.
     */
    public static int titleBarHeight = -1;

    public static void applyStatusBarPadding(View view) {
        // The view must already have layout params. The first call stores 183 + STATUS_HEIGHT -
        // 60, e.g. 207 for a STATUS_HEIGHT of 84. Later calls reuse the stored value, so a later
        // change to STATUS_HEIGHT is not picked up.
        if(titleBarHeight==-1)
        {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = 183 + Common.STATUS_HEIGHT - 60;
            titleBarHeight = params.height;
            view.setLayoutParams(params);
        }

        else
        {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = titleBarHeight;
            view.setLayoutParams(params);
        }



    }



    /**
     * Gender 1 selects the boy default drawable and any other value the girl one, and that default
     * is loaded at once. With a non-empty path, a circle-cropped image with a resize query
     * appended is requested, using the default as placeholder and error image. The path is used as
     * is when it starts with "http" and otherwise gets a base URL constant from Common prefixed.
     */
    public static void loadAvatar(Context context, Student data, ImageView view) {

        if (data.getStudentGender() == 1) {
            Glide.with(context).load(R.drawable.classroom_head_boy).into(view);
            if (TextUtils.isEmpty(data.getPath())) {
                Glide.with(context).load(R.drawable.classroom_head_boy).into(view);
            } else {
                RequestOptions options=new RequestOptions()
                        .placeholder(R.drawable.classroom_head_boy)
                        .error(R.drawable.classroom_head_boy);

                if (data.getPath().startsWith("http")) {
                    Glide.with(context).load(data.getPath() + "?x-oss-process=image/resize,p_50").apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(options).into(view);
                } else {
                    Glide.with(context).load(Common.ALIYUN_HEAD + data.getPath() + "?x-oss-process=image/resize,p_50").apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(options).into(view);
                }
            }
        } else {
            Glide.with(context).load(R.drawable.classroom_head_girl).into(view);
            if (TextUtils.isEmpty(data.getPath())) {
                Glide.with(context).load(R.drawable.classroom_head_girl).into(view);
            } else {
                RequestOptions options=new RequestOptions()
                        .placeholder(R.drawable.classroom_head_girl)
                        .error(R.drawable.classroom_head_girl);

                if (data.getPath().startsWith("http")) {
                    Glide.with(context).load(data.getPath() + "?x-oss-process=image/resize,p_50").apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(options).into(view);
                } else {
                    Glide.with(context).load(Common.ALIYUN_HEAD + data.getPath() + "?x-oss-process=image/resize,p_50").apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(options).into(view);
                }
            }
        }
    }
}
