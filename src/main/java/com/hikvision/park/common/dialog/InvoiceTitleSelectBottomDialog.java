/*
 * Shows the invoice titles given to the constructor as a plain text list in a bottom sheet. A
 * tapped row's position indexes the same list, so the whole matching invoice entry, not just its
 * title, goes to the listener before the sheet closes.
 */
package com.hikvision.park.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cloud.api.bean.NingGuoInvoiceDetailInfo;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hikvision.park.ningguo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved invoice titles to pick one from; the pick is handed to the listener.
 */
public class InvoiceTitleSelectBottomDialog extends BottomSheetDialogFragment {

    public interface OnItemSelectedListener {
        void onItemSelected(NingGuoInvoiceDetailInfo invoiceTitle);
    }

    /**
     * Read both when the rows are built and when a row is tapped, so its order must stay the same
     * in between.
     */
    private final List<NingGuoInvoiceDetailInfo> invoiceTitles;

    private OnItemSelectedListener onItemSelectedListener;

    public InvoiceTitleSelectBottomDialog(List<NingGuoInvoiceDetailInfo> invoiceTitles) {
        this.invoiceTitles = invoiceTitles;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invoice_title_select, container, false);
        // Titles are copied in list order, so a row's position matches its entry's index.
        List<String> names = new ArrayList<>();
        for (NingGuoInvoiceDetailInfo title : invoiceTitles) {
            names.add(title.getInvoiceTitle());
        }
        ListView list = view.findViewById(R.id.invoice_title_list);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, row, position, id) -> {
            // The listener is called before dismiss and has no null check, so it must be set
            // before the sheet is shown.
            onItemSelectedListener.onItemSelected(invoiceTitles.get(position));
            dismiss();
        });
        return view;
    }
}
