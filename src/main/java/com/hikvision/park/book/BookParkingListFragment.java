/*
 * Shows parkings that can be booked, in a section of bookable parkings followed by a section of
 * nearby ones, and opens the booking screen for a tapped row. Loading is started by the presenter
 * when it is attached, so loadData requests nothing. The presenter delivers rows through
 * showParkingList, each tagged with a source type that decides its section title, distance display
 * and divider. The search menu item goes through the presenter, which calls back openSearch with
 * the located city.
 */
package com.hikvision.park.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.DistanceConverter;
import com.hikvision.park.book.bookberth.BookOrderCreateActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.analytics.Analytics;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.search.SearchActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

public class BookParkingListFragment extends BaseMvpFragment<BookParkingListPresenter> implements BookParkingListView {

    private RecyclerView parkingListView;

    /**
     * The booking screen reads park id, name and address from a nested bundle stored under the key
     * "bundle", not from the intent's own extras.
     */
    private void openBookOrderCreate(ParkingInfo parkingInfo){
        Intent intent = new Intent(getActivity(), BookOrderCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("park_id", parkingInfo.getParkId());
        bundle.putString("park_name", parkingInfo.getParkingName());
        bundle.putString("park_addr", parkingInfo.getParkingAddr());
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void openSearch(String city) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("locate_city", city);
        // Business type 2 is the same value the presenter passes to QueryParamUtils for its nearby
        // search.
        intent.putExtra("business_type", 2);
        startActivity(intent);
    }

    @Override
    public void showParkingList(final List<ParkingInfo> parkingInfosList) {
        CommonAdapter<ParkingInfo> parkingInfoCommonAdapter =
                new CommonAdapter<ParkingInfo>(getActivity(),
                R.layout.book_parking_list_item_layout,
                parkingInfosList) {

                    @Override
                    protected void convert(ViewHolder holder, ParkingInfo parkingInfoItem, int position) {
                        holder.setText(R.id.parking_name_tv, parkingInfoItem.getParkingName());

                        // A null count leaves the field empty, also in a recycled row.
                        if (parkingInfoItem.getLeftBookSpaceNum() != null) {
                            holder.setText(R.id.can_book_berth_number,
                                getString(R.string.can_book_berth_num, parkingInfoItem.getLeftBookSpaceNum()));
                        } else {
                            holder.setText(R.id.can_book_berth_number, "");
                        }
                        // An empty address is replaced by a single space, so the text view is
                        // never set to an empty string.
                        holder.setText(R.id.parking_address_tv,
                                TextUtils.isEmpty(parkingInfoItem.getParkingAddr()) ? " " : parkingInfoItem.getParkingAddr());

                        // Distance is shown only for type 3, the nearby rows the presenter adds
                        // from the location search.
                        if (parkingInfoItem.getSourceType() == 3){
                            holder.setVisible(R.id.distance_tv, true);
                            holder.setText(R.id.distance_tv, DistanceConverter.m2km(getResources(), parkingInfoItem.getDistance()));
                        }else {
                            holder.setVisible(R.id.distance_tv, false);
                        }

                        //设置title
                        if(position==0
                                ||(parkingInfosList.get(position-1).getSourceType().intValue() != parkingInfoItem.getSourceType().intValue())){
                            holder.setText(R.id.title_tv, getString(parkingInfoItem.getSourceType() == 1?R.string.booked_parking: R.string.nearby_book_parking));
                            holder.setVisible(R.id.title_tv, true);
                        }else {
                            holder.setVisible(R.id.title_tv, false);
                        }

                        //设置底部横线
                        boolean isShowDividerView = position < (parkingInfosList.size()-1)
                                &&
                                (parkingInfosList.get(position).getSourceType().intValue() == parkingInfosList.get(position + 1).getSourceType().intValue());
                        holder.setVisible(R.id.divider_line_view, isShowDividerView);
                    }


        };
        parkingInfoCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Logs the tap with a fixed label before the booking screen opens.
                Analytics.onEventWithLabel(getActivity(), "book_book_action",
                        "\u9996\u9875\u8f66\u4f4d\u9884\u8ba2\uff08\u641c\u7d22\uff09\uf99c\u8868\u5165\u53e3");
                // position indexes parkingInfosList directly.
                openBookOrderCreate(parkingInfosList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        // When the list is empty the wrapper shows the empty layout in place of rows.
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(parkingInfoCommonAdapter);
        emptyWrapper.setEmptyView(R.layout.empty_view_for_bookable_parking_list);
        parkingListView.setAdapter(emptyWrapper);
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BookParkingListPresenter createPresenter() {
        return new BookParkingListPresenter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes any items already in the menu, so only this fragment's search
        // item remains.
        menu.clear();
        inflater.inflate(R.menu.search, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Without this request, onCreateOptionsMenu and onOptionsItemSelected are not called for
        // the fragment.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_book_parking, container, false);
        parkingListView = rootView.findViewById(R.id.parking_list_recycler_view);
        parkingListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Sets up the list's item decoration using the navigation divider colour.
        parkingListView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                0,
                0,
                getResources().getColor(R.color.navigation_divider_line_color)));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled; any other item returns false and is left to other
        // handlers.
        switch (item.getItemId()){
            case R.id.search:{
                Analytics.onEvent(getActivity(), "home_book_search");
                presenter.openSearch();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it is restored when the fragment comes back into
        // view.
        setTitle(getString(R.string.book_berth));
    }

}
