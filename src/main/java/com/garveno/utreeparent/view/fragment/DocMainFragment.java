/*
 * Drives a parent's profile screen for one child. It picks the child, loads the child's info,
 * draws a growth tree with collectable drop bubbles, and pages a filtered list of reward records
 * grouped by day. loadStudentInfo is the hub: a full load chains renderTree (which fetches drops
 * and wires the tree tap), loadMedals and fetchRewardRecords, while a light load refreshes only
 * the header, labels and unread marks. Collecting a bubble leads to applyDrop, which advances the
 * local tree state, refills bubble slots and posts a DocRelateEvent when the level, a medal or the
 * form changed. EventBus handlers then show reward dialogs one at a time and reload. Other events
 * trigger light or full reloads, and every network callback here touches views and shared state.
 */
package com.garveno.utreeparent.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.ClassroomStudentPageAdapter;
import com.garveno.utreeparent.adapter.DocLabelAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.HttpResponse;
import com.garveno.utreeparent.model.bean.DropInDay;
import com.garveno.utreeparent.model.bean.DropRecord;
import com.garveno.utreeparent.model.bean.DropWater;
import com.garveno.utreeparent.model.bean.Medal;
import com.garveno.utreeparent.model.bean.ResponseChildren;
import com.garveno.utreeparent.model.bean.ResponseDrop;
import com.garveno.utreeparent.model.bean.ResponseMedal;
import com.garveno.utreeparent.model.bean.ResponseStudentInfo;
import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.model.bean.StudentTreeInfo;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.eventbus.DocRelateEvent;
import com.garveno.utreeparent.model.eventbus.ReportWasReadEvent;
import com.garveno.utreeparent.model.retrofit.MainStudentService;
import com.garveno.utreeparent.view.activity.HybridWebviewActivity;
import com.garveno.utreeparent.view.activity.MainChildrenActivity;
import com.garveno.utreeparent.view.activity.ReportCenterActivity;
import com.garveno.utreeparent.view.activity.profile.DocLetterActivity;
import com.garveno.utreeparent.view.activity.profile.DocScoreActivity;
import com.garveno.utreeparent.view.activity.profile.DocSuggestActivity;
import com.garveno.utreeparent.view.dialog.DocMedalDialog;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.dialog.MainRecycleDialog;
import com.garveno.utreeparent.view.dialog.RewardSuccessDialog;
import com.garveno.utreeparent.view.widget.BubbleSeekBarLayout;
import com.garveno.utreeparent.view.widget.PersonRemindLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import app.main.callback.DocRewardCallback;
import app.main.callback.DropPickCallback;
import widget.bubble.BubbleView;
import app.share.AppUtils;
import app.share.ToastHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import logger.Logger;

import me.yokeyword.fragmentation.SupportFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 档案主界面
 */
public class DocMainFragment extends SupportFragment {
    /**
     * Set in onCreateView and released in onDestroy.
     */
    public Unbinder unbinder;
    /**
     * Last successful info result. It is null until the first load returns, and it is read by the
     * reward button, bubble clicks, fetchDropWater and the read-event handlers.
     */
    public ResponseStudentInfo studentInfo;
    /**
     * Tree progress taken from studentInfo on each successful load; applyDrop then changes it
     * locally until the next reload replaces it.
     */
    public StudentTreeInfo treeInfo;
    /**
     * Tree level and medal type carried by the last DOC_REWARD event, shown later by the pending
     * reward dialogs.
     */
    public int level, medalType;

    @BindView(R.id.doc_main_top_fl)
    public FrameLayout topFl;

    @BindView(R.id.doc_main_head)
    public ImageView mHeadIv;
    @BindView(R.id.doc_main_name)
    public TextView mNameTv;
    @BindView(R.id.doc_main_class)
    public TextView mClassTv;
    @BindView(R.id.doc_main_status)
    public TextView mStatusTv;

    @BindView(R.id.doc_main_title)
    public TextView mTitleTv;
    @BindView(R.id.doc_main_reward_btn)
    public TextView mRewardBtn;

    @BindView(R.id.doc_main_refresh)
    public SmartRefreshLayout mMainRefresh;

    @BindView(R.id.doc_main_exam_unread_count)
    public ImageView examUnReadIv;
    @BindView(R.id.doc_main_report_unread_count)
    public ImageView reportUnReadIv;
    @BindView(R.id.doc_main_letter_unread_count)
    public ImageView letterUnReadIv;

    @BindView(R.id.doc_main_label_recycle)
    public RecyclerView mTagRecycle;
    public DocLabelAdapter labelAdapter;
    /**
     * Holds the label, interest, motto, intro and award strings. This map instance is handed to
     * DocLabelAdapter in initViews. loadStudentInfo rewrites every key, using an empty string when
     * the server value is empty, before calling updateInfo.
     */
    public HashMap<String, String> profileFields = new HashMap<>();

    /**
     * utcDateFormat parses record times as UTC, and dayDateFormat turns a parsed date into a
     * yyyyMMdd key in the device zone, so day grouping follows local time. Both are built in
     * initDateFormats.
     */
    public SimpleDateFormat utcDateFormat, dayDateFormat;
    @BindView(R.id.doc_main_tree_fl)
    public FrameLayout mTreeFl;
    @BindView(R.id.doc_main_tree)
    public ImageView mTree;
    @BindView(R.id.doc_main_level_cur)
    public TextView mBubbleTotal;
    @BindView(R.id.doc_main_level_max)
    public TextView mBubbleMax;
    @BindView(R.id.doc_main_collect)
    public TextView mBubbleCollect;
    /**
     * Tree image size in pixels after scaling. It is set when the tree bitmap loads and passed to
     * every bubble shown afterwards.
     */
    public int treeWidthPx, treeHeightPx;
    @BindView(R.id.doc_main_seekbar)
    public BubbleSeekBarLayout mSeekBarLayout;
    @BindView(R.id.doc_main_remind_layout)
    public PersonRemindLayout mRemindLayout;
    /**
     * Blocks tree taps while the tree animation plays. It is set false on a tap or a bubble
     * collect and back to true when the animation ends.
     */
    public boolean treeClickable = true;
    public AnimatorSet treeAnimator;

    /**
     * Queue of fetched drops; entries marked as added already sit in a bubble. It is cleared in
     * renderTree before the first fetch.
     */
    public List<DropWater> waterDrops = new ArrayList<>();
    /**
     * hasMore turns false once a page comes back shorter than requested, and lastDropId is the
     * cursor for the next drop page.
     */
    public boolean hasMore = true;
    public String lastDropId;

    /**
     * Fixed pool of eight slots filled in initViews; a slot is reused whenever it is inactive.
     */
    public List<DropBubble> waterBubbles = new ArrayList<>();

    public String studentId;
    /**
     * Medal progress for the current child, refilled by loadMedals and updated locally in
     * applyDrop.
     */
    public List<Medal> medals = new ArrayList<>();

