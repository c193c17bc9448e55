/*
 * Callback the detail presenter makes once a record has loaded.
 */
package com.hikvision.park.customerservice.reply.detail;

import com.cloud.api.bean.Feedback;

interface FeedbackRecordDetailView {
    void showFeedback(Feedback feedback);
}
