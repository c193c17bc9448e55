/*
 * Fetches one feedback record and hands it to the view, keeping both the id and the result.
 */
package com.hikvision.park.customerservice.reply.detail;

import com.cloud.api.bean.Feedback;
import com.hikvision.park.common.base.BasePresenter;

public class FeedbackRecordDetailPresenter extends BasePresenter<FeedbackRecordDetailView> {

    //args
    private Long recordId;

    private Feedback feedback;

    @Override
    protected void attachView(FeedbackRecordDetailView feedbackRecordDetailView) {
        super.attachView(feedbackRecordDetailView);
        // If a load started but no result was kept, reattaching the view repeats the request for
        // the same id; once a result is stored, nothing is refetched here.
        if (recordId != null && feedback == null) {
            loadFeedback(recordId);
        }
    }

    public void loadFeedback(Long recordId) {
        // The id is stored before the request so attachView can retry it.
        this.recordId = recordId;
        request(
                api.getFeedback(recordId),
                (feedback) -> {
                    this.feedback = feedback;
                    getView().showFeedback(feedback);
                });
    }
}
