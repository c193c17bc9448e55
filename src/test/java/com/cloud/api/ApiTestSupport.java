package com.cloud.api;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cloud.api.bean.LoginInfo;
import com.hikvision.park.common.GlobalApplication;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * The setup of every test that talks to the backend: {@code @Rule public ApiTestSupport api = new ApiTestSupport();}
 * <p>
 * Before each test: stubs/server runs in-process (started once, on a free port) with its state
 * reseeded from stubs/server/data.json; the "api_base_url" setting points at it; CloudApiClient's
 * and TokenStore's singletons are cleared, so they are built afresh for this test's application;
 * the io and main-thread schedulers are trampolines, so a request has been answered when the call
 * that makes it returns; the first user of the data file is logged in through the real client (its
 * token is in TokenStore) and the app config is fetched as the app does at start.
 * After each test the schedulers are restored and the main looper idled (which also re-arms
 * ButterKnife's click debouncing). {@link #server()} gives the server, to read or change its state.
 */
public class ApiTestSupport extends ExternalResource {

    private static StubServer server;

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0, Paths.get("stubs/server/data.json"));
        }
        return server;
    }

    @Override
    protected void before() throws Exception {
        server().reset();
        for (Class<?> type : new Class<?>[]{CloudApiClient.class, TokenStore.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("api_base_url", "http://127.0.0.1:" + server.port() + "/").commit();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());

        Map<String, Object> user = server.list("users").get(0);
        LoginInfo login = CloudApiClient.getInstance(app).loginByPassword((String) user.get("account"),
                (String) user.get("password"), 1, "", 1, "test-device", "test").blockingFirst();
        TokenStore.getInstance(app).saveLoginInfo(login);
        ((GlobalApplication) app).loadAppConfig();
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
