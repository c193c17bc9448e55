package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of stubs/server, the stand-in for the app's backend: login and the app config.
 */
class AccountApi {

    static void register(StubServer s) {
        // A wrong account or password is 10008, the code after which the app clears its user.
        s.route("v1/mobile/login", r -> {
            Map<String, Object> user = s.find("users", "account", r.param("account"));
            if (user == null || !String.valueOf(user.get("password")).equals(r.param("password"))) {
                throw new StubServer.ApiError(10008, "账号或密码错误");
            }
            Map<String, Object> userInfo = new LinkedHashMap<>(user);
            userInfo.remove("password");
            return StubServer.map("token", s.newToken(((Number) user.get("userId")).longValue()), "userInfo", userInfo);
        });
        s.route("v1/mobile/getAppConfigInfo", r -> s.object("appConfig"));
    }
}
