package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of stubs/server, the stand-in for the app's backend: picture upload, feedback submit and
 * feedback record detail.
 */
class FeedbackApi {

    static void register(StubServer s) {
        // Signed as com.cloud.api.sign.RequestSigner signs: the sorted token, ts and sr pairs.
        s.route("v1/mobile/uploadPicture", r -> {
            s.user(r);
            Map<String, String> signed = new TreeMap<>();
            for (String key : new String[]{"token", "ts", "sr"}) {
                signed.put(key, r.param(key));
            }
            if (!sign(signed).equals(r.param("sign"))) {
                throw new StubServer.ApiError(10003, "签名错误");
            }
            if (!r.files.containsKey("picture")) {
                throw new StubServer.ApiError(10002, "请选择图片");
            }
            return StubServer.map("pictureUrl", s.store(r, r.fileNames.get("picture"), r.files.get("picture")));
        });
        // The user is named by userId, not by a token.
        s.route("v1/mobile/feedback", r -> {
            if (r.param("content") == null || r.param("content").isEmpty()) {
                throw new StubServer.ApiError(10002, "反馈内容不能为空");
            }
            s.list("feedbacks").add(StubServer.map(
                    "recordId", s.nextId("feedbacks", "recordId"),
                    "userId", Long.valueOf(r.param("userId")),
                    "advisor", r.param("advisor"),
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                    "feedback", r.param("content"),
                    "picUrls", r.params("picUrls"),
                    "isReplied", 0));
            return null;
        });
        // A record of another user is as unknown as a missing one; billInfo is the park record
        // the feedback names by billUniqueId.
        s.route("v1/mobile/getFeedBackRecordDetailInfo", r -> {
            Object userId = s.user(r).get("userId");
            Map<String, Object> record = s.find("feedbacks", "recordId", r.param("recordId"));
            if (record == null || !String.valueOf(userId).equals(String.valueOf(record.get("userId")))) {
                throw new StubServer.ApiError(10004, "反馈记录不存在");
            }
            Map<String, Object> feedback = new LinkedHashMap<>(record);
            feedback.put("billInfo", s.find("parkRecords", "uniqueId", record.get("billUniqueId")));
            return feedback;
        });
    }

    static String sign(Map<String, String> sorted) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=com.hikvision.park.ningguo");
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
