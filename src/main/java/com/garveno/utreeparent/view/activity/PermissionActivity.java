/*
 * Asks for the runtime permissions passed in the "permissions" string-array extra and, once they
 * are settled, registers push through UTreeApplication.registerMiPush and closes itself. On API 23
 * and above, if every listed permission is already granted it registers at once. Otherwise it
 * requests the whole array with request code 1, and registration waits for the result.
 */
package com.garveno.utreeparent.view.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.garveno.utreeparent.application.UTreeApplication;

public class PermissionActivity extends Activity {
    private static final String TAG = "PermissionActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = getIntent().getStringArrayExtra("permissions");
            boolean requested = false;
            // The first missing permission triggers a single request for the full array, and the
            // loop then stops so only one request is made.
            for(int i = 0 ; i < permissions.length ; i++) {
                if(checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions,1);
                    requested = true;
                    break;
                }
            }
            if(!requested) {
                UTreeApplication.registerMiPush(this);
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 1) {
            //判断是否已经授予权限
            boolean granted = false;
            // Any single granted entry sets granted, so with results {denied, granted} push is
            // still registered. The activity finishes whether or not anything was granted.
            for(int i = 0 ; i < grantResults.length ; i++) {
                if(grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                }
            }
            if(granted) {
                Log.w(TAG,"Permissions granted:");
                //用户已授予权限,调用Application中的方法来初始化推送
                UTreeApplication.registerMiPush(this);
            }
            //关闭当前的Activity
            finish();

        }
    }
}
