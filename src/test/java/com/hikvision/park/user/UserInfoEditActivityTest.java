/*
 * Tests profile editing on UserInfoEditActivity under Robolectric against the server run by the
 * ApiTestSupport rule. Before each test the server's first user is written into UserStore and the
 * screen is brought up, so it opens showing that user. Helpers click a view and drain the main
 * looper, or answer the screen's latest start-for-result by stopping it, delivering RESULT_OK and
 * resuming it. Assertions read the server's user map directly, along with UserStore and the views.
 * The token tests plant a "stale" token in the "token_store" preferences to force a new login.
 */
package com.hikvision.park.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.cloud.api.ApiTestSupport;
import com.cloud.api.TokenStore;
import com.cloud.api.bean.UserInfo;
import com.google.gson.Gson;
import com.hikvision.park.ningguo.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import stubserver.Json;

/** U4: profile edits and the avatar upload against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditActivityTest {

    @Rule
    public ApiTestSupport api = new ApiTestSupport();

    /** The server's user, live. */
    private Map<String, Object> user;

    /**
     * Kept as a field so answer() can drive the same activity through its lifecycle.
     */
    private ActivityController<UserInfoEditActivity> controller;

    /** Stores the data file's user as its login would, with the password it was typed with. */
    @Before
    public void open() throws Exception {
        // The map is the server's own record, so fields the screen's requests change show up in it
        // without another fetch.
        user = ApiTestSupport.server().list("users").get(0);
        // Going through Json.write and Gson maps the server's field names onto UserInfo, so
        // UserStore holds every field the later logins need, the password included.
        UserStore.saveUserInfo(new Gson().fromJson(Json.write(user), UserInfo.class));
        // Must follow saveUserInfo: setup() runs create through resume, and the screen reads
        // UserStore while doing so.
        controller = Robolectric.buildActivity(UserInfoEditActivity.class).setup();
    }

    private void click(int id) {
        controller.get().findViewById(id).performClick();
        // Runs the work the click posts to the main looper, such as showing a dialog, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen started for a result answers with this result. */
    private void answer(Intent result) {
        // Reading the started intent also consumes it; passing that same intent to receiveResult
        // routes the answer to the request that started it.
        Intent started = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        controller.pause().stop();
        shadowOf(controller.get()).receiveResult(started, Activity.RESULT_OK, result);
        // Resuming after the result mimics coming back from the other screen, which is when the
        // nickname is sent.
        controller.start().resume();
    }

    private void pickAvatar() throws Exception {
        click(R.id.avatar_layout);
        // A real three-byte file gives the upload content to read from the returned URI.
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        answer(new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void birthdayGenderAndNicknameAreKeptByTheServer() {
        assertEquals("1985-03-12", ((TextView) controller.get().findViewById(R.id.age_tv)).getText().toString());
        click(R.id.age_layout);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(R.id.gender_layout);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // the nickname goes out when the screen is back from the nickname screen
        click(R.id.nick_name_layout);
        // "nick_name" is the extra UserNameEditActivity returns with RESULT_OK.
        answer(new Intent().putExtra("nick_name", "小李"));

        assertEquals("1990-05-20", user.get("birthday"));
        assertEquals(2L, user.get("gender"));
        assertEquals("小李", user.get("nickName"));
        assertEquals("小李", UserStore.getNickName());
        assertEquals("女", ((TextView) controller.get().findViewById(R.id.gender_tv)).getText().toString());
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        pickAvatar();
        assertTrue(String.valueOf(user.get("avatarUrl")).contains("/files/"));
        // Locally the avatar is a copy named avatar.jpg in the cache dir, not the server's
        // "/files/" URL.
        assertEquals(Uri.fromFile(new File(controller.get().getCacheDir(), "avatar.jpg")).toString(),
                UserStore.getUserInfo().getAvatarUrl());
    }

    @Test
    public void invalidTokenLogsInAgainAndAWrongPasswordLeaves() throws Exception {
        TokenStore tokens = TokenStore.getInstance(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so the stale token is in place before the next request
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("token_store", 0).edit().putString("token", "stale").commit();
        pickAvatar();
        // The token changed, so the screen logged in again with the stored password.
        assertNotEquals("stale", tokens.getToken());
        // the upload is sent again with the new token
        assertTrue(String.valueOf(user.get("avatarUrl")).contains("/files/"));
        // A successful re-login leaves the stored password as it was.
        assertEquals("123456", UserStore.getUserInfo().getPassword());

        RuntimeEnvironment.getApplication().getSharedPreferences("token_store", 0).edit().putString("token", "stale").commit();
        UserInfo changed = UserStore.getUserInfo();
        // A password the server does not accept, so the next re-login fails.
        changed.setPassword("654321");
        UserStore.saveUserInfo(changed);
        pickAvatar();
        // A failed re-login clears the stored user, shows the toast and finishes the screen.
        assertNull(UserStore.getUserInfo());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
    }
}
