/*
 * Loads the list for the booking screen, combining parkings the user can book with parkings near
 * the current location when a location is found. Attaching the view starts a LocationHelper and a
 * background thread that polls it. Whether or not polling succeeds, the thread posts loadParkings
 * to the handler. loadParkings fetches only the bookable list without a position, or zips it with
 * a nearby search when there is one. parkingInfos is the list handed to the view, cleared and
 * refilled on each load, and onDestroy interrupts the polling thread and stops location.
 */
package com.hikvision.park.book;

import android.os.Handler;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.response.CloudApi;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.map.baidu.location.LocationHelper;
import com.hikvision.park.common.util.QueryParamUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class BookParkingListPresenter extends BasePresenter<BookParkingListView> {

    private String currentCity;
    /**
     * Bound to the Looper of the thread that builds the presenter; the location thread posts back
     * through it so that loading runs on that thread.
     */
    private Handler mainHandler = new Handler();
    /**
     * Stays null until a poll succeeds; loadParkings uses it to choose between the two kinds of
     * load.
     */
    private LatLng currentLatLng;
    private LocationHelper locationService;
    private List<ParkingInfo> parkingInfos = new ArrayList<>();
    private Thread locationThread;

    private void loadBookableParkings(){
        // Used when no position is known, so the list holds only the bookable section.
        request(api.getRecommendBookableParkingList(), bookableParkings -> {
            parkingInfos.clear();
            // Bookable rows are type 1 here too: the list's section headers read the type.
            for (ParkingInfo parkingInfo : bookableParkings.getList()) {
                parkingInfo.setSourceType(1);
            }
            parkingInfos.addAll(bookableParkings.getList());
            getView().showParkingList(parkingInfos);
        });
    }

    private void locateCurrentPosition(){
        ((BaseMvpFragment) getView()).showLoading();
        locationThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Up to three polls: the first two failures wait 500 ms and retry, and the third
                // loads without a position, so a location that never arrives costs about one
                // second of waiting.
                for (int i=0; i<3; i++){
                    locationService.requestLocation();
                    // A poll counts only when address, city and coordinates are all present.
                    if (locationService.getAddress() == null || TextUtils.isEmpty(locationService.getAddress().city)
                            || locationService.getLatLng() == null) {
                        if (i < 2){
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // Interrupted by onDestroy: the screen is gone, so nothing loads.
                                return;
                            }
                            continue;
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadParkings();
                            }
                        });
                        break;
                    }else{
                        // City and coordinates are written on this thread and read after the post
                        // by loadParkings and openSearch.
                        currentCity = locationService.getAddress().city;
                        currentLatLng = locationService.getLatLng();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadParkings();
                            }
                        });
                        break;
                    }
                }
            }
        });

        locationThread.start();
    }

    private void loadParkings(){
        if (currentLatLng == null){
            loadBookableParkings();
        }else {
            String latitude = String.valueOf(currentLatLng.latitude);
            String longitude = String.valueOf(currentLatLng.longitude);
            // The zip emits only when both requests succeed; the merged list puts all bookable
            // rows (type 1) before the nearby rows (type 3), which is the order the fragment's
            // section titles rely on.
            request(Observable.zip(api.getRecommendBookableParkingList(),
                    api.searchParking(latitude,
                            longitude, 0, QueryParamUtils.fromBusinessType(2), 0, 0),
                    (bookableParkings, nearbyParkings) -> {
                        parkingInfos.clear();
                        List<ParkingInfo> bookableParkingInfos = bookableParkings.getList();
                        for (int i = 0; i < bookableParkingInfos.size(); i++) {
                            bookableParkingInfos.get(i).setSourceType(1);
                            parkingInfos.add(bookableParkingInfos.get(i));
                        }
                        List<ParkingInfo> parkingInfoList = nearbyParkings.getList();
                        for (int i = 0;i < parkingInfoList.size(); i++){
                            parkingInfoList.get(i).setSourceType(3);
                            parkingInfos.add(parkingInfoList.get(i));
                        }

                        // The merged list is wrapped so the result has the same shape as a single
                        // list response.
                        CloudApi<ParkingInfo> cloudApi = new CloudApi<>();
                        cloudApi.setList(parkingInfos);

                        return cloudApi;
                    }), allParkings -> {
                        // Hides the loading indicator that locateCurrentPosition showed.
                        getBaseView().hideLoading();
                        getView().showParkingList(allParkings.getList());
            });
        }
    }

    public void openSearch() {
        getView().openSearch(currentCity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting ends a thread that is sleeping between polls.
        locationThread.interrupt();
        locationService.stop();
    }

    @Override
    protected void attachView(BookParkingListView view) {
        super.attachView(view);
        // A new helper is created, initialised and started on each attach, before the polling
        // thread reads from it.
        locationService = new LocationHelper();
        locationService.init(getContext());

        //开始定位
        locationService.start();
        locateCurrentPosition();
    }
}
