/*
 * Tests UserNameEditActivity on its own, with no server. Each test seeds the stored nickname in
 * the "user_store" preferences, builds the screen, and clicks Done or Cancel. It then reads the
 * activity's finishing state and its result code and intent through Robolectric's shadow.
 */
package com.hikvision.park.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.hikvision.park.ningguo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** U3: the nickname is edited and handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class UserNameEditActivityTest {

    @After
    public void idle() {
        // re-arms ButterKnife's click debouncing for the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    private UserNameEditActivity open(String storedName) {
        // Committed before the activity is built, because the screen reads the stored name when it
        // is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_store", Context.MODE_PRIVATE)
                .edit().putString("nick_name", storedName).commit();
        ActivityController<UserNameEditActivity> controller = Robolectric.buildActivity(UserNameEditActivity.class);
        return controller.setup().get();
    }

    @Test
    public void editedNameComesBackWithResultOk() {
        UserNameEditActivity activity = open("老王");
        EditText field = activity.findViewById(R.id.nick_name_et);
        assertEquals("老王", field.getText().toString());
        // The name "老王" is two characters, so a selection start of 2 means the cursor is placed
        // after the text.
        assertEquals(2, field.getSelectionStart());

        field.setText("小李");
        activity.findViewById(R.id.done_tv_btn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The caller reads the new name from the "nick_name" extra.
        assertEquals("小李", shadowOf(activity).getResultIntent().getStringExtra("nick_name"));
    }

    @Test
    public void emptyNameKeepsTheScreenAndCancelGivesNoResult() {
        UserNameEditActivity activity = open("老王");
        ((EditText) activity.findViewById(R.id.nick_name_et)).setText("");
        activity.findViewById(R.id.done_tv_btn).performClick();
        // An empty name is rejected: the screen stays open and the result code remains
        // RESULT_CANCELED, the default.
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // Idling between the two clicks keeps the second click from being dropped by the debounce
        // the first one set.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.cancel_tv_btn).performClick();
        assertTrue(activity.isFinishing());
        // Cancel finishes the screen without ever setting RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
