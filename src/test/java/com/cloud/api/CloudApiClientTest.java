/*
 * Checks, against the stub server, which exception a caller receives for an error the server
 * reports, a rejected token and an unreachable host.
 */
package com.cloud.api;

import android.content.Context;

import com.cloud.api.exception.ApiException;
import com.cloud.api.exception.NetworkException;
import com.cloud.api.exception.TokenInvalidException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The client's error mapping: what the callers catch for each kind of failure. */
@RunWith(RobolectricTestRunner.class)
public class CloudApiClientTest {

    @Rule
    public ApiTestSupport api = new ApiTestSupport();

    @Test
    public void errorsReachCallersAsTheirExceptions() {
        Context app = RuntimeEnvironment.getApplication();
        CloudApiClient client = CloudApiClient.getInstance(app);
        // The test compares the exact class, not assignability. It also checks the code and
        // message the server returns for a feedback id it does not hold.
        client.getFeedback(999L).test().assertError(e -> e.getClass() == ApiException.class
                && ((ApiException) e).getErrorCode() == 10004 && "反馈记录不存在".equals(((ApiException) e).getErrorMsg()));

        // Overwrites the stored login token with one the server never issued, so the next request
        // is refused.
        app.getSharedPreferences("token_store", Context.MODE_PRIVATE).edit().putString("token", "stale").commit();
        client.getFeedback(1L).test().assertError(TokenInvalidException.class);

        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("api_base_url", "http://127.0.0.1:1/").commit();
        // This client is built here instead of through the shared instance. It is aimed at port 1
        // on the loopback address, where nothing is expected to listen, so connecting fails.
        new CloudApiClient(app).getAppConfig().test().assertError(NetworkException.class);
    }
}
