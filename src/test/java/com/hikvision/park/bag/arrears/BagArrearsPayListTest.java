package com.hikvision.park.bag.arrears;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.api.ApiTestSupport;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.ningguo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

/** A2: the bag plates' arrears, 20 a page, the next page loaded at the end of the list. */
@RunWith(RobolectricTestRunner.class)
public class BagArrearsPayListTest {

    @Rule
    public ApiTestSupport api = new ApiTestSupport();

    @Test
    public void aSecondArrearsPageLoads() throws Exception {
        for (int i = 1; i <= 21; i++) {
            ApiTestSupport.server().list("parkRecords").add(StubServer.map("uniqueId", "U3" + i, "recordId", 3000 + i,
                    "parkId", 11, "userId", 1, "plateNo", "皖P66666", "plateColor", 2, "parkState", 2, "shouldPayTotal", 100));
        }
        Intent intent = new Intent().putExtra("plate_list",
                new ArrayList<>(Collections.singletonList(new PlateInfo("皖P66666", 2))));
        RecyclerView rv = Robolectric.buildActivity(BagArrearsPayListActivity.class, intent).setup().get()
                .findViewById(R.id.arrears_list_rv);
        assertEquals(20, rv.getAdapter().getItemCount());
        rv.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(22, rv.getAdapter().getItemCount());
    }
}
