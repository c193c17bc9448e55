/*
 * Tests PayForOthersActivity: the query button is enabled only for long enough plate text, a
 * recreated screen keeps a single fragment, and the recent-plate list holds the last three
 * queries. Each query starts ParkingPayListActivity with the "plate_no" and "plate_color" extras.
 */
package com.hikvision.park.user.park.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.api.ApiTestSupport;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.user.park.pay.others.PayForOthersActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** R2: a plate entered (at least 7 characters) opens R1 for it; the last 3 queries are kept. */
@RunWith(RobolectricTestRunner.class)
public class PayForOthersTest {

    @Rule
    public ApiTestSupport api = new ApiTestSupport();

    @Test
    public void aRecreatedScreenStaysOne() {
        // recreate() rebuilds the activity from saved state; a count of one shows the restored
        // fragment is not added a second time.
        ActivityController<PayForOthersActivity> screen = Robolectric.buildActivity(PayForOthersActivity.class).setup().recreate();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aPlateOfSixCharactersIsRefused() {
        Activity activity = Robolectric.buildActivity(PayForOthersActivity.class).setup().get();
        EditText plate = activity.findViewById(R.id.plate_num_et);
        // Six characters, so the button stays disabled.
        plate.setText("皖P1234");
        assertFalse(activity.findViewById(R.id.query_btn).isEnabled());
        // This eight-character text, space included, enables the button.
        plate.setText("皖P 12345");
        assertTrue(activity.findViewById(R.id.query_btn).isEnabled());
    }

    @Test
    public void theFourthQueryPushesOutTheOldest() {
        Activity activity = Robolectric.buildActivity(PayForOthersActivity.class).setup().get();
        for (String plate : new String[]{"皖A11111", "皖A22222", "皖A33333", "皖A44444"}) {
            ((EditText) activity.findViewById(R.id.plate_num_et)).setText(plate);
            activity.findViewById(R.id.query_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns the most recent start, the query for 皖A44444.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParkingPayListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("皖A44444", intent.getStringExtra("plate_no"));
        // The default of 0 differs from the expected 1, so the extra must really be set for this
        // to pass.
        assertEquals(1, intent.getIntExtra("plate_color", 0));
        RecyclerView rv = activity.findViewById(R.id.plate_no_list_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        // Without measure and layout the RecyclerView has no child views to count.
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // Four queries were made and three are kept.
        assertEquals(3, rv.getChildCount());
        assertEquals("皖A·44444", ((TextView) rv.getChildAt(0)).getText().toString());
        // Newest first, with "·" after the first two characters; 皖A22222 is last, so 皖A11111 was
        // pushed out.
        assertEquals("皖A·22222", ((TextView) rv.getChildAt(2)).getText().toString());
    }
}
