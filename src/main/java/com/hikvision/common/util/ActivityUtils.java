package com.hikvision.common.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ActivityUtils {

    /** Adds the screen's fragment into the host's container view. */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment,
                                             int containerId) {
        fragmentManager.beginTransaction().add(containerId, fragment).commit();
    }
}
