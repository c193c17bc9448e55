/*
 * Shows the parking groups where a plate can take a bag, and sends a tap on a group either to bag
 * order creation or to arrears payment. The presenter loads the groups and hands its own list to
 * showParkingGroups, which wraps a row adapter in an EmptyWrapper. Later reloads refill that same
 * list and only call notifyListChanged. A tap passes the row position to the presenter, which
 * queries the vehicle's bag condition and calls back navigateToBagOrderCreate or
 * showArrearsConfirm.
 */
package com.hikvision.park.bag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.api.bean.BagableParkingGroup;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.park.bag.arrears.BagArrearsPayListActivity;
import com.hikvision.park.bag.create.BagOrderCreateActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.util.PlateNoFormatter;
import com.hikvision.park.ningguo.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class BagableParkingListFragment extends BaseMvpFragment<BagableParkingListPresenter> implements
        BagableParkingListView {
    private RecyclerView recyclerView;

    @Override
    public void navigateToBagOrderCreate(BagableParkingGroup parkingGroup, String bagId) {
        // The checked group and the bag id returned by the condition query go to the order
        // creation screen under the keys parking_group and bag_id.
        Intent intent = new Intent(requireContext(), BagOrderCreateActivity.class);
        intent.putExtra("parking_group", parkingGroup);
        intent.putExtra("bag_id", bagId);
        startActivity(intent);

    }

    @Override
    public void notifyListChanged() {
        // The adapter is set only in showParkingGroups, so a change reported before the first load
        // is ignored. Notifying the EmptyWrapper refreshes either the rows or the empty view.
        if (this.recyclerView.getAdapter() != null) {
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean loadData() {
        // Loads the groups; true shows the loading indicator until they arrive.
        this.presenter.loadParkingGroups();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bagable_parking_group_list, container, false);
        // The list starts without an adapter; showParkingGroups attaches one once the groups
        // arrive.
        this.recyclerView = view.findViewById(R.id.bagable_parking_group_list_rv);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 0, 0));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.do_bag));
    }

    @Override
    public BagableParkingListPresenter createPresenter() {
        return new BagableParkingListPresenter();
    }


    @Override
    public void showArrearsConfirm(String message, String plateNo, int plateColor) {
        // Offers to pay the plate's arrears instead of bagging. On confirm, the single plate goes
        // into an ArrayList under plate_list, the key BagArrearsPayListFragment reads to build its
        // presenter.
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setMessage(message);
        dialog.setButtonTexts(getString(com.hikvision.common.R.string.cancel), getString(R.string.arrears_pay));
        dialog.setOnResultListener((confirmed) -> {
            if (confirmed) {
                Intent intent = new Intent(this.activity, BagArrearsPayListActivity.class);
                ArrayList<PlateInfo> plateList = new ArrayList<>();
                plateList.add(new PlateInfo(plateNo, plateColor));
                intent.putExtra("plate_list", plateList);
                this.activity.startActivity(intent);
            }

        });
        // Using the child fragment manager ties the dialog's lifecycle to this fragment.
        dialog.show(this.getChildFragmentManager(), null);
    }

    @Override
    public void showParkingGroups(List<BagableParkingGroup> groups) {
        // The adapter keeps the presenter's list itself, so row positions are indexes into it and
        // onGroupClicked can look a group up by position.
        CommonAdapter<BagableParkingGroup> adapter = new CommonAdapter<BagableParkingGroup>(getActivity(),
                R.layout.bagable_parking_group_list_item_layout, groups) {
            @Override
            protected void convert(ViewHolder holder, BagableParkingGroup bagableParkingGroup, int position) {
                holder.setText(R.id.parking_group_name_tv, bagableParkingGroup.getParkingGroupName());
                // The plate is formatted first, then inserted into the bagable-plate label.
                String plateNo = getResources().getString(R.string.bagable_plate_no_s, PlateNoFormatter.format(getResources(), bagableParkingGroup.getPlateNo()));
                holder.setText(R.id.bagable_plate_no_tv, plateNo);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                presenter.onGroupClicked(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The wrapper shows the bagable-list empty layout in place of rows when there are no
        // groups.
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.empty_view_for_bagable_parking_list);
        this.recyclerView.setAdapter(emptyWrapper);
    }
}
