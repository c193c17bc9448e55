/*
 * Tests ParkingPayListActivity against ApiTestSupport's server, whose user has one ongoing record
 * and three unpaid ones, giving four list rows. Static helpers lay out the RecyclerView so its
 * rows have view holders, click a view and drain the main looper, and read a TextView's text.
 * Selecting unpaid rows shows the bottom bar with the count and total. Batch pay then opens a
 * dialog to choose how to pay, and confirming starts BillOrderCheckActivity and draws the server
 * balance down. After the screen resumes, the paid records are gone from the list.
 */
package com.hikvision.park.user.park.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import com.cloud.api.ApiTestSupport;
import com.hikvision.park.park.checkorder.BillOrderCheckActivity;
import com.hikvision.park.ningguo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** R1: the user's ongoing and unpaid park records; the unpaid ones are selected and paid in one order. */
@RunWith(RobolectricTestRunner.class)
public class ParkingPayListTest {

    @Rule
    public ApiTestSupport api = new ApiTestSupport();

    /** The row at the position, laid out (the ongoing record is row 0, the three unpaid ones follow). */
    static View row(Activity activity, int rvId, int position) {
        RecyclerView rv = activity.findViewById(rvId);
        // Robolectric does not lay views out by itself; the width is exact at 1080 px, and a
        // height spec of 0 is UNSPECIFIED, so every row gets bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // this call must come after layout().
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void selectAll() {
        Activity activity = Robolectric.buildActivity(ParkingPayListActivity.class).setup().get();
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.bill_list_recycler_view)).getAdapter().getItemCount());
        // Clicking the title of row 1, the first unpaid record, selects all three unpaid records,
        // which total ¥15.
        click(row(activity, R.id.bill_list_recycler_view, 1).findViewById(R.id.title_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_pay_layout).getVisibility());
        assertEquals("已选3笔", text(activity, R.id.bill_count_tv));
        assertEquals("合计：¥15", text(activity, R.id.pay_amount_tv));
        // A second click on the same title clears the selection, which hides the bottom bar.
        click(row(activity, R.id.bill_list_recycler_view, 1).findViewById(R.id.title_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_pay_layout).getVisibility());
    }

    @Test
    public void twoOfThreeRecordsArePaidByBalanceInOneOrder() throws Exception {
        ActivityController<ParkingPayListActivity> controller = Robolectric.buildActivity(ParkingPayListActivity.class).setup();
        Activity activity = controller.get();
        // item_check_layout toggles one row at a time; rows 1 and 2 are picked and row 3 is left.
        click(row(activity, R.id.bill_list_recycler_view, 1).findViewById(R.id.item_check_layout));
        click(row(activity, R.id.bill_list_recycler_view, 2).findViewById(R.id.item_check_layout));
        assertEquals("已选2笔", text(activity, R.id.bill_count_tv));
        click(activity.findViewById(R.id.batch_pay_btn));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("余额（50元）", dialog.getListView().getAdapter().getItem(0).toString());
        // Picks the balance option before confirming.
        dialog.getListView().performItemClick(null, 0, 0);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillOrderCheckActivity.class.getName(), check.getComponent().getClassName());
        // The server's amount ends at 4000 after 1000 is paid, so the balance the dialog shows as
        // 50 yuan was held as 5000.
        assertEquals(1000, check.getBundleExtra("bundle").getInt("pay_amount"));
        Map<String, Object> user = ApiTestSupport.server().list("users").get(0);
        assertEquals(4000, ((Number) user.get("amount")).intValue());
        // Pausing and resuming makes the screen reload its list: the ongoing record and the one
        // unpaid record that was left.
        controller.pause().resume();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.bill_list_recycler_view)).getAdapter().getItemCount());
    }
}
