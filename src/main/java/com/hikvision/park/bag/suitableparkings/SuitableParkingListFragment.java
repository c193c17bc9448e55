/*
 * Shows the parkings of one parking group as a simple list and opens a parking's detail screen on
 * tap. loadData reads the group id from the arguments and asks the presenter to load. The result
 * comes back through showParkingList, which builds a new adapter over the received list on every
 * call. The RecyclerView is bound in onCreateView and released in onDestroyView.
 */
package com.hikvision.park.bag.suitableparkings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.detail.ParkingDetailActivity;
import com.hikvision.park.ningguo.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Objects;

public class SuitableParkingListFragment extends BaseMvpFragment<SuitableParkingListPresenter>
        implements SuitableParkingListView {

    @BindView(R.id.suitable_parking_list_rv)
    RecyclerView mSuitableParkingListRv;

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, after which
     * mSuitableParkingListRv is null.
     */
    private Unbinder unbinder;

    @Override
    public void showParkingList(final List<ParkingInfo> parkingInfos) {
        CommonAdapter<ParkingInfo> parkingInfoCommonAdapter = new CommonAdapter<ParkingInfo>(getActivity(), R.layout.parking_info_simple_list_item_layout, parkingInfos) {
            @Override
            protected void convert(ViewHolder holder, final ParkingInfo parkingInfo, int position) {
                // The shared row layout's section title is not used in this list.
                holder.setVisible(R.id.title_tv, false);
                // The divider sits under every row but the last: with three parkings, rows 0 and 1
                // show it and row 2 does not.
                holder.setVisible(R.id.divider_line, position + 1 < parkingInfos.size());
                holder.setText(R.id.parking_name_tv, parkingInfo.getParkingName());
                holder.setText(R.id.parking_addr_tv, parkingInfo.getParkingAddr());
            }
        };
        parkingInfoCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped position indexes the same list the adapter was built from, so the
                // park id matches the row.
                ParkingInfo parkingInfo = parkingInfos.get(position);
                Intent intent = new Intent(getActivity(), ParkingDetailActivity.class);
                intent.putExtra("park_id", parkingInfo.getParkId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mSuitableParkingListRv.setAdapter(parkingInfoCommonAdapter);
    }

    @Override
    public boolean loadData() {
        // Arguments are required; without them requireNonNull throws before any request is made.
        Bundle bundle = Objects.requireNonNull(getArguments());
        long groupId = bundle.getLong("group_id");
        presenter.loadSuitableParkings(groupId);
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public SuitableParkingListPresenter createPresenter() {
        return new SuitableParkingListPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_suitable_parking_list, container, false);
        // Binding has to come before the RecyclerView is configured, since it is what fills
        // mSuitableParkingListRv.
        unbinder = ButterKnife.bind(this, rootView);
        mSuitableParkingListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSuitableParkingListRv.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 0, 0));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it is restored when the fragment comes back into
        // view.
        setTitle(getString(R.string.suitable_parkings));
    }


}
