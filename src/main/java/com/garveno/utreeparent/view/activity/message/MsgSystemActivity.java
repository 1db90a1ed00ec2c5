/*
 * Shows the system-message list: the layout has a fragment container, the title is set to "系统信息",
 * and a MsgSystemFragment created with true is added to main_container_fl. The close button
 * finishes the activity.
 */
package com.garveno.utreeparent.view.activity.message;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.fragment.MsgSystemFragment;

import app.share.StatusBarUtil;

/**
 * describe 系统信息 大view
 */
public class MsgSystemActivity extends BaseActivity {
    @BindView(R.id.main_title)
    public TextView mTitleTv;

    @OnClick(R.id.main_close)
    public void doClose() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        StatusBarUtil.setLightMode(getWindow());
        ButterKnife.bind(this);
        // Runs after binding because it writes to mTitleTv.
        setupContent();
    }

    public final void setupContent() {
        mTitleTv.setText("系统信息");
        //挂载Fragment
        addFragment(R.id.main_container_fl, MsgSystemFragment.newInstance(true));
    }
}
