/*
 * Shared intent extra keys and the package name that the push helpers use to route notification
 * data to a page.
 */
package app.push;

public class PushConstants {
    public static  String FROM_PUSH_FLAG = "open_activity_from_push";
    public static String PUSH_DATA_KEY = "open_activity_from_push_data";
    public static String ACTIVITY_CLASS_KEY = "call_to_start_activity";
    public static String APP_PACKET ="com.garveno.utreeparent";

}
