/*
 * Shows the user's bag orders as cards and routes their buttons. loadData asks the presenter for
 * the list, and showBagList builds an adapter, wrapped to show an empty view, on the first call
 * and only notifies it later, relying on the presenter passing the same list instance each time.
 * Each card's buttons lead to the detail, renew or rebag screens, or to cancelling, which first
 * fetches a preview the user must confirm in a dialog. onResume reloads when the host has marked
 * the list stale.
 */
package com.hikvision.park.user.bag;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.api.bean.BagOrderCancelPreviewInfo;
import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.BagableParkingGroup;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.PlateNoGridView;
import com.hikvision.park.bag.create.BagOrderCreateActivity;
import com.hikvision.park.bag.PlateNumGridAdapter;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.OrderCancelPreviewDialog;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.user.bag.detail.BagDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserBagListFragment extends BaseMvpFragment<BagListPresenter> implements BagListView {

    private RecyclerView recyclerView;
    /**
     * Set by markNeedRefresh and consumed once in onResume.
     */
    private boolean needRefresh;

    /**
     * Passes the bag inside a nested bundle under the bundle key, so the detail screen must read
     * it from there.
     */
    private void openBagDetail(BagOrderInfo bag) {
        Intent intent = new Intent(getActivity(), BagDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bagOrderInfo", bag);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * Fills one card. Each optional button is explicitly shown or hidden on every bind because
     * rows are recycled and would otherwise keep the previous bag's buttons.
     */
    private void bindBagItem(ViewHolder holder, BagOrderInfo bag) {
        boolean isUseful;
        int bagState = bag.getBagState();
        // States 1 and 2 count as usable and pick the usable background, plate style and text
        // colours; any other state gets the expired look.
        isUseful = bagState == 1 || bagState == 2;
        holder.setBackgroundRes(R.id.root_layout, isUseful ? R.drawable.bg_bag_list_usable : R.drawable.bg_bag_list_expire);
        PlateNoGridView plateNoGridView = holder.getView(R.id.plate_num_gv);
        List<String> plateList = getPlateNos(bag.getPlateInfos());
        PlateNumGridAdapter plateAdapter = new PlateNumGridAdapter(
                getActivity(), plateList,
                R.layout.plate_no_bg_white_list_item,
                0, 3,
                isUseful
                        ? R.drawable.bg_bag_useful_list_plate_no_list_item
                        : R.drawable.bg_bag_expire_list_plate_no_list_item, Color.WHITE);
        plateNoGridView.setAdapter(plateAdapter);
        holder.setText(R.id.parking_name_tv, bag.getParkingGroupName());
        holder.setText(R.id.effective_date_tv, getString(R.string.effective_date, bag.getValidDate()));
        String bagDescribe = buildBagDescribe(bag);
        holder.setText(R.id.bag_describe_tv, bagDescribe);
        holder.setTextColor(R.id.bag_describe_tv,
                getResources().getColor(isUseful ? R.color.bag_state_describe : com.hikvision.common.R.color.shallow_black));
        // Cancel appears only for state 1 with a cancel state of 1; tapping it asks the presenter
        // for a preview rather than cancelling at once.
        if (bagState == 1 && bag.getCancelBagState() == 1) {
            holder.setVisible(R.id.cancel_btn, true);
            holder.setTextColor(R.id.cancel_btn, Color.WHITE);
            holder.setOnClickListener(R.id.cancel_btn, v -> presenter.checkCancelable(bag));
        } else {
            holder.setVisible(R.id.cancel_btn, false);
        }
        // Renew and rebag both open the order screen with this bag's group and plates, renew with
        // type 1 and rebag with type 2.
        if (bag.getIsRenewable() == 1) {
            holder.setVisible(R.id.renew_btn, true);
            holder.setTextColor(R.id.renew_btn, Color.WHITE);
            holder.setOnClickListener(R.id.renew_btn, v -> openCreateOrder(bag, 1));
        } else {
            holder.setVisible(R.id.renew_btn, false);
        }
        holder.setVisible(R.id.detail_btn, true);
        holder.setBackgroundRes(R.id.detail_btn, isUseful ?
                R.drawable.white_hollow_button_for_useful_bag_list
                :
                R.drawable.white_hollow_button_for_expire_bag_list);
        holder.setTextColor(R.id.detail_btn, isUseful ? Color.WHITE : getResources().getColor(R.color.renew_color));
        holder.setOnClickListener(R.id.detail_btn, (view) -> openBagDetail(bag));
        // canReBag alone decides this button, whatever the bag state.
        if (bag.canReBag()) {
            holder.setVisible(R.id.rebag_btn, true);
            holder.setBackgroundRes(R.id.rebag_btn, R.drawable.white_hollow_button_for_expire_bag_list);
            holder.setTextColor(R.id.rebag_btn, getResources().getColor(R.color.renew_color));
            holder.setOnClickListener(R.id.rebag_btn, v -> openCreateOrder(bag, 2));
        } else {
            holder.setVisible(R.id.rebag_btn, false);
        }
    }

    /**
     * Joins the description and the coming-due label, with a separator only when both are present.
     * For example, description "Weekdays" with coming-due 1 gives "Weekdays · " plus the label; an
     * empty description gives just the label; coming-due other than 1 gives the description alone,
     * or an empty string.
     */
    private String buildBagDescribe(BagOrderInfo bag) {
        String bagDescribe = TextUtils.isEmpty(bag.getBagDescribe()) ? "" : bag.getBagDescribe();
        if (!TextUtils.isEmpty(bagDescribe) && bag.getIsComingDue() == 1) {
            bagDescribe += " · ";
        }
        bagDescribe += (bag.getIsComingDue() == 1 ? getString(R.string.coming_due) : "");
        return bagDescribe;
    }

    /**
     * Keeps the order of the bag's plates for the plate grid.
     */
    private List<String> getPlateNos(List<PlateInfo> plateInfoList) {
        List<String> plateNos = new ArrayList<>();
        for (PlateInfo plateInfo : plateInfoList) {
            plateNos.add(plateInfo.getPlateNo());
        }
        return plateNos;
    }

    // type 1 renews the given bag; any other type starts a new bag with its data
    private void openCreateOrder(BagOrderInfo bag, int type) {
        BagableParkingGroup parkingGroup = new BagableParkingGroup();
        parkingGroup.setParkingGroupId(bag.getParkingGroupId());
        parkingGroup.setParkingGroupName(bag.getParkingGroupName());
        parkingGroup.setProfitParkId(bag.getProfitParkId());
        Intent intent = new Intent(requireContext(), BagOrderCreateActivity.class);
        intent.putExtra("parking_group", parkingGroup);
        // The cast throws at runtime unless the list's class is Serializable.
        intent.putExtra("plate_list", (Serializable) bag.getPlateInfos());
        intent.putExtra("bag_id", type == 1 ? bag.getBagId() : "");
        startActivity(intent);
    }

    /**
     * Called by the host on a new intent; the reload itself waits for onResume.
     */
    public void markNeedRefresh() {
        this.needRefresh = true;
    }

    @Override
    public void showBagList(List<BagOrderInfo> bagList) {
        // An adapter already exists after the first call; since it wraps the same list the
        // presenter refills, notifying is enough.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            MultiItemTypeAdapter adapter = new CommonAdapter<BagOrderInfo>(getActivity(),
                    R.layout.parking_bag_list_item_layout, bagList) {
                @Override
                protected void convert(ViewHolder holder, BagOrderInfo bag, int position) {
                    bindBagItem(holder, bag);
                }
            };
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Reads from the captured list, which is the presenter's refilled list, so
                    // positions stay current after reloads.
                    openBagDetail(bagList.get(position));
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // The wrapper shows the empty layout when the list has no bags.
            EmptyWrapper emptyWrapper = new EmptyWrapper<>(adapter);
            emptyWrapper.setEmptyView(R.layout.empty_view_for_bag_month_card_list);
            recyclerView.setAdapter(emptyWrapper);
        }
    }

    @Override
    public void showCancelFailed() {
        ToastUtils.showShortToast(getActivity(),
                R.string.order_can_not_be_canceled, false);
    }

    @Override
    public void showCancelSuccess() {
        ToastUtils.showShortToast(getActivity(),
                R.string.request_cancel_bag_order_success, true);
    }

    @Override
    public boolean loadData() {
        // Initial load; the presenter calls showBagList with the result.
        presenter.loadBagList();
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_bag_list, container, false);
        recyclerView = view.findViewById(R.id.bag_month_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 0, 0));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.bag_manage));
        // The flag is cleared before loading so one mark triggers one reload.
        if (needRefresh) {
            needRefresh = false;
            presenter.loadBagList();
        }
    }

    /**
     * Shown only for a bag the server reports as cancelable; confirming cancels with the preview's
     * cancel time, after which the presenter shows success and reloads the list.
     */
    @Override
    public void showCancelPreview(final BagOrderCancelPreviewInfo cancelPreview, final BagOrderInfo bag) {
        OrderCancelPreviewDialog cancelPreviewDialog = new OrderCancelPreviewDialog();
        Bundle bundle = new Bundle();
        // The dialog gets the refundable deposit and the preview's explanation wrapped in a
        // formatted string resource.
        bundle.putInt("refundable_deposit", cancelPreview.getRefundableDeposit());
        bundle.putString("explain", getString(R.string.cancel_can_led_invoice_lose, cancelPreview.getExplain()));
        cancelPreviewDialog.setArguments(bundle);
        cancelPreviewDialog.setOnResultListener(isConfirm -> {
            if (isConfirm) {
                presenter.cancelBag(bag.getBagId(), cancelPreview.getCancelTime());
            }
        });
        cancelPreviewDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public BagListPresenter createPresenter() {
        return new BagListPresenter();
    }
}
