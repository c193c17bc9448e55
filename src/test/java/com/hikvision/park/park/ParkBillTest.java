/*
 * Exercises the parking-bill screen against the stub server: coupons lowering the amount, paying
 * from the balance, a fee changed on the server, a free bill, failing payment methods, arrears,
 * complaints, the service-phone link and the end of fee polling. openBill builds each bill screen
 * step by step, registers its controller in bills so stopBills tears it down after the test, and
 * waits for the first fee. Screens the bill starts are rebuilt from the intents it recorded.
 * Amounts are checked both as shown text and as stored values in hundredths of a yuan, e.g. a ¥9
 * fee is 900.
 */
package com.hikvision.park.park;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.api.ApiTestSupport;
import com.hikvision.park.common.payment.PaymentManager;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.park.arrears.ArrearsActivity;
import com.hikvision.park.park.checkorder.BillOrderCheckActivity;
import com.hikvision.park.park.choosecoupon.CouponChooseListActivity;
import com.hikvision.park.park.complain.BillComplainActivity;
import com.hikvision.park.park.complain.ComplainDetailActivity;
import com.hikvision.park.park.payrecord.PayRecordActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;

/** R3-R6 (a bill, its coupons, paying it, the order check) and A1 against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ParkBillTest {

    /**
     * Rule that sets up the API test support; stored users, orders and records are read through
     * ApiTestSupport.server().
     */
    @Rule
    public ApiTestSupport api = new ApiTestSupport();

    /** Bills opened by the test; stopping them stops their fee polling timers. */
    private final List<ActivityController<?>> bills = new ArrayList<>();

    @After
    public void stopBills() {
        for (ActivityController<?> bill : bills) {
            // Each controller is taken through pause, stop and destroy in order, as a real screen
            // would be on leaving.
            bill.pause().stop().destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** R3 for a record; its fee polling starts on a timer thread, so the first fee is waited for. */
    private ParkRecordDetailActivity openBill(String uniqueId, long parkId) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("unique_id", uniqueId);
        bundle.putLong("park_id", parkId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkRecordDetailActivity.class).putExtra("bundle", bundle);
        // Only create() here rather than setup(), because the menu has to be built between create
        // and start.
        ActivityController<ParkRecordDetailActivity> controller = Robolectric.buildActivity(ParkRecordDetailActivity.class, intent).create();
        // on a device the menu is built (first frame) before the first fee comes over the network
        controller.get().getSupportFragmentManager().executePendingTransactions();
        controller.get().onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new MenuBuilder(controller.get()));
        // postCreate, resume and visible complete what setup() would otherwise have done.
        ParkRecordDetailActivity activity = controller.start().postCreate(null).resume().visible().get();
        bills.add(controller);
        // Up to 100 rounds of 20 ms, about two seconds, until the root layout turns visible; each
        // round idles the main looper so the timer thread's posted answer is delivered.
        for (int i = 0; i < 100 && activity.findViewById(R.id.root_rl).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A laid-out row (RecyclerView has no children before a layout). */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickRow(RecyclerView rv, int position) {
        row(rv, position).performClick();
        idle();
    }

    private static void pay(Activity bill) {
        bill.findViewById(R.id.pay_btn).performClick();
        idle();
    }

    /**
     * Presses the positive button of the latest appcompat dialog, accepting whatever the bill
     * asked, such as a changed fee or ending a free stay.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric records started activities without launching them, so the next screen is
        // built from the recorded for-result intent.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void twoCouponsLowerTheBillThenTheBalancePaysItAndTheCheckShowsPaid() throws Exception {
        ParkRecordDetailActivity bill = openBill("U1001", 11);
        // Record U1003 aside, U1001 costs ¥6 with no coupon yet, so total and payable match.
        assertEquals("¥6", text(bill, R.id.total_fee_tv));
        assertEquals("¥6", text(bill, R.id.should_pay_tv));
        assertEquals("如对账单有疑问，请致电客服0563-4012345", text(bill, R.id.check_bill_info_tip_tv));

        bill.findViewById(R.id.coupon_name_tv).performClick();
        idle();
        // The coupon chooser is opened for result; its intent is kept so the result can be fed
        // back to the same request.
        Intent chooser = shadowOf(bill).getNextStartedActivityForResult().intent;
        CouponChooseListActivity coupons = Robolectric.buildActivity(CouponChooseListActivity.class, chooser).setup().get();
        RecyclerView rv = coupons.findViewById(R.id.coupon_choose_list_recycler_view);
        // Rows 1 and 2 are the picked coupons; their ¥2 and ¥3 make the ¥5 in the summary.
        clickRow(rv, 1);
        clickRow(rv, 2);
        assertEquals("已选2张，共减免¥5", text(coupons, R.id.total_coupon_info_tv));
        // A third pick is refused by the two-coupon limit, so the selection stays at two.
        clickRow(rv, 3);
        assertEquals("最多可选2张优惠券", ShadowToast.getTextOfLatestToast());
        coupons.findViewById(R.id.confirm).performClick();
        Intent chosen = shadowOf(coupons).getResultIntent();
        // The chosen codes come back comma-joined in the result intent.
        assertEquals("C01,C02", chosen.getStringExtra("coupon_code"));

        // Feeding the chooser's result back to the bill: ¥6 less ¥5 of coupons leaves ¥1 to pay.
        shadowOf(bill).receiveResult(chooser, Activity.RESULT_OK, chosen);
        idle();
        assertEquals("¥2、¥3", text(bill, R.id.coupon_name_tv));
        assertEquals("¥5", text(bill, R.id.coupon_discount_tv));
        assertEquals("¥1", text(bill, R.id.should_pay_tv));

        pay(bill);
        BillOrderCheckActivity check = next(bill, BillOrderCheckActivity.class);
        assertEquals("支付成功", text(check, R.id.state_tv));
        assertEquals("请在15分钟内离场", text(check, R.id.pay_result_hint_tv));
        // Paying ¥1 from the balance leaves 4900, so the first user starts with 5000, i.e. ¥50.
        assertEquals(4900L, ApiTestSupport.server().list("users").get(0).get("amount"));
    }

    @Test
    public void aChangedFeeIsConfirmedBeforePayingAndAFreeBillIsClosedWithoutPaying() throws Exception {
        ParkRecordDetailActivity bill = openBill("U1001", 11);
        // Raising the stored fee to 900 after the bill loaded leaves the shown amount stale, so
        // pay has to ask before charging ¥9.
        ApiTestSupport.server().find("parkRecords", "uniqueId", "U1001").put("shouldPayTotal", 900L);
        pay(bill);
        assertEquals("停车费用已更新：停车时长2小时15分，应付¥9，是否继续支付？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        confirmDialog();
        assertEquals("支付成功", text(next(bill, BillOrderCheckActivity.class), R.id.state_tv));
        // 5000 less 900 gives the 4100 left after the confirmed payment.
        assertEquals(4100L, ApiTestSupport.server().list("users").get(0).get("amount"));

        ParkRecordDetailActivity free = openBill("U1002", 11);
        assertEquals("¥0", text(free, R.id.should_pay_tv));
        // A ¥0 bill hides the payment methods, and pay asks to end the stay instead of charging.
        assertEquals(View.GONE, free.findViewById(R.id.choose_method_pay_layout).getVisibility());
        pay(free);
        assertEquals("本次停车无需缴费，是否确认结束？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        confirmDialog();
        assertEquals("支付成功", text(next(free, BillOrderCheckActivity.class), R.id.state_tv));
        // isFinished turns 1 on the stored record, showing the free stay was closed on the server.
        assertEquals(1L, ApiTestSupport.server().find("parkRecords", "uniqueId", "U1002").get("isFinished"));
    }

    @Test
    public void tooLittleBalanceAndAMissingAlipayAppAreToldAndTheOrderStaysPending() throws Exception {
        // A balance of 100 is below the 600 the ¥6 fee needs, so the balance payment is refused.
        ApiTestSupport.server().list("users").get(0).put("amount", 100L);
        ParkRecordDetailActivity bill = openBill("U1001", 11);
        pay(bill);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        ((RadioGroup) bill.findViewById(R.id.pay_method_rg)).check(1);
        pay(bill);
        // the Alipay check runs on a worker thread and answers on the main thread
        for (int i = 0; i < 100 && "余额不足".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("未安装支付宝，请安装后再支付", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) bill.findViewById(R.id.pay_method_rg)).check(2);
        pay(bill);
        // The second app check also answers from a worker thread, so the loop waits until the
        // toast changes to its message.
        for (int i = 0; i < 100 && !ShadowToast.getTextOfLatestToast().contains("微信"); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("未安装微信，请安装后再支付", ShadowToast.getTextOfLatestToast());

        // The failed attempts still left an order on the server; the newest one is opened on the
        // check screen.
        List<Map<String, Object>> orders = ApiTestSupport.server().list("orders");
        Bundle bundle = new Bundle();
        bundle.putString("order_no", (String) orders.get(orders.size() - 1).get("orderNo"));
        BillOrderCheckActivity check = Robolectric.buildActivity(BillOrderCheckActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        // Ten seconds of simulated time run every delayed main-thread task due in that span, after
        // which the order still reads as pending, with a button back to the bill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("支付结果处理中，请稍后查看", text(check, R.id.state_tv));
        assertEquals("返回账单", text(check, R.id.single_btn));
    }

    @Test
    public void arrearsOfABillListTheirRecordsAndEachOpensItsBill() throws Exception {
        ParkRecordDetailActivity bill = openBill("U1003", 12);
        // Record U1003 carries ¥10 of arrears, shown apart from the ¥12 payable.
        assertEquals("¥10", text(bill, R.id.total_arrears_tv));
        assertEquals("¥12", text(bill, R.id.should_pay_tv));
        bill.findViewById(R.id.actual_paid_total_tv).performClick();
        idle();
        // The paid total starts the pay records with a plain start rather than for result, so
        // getNextStartedActivity is read.
        PayRecordActivity payRecords = Robolectric.buildActivity(PayRecordActivity.class, shadowOf(bill).getNextStartedActivity()).setup().get();
        assertEquals("T0001", ((TextView) row(payRecords.findViewById(R.id.pay_record_rv), 0).findViewById(R.id.trade_no_tv)).getText().toString());
        bill.findViewById(R.id.total_arrears_tv).performClick();
        Intent intent = shadowOf(bill).getNextStartedActivity();
        // The arrears screen is opened for the same record id.
        assertEquals("U1003", intent.getStringExtra("unique_id"));

        ArrearsActivity arrears = Robolectric.buildActivity(ArrearsActivity.class, intent).setup().get();
        RecyclerView rv = arrears.findViewById(R.id.arrears_rl);
        // Two arrears rows; the complaint button on the second opens the bill of U1005 in the same
        // park_id 12.
        assertEquals(2, rv.getAdapter().getItemCount());
        row(rv, 1).findViewById(R.id.bill_complain_btn).performClick();
        Bundle opened = shadowOf(arrears).getNextStartedActivity().getBundleExtra("bundle");
        assertEquals("U1005", opened.getString("unique_id"));
        assertEquals(12L, opened.getLong("park_id"));
    }

    @Test
    public void aComplaintIsMadeFromTheMenuAndThenShown() throws Exception {
        ParkRecordDetailActivity bill = openBill("U1001", 11);
        // The same menu item leads to the complaint form before any complaint exists, and to the
        // complaint detail once one was submitted, which the second, freshly opened bill shows.
        shadowOf(bill).clickMenuItem(R.id.bill_complain);
        BillComplainActivity complain = Robolectric.buildActivity(BillComplainActivity.class, shadowOf(bill).getNextStartedActivity()).setup().get();
        ((EditText) complain.findViewById(R.id.complain_content_et)).setText("未停车却产生账单");
        complain.findViewById(R.id.submit_btn).performClick();
        assertEquals("投诉已提交", ShadowToast.getTextOfLatestToast());

        bill = openBill("U1001", 11);
        shadowOf(bill).clickMenuItem(R.id.bill_complain);
        ComplainDetailActivity detail = Robolectric.buildActivity(ComplainDetailActivity.class, shadowOf(bill).getNextStartedActivity()).setup().get();
        assertEquals("未停车却产生账单", text(detail, R.id.complain_content_tv));
        assertEquals("处理中", text(detail, R.id.complain_state_tv));
    }

    @Test
    public void theServicePhoneIsCalledOnceCallingIsAllowed() throws Exception {
        // With CALL_PHONE granted, tapping the number leads to a confirmation dialog whose
        // positive button starts the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ParkRecordDetailActivity bill = openBill("U1001", 11);
        // The number in the tip is a ClickableSpan, and its onClick is called directly as a tap on
        // it would.
        TextView tip = bill.findViewById(R.id.check_bill_info_tip_tv);
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
        idle();
        confirmDialog();
        assertEquals("tel:0563-4012345", shadowOf(bill).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aPaymentWithoutACallbackEndsQuietlyWhenAlipayIsMissing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // PaymentManager is given no callback; the test passes as long as nothing throws on the
        // main looper during the wait below.
        new PaymentManager(activity).pay(1, "order");
        // the Alipay check runs on a worker thread and answers on the main thread
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private static Set<Thread> liveTimers() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" followed by a number by default, so the
            // prefix picks the timer threads out of all live threads.
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                timers.add(thread);
            }
        }
        return timers;
    }

    @Test
    public void feeLoadsInFlightTogetherLeaveNoPollingOnceTheBillStops() throws Exception {
        ParkRecordDetailActivity bill = openBill("U1003", 12);
        RadioGroup methods = bill.findViewById(R.id.pay_method_rg);
        // Timers alive before the reloads are left out, so only those started from here on are
        // counted.
        Set<Thread> before = liveTimers();
        // requests now answer from their own threads: switching to the bank's method and back
        // reloads the fee twice, the second load starting while the first is in flight
        RxJavaPlugins.setIoSchedulerHandler(s -> s);
        // Identity handlers make Schedulers.io() and AndroidSchedulers.mainThread() return their
        // real schedulers, replacing any handler installed before.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> s);
        methods.check(32);
        methods.check(3);
        // About a second of waiting with idling lets both fee loads complete.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle();
        }
        // Removing the controller from bills keeps stopBills from tearing it down a second time.
        bills.remove(0).pause().stop().destroy();
        Set<Thread> left = liveTimers();
        left.removeAll(before);
        // A cancelled timer thread can take a moment to end, so up to a second is allowed before
        // the survivors are counted.
        for (int i = 0; i < 50 && left.stream().anyMatch(Thread::isAlive); i++) {
            Thread.sleep(20);
        }
        left.removeIf(timer -> !timer.isAlive());
        assertEquals(0, left.size());
    }
}
