/*
 * Lets the user type a plate number, mark it as a yellow plate with a checkbox, and query its
 * bills, and lists earlier queries for one-tap reuse. Query clicks and history taps go to the
 * presenter, which stores the query in history, reloads it and calls back openPayList to start the
 * bill list screen. The history list arrives through showHistory the first time and through
 * notifyHistoryChanged afterwards. The keyboard helper is built in onViewCreated, after
 * onCreateView has bound the views it needs.
 */
package com.hikvision.park.user.park.pay.others;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.widget.PlateNoEditText;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.compat.adapter.CommonAdapter;
import com.hikvision.park.common.compat.adapter.base.ViewHolder;
import com.hikvision.park.common.util.KeyboardHelper;
import com.hikvision.park.common.util.PlateNoFormatter;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.user.park.pay.ParkingPayListActivity;

import java.util.List;
import java.util.Objects;

/**
 * 为他人缴费
 */
public class PayForOthersFragment extends BaseMvpFragment<PayForOthersPresenter> implements
                                                                                  PayForOthersView {

    @BindView(R.id.plate_num_et)
    PlateNoEditText mPlateNumEt;
    @BindView(R.id.query_btn)
    Button mQueryBtn;
    @BindView(R.id.query_history_layout)
    LinearLayout mQueryHistoryLayout;
    @BindView(R.id.plate_no_list_rv)
    RecyclerView mPlateNoListRv;
    @BindView(R.id.cb_pay_others_vehicles_type)
    CheckBox mVehiclesTypeCb;

    private KeyboardHelper inputHelper;
    /**
     * Obtained when binding in onCreateView and released in onDestroyView, which clears the bound
     * fields.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pay_for_others, container, false);
        unbinder = ButterKnife.bind(this, view);
        // History stays hidden until the presenter reports stored entries through showHistory.
        mQueryHistoryLayout.setVisibility(View.GONE);
        mPlateNoListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPlateNoListRv.addItemDecoration(new RecyclerViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL, getResources().getDimensionPixelSize(
                com.hikvision.common.R.dimen.divider_line_height),
                ContextCompat.getColor(Objects.requireNonNull(getActivity()),
                        R.color.navigation_divider_line_color)));
        // Touching outside the plate field hides the keyboard; returning true consumes the event.
        view.setOnTouchListener((v, event) -> {
            toggleKeyboard(false);
            return true;
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnTextChanged(R.id.plate_num_et)
    public void onPlateNumEtTextChanged(CharSequence text) {
        // Spaces are ignored when counting, so a plate needs at least 7 other characters before
        // the query button is enabled.
        String plateNum = text.toString().replaceAll(" ", "");
        mQueryBtn.setEnabled(plateNum.length() >= 7);
        // Clearing the field shrinks the text, opens the keyboard again and unchecks the
        // yellow-plate box, so the next plate starts from the default color.
        if (TextUtils.isEmpty(text)) {
            mPlateNumEt.setTextSize(17.0f);
            inputHelper.showKeyboard(true, -1);
            mVehiclesTypeCb.setChecked(false);
        } else {
            mPlateNumEt.setTextSize(23.0f);
        }
    }

    @OnTouch(R.id.plate_num_et)
    public boolean onPlateNumEtTouch(MotionEvent event) {
        // Because this handler returns true and consumes the touch, the event is passed to the
        // field by hand so it still reaches the field's own handling.
        mPlateNumEt.onTouchEvent(event);
        toggleKeyboard(true);
        mPlateNumEt.requestFocus();
        return true;
    }

    @OnClick(R.id.query_btn)
    public void onQueryBtnClicked() {
        // The raw text goes to the presenter, which strips spaces; the checkbox state becomes the
        // yellow-plate flag.
        presenter.queryBills(Objects.requireNonNull(mPlateNumEt.getText()).toString(),
                mVehiclesTypeCb.isChecked());
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.pay_for_others));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the bound plate field, so it is created after onCreateView;
        // onPlateNumEtTextChanged and toggleKeyboard both use it.
        inputHelper = new KeyboardHelper(getActivity(), mPlateNumEt);
        inputHelper.init();
        toggleKeyboard(true);
        mPlateNumEt.requestFocus();
    }

    @Override
    public PayForOthersPresenter createPresenter() {
        return new PayForOthersPresenter();
    }

    /**
     * Shows the keyboard with a flag that is true only when the field is empty, or hides it.
     */
    private void toggleKeyboard(boolean isShow) {
        if (isShow) {
            inputHelper.showKeyboard(mPlateNumEt.length() == 0, -1);
        } else {
            inputHelper.hideKeyboard();
        }
    }

    @Override
    public void openPayList(String plateNo, int plateColor) {
        // The plate and color travel under the keys plate_no and plate_color.
        Intent intent = new Intent(getActivity(), ParkingPayListActivity.class);
        intent.putExtra("plate_no", plateNo);
        intent.putExtra("plate_color", plateColor);
        startActivity(intent);
    }

    @Override
    public void notifyHistoryChanged() {
        // Does nothing until showHistory has installed an adapter. The presenter refills in place
        // the list it earlier passed to showHistory, and this method only asks the adapter to
        // redraw.
        if (mPlateNoListRv.getAdapter() != null) {
            mPlateNoListRv.getAdapter().notifyDataSetChanged();
            mQueryHistoryLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showHistory(final List<String> history) {
        // Each entry has the form plate:color; color 2 gets the yellow-plate label after the
        // formatted plate.
        CommonAdapter<String> adapter = new CommonAdapter<String>(
                R.layout.parking_bill_query_history_list_item_layout, history) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                String[] plateArr = s.split(":");
                int plateColor = Integer.parseInt(plateArr[1]);
                if (plateColor == 2) {
                    holder.setText(R.id.plate_no_tv,
                            String.format("%s（黄牌车）", PlateNoFormatter
                                    .format(getResources(), plateArr[0])));
                } else {
                    holder.setText(R.id.plate_no_tv,
                            PlateNoFormatter.format(getResources(), plateArr[0]));
                }
            }
        };
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Re-runs the query for the tapped entry, turning color 2 back into the
                // yellow-plate flag; saving it again moves that entry to the front of the history.
                String[] plateArr = history.get(position).split(":");
                presenter
                        .queryBills(plateArr[0], Integer.parseInt(plateArr[1])
                                == 2);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mPlateNoListRv.setAdapter(adapter);
        mQueryHistoryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHistory() {
        mQueryHistoryLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean loadData() {
        // The history is loaded whenever the base class asks for data.
        presenter.loadHistory();
        return false;
    }
}
