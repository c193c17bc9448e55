/*
 * Covers the offline-map screen. A city saved in the baidu_location preferences is shown as
 * located, downloaded, paused from its row and deleted after a confirmation, with progress and
 * status also read through a new MKOfflineMap. A second case starts the city list's build and
 * stops the screen before the list arrives, then checks the list is set once the screen returns.
 * Both wait in rounds with idling because the list is built on its own thread.
 */
package com.hikvision.park.setting.offlinemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.hikvision.park.ningguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** M1, M2: the located city's map is downloaded, paused and deleted. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void locatedCityIsDownloadedPausedAndDeleted() throws Exception {
        // Seeding the stored location gives the screen a current city before it opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("baidu_location", 0).edit()
                .putString("latitude", "30.63").putString("longitude", "118.98").putString("city", "宣城市").commit();
        OfflineMapActivity activity = Robolectric.buildActivity(OfflineMapActivity.class).setup().get();
        RecyclerView cities = activity.findViewById(R.id.city_recycler_view);
        // The adapter is set once the built list is handed over; up to 50 rounds of 20 ms are
        // allowed.
        for (int i = 0; i < 50 && cities.getAdapter() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("当前城市：宣城市", text(activity.getWindow().getDecorView(), R.id.located_city_tv));
        assertEquals("宣城市：未下载", text(activity.getWindow().getDecorView(), R.id.city_status_tv));

        activity.findViewById(R.id.download_btn).performClick();
        // 400 ms of simulated time runs the delayed main-thread work, after which the downloading
        // section lists one city at a progress of 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("下载中（1）", text(activity.getWindow().getDecorView(), R.id.downloading_title_tv));
        RecyclerView downloading = activity.findViewById(R.id.downloading_recycler_view);
        View row = downloading.getChildAt(0);
        // Row views are found by their tags rather than by ids.
        assertEquals("宣城市", ((TextView) row.findViewWithTag("cityName")).getText().toString());
        assertEquals(20, ((android.widget.ProgressBar) row.findViewWithTag("ratio")).getProgress());

        row.performClick();
        idle();
        // Clicking a downloading row pauses it, and a separate MKOfflineMap instance then reports
        // status 3 for the same entry.
        assertEquals("已暂停", ((TextView) row.findViewWithTag("status@offline_map_status")).getText().toString());
        assertEquals(3, new MKOfflineMap().getUpdateInfo(190).status);

        row.performLongClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the long-press dialog deletes the entry: the downloading section hides and no
        // update info is left for it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.downloading_layout).getVisibility());
        assertNull(new MKOfflineMap().getUpdateInfo(190));
    }

    @Test
    public void cityListBuiltWhileTheScreenIsAwayShowsWhenItIsBack() throws Exception {
        // no idling between the steps: the built list waits until the screen is stopped
        ActivityController<OfflineMapActivity> controller = Robolectric.buildActivity(OfflineMapActivity.class)
                .create().start().resume().pause().stop();
        // This idle runs what was posted while the screen was alive; the list handover comes later
        // and must still reach the stopped screen.
        idle();
        // the list is built on its own thread, which hands it over through the main looper
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(100);
        }
        // The loop ends once a task is queued or after about ten seconds, and this idle delivers
        // it while the screen is still stopped.
        idle();
        controller.start().resume();
        // An adapter after resuming shows the list delivered while stopped was kept rather than
        // dropped.
        assertNotNull(((RecyclerView) controller.get().findViewById(R.id.city_recycler_view)).getAdapter());
    }
}
