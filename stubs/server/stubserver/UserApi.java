package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of stubs/server, the stand-in for the app's backend: the user's profile (info change,
 * avatar upload), the user's activity codes (by state, paged; one code's detail) and the store's
 * side of them (verify, consume, consumed codes of a month). A code's "state" is 1 unused, 2 used,
 * 3 expired; a used code keeps the store ("stores", whose userId is the store's account) and the
 * time it was consumed.
 */
class UserApi {

    static void register(StubServer s) {
        s.route("v1/mobile/changeUserInfo", r -> {
            Map<String, Object> user = s.user(r);
            for (String key : new String[]{"nickName", "userName", "birthday"}) {
                user.put(key, r.param(key));
            }
            if (r.param("gender") != null) {
                user.put("gender", Long.valueOf(r.param("gender")));
            }
            return null;
        });
        // Signed like uploadPicture; the file becomes the user's avatarUrl.
        s.route("v1/mobile/changeAvatar", r -> {
            Map<String, Object> user = s.user(r);
            Map<String, String> signed = new TreeMap<>();
            for (String key : new String[]{"token", "ts", "sr"}) {
                signed.put(key, r.param(key));
            }
            if (!FeedbackApi.sign(signed).equals(r.param("sign"))) {
                throw new StubServer.ApiError(10003, "签名错误");
            }
            if (!r.files.containsKey("avatar")) {
                throw new StubServer.ApiError(10002, "请选择图片");
            }
            user.put("avatarUrl", s.store(r, r.fileNames.get("avatar"), r.files.get("avatar")));
            return null;
        });
        // A page starts after the code named by lastId (0: at the first) and holds pageSize codes.
        s.route("v1/mobile/getActivityCodes", r -> {
            Object userId = s.user(r).get("userId");
            List<Map<String, Object>> codes = new ArrayList<>();
            for (Map<String, Object> code : s.list("activityCodes")) {
                if (same(userId, code.get("userId")) && same(r.param("requestType"), code.get("state"))) {
                    codes.add(StubServer.map("activityId", code.get("activityId"),
                            "activityName", code.get("activityName"), "validTime", code.get("validTime"),
                            "chargeOffTime", code.get("chargeOffTime"), "activityStore", storeName(s, code)));
                }
            }
            int from = 0;
            for (int i = 0; i < codes.size(); i++) {
                if (same(r.param("lastId"), codes.get(i).get("activityId"))) {
                    from = i + 1;
                }
            }
            int to = Math.min(codes.size(), from + Integer.parseInt(r.param("pageSize")));
            return StubServer.map("list", codes.subList(from, to), "hasNextPage", to < codes.size() ? 1 : 0);
        });
        s.route("v1/mobile/getActivityCodeDetail", r -> {
            Map<String, Object> code = s.find("activityCodes", "activityId", r.param("activityId"));
            if (code == null || !same(s.user(r).get("userId"), code.get("userId"))) {
                throw new StubServer.ApiError(10005, "活动码不存在");
            }
            return StubServer.map("activityCode", code.get("activityCode"),
                    "activityName", code.get("activityName"), "validTime", code.get("validTime"),
                    "activityDescription", code.get("activityDescription"),
                    "activityStores", code.get("activityStores"), "activityStatus", code.get("state"));
        });
        // activityStatus 1 can be consumed; a used or expired code comes with its explanation.
        s.route("v1/mobile/verifyActivityCode", r -> {
            store(s, r);
            Map<String, Object> code = code(s, r);
            return StubServer.map("activityName", code.get("activityName"), "activityStatus", code.get("state"),
                    "explain", same(2, code.get("state")) ? "该活动码已使用" : same(3, code.get("state")) ? "该活动码已过期" : "");
        });
        s.route("v1/mobile/chargeOffActivityCode", r -> {
            Map<String, Object> store = store(s, r);
            Map<String, Object> code = code(s, r);
            if (!same(1, code.get("state"))) {
                throw new StubServer.ApiError(10006, "该活动码不可使用");
            }
            code.put("state", 2L);
            code.put("storeId", store.get("storeId"));
            code.put("chargeOffTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return null;
        });
        // queryTime is yyyy-MM: the store's codes consumed in that month.
        s.route("v1/mobile/getConsumedActivityCodes", r -> {
            Object storeId = store(s, r).get("storeId");
            List<Map<String, Object>> codes = new ArrayList<>();
            for (Map<String, Object> code : s.list("activityCodes")) {
                if (same(storeId, code.get("storeId")) && String.valueOf(code.get("chargeOffTime")).startsWith(r.param("queryTime"))) {
                    Map<String, Object> owner = s.find("users", "userId", code.get("userId"));
                    codes.add(StubServer.map("nickName", owner.get("nickName"),
                            "chargeOffTime", code.get("chargeOffTime"), "activityName", code.get("activityName")));
                }
            }
            return StubServer.map("list", codes, "totalNum", codes.size());
        });
    }

    private static boolean same(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    private static Object storeName(StubServer s, Map<String, Object> code) {
        Map<String, Object> store = s.find("stores", "storeId", code.get("storeId"));
        return store == null ? null : store.get("storeName");
    }

    /** The store of the request's account; an account without one is refused. */
    private static Map<String, Object> store(StubServer s, StubServer.Request r) throws StubServer.ApiError {
        Map<String, Object> store = s.find("stores", "userId", s.user(r).get("userId"));
        if (store == null) {
            throw new StubServer.ApiError(10007, "当前账号不是活动店铺");
        }
        return store;
    }

    private static Map<String, Object> code(StubServer s, StubServer.Request r) throws StubServer.ApiError {
        Map<String, Object> code = s.find("activityCodes", "activityCode", r.param("activityCode"));
        if (code == null) {
            throw new StubServer.ApiError(10005, "活动码不存在");
        }
        return code;
    }
}
