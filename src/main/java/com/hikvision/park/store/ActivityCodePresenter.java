/*
 * Sends three activity-code calls through the inherited request helper and passes each result to
 * the attached ActivityCodeView: a detail lookup, a charge-off of a code, and the list of codes
 * charged off in one month. Only the list call keeps state, in one list that is refilled in place
 * rather than replaced.
 */
package com.hikvision.park.store;

import com.cloud.api.bean.ActivityCodeInfo;
import com.cloud.api.bean.BaseBean;
import com.cloud.api.bean.ConsumedActivityCodeList;
import com.hikvision.park.common.base.BasePresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:活动码Presenter
 */
public class ActivityCodePresenter extends BasePresenter<ActivityCodeView> {

    /**
     * The same list object is handed to the view on every list result, so an adapter built over it
     * sees later results after notifyDataSetChanged; replacing this object would leave such an
     * adapter showing old rows.
     */
    private List<ActivityCodeInfo> activityCodes = new ArrayList<>();

    /**
     * 核销活动码
     *
     * @param activityCode 活动码
     **/
    public void verifyActivityCode(String activityCode) {
        // The result bean is not inspected; the view is told the code is used once the request
        // helper delivers a result.
        request(api.chargeOffActivityCode(activityCode),
                (BaseBean bean) -> getView().onActivityCodeUsed());
    }

    /**
     * 已核销活动码列表
     *
     * @param dateStr yyyy-MM
     **/
    public void queryConsumedList(String dateStr) {
        request(api.getConsumedActivityCodes(dateStr),
                new Consumer<ConsumedActivityCodeList>() {
                    @Override
                    public void accept(final ConsumedActivityCodeList consumedActivityCodeList)
                            throws Exception {
                        // Cleared before adding, so a month with fewer entries keeps no rows from
                        // the previous query.
                        activityCodes.clear();
                        activityCodes.addAll(consumedActivityCodeList.getList());
                        getView().showConsumedList(activityCodes, consumedActivityCodeList.getTotalNum());
                    }
                });
    }

    /**
     * 查询活动码详情
     *
     * @param activityCode 活动码
     **/
    public void queryActivityCode(String activityCode) {
        // The detail lookup uses api.verifyActivityCode, while the charge-off in
        // verifyActivityCode uses api.chargeOffActivityCode.
        request(api.verifyActivityCode(activityCode),
                new Consumer<ActivityCodeInfo>() {
                    @Override
                    public void accept(ActivityCodeInfo activityCodeInfo) throws Exception {
                        getView().showActivityCodeInfo(activityCodeInfo);
                    }
                });
    }

}
