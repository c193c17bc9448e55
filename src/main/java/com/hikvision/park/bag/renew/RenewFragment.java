/*
 * Shows the renewal screen for an existing bag order and drives its payment. The order info
 * arrives in the arguments, and on each resume the presenter reloads and calls back showPlates,
 * showPackages, showPackageNotConfigDialog or startPay. The selected package is the shared state:
 * the grid listeners, the pay button and refreshPrice all read or write it. refreshPrice pushes
 * its price into the summary text and into the two child fragments that pick the pay method and
 * show the fee. Without a selected package the pay button only asks the presenter to check the
 * package configuration.
 */
package com.hikvision.park.bag.renew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.BagPackage;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.base.BaseListAdapter;
import com.hikvision.common.base.ViewHolder;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.PlateNoGridView;
import com.hikvision.park.bag.PlateNumGridAdapter;
import com.hikvision.park.bag.checkorder.BagOrderCheckActivity;
import com.hikvision.park.bag.suitableparkings.SuitableParkingListActivity;
import com.hikvision.park.choosepaymethod.ChoosePayMethodFragment;
import com.hikvision.park.common.analytics.Analytics;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.PayDialog;
import com.hikvision.park.common.dialog.TipDialog;
import com.hikvision.park.common.fragment.FeeAndPayBtnFragment;
import com.hikvision.park.common.model.pay.PayOrderInfo;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.user.bag.adminvehicle.AdminBagVehicleActivity;

import java.util.ArrayList;
import java.util.List;

