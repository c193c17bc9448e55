/*
 * Shows the in-progress and finished offline-map lists in two RecyclerViews and sends taps and
 * dialog answers back to DownloadManagerPresenter. onResume asks the presenter to load the lists,
 * and showDownloadLists builds the adapters and click handlers around the lists it receives.
 * refreshLists later redraws both lists and hides each section when its adapter is empty. Long
 * presses open a delete dialog; a tap on a finished item may open an update dialog, and a tap on
 * an in-progress item toggles pause and resume. onMapUpdate forwards SDK progress for one city to
 * the presenter.
 */
package com.hikvision.park.setting.offlinemap.download;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hikvision.common.base.RecyclerViewAdapter;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.bean.OfflineMapInfo;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.setting.offlinemap.OfflineMapView;

import java.util.List;

public class OfflineMapDownloadManagerFragment extends BaseMvpFragment<DownloadManagerPresenter>
        implements DownloadManagerView, OfflineMapView {

    private LinearLayout downloadingLayout;

    private LinearLayout downloadedLayout;

    private RecyclerView downloadingRecycler;

    private RecyclerView downloadedRecycler;

    private TextView downloadingTitle;

    @Override
    public DownloadManagerPresenter createPresenter() {
        return new DownloadManagerPresenter();
    }

    @Override
    public void refreshLists() {
        // Needs showDownloadLists to have set both adapters first; each section's visibility then
        // follows its current item count.
        downloadedRecycler.getAdapter().notifyDataSetChanged();
        if (downloadedRecycler.getAdapter().getItemCount() > 0) {
            downloadedLayout.setVisibility(View.VISIBLE);
        } else {
            downloadedLayout.setVisibility(View.GONE);
        }
        downloadingRecycler.getAdapter().notifyDataSetChanged();
        if (downloadingRecycler.getAdapter().getItemCount() > 0) {
            downloadingLayout.setVisibility(View.VISIBLE);
            // The title count is re-read after each change so it matches the downloading list's
            // current size.
            downloadingTitle.setText(String.format(getString(R.string.downloading_with_count), downloadingRecycler.getAdapter().getItemCount()));
        } else {
            downloadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_map_download_manager, container, false);

        downloadingTitle = view.findViewById(R.id.downloading_title_tv);
        downloadingLayout = view.findViewById(R.id.downloading_layout);
        downloadedLayout = view.findViewById(R.id.downloaded_layout);
        downloadingRecycler = view.findViewById(R.id.downloading_recycler_view);
        downloadedRecycler = view.findViewById(R.id.downloaded_recycler_view);


        return view;
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume; the presenter skips the reload when it already holds items.
        presenter.loadDownloadLists();
    }

    @Override
    public void onMapUpdate(int cityId) {
        presenter.onMapUpdate(cityId);
    }

    @Override
    public void showDownloadLists(final List<OfflineMapInfo> downloaded, final List<OfflineMapInfo> downloading) {
        if (downloaded != null) {
            downloadedRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            downloadedRecycler.addItemDecoration(new RecyclerViewDivider(getActivity(),
                    LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.navigation_divider_line_color)));
            RecyclerViewAdapter adapter = new RecyclerViewAdapter<>(downloaded, R.layout.downloaded_list_item_layout,
                    5);
            downloadedRecycler.setAdapter(adapter);
            adapter.setItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewDataBinding viewBinding, int position) {
                    // A tap on a finished item may open the update confirmation, and a long press
                    // asks to delete it with list index 1.
                    presenter.onDownloadedItemClick(position);
                }

                @Override
                public void onLongItemClick(ViewDataBinding viewBinding, int position) {
                    presenter.confirmDelete(1, position);
                }
            });

            if (downloaded.size() > 0) {
                downloadedLayout.setVisibility(View.VISIBLE);
            } else {
                downloadedLayout.setVisibility(View.GONE);
            }
        } else {
            downloadedLayout.setVisibility(View.GONE);
        }

        if (downloading != null) {
            downloadingTitle.setText(String.format(getString(R.string.downloading_with_count), downloading.size()));
            downloadingRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            downloadingRecycler.addItemDecoration(new RecyclerViewDivider(getActivity(),
                    LinearLayoutManager.HORIZONTAL, 2, Color.WHITE));
            RecyclerViewAdapter adapter = new RecyclerViewAdapter<>(downloading
                    , R.layout.downloading_list_item_layout, 6);
            downloadingRecycler.setAdapter(adapter);
            adapter.setItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewDataBinding viewBinding, int position) {
                    // A tap pauses or resumes the task, and a long press pauses it and asks to
                    // delete it with list index 0.
                    presenter.toggleDownload(position);
                }

                @Override
                public void onLongItemClick(ViewDataBinding viewBinding, int position) {
                    presenter.confirmDelete(0, position);
                }
            });

            if (downloading.size() > 0) {
                downloadingLayout.setVisibility(View.VISIBLE);
            } else {
                downloadingLayout.setVisibility(View.GONE);
            }
        } else {
            downloadingLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void showUpdateConfirm(final int position, final int cityId) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setMessage(getString(R.string.confirm_update_offlinemap));
        confirmDialog.setOnResultListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(boolean isConfirm) {
                if (isConfirm) {
                    // Only a confirmed answer starts the update; the position refers to the
                    // finished list as it was when the dialog opened.
                    presenter.updateCity(position);
                }
            }
        });
        confirmDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showDeleteConfirm(final int listIndex, final int position, String cityName) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        // The message text is chosen by list index, with the city name inserted into the matching
        // string.
        confirmDialog.setMessage(String.format(getString(
                listIndex == 0 ? R.string.downloading_offline_map_delete_confirm :
                        R.string.downloaded_offline_map_delete_confirm), cityName)
        );
        confirmDialog.setOnResultListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(boolean isConfirm) {
                if (isConfirm) {
                    presenter.deleteOfflineMap(listIndex, position);
                } else {
                    // Cancelling a delete on a downloading item resumes it, because confirmDelete
                    // paused it and set status 3, which toggleDownload treats as resumable.
                    if (listIndex == 0) {
                        presenter.toggleDownload(position);
                    }
                }
            }
        });
        confirmDialog.show(getChildFragmentManager(), null);
    }
}
