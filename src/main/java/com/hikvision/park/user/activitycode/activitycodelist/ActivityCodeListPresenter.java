/*
 * Loads activity codes twenty at a time for one list type. It keeps them in a single list that the
 * fragment's adapters show directly, and it picks the show method from the last requested type.
 */
package com.hikvision.park.user.activitycode.activitycodelist;

import com.cloud.api.bean.ActivityCodeInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ActivityCodeListPresenter extends BasePresenter<ActivityCodeListFragment> {

    /**
     * One list object for the life of the presenter; it is cleared and refilled, never replaced,
     * so adapters built on it see new pages.
     */
    private List<ActivityCodeInfo> activityCodes = new ArrayList<>();
    private Integer listType;
    private Integer hasNextPage;

    public void loadActivityCodes(Long activityId, Integer type) {
        this.listType = type;
        // Id 0 loads the first page and replaces the list contents. Any other id is the last
        // loaded code and its page is appended; for example, after 20 codes loadMore passes the id
        // of the 20th code.
        request(api.getActivityCodeList(activityId, 20, listType), (response) ->{
            hasNextPage = response.getHasNextPage();
            if (activityId == 0){
                activityCodes.clear();
                activityCodes.addAll(response.getList());
                dispatchList();
            }else {
                activityCodes.addAll(response.getList());
                getView().notifyAdapterChanged();
            }
        });
    }

    private void dispatchList() {
        switch (listType) {
            case 1:
                getView().showUnusedList(activityCodes);
                break;
            case 2:
                getView().showUsedList(activityCodes);
                break;
            case 3:
                getView().showExpiredList(activityCodes);
                break;
        }
    }

    public void loadMore(){
        // Only the value 1 fetches another page; any other value shows the no-more footer.
        if(hasNextPage == 1){
            loadActivityCodes(activityCodes.get(activityCodes.size() - 1).getActivityId(),listType);
        }else {
            getView().showNoMore();
        }
    }
}
