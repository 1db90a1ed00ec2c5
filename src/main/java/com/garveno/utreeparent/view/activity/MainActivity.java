/*
 * Hosts four bottom tabs and, under the message tab, a second bar of four sub-tabs, each mapped to
 * one of seven lazily created fragment pages. Selecting a bottom tab toggles the message bar,
 * shows the page that pageOfTab picks and posts the matching NaviTabEvent, while selecting a
 * sub-tab shows its page directly. showPage hides the current page before showing the next and
 * tags each fragment, so onCreate can find and hide restored copies. After building the tabs,
 * onCreate picks a tab from the intent, loads complaint reasons and children over the network, and
 * starts chat when a parent is logged in.
 */
package com.garveno.utreeparent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.application.UTreeApplication;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.MessageWordDB;
import com.garveno.utreeparent.model.bean.ResponseChildren;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.eventbus.NaviTabEvent;
import com.garveno.utreeparent.model.retrofit.MainStudentService;
import com.garveno.utreeparent.view.activity.message.MsgSystemActivity;
import com.garveno.utreeparent.view.fragment.DocMainFragment;
import com.garveno.utreeparent.view.fragment.MsgHomeworkFragment;
import com.garveno.utreeparent.view.fragment.MsgNoticeTecFragment;
import com.garveno.utreeparent.view.fragment.MsgSystemFragment;
import com.garveno.utreeparent.model.retrofit.CommonService;
import com.garveno.utreeparent.service.MimcService;
import com.garveno.utreeparent.view.fragment.MeMainFragment;
import com.garveno.utreeparent.view.fragment.MessageChatListFragment;
import com.garveno.utreeparent.view.fragment.MomentMainFragment;
import com.google.android.material.tabs.TabLayout;

import app.push.PushHelper;
import app.share.StatusBarUtil;
import logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主页面：底部四个标签（档案、消息、圈子、我的），消息下再分作业、通知、聊天和学校通知。
 * intent的type：1000 打开作业，1001 打开通知。
 */
public class MainActivity extends BaseActivity {

    /**
     * Values of the intent's type extra that selectFromIntent reads.
     */
    public static final int TYPE_HOMEWORK = 1000;
    public static final int TYPE_NOTICE = 1001;

    /**
     * Bottom tab positions, which also index TAB_TITLES and TAB_EVENTS.
     */
    public static final int TAB_DOC = 0;
    public static final int TAB_MESSAGE = 1;
    public static final int TAB_CIRCLE = 2;
    public static final int TAB_MINE = 3;

    /**
     * Indexes into pages; PAGE_HOMEWORK to PAGE_SCHOOL must stay consecutive and in MESSAGE_TITLES
     * order, since a sub-tab position from 0 to 3 is added to PAGE_HOMEWORK.
     */
    public static final int PAGE_DOC = 0;
    public static final int PAGE_HOMEWORK = 1;
    public static final int PAGE_NOTICE = 2;
    public static final int PAGE_CHAT = 3;
    public static final int PAGE_SCHOOL = 4;
    public static final int PAGE_CIRCLE = 5;
    public static final int PAGE_MINE = 6;

    public static final String[] TAB_TITLES = {"档案", "消息", "圈子", "我的"};
    public static final String[] MESSAGE_TITLES = {"作业", "通知", "聊天", "学校通知"};
    /**
     * Indexed by the selected bottom tab's position, so its order must match TAB_TITLES.
     */
    public static final int[] TAB_EVENTS = {NaviTabEvent.ON_DOC_TAB, NaviTabEvent.ON_MSG_HOME_TAB,
            NaviTabEvent.ON_CIRCLE_TAB, NaviTabEvent.ON_MINE_TAB};

    @BindView(R.id.main_tab_layout)
    TabLayout mTabLayout;

