/*
 * Hosts three child pages, CircleMainFragment, CircleWorkLocalFragment and SafetyEduLocalFragment,
 * in a ViewPager driven by a TabLayout with custom tab views, plus a reminder icon in the header.
 * When Common.CHILDREN_LIST holds no children, it shows a placeholder and neither builds the pager
 * nor fetches reminders. Otherwise, initViewPager links tabs and pages in both directions, and
 * fetchCircleReminders sets the header icon and red dot from a network call. A double-tap
 * NaviTabEvent refreshes the page of the selected tab.
 */
package com.garveno.utreeparent.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.circle.CircleReminder;
import com.garveno.utreeparent.model.eventbus.NaviTabEvent;
import com.garveno.utreeparent.model.retrofit.CircleRelateService;
import com.garveno.utreeparent.view.activity.MainChildrenActivity;
import com.garveno.utreeparent.view.activity.circle.CircleMessageListActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.callback.FragmentPagesAdapter;
import app.share.AppUtils;
import app.main.callback.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MomentMainFragment extends BaseFragment {

    public Unbinder unbinder;

    @BindView(R.id.moment_tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.moment_view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.main_nothing_ll)
    public LinearLayout nothingLl;
    @BindView(R.id.home_top_fl)
    public FrameLayout topLl;
    @BindView(R.id.iv_circle_notify)
    public ImageView ivCircleNotify;
    @BindView(R.id.iv_circle_notify_dot)
    public ImageView ivNotifyRedDot;

    /**
     * Null until initViewPager runs. Its order matches tab indices 0, 1 and 2, so
     * onReceiveTabClick can use the selected tab position as an index into it.
     */
    public List<BaseFragment> fragments;
    /**
     * Told the position of every selected tab when non-null. Nothing in this class assigns it, so
     * it must be set from outside.
     */
    public TabPositionListener pageListener;

    public static MomentMainFragment newInstance() {
        Bundle args = new Bundle();
        MomentMainFragment fragment = new MomentMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public interface TabPositionListener {
        void onTabPositionSelected(int position);
    }


    /**
     * Opens the reminder list, resets the header icon to the default drawable and hides the dot.
     * The dot stays hidden until fetchCircleReminders finds a kind 1 reminder again.
     */
    @OnClick({R.id.iv_circle_notify})
    public void onClick(){
        Intent intent = new Intent(getContext(), CircleMessageListActivity.class);
        Objects.requireNonNull(getContext()).startActivity(intent);
        Glide.with(getActivity()).load(R.mipmap.ic_circle_main_notify).into(ivCircleNotify);
        ivNotifyRedDot.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_moment_home, null, false);
        unbinder = ButterKnife.bind(this, root);
        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice. That can happen if the view is recreated, since unregister runs only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTabClick(NaviTabEvent event) {
        // A null fragments list means the no-children placeholder is showing, so the event is
        // ignored.
        if (event.getTabIndex() == NaviTabEvent.ON_CIRCLE_DOUBLE_TAP && fragments != null) {
            fragments.get(mTabLayout.getSelectedTabPosition()).refresh();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppUtils.applyStatusBarPadding(topLl);

        //无孩子显示无信息布局，但有未绑定孩子显示提示
        if (Common.CHILDREN_LIST.getList() == null || Common.CHILDREN_LIST.getList().size() == 0) {
            nothingLl.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            nothingLl.setOnClickListener(v -> {
                if (Common.CHILDREN_LIST.getUnbindList() != null && Common.CHILDREN_LIST.getUnbindList().size() > 0) {
                    MainConfirmDialog.showWithConfirm(getContext(), "发现未绑定孩子，是否执行绑定", "", () ->
                            startActivity(new Intent(getContext(), MainChildrenActivity.class)));
                }
            });
        } else {
            nothingLl.setVisibility(View.GONE);
            initViewPager();
            fetchCircleReminders();
        }
    }

    /**
     * Index 0 starts in the selected style (17sp, bold, main colour), and indices 1 and 2 start in
     * the unselected style (14sp, normal, text_99). These match what the tab listener sets later.
     * Any other index keeps the inflated text.
     */
    public final View createTabView(Context context, int tabIndex) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classroom_tab, null, false);
        TextView tabText = view.findViewById(R.id.tab_text);
        switch (tabIndex) {
            case 0:
                tabText.setText("校园圈");
                tabText.setTextSize(17);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabText.setTextColor(context.getResources().getColor(R.color.main));
                break;
            case 1:
                tabText.setText("作品");
                tabText.setTextSize(14);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabText.setTextColor(context.getResources().getColor(R.color.text_99));
                break;
            case 2:
                tabText.setText("安全教育");
                tabText.setTextSize(14);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabText.setTextColor(context.getResources().getColor(R.color.text_99));
                break;
        }
        return view;
    }

    public final void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new CircleMainFragment());
        fragments.add(new CircleWorkLocalFragment());
        fragments.add(new SafetyEduLocalFragment());

        FragmentPagesAdapter adapter = new FragmentPagesAdapter(getChildFragmentManager(), fragments);
        // A limit of 2 on each side with three pages keeps all three child fragments alive
        // whichever page is showing.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);

        // Tabs are added before the listener is attached. TabLayout selects tab 0 on its own when
        // it is added, without calling onTabSelected, so tab 0's highlighted look comes from
        // createTabView.
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(getContext(), 0)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(getContext(), 1)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(getContext(), 2)));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabText = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tab_text);
                tabText.setTextSize(17);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabText.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.main));
                // This handles the tab-to-page direction. The page-to-tab direction comes from the
                // TabLayoutOnPageChangeListener added at the end, so a swipe selects the tab and
                // then lands here with the page already current.
                mViewPager.setCurrentItem(tab.getPosition());

                if (pageListener != null) {
                    pageListener.onTabPositionSelected(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabText = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tab_text);
                tabText.setTextSize(14);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabText.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.text_99));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    /**
     * Sends the reminder request with Common.TOKEN asynchronously. Both callbacks first check for
     * an activity and bound views, since the reply can arrive after unbind has set the fields to
     * null.
     */
    public final void fetchCircleReminders() {
        CircleRelateService levelApi = HttpClient.getInstance().getRetrofit().create(CircleRelateService.class);
        levelApi.fetchCircleReminder(Common.TOKEN)
                .enqueue(new Callback<HttpData<List<CircleReminder>>>() {
                    @Override
                    public void onResponse(Call<HttpData<List<CircleReminder>>> call, Response<HttpData<List<CircleReminder>>> response) {
                        if (getActivity() == null || ivCircleNotify == null) {
                            return;
                        }
                        // Only a non-null body with code 10000 changes the header; any other
                        // response leaves the icon and dot as they were.
                        if (response.body() != null && response.body().getCode() == 10000) {
                            List<CircleReminder> reminderList = response.body().getResult();
                            if (reminderList != null) {
                                for (CircleReminder reminder : reminderList) {
                                    // Each later Glide load into the same ImageView replaces the
                                    // earlier one. With two kind 1 reminders, the second one's
                                    // circle-cropped picture is shown.
                                    if (reminder.getKind() == 1) {
                                        reminder.getFirstPicPath();
                                        RequestOptions options = new RequestOptions().circleCrop();
                                        Glide.with(getActivity()).load(Common.ALIYUN_HEAD + reminder.getFirstPicPath() + "?x-oss-process=image/resize,p_50").apply(options).into(ivCircleNotify);
                                        ivNotifyRedDot.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // A non-empty list with no kind 1 entry matches neither branch. For
                            // example, [kind 2] leaves the icon and dot unchanged, while []
                            // restores the default icon and hides the dot.
                            if (reminderList == null || reminderList.size() == 0) {
                                Glide.with(getActivity()).load(R.mipmap.ic_circle_main_notify).into(ivCircleNotify);
                                ivNotifyRedDot.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<List<CircleReminder>>> call, Throwable throwable) {
                        // Shows the failure message with showTimedDialog, anchored on the tab
                        // layout, after the same detach guard as onResponse.
                        if (getActivity() == null || mTabLayout == null) {
                            return;
                        }
                        //提示错误信息
                        showTimedDialog(throwable.getMessage(), false, mTabLayout);
                    }
                });
    }
}
