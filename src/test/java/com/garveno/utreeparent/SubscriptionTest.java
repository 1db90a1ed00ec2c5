/*
 * Checks growth reports, subscription status, the plan dialog with WeChat Pay, and order history
 * against the test server. Before each test it logs in as the first parent and loads the children
 * list, so Common.CHILDREN_LIST holds two students and s1() reads the first. Tests set up server
 * state by editing the Store's orders and reports directly. paymentServicePays stands for the
 * payment side confirming an order. weChatInstalled and weChatPayAnswers stand for the phone's
 * WeChat app: the first has to run before the pay button is pressed, and the second delivers
 * WeChat's reply.
 */
package com.garveno.utreeparent;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.bean.ReportBean;
import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.view.activity.ChooseChildSubscribeActivity;
import com.garveno.utreeparent.view.activity.FullscreenWebViewActivity;
import com.garveno.utreeparent.view.activity.MainChildrenActivity;
import com.garveno.utreeparent.view.activity.ReportCenterActivity;
import com.garveno.utreeparent.view.activity.SubscribeCenterActivity;
import com.garveno.utreeparent.view.activity.SubscribeRecordActivity;
import com.garveno.utreeparent.view.dialog.SubscribeTaocanDialog;
import com.garveno.utreeparent.view.fragment.ReportCatagoryFragment;
import com.garveno.utreeparent.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.mm.opensdk.modelpay.PayResp;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.List;
import java.util.stream.Collectors;

import backend.Store;

import static com.garveno.utreeparent.AccountTest.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Growth reports and the paid subscription: report lists, status, plans and WeChat Pay, order history. */
public class SubscriptionTest extends AppTestBase {

    /** Logged in as 13800000000, with the children list the app keeps (s1 bound, s2 linked). */
    @Before
    public void loggedIn() {
        // Logging in sets the session token that every later request in the test uses.
        logIn("13800000000");
        MainChildrenActivity children = open(MainChildrenActivity.class, new Intent());
        // Waiting for both rows makes sure the children list is loaded before tests read it.
        waitFor(() -> children.adapter.getItemCount() == 2);
        // Clearing recorded dialogs lets tests read ShadowDialog.getLatestDialog() as the newest
        // dialog of their own screen, or null when none opened.
        ShadowDialog.reset();
    }

