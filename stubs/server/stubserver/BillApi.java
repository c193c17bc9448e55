package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of stubs/server, the stand-in for the app's backend: a park record's bill (its fee less the
 * chosen coupons, plus the arrears it carries), customer service, usable coupons, payment capacity,
 * bill-pay orders and their state, balance payment, bill complaints and the paid records of a
 * month.
 * <p>
 * A bill is due shouldPayTotal - actualPaidTotal of its record plus the unpaid records named in
 * its arrearsIds. Coupons (couponType 0 amount, 1 discount in percent paid, 2 free, 3 minutes, 4
 * fixed price) lower this record's part. An order paid by balance (payType 3, or 99 when coupons
 * cover it) is paid at once: the balance (the user's "amount") drops and the record and its
 * arrears are paid; other pay types leave the order waiting for the pay app's answer.
 */
class BillApi {

    static final int NOT_FOUND = 10004;
    static final int BALANCE_NOT_ENOUGH = 10051;

    static void register(StubServer s) {
        s.route("v1/mobile/getCustomerServiceInfo", r -> s.object("customerService"));
        s.route("v1/mobile/getParkRecordDetailInfo", r -> bill(s, s.user(r), r.param("uniqueId"),
                "1".equals(r.param("couponState")) ? r.param("couponCode") : null, r.param("couponState")));
        s.route("v1/mobile/getBillUsableCouponList", r -> {
            Map<String, Object> user = s.user(r);
            Map<String, Object> record = record(s, user, r.param("uniqueId"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> coupon : usableCoupons(s, user)) {
                Map<String, Object> item = new LinkedHashMap<>(coupon);
                boolean here = coupon.get("parkIds") == null || ((List<?>) coupon.get("parkIds")).contains(record.get("parkId"));
                item.put("isAvailable", here ? 1 : 0);
                item.put("reason", here ? "" : "该停车场不可使用");
                list.add(item);
            }
            return StubServer.map("list", list, "numberLimit", park(s, record).get("couponLimit"));
        });
        s.route("v2/mobile/getPaymentCapacity", r -> {
            Map<String, Object> park = s.find("parks", "parkId", r.param("parkId"));
            return StubServer.map("capacity", park.get("capacity"), "alipayAppId", park.get("alipayAppId"),
                    "amount", s.user(r).get("amount"));
        });
        s.route("v1/mobile/createBillPayOrder", r -> createOrder(s, s.user(r), r));
        s.route("v1/mobile/isOrderEffect", r -> {
            s.user(r);
            Map<String, Object> order = s.find("orders", "orderNo", r.param("orderNo"));
            if (order == null) {
                throw new StubServer.ApiError(NOT_FOUND, "订单不存在");
            }
            return StubServer.map("orderState", order.get("orderState"));
        });
        s.route("v1/mobile/submitBillComplain", r -> {
            Map<String, Object> record = record(s, s.user(r), r.param("uniqueId"));
            if (r.param("complainContent") == null || r.param("complainContent").trim().isEmpty()) {
                throw new StubServer.ApiError(10002, "投诉内容不能为空");
            }
            s.list("complaints").add(StubServer.map("uniqueId", record.get("uniqueId"), "complainTime", now(),
                    "complainContent", r.param("complainContent"), "complainStateText", "处理中"));
            record.put("complainState", 2L);
            record.put("hasComplainInfo", 1L);
            return null;
        });
        s.route("v1/mobile/getBillComplainDetailInfo", r -> {
            record(s, s.user(r), r.param("uniqueId"));
            Map<String, Object> complaint = s.find("complaints", "uniqueId", r.param("uniqueId"));
            if (complaint == null) {
                throw new StubServer.ApiError(NOT_FOUND, "投诉记录不存在");
            }
            return complaint;
        });
        // A record counts for the month of its last payment.
        s.route("v1/mobile/getFinishedParkingRecordsByMonth", r -> {
            Object userId = s.user(r).get("userId");
            String month = String.format("%s-%02d", r.param("year"), Integer.parseInt(r.param("month")));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> record : s.list("parkRecords")) {
                List<?> pays = (List<?>) record.get("payRecords");
                if (userId.equals(record.get("userId")) && pays != null && !pays.isEmpty()
                        && String.valueOf(((Map<?, ?>) pays.get(pays.size() - 1)).get("payTime")).startsWith(month)) {
                    list.add(record);
                }
            }
            return StubServer.map("list", list, "hasNextPage", 0);
        });
    }

    private static Map<String, Object> record(StubServer s, Map<String, Object> user, String uniqueId) throws StubServer.ApiError {
        Map<String, Object> record = s.find("parkRecords", "uniqueId", uniqueId);
        if (record == null || !user.get("userId").equals(record.get("userId"))) {
            throw new StubServer.ApiError(NOT_FOUND, "停车记录不存在");
        }
        return record;
    }

    private static Map<String, Object> park(StubServer s, Map<String, Object> record) {
        return s.find("parks", "parkId", record.get("parkId"));
    }

    private static int num(Object value) {
        return value == null ? 0 : ((Number) value).intValue();
    }

    static int left(Map<String, Object> record) {
        return Math.max(0, num(record.get("shouldPayTotal")) - num(record.get("actualPaidTotal")));
    }

    private static List<Map<String, Object>> arrears(StubServer s, Map<String, Object> record) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object id : (List<?>) record.getOrDefault("arrearsIds", new ArrayList<>())) {
            Map<String, Object> other = s.find("parkRecords", "uniqueId", id);
            if (left(other) > 0) {
                list.add(other);
            }
        }
        return list;
    }

    private static List<Map<String, Object>> usableCoupons(StubServer s, Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> coupon : s.list("coupons")) {
            if (user.get("userId").equals(coupon.get("userId")) && num(coupon.get("used")) == 0) {
                list.add(coupon);
            }
        }
        return list;
    }

    /** The chosen coupons, each one the user's, usable here and chosen once, within the limit. */
    private static List<Map<String, Object>> chosen(StubServer s, Map<String, Object> user, Map<String, Object> record,
                                                    String couponCode) throws StubServer.ApiError {
        List<Map<String, Object>> list = new ArrayList<>();
        if (couponCode == null || couponCode.isEmpty()) {
            return list;
        }
        for (String code : couponCode.split(",")) {
            Map<String, Object> coupon = s.find("coupons", "couponCode", code);
            List<?> parks = coupon == null ? null : (List<?>) coupon.get("parkIds");
            if (coupon == null || list.contains(coupon) || !usableCoupons(s, user).contains(coupon)
                    || (parks != null && !parks.contains(record.get("parkId")))) {
                throw new StubServer.ApiError(10061, "优惠券不可用");
            }
            list.add(coupon);
        }
        if (list.size() > num(park(s, record).get("couponLimit"))) {
            throw new StubServer.ApiError(10062, "优惠券数量超过限制");
        }
        return list;
    }

    private static int discount(Map<String, Object> coupon, int fee, int parkTime) {
        int value = num(coupon.get("couponValue"));
        switch (num(coupon.get("couponType"))) {
            case 0:
                return value;
            case 1:
                return fee * (100 - value) / 100;
            case 2:
                return fee;
            case 3:
                return parkTime == 0 ? fee : fee * Math.min(value, parkTime) / parkTime;
            default:
                return Math.max(0, fee - value);
        }
    }

    /** The record as ParkRecordInfo, its amounts worked out for the chosen coupons. */
    private static Map<String, Object> bill(StubServer s, Map<String, Object> user, String uniqueId, String couponCode,
                                            String couponState) throws StubServer.ApiError {
        Map<String, Object> record = record(s, user, uniqueId);
        List<Map<String, Object>> coupons = chosen(s, user, record, couponCode);
        int left = left(record);
        int discount = 0;
        List<String> names = new ArrayList<>();
        for (Map<String, Object> coupon : coupons) {
            discount += discount(coupon, left, num(record.get("parkTime")));
            names.add((String) coupon.get("couponName"));
        }
        discount = Math.min(discount, left);
        int arrearsMoney = 0;
        List<Object> arrearsRecords = new ArrayList<>();
        for (Map<String, Object> other : arrears(s, record)) {
            arrearsMoney += left(other);
            Map<String, Object> item = new LinkedHashMap<>(other);
            item.put("shouldPayLeft", left(other));
            item.put("shouldExpectedPayLeft", left(other));
            item.put("shouldActualPayLeft", left(other));
            arrearsRecords.add(item);
        }
        boolean finished = left == 0 && num(record.get("isFinished")) == 1;
        Map<String, Object> bill = new LinkedHashMap<>(record);
        bill.put("shouldPayLeft", left);
        bill.put("shouldExpectedPayLeft", left + arrearsMoney);
        bill.put("shouldActualPayLeft", left - discount + arrearsMoney);
        bill.put("discountTotal", discount);
        bill.put("isSupportPayment", finished ? 0 : 1);
        bill.put("couponState", finished || usableCoupons(s, user).isEmpty() ? 3 : "1".equals(couponState) ? 1 : 2);
        bill.put("couponInfo", coupons.isEmpty() ? null
                : StubServer.map("couponCode", couponCode, "couponName", String.join("、", names)));
        bill.put("arrearsInfo", arrearsRecords.isEmpty() ? null : StubServer.map("arrearsMoney", arrearsMoney,
                "actualArrearsMoney", arrearsMoney, "arrearsRecords", arrearsRecords));
        for (String key : Arrays.asList("precharge", "busiType", "isFinished", "complainState", "hasComplainInfo", "actualPaidTotal")) {
            bill.putIfAbsent(key, 0);
        }
        bill.putIfAbsent("payRecords", new ArrayList<>());
        bill.remove("userId");
        bill.remove("arrearsIds");
        return bill;
    }

    private static Object createOrder(StubServer s, Map<String, Object> user, StubServer.Request r) throws StubServer.ApiError {
        String couponCode = r.param("couponCode");
        Map<String, Object> bill = bill(s, user, r.param("uniqueId"), couponCode, "1");
        Map<String, Object> record = s.find("parkRecords", "uniqueId", bill.get("uniqueId"));
        List<Map<String, Object>> coupons = chosen(s, user, record, couponCode);
        int payType = Integer.parseInt(r.param("payType"));
        return order(s, user, r, num(bill.get("shouldActualPayLeft")), park(s, bill), () -> {
            for (Map<String, Object> coupon : coupons) {
                coupon.put("used", 1L);
            }
            for (Map<String, Object> other : arrears(s, record)) {
                pay(s, other, left(other), payType);
            }
            pay(s, record, left(record) - num(bill.get("discountTotal")), payType);
        });
    }

    /**
     * An order of the amount by the request's pay type: by balance (3, or 99) it is paid at once
     * and paid does the rest; the other types get what their pay app needs.
     */
    static Object order(StubServer s, Map<String, Object> user, StubServer.Request r, int amount,
                        Map<String, Object> park, Runnable paid) throws StubServer.ApiError {
        int payType = Integer.parseInt(r.param("payType"));
        String orderNo = "B" + s.nextId("orders", "orderId");
        Map<String, Object> order = StubServer.map("orderId", s.nextId("orders", "orderId"), "orderNo", orderNo,
                "uniqueId", r.param("uniqueId"), "amount", amount, "payType", payType, "couponCode", r.param("couponCode"), "orderState", 2);
        Map<String, Object> reply = StubServer.map("orderNo", orderNo);
        if (payType == 3 || payType == 99) {
            if (amount > num(user.get("amount"))) {
                throw new StubServer.ApiError(BALANCE_NOT_ENOUGH, "余额不足");
            }
            user.put("amount", (long) num(user.get("amount")) - amount);
            paid.run();
            order.put("orderState", 1L);
        } else if (payType == 1) {
            // The order string carries only the app id, order number and amount, with no
            // signature, so it does less than a real bill-pay backend: an Alipay app-pay order
            // string has to be signed by the merchant's server before the Alipay app will accept
            // it.
            reply.put("alipayOrderStr", "app_id=" + park.get("alipayAppId") + "&out_trade_no=" + orderNo + "&total_amount=" + amount);
        } else if (payType == 2) {
            // Each field here is a fixed value or the order number, and the sign is the order
            // number itself, unlike a real WeChat Pay prepay reply. There the prepay id comes from
            // WeChat Pay and the sign is computed over these fields, so the WeChat app would not
            // take this one.
            reply.put("wxOrderStr", StubServer.map("appId", "wx-park", "partnerId", "1900000109", "prepayId", "wx" + orderNo,
                    "packageValue", "Sign=WXPay", "nonceStr", orderNo, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", orderNo));
        } else {
            reply.put("payOrderStr", "bankabc://pay?tokenId=" + orderNo);
        }
        s.list("orders").add(order);
        return reply;
    }

    /** Pays a record's part: what the coupons left of it, by this pay type; the rest is discount. */
    static void pay(StubServer s, Map<String, Object> record, int paid, int payType) {
        List<Object> pays = new ArrayList<>((List<?>) record.getOrDefault("payRecords", new ArrayList<>()));
        pays.add(StubServer.map("payTime", now(), "payMoney", paid, "deductMoney", left(record) - paid,
                "payTypeValue", payType == 3 || payType == 99 ? "余额支付" : "在线支付", "tradeNo", "T" + s.nextId("orders", "orderId")));
        record.put("payRecords", pays);
        record.put("actualPaidTotal", record.get("shouldPayTotal"));
        record.put("isFinished", 1L);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
