package com.hikvision.park.common.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * The common type of the app's dialog fragments, so a screen can hold whichever one it builds and
 * show it the same way.
 */
public abstract class BaseDialogFragment extends DialogFragment {
}
