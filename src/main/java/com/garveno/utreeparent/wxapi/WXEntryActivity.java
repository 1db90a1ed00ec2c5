/*
 * Receives WeChat SDK callbacks. The incoming intent is handed to the application's shared wxApi,
 * which calls back onReq or onResp. A response is logged and posted on the default EventBus for
 * subscribers to BaseResp, then the screen closes.
 */
package com.garveno.utreeparent.wxapi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.application.UTreeApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.share.StatusBarUtil;
import logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        StatusBarUtil.apply(this);
        // A false result means the intent was not handled, so the activity closes here instead of
        // waiting for a callback.
        if (!UTreeApplication.wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.warn("WXEntryActivity response = " + baseResp);

        EventBus.getDefault().post(baseResp);

        finish();
    }
}
