/*
 * Shows the user's activity codes in three tabs: unused, used and expired. Each tab has its own
 * row layout and click action. Switching tab, a loadData call, or a resume after markNeedsRefresh
 * loads the first page for the selected tab. The presenter then calls one of the show methods,
 * which builds a fresh adapter over the presenter's list and wraps it with an empty view and a
 * load-more footer. Reaching the footer asks the presenter for the next page, which either appends
 * the page and calls notifyAdapterChanged or calls showNoMore.
 */
package com.hikvision.park.user.activitycode.activitycodelist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cloud.api.bean.ActivityCodeInfo;
import com.google.android.material.tabs.TabLayout;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.user.activitycode.detail.ActivityCodeDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class ActivityCodeListFragment extends BaseMvpFragment<ActivityCodeListPresenter> {
    /**
     * Replaced by each show call. This is the inner adapter, not the wrapper that is set on the
     * RecyclerView.
     */
    private CommonAdapter<ActivityCodeInfo> adapter;
    /**
     * Set by markNeedsRefresh and cleared in onResume, so one mark causes at most one reload.
     */
    private boolean needsRefresh;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.activity_code_list_recycler_view)
    RecyclerView mActivityCodeListRecyclerView;

    private Unbinder unbinder;
    /**
     * Footer of the current wrapper. showNoMore changes its text, so a show call must have set it
     * first.
     */
    private View loadMoreView;

    @Override
    public boolean loadData() {
        // Starts the load for the selected tab and returns true.
        loadByTab(mTabLayout.getSelectedTabPosition());
        return true;
    }

    /**
     * Tab positions 0, 1 and 2 map to list types 1, 2 and 3, following the tab order set in
     * onCreateView, and id 0 asks for the first page. Any other position loads nothing, for
     * example -1 when no tab is selected.
     */
    private void loadByTab(int position) {
        switch (position) {
            case 0:
                presenter.loadActivityCodes(0L, 1);
                break;
            case 1:
                presenter.loadActivityCodes(0L, 2);
                break;
            case 2:
                presenter.loadActivityCodes(0L, 3);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_activity_code_list, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // The order of these tabs must match the position mapping in loadByTab.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.unused));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.used));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.expired));
        // Only a newly selected tab reloads; tapping the current tab again does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadByTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mActivityCodeListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The 10 dp value is converted to pixels for this screen by dp2px.
        mActivityCodeListRecyclerView.addItemDecoration(
            new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(getResources(), 10), 0));
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound tab layout and list fields back to null; they stay null until the next
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume.
        setTitle(getString(R.string.activity_code));
        if (needsRefresh){
            needsRefresh = false;
            loadByTab(mTabLayout.getSelectedTabPosition());
        }
    }

    @Override
    public ActivityCodeListPresenter createPresenter() {
        return new ActivityCodeListPresenter();
    }

    public void showUnusedList(List<ActivityCodeInfo> list) {
        // The adapter wraps the presenter's own list object, so appended pages appear on
        // notifyAdapterChanged without a new adapter. Unused rows show the use label.
        adapter = new CommonAdapter<ActivityCodeInfo>(getActivity(), R.layout.unused_activity_code_list_item_layout, list) {
            @Override
            protected void convert(ViewHolder holder, ActivityCodeInfo activityCodeInfo, int position) {
                holder.setText(R.id.activity_name_tv, activityCodeInfo.getActivityName());
                holder.setText(R.id.valid_time_tv, activityCodeInfo.getValidTime());
                holder.setVisible(R.id.use_tv,true);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked position indexes the same list the adapter shows, so the detail
                // screen receives that row's activity id.
                Intent intent = new Intent(mContext,ActivityCodeDetailActivity.class);
                intent.putExtra("activityId",list.get(position).getActivityId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        setAdapterWithWrappers(adapter);
    }

    public void showUsedList(List<ActivityCodeInfo> list) {
        // Used rows show the charge-off time and the store, and a tap only shows a toast.
        adapter = new CommonAdapter<ActivityCodeInfo>(getActivity(), R.layout.used_activity_code_list_item_layout, list) {
            @Override
            protected void convert(ViewHolder holder, ActivityCodeInfo activityCodeInfo, int position) {
                holder.setText(R.id.activity_name_tv, activityCodeInfo.getActivityName());
                holder.setText(R.id.used_time_tv, activityCodeInfo.getChargeOffTime());
                holder.setText(R.id.activity_store_tv, activityCodeInfo.getActivityStore());
                holder.setImageResource(R.id.used_image_iv,R.drawable.activity_code_used_white);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ToastUtils.showShortToast(mContext,R.string.activity_code_invalid,false);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        setAdapterWithWrappers(adapter);
    }

    public void showExpiredList(List<ActivityCodeInfo> list) {
        // Expired rows reuse the unused layout, hide its use label and show the expired image; a
        // tap only shows a toast.
        adapter = new CommonAdapter<ActivityCodeInfo>(getActivity(), R.layout.unused_activity_code_list_item_layout, list) {
            @Override
            protected void convert(ViewHolder holder, ActivityCodeInfo activityCodeInfo, int position) {
                holder.setText(R.id.activity_name_tv, activityCodeInfo.getActivityName());
                holder.setText(R.id.valid_time_tv, activityCodeInfo.getValidTime());
                holder.setVisible(R.id.use_tv,false);
                holder.setVisible(R.id.expired_image_iv,true);
                holder.setImageResource(R.id.expired_image_iv,R.drawable.activity_code_expired);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ToastUtils.showShortToast(mContext,R.string.activity_code_invalid,false);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        setAdapterWithWrappers(adapter);
    }

    public void notifyAdapterChanged() {
        // Called after a page is appended to the shared list. A show* call must have set adapter
        // first. The list's own adapter, the outer wrapper, is told, as in the app's other lists.
        mActivityCodeListRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Only sets the flag; onResume performs the reload.
     */
    public void markNeedsRefresh() {
        needsRefresh = true;
    }

    @SuppressLint("InflateParams")
    private void setAdapterWithWrappers(CommonAdapter<ActivityCodeInfo> adapter) {
        // Built fresh on every show call. The empty wrapper shows its layout when the list is
        // empty, and the load-more wrapper gets a newly inflated footer, which drops any earlier
        // no-more text.
        EmptyWrapper<ActivityCodeInfo> emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.empty_view_for_user_activity_code_list);
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper<>(emptyWrapper);
        // Inflated without a parent, which the lint suppression on this method covers.
        loadMoreView = LayoutInflater.from(mContext).inflate(R.layout.load_more, null, false);
        loadMoreWrapper.setLoadMoreView(loadMoreView);
        // Reaching the footer calls presenter.loadMore, which either fetches the next page or
        // calls showNoMore.
        loadMoreWrapper.setOnLoadMoreListener(() -> presenter.loadMore());
        mActivityCodeListRecyclerView.setAdapter(loadMoreWrapper);
    }

    public void showNoMore() {
        // Only changes the footer text; reaching the footer again still calls loadMore.
        TextView loadTv = loadMoreView.findViewById(R.id.load_more_tv);
        loadTv.setText(R.string.no_more);
    }
}
