package com.hikvision.park.adbanner.cf;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The ad banner slot of a park's screen at one position. AdSwitch keeps it off in this build, so
 * it carries only its place.
 */
public class CFAdBannerFragment extends Fragment {

    public static Fragment newInstance(long parkId, int position) {
        CFAdBannerFragment fragment = new CFAdBannerFragment();
        Bundle args = new Bundle();
        args.putLong("park_id", parkId);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }
}
