/*
 * Drives the screen for buying or renewing a parking-group package for one or more plates.
 * Attaching a view sets the title and plate text and fetches the package list. The list is cached
 * in bagPackages and reused by later list or selector requests. Choosing a package sets
 * selectedPackage, from which the start and end times and the editable start range are shown;
 * setStartTime can then move the start within that range. submitBag hands the chosen rule,
 * duration, plates, renew id and resolved start time to the view, and does nothing until a package
 * is selected.
 */
package com.hikvision.park.bag.create;

import android.text.TextUtils;

import com.cloud.api.bean.BagPackage;
import com.cloud.api.bean.BagableParkingGroup;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.logging.PLog;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.util.PlateNoFormatter;
import com.hikvision.park.common.util.PackageDateUtils;
import com.hikvision.park.ningguo.R;

import java.util.ArrayList;
import java.util.List;

public class BagCreatePresenter extends BasePresenter<BagCreateView> {

    private final BagableParkingGroup parkingGroup;
    /**
     * Empty or null means a new purchase; otherwise it is the bag being renewed, which picks the
     * renew title and is sent with both the package query and the order.
     */
    private final String renewBagId;
    private BagPackage selectedPackage;
    private List<BagPackage> bagPackages = new ArrayList<>();
    /**
     * Start chosen by the user, or null when the selected package has no usable start range;
     * resolveStartTime falls back to the package default whenever this is empty or outside the
     * range.
     */
    private String selectedStartTime;
    private List<PlateInfo> plateInfos;

    public BagCreatePresenter(BagableParkingGroup parkingGroup,
                              String renewBagId, List<PlateInfo> plateInfos) {
        this.parkingGroup = parkingGroup;
        this.renewBagId = renewBagId;
        this.plateInfos = plateInfos;
        // Without an explicit list, the group's own plate becomes the only entry, so later code
        // reads plateInfos without a null check.
        if (plateInfos == null){
            this.plateInfos = new ArrayList<>();
            this.plateInfos.add(new PlateInfo(parkingGroup.getPlateNo(), parkingGroup.getPlateColor()));
        }
    }

    @Override
    protected void attachView(BagCreateView view) {
        super.attachView(view);
        // Runs only while no packages are loaded, so reattaching after a successful load keeps the
        // current screen state; an empty response leaves the list empty and the next attach asks
        // again.
        if (bagPackages.isEmpty()) {
            getView().setTitle(getContext().getString(
                    TextUtils.isEmpty(renewBagId) ? R.string.bag_confirm : R.string.bag_renew));
            getView().showPlateInfo(parkingGroup.getParkingGroupName(), getPlateInfoText());
            loadBagPackages(LOAD_BAG_PACKAGES_AND_SHOW_PACKAGE_LIST);
        }
    }

    private String getPlateInfoText() {
        StringBuilder stringBuilder = new StringBuilder();
        // Two plates per line
        for (int i = 0; i < plateInfos.size(); i++) {
            PlateInfo plateInfo = plateInfos.get(i);
            stringBuilder.append(PlateNoFormatter.format(getContext().getResources(),
                    plateInfo.getPlateNo(), plateInfo.getPlateColor()));
            // With three plates this yields "A, B\nC": index 0 adds a comma, index 1 a line break,
            // and the last plate nothing.
            if (i % 2 == 0 && i < plateInfos.size() -1){
                stringBuilder.append(", ");
            }else if (i % 2 == 1 && i < plateInfos.size() -1){
                stringBuilder.append("\n");
            }
        }
        return stringBuilder.toString();
    }

    private void loadBagPackages(final int onLoaded) {
        // Cached packages are reused, so the server is asked only while the list is still empty.
        if (!bagPackages.isEmpty()) {
            onBagPackagesLoaded(onLoaded);
            return;
        }
        // The package query sends only the first plate, even when several plates are being bagged.
        request(api.getBagPackages(
                renewBagId, parkingGroup.getParkingGroupId(), getFirstPlateNo(), getFirstPlateColor()), packageListResp -> {
            bagPackages.addAll(packageListResp.getList());
            onBagPackagesLoaded(onLoaded);
        });
    }

    protected static final int LOAD_BAG_PACKAGES_AND_SHOW_PACKAGE_DETAILS = 1;
    protected static final int LOAD_BAG_PACKAGES_AND_SHOW_PACKAGE_LIST = 2;

    private String getFirstPlateNo(){
        return plateInfos.get(0).getPlateNo();
    }

    private int getFirstPlateColor(){
        return plateInfos != null ? plateInfos.get(0).getPlateColor() : parkingGroup.getPlateColor();
    }

