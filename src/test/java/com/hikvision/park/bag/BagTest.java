/*
 * Drives the monthly-package screens end to end against the stub server. Each test opens
 * activities with Robolectric, clicks through rows, buttons and dialogs, and follows each started
 * Intent into the next screen. It checks both what the screens show and the server's stored
 * balance, bags and orders. The helpers lay out a RecyclerView so its rows exist, click and then
 * idle the main looper so posted work runs, and read the latest dialog and the server's lists.
 */
package com.hikvision.park.bag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.api.ApiTestSupport;
import com.cloud.api.CloudApiClient;
import com.cloud.api.bean.BagableParkingGroup;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.bag.arrears.BagArrearsPayListActivity;
import com.hikvision.park.bag.checkorder.BagOrderCheckActivity;
import com.hikvision.park.bag.create.BagOrderCreateActivity;
import com.hikvision.park.bag.renew.RenewActivity;
import com.hikvision.park.bag.suitableparkings.SuitableParkingListActivity;
import com.hikvision.park.detail.ParkingDetailActivity;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.user.bag.UserBagListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** B1-B6, U1, U2: monthly packages against stubs/server (皖P12345 has arrears, bags B1/B2 are seeded). */
@RunWith(RobolectricTestRunner.class)
public class BagTest {

    @Rule
    public ApiTestSupport api = new ApiTestSupport();

    private static View row(Activity activity, int rvId, int position) {
        RecyclerView rv = activity.findViewById(rvId);
        // Measuring at an exact 1080 px width and an unspecified height before layout makes the
        // list lay out all of its rows. That way a holder exists for any position, even on a
        // freshly opened screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main looper before the test looks at the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Map<String, Object> server(String list, int index) throws Exception {
        return ApiTestSupport.server().list(list).get(index);
    }

