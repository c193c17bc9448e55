package com.hikvision.park.common.util;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.ningguo.R;

/**
 * Tells why a permission that was refused before is needed; the listener hears whether the user
 * agreed.
 */
public class PermissionRationaleDialog {

    public static void show(FragmentActivity activity, FragmentManager manager, String permission,
                            ConfirmDialog.ConfirmListener listener) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setMessage(activity.getString(R.string.permission_rationale));
        dialog.setButtonTexts(activity.getString(R.string.cancel), activity.getString(R.string.go_grant));
        dialog.setOnResultListener(listener);
        dialog.show(manager, permission);
    }
}
