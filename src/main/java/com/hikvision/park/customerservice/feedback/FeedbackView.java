/*
 * Callbacks the feedback presenter makes on its form view.
 */
package com.hikvision.park.customerservice.feedback;

import com.cloud.api.bean.PicInfo;

import java.util.List;

interface FeedbackView {
    void onSubmitSuccess();

    void showPics(List<PicInfo> picList);
}
