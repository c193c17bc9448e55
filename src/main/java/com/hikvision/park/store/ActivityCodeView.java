package com.hikvision.park.store;

import com.cloud.api.bean.ActivityCodeInfo;

import java.util.List;

/**
 * Describe:活动码MVP
 */
public interface ActivityCodeView {

    /**
     * 活动码使用成功
     **/
    void onActivityCodeUsed();

    /**
     * 显示活动码详情
     *
     * @param activityCodeInfo 活动码详情
     **/
    void showActivityCodeInfo(ActivityCodeInfo activityCodeInfo);

    /**
     * 显示已核销活动码列表
     *
     * @param consumedActivityCodeList 活动码列表信息
     **/
    void showConsumedList(final List<ActivityCodeInfo> consumedActivityCodeList, int totalCount);

}
