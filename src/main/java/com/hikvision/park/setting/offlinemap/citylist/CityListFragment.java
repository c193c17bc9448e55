/*
 * Lists every offline-map city and shows one status line, with a download button, for the city in
 * focus. loadData asks the presenter for the city list and the location together, and whichever
 * answer arrives second triggers showLocatedCity, which puts the located city in focus. Tapping a
 * row puts that city in focus instead. The presenter answers through one of the show status
 * methods, and they all pass through showStatus, so the status text, downloadableCity and the
 * button visibility always change together.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hikvision.common.base.RecyclerViewAdapter;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.bean.OfflineMapInfo;
import com.hikvision.park.ningguo.R;

import java.util.ArrayList;

/**
 * The located city and the offline-map state of the city located or tapped, with a download button
 * while it can be downloaded; below, every city.
 */
public class CityListFragment extends BaseMvpFragment<CityListPresenter> implements CityListView {

    private TextView locatedCityTv;

    private TextView cityStatusTv;

    private Button downloadBtn;

    private RecyclerView cityRecycler;

    /**
     * Null until showCityList runs; together with locatedCity it tells showLocatedCity whether
     * both answers have arrived.
     */
    private ArrayList<OfflineMapInfo> cities;

    private String locatedCity;

    /**
     * The name used in every status line. It is set before the presenter is asked, so the answer
     * is labelled with the city it concerns.
     */
    private String shownCity;

    /**
     * The city the download button downloads; it is null whenever the button is hidden.
     */
    private OfflineMapInfo downloadableCity;

    @Override
    public CityListPresenter createPresenter() {
        return new CityListPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_city_list, container, false);
        locatedCityTv = view.findViewById(R.id.located_city_tv);
        cityStatusTv = view.findViewById(R.id.city_status_tv);
        downloadBtn = view.findViewById(R.id.download_btn);
        cityRecycler = view.findViewById(R.id.city_recycler_view);
        cityRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // After the download starts, the status switches to downloading, which hides the button,
        // so a second tap cannot start it again.
        downloadBtn.setOnClickListener(v -> {
            presenter.downloadCity(downloadableCity);
            showDownloading();
        });
        return view;
    }

    @Override
    public boolean loadData() {
        presenter.loadCityList();
        presenter.requestLocation();
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.offline_map));
    }

    @Override
    public void showCityList(final ArrayList<OfflineMapInfo> cityList) {
        cities = cityList;
        RecyclerViewAdapter<OfflineMapInfo> adapter =
                new RecyclerViewAdapter<>(cityList, R.layout.city_list_item_layout, 0);
        adapter.setItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding viewBinding, int position) {
                // Set before selectCity because the presenter's reply is shown under shownCity;
                // the presenter receives the position, not the item.
                shownCity = cityList.get(position).getCityName();
                presenter.selectCity(position);
            }

            @Override
            public void onLongItemClick(ViewDataBinding viewBinding, int position) {
            }
        });
        cityRecycler.setAdapter(adapter);
        // Covers the case where the location arrived first.
        showLocatedCity();
    }

    @Override
    public void showCityListError() {
        // Posted to the UI thread because this callback may run on a worker thread.
        activity.runOnUiThread(() -> ToastUtils.showShortToast(activity, R.string.city_list_error, false));
    }

    @Override
    public void showCity(String city) {
        locatedCity = city;
        locatedCityTv.setText(getString(R.string.located_city, city));
        // Covers the case where the list arrived first. When both are already known, the located
        // city's status is refreshed again.
        showLocatedCity();
    }

    /** The located city's state, once both the city and the list are known. */
    private void showLocatedCity() {
        if (locatedCity != null && cities != null) {
            shownCity = locatedCity;
            presenter.showLocatedCity();
        }
    }

    @Override
    public void showLocateFailed() {
        locatedCityTv.setText(R.string.locate_failed);
    }

    @Override
    public void showCityNotFound() {
        showStatus(getString(R.string.located_city_without_offline_map), null);
    }

    @Override
    public void showDownloading() {
        showStatus(getString(R.string.city_map_status, shownCity, getString(R.string.downloading)), null);
    }

    @Override
    public void showDownloaded() {
        showStatus(getString(R.string.city_map_status, shownCity, getString(R.string.downloaded)), null);
    }

    @Override
    public void showResumable(OfflineMapInfo city) {
        showStatus(getString(R.string.city_map_status, shownCity, getString(R.string.download_resumable)), city);
    }

    @Override
    public void showDownloadable(OfflineMapInfo city) {
        showStatus(getString(R.string.city_map_status, shownCity, getString(R.string.not_downloaded)), city);
    }

    private void showStatus(String status, OfflineMapInfo downloadable) {
        cityStatusTv.setText(status);
        downloadableCity = downloadable;
        // Only showResumable and showDownloadable pass a city, so the button is visible only in
        // those two states.
        downloadBtn.setVisibility(downloadable == null ? View.GONE : View.VISIBLE);
    }
}
