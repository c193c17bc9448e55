/*
 * Reads everything it shows from its arguments: is_commit_success, invoice_title, and
 * total_invoice_amout in fen, which it shows as yuan. The success flag decides both the result
 * text and what the single button says and does. requireArguments throws if no arguments were set.
 */
package com.hikvision.park.invoice.ningguoinvoice.admininvoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.common.base.BaseFragment;
import com.hikvision.park.ningguo.R;

/**
 * Whether the invoice application went through, with its title and amount. After a success the
 * button closes the screen; after a failure it goes back to the form to submit again.
 */
public class NingGuoInvoiceResultFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ning_guo_invoice_result, container, false);
        Bundle args = requireArguments();
        // A missing flag reads as false, so the screen then shows the failure text and the
        // resubmit button.
        boolean success = args.getBoolean("is_commit_success");
        ((TextView) view.findViewById(R.id.result_tv)).setText(success ? R.string.invoice_commit_success
                : R.string.invoice_commit_failure);
        ((TextView) view.findViewById(R.id.invoice_title_tv)).setText(getString(R.string.invoice_title_format,
                args.getString("invoice_title")));
        ((TextView) view.findViewById(R.id.invoice_amount_tv)).setText(getString(R.string.invoice_amount_format,
                AmountUtils.fen2yuan(args.getInt("total_invoice_amout"))));
        Button button = view.findViewById(R.id.result_btn);
        button.setText(success ? R.string.done : R.string.resubmit);
        button.setOnClickListener(v -> {
            if (success) {
                // Finishing the host activity closes the whole invoice screen, the form included.
                mActivity.finish();
            } else {
                // goBack leaves the filled form in place, so the user can submit it again.
                goBack();
            }
        });
        return view;
    }
}
