/*
 * Drives the feedback form and the feedback-record screen under Robolectric against the stub
 * server, checking submit gating, the character counter, picture upload, the stored record and how
 * a record shows its reply, bill or errors. clickRow and pickPicture hold the shared steps. They
 * lay out the picture list, choose the gallery entry from the chooser dialog, and return a
 * temporary file as the picked result around a pause and resume. Records written by a submit are
 * read back from the server's feedbacks list.
 */
package com.hikvision.park.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.api.ApiTestSupport;
import com.hikvision.park.customerservice.feedback.FeedbackActivity;
import com.hikvision.park.customerservice.reply.detail.FeedbackRecordDetailActivity;
import com.hikvision.park.ningguo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** F1 (feedback with pictures) and F2 (a feedback record) against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Rule that sets up the API test support used by every test here; the stub server's data is
     * read through ApiTestSupport.server().
     */
    @Rule
    public ApiTestSupport api = new ApiTestSupport();

    /** Lays the list out and clicks its row (RecyclerView has no children before a layout). */
    private static void clickRow(RecyclerView rv, int position) {
        // Width is fixed at exactly 1080 px while a height spec of 0 is UNSPECIFIED, so the list
        // measures to the height its rows need instead of collapsing to nothing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs whatever the click posted to the main thread, such as the chooser dialog the
        // next step reads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a picture for a slot from the gallery; it is uploaded when the screen resumes. */
    private static void pickPicture(ActivityController<FeedbackActivity> controller, int slot) throws Exception {
        RecyclerView rv = controller.get().findViewById(R.id.rv_pic);
        clickRow(rv, slot);
        // Item 1 of the latest dialog is the gallery entry; choosing it makes the activity start a
        // pick for result, captured on the next line.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("pic", ".jpg");
        // The file only has to exist behind the returned Uri; its bytes are never checked by the
        // test.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The pause and stop before the result, and the start and resume after it, follow the
        // lifecycle of a real trip to another app and back.
        controller.pause().stop();
        shadowOf(controller.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        controller.start().resume();
    }

    @Test
    public void aRecreatedFormStaysOne() {
        // recreate() destroys and rebuilds the activity from saved state; a restored fragment plus
        // a newly added one would make the count two.
        ActivityController<FeedbackActivity> form = Robolectric.buildActivity(FeedbackActivity.class).setup().recreate();
        assertEquals(1, form.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void twoPicturesAndATextAreSubmittedAndShownInTheRecord() throws Exception {
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        RecyclerView rv = controller.get().findViewById(R.id.rv_pic);
        // One item before any picture and three after two pictures, so the list holds one item per
        // picture plus one more.
        assertEquals(1, rv.getAdapter().getItemCount());
        pickPicture(controller, 0);
        pickPicture(controller, 1);
        assertEquals(3, rv.getAdapter().getItemCount());
        ((EditText) controller.get().findViewById(R.id.content_et)).setText("车位地锁无法升起");
        controller.get().findViewById(R.id.submit_btn).performClick();
        assertTrue(controller.get().isFinishing());
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // The newest record is the last entry, so records already on the server don't affect the
        // checks.
        List<Map<String, Object>> feedbacks = ApiTestSupport.server().list("feedbacks");
        Map<String, Object> record = feedbacks.get(feedbacks.size() - 1);
        assertEquals("车位地锁无法升起", record.get("feedback"));
        assertEquals(1L, record.get("userId"));
        // The server's recordId is handed to the detail screen, which must show the same text and
        // both pictures; with no reply and no linked bill those sections stay hidden.
        FeedbackRecordDetailActivity detail = Robolectric.buildActivity(FeedbackRecordDetailActivity.class,
                new Intent().putExtra("record_id", (Long) record.get("recordId"))).setup().get();
        assertEquals("车位地锁无法升起", ((TextView) detail.findViewById(R.id.feedback_content_tv)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_pic)).getAdapter().getItemCount());
        assertEquals(View.GONE, detail.findViewById(R.id.reply_content_tv).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.associated_bill_layout).getVisibility());
    }

    @Test
    public void emptyTextCannotBeSubmittedAndTheCounterWarnsAt100() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.content_et);
        View submit = activity.findViewById(R.id.submit_btn);
        // The submit button follows whether the content is empty: disabled at start, enabled by
        // one character, disabled again when cleared.
        assertFalse(submit.isEnabled());
        content.setText("a");
        assertTrue(submit.isEnabled());
        content.setText("");
        assertFalse(submit.isEnabled());

        // A 100-character string, built by filling a char array of NULs and replacing each with
        // the same character.
        content.setText(new String(new char[100]).replace('\0', '字'));
        Spanned counter = (Spanned) ((TextView) activity.findViewById(R.id.input_len_tv)).getText();
        assertEquals("100/200", counter.toString());
        // The colored span ends at index 3, covering just the "100" of "100/200", so the current
        // count is highlighted once it reaches 100.
        assertEquals(3, counter.getSpanEnd(counter.getSpans(0, 3, ForegroundColorSpan.class)[0]));
    }

    @Test
    public void recordShowsItsReplyAndBill() {
        // Record 1 on the server has a reply and an associated bill, whose plate number and fee
        // must be shown.
        FeedbackRecordDetailActivity activity = Robolectric.buildActivity(FeedbackRecordDetailActivity.class,
                new Intent().putExtra("record_id", 1L)).setup().get();
        assertEquals("已核实，多收部分已退回您的余额。", ((TextView) activity.findViewById(R.id.reply_content_tv)).getText().toString());
        assertEquals("皖P·12345", ((TextView) activity.findViewById(R.id.plate_num_tv)).getText().toString());
        assertEquals("¥6", ((TextView) activity.findViewById(R.id.fee_tv)).getText().toString());
    }

    @Test
    public void unknownRecordOrStaleLoginIsTold() {
        // An id the server doesn't know gets a toast, and the content scroll view stays hidden.
        FeedbackRecordDetailActivity activity = Robolectric.buildActivity(FeedbackRecordDetailActivity.class,
                new Intent().putExtra("record_id", 999L)).setup().get();
        assertEquals("反馈记录不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.root_sv).getVisibility());

        // A stale token in the token_store preferences makes the next request come back as an
        // expired login, which is toasted before the screen finishes.
        RuntimeEnvironment.getApplication().getSharedPreferences("token_store", 0).edit().putString("token", "stale").commit();
        activity = Robolectric.buildActivity(FeedbackRecordDetailActivity.class, new Intent().putExtra("record_id", 1L)).setup().get();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
