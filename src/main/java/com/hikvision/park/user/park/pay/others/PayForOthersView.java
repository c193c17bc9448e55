package com.hikvision.park.user.park.pay.others;

import java.util.List;

/**
 * Implemented by PayForOthersFragment. The presenter drives history display and navigation through
 * it.
 */
interface PayForOthersView {
    /**
     * 打开缴费列表
     *
     * @param plateNo    车牌号
     * @param plateColor 车牌颜色
     */
    void openPayList(String plateNo, int plateColor);

    /**
     * 通知历史记录发生变化
     */
    void notifyHistoryChanged();

    /**
     * 显示历史查询记录
     */
    void showHistory(List<String> history);

    /**
     * 隐藏历史查询记录
     */
    void hideHistory();
}
