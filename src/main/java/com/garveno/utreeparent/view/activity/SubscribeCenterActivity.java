/*
 * Shows one student's subscription status and lets the parent open a subscription plan dialog,
 * view subscription records or open benefit pages in a full-screen web view. The Student arrives
 * in the launching Intent. Each onResume redraws the avatar and name and requests the status over
 * Retrofit; the callback recolours the card and records subscribeStatus for the plan dialog.
 * Payment is tracked through EventBus: an order event stores subsOrder, and a later WeChat pay
 * response with ERR_OK reports that order's id to the server. Registering in onCreate and
 * unregistering in onDestroy limit event delivery to the activity's lifetime.
 */
package com.garveno.utreeparent.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.model.bean.StudentSubscribeStatuModel;
import com.garveno.utreeparent.model.bean.SubsOrderModel;
import com.garveno.utreeparent.model.retrofit.SubscribeCenterService;
import com.garveno.utreeparent.view.dialog.SubscribeTaocanDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.analytics.MobclickAgent;

import app.share.AppUtils;
import app.share.StatusBarUtil;
import app.share.ToastHelper;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;
import logger.Logger;

/**
 * 订阅中心界面
 *
 */
public class SubscribeCenterActivity extends BaseActivity {

    @BindView(R.id.main_close)
    public ImageView mMainClose;
    @BindView(R.id.main_right_btn)
    public TextView mMainRightBtn;
    @BindView(R.id.rl_navi_bar)
    public RelativeLayout mRlNaviBar;
    @BindView(R.id.iv_subscribe_center_head)
    public ImageView mIvSubscribeCenterHead;
    @BindView(R.id.iv_subscribe_center_child_name)
    public TextView mIvSubscribeCenterChildName;
    @BindView(R.id.fl_center_head)
    public RelativeLayout mFlCenterHead;
    @BindView(R.id.tv_subcribe_center_taocan)
    public TextView mTvSubcribeCenterTaocan;
    @BindView(R.id.tv_subcribe_center_expireTime)
    public TextView mTvSubcribeCenterExpireTime;
    @BindView(R.id.btn_subcribe_center_subscribe)
    public Button mTvSubcribeCenterSubscribe;
    @BindView(R.id.rl_subscribe_card)
    public RelativeLayout mRlSubscribeCard;
    @BindView(R.id.main_title)
    public TextView mMainTitle;

    /**
     * Taken from the 'student' Intent extra in onCreate; bindChildInfo, loadSubscribeStatus and
     * the click handlers dereference it, so the launching Intent must supply it.
     */
    public Student student;
    /**
     * Latest order received over EventBus; it stays null until such an event arrives, and while it
     * is null a successful payment is not reported.
     */
    public SubsOrderModel subsOrder;

