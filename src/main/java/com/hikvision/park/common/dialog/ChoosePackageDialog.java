/*
 * Builds a single-choice AlertDialog from the serialized package list in the arguments. Each row
 * shows a package's duration in months and its price converted from fen to yuan. Tapping a row
 * passes that package and its index to the listener and then closes the dialog, so the listener
 * must be set before any row is tapped.
 */
package com.hikvision.park.common.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.cloud.api.bean.BagPackage;
import com.cloud.api.bean.BasePackage;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.ningguo.R;

import java.util.List;

/**
 * The full package list ("package_list") with "select_pos" checked; choosing one closes the dialog
 * and hands it to the listener with its index in the list.
 */
public class ChoosePackageDialog extends BaseDialogFragment {

    public interface OnPackageSelectListener {
        void onPackageSelected(BasePackage basePackage, int pos);
    }

    private OnPackageSelectListener listener;

    public void setOnPackageSelectListener(OnPackageSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<BagPackage> packages = (List<BagPackage>) requireArguments().getSerializable("package_list");
        String[] items = new String[packages.size()];
        for (int i = 0; i < items.length; i++) {
            // Each row is the month count and the yuan price separated by three spaces. Rows
            // follow list order, so a row's index is the package's index in the list.
            items[i] = getString(R.string.month_count_format, packages.get(i).getDuration()) + "   "
                    + getString(R.string.yuan, AmountUtils.fen2yuan(packages.get(i).getPrice()));
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.choose_package)
                .setSingleChoiceItems(items, requireArguments().getInt("select_pos"), (dialog, which) -> {
                    listener.onPackageSelected(packages.get(which), which);
                    dismiss();
                })
                .create();
    }
}
