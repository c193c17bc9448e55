package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of stubs/server, the stand-in for the app's backend: monthly packages ("bags"). Groups of
 * parkings ("bagGroups", each naming its "parks" by parkIds) sell packages ("bagPackages", price in fen); a bag
 * ("bags") is one plate's package in one group from startDate to endDate ("yyyy-MM-dd", both days
 * included). A vehicle with an unpaid park record (parkState 2, some of it left to pay) has arrears
 * and can't take a bag. Orders are BillApi's: by balance a bag is made or renewed at once.
 */
class BagApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        s.route("v1/mobile/getBagableParkingGroups", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> plate : plates(s.user(r))) {
                for (Map<String, Object> group : s.list("bagGroups")) {
                    if (s.find("bagPackages", "parkingGroupId", group.get("parkingGroupId")) != null) {
                        rows.add(StubServer.map("plateNo", plate.get("plateNo"), "plateColor", plate.get("plateColor"),
                                "parkingGroupId", group.get("parkingGroupId"), "parkingGroupName", group.get("parkingGroupName"),
                                "profitParkId", group.get("profitParkId")));
                    }
                }
            }
            return page(rows);
        });
        // A vehicle whose bag in the group still runs gets that bag's id: buying renews it.
        s.route("v1/mobile/checkVehicleBagConditions", r -> {
            Map<String, Object> user = s.user(r);
            String plateNo = r.param("plateNo");
            String bagId = "";
            for (Map<String, Object> bag : s.list("bags")) {
                if (same(bag.get("userId"), user.get("userId")) && plateNo.equals(firstPlate(bag).get("plateNo"))
                        && String.valueOf(bag.get("parkingGroupId")).equals(r.param("parkingGroupId"))
                        && state(bag, LocalDate.now()) <= 2) {
                    bagId = (String) bag.get("bagId");
                }
            }
            boolean arrears = hasArrears(s, plateNo);
            return StubServer.map("arrearsState", arrears ? 1 : 0, "bagId", bagId,
                    "explain", arrears ? "车辆" + plateNo + "有未缴的停车费，请缴清后再办理包月" : "");
        });
        // A renewal starts the day after the bag ends and can't be moved; a new bag starts on a
        // day of the next 30.
        s.route("v2/mobile/getBagPackagesByParkingGroupId", r -> {
            s.user(r);
            Map<String, Object> bag = s.find("bags", "bagId", r.param("bagId"));
            LocalDate min = bag == null ? LocalDate.now() : startAfter(bag);
            LocalDate max = bag == null ? min.plusDays(30) : min;
            List<Object> packages = new ArrayList<>();
            for (Map<String, Object> p : s.list("bagPackages")) {
                if (String.valueOf(p.get("parkingGroupId")).equals(r.param("parkingGroupId"))) {
                    Map<String, Object> row = StubServer.map("defaultStartTime", min.toString(),
                            "defaultEndTime", end(min, months(p)).toString(), "minStartTime", min.toString(),
                            "maxStartTime", max.toString());
                    row.putAll(p);
                    packages.add(row);
                }
            }
            return page(packages);
        });
        s.route("v1/mobile/getParkingListByParkingGroupId", r -> {
            s.user(r);
            return page(parkings(s, s.find("bagGroups", "parkingGroupId", r.param("parkingGroupId"))));
        });
        s.route("v1/mobile/getUserBagRecords", r -> {
            Object userId = s.user(r).get("userId");
            List<Object> bags = new ArrayList<>();
            for (Map<String, Object> bag : s.list("bags")) {
                if (same(bag.get("userId"), userId)) {
                    bags.add(info(s, bag));
                }
            }
            return page(bags);
        });
        s.route("v1/mobile/previewBagOrderCancelInfo", r -> {
            Map<String, Object> bag = ownBag(s, r);
            LocalDateTime now = LocalDateTime.now();
            int state = state(bag, now.toLocalDate());
            return StubServer.map("isCancelable", state <= 2 ? 1 : 0, "refundableDeposit", refund(bag, now.toLocalDate()),
                    "cancelTime", now.format(TIME), "explain", "未使用天数的费用将退回余额。");
        });
        // The refund is counted at the cancel time the preview showed.
        s.route("v1/mobile/cancelBag", r -> {
            Map<String, Object> bag = ownBag(s, r);
            LocalDate day = LocalDateTime.parse(r.param("cancelTime"), TIME).toLocalDate();
            if (state(bag, day) > 2) {
                throw new StubServer.ApiError(10005, "该包月不可退订");
            }
            Map<String, Object> user = s.user(r);
            user.put("amount", ((Number) user.get("amount")).longValue() + refund(bag, day));
            bag.put("cancelled", true);
            return null;
        });
        s.route("v1/mobile/createBagOrderByParkingGroupId", r -> createOrder(s, r));
    }

    /** A bag order: by balance (payType 3) it is paid, and the bag made or renewed, at once. */
    private static Object createOrder(StubServer s, StubServer.Request r) throws StubServer.ApiError {
        Map<String, Object> user = s.user(r);
        Map<String, Object> pkg = s.find("bagPackages", "ruleId", r.param("ruleId"));
        if (pkg == null || !String.valueOf(pkg.get("parkingGroupId")).equals(r.param("parkingGroupId"))) {
            throw new StubServer.ApiError(10002, "请选择套餐");
        }
        String plateNo = r.param("plateNo");
        if (hasArrears(s, plateNo)) {
            return StubServer.map("arrearsState", 1, "explain", "车辆" + plateNo + "有未缴的停车费，请缴清后再办理包月");
        }
        Map<String, Object> renewed = s.find("bags", "bagId", r.param("bagId"));
        LocalDate start = renewed != null ? startAfter(renewed) : LocalDate.parse(r.param("startTime"));
        long price = ((Number) pkg.get("price")).longValue();
        Map<String, Object> bag = renewed != null ? renewed : StubServer.map("bagId", "B" + (s.list("bags").size() + 1),
                "userId", user.get("userId"), "parkingGroupId", pkg.get("parkingGroupId"),
                "plateInfos", new ArrayList<>(java.util.Collections.singletonList(
                        StubServer.map("plateNo", plateNo, "plateColor", Integer.valueOf(r.param("plateColor"))))),
                "startDate", start.toString(), "paidAmount", 0L);
        Runnable effect = () -> {
            bag.put("endDate", end(start, months(pkg)).toString());
            bag.put("paidAmount", ((Number) bag.get("paidAmount")).longValue() + price);
            if (renewed == null) {
                s.list("bags").add(bag);
            }
        };
        return BillApi.order(s, user, r, (int) price, s.find("parks", "parkId", r.param("profitParkId")), effect);
    }

    private static List<Map<String, Object>> plates(Map<String, Object> user) {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> plates = (List<Map<String, Object>>) user.get("plateInfos");
        return plates == null ? new ArrayList<>() : plates;
    }

    private static boolean hasArrears(StubServer s, String plateNo) {
        for (Map<String, Object> record : s.list("parkRecords")) {
            if (same(plateNo, record.get("plateNo")) && same(2, record.get("parkState")) && BillApi.left(record) > 0) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> ownBag(StubServer s, StubServer.Request r) throws StubServer.ApiError {
        Map<String, Object> bag = s.find("bags", "bagId", r.param("bagId"));
        if (bag == null || !same(bag.get("userId"), s.user(r).get("userId"))) {
            throw new StubServer.ApiError(10004, "包月不存在");
        }
        return bag;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> firstPlate(Map<String, Object> bag) {
        return ((List<Map<String, Object>>) bag.get("plateInfos")).get(0);
    }

    private static int months(Map<String, Object> pkg) {
        return ((Number) pkg.get("duration")).intValue();
    }

    /** The last day of a package of n months from start, as PackageDateUtils counts it. */
    private static LocalDate end(LocalDate start, int months) {
        return start.plusMonths(months).minusDays(1);
    }

    /** A renewal follows the bag without a gap, or starts today once the bag has run out. */
    private static LocalDate startAfter(Map<String, Object> bag) {
        LocalDate next = LocalDate.parse((String) bag.get("endDate")).plusDays(1);
        return next.isBefore(LocalDate.now()) ? LocalDate.now() : next;
    }

    /** 1 running, 2 not started yet, 3 run out, 4 cancelled. */
    private static int state(Map<String, Object> bag, LocalDate day) {
        if (Boolean.TRUE.equals(bag.get("cancelled"))) {
            return 4;
        }
        if (day.isBefore(LocalDate.parse((String) bag.get("startDate")))) {
            return 2;
        }
        return day.isAfter(LocalDate.parse((String) bag.get("endDate"))) ? 3 : 1;
    }

    /** The paid amount for the days after the given one (all days if the bag hasn't started). */
    private static long refund(Map<String, Object> bag, LocalDate day) {
        LocalDate start = LocalDate.parse((String) bag.get("startDate"));
        LocalDate end = LocalDate.parse((String) bag.get("endDate"));
        long total = ChronoUnit.DAYS.between(start, end) + 1;
        long left = Math.max(0, Math.min(total, ChronoUnit.DAYS.between(day.isBefore(start) ? start.minusDays(1) : day, end)));
        return ((Number) bag.get("paidAmount")).longValue() * left / total;
    }

    /** A bag as BagOrderInfo reads it. */
    private static Map<String, Object> info(StubServer s, Map<String, Object> bag) {
        LocalDate today = LocalDate.now();
        int state = state(bag, today);
        Map<String, Object> group = s.find("bagGroups", "parkingGroupId", bag.get("parkingGroupId"));
        // a renewal is offered only where the group sells a package to renew with
        boolean renewable = state <= 2 && s.find("bagPackages", "parkingGroupId", bag.get("parkingGroupId")) != null;
        boolean comingDue = state == 1 && ChronoUnit.DAYS.between(today, LocalDate.parse((String) bag.get("endDate"))) < 7;
        return StubServer.map("bagId", bag.get("bagId"), "parkingGroupId", bag.get("parkingGroupId"),
                "parkingGroupName", group.get("parkingGroupName"), "profitParkId", group.get("profitParkId"),
                "parkingInfos", parkings(s, group), "plateInfos", bag.get("plateInfos"),
                "startDate", bag.get("startDate"), "endDate", bag.get("endDate"),
                "validDate", bag.get("startDate") + " 至 " + bag.get("endDate"),
                "bagState", state, "cancelBagState", state <= 2 ? 1 : 0, "isRenewable", renewable ? 1 : 0,
                "canReBag", state > 2 ? 1 : 0, "isComingDue", comingDue ? 1 : 0,
                "bagDescribe", new String[]{"生效中", "未生效", "已过期", "已退订"}[state - 1],
                "bagType", 1, "isSupportMultiple", 0, "berthCount", 0);
    }

    private static List<Map<String, Object>> parkings(StubServer s, Map<String, Object> group) {
        List<Map<String, Object>> parkings = new ArrayList<>();
        for (Object parkId : group == null ? new ArrayList<>() : (List<?>) group.get("parkIds")) {
            parkings.add(s.find("parks", "parkId", parkId));
        }
        return parkings;
    }

    private static boolean same(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    private static Map<String, Object> page(List<?> list) {
        return StubServer.map("list", list, "hasNextPage", 0);
    }
}
