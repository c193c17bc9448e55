package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of stubs/server, the stand-in for the app's backend: park records to pay (by the user's
 * plates or by one plate), the bag plates' arrears, binding a plate, the month's paid records and
 * the batch bill-pay order. A record is ongoing (parkState 1), unpaid (2, with an arrearsId) or
 * paid (3).
 */
class BatchPayApi {

    static void register(StubServer s) {
        // requestType 4: the user's plates (none without a login); 2: the plate asked for.
        s.route("v1/mobile/getParkRecordList", r -> {
            List<Map<String, Object>> plates = new ArrayList<>();
            if ("4".equals(r.param("requestType"))) {
                if (!"".equals(r.param("token"))) {
                    plates = plates(s.user(r));
                }
            } else {
                plates.add(StubServer.map("plateNo", r.param("plateNo"), "plateColor", r.param("plateColor")));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> record : s.list("parkRecords")) {
                if (!same(3, record.get("parkState")) && ofPlates(record, plates)) {
                    rows.add(record);
                }
            }
            // grouped by state, ongoing first
            rows.sort(Comparator.comparing((Map<String, Object> m) -> ((Number) m.get("parkState")).intValue())
                    .thenComparing(m -> ((Number) m.get("recordId")).longValue()));
            return page(rows, r);
        });
        s.route("v1/mobile/getBagVehicleArrearsRecords", r -> {
            s.user(r);
            List<Map<String, Object>> plates = new ArrayList<>();
            for (int i = 0; i < r.params("plateNoList").size(); i++) {
                plates.add(StubServer.map("plateNo", r.params("plateNoList").get(i),
                        "plateColor", r.params("plateColorList").get(i)));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> record : s.list("parkRecords")) {
                if (same(2, record.get("parkState")) && ofPlates(record, plates)) {
                    rows.add(record);
                }
            }
            rows.sort(Comparator.comparing(m -> ((Number) m.get("recordId")).longValue()));
            return page(rows, r);
        });
        s.route("v2/mobile/bindLicensePlate", r -> {
            Map<String, Object> user = s.user(r);
            String plateNo = r.param("plateNo");
            if (plateNo == null || plateNo.length() < 7) {
                throw new StubServer.ApiError(10002, "请输入正确的车牌号");
            }
            Map<String, Object> plate = StubServer.map("plateNo", plateNo, "plateColor", Integer.valueOf(r.param("plateColor")));
            List<Map<String, Object>> plates = plates(user);
            if (!ofPlates(plate, plates)) {
                plates.add(plate);
                user.put("plateInfos", plates);
            }
            return plate;
        });
        // The records the user paid in the month, by the day they were paid.
        s.route("v1/mobile/getFinishedParkingRecordsByMonth", r -> {
            String month = String.format("%s-%02d", r.param("year"), Integer.parseInt(r.param("month")));
            Object userId = s.user(r).get("userId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> record : s.list("parkRecords")) {
                if (same(userId, record.get("paidBy")) && String.valueOf(record.get("payTime")).startsWith(month)) {
                    rows.add(record);
                }
            }
            return page(rows, r);
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> plates(Map<String, Object> user) {
        List<Map<String, Object>> plates = (List<Map<String, Object>>) user.get("plateInfos");
        return plates == null ? new ArrayList<>() : plates;
    }

    private static boolean ofPlates(Map<String, Object> record, List<Map<String, Object>> plates) {
        for (Map<String, Object> plate : plates) {
            if (same(plate.get("plateNo"), record.get("plateNo")) && same(plate.get("plateColor"), record.get("plateColor"))) {
                return true;
            }
        }
        return false;
    }

    /** pageSize rows after the one whose recordId is lastId (from the start for 0). */
    private static Map<String, Object> page(List<Map<String, Object>> rows, StubServer.Request r) {
        int from = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (String.valueOf(rows.get(i).get("recordId")).equals(r.param("lastId"))) {
                from = i + 1;
            }
        }
        int to = (int) Math.min(rows.size(), from + Long.parseLong(r.param("pageSize")));
        return StubServer.map("list", new ArrayList<>(rows.subList(from, to)), "hasNextPage", to < rows.size() ? 1 : 0);
    }

    private static boolean same(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }
}
