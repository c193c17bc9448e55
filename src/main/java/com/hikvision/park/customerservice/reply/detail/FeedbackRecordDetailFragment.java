/*
 * Shows a single feedback record. onCreate takes the record id from the arguments, loadData asks
 * the presenter to fetch it, and showFeedback fills in the content, the picture grid, an optional
 * reply and an optional bill section. The scroll view stays hidden until that fill is done, so a
 * half-filled screen is never shown. Tapping a picture opens it full-size.
 */
package com.hikvision.park.customerservice.reply.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cloud.api.bean.Feedback;
import com.cloud.api.bean.ParkRecordInfo;
import com.cloud.api.bean.PicInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.common.widget.recyclerview.RecyclerGridDivider;
import com.hikvision.park.common.activity.LargeImageActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.compat.adapter.CommonAdapter;
import com.hikvision.park.common.compat.adapter.base.ViewHolder;
import com.hikvision.park.common.widget.PlateNumTextView;
import com.hikvision.park.ningguo.R;

import java.util.List;

public class FeedbackRecordDetailFragment
        extends BaseMvpFragment<FeedbackRecordDetailPresenter>
        implements FeedbackRecordDetailView {
    @BindView(R.id.feedback_content_tv)
    TextView mFeedbackContentTv;
    @BindView(R.id.park_in_time_tv)
    TextView mParkInTimeTv;
    @BindView(R.id.park_state_tv)
    TextView mParkStateTv;
    @BindView(R.id.plate_num_tv)
    PlateNumTextView mPlateNumTv;
    @BindView(R.id.park_name_tv)
    TextView mParkNameTv;
    @BindView(R.id.park_total_time_tv)
    TextView mParkTotalTimeTv;
    @BindView(R.id.fee_tv)
    TextView mFeeTv;
    @BindView(R.id.associated_bill_layout)
    LinearLayout mAssociatedBillLayout;
    @BindView(R.id.reply_content_tv)
    TextView mReplyContentTv;
    @BindView(R.id.reply_title_tv)
    TextView mReplyTitleTv;
    @BindView(R.id.root_sv)
    ScrollView mRootSv;

    @BindView(R.id.rv_pic)
    RecyclerView mRvPic;

    private Unbinder unbinder;

    /**
     * Record to load; 0 when no arguments were set.
     */
    private long recordId;

    @NonNull
    @Override
    public FeedbackRecordDetailPresenter createPresenter() {
        return new FeedbackRecordDetailPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            recordId = args.getLong("record_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.fragment_feedback_record_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Hidden until showFeedback has set every section.
        mRootSv.setVisibility(View.GONE);

        mRvPic.addItemDecoration(new RecyclerGridDivider(DensityUtils.dp2px(getResources(), 10)));
        mRvPic.setHasFixedSize(true);
        mRvPic.setNestedScrollingEnabled(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.feedback_detail));
    }

    @Override
    public boolean loadData() {
        // The result arrives through showFeedback.
        presenter.loadFeedback(recordId);
        return false;
    }

    @Override
    public void showFeedback(Feedback feedback) {
        mFeedbackContentTv.setText(feedback.getFeedback());
        showPicUrls(feedback.getPicUrls());

        // The reply title and body are shown or hidden together, depending on whether reply text
        // exists.
        if (TextUtils.isEmpty(feedback.getReply())) {
            mReplyTitleTv.setVisibility(View.GONE);
            mReplyContentTv.setVisibility(View.GONE);
        } else {
            mReplyContentTv.setText(feedback.getReply());
            mReplyTitleTv.setVisibility(View.VISIBLE);
            mReplyContentTv.setVisibility(View.VISIBLE);
        }

        // Without bill info the whole associated-bill block is hidden.
        ParkRecordInfo bill = feedback.getBillInfo();
        if (bill != null) {
            mParkInTimeTv.setText(bill.getParkStartTime());
            mPlateNumTv.setText(bill.getPlateNo());
            mParkNameTv.setText(bill.getParkingName());
            mParkTotalTimeTv.setText(
                    getString(R.string.park_time_colon, bill.getParkPeriodTime()));
            // TODO: park state
            mParkStateTv.setVisibility(View.GONE);
            // State 1 hides the duration and fee; any other state shows both. The state view is
            // hidden either way.
            if (bill.getParkState() == 1) {
                //in
                mParkTotalTimeTv.setVisibility(View.GONE);
                mFeeTv.setVisibility(View.GONE);
            } else {
                //out
                Integer payAmount = bill.getShouldPayTotal();
                String payText;
                // A null total shows blank, and 0 shows the free string; any other value, say
                // 1250, becomes the currency sign followed by AmountUtils.fen2yuan(1250). The null
                // check comes first, so the 0 comparison never unboxes null.
                if (payAmount == null) {
                    payText = "";
                } else if (payAmount == 0) {
                    payText = getString(R.string.free);
                } else {
                    payText = getString(R.string.rmb_sign) + AmountUtils.fen2yuan(payAmount);
                }
                mFeeTv.setText(payText);
                mParkTotalTimeTv.setText(
                        getString(R.string.park_time_colon, bill.getParkPeriodTime()));

                mParkTotalTimeTv.setVisibility(View.VISIBLE);
                mFeeTv.setVisibility(View.VISIBLE);
            }
            mAssociatedBillLayout.setVisibility(View.VISIBLE);
        } else {
            mAssociatedBillLayout.setVisibility(View.GONE);
        }
        // Revealed last, after all sections are set.
        mRootSv.setVisibility(View.VISIBLE);
    }

    private void showPicUrls(final List<String> picUrls) {
        // With no URLs, the grid's visibility and adapter stay as they were.
        if (picUrls == null || picUrls.isEmpty()) {
            return;
        }
        mRvPic.setVisibility(View.VISIBLE);

        // A new adapter is built on every call, replacing any earlier one.
        CommonAdapter<String > adapter =
                new CommonAdapter<String>(R.layout.rv_item_add_pic, picUrls) {

                    @Override
                    protected void convert(
                            ViewHolder holder, String picUrl, int position) {
                        SimpleDraweeView sdv = holder.getView(R.id.sdv);
                        sdv.setImageURI(picUrl);
                    }
                };

        adapter.setOnItemClickListener(
                new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The tapped URL is wrapped in a PicInfo with a null second argument for
                        // the full-size view.
                        LargeImageActivity.start(
                                requireContext(), new PicInfo(picUrls.get(position),null));
                    }

                    @Override
                    public boolean onItemLongClick(
                            View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
        mRvPic.setAdapter(adapter);
    }
}
