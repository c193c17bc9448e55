package com.hikvision.park.common.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of every fragment: keeps its host and sets the host's title.
 */
public class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    public void setTitle(String title) {
        if (mActivity != null) {
            mActivity.setTitle(title);
        }
    }

    /** Pops this page off the host's back stack, or finishes the host when nothing is stacked. */
    protected void goBack() {
        if (mActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            mActivity.getSupportFragmentManager().popBackStack();
        } else {
            mActivity.finish();
        }
    }
}