    /**
     * Reward records grouped by day, in page order. The list is shared with pageAdapter and may be
     * replaced by a new list in appendRecords.
     */
    public List<DropInDay> dropDays = new ArrayList<>();
    @BindView(R.id.doc_main_recycle)
    public RecyclerView mRecyclerView;
    public ClassroomStudentPageAdapter pageAdapter;
    /**
     * Drop id of the last record shown, used as the paging cursor; an empty value asks for the
     * first page.
     */
    public String lastRecordId = "";
    /**
     * Filter choice from 1 to 7 following the popup order; 7 uses the request without a type in
     * fetchRewardRecords.
     */
    public int selectedType = 2;
    @BindView(R.id.doc_main_nothing_fl)
    public FrameLayout mNothingTopFl;
    @BindView(R.id.doc_main_nothing_ll)
    public LinearLayout mNothingLl;
    @BindView(R.id.doc_main_appbar)
    public AppBarLayout mAppBarLayout;

    @BindView(R.id.main_drop_record_empty)
    public LinearLayout emptyLl;

    //标识奖杯升级
    public boolean levelFlag, medalFlag, typeFlag;

    /**
     * False when the status is graduated, suspended or withdrawn; the reward button then shows a
     * toast instead of sending a reward.
     */
    public boolean inSchool = true;

    @BindView(R.id.main_drop_ll)
    public LinearLayout dropLl;

    @BindView(R.id.classroom_student_tv)
    public TextView planTv;

    @BindView(R.id.doc_main_game_fl)
    public FrameLayout mGlobalFl;

    //筛选弹窗
    public PopupWindow popupWindow;
    /**
     * Inflated once in initViews and reused, because the window itself is dropped after each
     * choice and rebuilt on the next tap.
     */
    public View popupView;