    private void onBagPackagesLoaded(int onLoaded) {
        if (onLoaded == LOAD_BAG_PACKAGES_AND_SHOW_PACKAGE_DETAILS) {
            // Selector mode pre-selects the first package whose duration equals the current one,
            // e.g. durations 1, 3, 12 with 3 selected gives index 1; with no match or no selection
            // it starts at index 0.
            int selectedIndex = 0;
            if (selectedPackage != null) {
                int index = 0;
                for (BagPackage bagPackage : bagPackages) {
                    if (bagPackage.getDuration().intValue() == selectedPackage.getDuration().intValue()) {
                        selectedIndex = index;
                        break;
                    }
                    index++;
                }
            }
            getView().showPackageSelector(bagPackages, selectedIndex);
        } else if (onLoaded == LOAD_BAG_PACKAGES_AND_SHOW_PACKAGE_LIST && !bagPackages.isEmpty()) {
            // List mode always resets the selection to the first package; an empty list shows none.
            selectBagPackage(0);
            getView().showPackageList(bagPackages);
        }
    }

    public void selectBagPackage(int index) {
        selectedPackage = bagPackages.get(index);
        getView().showSelectedPackage(selectedPackage, parkingGroup.getProfitParkId());
        // Without a non-empty min/max pair where min sorts before max, the start is not editable:
        // the package defaults are shown and the stored start is cleared.
        if (!isTimeRangeValid()) {
            selectedStartTime = null;
            getView().showStartEndTime(
                    selectedPackage.getDefaultStartTime(), selectedPackage.getDefaultEndTime(), false);
        } else {
            // A start picked earlier survives a package switch if it still lies within the new
            // package's range; otherwise the new package's default is used.
            selectedStartTime = resolveStartTime();
            getView().showStartEndTime(selectedStartTime,
                    PackageDateUtils.getEndDate(selectedStartTime, selectedPackage.getDuration()), true);
            getView().showTimeRange(selectedPackage.getMinStartTime(),
                    selectedPackage.getMaxStartTime(), selectedStartTime);
        }
    }

    private boolean isTimeRangeValid() {
        // Times are compared as strings, so min and max only order correctly when they share one
        // fixed-width format; equal bounds count as no range.
        return !TextUtils.isEmpty(selectedPackage.getMinStartTime())
                && !TextUtils.isEmpty(selectedPackage.getMaxStartTime())
                && selectedPackage.getMinStartTime().compareTo(selectedPackage.getMaxStartTime()) < 0;
    }

    private String resolveStartTime() {
        // No selected package yields an empty start.
        if (selectedPackage == null) {
            return "";
        }
        final String startTime;
        if (!(TextUtils.isEmpty(selectedStartTime)
                || selectedStartTime.compareTo(selectedPackage.getMinStartTime()) < 0
                || selectedStartTime.compareTo(selectedPackage.getMaxStartTime()) > 0)) {
            startTime = selectedStartTime;
        } else {
            startTime = selectedPackage.getDefaultStartTime();
        }
        return startTime;
    }

    public void setStartTime(String startTime) {
        // Both bounds are inclusive; an out-of-range value is only logged and leaves the stored
        // start and the display unchanged.
        if (startTime.compareTo(selectedPackage.getMinStartTime()) >= 0
                && startTime.compareTo(selectedPackage.getMaxStartTime()) <= 0) {
            selectedStartTime = startTime;
            getView().showStartEndTime(
                    startTime,
                    PackageDateUtils.getEndDate(startTime, selectedPackage.getDuration()),
                    isTimeRangeValid());
        } else {
            PLog.e("Start time is out of range");
        }
    }

    public void submitBag() {
        // A group that sells no package leaves nothing to order.
        if (selectedPackage == null) {
            return;
        }
        // The start comes from resolveStartTime, not selectedStartTime, so a cleared or
        // out-of-range choice is replaced by the package default; profitParkId is narrowed to int
        // here.
        getView().submitBagOrder(selectedPackage.getRuleId(),
                selectedPackage.getDuration(),
                parkingGroup.getParkingGroupId(),
                (int)parkingGroup.getProfitParkId(),
                plateInfos,
                renewBagId,
                resolveStartTime()
        );
    }

    public void onSelectPackageClick() {
        loadBagPackages(LOAD_BAG_PACKAGES_AND_SHOW_PACKAGE_DETAILS);
    }

    public void onBagClick() {
        getView().showBagDetail(parkingGroup.getParkingGroupId());
    }
}
