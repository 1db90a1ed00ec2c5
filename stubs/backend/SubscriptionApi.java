// Stand-in for the app's backend, for running and testing the app on this machine: the subscription
// calls of SubscribeCenterService (status per child, growth reports, plans, orders, order history).
// The WeChat payment service is not rebuilt: orders are created unpaid and nothing here pays them;
// a subscription is active only through orders that the payment service (or a test, through
// AppServer.store()) has marked ORDER_PAID with a payTime.
package backend;

import backend.AppServer.Req;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Beans.m;

final class SubscriptionApi {

    /** status 0 active until expireDate, 1 expired, 9 never subscribed. */
    record Status(int status, String expireDate, String createTime, String subId) {
    }

    private SubscriptionApi() {
    }

    static void register(AppServer s) {
        s.route("student/subStatusSingle", r -> statusBean(r.store, r.child(r.str("studentId"))));
        s.route("student/subStatusList", SubscriptionApi::subStatusList);
        s.route("student/subList", SubscriptionApi::subList);
        s.route("student/readSub", SubscriptionApi::readSub);
        s.route("student/orderList", SubscriptionApi::orderList);
        s.route("order/pullSubscription", SubscriptionApi::pullSubscription);
        s.route("order/createSubOrder", SubscriptionApi::createSubOrder);
        s.route("order/subOrderSuccess", SubscriptionApi::subOrderSuccess);
    }

    /** The child's subscription from its paid orders: each adds its days from payment or the previous end. */
    static Status status(Store s, String studentId) {
        List<Store.Order> paid = s.orders.stream()
                .filter(o -> o.studentId.equals(studentId) && o.orderStatus == Store.ORDER_PAID && o.payTime != null)
                .sorted(Comparator.comparing((Store.Order o) -> o.payTime)).collect(Collectors.toList());
        if (paid.isEmpty()) return new Status(9, null, null, null);
        LocalDateTime end = null;
        for (Store.Order o : paid) {
            LocalDateTime start = Store.time(o.payTime);
            if (end != null && end.isAfter(start)) start = end;
            end = start.plusDays(o.days);
        }
        return new Status(end.isAfter(Store.nowTime()) ? 0 : 1, Store.TIME.format(end), paid.get(0).payTime,
                paid.get(paid.size() - 1).orderId);
    }

    /** StudentSubscribeStatuModel. */
    static Map<String, Object> statusBean(Store s, Store.Student st) {
        Status status = status(s, st.studentId);
        return m("expireDate", status.expireDate(), "createTime", status.createTime(), "status", status.status(),
                "studentId", st.studentId, "subId", status.subId(), "type", status.status());
    }

    static Object subStatusList(Req r) {
        List<Object> list = new ArrayList<>();
        for (Store.Student st : r.store.boundChildren(r.me())) list.add(statusBean(r.store, st));
        return list;
    }

    /** Reports a subscriber may read: all while active, those ended by the expiry once expired, none without. */
    static List<Store.Report> visibleReports(Store s, Store.Student st) {
        Status status = status(s, st.studentId);
        return s.reports.stream()
                .filter(rep -> rep.studentId.equals(st.studentId) && (status.status() == 0
                        || status.status() == 1 && rep.endTime.compareTo(status.expireDate()) <= 0))
                .sorted(Comparator.comparing((Store.Report rep) -> rep.endTime).reversed()).collect(Collectors.toList());
    }

    /** ReportResult: the child's readable reports, of one kind (1 week, 2 month, 3 term) or all. */
    static Object subList(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        String me = r.me().parentId;
        int kind = r.num("kind", 0);
        List<Store.Report> all = visibleReports(r.store, st);
        List<Store.Report> page = AppServer.page(all.stream().filter(rep -> kind == 0 || rep.kind == kind)
                .collect(Collectors.toList()), rep -> rep.subId, r.str("id"), r.limit(15));
        List<Object> list = new ArrayList<>();
        for (Store.Report rep : page == null ? List.<Store.Report>of() : page) {
            list.add(m("classGrade", rep.classGrade, "classRank", rep.classRank, "dropAmount", rep.dropAmount,
                    "endTime", rep.endTime, "isClass", false, "kind", rep.kind, "rankPre", rep.rankPre,
                    "schoolYearCode", rep.schoolYearCode, "startTime", rep.startTime, "studentId", rep.studentId,
                    "subId", rep.subId, "unread", !rep.readBy.contains(me), "week", rep.week));
        }
        return m("subUnread", all.stream().filter(rep -> !rep.readBy.contains(me)).count(), "list", list);
    }

    static Object readSub(Req r) {
        Store.Parent p = r.me();
        Store.Report rep = Store.find(r.store.reports, x -> x.subId, r.str("subId"));
        if (rep == null) throw AppServer.fail("报表不存在");
        if (!visibleReports(r.store, r.child(rep.studentId)).contains(rep)) throw AppServer.fail("订阅已过期，无法查看该报表");
        rep.readBy.add(p.parentId);
        return null;
    }