public class RenewFragment extends BaseMvpFragment<RenewPresenter>
        implements RenewView {

    /**
     * Read once in onCreate. The view setup dereferences it and the first entry of its parking
     * list without checks, so the arguments must carry it with at least one parking.
     */
    private BagOrderInfo bagOrderInfo;
    /**
     * Package-private so the grid listeners can set it. It is null until packages load and again
     * after the not-configured dialog, which is what the pay button tests.
     */
    BagPackage selectedPackage;
    private LinearLayout rootLayout;

    private PlateNoGridView plateNoGrid;
    private ImageView nextImg;
    private GridView packageGrid;
    private TextView packageTv;
    private ChoosePayMethodFragment payMethodFragment;
    private FeeAndPayBtnFragment feeAndPayFragment;

    @Override
    public RenewPresenter createPresenter() {
        return new RenewPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bagOrderInfo = (BagOrderInfo) bundle.getSerializable("bag_order_info");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renew_bag, container, false);
        rootLayout = view.findViewById(R.id.root_layout);
        // Stays hidden until showPackages has data to fill it.
        rootLayout.setVisibility(View.GONE);
        payMethodFragment = new ChoosePayMethodFragment();
        Bundle b = new Bundle();
        b.putInt("order_type", 2);
        payMethodFragment.setArguments(b);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.choose_method_pay_layout, payMethodFragment);
        feeAndPayFragment = new FeeAndPayBtnFragment();
        feeAndPayFragment.setOnPayClickListener(new FeeAndPayBtnFragment.OnPayClickListener() {
            @Override
            public void onPayClick() {
                // Without a package, the tap asks the presenter to check the package configuration
                // instead of creating an order.
                if (null == selectedPackage) {
                    presenter.checkPackageConfig(RenewFragment.this.bagOrderInfo);
                } else {
                    presenter.createOrder(payMethodFragment.getPayType());
                }
            }
        });
        transaction.add(R.id.pay_layout, feeAndPayFragment);
        transaction.commit();
        nextImg = view.findViewById(R.id.next_img);
        // Hidden until showPlates knows whether the bag allows multiple vehicles.
        nextImg.setVisibility(View.GONE);
        plateNoGrid = view.findViewById(R.id.plate_num_gv);
        view.findViewById(R.id.plate_info_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only bags that support multiple vehicles open the vehicle management screen,
                // keyed by bag id, bag type and the first parking's id.
                if (bagOrderInfo.isSupportMultiple() ) {
                    Intent intent = new Intent(getActivity(), AdminBagVehicleActivity.class);
                    intent.putExtra("bag_id", bagOrderInfo.getBagId());
                    intent.putExtra("bag_type", bagOrderInfo.getBagType());
                    intent.putExtra("park_id", bagOrderInfo.getParkingInfos().get(0).getParkId());
                    startActivity(intent);
                }
            }
        });
        TextView parkNameTv = view.findViewById(R.id.park_name_tv);
        // With more than one parking the label becomes a link to the suitable parkings list with a
        // right arrow. With one parking it is just that parking's name.
        boolean isMultipleParking = bagOrderInfo.getParkingInfos().size() > 1;
        parkNameTv.setText(isMultipleParking ? getString(R.string.see_suitable_parkings) :
                bagOrderInfo.getParkingInfos().get(0).getParkingName());
        parkNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SuitableParkingListActivity.class);
                intent.putExtra("group_id", bagOrderInfo.getParkingGroupId());
                intent.putExtra("busi_type", 1);
                startActivity(intent);
            }
        });
        // Must follow setOnClickListener, which makes the view clickable; this turns it off again
        // for a single parking.
        parkNameTv.setClickable(isMultipleParking);
        parkNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                isMultipleParking ? R.drawable.btn_next_arrow_white : 0, 0);
        String berthCountDesc;
        TextView berthNumTv = view.findViewById(R.id.berth_num_tv);
        // Several berths show a count, e.g. 3 uses the count format. One or none shows the berth
        // number, which is hidden when that number is empty.
        if (bagOrderInfo.getBerthCount() > 1) {
            berthNumTv.setVisibility(View.VISIBLE);
            berthCountDesc = getString(R.string.berth_count_format, bagOrderInfo.getBerthCount());
        } else {
            berthNumTv.setVisibility(TextUtils.isEmpty(bagOrderInfo.getBerthNo()) ?
                    View.GONE : View.VISIBLE);
            berthCountDesc = getString(R.string.berth_number, bagOrderInfo.getBerthNo());
        }
        berthNumTv.setText(berthCountDesc);
        packageGrid = view.findViewById(R.id.grid_view);
        packageTv = view.findViewById(R.id.bag_package_tv);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.bag_renew));
        // Asks the presenter to load on every resume, so data is requested again after returning
        // from the screens opened here.
        presenter.loadData(bagOrderInfo);
    }

    /**
     * Tells the user no renewal package is configured, with wording chosen by isNewEnergy;
     * confirming closes the activity. The fee is zeroed and the selection cleared, so a later pay
     * tap runs the configuration check again.
     */
    @Override
    public void showPackageNotConfigDialog(boolean isNewEnergy) {
        TipDialog tipDialog = new TipDialog();
        tipDialog.setSingleButton();
        Bundle bundle = new Bundle();
        bundle.putString("tip_content", isNewEnergy ?
                getString(R.string.renew_package_not_config_new_energy) :
                getString(R.string.renew_package_not_config_general));
        tipDialog.setArguments(bundle);
        tipDialog.setOnConfirmListener(new TipDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                getActivity().finish();
            }
        });
        tipDialog.show(getChildFragmentManager(), null);
        feeAndPayFragment.setAmounts(0, 0);
        selectedPackage = null;
    }

    /**
     * Reveals the screen and fills the package grid. packages must be non-empty, since its first
     * entry becomes the default selection and is priced at once.
     */
    @Override
    public void showPackages(List<BagPackage> packages) {
        rootLayout.setVisibility(View.VISIBLE);
        selectedPackage = packages.get(0);
        refreshPrice();
        packageGrid.setVisibility(View.VISIBLE);
        // The grid holds at most six cells; with more packages the sixth cell opens the full list.
        final ArrayList<PackageItem> items = new ArrayList<>();
        // For example, 8 packages give cells 0 to 5 with cell 5 flagged as more. Exactly 6 give
        // six plain cells, since the flag needs more than six. The more cell still holds the sixth
        // package.
        for (int i = 0; i < packages.size(); i++) {
            if (i <= 5) {
                PackageItem item = new PackageItem();
                item.setPackage(packages.get(i));
                item.setSelected(i == 0);
                item.setMore(i == 5 && packages.size() > 6);
                items.add(item);
            }
        }
        PackageAdapter adapter = new PackageAdapter(getActivity(), items, R.layout.bag_renew_package_item_layout);
        packageGrid.setAdapter(adapter);
        // The listener keeps the full list so the dialog can offer packages beyond the grid. A
        // fresh listener starts with cell 0 selected, matching the items.
        packageGrid.setOnItemClickListener(new PackageItemClickListener(this, packages, items, adapter));
    }

    /**
     * Needs a non-null selectedPackage. It shows the package summary on one line, passes its price
     * as both amounts to the fee fragment, and updates the pay methods for that price at the first
     * parking.
     */
    final void refreshPrice() {
        packageTv.setText(buildPackageDesc(selectedPackage, false));
        feeAndPayFragment.setAmounts(selectedPackage.getPrice(), selectedPackage.getPrice());
        payMethodFragment.updatePayMethods(selectedPackage.getPrice(),
                bagOrderInfo.getParkingInfos().get(0).getParkId());
    }

    @Override
    public void showPlates(ArrayList<String> plateList) {
        PlateNumGridAdapter plateAdapter = new PlateNumGridAdapter(getActivity(), plateList,
                R.layout.plate_no_bg_white_list_item, 0,
                3, R.drawable.bg_bag_useful_list_plate_no_list_item, Color.WHITE);
        plateNoGrid.setAdapter(plateAdapter);
        // The arrow hint matches the click handler, which only acts for multi-vehicle bags.
        nextImg.setVisibility(bagOrderInfo.isSupportMultiple() ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by the presenter with the order details. It builds the payment order from them and
     * from the selected package, then shows the pay dialog with the chosen method.
     */
    @Override
    public void startPay(int payMethod, Integer parkId, List<PlateInfo> plateInfos, String berthNo, Integer berthCount, String parkName) {
        PayDialog.Builder dialog = new PayDialog.Builder(getActivity());
        PayOrderInfo orderInfo = new PayOrderInfo();
        orderInfo.price = selectedPackage.getPrice();
        orderInfo.duration = selectedPackage.getDuration();
        orderInfo.pkgType = selectedPackage.getPkgType();
        orderInfo.parkId = parkId;
        orderInfo.plateInfos = plateInfos;
        orderInfo.berthCount = berthCount;
        orderInfo.berthNo = berthNo;
        orderInfo.parkName = parkName;
        // The order renews this bag with the selected package from its default start time.
        orderInfo.ruleId = selectedPackage.getRuleId();
        orderInfo.startTime = selectedPackage.getDefaultStartTime();
        orderInfo.bagOrderInfo = bagOrderInfo;
        dialog.setOrderInfo(orderInfo);
        dialog.setPayMethod(payMethod);
        dialog.setOnPayResultListener(new PayDialog.OnPayResultListener() {
            @Override
            public void onPaySuccess(String orderNo) {
                trackPurchase(true);
                // After 200 ms the order check screen opens with the plates, berth data, the
                // package's default start and end times, the order number and a renew flag, and
                // this activity is closed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getActivity(), BagOrderCheckActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("plate_list", new ArrayList<>(plateInfos));
                        bundle.putString("berth_no", bagOrderInfo.getBerthNo());
                        bundle.putInt("berth_count", bagOrderInfo.getBerthCount());
                        bundle.putString("start_time", selectedPackage.getDefaultStartTime());
                        bundle.putString("end_name", selectedPackage.getDefaultEndTime());
                        bundle.putString("order_no", orderNo);
                        bundle.putBoolean("is_renew", true);
                        intent.putExtra("bundle", bundle);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }
                }, 200);
            }

            @Override
            public void onPayFailed(int errorCode, String msg) {
                trackPurchase(false);
                ToastUtils.showShortToast(mContext, msg, false);
            }

            // Reports the purchase to analytics with the pay method, price and duration, for both
            // success and failure.
            private void trackPurchase(boolean isSuccess) {
                Analytics.onPurchaseEvent(getActivity(), "purchase_bag", "包月续费",
                        "包月", payMethod, selectedPackage.getPrice(), String.valueOf(selectedPackage.getDuration()), isSuccess);
            }
        });
        dialog.create().show();
    }

    /**
     * Gives the presenter the bag id and returns whether the bag supports multiple vehicles.
     */
    @Override
    public boolean loadData() {
        presenter.setBagId(bagOrderInfo.getBagId());
        return bagOrderInfo.isSupportMultiple();
    }

    /**
     * Draws each grid cell. The more cell shows a fixed label instead of its package, other cells
     * show a two-line description, and the selected cell gets the highlighted background and text
     * color.
     */
    class PackageAdapter extends BaseListAdapter<PackageItem> {

        public PackageAdapter(Context context, List<PackageItem> datas, int layoutResId) {
            super(context, datas, layoutResId);
        }

        @Override
        protected void convert(ViewHolder holder, PackageItem item) {
            final TextView textView = holder.getView(R.id.bag_package_tv);
            textView.setText(item.isMore() ? getString(R.string.more_package) : buildPackageDesc(item.getPackage(), true));
            if (item.isSelected()) {
                textView.setBackgroundResource(R.drawable.bg_package_selected);
                textView.setTextColor(getResources().getColor(R.color.light_blue));
            } else {
                textView.setBackgroundResource(R.drawable.white_button_with_stroke_r5);
                textView.setTextColor(getResources().getColor(R.color.text_color_shallow_black));
            }
        }
    }

    /**
     * Grid cell state: the package shown, whether it is highlighted, and whether it opens the full
     * package list.
     */
    class PackageItem {
        private BagPackage pkg;
        private boolean selected;
        private boolean more;

        private PackageItem() {
        }

        public BagPackage getPackage() {
            return pkg;
        }

        public void setPackage(BagPackage pkg) {
            this.pkg = pkg;
        }

        public void setSelected(boolean isSelected) {
            selected = isSelected;
        }

        public void setMore(boolean isMore) {
            more = isMore;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isMore() {
            return more;
        }
    }

    /**
     * Builds a package label from its type, duration and price, with the price converted by
     * AmountUtils.fen2yuan. wrap puts the price on a new line for grid cells; otherwise three
     * spaces keep it on one line for the summary.
     */
    private String buildPackageDesc(BagPackage pkg, boolean wrap) {
        String desc = null;
        int pkgType = pkg.getPkgType();
        int duration = pkg.getDuration();
        int price = pkg.getPrice();
        // Type 1 counts months: below 12 it shows months, otherwise whole years plus leftover
        // months, e.g. 18 gives 1 year 6 months and 24 gives 2 years.
        if (pkgType == 1) {
            if (duration < 12) {
                desc = getString(R.string.month_count_format, duration);
            } else {
                int years = duration / 12;
                int months = duration % 12;
                if (months == 0) {
                    desc = getString(R.string.year_count_format, years);
                } else {
                    desc = getString(R.string.year_month_count_format, years, months);
                }
            }
        } else if (pkgType == 2) {
            // Types 2 and 3 show the duration with a times format and a days format.
            desc = getString(R.string.time_count_format, duration);
        } else if (pkgType == 3) {
            desc = getString(R.string.day_count_format, duration);
        }
        return desc + (wrap ? "\n" : "   ")
                + getString(R.string.yuan, AmountUtils.fen2yuan(price));
    }

}
