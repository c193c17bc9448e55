/*
 * Tests the bookable-parking list screen, with and without a stored location. open can write
 * coordinates and a city to the location preferences, then starts the activity and waits for the
 * adapter that the locating step sets. It lays the list out and returns each row's visible title,
 * name and distance, each followed by '|'. The other tests follow the search and booking Intents,
 * rebind a recycled row, and check that leaving early leaves nothing queued.
 */
package com.hikvision.park.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.api.ApiTestSupport;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.book.bookberth.BookOrderCreateActivity;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.search.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** K1: bookable parkings, with the nearby ones nearest first once the user is located. */
@RunWith(RobolectricTestRunner.class)
public class BookParkingListTest {

    @Rule
    public ApiTestSupport api = new ApiTestSupport();

    /**
     * Set by open and used afterwards by search and by the tests.
     */
    private Activity activity;

    private RecyclerView rv;

    /** Opens the list, waits for the location thread, and gives each shown row's texts. */
    private List<String> open(boolean located) throws Exception {
        if (located) {
            // Written before the activity is built, so the screen can read them when it starts.
            RuntimeEnvironment.getApplication().getSharedPreferences("baidu_location", 0).edit()
                    .putString("latitude", "30.6240").putString("longitude", "118.9730").putString("city", "宣城市").commit();
        }
        activity = Robolectric.buildActivity(BookParkingListActivity.class).setup().get();
        rv = activity.findViewById(R.id.parking_list_recycler_view);
        // Waits up to 100 × 20 ms, about two seconds, for the adapter. The main looper is idled
        // each time so that what the locating thread posts gets run.
        for (int i = 0; i < 100 && rv.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An exact 1080 px width and an unspecified height lay out all rows as children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : new int[]{R.id.title_tv, R.id.parking_name_tv, R.id.distance_tv}) {
                TextView text = rv.getChildAt(i).findViewById(id);
                // Hidden texts are skipped, so a row without a section header yields only its name
                // and, where shown, its distance.
                if (text.getVisibility() == View.VISIBLE) {
                    row.append(text.getText()).append('|');
                }
            }
            rows.add(row.toString());
        }
        return rows;
    }

    private Intent search() {
        shadowOf(activity).clickMenuItem(R.id.search);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aRecreatedListStaysOne() {
        ActivityController<BookParkingListActivity> list = Robolectric.buildActivity(BookParkingListActivity.class).setup().recreate();
        assertEquals(1, list.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void locatedUserSeesNearbyBookableParkingsNearestFirstAndBooksOne() throws Exception {
        // A header marks the first row of each section. The nearby rows show distances and are
        // ordered 147 m before 1.4 km.
        assertEquals(List.of("可预订停车场|宁国市民广场停车场|", "宣城鳌峰停车场|",
                "附近停车场|宁国汽车站停车场|147m|", "宁国市民广场停车场|1.4km|"), open(true));
        // The city stored in the location preferences is handed on to the search screen.
        assertEquals("宣城市", search().getStringExtra("locate_city"));

        // Child 2 is the first nearby row, which is park 12.
        rv.getChildAt(2).performClick();
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookOrderCreateActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(12, book.getBundleExtra("bundle").getLong("park_id"));
    }

    @Test
    public void withoutLocationOnlyTheBookableParkingsShow() throws Exception {
        // Without a location, the nearby section is absent.
        assertEquals(List.of("可预订停车场|宁国市民广场停车场|", "宣城鳌峰停车场|"), open(false));
        // No city is passed when none is stored.
        assertNull(search().getStringExtra("locate_city"));
    }

    @Test
    public void rowWithoutACountShowsNoCountInARecycledView() throws Exception {
        open(false);
        ParkingInfo counted = new ParkingInfo();
        counted.setSourceType(1);
        counted.setLeftBookSpaceNum(5);
        ParkingInfo uncounted = new ParkingInfo();
        uncounted.setSourceType(1);
        ((BookParkingListFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.ui_container))
                .showParkingList(List.of(counted, uncounted));
        RecyclerView.Adapter adapter = rv.getAdapter();
        // One holder is bound first to row 0, which has a count of 5, and then to row 1, which has
        // none, as when a recycled view is reused. The count must be cleared rather than left at
        // 5.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.can_book_berth_number)).getText().toString());
    }

    @Test
    public void leavingWhileLocatingLoadsNothingAfterwards() throws Exception {
        // The activity is destroyed straight after setup, while locating is still running.
        Robolectric.buildActivity(BookParkingListActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // the locating thread gives up after about 1 s; nothing of it may reach the main thread
        Thread.sleep(1500);
        // Idle means the locating thread posted nothing to the main looper after the screen was
        // gone.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
