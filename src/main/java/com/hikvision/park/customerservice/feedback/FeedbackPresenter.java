/*
 * Holds the feedback picture slots and talks to the api. initPicSlots creates the first empty slot
 * when the config allows pictures, uploadPic fills a slot and opens the next, removePic drops one,
 * and submitFeedback sends the text with every uploaded URL. Each slot change ends in showPics
 * with the same list.
 */
package com.hikvision.park.customerservice.feedback;

import android.text.TextUtils;

import com.cloud.api.bean.AppConfigInfo;
import com.cloud.api.bean.PicInfo;
import com.cloud.api.TokenStore;
import com.hikvision.common.logging.PLog;
import com.hikvision.park.common.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    /**
     * Slots in display order; a slot without a picture URL is the add-picture cell.
     */
    private final List<PicInfo> picList = new ArrayList<>();

    /**
     * Picture limit from the app config; 0 until initPicSlots runs.
     */
    private int maxPicNum;

    public void uploadPic(int index, File pic) {
        request(
                api.uploadPicture(pic),
                uploadedPic -> {
                    PicInfo currentPic = picList.get(index);
                    currentPic.setFile(pic);
                    currentPic.setPictureUrl(uploadedPic.getPictureUrl());
                    // With maxPicNum 3, uploads at 0 and 1 each append an empty slot, while the
                    // upload at 2 fills the last allowed slot and adds none.
                    if (index != maxPicNum - 1) {
                        picList.add(new PicInfo());
                    }
                    getView().showPics(picList);
                });
    }

    public void removePic(int index) {
        picList.remove(index);
        // Restores the add cell when the list was full: removing index 1 from [a, b, c] leaves [a,
        // b], whose last has a URL, so it becomes [a, b, empty]; removing 0 from [a, empty] leaves
        // [empty] unchanged.
        if (picList.isEmpty() || !TextUtils.isEmpty(picList.get(picList.size() - 1).getPictureUrl())) {
            picList.add(new PicInfo());
        }
        getView().showPics(picList);
    }

    public void submitFeedback(String content) {
        if (TextUtils.isEmpty(content)) {
            PLog.w("feedback content is empty");
            return;
        }
        // The endpoint names the user by userId, not by a token: the session's logged-in user.
        Long userId = TokenStore.getInstance(getContext()).getUserId();
        if (userId == null) {
            // A missing user id is sent as 0.
            userId = 0L;
        }

        List<String> picUrlList = new ArrayList<>();
        // Empty slots are skipped, so only uploaded pictures are sent.
        for(PicInfo picInfo : picList) {
            if (!TextUtils.isEmpty(picInfo.getPictureUrl())) {
                picUrlList.add(picInfo.getPictureUrl());
            }
        }

        request(
                api.submitFeedback(content,picUrlList, userId, 1),
                response -> getView().onSubmitSuccess());
    }

    public void initPicSlots() {
        AppConfigInfo appConfigInfo =
                TokenStore.getInstance(getContext()).getAppConfigInfo();
        // A missing config gives 0, and with 0 no slot is created and showPics is never called
        // from here.
        maxPicNum = appConfigInfo != null ? appConfigInfo.getMaxFeedbackPicNum() : 0;
        if (maxPicNum > 0) {
            picList.add(new PicInfo());

            getView().showPics(picList);
        }
    }
}
