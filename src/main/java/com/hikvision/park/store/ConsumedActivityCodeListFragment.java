/*
 * Shows the activity codes charged off in one month, with a total count, and lets the user pick
 * another month. loadData asks the presenter for the current month; the month picker asks for the
 * chosen month and also relabels the query text. Each result arrives at showConsumedList, which
 * builds the RecyclerView adapter once over the presenter's list and afterwards only notifies it.
 * The picker is built in onCreateView, before the query label can be tapped, since the label's
 * click calls timePicker.show.
 */
package com.hikvision.park.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cloud.api.bean.ActivityCodeInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.ningguo.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Describe:已核销的活动码列表
 */
public class ConsumedActivityCodeListFragment extends BaseMvpFragment<ActivityCodePresenter>
        implements ActivityCodeView {

    @BindView(R.id.query_time_tv)
    TextView mQueryTimeTv;
    @BindView(R.id.total_count_tv)
    TextView mTotalCountTv;
    @BindView(R.id.consumed_activity_code_rv)
    RecyclerView mConsumedActivityCodeRv;
    private Unbinder unbinder;
    /**
     * Built by initMonthPicker; the custom layout's button handlers read this field only when
     * clicked, after build has assigned it.
     */
    private TimePickerView timePicker;

    /**
     * Builds a month picker whose range runs from epoch time zero to now and which opens at now;
     * startDate and endDate are clones of one Calendar, so each can be set to its own time.
     */
    private void initMonthPicker() {
        Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = (Calendar) selectedDate.clone();
        startDate.setTimeInMillis(0L);
        final Calendar endDate = (Calendar) selectedDate.clone();
        endDate.setTimeInMillis(System.currentTimeMillis());

        TimePickerView.Builder builder = new TimePickerView.Builder(mContext,
                (date, view) -> {
                    // The query uses the yyyy-MM form, a year, a dash and a two-digit month, which
                    // is the same pattern loadData sends, while the label shows the same year and
                    // month in the form with Chinese unit characters.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                    presenter.queryConsumedList(sdf.format(date));
                    sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
                    mQueryTimeTv.setText(sdf.format(date));
                });
        builder.setDate(endDate);
        builder.setRangDate(startDate, endDate);
        //自定义布局
        builder.setLayoutRes(R.layout.pickerview_year_month_day_layout, v -> {
            final TextView confirmBtn = v.findViewById(R.id.confirm_btn);
            TextView cancelBtn = v.findViewById(R.id.cancel_btn);
            confirmBtn.setOnClickListener(clicked -> {
                // returnData hands the selected date to the select callback given to the builder,
                // and dismiss follows because the custom layout supplies its own buttons.
                timePicker.returnData();
                timePicker.dismiss();
            });
            cancelBtn.setOnClickListener(clicked -> timePicker.dismiss());
        });
        // Only the year and month columns are enabled, matching the yyyy-MM query.
        builder.setType(new boolean[]{true, true, false, false, false, false});
        builder.isDialog(true);
        builder.isCyclic(false);
        builder.setDividerColor(0);
        builder.setContentSize(24);
        // Tapping outside does not close the dialog, so it closes only through the two custom
        // buttons.
        builder.setOutSideCancelable(false);

        // Assigned after the button listeners are registered; those listeners read the field only
        // when clicked, by which time it is set.
        timePicker = builder.build();
        //设置显示时间的默认值
        timePicker.setDate(endDate);
    }

    @Override
    public void onActivityCodeUsed() {

    }

    @Override
    public void showActivityCodeInfo(ActivityCodeInfo activityCodeInfo) {

    }

    @Override
    public boolean loadData() {
        //请求当月的数据
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        // Formatted with the same yyyy-MM pattern as the picker, so both paths send the month in
        // one form.
        String nowTime = sdf.format(System.currentTimeMillis());
        presenter.queryConsumedList(nowTime);
        return false;
    }

    @Override
    public ActivityCodePresenter createPresenter() {
        return new ActivityCodePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consumed_activity_code_list,
                container, false);
        unbinder = ButterKnife.bind(this, view);
        mConsumedActivityCodeRv.setLayoutManager(new LinearLayoutManager(mContext));
        mConsumedActivityCodeRv.addItemDecoration(
                new RecyclerViewDivider(getActivity(),
                        LinearLayoutManager.HORIZONTAL,
                        DensityUtils.dp2px(getResources(), 1),
                        ContextCompat.getColor(mContext, R.color.light_gray)));
        // Starts as the current-month string, matching the query that loadData sends.
        mQueryTimeTv.setText(getString(R.string.current_month));
        //弹出日期选择器
        mQueryTimeTv.setOnClickListener(v -> timePicker.show());
        //初始化时间选择器
        initMonthPicker();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the three bound views; a second unbind on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.consumed_activity_code));
    }

    @Override
    public void showConsumedList(List<ActivityCodeInfo> consumedActivityCodeList,
                                 int totalCount) {
        // The count comes from the response's total, not from the size of the list.
        mTotalCountTv.setText(getString(R.string.total_count, totalCount));
        // After the first result the adapter already holds the presenter's list, which the
        // presenter refills in place, so notifying the wrapper set below is enough to refresh.
        if (mConsumedActivityCodeRv.getAdapter() != null) {
            mConsumedActivityCodeRv.getAdapter().notifyDataSetChanged();
        } else {
            CommonAdapter commonAdapter = new CommonAdapter<ActivityCodeInfo>(mContext,
                    R.layout.consumed_activity_code_list_item, consumedActivityCodeList) {
                @Override
                protected void convert(ViewHolder holder,
                                       ActivityCodeInfo activityCodeInfo,
                                       int position) {
                    holder.setText(R.id.nick_name_tv, activityCodeInfo.getNickName());
                    //核销时间
                    holder.setText(R.id.charge_off_time_tv, activityCodeInfo.getChargeOffTime());
                    //活动名称
                    holder.setText(R.id.activity_name_tv, activityCodeInfo.getActivityName());
                }
            };
            // The wrapper shows the empty-view layout in place of rows when the list has no
            // entries, such as a month with no charge-offs.
            EmptyWrapper<ActivityCodeInfo> emptyWrapper = new EmptyWrapper<>(commonAdapter);
            emptyWrapper.setEmptyView(R.layout.empty_view_for_user_activity_code_list);
            mConsumedActivityCodeRv.setAdapter(emptyWrapper);
        }
    }

}
