/*
 * Shows a static contact screen under a transparent status bar; its only behavior is closing
 * itself when the close view is tapped, a click that MeContactActivity_ViewBinding delivers to
 * onViewClick.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;

import app.share.StatusBarUtil;

public class MeContactActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_contact);
        StatusBarUtil.setTransparentStatusBar(getWindow());
        ButterKnife.bind(this);
    }

    @OnClick(R.id.main_close)
    public void onViewClick(View view) {
        if (view.getId() == R.id.main_close) {
            finish();
        }
    }

}
