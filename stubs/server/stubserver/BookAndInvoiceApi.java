package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of stubs/server, the stand-in for the app's backend: bookable parkings (recommended, near
 * a point, by keyword, one parking's detail) and invoices (saved titles, application). Parkings
 * ("parks") carry their coordinates, canBeBooked (1 books) and leftBookSpaceNum; the distance
 * of a nearby search is computed from the coordinates. An application is kept in "invoices" and
 * its title is saved for the user ("invoiceTitles") unless already saved.
 */
class BookAndInvoiceApi {

    /** A nearby search's radius (m) and size when the app sends 0. */
    private static final int RADIUS = 5000;

    private static final int SIZE = 20;

    static void register(StubServer s) {
        s.route("v1/mobile/getRecommendBookableParkingList", r -> {
            s.user(r);
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> parking : s.list("parks")) {
                if (bookable(parking) && ((Number) parking.get("leftBookSpaceNum")).intValue() > 0) {
                    rows.add(parking);
                }
            }
            return StubServer.map("list", rows, "hasNextPage", 0);
        });
        // filter "2" (QueryParamUtils.fromBusinessType(2)) keeps the parkings that take bookings.
        s.route("v1/mobile/mapNearbySearchPro", r -> {
            s.user(r);
            double lat = Double.parseDouble(r.param("destLat"));
            double lng = Double.parseDouble(r.param("destLng"));
            int radius = orDefault(r.param("radius"), RADIUS);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> parking : s.list("parks")) {
                int distance = distance(lat, lng, Double.parseDouble((String) parking.get("latitude")),
                        Double.parseDouble((String) parking.get("longitude")));
                if (distance <= radius && (!"2".equals(r.param("filter")) || bookable(parking))) {
                    Map<String, Object> row = new java.util.LinkedHashMap<>(parking);
                    row.put("distance", distance);
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> (Integer) a.get("distance") - (Integer) b.get("distance"));
            return StubServer.map("list", rows.subList(0, Math.min(rows.size(), orDefault(r.param("requestSize"), SIZE))),
                    "hasNextPage", 0);
        });
        // Sent without a token. requestType "2" keeps the parkings that take bookings.
        s.route("v1/mobile/searchParkingListByKeyword", r -> {
            List<Object> rows = new ArrayList<>();
            String keyword = r.param("keyword") == null ? "" : r.param("keyword");
            for (Map<String, Object> parking : s.list("parks")) {
                if ((((String) parking.get("parkingName")).contains(keyword) || ((String) parking.get("parkingAddr")).contains(keyword))
                        && (!"2".equals(r.param("requestType")) || bookable(parking))) {
                    rows.add(parking);
                }
            }
            return StubServer.map("list", rows, "hasNextPage", 0);
        });
        s.route("v1/mobile/getParkingDetailInfo", r -> {
            s.user(r);
            Map<String, Object> parking = s.find("parks", "parkId", r.param("parkId"));
            if (parking == null) {
                throw new StubServer.ApiError(10004, "停车场不存在");
            }
            return parking;
        });
        s.route("v1/mobile/ocs/getInvoiceTitles", r -> {
            Object userId = s.user(r).get("userId");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> title : s.list("invoiceTitles")) {
                if (String.valueOf(userId).equals(String.valueOf(title.get("userId")))) {
                    rows.add(title);
                }
            }
            return StubServer.map("list", rows, "hasNextPage", 0);
        });
        s.route("v1/mobile/ocs/invoice", r -> {
            Object userId = s.user(r).get("userId");
            boolean company = "1".equals(r.param("invoiceTitleType"));
            if (empty(r.param("invoiceTitle"))) {
                throw new StubServer.ApiError(10002, "请填写发票抬头");
            }
            if (company && (empty(r.param("taxpayerId")) || r.param("taxpayerId").length() < 6)) {
                throw new StubServer.ApiError(10002, "税号有误");
            }
            if (empty(r.param("phone")) || !r.param("phone").matches("\\d{11}")) {
                throw new StubServer.ApiError(10002, "手机号码有误");
            }
            Map<String, Object> invoice = StubServer.map("invoiceId", s.nextId("invoices", "invoiceId"), "userId", userId);
            for (String key : new String[]{"invoiceTitleType", "invoiceAmount", "invoiceTitle", "taxpayerId", "billNo",
                    "busiType", "phone", "taxpayerAddr", "taxpayerAccount", "remark", "invoiceSubjectId", "busiTypeText"}) {
                invoice.put(key, r.param(key));
            }
            s.list("invoices").add(invoice);
            for (Map<String, Object> title : s.list("invoiceTitles")) {
                if (String.valueOf(userId).equals(String.valueOf(title.get("userId")))
                        && r.param("invoiceTitle").equals(title.get("invoiceTitle"))) {
                    return null;
                }
            }
            s.list("invoiceTitles").add(StubServer.map("userId", userId,
                    "invoiceTitleType", Integer.valueOf(r.param("invoiceTitleType")),
                    "invoiceTitle", r.param("invoiceTitle"), "taxpayerId", company ? r.param("taxpayerId") : "",
                    "phone", r.param("phone"), "taxpayerAddr", r.param("taxpayerAddr"),
                    "taxpayerAccount", r.param("taxpayerAccount"), "remark", r.param("remark")));
            return null;
        });
    }

    private static boolean bookable(Map<String, Object> parking) {
        return ((Number) parking.get("canBeBooked")).intValue() == 1;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static int orDefault(String value, int fallback) {
        int number = value == null ? 0 : Integer.parseInt(value);
        return number > 0 ? number : fallback;
    }

    /** Metres between two points (haversine). */
    private static int distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
