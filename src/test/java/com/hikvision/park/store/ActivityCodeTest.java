/*
 * Covers activity codes from both sides against the stub server: the store verifying a typed-in
 * code, its consumed codes per month, and the user's code list and detail with its QR image.
 * Shared helpers lay out RecyclerView rows, read texts, find the page in ui_container and run the
 * manual verification in verify. A consumed code reaches the user's side through the
 * activity_code_used_action broadcast, which the detail screen and the used tab must both reflect.
 */
package com.hikvision.park.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.api.ApiTestSupport;
import com.google.android.material.tabs.TabLayout;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.qrcode.ScanQRCodeActivity;
import com.hikvision.park.user.activitycode.activitycodelist.ActivityCodeListActivity;
import com.hikvision.park.user.activitycode.detail.ActivityCodeDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** S1-S3 (the store's side) and U5-U6 (the user's codes) against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCodeTest {

    /**
     * Rule that sets up the API test support; the server's activityCodes list is reached through
     * ApiTestSupport.server().
     */
    @Rule
    public ApiTestSupport api = new ApiTestSupport();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static Fragment page(FragmentActivity activity) {
        // The current page is the fragment filling ui_container, so each menu step is checked by
        // that fragment's class.
        return activity.getSupportFragmentManager().findFragmentById(R.id.ui_container);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lays the list out and gives a row (RecyclerView has no children before a layout). */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the store menu's manual input and verifies a code. */
    private static ActivityStoreManageActivity verify(String code) {
        ActivityStoreManageActivity store = Robolectric.buildActivity(ActivityStoreManageActivity.class).setup().get();
        // Entering manually switches to the input page, whose field and verify button are used
        // next.
        click(store.findViewById(R.id.enter_manually_btn));
        ((EditText) store.findViewById(R.id.activity_code_et)).setText(code);
        click(store.findViewById(R.id.verification_btn));
        return store;
    }

    /** After a rotation each screen holds one page, and a new intent still reloads the list shown. */
    @Test
    public void recreatedScreensKeepOnePage() throws Exception {
        // recreate() rebuilds each screen from saved state; the count must stay at one rather than
        // a restored page plus a new one.
        ActivityController<ActivityStoreManageActivity> store = Robolectric.buildActivity(ActivityStoreManageActivity.class).setup().recreate();
        assertEquals(1, store.get().getSupportFragmentManager().getFragments().size());
        ActivityController<ActivityCodeListActivity> list = Robolectric.buildActivity(ActivityCodeListActivity.class).setup().recreate();
        assertEquals(1, list.get().getSupportFragmentManager().getFragments().size());
        // A code for userId 1 is added straight into the server's list, with no request from the
        // app.
        ApiTestSupport.server().list("activityCodes").add(StubServer.map("activityId", 6, "userId", 1,
                "activityCode", "HD241201", "activityName", "新码", "state", 1));
        // A new intent while paused must reload the list, so the added code shows as the second
        // row.
        list.pause().newIntent(new Intent()).resume();
        idle();
        assertEquals("新码", text(row(list.get().findViewById(R.id.activity_code_list_recycler_view), 1), R.id.activity_name_tv));
    }

    @Test
    public void storeMenuOpensItsThreeScreens() {
        ActivityStoreManageActivity store = Robolectric.buildActivity(ActivityStoreManageActivity.class).setup().get();
        click(store.findViewById(R.id.scan_activity_code_tv));
        // Scanning starts the QR scanner activity.
        assertEquals(ScanQRCodeActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
        click(store.findViewById(R.id.enter_manually_btn));
        assertTrue(page(store) instanceof ManualInputFragment);
        // Back from the manual page returns to the menu, whose title is then checked.
        store.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals("活动店铺管理", store.getTitle().toString());
        click(store.findViewById(R.id.consumed_activity_code_btn));
        assertTrue(page(store) instanceof ConsumedActivityCodeListFragment);
    }

    @Test
    public void codeConsumedInTheStoreMovesToTheUsedTab() throws Exception {
        ActivityCodeListActivity list = Robolectric.buildActivity(ActivityCodeListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.activity_code_list_recycler_view);
        // The first row of the default tab is code HD240501, the one consumed later.
        assertEquals("洗车立减20元", text(row(rv, 0), R.id.activity_name_tv));
        click(row(rv, 0));
        ActivityCodeDetailActivity detail = Robolectric.buildActivity(ActivityCodeDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ImageView qr = detail.findViewById(R.id.qr_code_iv);
        // The QR image is encoded off the main thread; up to 50 rounds of 100 ms are allowed for
        // it to be set.
        for (int i = 0; i < 50 && qr.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull(qr.getDrawable());
        assertEquals("活动码：HD240501", text(detail.getWindow().getDecorView(), R.id.activity_code_tv));

        ActivityStoreManageActivity store = verify("HD240501");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation dialog names the activity before the code is consumed.
        assertEquals("洗车立减20元", text(confirm.getWindow().getDecorView(), android.R.id.message));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        // After a successful consumption the store returns to its menu page.
        assertTrue(page(store) instanceof ActivityStoreManageFragment);

        // what the user's phone is told when the code is consumed
        detail.sendBroadcast(new Intent("activity_code_used_action").putExtra("activityId", 4L));
        idle();
        // The used stamp appears once the broadcast's activityId matches the code on screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.used_image_iv).getVisibility());
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        // In tab 1 the consumed code is the fourth row, with its store, and the fifth row is the
        // footer that ends the list.
        assertEquals("洗车立减20元", text(row(rv, 3), R.id.activity_name_tv));
        assertEquals("宁国市民广场便利店", text(row(rv, 3), R.id.activity_store_tv));
        assertEquals("没有更多了", text(row(rv, 4), R.id.load_more_tv));
    }

    @Test
    public void emptyUnknownOrUsedCodeIsRefused() {
        // An unknown code is toasted, an empty field disables verify, and a code already used gets
        // a dialog instead.
        ActivityStoreManageActivity store = verify("HD999999");
        assertEquals("活动码不存在", ShadowToast.getTextOfLatestToast());
        ((EditText) store.findViewById(R.id.activity_code_et)).setText("");
        assertFalse(store.findViewById(R.id.verification_btn).isEnabled());
        verify("HD240401");
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("该活动码已使用", text(tip.getWindow().getDecorView(), android.R.id.message));
    }

    @Test
    public void monthWithTwoConsumedCodesAndItsTotal() {
        ActivityStoreManageActivity store = Robolectric.buildActivity(ActivityStoreManageActivity.class).setup().get();
        click(store.findViewById(R.id.consumed_activity_code_btn));
        // The month shown by default has no consumed codes.
        assertEquals("共0个", text(store.getWindow().getDecorView(), R.id.total_count_tv));
        click(store.findViewById(R.id.query_time_tv));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker's columns are the children of the view tagged "timepicker", year first, then
        // month.
        ViewGroup columns = picker.findViewWithTag("timepicker");
        int[] yearMonth = {2024, 4};
        for (int i = 0; i < 2; i++) {
            NumberPicker column = (NumberPicker) columns.getChildAt(i);
            int old = column.getValue();
            column.setValue(yearMonth[i]);
            // NumberPicker.setValue does not call the value-change listener, so the listener is
            // called by hand for the chosen year and month.
            shadowOf(column).getOnValueChangeListener().onValueChange(column, old, yearMonth[i]);
        }
        click(picker.findViewById(R.id.confirm_btn));
        assertEquals("2024年04月", text(store.getWindow().getDecorView(), R.id.query_time_tv));
        // April 2024 holds two consumed codes; the second row shows its activity and the user's
        // nickname.
        assertEquals("共2个", text(store.getWindow().getDecorView(), R.id.total_count_tv));
        RecyclerView rv = store.findViewById(R.id.consumed_activity_code_rv);
        assertEquals("饮品第二杯半价", text(row(rv, 1), R.id.activity_name_tv));
        assertEquals("老王", text(row(rv, 1), R.id.nick_name_tv));
    }

    @Test
    public void leavingACodeBeforeItsQrCodeIsDrawnIsSafe() throws Exception {
        // no idling between the steps: the encoding thread's view update waits until the user left
        Robolectric.buildActivity(ActivityCodeDetailActivity.class, new Intent().putExtra("activityId", 4L))
                .create().start().resume().pause().stop().destroy();
        // The test passes if the QR view update, arriving after destroy, causes no crash; the loop
        // waits up to ten seconds for it to be posted and the final idle runs it.
        idle();
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(100);
        }
        idle();
    }
}
