/*
 * Applies for an invoice on the invoice screen against the stub server, with open supplying a bill
 * bundle for bill B1001 worth 600. apply fills the title, taxpayer id and phone and presses apply.
 * An invalid id is refused with a toast before any confirmation dialog, while a valid one goes
 * through the dialog and lands in the server's invoices list. A screen opened afterward must
 * prefill the last title, and the title-history picker must restore both title and taxpayer id.
 */
package com.hikvision.park.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cloud.api.ApiTestSupport;
import com.hikvision.common.widget.NingGuoTextInputView;
import com.hikvision.park.invoice.ningguoinvoice.admininvoice.NingGuoInvoiceActivity;
import com.hikvision.park.ningguo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** I1: an invoice is applied for with a valid taxpayer id, and its title is offered again. */
@RunWith(RobolectricTestRunner.class)
public class NingGuoInvoiceTest {

    /**
     * Rule that sets up the API test support; the stub server's stored invoices are read through
     * ApiTestSupport.server().
     */
    @Rule
    public ApiTestSupport api = new ApiTestSupport();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity open() {
        Bundle bill = new Bundle();
        bill.putString("bill_no", "B1001");
        bill.putString("busi_type", "1");
        bill.putString("busi_type_text", "停车费");
        // The amount goes in as an int and is stored on the server as the string "600", as checked
        // after the application.
        bill.putInt("total_invoice_amout", 600);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NingGuoInvoiceActivity.class).putExtra("bundle", bill);
        return Robolectric.buildActivity(NingGuoInvoiceActivity.class, intent).setup().get();
    }

    private static NingGuoTextInputView field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void apply(Activity activity, String taxpayerId) {
        field(activity, R.id.invoice_title_tiv).setContentText("宁国云停科技有限公司");
        field(activity, R.id.taxpayer_id_tiv).setContentText(taxpayerId);
        field(activity, R.id.phone_num_tiv).setContentText("13800000001");
        activity.findViewById(R.id.apply_invoice_btn).performClick();
        // Idling lets the validation or request started by the click finish before the caller
        // asserts.
        idle();
    }

    @Test
    public void shortTaxpayerIdIsRefusedAndAValidApplicationIsSentAndItsTitleReused() throws Exception {
        Activity activity = open();
        apply(activity, "12345");
        assertEquals("请输入正确的税号", ShadowToast.getTextOfLatestToast());
        // No dialog at all shows the five-character id was stopped before the confirmation step.
        assertNull(ShadowDialog.getLatestDialog());

        // The valid id is typed in lower case and must reach the server upper-cased, so the screen
        // converts it before sending.
        apply(activity, "91341881ma2nxx0q1k");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_btn).performClick();
        idle();
        assertEquals("发票申请已提交", ((TextView) activity.findViewById(R.id.result_tv)).getText().toString());
        List<Map<String, Object>> invoices = ApiTestSupport.server().list("invoices");
        assertEquals(1, invoices.size());
        assertEquals("91341881MA2NXX0Q1K", invoices.get(0).get("taxpayerId"));
        assertEquals("600", invoices.get(0).get("invoiceAmount"));

        Activity again = open();
        assertEquals("宁国云停科技有限公司", field(again, R.id.invoice_title_tiv).getEditInputText());
        field(again, R.id.invoice_title_tiv).setContentText("");
        again.findViewById(R.id.iv_invoice_title_record).performClick();
        idle();
        // Index 1 assumes the screen's own page is fragment 0 and the title picker opened by the
        // click comes second.
        Fragment picker = ((FragmentActivity) again).getSupportFragmentManager().getFragments().get(1);
        ListView titles = ((DialogFragment) picker).getDialog().findViewById(R.id.invoice_title_list);
        // Clicking the first row picks the one saved title, which must fill both the title and its
        // taxpayer id.
        titles.performItemClick(titles.getChildAt(0), 0, 0);
        idle();
        assertEquals("宁国云停科技有限公司", field(again, R.id.invoice_title_tiv).getEditInputText());
        assertEquals("91341881MA2NXX0Q1K", field(again, R.id.taxpayer_id_tiv).getEditInputText());
    }
}
