/*
 * Hosts login and registration as two pages of a ViewPager under a tab-like header. Tapping a
 * header row or swiping changes the page, and the page listener enlarges and bolds the selected
 * header text and moves the underline image. onCreate registers with EventBus so that a
 * registration-finished event switches back to the login page; onDestroy removes that
 * registration. onCreate also stores the status bar height in the shared Common.STATUS_HEIGHT.
 */
package com.garveno.utreeparent.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.eventbus.LoginRelateEvent;
import com.garveno.utreeparent.view.fragment.LoginEditFragment;
import com.garveno.utreeparent.view.fragment.LoginRegisterFragment;

import app.callback.FragmentPagesAdapter;
import app.share.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class LoginMainActivity  extends BaseActivity {
    @BindView(R.id.login_login_tv)
    public TextView loginTv;
    @BindView(R.id.login_register_tv)
    public TextView registerTv;
    @BindView(R.id.login_below1)
    public ImageView below1;
    @BindView(R.id.login_below2)
    public ImageView below2;
    @BindView(R.id.login_viewPager)
    public ViewPager mViewPager;

    /**
     * Header rows map to page indexes: the login row to 0 and the register row to 1, matching the
     * fragment order in setupViewPager.
     */
    @OnClick({ R.id.login_login_ll, R.id.login_register_ll})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.login_login_ll:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.login_register_ll:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * 获得手机的工作状态栏高度
     */
    public final int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Resolves the platform dimension named status_bar_height at runtime; the returned value
        // is in pixels.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 初始化ViewPager
     */
    public final void setupViewPager() {
        // The order matters: index 0 is LoginEditFragment and index 1 is LoginRegisterFragment,
        // which doClick, onPageSelected and the event handler all rely on.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new LoginEditFragment());
        fragments.add(new LoginRegisterFragment());
        FragmentPagesAdapter mAdapter = new FragmentPagesAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Both sizes are read once, in pixels, when the listener is created, and setTextSize
            // is given COMPLEX_UNIT_PX so they are not scaled again.
            int largeTextSize = getResources().getDimensionPixelSize(R.dimen.login_large);
            int normalTextSize = getResources().getDimensionPixelSize(R.dimen.login_normal);

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //当页面状态发成改变时，随之修改“登录”“注册”按钮的字体设置
                switch(position){
                    case 0: //若改换到第一页，说明是登录界面
                        loginTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,largeTextSize);
                        registerTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,normalTextSize);
                        loginTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        registerTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        below1.setVisibility(View.VISIBLE);
                        below2.setVisibility(View.INVISIBLE);
                        break;
                    case 1: //若改换到第二页，说明是注册界面
                        loginTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,normalTextSize);
                        registerTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,largeTextSize);
                        loginTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        registerTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        below1.setVisibility(View.INVISIBLE);
                        below2.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_main);
        StatusBarUtil mStatusBarUtil = StatusBarUtil.with(this);
        mStatusBarUtil.init();

        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy; EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        setupViewPager();// 初始化ViewPager
        // The shared static is overwritten each time this screen is created.
        Common.STATUS_HEIGHT = getStatusBarHeight(this);
    }

    /**
     * 销毁后，需要将初始化的 EventBus 注销掉。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到事件码 1011 时，切换回第一页。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoginEvent(LoginRelateEvent event){
        // Any other event value is ignored.
        if(event.getEventMsg() == LoginRelateEvent.FINISH_REGISTER){
            mViewPager.setCurrentItem(0);
        }
    }
}
