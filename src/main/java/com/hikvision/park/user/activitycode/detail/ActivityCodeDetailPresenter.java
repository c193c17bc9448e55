/*
 * Fetches one activity code's detail through the inherited api and request helper, and passes the
 * result to the fragment's showDetail; the fragment starts this from loadData.
 */
package com.hikvision.park.user.activitycode.detail;

import com.cloud.api.bean.ActivityCodeDetailInfo;
import com.hikvision.park.common.base.BasePresenter;

import io.reactivex.functions.Consumer;

public class ActivityCodeDetailPresenter extends BasePresenter<ActivityCodeDetailFragment> {
    public void loadActivityDetail(long activityId) {
        request(api.getActivityCodeDetail(activityId), new Consumer<ActivityCodeDetailInfo>() {
            @Override
            public void accept(ActivityCodeDetailInfo activityCodeDetailInfo) throws Exception {
                getView().showDetail(activityCodeDetailInfo);
            }
        });
    }

}