    /**
     * Returns a fragment with an empty arguments bundle; the child is chosen later by
     * loadStudentInfo.
     */
    public static DocMainFragment newInstance() {
        Bundle args = new Bundle();
        DocMainFragment fragment = new DocMainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 读取列表中是否有一个没被显示
     */
    public final void placeDropBubbles() {
        // Fetches 5 more whenever fewer than 10 drops are waiting to be shown and the server may
        // have more. fetchDropWater calls back into this method only when it gets a non-empty
        // page, and bubbles are placed on that pass.
        Logger.error("size:" + waterDrops.size() + " flag:" + hasMore);
        int waiting = 0;
        for (DropWater dropWater : waterDrops) {
            if (!dropWater.isAdd()) {
                waiting++;
            }
        }
        // Example: with 4 drops waiting and hasMore true, this fetches 5 and places nothing on
        // this pass. With 12 waiting, or with hasMore false, bubbles are placed straight away from
        // the queue.
        if (waiting < 10 && hasMore) {
            fetchDropWater(lastDropId, 5);
        } else {
            // Each free slot takes the first drop not yet marked as added.
            for (int i = 0; i < waterBubbles.size(); i++) {
                // Inactive slots are those never used, removed or collected. The inner break gives
                // each slot at most one drop, and the slot index is passed on to the bubble.
                if (!waterBubbles.get(i).isActive()) {
                    for (DropWater dropWater : waterDrops) {
                        if (!dropWater.isAdd()) {
                            waterBubbles.get(i).show(dropWater, i);
                            dropWater.setAdd(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示提示
     */
    public final void showRemindTip(PersonRemindLayout remindLayout) {
        // A coin flip picks between two hint orders. On 1, a level hint is tried before the form
        // and medal hints; otherwise only the form and medal hints are considered.
        if ((int) (Math.random() * 2) == 1) {
            // A graduated tree gets a medal summary: kind 2 while the summed medalNow is below the
            // summed medalMax, kind 3 once they meet. With no medals loaded both sums are 0, so
            // kind 3 is shown.
            if (treeInfo.getTree().getDropNow() >= treeInfo.getTree().getDropMax()) {//已毕业
                Logger.error(medals.toString());
                int now = 0, max = 0;
                for (Medal medal : medals) {
                    now += medal.getMedalNow();
                    max += medal.getMedalMax();
                }
                Logger.error(now + " " + max);
                if (now < max) {
                    remindLayout.showRemind(0, 2);
                } else {
                    remindLayout.showRemind(0, 3);
                }
            } else {//在培养
                if (treeInfo.getNowConfigDo() != null) {//档位类型
                    // Points left to the next level inside the current stage. Example: an
                    // increment of 100 over 4 levels gives a range of 25; with dropNow 160 and
                    // previousMax 100, 60 % 25 = 10, so the hint is 15.
                    int range = treeInfo.getNowConfigDo().getIncrement() / treeInfo.getNowConfigDo().getLevels();
                    int leftPoint = range - (treeInfo.getTree().getDropNow() - treeInfo.getPreviousMax()) % range;
                    //剩余多少分进档
                    remindLayout.showRemind(leftPoint, 0);
                } else if (treeInfo.getTree().getDropNow() < treeInfo.getTree().getDropMax() && treeInfo.getFormNext() != null) {
                    //剩余多少分换形态
                    //注意这里应该使用还没更新过的FormNow的值
                    remindLayout.showRemind(treeInfo.getFormNow().getDrop() - treeInfo.getTree().getDropNow() + 1, 1);
                } else {//奖杯奖励
                    // Same medal summary as the graduated branch, used when neither a stage config
                    // nor a next form exists.
                    int now = 0, max = 0;
                    for (Medal medal : medals) {
                        now += medal.getMedalNow();
                        max += medal.getMedalMax();
                    }
                    if (now < max) {
                        remindLayout.showRemind(0, 2);
                    } else {
                        remindLayout.showRemind(0, 3);
                    }
                }
            }
        } else {
            // Example for the form hint: a formNow drop of 300 and a dropNow of 280 give 21. This
            // matches applyDrop, which switches form only once the total passes formNow's drop.
            Logger.error("now:" + treeInfo.getTree().getDropNow() + " max:" + treeInfo.getTree().getDropMax());
            if (treeInfo.getTree().getDropNow() < treeInfo.getTree().getDropMax() && treeInfo.getFormNext() != null) {
                //剩余多少分换形态
                remindLayout.showRemind(treeInfo.getFormNow().getDrop() - treeInfo.getTree().getDropNow() + 1, 1);
            } else {//奖杯奖励
                // Same medal summary as above, used when no next form is left or the tree is full.
                int now = 0, max = 0;
                for (Medal medal : medals) {
                    now += medal.getMedalNow();
                    max += medal.getMedalMax();
                }
                if (now < max) {
                    remindLayout.showRemind(0, 2);
                } else {
                    remindLayout.showRemind(0, 3);
                }
            }
        }
    }

    /**
     * Posts one DOC_REWARD event carrying all three flags, the new level, the medal type and the
     * new form picture path. Nothing is posted when no flag is set, so no dialog chain starts.
     */
    public final void postRewardEvent(boolean level, boolean medal, boolean type, int numLevel, int numMedal, String path) {
        Logger.error("level:" + level + " medal:" + medal + " type:" + type);
        if (level || medal || type) {
            EventBus.getDefault().post(new DocRelateEvent(DocRelateEvent.DOC_REWARD, level, medal, type, numLevel, numMedal, path));
        }
    }

    /**
     * 应用获得的积分
     */
    public final void applyDrop(ResponseDrop drop) {
        //树类型
        boolean level = false, newTypeFlag = false, newMedalFlag = false;
        //level
        int upLevel = 0, medalType = 0;
        // Every check below reads dropNow before this drop is added; dropNow itself is updated
        // only near the end, so moving that update earlier would change every result.
        String newTreePics = "";
        // A tree already at dropMax gets no progress or level change; only medals, the collected
        // text and the bubbles are updated.
        if (treeInfo.getTree().getDropNow() < treeInfo.getTree().getDropMax()) {//在培养
            //进度条增加
            if (treeInfo.getTree().getDropNow() + drop.getAmount() < treeInfo.getTree().getDropMax()) {
                mSeekBarLayout.addProgress(drop.getAmount());//不够毕业
            } else {//毕业
                // Caps the bar at dropMax. Example: with dropNow 950, dropMax 1000 and an amount
                // of 80, the bar gets 50.
                mSeekBarLayout.addProgress(treeInfo.getTree().getDropMax() - treeInfo.getTree().getDropNow());
            }
            //检查是否进入新的培养阶段
            if (treeInfo.getNowConfigDo() != null) {
                // Points per level in the current stage; the same step is used for the hint in
                // showRemindTip.
                int incrementLevel = treeInfo.getNowConfigDo().getIncrement() / treeInfo.getNowConfigDo().getLevels();
                //当前是阶段
                int point = (treeInfo.getTree().getDropNow() - treeInfo.getPreviousMax()) % incrementLevel;
                // point is how far dropNow already sits inside the current level. A level-0 tree
                // counts as level 1 as soon as any positive drop arrives.
                int recordLevel = treeInfo.getTree().getTreeLevel();
                if (recordLevel == 0 && drop.getAmount() > 0) {
                    recordLevel++;
                }
                // Crossing thisMax closes the stage. Levels up to thisMax are counted with the old
                // step, then the next stage config takes over and whole steps of the leftover are
                // added. Example: step 25, point 10, dropNow 160, thisMax 200, amount 50 gives
                // (200+10-160)/25 = 2 levels; the rest of 10 is below a next step of 30, so
                // nothing more is added.
                if (treeInfo.getTree().getDropNow() + drop.getAmount() >= treeInfo.getThisMax()) {//需要换档位
                    recordLevel += (treeInfo.getThisMax() + point - treeInfo.getTree().getDropNow()) / incrementLevel;
                    int restDrop = (treeInfo.getTree().getDropNow() + drop.getAmount()) - treeInfo.getThisMax();
                    treeInfo.setNowConfigDo(treeInfo.getNextConfigDo());
                    if (treeInfo.getNowConfigDo() != null) {
                        int newLevelIncrement = treeInfo.getNowConfigDo().getIncrement() / treeInfo.getNowConfigDo().getLevels();
                        if (restDrop >= newLevelIncrement) {
                            recordLevel += restDrop / newLevelIncrement;
                        }
                    }
                } else {
                    // Within one stage: with step 25, point 10 and an amount of 30, (10+30)/25
                    // adds one level.
                    recordLevel += (point + drop.getAmount()) / incrementLevel;
                }
                // Only a real change sets the level flag; upLevel is sent with the event either
                // way.
                if (recordLevel != treeInfo.getTree().getTreeLevel()) {
                    level = true;
                    treeInfo.getTree().setTreeLevel(recordLevel);
                }
                upLevel = recordLevel;
            }
        }

        //判断奖杯奖励是否要升级(一开始并不代表有奖杯奖励)
        if (medals.size() == 6) {
            for (Medal medal : medals) {
                if (medal.getMedalType() == drop.getDropType()) {//属于同种奖杯
                    if (medal.getMedalNow() < medal.getMedalMax()) {//可以获得奖杯
                        medal.setMedalNow(medal.getMedalNow() + drop.getAmount());
                        Logger.error("type:" + medal.getMedalType() + " now:" + medal.getMedalNow() + " max:" + medal.getMedalMax());
                        // The flag fires only on the drop that fills the medal, because full
                        // medals skip the add above.
                        if (medal.getMedalNow() >= medal.getMedalMax()) {
                            newMedalFlag = true;
                            medalType = medal.getMedalType();
                        }
                    }
                    break;
                }
            }
        }
        //检查形态是否变化
        if (treeInfo.getTree().getDropNow() < treeInfo.getTree().getDropMax() && treeInfo.getFormNext() != null) {
            // The form changes once the new total passes formNow's drop. formNext is cleared so a
            // second drop cannot switch the form again before a reload.
            if (treeInfo.getTree().getDropNow() + drop.getAmount() > treeInfo.getFormNow().getDrop()) {
                newTypeFlag = true;
                newTreePics = treeInfo.getFormNext().getPics();
                treeInfo.setFormNow(treeInfo.getFormNext());
                treeInfo.setFormNext(null);
            }
        }
        // The collected text is capped at thisMax, not dropMax.
        if (treeInfo.getTree().getDropNow() + drop.getAmount() <= treeInfo.getThisMax()) {
            mBubbleCollect.setText("积累" + (treeInfo.getTree().getDropNow() + drop.getAmount()));//树已经初始化
        } else {
            mBubbleCollect.setText("积累" + treeInfo.getThisMax());//树已经初始化
        }
        // Clamped so dropNow never passes dropMax. placeDropBubbles then refills the slot the
        // collected bubble freed.
        treeInfo.getTree().setDropNow(Math.min(treeInfo.getTree().getDropNow() + drop.getAmount(), treeInfo.getTree().getDropMax()));
        placeDropBubbles();

        // Posted last, after the local state is final.
        postRewardEvent(level, newMedalFlag, newTypeFlag, upLevel, medalType, newTreePics);
    }

    /**
     * Shared by both record requests. Code 11002 shows the logout dialog, and code 10000 updates
     * the empty view and paging before appending. Other codes and a null body are ignored.
     */
    public final void handleRecords(Response<HttpData<DropInDay>> response) {
        if (response.body() != null) {
            if (response.body().getCode() == 11002) {
                MainConfirmDialog.showLogout(getContext(), "用户信息已过期，请重新登录", true);
            } else if (response.body().getCode() == 10000) {
                List<DropRecord> dropRecords = response.body().getResult().getList();
                // The empty view shows only when nothing was loaded before and this page is empty
                // too; a short later page keeps the list visible.
                if (dropDays.size() == 0 && dropRecords.size() == 0) {//记录空
                    emptyLl.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    emptyLl.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                // Pages hold 10 records, so fewer means the end of the list; otherwise a running
                // load-more is closed as successful.
                if (dropRecords.size() < 10) {//没有更多了
                    mMainRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    if (mMainRefresh.getState() == RefreshState.Loading) {
                        mMainRefresh.finishLoadMore(true);
                    }
                }
                // A parse failure is printed and the page is dropped, which leaves lastRecordId
                // unchanged.
                if (dropRecords.size() != 0) {
                    try {
                        appendRecords(dropRecords);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Cursor for the next record page: the drop id of the last record in the last day. It is empty
     * when there are no days or the last day has no records.
     */
    public final String findLastDropId() {
        if (dropDays.size() > 0) {
            List<DropRecord> recordList = dropDays.get(dropDays.size() - 1).getList();
            if (recordList.size() > 0) {
                return recordList.get(recordList.size() - 1).getDropId();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Clears medals at once, so until the reply arrives applyDrop skips medals and the remind
     * hints see empty totals. On code 10000 it replaces the shared name list only when the reply
     * has names, and it appends the medal items.
     */
    public final void loadMedals() {
        medals.clear();
        HttpClient.getInstance().getRetrofit().create(MainStudentService.class).medalList(Common.TOKEN, studentId)
                .enqueue(new Callback<HttpData<ResponseMedal>>() {
                    @Override
                    public void onResponse(Call<HttpData<ResponseMedal>> call, Response<HttpData<ResponseMedal>> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 11002) {
                                MainConfirmDialog.showLogout(getContext(), "用户信息已过期，请重新登录", true);
                            } else if (response.body().getCode() == 10000) {
                                ResponseMedal responseMedal = response.body().getResult();
                                if (responseMedal != null) {
                                    if (responseMedal.getMedalName() != null && responseMedal.getMedalName().getList() != null && responseMedal.getMedalName().getList().size() != 0) {
                                        Common.MEDAL_NAME_LIST.clear();
                                        Common.MEDAL_NAME_LIST.addAll(responseMedal.getMedalName().getList());
                                    }
                                    if (responseMedal.getMedalDo() != null && responseMedal.getMedalDo().size() != 0) {
                                        medals.addAll(responseMedal.getMedalDo());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<ResponseMedal>> call, Throwable t) {
                        Logger.error("error in " + t.getMessage());
                    }
                });
    }

    /**
     * Requests 10 records after id. Type 7 uses the request without a type, and every other type
     * filters by type. On failure, an active load-more is closed as failed; the refresh state is
     * left as it is.
     */
    public final void fetchRewardRecords(int type, String id) {
        if (type == 7) {
            HttpClient.getInstance().getRetrofit().create(MainStudentService.class)
                    .fetchAllStudentRewardRecord(Common.TOKEN, studentId, id, 10).enqueue(new Callback<HttpData<DropInDay>>() {
                @Override
                public void onResponse(Call<HttpData<DropInDay>> call, Response<HttpData<DropInDay>> response) {
                    handleRecords(response);
                }

                @Override
                public void onFailure(Call<HttpData<DropInDay>> call, Throwable t) {
                    Logger.error("error in " + t.getMessage());
                    if (mMainRefresh.getState() == RefreshState.Loading) {
                        mMainRefresh.finishLoadMore(false);
                    }
                }
            });
        } else {
            HttpClient.getInstance().getRetrofit().create(MainStudentService.class)
                    .getStudentRewardRecord(Common.TOKEN, studentId, type, id, 10).enqueue(new Callback<HttpData<DropInDay>>() {
                @Override
                public void onResponse(Call<HttpData<DropInDay>> call, Response<HttpData<DropInDay>> response) {
                    handleRecords(response);
                }

                @Override
                public void onFailure(Call<HttpData<DropInDay>> call, Throwable t) {
                    Logger.error("error in " + t.getMessage());
                    if (mMainRefresh.getState() == RefreshState.Loading) {
                        mMainRefresh.finishLoadMore(false);
                    }
                }
            });
        }
    }


    /**
     * Picks the child id, stores it under childId in the user_info preferences, then loads the
     * child's info. With hideLoading true only the header, labels, reward button and unread marks
     * change; with false the tree is also redrawn and medals and records are reloaded.
     */
    public final void loadStudentInfo(String sid, boolean hideLoading) {
        ResponseChildren responseChildren = Common.CHILDREN_LIST;
        // A missing children list shows the logout dialog and loads nothing.
        if (responseChildren == null) {
            MainConfirmDialog.showLogout(getContext(), "用户信息已过期，请重新登录", true);
            return;
        }
        if (responseChildren.getList() != null && Common.CHILDREN_LIST.getList().size() != 0) {
            SharedPreferences sp = getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
            // Order of choice: the passed id first, then the stored id if it still belongs to a
            // listed child, then the first child. Example: a stored id missing from the list falls
            // back to the first child.
            if (TextUtils.isEmpty(sid)) {
                String spId = sp.getString("childId", "");
                if (TextUtils.isEmpty(spId)) {
                    studentId = Common.CHILDREN_LIST.getList().get(0).getStudentId();
                } else {
                    boolean contains = false;
                    for (Student student : Common.CHILDREN_LIST.getList()) {
                        if (TextUtils.equals(student.getStudentId(), spId)) {
                            studentId = student.getStudentId();
                            contains = true;
                        }
                    }
                    if (!contains) {
                        studentId = Common.CHILDREN_LIST.getList().get(0).getStudentId();
                    }
                }
            } else {
                studentId = sid;
            }
            // The chosen id is written back so the next start selects it again. When the list is
            // empty, the id is neither changed nor stored.
            sp.edit().putString("childId", studentId).apply();
        }
        // With no id, the placeholder layout shows instead, and tapping it offers binding only
        // when unbound children exist at tap time.
        if (!TextUtils.isEmpty(studentId)) {
            mNothingLl.setVisibility(View.GONE);
            HttpClient.getInstance().getRetrofit().create(MainStudentService.class).studentInfo(Common.TOKEN, studentId)
                    .enqueue(new Callback<HttpData<ResponseStudentInfo>>() {
                        @Override
                        public void onResponse(Call<HttpData<ResponseStudentInfo>> call, Response<HttpData<ResponseStudentInfo>> response) {
                            // Any reply other than a body with code 10000 ends a pull refresh as
                            // failed; success ends it as successful just below.
                            if (mMainRefresh.getState() == RefreshState.Refreshing && (response.body() == null || response.body().getCode() != 10000)) {
                                mMainRefresh.finishRefresh(false);
                            }
                            if (response.body() != null) {
                                if (response.body().getCode() == 10000) {
                                    if (mMainRefresh.getState() == RefreshState.Refreshing) {
                                        mMainRefresh.finishRefresh(true);
                                    }
                                    ResponseStudentInfo responseStudentInfo = response.body().getResult();
                                    if (responseStudentInfo != null) {
                                        studentInfo = responseStudentInfo;
                                        Student student = studentInfo.getStudentDo();
                                        // The shared avatar loader runs first. The gender branch
                                        // below loads the head image again only when path contains
                                        // a dot.
                                        AppUtils.loadAvatar(getContext(), student, mHeadIv);
                                        if (!TextUtils.isEmpty(student.getStudentName())) {
                                            mNameTv.setText(student.getStudentName());
                                            mTitleTv.setText("你好，" + student.getStudentName() + "家长!");
                                        } else {
                                            mNameTv.setText("暂无");
                                            mTitleTv.setText("");
                                        }
                                        if (student.getClassDo() != null) {
                                            mClassTv.setText(AppUtils.gradeName(student.getClassDo().getClassGrade(), student.getClassDo().getClassCode()));
                                        } else {
                                            mClassTv.setText("暂无");
                                        }
                                        //1已毕业，2休学，3退校
                                        switch (student.getStudentStatus()) {
                                            case 1:
                                                mStatusTv.setVisibility(View.VISIBLE);
                                                mStatusTv.setText("已毕业");
                                                inSchool = false;
                                                break;
                                            case 2:
                                                mStatusTv.setVisibility(View.VISIBLE);
                                                mStatusTv.setText("已休学");
                                                inSchool = false;
                                                break;
                                            case 3:
                                                mStatusTv.setVisibility(View.VISIBLE);
                                                mStatusTv.setText("已退学");
                                                inSchool = false;
                                                break;
                                            // Any other status counts as in school.
                                            default:
                                                mStatusTv.setVisibility(View.GONE);
                                                inSchool = true;
                                                break;
                                        }
                                        // Gender 1 uses the boy placeholder and any other value
                                        // the girl one. The image is requested with a resize query
                                        // appended and cropped to a circle.
                                        if (student.getPath() != null && student.getPath().contains(".")) {
                                            if (student.getStudentGender() == 1) {//男
                                                Glide.with(getContext()).load(R.drawable.classroom_head_boy).into(mHeadIv);
                                                if (TextUtils.isEmpty(student.getPath())) {
                                                    Glide.with(getContext()).load(R.drawable.classroom_head_boy).into(mHeadIv);
                                                } else {
                                                    RequestOptions options = new RequestOptions()
                                                            .placeholder(R.drawable.classroom_head_boy).error(R.drawable.classroom_head_boy);
                                                    Glide.with(getContext()).load(student.getPath() + "?x-oss-process=image/resize,p_50").apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                                            .apply(options).into(mHeadIv);
                                                }
                                            } else {
                                                Glide.with(getContext()).load(R.drawable.classroom_head_girl).into(mHeadIv);
                                                if (TextUtils.isEmpty(student.getPath())) {
                                                    Glide.with(getContext()).load(R.drawable.classroom_head_girl).into(mHeadIv);
                                                } else {
                                                    RequestOptions options = new RequestOptions()
                                                            .placeholder(R.drawable.classroom_head_girl).error(R.drawable.classroom_head_girl);
                                                    Glide.with(getContext()).load(student.getPath() + "?x-oss-process=image/resize,p_50").apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                                            .apply(options).into(mHeadIv);
                                                }
                                            }
                                        }
                                        // The button style shows whether today's reward was given;
                                        // the click handler in initViews reads the same flag.
                                        if (studentInfo.isHasReward()) {
                                            mRewardBtn.setText("今天已奖励");
                                            mRewardBtn.setTextColor(Color.parseColor("#FDB352"));
                                            mRewardBtn.setTextSize(11);
                                            mRewardBtn.setBackgroundResource(R.drawable.main_doc_rewarded);
                                        } else {
                                            mRewardBtn.setText("奖励");
                                            mRewardBtn.setTextColor(Color.WHITE);
                                            mRewardBtn.setTextSize(13);
                                            mRewardBtn.setBackgroundResource(R.drawable.main_doc_reward);
                                        }

                                        // Each key is always written, so a field cleared on the
                                        // server clears its label too.
                                        if (!TextUtils.isEmpty(studentInfo.getLabel())) {
                                            profileFields.put("label", studentInfo.getLabel());
                                        } else {
                                            profileFields.put("label", "");
                                        }

                                        if (!TextUtils.isEmpty(studentInfo.getInterest())) {
                                            profileFields.put("interest", studentInfo.getInterest());
                                        } else {
                                            profileFields.put("interest", "");
                                        }

                                        if (!TextUtils.isEmpty(studentInfo.getMotto())) {
                                            profileFields.put("motto", studentInfo.getMotto());
                                        } else {
                                            profileFields.put("motto", "");
                                        }

                                        if (!TextUtils.isEmpty(studentInfo.getIntroduction())) {
                                            profileFields.put("intro", studentInfo.getIntroduction());
                                        } else {
                                            profileFields.put("intro", "");
                                        }

                                        if (!TextUtils.isEmpty(studentInfo.getAward())) {
                                            profileFields.put("award", studentInfo.getAward());
                                        } else {
                                            profileFields.put("award", "");
                                        }
                                        //未读标识
                                        if (studentInfo.getExamUnread() != 0) {
                                            // Each badge is visible when its server count is
                                            // nonzero; INVISIBLE keeps the layout space when it is
                                            // hidden.
                                            examUnReadIv.setVisibility(View.VISIBLE);
                                        } else {
                                            examUnReadIv.setVisibility(View.INVISIBLE);
                                        }
                                        if (studentInfo.getSubUnread() != 0) {
                                            reportUnReadIv.setVisibility(View.VISIBLE);
                                        } else {
                                            reportUnReadIv.setVisibility(View.INVISIBLE);
                                        }
                                        if (studentInfo.getLetterUnread() != 0) {
                                            letterUnReadIv.setVisibility(View.VISIBLE);
                                        } else {
                                            letterUnReadIv.setVisibility(View.INVISIBLE);
                                        }
                                        // The label adapter is told the child and the in-school
                                        // state only after profileFields is filled.
                                        labelAdapter.updateInfo(student.getStudentId(), inSchool);
                                        // treeInfo is replaced even on a light load, so local
                                        // changes made by applyDrop give way to server values.
                                        treeInfo = studentInfo.getTreeInfo();
                                        // dropDays is cleared before the first page is requested,
                                        // so appendRecords starts a fresh list.
                                        if (!hideLoading) {
                                            //树的重新选择
                                            renderTree();
                                            //重新拉取奖杯
                                            loadMedals();
                                            //刷新积分记录
                                            dropDays.clear();
                                            fetchRewardRecords(selectedType, "");
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpData<ResponseStudentInfo>> call, Throwable t) {
                            Logger.error("error in " + t.getMessage());
                            if (mMainRefresh.getState() == RefreshState.Refreshing) {
                                mMainRefresh.finishRefresh(false);
                            }
                        }
                    });
        } else {
            mNothingLl.setVisibility(View.VISIBLE);
            mNothingLl.setOnClickListener(view -> {
                if (Common.CHILDREN_LIST.getUnbindList() != null && Common.CHILDREN_LIST.getUnbindList().size() > 0) {
                    MainConfirmDialog.showWithConfirm(getContext(), "发现未绑定孩子，是否执行绑定", "", () -> startActivity(new Intent(getContext(), MainChildrenActivity.class)));
                }
            });
        }
    }

    /**
     * 初始化时区
     */
    public final void initDateFormats() {
        // Record times in this pattern carry no zone and are read as UTC. dayDateFormat uses the
        // device zone, so a record at 20:00 UTC falls on the next day on a device at UTC+8.
        utcDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        TimeZone timeZone = TimeZone.getTimeZone("GMT-0:00");
        utcDateFormat.setTimeZone(timeZone);
        dayDateFormat = new SimpleDateFormat("yyyyMMdd");
    }

    /**
     * Fills the level and progress views from treeInfo, then loads the current form picture. The
     * rest of the setup waits for the bitmap, because the tree size, the remind layout position,
     * the animation and the first drop fetch all depend on it.
     */
    public final void renderTree() {
        mBubbleTotal.setText("" + treeInfo.getTree().getTreeLevel());
        mBubbleMax.setText("" + treeInfo.getLevelMax());
        //进度条
        mSeekBarLayout.setMaxPoint(treeInfo.getTree().getDropMax());
        mSeekBarLayout.setBubbleSeekBar(treeInfo.getTree().getDropNow());
        mBubbleCollect.setText("积累" + treeInfo.getTree().getDropNow());
        // The picture path is appended to a base address constant from Common.
        Glide.with(getContext()).asBitmap().load(Common.ALIYUN_HEAD + treeInfo.getFormNow().getPics())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int treeWidth = resource.getWidth();//单位px
                        int treeHeight = resource.getHeight();
                        //display density: dpi / 160

                        treeWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, treeWidth / 3, Objects.requireNonNull(getContext()).getResources().getDisplayMetrics());
                        treeHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, treeHeight / 3, Objects.requireNonNull(getContext()).getResources().getDisplayMetrics());
                        // The bitmap's pixel size is divided by 3 and read as dp. Example: a 600
                        // by 900 bitmap becomes 200 by 300 dp, which is 600 by 900 px at density 3
                        // or 400 by 600 px at density 2.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(treeWidthPx, treeHeightPx);
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        mTree.setLayoutParams(layoutParams);
                        mTree.setImageBitmap(resource);

                        //小人动画适应树
                        FrameLayout.LayoutParams imgParam = new FrameLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 131, Objects.requireNonNull(getContext()).getResources().getDisplayMetrics())
                                , (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 136, Objects.requireNonNull(getContext()).getResources().getDisplayMetrics()));
                        // The remind layout, 131 by 136 dp, sits with its bottom at four fifths of
                        // the tree height and its left edge a sixth of the tree width to the right
                        // of the screen centre.
                        imgParam.bottomMargin = treeHeightPx * 4 / 5;
                        imgParam.leftMargin = getContext().getResources().getDisplayMetrics().widthPixels / 2 + treeWidthPx / 6;
                        imgParam.gravity = Gravity.BOTTOM;
                        mRemindLayout.setLayoutParams(imgParam);
                        //操作树的动画
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mTree, "scaleY", 1.0f, 1.03f, 1.0f);
                        // A 400 ms bounce: a 3 percent vertical stretch together with a lift of
                        // 1.5 percent of the tree height.
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mTree, "translationY", 0.0f, -treeHeightPx * 0.015f, 0.0f);
                        treeAnimator = new AnimatorSet();
                        treeAnimator.play(animator1).with(animator2);
                        treeAnimator.setDuration(400);
                        // Only the end callback does work: it reopens tree taps.
                        treeAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                treeClickable = true;
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                        //树的动画
                        mTree.setOnClickListener(v -> {
                            // A tap forces hasMore back to true so placeDropBubbles may fetch
                            // again, then fills free bubble slots, logs an analytics event and
                            // shows a hint.
                            if (treeClickable) {
                                treeClickable = false;
                                treeAnimator.start();
                                hasMore = true;
                                MobclickAgent.onEvent(getContext(), "tree_click");
                                //一次抓取5个
                                placeDropBubbles();
                                //展示提示
                                showRemindTip(mRemindLayout);
                            }
                        });
                        // Each tree render restarts the drop queue and asks for 10 drops from the
                        // start.
                        waterDrops.clear();
                        fetchDropWater("", 10);
                    }
                });
    }

    /**
     * Must run before loadStudentInfo, which uses labelAdapter, pageAdapter and the bubble slots.
     */
    public final void initViews() {
        // Eight bubble slots, so at most eight bubbles are on the tree at once.
        for (int i = 0; i < 8; i++) {
            waterBubbles.add(new DropBubble());
        }

        mMainRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh removes every bubble first, because the full reload redraws the
                // tree and restarts the drop queue.
                for (DropBubble waterBubble : waterBubbles) {
                    waterBubble.remove();
                }
                loadStudentInfo(studentId, false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more continues from the last record with the current filter.
                fetchRewardRecords(selectedType, lastRecordId);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTagRecycle.setLayoutManager(layoutManager);
        labelAdapter = new DocLabelAdapter(getContext(), profileFields);
        mTagRecycle.setAdapter(labelAdapter);

        //成长记录
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        pageAdapter = new ClassroomStudentPageAdapter(getContext(), dropDays);
        mRecyclerView.setAdapter(pageAdapter);

        // The seven labels in the filter popup map to types 1 to 7 in this order.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_classroom_page_switch, null, false);
        List<TextView> dropTypeTvList = Arrays.asList(popupView.findViewById(R.id.classroom_dialog_time1)
                , popupView.findViewById(R.id.classroom_dialog_time2)
                , popupView.findViewById(R.id.classroom_dialog_time3)
                , popupView.findViewById(R.id.classroom_dialog_time4)
                , popupView.findViewById(R.id.classroom_dialog_time5)
                , popupView.findViewById(R.id.classroom_dialog_time6)
                , popupView.findViewById(R.id.classroom_dialog_time7));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        dropLl.setOnClickListener(v -> {
            // The window is built lazily at 30 percent of the screen width and shown 10 px below
            // the filter row.
            if (popupWindow == null) {
                popupWindow = new PopupWindow(getContext());
                popupWindow.setWidth((int) (displayMetrics.widthPixels * 0.3));
                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_solid_white_b3_5));
                popupWindow.setContentView(popupView);
                popupWindow.setFocusable(true);
            }
            popupWindow.showAsDropDown(dropLl, 0, 10);
        });
        // Tapping the empty view retries the first page with the current filter.
        emptyLl.setOnClickListener(v -> {
            dropDays.clear();
            fetchRewardRecords(selectedType, "");
        });
        for (int index = 0; index < dropTypeTvList.size(); index++) {
            // Each option captures its type and label. The label is always copied to planTv, but
            // records reload only when the type changed, and no-more-data is reset first so paging
            // can resume.
            final int dropType = index + 1;
            final String label = dropTypeTvList.get(index).getText().toString();
            dropTypeTvList.get(index).setOnClickListener(v -> {
                planTv.setText(label);
                boolean reload = false;
                if (selectedType != dropType) {//有变化
                    selectedType = dropType;
                    reload = true;
                }
                if (reload) {
                    dropDays.clear();
                    mMainRefresh.resetNoMoreData();
                    fetchRewardRecords(selectedType, "");
                }
                // The window is dismissed and dropped, so the next tap creates a new one around
                // the same popupView.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });
        }

        // A reward request goes out only for an in-school child not yet rewarded today;
        // DocRewardCallback receives this fragment to handle the reply.
        mRewardBtn.setOnClickListener(v -> {
            if (inSchool) {//学生必须在校才能奖励
                if (studentInfo != null && !studentInfo.isHasReward()) {
                    HttpClient.getInstance().getRetrofit().create(MainStudentService.class).rewardChild(Common.TOKEN, studentId).enqueue(new DocRewardCallback(this));
                }
            } else {
                ToastHelper.showToast(getContext(), "当前孩子不是在校状态");
            }
        });
    }

    /**
     * Splits one page, in server order, into runs of records that share a local day, then joins it
     * to dropDays. Example: records on days A, A, B give [A: 2] and [B: 1]. If dropDays already
     * ends with A, the two A lists merge, so a day never appears twice across pages.
     */
    public final void appendRecords(List<DropRecord> records) throws ParseException {
        List<DropInDay> dropInDayList = new ArrayList<>();
        List<DropRecord> dayRecordList = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            if (i != 0) {//前一个和现在不在同一天
                // A new group starts whenever a record's day key differs from the previous
                // record's; the closed group is dated by that previous record.
                String key = dayDateFormat.format(Objects.requireNonNull(utcDateFormat.parse(records.get(i).getCreateTime())));
                if (!TextUtils.equals(key, dayDateFormat.format(utcDateFormat.parse(records.get(i - 1).getCreateTime())))) {
                    dropInDayList.add(new DropInDay(utcDateFormat.parse(records.get(i - 1).getCreateTime()), dayRecordList));
                    dayRecordList = new ArrayList<>();
                }
            }
            dayRecordList.add(records.get(i));
        }
        // The last open group is closed here; an empty page adds nothing.
        if (records.size() > 0) {
            dropInDayList.add(new DropInDay(utcDateFormat.parse(records.get(records.size() - 1).getCreateTime()), dayRecordList));
        }
        if (dropInDayList.size() != 0 && dropDays.size() != 0) {//后面的天在之前记录里是最后一天
            DropInDay firstDate = dropInDayList.get(0);
            DropInDay lastDate = dropDays.get(dropDays.size() - 1);
            if (TextUtils.equals(dayDateFormat.format(firstDate.getDay()), dayDateFormat.format(lastDate.getDay()))) {
                // The merged day and the resulting day list are both new lists, which is why
                // setDays is called at the end.
                List<DropRecord> old = new ArrayList<>(lastDate.getList());
                old.addAll(firstDate.getList());
                List<DropInDay> res = new ArrayList<>();
                for (int k = 0; k < dropDays.size() - 1; k++) {
                    res.add(dropDays.get(k));
                }
                res.add(new DropInDay(firstDate.getDay(), old));
                for (int i = 1; i < dropInDayList.size(); i++) {
                    res.add(dropInDayList.get(i));
                }
                dropDays = res;
            } else {//后面的天在之间记录的后面
                dropDays.addAll(dropInDayList);
            }
        } else {//原来的或者去的记录为空
            dropDays.addAll(dropInDayList);
        }
        // lastRecordId moves to the end of the combined list for the next load-more.
        lastRecordId = findLastDropId();
        Logger.error("size" + ":" + dropDays.size() + " dropInDayList:" + dropDays.toString());
        Logger.error("lastId" + ":" + lastRecordId);
        pageAdapter.setDays(dropDays);
    }

    @OnClick({R.id.doc_main_stu_rl
            , R.id.doc_main_score_fl
            , R.id.doc_main_chart_fl
            , R.id.doc_main_msg_fl
            , R.id.doc_main_suggest_fl
            , R.id.doc_main_medal_ll
            , R.id.doc_main_head
            , R.id.doc_main_game_fl})
    public void onClick(View view) {
        // Routes taps to the child picker dialog, scores, the report centre for the matching
        // child, letters, suggestions, the medal dialog, the children page and a web game.
        switch (view.getId()) {
            case R.id.doc_main_stu_rl:
                MainRecycleDialog.show(getContext(), studentId, Common.CHILDREN_LIST.getList());
                break;
            case R.id.doc_main_score_fl:
                startActivity(new Intent(getContext(), DocScoreActivity.class).putExtra("studentId", studentId));
                break;
            case R.id.doc_main_chart_fl:
                MobclickAgent.onEvent(getContext(), "report_summary_click");
                // The report centre opens only if the current id is found in the children list;
                // otherwise the tap does nothing beyond the analytics event.
                if (Common.CHILDREN_LIST.getList() != null && Common.CHILDREN_LIST.getList().size() != 0) {
                    List<Student> students = Common.CHILDREN_LIST.getList();
                    for (Student student : students) {
                        if (TextUtils.equals(student.getStudentId(), studentId)) {
                            startActivity(new Intent(getContext(), ReportCenterActivity.class).putExtra("student", student));
                            break;
                        }
                    }
                }
                break;
            case R.id.doc_main_msg_fl:
                startActivity(new Intent(getContext(), DocLetterActivity.class).putExtra("studentId", studentId));
                break;
            case R.id.doc_main_suggest_fl:
                startActivity(new Intent(getContext(), DocSuggestActivity.class).putExtra("studentId", studentId));
                break;
            case R.id.doc_main_medal_ll:
                MobclickAgent.onEvent(getContext(), "medal_view_click");
                DocMedalDialog.showDialog(getContext(), medals);
                break;
            case R.id.doc_main_head:
                startActivity(new Intent(getContext(), MainChildrenActivity.class));
                break;
            case R.id.doc_main_game_fl:
                // The web page receives the student id and the token as query parameters.
                Intent intent = new Intent(getContext(), HybridWebviewActivity.class);
                intent.putExtra("href", "https://portal.example/mobile/game/shudo/zhiduoxing.html?studentId=" + studentId + "&token=" + Common.TOKEN);
                intent.putExtra("descp", "智多星");
                intent.putExtra("title", "智多星");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound and the EventBus subscription starts here. onDestroy undoes both, so
        // events can still arrive until the fragment is destroyed.
        View view = inflater.inflate(R.layout.fragment_doc_main, null, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A head change for the shown child triggers a light reload. A new binding loads a child only
     * when none was shown before, letting loadStudentInfo pick one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCommonEvent(CommonEvent commonEvent) {
        if (commonEvent.getEventMsg() == CommonEvent.CHILD_HEAD_HAS_CHANGED) {//考试信息已读
            if (studentInfo.getStudentDo().getStudentId().equals(commonEvent.getData())) {
                loadStudentInfo(studentId, true);
            }
        } else if (commonEvent.getEventMsg() == CommonEvent.REFRESH_STU) {
            //有新的孩子绑定
            if (TextUtils.isEmpty(studentId)) {//原来没有孩子才选择绑定的孩子
                loadStudentInfo(studentId, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDocEvent(DocRelateEvent relateEvent) {
        // A reward event stores its flags and then falls through into the finish branch. That
        // branch shows the first pending dialog in the order level, medal, form, clears that flag,
        // removes the bubbles and reloads fully.
        switch (relateEvent.getEventMsg()) {
            case DocRelateEvent.REFRESH_STU_DOC_LABEL:
                loadStudentInfo(studentId, true);
                break;
            case DocRelateEvent.DOC_REWARD://记录升级信息后继续弹窗
                levelFlag = relateEvent.isLevelFlag();
                medalFlag = relateEvent.isMedalFlag();
                typeFlag = relateEvent.isTypeFlag();
                level = relateEvent.getLevel();
                medalType = relateEvent.getMedalType();
            // A later DOC_REWARD_FINISH shows the next flag still set, so a reward that set
            // several flags can show them one after another.
            case DocRelateEvent.DOC_REWARD_FINISH://弹窗完毕
                if (levelFlag) {
                    RewardSuccessDialog.showRewardDialog(getContext(), 7, level);
                    mBubbleTotal.setText("" + level);
                    levelFlag = false;
                } else if (medalFlag) {
                    RewardSuccessDialog.showRewardDialog(getContext(), medalType, 0);
                    medalFlag = false;
                } else if (typeFlag) {
                    // The form dialog is sent the stored level, not the picture path.
                    RewardSuccessDialog.showRewardDialog(getContext(), 8, level);
                    typeFlag = false;
                }
                for (DropBubble waterBubble : waterBubbles) {
                    waterBubble.remove();
                }
                loadStudentInfo(studentId, false);
                break;
            case DocRelateEvent.SWITCH_STU://切换学生
                // Switching the child removes the bubbles before the full load for the new id.
                for (DropBubble waterBubble : waterBubbles) {
                    waterBubble.remove();
                }
                loadStudentInfo(relateEvent.getId(), false);
                break;
            case DocRelateEvent.DOC_READ_EXAM://考试已读
                // Reloads only if the local count still had unread exams.
                if (studentInfo.getExamUnread() > 0) {
                    loadStudentInfo(studentId, true);
                }
                break;
            case DocRelateEvent.DOC_READ_LETTER://私信已读
                // The local count drops by one per read letter, and the server is asked again only
                // when it reaches zero, which hides the badge.
                int letterUnread = studentInfo.getLetterUnread();
                if (letterUnread > 0) {//原来还有未读
                    studentInfo.setLetterUnread(letterUnread - 1);
                    if (letterUnread - 1 == 0) {
                        loadStudentInfo(studentId, true);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveReportRead(ReportWasReadEvent event) {
        // The count is clamped at 0 and kept in studentInfo, so each read report lowers it.
        int reportUnread = studentInfo.getSubUnread();
        reportUnread--;
        reportUnread = reportUnread < 0 ? 0 : reportUnread;
        studentInfo.setSubUnread(reportUnread);
        if (reportUnread != 0) {
            reportUnReadIv.setVisibility(View.VISIBLE);
        } else {
            reportUnReadIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Setup order: status bar padding, date formats, views and adapters, then the first load
        // with whatever studentId is set, which is empty on first creation.
        AppUtils.applyStatusBarPadding(topFl);
        AppUtils.applyStatusBarPadding(mNothingTopFl);
        initDateFormats();
        initViews();
        loadStudentInfo(studentId, false);
    }

    /**
     * 拉取孩子的水滴
     *
     * @param id    上次列表最后的id
     * @param count 请求的数量
     */
    public final void fetchDropWater(String id, int count) {
        // Pages drops for the current child from id, count at a time. A non-empty page is queued,
        // moves lastDropId to its last drop and calls placeDropBubbles again, which either places
        // bubbles or fetches more.
        HttpClient.getInstance().getRetrofit().create(MainStudentService.class).getDropList(Common.TOKEN, studentInfo.getStudentDo().getStudentId(), id, count)
                .enqueue(new Callback<HttpData<HttpResponse<DropWater>>>() {
                    @Override
                    public void onResponse(Call<HttpData<HttpResponse<DropWater>>> call, Response<HttpData<HttpResponse<DropWater>>> response) {
                        if (response.body() != null && response.body().getCode() == 10000) {
                            HttpResponse<DropWater> httpResponse = response.body().getResult();
                            // Example: asking for 5 and getting 3 stops drop paging until a tree
                            // tap resets hasMore.
                            hasMore = httpResponse.getList().size() >= count;
                            if (httpResponse.getList().size() > 0) {
                                waterDrops.addAll(httpResponse.getList());
                                lastDropId = waterDrops.get(waterDrops.size() - 1).getDropId();
                                placeDropBubbles();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<HttpResponse<DropWater>>> call, Throwable t) {
                        Logger.error("error in " + t.getMessage());
                    }
                });
    }

    /**
     * One bubble slot. The inner class shares the fragment's tree frame, animation, student and
     * tap lock.
     */
    public class DropBubble {
        public final DocMainFragment fragment = DocMainFragment.this;
        /**
         * Drop shown by the current bubble, used for the collect request.
         */
        public DropWater drop;
        public BubbleView bubbleView;
        public boolean bubbleActive = false;

        public boolean isActive() {
            return bubbleActive;
        }

        /**
         * Frees the slot and takes its view out of the tree frame.
         */
        public void remove() {
            bubbleActive = false;
            mTreeFl.removeView(bubbleView);
        }

        public void show(DropWater drop, int index) {
            // A new BubbleView is made on every show, given the drop's type and amount, the slot
            // index and the tree size.
            bubbleView = new BubbleView(getContext());
            this.drop = drop;
            bubbleView.setData(drop.handleDropType(), drop.getAmount(), index, treeWidthPx, treeHeightPx);
            bubbleActive = true;
            // On click the slot is freed at once, tree taps are locked while the tree animates,
            // and a collect request for this drop goes out with DropPickCallback receiving this
            // slot.
            bubbleView.setClickAnimatorListener(() -> {
                Logger.error("sid:" + studentInfo.getStudentDo().getStudentId() + " did:" + this.drop.getDropId());
                bubbleActive = false;
                treeClickable = false;
                treeAnimator.start();
                HttpClient.getInstance().getRetrofit().create(MainStudentService.class).collectDrop(Common.TOKEN, studentInfo.getStudentDo().getStudentId(), this.drop.getDropId())
                        .enqueue(new DropPickCallback(this));
            });
            mTreeFl.addView(bubbleView);
        }
    }

}