    /**
     * Status passed to the plan dialog; it holds Java's default 0 until the first status response
     * sets it, and becomes 9 when that response carries no result.
     */
    public int subscribeStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_center);
        ButterKnife.bind(this);
        StatusBarUtil
                .with(this)
                .init();
        // Posted so the padding is applied after the bar has been attached and laid out.
        mRlNaviBar.post(() -> AppUtils.applyStatusBarPadding(mRlNaviBar));

        // Looks up the platform's status_bar_height dimension by name and shifts the bar down by
        // that many pixels; for example, with the bar at Y 0 and a 63-pixel status bar, Y becomes
        // 63.
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        float oldTop = mRlNaviBar.getY();
        float targetTop = oldTop + statusBarHeight;
        mRlNaviBar.setY(targetTop);
        // Registering here, paired with unregistering in onDestroy, lets the order and
        // pay-response events below reach this activity for its whole lifetime.
        EventBus.getDefault().register(this);
        student = (Student) getIntent().getSerializableExtra("student");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; each event replaces the previous order, so only the latest one
     * is reported after payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOrder(SubsOrderModel orderModel) {
        this.subsOrder = orderModel;
    }

    /**
     * Handles pay results posted to EventBus as BaseResp; responses of any other command type are
     * logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWXResp(BaseResp baseResp) {
        Logger.info("subscribe----onResp==" + baseResp.errStr + "----code==" + baseResp.errCode);
        if (baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            Logger.info("subscribe----no_pay_by_wx==");
            return;
        }
        // Only ERR_OK reports the order; cancel and every other error code just show a toast.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastHelper.showToast(this, "支付成功");
                reportOrderSuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Logger.info("subscribe----user-cancel");
                ToastHelper.showToast(this, "用户取消");
                break;
            default:
                ToastHelper.showToast(this, "错误");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the card reflects any change made while
        // the activity was in the background.
        bindChildInfo();
        loadSubscribeStatus();

    }

    /**
     * Handles the three views that SubscribeCenterActivity_ViewBinding routes here, branching on
     * the clicked view's id.
     */
    @OnClick({R.id.main_close, R.id.btn_subcribe_center_subscribe, R.id.main_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_close:
                finish();
                break;
            case R.id.btn_subcribe_center_subscribe:
                MobclickAgent.onEvent(this, "open_subscribe_click");
                // subscribeStatus is whatever the latest status response set, so a tap before that
                // response arrives passes 0.
                SubscribeTaocanDialog.showTaocanDialog(
                        this,
                        student.getStudentId(),
                        student.getStudentName(),
                        subscribeStatus);
                break;
            case R.id.main_right_btn:
                //跳转订阅记录界面
                Intent intent = new Intent(this, SubscribeRecordActivity.class);
                // SubscribeRecordActivity reads this extra as the studentId for its order-list
                // request.
                intent.putExtra("studentId", student.getStudentId());
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Builds a page address from a fixed base plus a file chosen by the tapped benefit row, then
     * opens it in FullscreenWebViewActivity under the 'href' extra.
     */
    @OnClick({R.id.ll_right_report_week, R.id.ll_right_report_month,
            R.id.ll_right_report_term, R.id.ll_right_msg})
    public void onRightsViewClicked(View view) {
        StringBuilder sb = new StringBuilder("https://subscribe.example/mobile/subscribe/example/");
        switch (view.getId()) {
            case R.id.ll_right_report_week:
                sb.append("week.html");
                break;
            case R.id.ll_right_report_month:
                sb.append("moon.html");
                break;
            case R.id.ll_right_report_term:
                sb.append("term.html");
                break;
            case R.id.ll_right_msg:
                sb.append("right_message_notify.html");
                break;
            // An unmatched id appends nothing, so the bare base path is opened.
            default:
                break;
        }

        Intent intent = new Intent(this, FullscreenWebViewActivity.class);
        intent.putExtra("href", sb.toString());
        startActivity(intent);
    }

    /**
     * Called only after a successful WeChat payment; it returns early when no order event has
     * arrived, otherwise it sends the stored order's id to the subOrderSuccess endpoint.
     */
    public final void reportOrderSuccess() {
        if (subsOrder == null) {
            return;
        }
        HttpClient.getInstance().getRetrofit().create(SubscribeCenterService.class)
                .subOrderSuccess(subsOrder.getOrderDo().getOrderId())
                .enqueue(new Callback<HttpData<SubsOrderModel>>() {

                    @Override
                    public void onResponse(Call<HttpData<SubsOrderModel>> call, Response<HttpData<SubsOrderModel>> response) {

                    }

                    @Override
                    public void onFailure(Call<HttpData<SubsOrderModel>> call, Throwable t) {
                    }
                });
    }

    /**
     * 加载订阅状态
     */
    public final void loadSubscribeStatus() {

        // Requests the student's subscription status with the shared token; the callback then
        // updates the card views directly.
        HttpClient.getInstance().getRetrofit().create(SubscribeCenterService.class).
                studentsSubStatu(Common.TOKEN, student.getStudentId())
                .enqueue(new Callback<HttpData<StudentSubscribeStatuModel>>() {

                    @Override
                    public void onResponse(Call<HttpData<StudentSubscribeStatuModel>> call, Response<HttpData<StudentSubscribeStatuModel>> response) {
                        StudentSubscribeStatuModel statuModel = response.body().getResult();
                        // Status 0 is the only value treated as subscribed; any other status, or a
                        // missing result, takes the unsubscribed branch.
                        if (statuModel != null && statuModel.getStatus() == 0) {
                            //已开通
                            subscribeStatus = statuModel.getStatus();
                            mTvSubcribeCenterTaocan.setText("已开通星苗订阅服务");
                            mTvSubcribeCenterTaocan.setTextColor(Color.WHITE);
                            mTvSubcribeCenterExpireTime.setVisibility(View.VISIBLE);
                            mTvSubcribeCenterSubscribe.setText("立即续订");
                            mTvSubcribeCenterSubscribe.setBackgroundResource(R.drawable.btn_bg_subscribe_subed);
                            // If the expiry date cannot be parsed, the stack trace is printed and
                            // the expiry text keeps its previous value, while the rest of the card
                            // still switches to the subscribed look.
                            try {
                                String time = AppUtils.toDayString(statuModel.getExpireDate());
                                mTvSubcribeCenterExpireTime.setText("有效期至" + time);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            mRlSubscribeCard.setBackgroundResource(R.drawable.member_gold);
                        } else {
                            //未开通或查询无结果
                            mRlSubscribeCard.setBackgroundResource(R.drawable.member_normal);
                            // INVISIBLE rather than GONE keeps the expiry line's space, so the
                            // card layout does not shift between the two states.
                            mTvSubcribeCenterExpireTime.setVisibility(View.INVISIBLE);
                            mTvSubcribeCenterTaocan.setText("未开通订阅");
                            mTvSubcribeCenterTaocan.setTextColor(Color.parseColor("#818181"));
                            mTvSubcribeCenterSubscribe.setText("立即订阅");
                            mTvSubcribeCenterSubscribe.setBackgroundResource(R.drawable.btn_bg_subscribe_unsubs);

                            // A non-null result keeps its own status; only a missing result falls
                            // back to 9.
                            if (statuModel != null) {
                                subscribeStatus = statuModel.getStatus();
                            } else {
                                subscribeStatus = 9;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<StudentSubscribeStatuModel>> call, Throwable t) {
                        // On network failure the card keeps its current look and a tip dialog
                        // shows the exception message.
                        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(SubscribeCenterActivity.this);
                        builder.setIconType(3);
                        builder.setTipWord(t.getMessage());
                        builder.create().show();
                    }

                });
    }


    /**
     * Fills the name and avatar. Gender 1 uses the boy placeholder and any other value the girl
     * one; a non-empty path is loaded as a circle-cropped remote image, with that placeholder
     * shown while loading and on error.
     */
    public final void bindChildInfo() {
        mIvSubscribeCenterChildName.setText(student.getStudentName());

        if (student.getStudentGender() == 1) {
            // The placeholder is loaded first, so the view shows it even while the remote request
            // below is pending.
            Glide.with(this).load(R.drawable.classroom_head_boy).into(mIvSubscribeCenterHead);
            if (TextUtils.isEmpty(student.getPath())) {
                Glide.with(this).load(R.drawable.classroom_head_boy).into(mIvSubscribeCenterHead);
            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.classroom_head_boy)//占位图
                        .error(R.drawable.classroom_head_boy);//加载错误要显示的图
                // A resize query is appended to the path so a smaller image is fetched; an empty
                // path skips the network and keeps the placeholder.
                Glide
                        .with(this)
                        .load(student.getPath()+"?x-oss-process=image/resize,p_50")
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .apply(options)
                        .into(mIvSubscribeCenterHead);
            }
        } else {
            // Same flow as the branch above, using the girl placeholder.
            Glide.with(this).load(R.drawable.classroom_head_girl).into(mIvSubscribeCenterHead);
            if (TextUtils.isEmpty(student.getPath())) {
                Glide.with(this).load(R.drawable.classroom_head_girl).into(mIvSubscribeCenterHead);
            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.classroom_head_girl)//占位图
                        .error(R.drawable.classroom_head_girl);//加载错误要显示的图
                Glide
                        .with(this)
                        .load(student.getPath()+"?x-oss-process=image/resize,p_50")
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .apply(options)
                        .into(mIvSubscribeCenterHead);
            }
        }

    }
}