    /**
     * Pays the bag screen's package by balance (the first method) and opens the order check it
     * starts. Results come back through the main looper, as on a device: the screen asks for its pay
     * methods while it starts, before its pay-method fragment has started.
     */
    private static Activity payByBalance(Intent create) {
        // Answers are posted to the main looper instead of running on the rule's trampoline. They
        // are handled only at the next idle, after setup has already taken the screen through
        // start and resume.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        Activity activity = Robolectric.buildActivity(BagOrderCreateActivity.class, create).setup().get();
        click(activity.findViewById(R.id.pay_btn));
        // The pay click starts the check screen; its Intent is taken from the create screen and
        // opened here.
        return Robolectric.buildActivity(BagOrderCheckActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aPlateWithArrearsIsSentToPayThem() {
        Activity activity = Robolectric.buildActivity(BagableParkingListActivity.class).setup().get();
        click(row(activity, R.id.bagable_parking_group_list_rv, 0));
        // Confirming the dialog that row 0 raises leads to the arrears screen rather than to an
        // order.
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent arrears = shadowOf(activity).getNextStartedActivity();
        assertEquals(BagArrearsPayListActivity.class.getName(), arrears.getComponent().getClassName());
        // The plate list travels as a Serializable extra, and its first entry must be the plate
        // that has arrears.
        assertEquals("皖P12345", ((List<PlateInfo>) arrears.getSerializableExtra("plate_list")).get(0).getPlateNo());
    }

    @Test
    public void aPlateIsBoughtForAMonthByBalanceShownAndRenewed() throws Exception {
        Activity groups = Robolectric.buildActivity(BagableParkingListActivity.class).setup().get();
        click(row(groups, R.id.bagable_parking_group_list_rv, 1));
        assertEquals("包月成功", text(payByBalance(shadowOf(groups).getNextStartedActivity()), R.id.state_tv));
        // The cancel test below expects a seeded balance of 5000, so 3500 left means the month
        // cost 1500.
        assertEquals(3500, ((Number) server("users", 0).get("amount")).intValue());

        LocalDate today = LocalDate.now();
        Activity bags = Robolectric.buildActivity(UserBagListActivity.class).setup().get();
        // Position 2 is the new bag, after the two seeded ones.
        View bag = row(bags, R.id.bag_month_list_recycler_view, 2);
        // A month runs from today to the day before the same date next month. For example, a bag
        // bought on day 15 ends on day 14 of the next month.
        assertEquals("有效期：" + today + " 至 " + today.plusMonths(1).minusDays(1),
                ((TextView) bag.findViewById(R.id.effective_date_tv)).getText().toString());
        click(bag.findViewById(R.id.renew_btn));
        assertEquals("续费成功", text(payByBalance(shadowOf(bags).getNextStartedActivity()), R.id.state_tv));
        // Renewing adds one more month to the end date the server stores.
        assertEquals(today.plusMonths(2).minusDays(1).toString(), server("bags", 2).get("endDate"));
    }

    @Test
    public void aCancelRefundsTheDaysLeft() throws Exception {
        Activity bags = Robolectric.buildActivity(UserBagListActivity.class).setup().get();
        click(row(bags, R.id.bag_month_list_recycler_view, 0).findViewById(R.id.cancel_btn));
        LocalDate start = LocalDate.parse("2024-01-01");
        LocalDate end = LocalDate.parse("2099-12-31");
        // The refund prorates 1000000 by the days left over the bag's days counted inclusively,
        // truncated by long division. For example, 300 days left of 1000 gives 300000.
        long refund = 1000000 * ChronoUnit.DAYS.between(LocalDate.now(), end) / (ChronoUnit.DAYS.between(start, end) + 1);
        String message = ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
        // The amount is divided by 100 and shown without trailing zeros, so 300000 appears as
        // "3000" and 123450 as "1234.5". Only the start of the message is compared, and the full
        // message is the failure text.
        assertTrue(message, message.startsWith("可退金额：" + String.format("%.2f", refund / 100.0).replaceAll("\\.?0+$", "")));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("退订成功", ShadowToast.getTextOfLatestToast());
        // The refund is added to the seeded balance of 5000.
        assertEquals(5000 + refund, ((Number) server("users", 0).get("amount")).longValue());
        // The row is fetched again after the cancel, and the cancelled bag shows no cancel button.
        assertEquals(View.GONE, row(bags, R.id.bag_month_list_recycler_view, 0).findViewById(R.id.cancel_btn).getVisibility());
    }

    /** B6 renews bag B1 by balance; bag B2's group sells no package, so nothing can be ordered for it. */
    @Test
    public void theRenewalScreenPaysAndRefusesWithoutAPackage() throws Exception {
        Activity renew = openRenewal(0);
        click(renew.findViewById(R.id.pay_btn));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Advancing the looper clock by 200 ms also runs tasks posted with a delay, which a plain
        // idle leaves queued. The check screen is looked for only after this.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Intent check = shadowOf(renew).getNextStartedActivity();
        // On this path the plate list arrives inside the nested "bundle" extra rather than at the
        // top level.
        assertEquals("皖P88888", ((List<PlateInfo>) check.getBundleExtra("bundle").getSerializable("plate_list")).get(0).getPlateNo());
        // Bag 0's stored end date has moved one month later.
        assertEquals("2100-01-31", server("bags", 0).get("endDate"));

        renew = openRenewal(1);
        // For bag 1, a dialog with this message is already showing once the screen has opened.
        assertEquals("该停车场暂未配置续费套餐", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        click(renew.findViewById(R.id.pay_btn));
        // There is still only the first renewal's order: paying without a package sends nothing.
        assertEquals(1, ApiTestSupport.server().list("orders").size());
    }

    private static Activity openRenewal(int bag) {
        Bundle bundle = new Bundle();
        // Fetches the bag as the server lists it, synchronously through blockingFirst. Indexes 0
        // and 1 are the two seeded bags.
        bundle.putSerializable("bag_order_info", CloudApiClient.getInstance(RuntimeEnvironment.getApplication())
                .getBagOrderList().blockingFirst().getList().get(bag));
        return Robolectric.buildActivity(RenewActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
    }

    private static Intent group(long id) {
        BagableParkingGroup group = new BagableParkingGroup();
        group.setParkingGroupId(id);
        group.setPlateNo("皖P12345");
        group.setPlateColor(1);
        // The group id is passed both inside the bean and as its own extra.
        return new Intent().putExtra("parking_group", group).putExtra("group_id", id);
    }

    @Test
    public void aGroupWithoutPackagesOrdersNothing() throws Exception {
        // Group 2 sells no package, so pressing pay must create no order.
        Activity create = Robolectric.buildActivity(BagOrderCreateActivity.class, group(2)).setup().get();
        click(create.findViewById(R.id.pay_btn));
        assertEquals(0, ApiTestSupport.server().list("orders").size());
    }

    @Test
    public void aRecreatedScreenKeepsOneFragment() {
        for (Class<? extends FragmentActivity> type : Arrays.asList(BagOrderCreateActivity.class, SuitableParkingListActivity.class)) {
            // recreate destroys the activity and rebuilds it from saved state, where the fragment
            // manager restores the earlier fragment. A count of two would mean a new fragment was
            // added on top of the restored one.
            ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(type, group(1)).setup().recreate();
            assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        }
    }

    @Test
    public void theGroupsParkingsOpenTheirDetail() {
        Activity groups = Robolectric.buildActivity(BagableParkingListActivity.class).setup().get();
        click(row(groups, R.id.bagable_parking_group_list_rv, 1));
        Activity create = Robolectric.buildActivity(BagOrderCreateActivity.class, shadowOf(groups).getNextStartedActivity()).setup().get();
        click(create.findViewById(R.id.associated_parking_tv));
        Activity parkings = Robolectric.buildActivity(SuitableParkingListActivity.class, shadowOf(create).getNextStartedActivity()).setup().get();
        click(row(parkings, R.id.suitable_parking_list_rv, 1));
        Intent detail = shadowOf(parkings).getNextStartedActivity();
        assertEquals(ParkingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 of the suitable parkings is park 12, so that is the id the detail screen must
        // receive.
        assertEquals(12L, detail.getLongExtra("park_id", 0));
    }
}
