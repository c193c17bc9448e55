/*
 * Shows the arrears records for one parking record. onCreate reads the three ids from its
 * arguments, loadData passes them to ArrearsPresenter, and the presenter calls showArrearsList
 * back with the records and the plate number. The first call builds the layout manager, divider
 * and adapter; later calls only notify the existing adapter, which works because the presenter
 * hands over the same list object each time. Each row can open the parking record detail screen
 * for that row's own ids.
 */
package com.hikvision.park.park.arrears;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cloud.api.bean.ArrearsRecord;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.widget.PlateNumTextView;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.park.ParkRecordDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

public class ArrearsFragment extends BaseMvpFragment<ArrearsPresenter> implements ArrearsView {

    @BindView(R.id.arrears_rl)
    RecyclerView mArrearsRl;
    @BindView(R.id.empty_tip_tv)
    TextView mEmptyTipTv;
    @BindView(R.id.empty_tip_layout)
    FrameLayout mEmptyTipLayout;
    @BindView(R.id.plate_no_tv)
    PlateNumTextView mPlateNoTv;
    Unbinder unbinder;
    private String uniqueId;
    private long parkId;
    private long recordId;

    /**
     * The first load queries the arrears list for these ids and shows the loading indicator.
     */
    @Override
    public boolean loadData() {
        presenter.queryArrears(uniqueId, parkId, recordId);
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            uniqueId = arguments.getString("unique_id");
            parkId = arguments.getLong("park_id");
            recordId = arguments.getLong("record_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_arrears, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The list stays hidden until the first result decides between the list and the empty tip.
        mArrearsRl.setVisibility(View.GONE);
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
        setTitle(getString(R.string.arrears_list));
    }

    @Override
    public ArrearsPresenter createPresenter() {
        return new ArrearsPresenter();
    }

    @Override
    public void showArrearsList(final ArrayList<ArrearsRecord> arrears, final String plateNo) {
        // Exactly one of the list and the empty tip is visible: an empty result shows the tip,
        // anything else shows the list.
        mArrearsRl.setVisibility(arrears.isEmpty() ? View.GONE : View.VISIBLE);
        mEmptyTipLayout.setVisibility(arrears.isEmpty() ? View.VISIBLE : View.GONE);
        // An existing adapter already holds the presenter's list object, which the presenter
        // clears and refills in place, so a notify is enough; the plate number and empty text are
        // written only on the first call.
        if (mArrearsRl.getAdapter() != null) {
            mArrearsRl.getAdapter().notifyDataSetChanged();
        } else {
            mEmptyTipTv.setText(R.string.no_arrears_list);
            mPlateNoTv.setText(plateNo);
            mArrearsRl.setLayoutManager(new LinearLayoutManager(getActivity()));
            mArrearsRl.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 0, 0));

            CommonAdapter<ArrearsRecord> adapter = new CommonAdapter<ArrearsRecord>(getActivity(), R.layout.arrears_list_item_layout, arrears) {

                @Override
                protected void convert(final ViewHolder holder, final ArrearsRecord record, int position) {
                    // Only the first row shows the plate header, so the plate appears once at the
                    // top of the list.
                    holder.setVisible(R.id.plate_info_layout, position == 0);
                    holder.setText(R.id.plate_no_tv, plateNo);
                    holder.setText(R.id.park_name_tv, record.getParkingName());
                    holder.setText(R.id.start_time_tv, record.getParkStartTime());
                    holder.setText(R.id.park_in_time_tv, record.getParkPeriodTime());
                    ((TextView) holder.getView(R.id.arrears_fee_tv)).setText(buildFeeText(record.getShouldExpectedPayLeft(), record.getShouldActualPayLeft()));
                    // The complaint button opens the parking record detail for this row, passing
                    // the row's own unique id and park id inside a nested bundle extra named
                    // "bundle" rather than as top-level extras.
                    holder.setOnClickListener(R.id.bill_complain_btn, v -> {
                        Intent intent = new Intent(getActivity(), ParkRecordDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("unique_id", record.getUniqueId());
                        bundle.putLong("park_id", record.getParkId());
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    });
                }
            };
            // EmptyWrapper shows the empty_view_for_arrears_list layout in place of rows whenever
            // the wrapped list has no items.
            EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
            emptyWrapper.setEmptyView(R.layout.empty_view_for_arrears_list);
            mArrearsRl.setAdapter(emptyWrapper);
        }
    }

    /**
     * Builds the fee label from two amounts passed through AmountUtils.fen2yuan. Equal amounts
     * give a single rmb_sign_format string; different ones fill pay_amount_s_s with both and style
     * the start of the text grey, 14dp and struck through.
     */
    private SpannableString buildFeeText(int expectedFee, int actualFee) {
        SpannableString spannableString;
        if (expectedFee == actualFee) {
            spannableString = new SpannableString(getString(R.string.rmb_sign_format, AmountUtils.fen2yuan(expectedFee)));
        } else {
            String yuanExpect = AmountUtils.fen2yuan(expectedFee);
            String payAmountStr = getString(R.string.pay_amount_s_s, yuanExpect, AmountUtils.fen2yuan(actualFee));
            spannableString = new SpannableString(payAmountStr);
            // The styled range is the first yuanExpect.length() + 1 characters, so it covers the
            // expected amount only if the format puts that amount, plus one more character, at the
            // very start; for a 5-character expected string, characters 0 to 5 are styled.
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the range's end join the span.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.form_light_gray)), 0, yuanExpect.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, yuanExpect.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new StrikethroughSpan(), 0, yuanExpect.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }
}
