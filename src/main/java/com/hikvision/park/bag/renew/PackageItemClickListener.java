/*
 * Handles taps on the renewal package grid, keeping the fragment's selected package, the
 * highlighted cell and the price in step. A plain cell is applied directly. A "more" cell opens a
 * dialog over the full package list, and PackageSelectListener applies that choice by writing back
 * into these fields.
 */
package com.hikvision.park.bag.renew;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cloud.api.bean.BagPackage;
import com.hikvision.park.common.dialog.ChoosePackageDialog;

import java.util.ArrayList;
import java.util.List;

class PackageItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Index in items of the highlighted cell. It starts at 0 to match the first cell that
     * showPackages marks selected, and the dialog callback also updates it.
     */
    int selectedPos;
    final List<BagPackage> packages;
    final ArrayList<RenewFragment.PackageItem> items;
    final RenewFragment.PackageAdapter adapter;
    final RenewFragment fragment;

    PackageItemClickListener(RenewFragment fragment, List<BagPackage> packages, ArrayList<RenewFragment.PackageItem> items,
                             RenewFragment.PackageAdapter adapter) {
        this.fragment = fragment;
        this.packages = packages;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the cell that is already highlighted does nothing. The exception is the sixth
        // cell when there are more than six packages, which must reopen the dialog every time.
        if (packages.size() <= 6) {
            if (selectedPos == position) {
                return;
            }
        } else {
            if (position < 5 && selectedPos == position) {
                return;
            }
        }

        if (items.get(position).isMore()) {
            ChoosePackageDialog dialog = new ChoosePackageDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("package_list", (ArrayList) packages);
            bundle.putInt("busi_type", 2);
            // The dialog checks the selected package by its index in the full list.
            bundle.putInt("select_pos", packages.indexOf(fragment.selectedPackage));
            dialog.setArguments(bundle);
            dialog.setOnPackageSelectListener(new PackageSelectListener(this));
            dialog.show(fragment.getChildFragmentManager(), null);
        } else {
            // A plain cell is marked before the old one is cleared, which works because tapping
            // the same cell already returned above.
            fragment.selectedPackage = items.get(position).getPackage();
            items.get(position).setSelected(true);
            items.get(selectedPos).setSelected(false);
            selectedPos = position;
            adapter.notifyDataSetChanged();
            fragment.refreshPrice();
        }
    }
}
