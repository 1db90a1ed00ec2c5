/*
 * Shows a long toast and cancels it one second later through a Handler on the calling thread's
 * looper, so the toast stays up for about one second.
 */
package app.share;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastHelper {
    public static void showToast(Context activity,String str){
        final Toast toast = Toast.makeText(activity, str, Toast.LENGTH_LONG);
        toast.show();
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        };
        handler.postDelayed(runnable, 1000);
    }
}