    static Student s1() {
        // Index 0 is the bound child s1, listed first by the children screen.
        return Common.CHILDREN_LIST.getList().get(0);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view showing this text under root, or null. */
    static View find(View root, String text) {
        // A depth-first search: the root matches on exact text, otherwise children are searched in
        // order and the first match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static List<String> ids(ReportCatagoryFragment list) {
        // Returns the report ids in the order the list holds them, so tests can check the sort
        // order as well as the contents.
        return list.reports.stream().map(ReportBean::getId).collect(Collectors.toList());
    }

    /** Waits until the replies to all requests sent so far have been handled on the main thread. */
    static void repliesHandled() {
        // Retrofit's call factory is the OkHttpClient, and its dispatcher counts calls still in
        // flight.
        Dispatcher requests = ((OkHttpClient) HttpClient.getInstance().getRetrofit().callFactory()).dispatcher();
        waitFor(() -> requests.runningCallsCount() == 0);
        // The main looper is idled only after the calls end, because the reply callbacks are
        // posted there; idling earlier would miss them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The payment service's part, which is not rebuilt: it marks the order paid now. */
    static void paymentServicePays(Store.Order order) {
        order.orderStatus = Store.ORDER_PAID;
        // Setting the status and pay time marks the order as paid, and the subscription is then
        // counted from payTime.
        order.payTime = Store.now();
    }

    /** WeChat on the phone: a signed package that names its pay screen, so the SDK hands it pay requests. */
    static void weChatInstalled() throws ReflectiveOperationException {
        // Reads the SDK's private static expected signature by reflection; get(null) works because
        // the field is static.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Signing the fake package with that value lets it pass the SDK's check that the installed
        // package is the real one.
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        // This meta-data names the activity the SDK launches for payment; the payment test later
        // expects exactly this class name on the started intent.
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat's answer to the pay request, delivered to WXPayEntryActivity as the SDK reads it. */
    static void weChatPayAnswers(int errCode, String prepayId) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        // The pay entry screen handles the reply and finishes at once, which the assertion
        // confirms; the looper is then idled so its toast and requests go out.
        assertTrue(open(WXPayEntryActivity.class, AccountTest.fromWeChat(resp)).isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsOfTheSubscribedTimeOpenAndAreMarkedRead() {
        ReportCenterActivity center = open(ReportCenterActivity.class, new Intent().putExtra("student", s1()));
        // Four lists fill separately; after s1's expired month, the all list holds three reports
        // and each kind list holds one.
        waitFor(() -> center.allFragment.reports.size() == 3 && center.weekFragment.reports.size() == 1
                && center.monthFragment.reports.size() == 1 && center.termFragment.reports.size() == 1);
        // s1's month bought on 03-01 has run out: the reports up to its end, newest first; none after.
        assertEquals(List.of("rp2", "rp1", "rp3"), ids(center.allFragment));
        // The week, month and term lists each hold one report of their own kind; rp1 is the weekly
        // one.
        assertEquals(List.of("rp1"), ids(center.weekFragment));
        assertEquals(List.of("rp2"), ids(center.monthFragment));
        assertEquals(List.of("rp3"), ids(center.termFragment));
        assertNull(ShadowDialog.getLatestDialog());

        RecyclerView week = center.weekFragment.mRecyclerView;
        waitFor(() -> week.getChildCount() == 1);
        View row = week.getChildAt(0);
        assertEquals("第10周周报", text(row, R.id.item_report_title));
        // The red dot marks the weekly report as unread before it is opened.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_report_red).getVisibility());
        row.performClick();
        Intent page = nextStarted(center);
        assertOpens(FullscreenWebViewActivity.class, page);
        String href = page.getStringExtra("href");
        // The page link must carry a signature parameter, end with the parent marker and contain
        // no line break.
        assertTrue(href, href.startsWith("https://app.example/mobile/reports/week.html?signature=") && href.endsWith("&from=parent")
                && !href.contains("\n"));
        // reportKind 1 is the weekly kind, the same kind value the weekly reports in the paging
        // test use.
        assertEquals(1, page.getIntExtra("reportKind", -1));
        waitFor(() -> server.store().reports.get(0).readBy.contains("p1"));
        // In the all list, rp1 sits at index 1 (order rp2, rp1, rp3), so opening it in the week
        // tab clears its unread mark there too, while rp2 at index 0 stays unread.
        assertFalse(center.allFragment.reports.get(1).isUnread());
        assertTrue(center.allFragment.reports.get(0).isUnread());
        FullscreenWebViewActivity web = open(FullscreenWebViewActivity.class, page);
        // The web screen loads exactly the link passed in the intent.
        assertEquals(href, shadowOf(web.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl());

        // turned, the screen brings its pages back, each with its own kind of report
        ActivityController<ReportCenterActivity> turned =
                Robolectric.buildActivity(ReportCenterActivity.class, new Intent().putExtra("student", s1())).setup();
        // Recreating the activity, as on rotation, restores its fragments; the wait looks for four
        // restored lists: the all list (kind 0) with 3 reports and each of the three kind lists
        // with 1.
        turned.recreate();
        waitFor(() -> turned.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReportCatagoryFragment).map(f -> (ReportCatagoryFragment) f)
                .filter(f -> f.reports.size() == (f.reportKind == 0 ? 3 : 1)).count() == 4);
    }

    @Test
    public void reportListsPageOnFromTheLastReport() {
        // Adds sixteen weekly reports for s1, dated February 1 to 16, on top of the store's
        // existing rp1, rp2 and rp3.
        for (int day = 1; day <= 16; day++) {
            Store.Report report = new Store.Report();
            report.subId = "w" + day;
            report.studentId = "s1";
            report.kind = 1;
            report.startTime = report.endTime = String.format("2025-02-%02dT00:00:00", day);
            server.store().reports.add(report);
        }
        ReportCenterActivity center = open(ReportCenterActivity.class, new Intent().putExtra("student", s1()));
        // A page holds 15 reports, so each list first shows 15.
        waitFor(() -> center.weekFragment.reports.size() == 15 && center.allFragment.reports.size() == 15);
        center.weekFragment.mSmartRefreshLayout.autoLoadMore();
        center.allFragment.mSmartRefreshLayout.autoLoadMore();
        // After the second page, the week list has 16 + rp1 = 17 and the all list has 16 + 3 = 19.
        waitFor(() -> center.weekFragment.reports.size() == 17 && center.allFragment.reports.size() == 19);
        // The oldest entries come last: w2 and w1 end the week list, and rp3 ends the all list
        // after them.
        assertEquals(List.of("w2", "w1"), ids(center.weekFragment).subList(15, 17));
        assertEquals(List.of("w2", "w1", "rp3"), ids(center.allFragment).subList(16, 19));

        // a refresh answered with an expired session (11002) still ends the pull
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Replacing the token gets the next request answered with an expired session.
        Common.TOKEN = "expired";
        assertTrue(center.weekFragment.mSmartRefreshLayout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The refresh clears the old list even though the server refused the request.
        assertTrue(center.weekFragment.reports.isEmpty());
        waitFor(() -> center.weekFragment.mSmartRefreshLayout.getState() != RefreshState.Refreshing);
    }

    @Test
    public void neverSubscribedSeesNoReportsAndIsLedToSubscribe() {
        // With no orders at all, s1 has never subscribed.
        server.store().orders.clear();
        ReportCenterActivity center = open(ReportCenterActivity.class, new Intent().putExtra("student", s1()));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Opening the report centre without a subscription shows a dialog carrying this
        // subscription notice.
        assertTrue(find(dialog.getWindow().getDecorView(), "此功能为订阅功能，家长可自主选择是否订阅") != null);
        waitFor(() -> center.allFragment.mEmptyRefreshLayout.getVisibility() == View.VISIBLE);
        // The all list shows its empty layout and message because no reports come back.
        assertEquals("暂无报表", center.allFragment.emptyTv.getText().toString());

        View go = find(dialog.getWindow().getDecorView(), "去开通");
        while (!go.isClickable()) go = (View) go.getParent();
        go.performClick();
        Intent next = nextStarted(center);
        assertOpens(SubscribeCenterActivity.class, next);
        // The subscription centre is opened for the same child, s1.
        assertEquals("s1", ((Student) next.getSerializableExtra("student")).getStudentId());
    }

    @Test
    public void statusForEachChildAndForOne() {
        Store.Order renewal = new Store.Order();
        renewal.orderId = "o2";
        renewal.studentId = "s1";
        renewal.days = 30;
        server.store().orders.add(renewal);
        // This paid 30-day order gives s1 a subscription that is still running.
        paymentServicePays(renewal);

        ChooseChildSubscribeActivity choose = open(ChooseChildSubscribeActivity.class, new Intent());
        waitFor(() -> choose.mRecyclerView.getChildCount() == 2);
        View first = choose.mRecyclerView.getChildAt(0), second = choose.mRecyclerView.getChildAt(1);
        assertEquals("已订阅", text(first, R.id.item_children_subscribeStatu));
        // The second row is the other child, who has no orders and so shows as not subscribed.
        assertEquals("张小红", text(second, R.id.item_children_name));
        assertEquals("未订阅", text(second, R.id.item_children_subscribeStatu));

        first.findViewById(R.id.item_children_ll).performClick();
        Intent next = nextStarted(choose);
        assertOpens(SubscribeCenterActivity.class, next);
        SubscribeCenterActivity center = open(SubscribeCenterActivity.class, next);
        waitFor(() -> "已开通星苗订阅服务".equals(center.mTvSubcribeCenterTaocan.getText().toString()));
        assertEquals("已开通星苗订阅服务", center.mTvSubcribeCenterTaocan.getText().toString());
        // The expiry date is payTime plus 30 days, read as UTC and shown as a date in the device's
        // own zone.
        assertEquals("有效期至" + Store.time(renewal.payTime).plusDays(30).atOffset(ZoneOffset.UTC)
                .atZoneSameInstant(ZoneId.systemDefault()).toLocalDate(), center.mTvSubcribeCenterExpireTime.getText().toString());
        assertEquals("立即续订", center.mTvSubcribeCenterSubscribe.getText().toString());

        // Once the paid time is over, the child counts as not subscribed again.
        server.store().orders.remove(renewal);
        SubscribeCenterActivity expired = open(SubscribeCenterActivity.class, next);
        // Status 1 is what the centre shows once s1's only remaining order has run out.
        waitFor(() -> expired.subscribeStatus == 1);
        assertEquals("未开通订阅", expired.mTvSubcribeCenterTaocan.getText().toString());
        assertEquals(View.INVISIBLE, expired.mTvSubcribeCenterExpireTime.getVisibility());
        assertEquals("立即订阅", expired.mTvSubcribeCenterSubscribe.getText().toString());
    }

    /** Opens the plans of the child's subscription centre, once they have arrived. */
    static SubscribeTaocanDialog plans(SubscribeCenterActivity center, int status) {
        // Waiting for the expected status means the plans opened are the ones that status brings,
        // such as the first-time offer or the renewal discount.
        waitFor(() -> center.subscribeStatus == status);
        center.mTvSubcribeCenterSubscribe.performClick();
        SubscribeTaocanDialog dialog = (SubscribeTaocanDialog) ShadowDialog.getLatestDialog();
        // The dialog loads its two plans asynchronously; the rows are read only after both are on
        // screen.
        waitFor(() -> dialog.mRecyclerView.getChildCount() == 2);
        return dialog;
    }

    @Test
    public void firstPlanIsPaidWithWeChatAndOnlyAPaymentSubscribes() throws Exception {
        server.store().orders.clear();
        weChatInstalled();
        ActivityController<SubscribeCenterActivity> controller = Robolectric.buildActivity(SubscribeCenterActivity.class,
                new Intent().putExtra("student", s1())).setup();
        SubscribeCenterActivity center = controller.get();
        // With every order cleared, the centre reaches status 9 and the dialog offers the
        // first-time month price.
        SubscribeTaocanDialog dialog = plans(center, 9);
        View month = dialog.mRecyclerView.getChildAt(0), term = dialog.mRecyclerView.getChildAt(1);
        assertEquals("首次开通9.9元", text(month, R.id.tv_taocan_header));
        assertEquals("¥9.9", text(month, R.id.tv_taocan_price));
        assertEquals("优惠21.0元", text(term, R.id.tv_taocan_header));
        assertEquals("¥99.0", text(term, R.id.tv_taocan_price));

        dialog.wechatPayButton.performClick();
        waitFor(() -> !dialog.isShowing());
        Store.Order order = server.store().orders.get(0);
        // 990 is the ¥9.9 first-month price counted in hundredths.
        assertEquals(990, order.payAmount);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm.PayEntry", pay.getComponent().getClassName());
        // The intent sent to WeChat carries the prepay id and signature the server stored on the
        // new order.
        assertEquals(order.prepayId, pay.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals(order.paySign, pay.getStringExtra("_wxapi_payreq_sign"));

        // WeChat says it went through, but no payment was made: the app's report changes nothing.
        weChatPayAnswers(BaseResp.ErrCode.ERR_OK, order.prepayId);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> server.calls.contains("order/subOrderSuccess"));
        controller.pause().resume();
        // The pause and resume trigger a second status query, so the count reaches 2;
        // repliesHandled then makes sure its reply has been applied before the text is checked.
        waitFor(() -> server.calls.stream().filter("student/subStatusSingle"::equals).count() == 2);
        repliesHandled();
        // WeChat's success reply and the app's success report leave the order unpaid; only the
        // payment side changes it.
        assertEquals(Store.ORDER_UNPAID, order.orderStatus);
        assertEquals("未开通订阅", center.mTvSubcribeCenterTaocan.getText().toString());

        paymentServicePays(order);
        controller.pause().resume();
        // After the order is marked paid, the next resume reads status 0, which shows the
        // subscribed text.
        waitFor(() -> center.subscribeStatus == 0);
        assertEquals("已开通星苗订阅服务", center.mTvSubcribeCenterTaocan.getText().toString());
    }

    @Test
    public void renewalPaysTheDiscountAndACancelledPaymentReportsNothing() {
        SubscribeCenterActivity center = open(SubscribeCenterActivity.class, new Intent().putExtra("student", s1()));
        // s1's expired order puts the centre at status 1, where the month plan shows the renewal
        // discount instead of the first-time price.
        SubscribeTaocanDialog dialog = plans(center, 1);
        View month = dialog.mRecyclerView.getChildAt(0);
        assertEquals("优惠5.0元", text(month, R.id.tv_taocan_header));
        assertEquals("¥25.0", text(month, R.id.tv_taocan_price));
        dialog.wechatPayButton.performClick();
        // The new order is the store's second, after s1's existing o1, and subsOrder holds the
        // prepay id passed back with the reply.
        waitFor(() -> server.store().orders.size() == 2 && center.subsOrder != null);
        // 2500 is the ¥25.0 renewal price in hundredths.
        assertEquals(2500, server.store().orders.get(1).payAmount);

        weChatPayAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, center.subsOrder.getPrepayid());
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        // A cancelled payment sends no success report to the server.
        assertFalse(server.calls.contains("order/subOrderSuccess"));
    }

    @Test
    public void orderHistoryShowsPaidOrders() {
        Store.Order unpaid = new Store.Order();
        unpaid.orderId = "o9";
        unpaid.studentId = "s1";
        // o9 is never paid, so the history must leave it out and show only the paid order o1.
        server.store().orders.add(unpaid);
        SubscribeCenterActivity center = open(SubscribeCenterActivity.class, new Intent().putExtra("student", s1()));
        center.mMainRightBtn.performClick();
        Intent next = nextStarted(center);
        assertOpens(SubscribeRecordActivity.class, next);
        // The history screen is opened with only the child's id, not the whole Student.
        assertEquals("s1", next.getStringExtra("studentId"));

        SubscribeRecordActivity records = open(SubscribeRecordActivity.class, next);
        waitFor(() -> records.mRecyclerView.getChildCount() == 1);
        View row = records.mRecyclerView.getChildAt(0);
        assertEquals("星苗订阅·月卡", text(row, R.id.tv_record_title));
        assertEquals("o1", text(row, R.id.tv_order_id));
        assertEquals("30天", text(row, R.id.tv_subscribe_time));
        assertEquals("¥9.9", text(row, R.id.tv_pay_amount));
        // Only the date part of the pay time is checked, since the time of day shown may depend on
        // the device's zone.
        assertTrue(text(row, R.id.tv_pay_time).startsWith("2025-03-01"));
        assertEquals(View.GONE, records.mEmptyLayout.getVisibility());
    }
}
