/*
 * Sets up the status bar of an activity window. The main mode makes the bar transparent and lets
 * the layout extend under it, and the other helpers add light icons, translucency, a solid color
 * or full screen. Every helper that takes just a Window or Activity, from apply through
 * initWindow, ends in the same setTransparent call.
 */
package app.share;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明状态栏、内容延伸到状态栏下（页面自己用Common.STATUS_HEIGHT留出高度），
 * 浅色模式、半透明和全屏。各页面用的几个名字都是同一种透明状态栏。
 */
public class StatusBarUtil {

    public final Activity activity;

    public StatusBarUtil(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtil with(Activity activity) {
        return new StatusBarUtil(activity);
    }

    public void init() {
        setTransparent(activity.getWindow());
    }

    public static void setTransparent(Window window) {
        // Translucent mode is cleared first, because it would draw its own tint over the
        // transparent color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect while the window draws the system bar background.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Lays content out under the status bar, while the stable flag keeps insets fixed as bars
        // show and hide. This call replaces the decor view's earlier flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 透明状态栏，深色图标
     */
    public static void setLightMode(Window window) {
        setTransparent(window);
        View decor = window.getDecorView();
        // ORs in the light-bar flag, keeping the layout flags that setTransparent just set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setTranslucent(Window window) {
        // setTransparent clears this flag, so calling it afterwards undoes the translucent bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void setStatusBarColor(Activity activity, String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, such as a
        // color name it does not know.
        activity.getWindow().setStatusBarColor(Color.parseColor(color));
    }

    public static void enterFullScreenMode(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Activity form of init; each of the Window-taking helpers below likewise just calls
     * setTransparent.
     */
    public static void apply(Activity activity) {
        with(activity).init();
    }

    public static void setupActivityStatusBar(Activity activity) {
        with(activity).init();
    }

    public static void setupStatusBar(Window window) {
        setTransparent(window);
    }

    public static void initStatusBar(Window window) {
        setTransparent(window);
    }

    public static void setTransparentStatusBar(Window window) {
        setTransparent(window);
    }

    public static void setStatusBar(Window window) {
        setTransparent(window);
    }

    public static void applyStatusBar(Window window) {
        setTransparent(window);
    }

    public static void setup(Window window) {
        setTransparent(window);
    }

    public static void applyTo(Window window) {
        setTransparent(window);
    }

    public static void initWindow(Window window) {
        setTransparent(window);
    }
}
