/*
 * Applies a package picked in the full-list dialog to the grid listener's shared state and
 * refreshes the price.
 */
package com.hikvision.park.bag.renew;

import com.cloud.api.bean.BasePackage;
import com.hikvision.park.common.dialog.ChoosePackageDialog;

class PackageSelectListener implements ChoosePackageDialog.OnPackageSelectListener {

    private final PackageItemClickListener listener;

    PackageSelectListener(PackageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPackageSelected(BasePackage basePackage, int pos) {
        listener.fragment.selectedPackage = listener.packages.get(pos);
        // Packages beyond the grid are shown as selected on its last cell.
        int position = pos > 5 ? 5 : pos;
        // Clearing the old cell before setting the new one keeps a cell highlighted when both are
        // the same, e.g. an earlier pick of package 7 and now package 9 both map to cell 5.
        listener.items.get(listener.selectedPos).setSelected(false);
        listener.items.get(position).setSelected(true);
        listener.selectedPos = position;
        listener.adapter.notifyDataSetChanged();

        listener.fragment.refreshPrice();
    }
}
