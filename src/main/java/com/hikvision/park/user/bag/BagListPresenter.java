/*
 * Loads, previews and cancels the user's bag orders, reporting each outcome to a BagListView; a
 * successful cancel shows success and then reloads the list.
 */
package com.hikvision.park.user.bag;

import com.cloud.api.bean.BagOrderInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class BagListPresenter extends BasePresenter<BagListView> {

    /**
     * One list instance is cleared and refilled on every load, so an adapter built on it sees the
     * new rows after notifyDataSetChanged.
     */
    private List<BagOrderInfo> bagList = new ArrayList<>();

    public void cancelBag(String bagId, String cancelTime) {
        request(api.cancelBag(bagId, cancelTime), baseBean -> {
            getView().showCancelSuccess();
            loadBagList();
        });
    }

    public void loadBagList() {
        request(api.getBagOrderList(), response -> {
            bagList.clear();
            bagList.addAll(response.getList());
            getView().showBagList(bagList);
        });
    }

    public void checkCancelable(final BagOrderInfo bag) {
        request(api.previewBagOrderCancel(bag.getBagId()), bagOrderCancelPreviewInfo -> {
            // A null flag or any value other than 1 counts as not cancelable.
            if (bagOrderCancelPreviewInfo.getIsCancelable() != null
                    && bagOrderCancelPreviewInfo.getIsCancelable() == 1) {
                getView().showCancelPreview(bagOrderCancelPreviewInfo, bag);
            } else {
                getView().showCancelFailed();
            }
        });
    }
}
