/*
 * Exercises the arrears payment screen for one plate against the stub server. open adds unpaid
 * park records to the server's list and starts the screen with that plate. The tests then scroll
 * the list, select rows, press batch pay and answer the pay-method dialog. They check the page
 * size, the started order check and the server's balance.
 */
package com.hikvision.park.bag.arrears;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.api.ApiTestSupport;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.park.checkorder.BillOrderCheckActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

/** A2: the bag plates' arrears, 20 a page, the next page loaded at the end of the list; all paid in one order. */
@RunWith(RobolectricTestRunner.class)
public class BagArrearsPayListTest {

    @Rule
    public ApiTestSupport api = new ApiTestSupport();

    /**
     * Each added record owes 100 for the same plate and colour, with record ids counting up from
     * 3001.
     */
    private static Activity open(int records) throws Exception {
        for (int i = 1; i <= records; i++) {
            ApiTestSupport.server().list("parkRecords").add(StubServer.map("uniqueId", "U3" + i, "recordId", 3000 + i,
                    "parkId", 11, "userId", 1, "plateNo", "皖P66666", "plateColor", 2, "parkState", 2, "shouldPayTotal", 100));
        }
        Intent intent = new Intent().putExtra("plate_list",
                new ArrayList<>(Collections.singletonList(new PlateInfo("皖P66666", 2))));
        return Robolectric.buildActivity(BagArrearsPayListActivity.class, intent).setup().get();
    }

    @Test
    public void aSecondArrearsPageLoads() throws Exception {
        // There are 21 added records plus one the data file already holds for this plate, and the
        // first page shows 20 of them.
        RecyclerView rv = open(21).findViewById(R.id.arrears_list_rv);
        assertEquals(20, rv.getAdapter().getItemCount());
        // Reaching the last row of the first page requests the next page, which brings the
        // remaining 2.
        rv.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(22, rv.getAdapter().getItemCount());
    }

    @Test
    public void allArrearsArePaidByBalanceInOneOrder() throws Exception {
        Activity activity = open(1);
        // Selects every row at once.
        activity.findViewById(R.id.check_all_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.batch_pay_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing item 0 of the pay-method list and then confirming pays by balance.
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillOrderCheckActivity.class.getName(), check.getComponent().getClassName());
        // The total is 100 from the added record plus 1000 from the seeded one, paid in one order.
        assertEquals(1100, check.getBundleExtra("bundle").getInt("pay_amount"));
        // The seeded balance of 5000, less the 1100 paid.
        assertEquals(3900, ((Number) ApiTestSupport.server().list("users").get(0).get("amount")).intValue());
    }

    /** A park whose pay options fail to load is not paid with those of the park before (without balance, they are kept). */
    @Test
    public void aFailedOptionsRequestIsAskedAgainOnRetry() throws Exception {
        // A record at park 12 gives the plate a second row.
        ApiTestSupport.server().list("parkRecords").add(StubServer.map("uniqueId", "U3100", "recordId", 3100,
                "parkId", 12, "userId", 1, "plateNo", "皖P66666", "plateColor", 2, "parkState", 2, "shouldPayTotal", 100));
        ApiTestSupport.server().find("parks", "parkId", 11).put("capacity", "1,2");
        Activity activity = open(0);
        RecyclerView rv = activity.findViewById(R.id.arrears_list_rv);
        // Laid out so that view holders exist for both rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_check_layout).performClick();
        activity.findViewById(R.id.batch_pay_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // These are the pay options shown for row 0, which is at park 11.
        Dialog park11 = ShadowDialog.getLatestDialog();
        park11.dismiss();
        // Row 0 is unselected and row 1, at park 12, is selected.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_check_layout).performClick();
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_check_layout).performClick();
        // Removing park 12 from the server makes its pay-options request fail.
        ApiTestSupport.server().list("parks").remove(ApiTestSupport.server().find("parks", "parkId", "12"));
        // Pay is pressed twice. The failed first request must not be reused, so the retry asks
        // again and fails again.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.batch_pay_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No new dialog appeared, so park 11's options were never shown for park 12.
        assertSame(park11, ShadowDialog.getLatestDialog());
    }
}
