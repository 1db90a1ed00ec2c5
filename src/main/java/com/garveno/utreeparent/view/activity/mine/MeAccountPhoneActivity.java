/*
 * Shows the logged-in account from the user_info preferences with its middle digits masked. The
 * edit button opens MeAccountCheckActivity and the close button finishes the screen.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.activity.BaseActivity;

import app.share.StatusBarUtil;

/**
 * Shows the account's phone number; its edit button starts the change: verify the old phone first.
 */
public class MeAccountPhoneActivity extends BaseActivity {
    @BindView(R.id.me_account_phone_tv)
    public TextView phoneTv;

    @OnClick({R.id.main_close, R.id.me_account_edit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_close:
                finish();
                break;
            case R.id.me_account_edit_btn:
                startActivity(new Intent(this, MeAccountCheckActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_account_phone);
        StatusBarUtil.setTransparent(getWindow());
        // Binding has to come after setContentView, so that phoneTv and both click targets exist
        // in the inflated layout when ButterKnife looks them up.
        ButterKnife.bind(this);
        String account = getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("account", "");
        // Each run of 11 digits keeps its first three and last four digits, so 13800000000 becomes
        // 138****0000. A missing account reads as an empty string, which does not match and leaves
        // the view empty.
        phoneTv.setText(account.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
    }
}
