/*
 * Holds one feedback entry: record id, creation time, feedback and reply text, picture URLs, a
 * nested ParkRecordInfo and a replied code.
 */
package com.cloud.api.bean;

import java.util.List;

public class Feedback extends BaseBean{
    /**
     * A Long here, while InvoiceInfo keeps its recordId as an Integer.
     */
    private Long recordId;
    private String createTime;
    private String feedback; //反馈内容
    private String reply; //回复内容

    /**
     * Returned as stored, so getPicUrls can be null rather than an empty list; check before
     * iterating.
     */
    private List<String> picUrls;
    /**
     * Nested ParkRecordInfo object, null when not set.
     */
    private ParkRecordInfo billInfo;
    /**
     * Integer code, null when absent; unboxing it without a check throws NullPointerException.
     */
    private Integer isReplied;

    public ParkRecordInfo getBillInfo() {
        return billInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFeedback() {
        return feedback;
    }

    public Integer getIsReplied() {
        return isReplied;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public Long getRecordId() {
        return recordId;
    }

    public String getReply() {
        return reply;
    }

    public void setBillInfo(ParkRecordInfo billInfo) {
        this.billInfo = billInfo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setIsReplied(Integer isReplied) {
        this.isReplied = isReplied;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
