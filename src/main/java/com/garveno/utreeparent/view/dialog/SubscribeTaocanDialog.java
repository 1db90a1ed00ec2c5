/*
 * Shows a bottom-anchored dialog that lists subscription packages for one service, lets the user
 * pick one, and pays for it through WeChat. showTaocanDialog sets serviceType, serviceName and
 * adapterMode before show(), which runs onCreate and initViews, so those fields must already be
 * set. initViews binds the views, attaches the adapter to taocanList and starts loadTaocans, whose
 * callback fills that list and preselects its first entry. The pay button calls createOrder, which
 * sends the selected goodsId to the server and hands the returned order to launchWechatPay.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.TaocanAdapter;
import com.garveno.utreeparent.application.UTreeApplication;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.SubsOrderModel;
import com.garveno.utreeparent.model.bean.SubscribeServiceModel;
import com.garveno.utreeparent.model.bean.WrapTaocanResult;
import com.garveno.utreeparent.model.retrofit.SubscribeCenterService;
import com.garveno.utreeparent.view.activity.WebViewActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;

import app.share.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscribeTaocanDialog extends AlertDialog {
    /**
     * Used for inflating, reading resources, showing toasts and starting activities, and passed on
     * to the adapter.
     */
    public Context context;

    public SubscribeTaocanDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    @BindView(R.id.taocan_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_subscribe_taocan_title)
    public TextView mTvSubscribeTaocanTitle;
    @BindView(R.id.rl_wechat_pay)
    public RelativeLayout mRlWechatPay;
    @BindView(R.id.btn_wechat_pay)
    public QMUIRoundButton wechatPayButton;
    @BindView(R.id.tv_subscribe_policy)
    public TextView mTvSubscribePolicy;
    @BindView(R.id.subscribe_taocan_empty_ll)
    public LinearLayout emptyTaocanLayout;

    public TaocanAdapter adapter;
    public List<SubscribeServiceModel> taocanList;
    /**
     * This is null until loading preselects the first package or the user taps one, and
     * createOrder sends no request while it is null.
     */
    public SubscribeServiceModel selectedTaocan;
    /**
     * Passed unchanged to TaocanAdapter; how it is used is decided inside the adapter.
     */
    public int adapterMode;
    public String serviceType;
    public String serviceName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public static void showTaocanDialog(Context context, String serviceType,String serviceName, int mode) {
        SubscribeTaocanDialog dialog = new SubscribeTaocanDialog(context);
        dialog.serviceType = serviceType;
        dialog.adapterMode = mode;
        dialog.serviceName=serviceName;
        // show() runs onCreate, which reads the three fields assigned above for the title, the
        // adapter and the request, so they must be set before this call.
        dialog.show();

    }

    public final void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_subscribe_taocan, null);
        // Binds the @BindView fields and the @OnClick handler to views inside contentView; every
        // view field used below stays null until this has run.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        // loadTaocans later adds to this same list in place and then calls notifyDataSetChanged.
        taocanList = new ArrayList<>();
        mTvSubscribeTaocanTitle.setText("开通" + serviceName + "订阅功能");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal orientation lays the packages out side by side in one scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new TaocanAdapter(context, taocanList, adapterMode);
        mRecyclerView.setAdapter(adapter);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Setting the width to the full screen width in pixels with bottom gravity makes the
            // dialog span the screen along its lower edge.
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            params.width = widthPixels;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }

        // The request is asynchronous, so the list stays empty on screen until the callback adds
        // the packages.
        loadTaocans();
        // Selection is matched by goodsId: with packages A, B and C, tapping B sets A and C to
        // false and B to true, and any entries sharing B's id would also be marked. The pay button
        // label then shows the price that the adapter passes in.
        adapter.setOnTaocanSelectListener((taocan, price) -> {
            selectedTaocan = taocan;
            taocan.selected = true;
            for (SubscribeServiceModel model : taocanList) {
                if (model.goodsId.equals(taocan.goodsId)) {
                    model.selected = true;
                } else {
                    model.selected = false;
                }
            }

            wechatPayButton.setText("微信支付" + price);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * 拉起微信支付
     *
     * @param order 订单
     */
    public void launchWechatPay(SubsOrderModel order) {
        // The order is posted on the default EventBus before payment starts. The PayReq is then
        // filled from the order's prepay id, nonce, timestamp and signature, together with the
        // fixed package value that WeChat's app pay expects.
        EventBus.getDefault().post(order);
        String appid = "YOUR_WECHAT_APP_ID";
        String partnerId = "YOUR_WECHAT_PARTNER_ID";
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerId;
        req.prepayId = order.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        req.sign = order.getPaySign();
        UTreeApplication.wxApi.sendReq(req);
        // The dialog closes as soon as the request is handed to the WeChat API, so the payment
        // result is not handled in this class.
        dismiss();
    }

    /**
     * 加载套餐列表
     */
    public final void loadTaocans() {
        // Requests the packages for serviceType with the shared token. On Android, Retrofit runs
        // this callback on the main thread, which is why it can touch views directly.
        HttpClient.getInstance().getRetrofit().create(SubscribeCenterService.class).pullSubscription(Common.TOKEN, serviceType)
                .enqueue(new Callback<HttpData<WrapTaocanResult>>() {
                    @Override
                    public void onResponse(Call<HttpData<WrapTaocanResult>> call, Response<HttpData<WrapTaocanResult>> response) {
                        WrapTaocanResult serversResult = response.body().getResult();
                        if (serversResult.getGoodsList() != null) {
                            taocanList.addAll(serversResult.getGoodsList());
                            // The first package is preselected so that paying works without a tap.
                            // A non-empty list shows the RecyclerView, while an empty or null list
                            // shows the empty layout instead.
                            if (taocanList.size() > 0) {
                                taocanList.get(0).selected = true;
                                selectedTaocan = taocanList.get(0);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                emptyTaocanLayout.setVisibility(View.GONE);
                            } else {
                                emptyTaocanLayout.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            emptyTaocanLayout.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<WrapTaocanResult>> call, Throwable t) {

                    }
                });
    }

    /**
     * 提交订单
     */
    public void createOrder() {
        // With no selection, no request is made and a toast asks the user to choose a service.
        if (selectedTaocan != null) {
            HttpClient.getInstance().getRetrofit().create(SubscribeCenterService.class).createSubOrder(Common.TOKEN, serviceType, selectedTaocan.goodsId)
                    .enqueue(new Callback<HttpData<SubsOrderModel>>() {
                        @Override
                        public void onResponse(Call<HttpData<SubsOrderModel>> call, Response<HttpData<SubsOrderModel>> response) {
                            SubsOrderModel subsOrderModel = response.body().getResult();
                            // The server's order is passed straight to payment, which also
                            // dismisses the dialog.
                            launchWechatPay(subsOrderModel);
                        }

                        @Override
                        public void onFailure(Call<HttpData<SubsOrderModel>> call, Throwable t) {

                        }
                    });
        } else {
            ToastHelper.showToast(context, "请选择服务");
        }

    }

    @OnClick({R.id.btn_wechat_pay, R.id.tv_subscribe_policy})
    public void onViewClicked(View view) {
        // Branches on the clicked view's id. A pay click logs an analytics event through
        // MobclickAgent before it creates the order.
        if (view.getId() == R.id.btn_wechat_pay) {
            MobclickAgent.onEvent(context, "subscribe_wx_pay_click");
            createOrder();
        } else if (view.getId() == R.id.tv_subscribe_policy) {
            // The policy link opens WebViewActivity, passing the page address and title as the
            // href and title extras.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("href", "https://app.example/mobile/about/service_policy.html");
            intent.putExtra("title", "协议");
            context.startActivity(intent);
        }
    }
}
