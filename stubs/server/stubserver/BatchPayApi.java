package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of stubs/server, the stand-in for the app's backend: park records to pay (by the user's
 * plates or by one plate), the bag plates' arrears, binding a plate and the batch bill-pay order.
 * A record is ongoing (parkState 1) or has ended (2); an ended one is unpaid while BillApi finds
 * some of it due. Its arrears id is its uniqueId.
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
                if ((same(1, record.get("parkState")) || BillApi.left(record) > 0) && ofPlates(record, plates)) {
                    rows.add(row(record));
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
                if (same(2, record.get("parkState")) && BillApi.left(record) > 0 && ofPlates(record, plates)) {
                    rows.add(row(record));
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
        // The unpaid records named by their arrears ids, paid by one order.
        s.route("v1/mobile/createBatchBillPayOrder", r -> {
            Map<String, Object> user = s.user(r);
            List<Map<String, Object>> records = new ArrayList<>();
            int amount = 0;
            for (String arrearsId : r.params("arrearsIds")) {
                Map<String, Object> record = s.find("parkRecords", "uniqueId", arrearsId);
                if (record == null || BillApi.left(record) == 0) {
                    throw new StubServer.ApiError(BillApi.NOT_FOUND, "账单不存在或已缴清");
                }
                records.add(record);
                amount += BillApi.left(record);
            }
            if (records.isEmpty()) {
                throw new StubServer.ApiError(10002, "请选择需要缴费的账单");
            }
            return BillApi.order(s, user, r, amount, s.find("parks", "parkId", records.get(0).get("parkId")), () -> {
                for (Map<String, Object> record : records) {
                    BillApi.pay(s, record, BillApi.left(record), Integer.parseInt(r.param("payType")));
                }
            });
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> plates(Map<String, Object> user) {
        List<Map<String, Object>> plates = (List<Map<String, Object>>) user.get("plateInfos");
        return plates == null ? new ArrayList<>() : plates;
    }

    /** The record as a list row: all of it that is due, unreduced, under its arrears id. */
    private static Map<String, Object> row(Map<String, Object> record) {
        Map<String, Object> row = new java.util.LinkedHashMap<>(record);
        for (String key : new String[]{"shouldPayLeft", "shouldExpectedPayLeft", "shouldActualPayLeft"}) {
            row.put(key, BillApi.left(record));
        }
        row.put("arrearsId", record.get("uniqueId"));
        return row;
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