    /** WrapTaocanResult: the plans on sale. */
    static Object pullSubscription(Req r) {
        r.child(r.str("studentId"));
        List<Object> list = new ArrayList<>();
        for (Store.Goods g : r.store.goods) {
            if (g.goodsStatus != 1 || g.stock <= 0) continue;
            list.add(m("goodsId", g.goodsId, "goodsName", g.goodsName, "price", g.price, "discountPrice", g.discountPrice,
                    "firstPrice", g.firstPrice, "currency", g.currency, "hasLimited", false, "stock", g.stock,
                    "goodsStatus", g.goodsStatus, "description", g.description, "selected", false));
        }
        return m("goodsList", list);
    }

    /** Creates an unpaid order with the prepay data the app hands to WeChat Pay. */
    static Object createSubOrder(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        Store.Goods g = Store.find(r.store.goods, x -> x.goodsId, r.str("goodsId"));
        if (g == null || g.goodsStatus != 1 || g.stock <= 0) throw AppServer.fail("该套餐已下架");
        boolean first = status(r.store, st.studentId).status() == 9;
        Integer amount = first && g.firstPrice != null ? g.firstPrice : g.discountPrice != null ? g.discountPrice : g.price;
        Store.Order o = new Store.Order();
        o.orderId = Store.newId();
        o.parentId = r.me().parentId;
        o.studentId = st.studentId;
        o.goodsId = g.goodsId;
        o.remark = g.goodsName;
        o.days = g.days;
        o.payAmount = amount;
        o.originalPrice = g.price;
        o.createTime = Store.now();
        o.serialNumber = "T" + Store.nowTime().format(java.time.format.DateTimeFormatter.ofPattern("yyMMddHHmmss"))
                + o.orderId.substring(0, 8);
        o.prepayId = "wx" + Store.newId();
        o.nonceStr = Store.newId();
        o.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // WeChat Pay's app payment sign is worked out over appid, noncestr, package, partnerid,
        // prepayid and timestamp together with the merchant key (MD5 in its v2 API, RSA in v3),
        // and the prepay id comes from WeChat's own order call; this stub signs only three of
        // those fields, with no key, and makes up its own prepay id, so WeChat Pay will not accept
        // this payment data.
        o.paySign = AppServer.md5("nonceStr=" + o.nonceStr + "&prepayid=" + o.prepayId + "&timestamp=" + o.timeStamp).toUpperCase();
        r.store.orders.add(o);
        return order(r.store, o);
    }

    static String extra(Store.Order o) {
        return AppServer.GSON.toJson(m("effectiveTime", o.days, "parentId", o.parentId, "studentId", o.studentId,
                "subType", 1));
    }

    /** SubsOrderModel. */
    static Map<String, Object> order(Store s, Store.Order o) {
        return m("nonceStr", o.nonceStr, "paySign", o.paySign, "prepayid", o.prepayId, "timeStamp", o.timeStamp,
                "orderDo", m("currency", "CNY", "checking", "UNCHECK", "extra", extra(o), "originalPrice", o.originalPrice,
                        "userId", o.parentId, "orderStatus", o.orderStatus, "payPlatform", "WECHAT", "createTime", o.createTime,
                        "orderId", o.orderId, "serialNumber", o.serialNumber, "payTime", o.payTime, "process", 1,
                        "userRole", 3, "remark", o.remark, "payAmount", o.payAmount));
    }

    /** The app reports a payment it was told of; only the payment service can mark it paid. */
    static Object subOrderSuccess(Req r) {
        Store.Order o = Store.find(r.store.orders, x -> x.orderId, r.str("orderId"));
        if (o == null) throw AppServer.fail("订单不存在");
        return order(r.store, o);
    }

    /** SubscribeRecordModel list: the child's paid orders, newest first. */
    static Object orderList(Req r) {
        Store.Student st = r.child(r.str("studentId"));
        List<Object> list = new ArrayList<>();
        r.store.orders.stream().filter(o -> o.studentId.equals(st.studentId) && o.orderStatus == Store.ORDER_PAID)
                .sorted(Comparator.comparing((Store.Order o) -> o.payTime == null ? "" : o.payTime).reversed())
                .forEach(o -> {
                    Store.Parent by = r.store.parent(o.parentId);
                    list.add(m("orderId", o.orderId, "userId", o.parentId, "phone", by == null ? null : by.phone,
                            "userRole", 3, "createTime", o.createTime, "payTime", o.payTime, "payAmount", o.payAmount,
                            "originalPrice", o.originalPrice, "orderStatus", o.orderStatus, "payerTotal", o.payAmount,
                            "remark", o.remark, "serialNumber", o.serialNumber, "process", 1, "checking", "CHECKED",
                            "payChannel", "WECHAT", "payPlatform", "微信支付", "extra", extra(o), "currency", "CNY",
                            "targetId", o.studentId, "successDate", o.payTime));
                });
        return list;
    }
}