    public TabLayout mMessageTabLayout;
    public View mMessageBar;
    /**
     * One slot per PAGE_ constant, null until that page is first shown or restored.
     */
    public final Fragment[] pages = new Fragment[7];
    /**
     * -1 means no page has been shown yet, so the first showPage hides nothing.
     */
    public int currentPage = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(getWindow());
        // After recreation the fragment manager has already restored the old pages; looking them
        // up by the tags showPage uses, and hiding them, avoids stacked pages and duplicate adds.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < pages.length; i++) {
                pages[i] = getSupportFragmentManager().findFragmentByTag("page" + i);
                if (pages[i] != null) {
                    restored.hide(pages[i]);
                }
            }
            restored.commitAllowingStateLoss();
        }

        mMessageBar = findViewById(R.id.main_msg_ll);
        // The window is made transparent above, so the bar is padded down by Common.STATUS_HEIGHT;
        // at its default of 0 it gets no padding.
        mMessageBar.setPadding(0, Common.STATUS_HEIGHT, 0, 0);
        mMessageTabLayout = findViewById(R.id.main_msg_tab_layout);
        findViewById(R.id.main_msg_system).setOnClickListener(v -> startActivity(new Intent(this, MsgSystemActivity.class)));

        // Tabs go in through the plain addTab, so the first one, homework, becomes selected before
        // the listener exists and shows no page yet.
        for (String title : MESSAGE_TITLES) {
            mMessageTabLayout.addTab(mMessageTabLayout.newTab().setText(title));
        }
        mMessageTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The sub-tab position is added to PAGE_HOMEWORK: position 2, chat, gives page 3,
                // PAGE_CHAT.
                showPage(PAGE_HOMEWORK + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        for (String title : TAB_TITLES) {
            // Added with selected false, so no bottom tab is selected until selectFromIntent,
            // which relies on a position of -1 at first launch.
            mTabLayout.addTab(mTabLayout.newTab().setText(title), false);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                mMessageBar.setVisibility(position == TAB_MESSAGE ? View.VISIBLE : View.GONE);
                // For the message tab the page comes from the current sub-tab, so returning to it
                // restores the last sub-page.
                showPage(pageOfTab(position));
                // Posted after the page is shown, with the event code taken from TAB_EVENTS at the
                // same position.
                EventBus.getDefault().post(new NaviTabEvent(TAB_EVENTS[position]));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 再次点击圈子标签视为双击
                if (tab.getPosition() == TAB_CIRCLE) {
                    EventBus.getDefault().post(new NaviTabEvent(NaviTabEvent.ON_CIRCLE_DOUBLE_TAP));
                }
            }
        });

        // Both listeners are registered before this call, so the selection it makes shows a page.
        selectFromIntent(getIntent());
        PushHelper.launchActivityFromPush(this);
        // Runs on every creation, including recreation, and refreshes the shared complaint list.
        loadComplainReasons();
        startChat();
        loadChildren();
    }

    /**
     * 举报原因，校园圈和聊天的投诉共用
     */
    public void loadComplainReasons() {
        HttpClient.getInstance().getRetrofit().create(CommonService.class).selectCommentReason()
                .enqueue(new Callback<HttpData<List<String>>>() {
                    @Override
                    public void onResponse(Call<HttpData<List<String>>> call, Response<HttpData<List<String>>> response) {
                        // Only a reply with code 10000 and a result replaces the list; a failure
                        // or any other code keeps the previous contents.
                        if (response.body() != null && response.body().getCode() == 10000 && response.body().getResult() != null) {
                            // Cleared and refilled in place, so code holding this list sees the
                            // new items.
                            Common.COMPLAIN_LIST.clear();
                            Common.COMPLAIN_LIST.addAll(response.body().getResult());
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<List<String>>> call, Throwable t) {
                        Logger.error("selectCommentReason " + t.getMessage());
                    }
                });
    }

    /**
     * 家长已登录时：读出聊天常用语，启动聊天服务
     */
    public void startChat() {
        if (Common.PARENT_INFO == null) {
            return;
        }
        // Refilled from local storage on each call, so repeated calls do not pile up duplicates.
        Common.DEFAULT_MESSAGE_WORD.clear();
        Common.DEFAULT_MESSAGE_WORD.addAll(MessageWordDB.getInstance(this).queryAll());
        // startService on a service that is already running delivers another start instead of
        // creating a second instance.
        startService(new Intent(this, MimcService.class));
    }

    /**
     * 登录后拉取孩子列表，填入Common.CHILDREN_LIST后以1005通知各页面
     */
    public void loadChildren() {
        HttpClient.getInstance().getRetrofit().create(MainStudentService.class).childrenList(Common.TOKEN)
                .enqueue(new Callback<HttpData<ResponseChildren>>() {
                    @Override
                    public void onResponse(Call<HttpData<ResponseChildren>> call, Response<HttpData<ResponseChildren>> response) {
                        // Same success rule as loadComplainReasons: code 10000 with a non-null
                        // result.
                        if (response.body() != null && response.body().getCode() == 10000 && response.body().getResult() != null) {
                            ResponseChildren children = response.body().getResult();
                            // Both shared lists are cleared even if the reply omits one of them,
                            // so a null list from the server leaves that side empty.
                            Common.CHILDREN_LIST.getList().clear();
                            Common.CHILDREN_LIST.getUnbindList().clear();
                            if (children.getList() != null) {
                                Common.CHILDREN_LIST.getList().addAll(children.getList());
                            }
                            if (children.getUnbindList() != null) {
                                Common.CHILDREN_LIST.getUnbindList().addAll(children.getUnbindList());
                            }
                            // Topic subscription and the refresh event come after the lists are
                            // filled, so subscribers read the new children.
                            UTreeApplication.subscribeTopics(MainActivity.this);
                            EventBus.getDefault().post(new CommonEvent(CommonEvent.REFRESH_STU));
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<ResponseChildren>> call, Throwable t) {
                        Logger.error("childrenList " + t.getMessage());
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launching one.
        setIntent(intent);
        // Only the tab choice is repeated here; push handling and the network loads run in
        // onCreate alone.
        selectFromIntent(intent);
    }

    /**
     * type 1000/1001 打开消息下的作业/通知，否则打开档案
     */
    public void selectFromIntent(Intent intent) {
        int type = intent.getIntExtra("type", 0);
        if (type == TYPE_HOMEWORK || type == TYPE_NOTICE) {
            // Type 1000 selects sub-tab 0 (homework) and 1001 selects sub-tab 1 (notice) before
            // the message tab is selected, so pageOfTab then finds that sub-tab.
            TabLayout.Tab messageTab = mMessageTabLayout.getTabAt(type == TYPE_HOMEWORK ? 0 : 1);
            if (messageTab != null) {
                messageTab.select();
            }
            // If the sub-tab change already showed the page, showPage returns early because the
            // message tab maps to the same page.
            selectTab(TAB_MESSAGE);
        } else if (mTabLayout.getSelectedTabPosition() < 0) {
            selectTab(TAB_DOC);
        }
    }

    public void selectTab(int position) {
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    public int pageOfTab(int position) {
        switch (position) {
            case TAB_MESSAGE:
                // Math.max turns -1, meaning no sub-tab is selected, into the homework page.
                return PAGE_HOMEWORK + Math.max(0, mMessageTabLayout.getSelectedTabPosition());
            case TAB_CIRCLE:
                return PAGE_CIRCLE;
            case TAB_MINE:
                return PAGE_MINE;
            default:
                return PAGE_DOC;
        }
    }

    /**
     * 各页面的Fragment，第一次显示时创建
     */
    public Fragment newPage(int page) {
        switch (page) {
            case PAGE_DOC:
                return DocMainFragment.newInstance();
            case PAGE_CIRCLE:
                return MomentMainFragment.newInstance();
            case PAGE_MINE:
                return MeMainFragment.newInstance();
            case PAGE_HOMEWORK:
                return MsgHomeworkFragment.newInstance();
            case PAGE_NOTICE:
                return MsgNoticeTecFragment.newInstance();
            case PAGE_CHAT:
                return MessageChatListFragment.newInstance();
            case PAGE_SCHOOL:
                return MsgSystemFragment.newInstance(false);
            default:
                return null;
        }
    }

    public void showPage(int page) {
        // Reselecting the visible page does nothing, which also absorbs the double selection made
        // by selectFromIntent.
        if (page == currentPage) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Guards the -1 start and a page whose fragment was never created.
        if (currentPage >= 0 && pages[currentPage] != null) {
            transaction.hide(pages[currentPage]);
        }
        if (pages[page] == null) {
            // Created on first visit and added with the tag page plus the index, the same tag
            // onCreate searches for after recreation.
            pages[page] = newPage(page);
            if (pages[page] != null) {
                transaction.add(R.id.main_container_fl, pages[page], "page" + page);
            }
        } else {
            transaction.show(pages[page]);
        }
        // commitAllowingStateLoss lets tab switches run after state is saved, but such a change is
        // lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
        currentPage = page;
    }
}
