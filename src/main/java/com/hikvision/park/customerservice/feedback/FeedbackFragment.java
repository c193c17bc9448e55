/*
 * Drives the feedback form screen. A text watcher tracks the typed content and enables submit, and
 * the picture grid lists the presenter's slots. Tapping an empty slot starts image selection, and
 * tapping a filled one opens it full-size. The selector callback parks a chosen file in two
 * fields, and the next onResume uploads it, after which the presenter calls showPics again.
 * loadData asks the presenter for the first slot, and submit hands the stored content to the
 * presenter, whose success callback closes the screen.
 */
package com.hikvision.park.customerservice.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.cloud.api.bean.PicInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.common.util.SpanStringUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.recyclerview.RecyclerGridDivider;
import com.hikvision.park.common.activity.LargeImageActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.compat.adapter.CommonAdapter;
import com.hikvision.park.common.compat.adapter.base.ViewHolder;
import com.hikvision.park.common.util.ImageSelectUtil;
import com.hikvision.park.ningguo.R;

import java.io.File;
import java.util.List;

public class FeedbackFragment extends BaseMvpFragment<FeedbackPresenter> implements FeedbackView {
    @BindView(R.id.input_len_tv)
    TextView mInputLenTv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.rv_pic)
    RecyclerView mRvPic;
    private Unbinder unbinder;

    private ImageSelectUtil imageSelectUtil;
    /**
     * File picked by the selector but not yet uploaded; null means nothing is waiting.
     */
    private File pendingPicFile;
    /**
     * Slot position the pending file belongs to; only read while pendingPicFile is non-null.
     */
    private int pendingPicIndex;

    /**
     * Latest text of the content field, kept here because submit reads this field rather than the
     * view.
     */
    private String content;

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public boolean loadData() {
        presenter.initPicSlots();
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return here, so the image selector never sees them.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // The selector gets the request code and data; any file it reports arrives through
        // onImageFileSelected, set in onCreateView.
        imageSelectUtil.onActivityResult(requestCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnTextChanged(value = R.id.content_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onContentEtTextChanged(CharSequence s) {
        content = s.toString();
        String inputCountText = getString(R.string.input_count_format, s.length());
        // Counts of 100 or more colour the first three characters of the formatted text with the
        // warning red: 120 typed characters colour indexes 0 up to 3, while 99 leave the text
        // plain.
        if (s.length() < 100) {
            mInputLenTv.setText(inputCountText);
        } else {
            mInputLenTv.setText(SpanStringUtils.getColorSpanStr(inputCountText,
                    getResources().getColor(R.color.red_warning), 0, 3));
        }
        // Submit is enabled only while the field holds at least one character.
        mSubmitBtn.setEnabled(!TextUtils.isEmpty(s));
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        unbinder = ButterKnife.bind(this, view);

        imageSelectUtil =
                new ImageSelectUtil(this);
        imageSelectUtil.setCropEnabled(false);
        // the bitmap callback keeps the interface's default behaviour
        imageSelectUtil.setCallback(
                new ImageSelectUtil.Callback() {
                    @Override
                    public void onImageFileSelected(int index, File imgFile) {
                        // Only records the choice; the upload itself waits for onResume.
                        pendingPicIndex = index;
                        pendingPicFile = imgFile;
                    }
                });
        // The grid cells are separated by 10 dp converted to pixels.
        mRvPic.addItemDecoration(
                new RecyclerGridDivider(
                        DensityUtils.dp2px(getResources(), 10)));
        mRvPic.setNestedScrollingEnabled(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.feedback));
        // Uploads what the selector callback stored, then clears it so a later resume does not
        // upload the same file again.
        if (pendingPicFile != null) {
            presenter.uploadPic(pendingPicIndex, pendingPicFile);
            pendingPicFile = null;
        }
    }

    @OnClick(R.id.submit_btn)
    public void onSubmitBtnClicked() {
        // Sends the last text seen by the watcher; the presenter ignores empty content.
        presenter.submitFeedback(content);
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.feedback_success, true);
        getActivity().onBackPressed();
    }

    @Override
    public void showPics(List<PicInfo> picList) {
        // The adapter is built only on the first call; the presenter always passes its same final
        // list, so later calls just refresh the existing adapter.
        if (mRvPic.getAdapter() == null) {
            mRvPic.setVisibility(View.VISIBLE);
            CommonAdapter<PicInfo> adapter =
                    new CommonAdapter<PicInfo>(R.layout.rv_item_add_pic, picList) {
                        @Override
                        protected void convert(
                                ViewHolder holder, PicInfo picInfo, int position) {
                            SimpleDraweeView sdv = holder.getView(R.id.sdv);
                            // A slot with a picture URL shows the image and a delete button; an
                            // empty slot is the add-picture cell without one.
                            if (!TextUtils.isEmpty(picInfo.getPictureUrl())) {
                                sdv.setImageURI(picInfo.getPictureUrl());
                                holder.setVisible(R.id.iv_delete, true);
                                holder.addOnClickListener(R.id.iv_delete);
                            } else {
                                sdv.setImageURI("");
                                holder.setVisible(R.id.iv_delete, false);
                            }
                        }
                    };
            adapter.setOnItemClickListener(
                    new CommonAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Reads the list captured on the first call, which is the presenter's
                            // list, so later additions and removals are seen here.
                            PicInfo picInfo = picList.get(position);
                            if (TextUtils.isEmpty(picInfo.getPictureUrl())) {
                                imageSelectUtil.setWatermarkEnabled(false, null);
                                // The position travels as the selection index and comes back in
                                // onImageFileSelected, so the upload fills this same slot.
                                imageSelectUtil.selectImage(position);
                            } else {
                                LargeImageActivity.start(requireContext(), picInfo);
                            }
                        }

                        @Override
                        public boolean onItemLongClick(
                                View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
            adapter.setOnItemChildClickListener(
                    (clickedAdapter, view, position) -> {
                        if (view.getId() == R.id.iv_delete) {
                            // Removal goes through the presenter, which adjusts the slots and
                            // calls showPics again.
                            presenter.removePic(position);
                        }
                    });
            mRvPic.setAdapter(adapter);
        } else {
            mRvPic.getAdapter().notifyDataSetChanged();
        }
    }
}
