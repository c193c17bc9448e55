/*
 * Shows the invoice application form. Amount, subject, content and rate come from the fragment
 * arguments, while title type, title, taxpayer ID, phone and the optional fields are typed in or
 * picked from saved titles. On first load the presenter prefills the form from the first saved
 * title, and the record icon opens a picker that refills it. Apply validates through the
 * presenter, asks for confirmation in a bottom dialog and then submits; either outcome replaces
 * this fragment with the result fragment. Form values are mirrored in fields so that onResume can
 * write them back into the views.
 */
package com.hikvision.park.invoice.ningguoinvoice.admininvoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.api.bean.NingGuoInvoiceDetailInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.SpanStringUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.NingGuoTextInputView;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.InvoiceTitleSelectBottomDialog;
import com.hikvision.park.common.dialog.NingGuoInvoiceBottomDialog;
import com.hikvision.park.ningguo.R;

import java.util.List;

public class NingGuoInvoiceViewFragment extends BaseMvpFragment<InvoicePresenter> implements InvoiceView {
    @BindView(R.id.invoice_title_type_tv)
    TextView mInvoiceTitleTypeTv;
    @BindView(R.id.invoice_title_type_rg)
    RadioGroup mInvoiceTitleTypeRg;
    @BindView(R.id.company_type_rb)
    RadioButton mCompanyTypeRb;
    @BindView(R.id.personal_type_rb)
    RadioButton mPersonalTypeRb;
    @BindView(R.id.invoice_title_tiv)
    NingGuoTextInputView mInvoiceTitleTiv;
    @BindView(R.id.taxpayer_id_tiv)
    NingGuoTextInputView mTaxpayerIdTiv;
    @BindView(R.id.phone_num_tiv)
    NingGuoTextInputView mPhoneNumTiv;
    @BindView(R.id.taxpayer_addr_tiv)
    NingGuoTextInputView mTaxpayerAddrTiv;
    @BindView(R.id.taxpayer_account_tiv)
    NingGuoTextInputView mTaxpayerAccountTiv;
    @BindView(R.id.remark_tiv)
    NingGuoTextInputView mRemarkTiv;
    @BindView(R.id.not_must_item_layout)
    LinearLayout mNotMustItemLayout;
    @BindView(R.id.not_must_layout)
    LinearLayout mNotMustLayout;

    @BindView(R.id.invoice_amount_tv)
    TextView mInvoiceAmountTv;
    @BindView(R.id.arrow_iv)
    ImageView mArrowIv;

    @BindView(R.id.invoice_subject_tiv)
    NingGuoTextInputView mInvoiceSubjectTiv;
    @BindView(R.id.invoice_content_tiv)
    NingGuoTextInputView mInvoiceContentTiv;

    @BindView(R.id.invoice_rate_tiv)
    NingGuoTextInputView mInvoiceRateTiv;

    @BindView(R.id.apply_invoice_btn)
    Button mApplyInvoiceBtn;
    @BindView(R.id.invoice_detail_item_layout)
    LinearLayout mInvoiceDetailInfoLayout;
    @BindView(R.id.invoice_detail_layout)
    LinearLayout mInvoiceDetailLayout;

    @BindView(R.id.reinvoice_layout)
    LinearLayout mReinvoiceLayout;
    @BindView(R.id.invoice_num_layout)
    LinearLayout mInvoiceNumLayout;

    private Unbinder unbinder;
    /**
     * Current open state of the detail section and of the optional-items section. The toggle
     * methods read these flags to decide which way to flip.
     */
    private boolean detailExpanded;
    private boolean notMustExpanded;
    private boolean reinvoice;
    /**
     * Business type, its display text, subject and rate come only from the arguments. Subject and
     * rate are only displayed, while type and text are also submitted and forwarded to the result
     * fragment.
     */
    private String busiType;
    private String invoiceSubject;
    private String busiTypeText;
    private String rate;

    /**
     * Both default to 0 when the arguments lack them. They are sent with the submit request and
     * forwarded to the result fragment.
     */
    private long invoiceSubjectId = 0;
    private long invoiceId = 0;
    private int totalInvoiceAmount;
    //发票抬头，及发票号
    private String invoiceTitle;
    /**
     * These copies of the form values are written on prefill and on a validated apply click.
     * fillViews writes them back into the inputs on each resume.
     */
    private String taxpayerId;
    private String phone;
    private String taxpayerAddr;
    private String taxpayerAccount;
    private String remark;
    /**
     * 1 means a company title, with the taxpayer ID required and its row shown, and 2 means
     * personal. The radio group listener and showInvoiceDetail keep this value in step with the
     * checked button.
     */
    private int invoiceTitleType = 1;
    private String billNo;

    @Override
    public InvoicePresenter createPresenter() {
        return new InvoicePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle every field keeps its default, so the form shows an empty
        // subject and an amount of 0.
        Bundle bundle = getArguments();
        if (null != bundle) {
            reinvoice = bundle.getBoolean("is_reinvoice", false);

            invoiceId = bundle.getLong("invoice_id", 0);
            billNo = bundle.getString("bill_no");
            busiType = bundle.getString("busi_type");
            busiTypeText = bundle.getString("busi_type_text");
            invoiceSubject = bundle.getString("invoice_subject");
            invoiceSubjectId = bundle.getLong("invoice_subject_id");
            // The key spelling "total_invoice_amout" must match the key the caller writes, and
            // navigateToResult writes the same key for the result fragment.
            totalInvoiceAmount = bundle.getInt("total_invoice_amout");
            rate = bundle.getString("rate");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ning_guo_invoice_view, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (reinvoice) {
            mReinvoiceLayout.setVisibility(View.VISIBLE);
        } else {
            mReinvoiceLayout.setVisibility(View.GONE);
        }
        // Colors only the final character of the label; for example, a 5-character label gets the
        // text_start color on index 4 to 5.
        String titleTypeLabel = mInvoiceTitleTypeTv.getText().toString();
        mInvoiceTitleTypeTv.setText(SpanStringUtils.getColorSpanStr(titleTypeLabel,
                getResources().getColor(R.color.text_start), titleTypeLabel.length() - 1,
                titleTypeLabel.length()));
        mPhoneNumTiv.setOnInputPhoneTextChangedListener(null);
        mTaxpayerIdTiv.setInputLowerToUpper();
        mTaxpayerIdTiv.setOnlyInputCharOrNum();
        // Checking a button, whether done by the user, by showInvoiceDetail or by fillViews,
        // updates the title type and shows the taxpayer ID row only for company titles.
        mInvoiceTitleTypeRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.company_type_rb:
                    invoiceTitleType = 1;
                    mInvoiceNumLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.personal_type_rb:
                    invoiceTitleType = 2;
                    mInvoiceNumLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The binding throws if it is unbound twice, so this must
        // run once for each onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.invoice));
        // Runs on every resume, including a return from the failed-result screen, and restores the
        // form from the cached fields.
        fillViews();
    }

    @OnClick({R.id.not_must_layout, R.id.apply_invoice_btn, R.id.invoice_detail_layout, R.id.iv_invoice_title_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.not_must_layout:
                // Passes the current state, so an open section closes and a closed one opens.
                toggleNotMustItems(notMustExpanded);
                break;
            case R.id.invoice_detail_layout:
                toggleDetailInfo(detailExpanded);
                break;
            case R.id.apply_invoice_btn:
                // After validation the values are read from the views again and cached in the
                // fields. The confirm listener reads those fields when the user confirms, not when
                // the dialog is built.
                if (presenter.validateInput(invoiceTitleType,
                        mInvoiceTitleTiv.getEditInputText(),
                        mTaxpayerIdTiv.getEditInputText(),
                        mPhoneNumTiv.getEditPhoneInputText())) {
                    invoiceTitle =  mInvoiceTitleTiv.getEditInputText();
                    taxpayerId =  mTaxpayerIdTiv.getEditInputText();
                    phone = mPhoneNumTiv.getEditPhoneInputText();
                    taxpayerAddr = mTaxpayerAddrTiv.getEditInputText();
                    taxpayerAccount = mTaxpayerAccountTiv.getEditInputText();
                    remark = mRemarkTiv.getEditInputText();
                    NingGuoInvoiceBottomDialog dialog = new NingGuoInvoiceBottomDialog(getContext(), invoiceTitle, taxpayerId,phone,invoiceTitleType);
                    dialog.setOnConfirmListener(() -> presenter.applyInvoice(invoiceTitleType,
                            totalInvoiceAmount,
                            invoiceTitle,
                            taxpayerId.toUpperCase(),
                            billNo,
                            busiType,
                            phone,
                            taxpayerAddr,
                            taxpayerAccount,
                            remark,
                            invoiceId,
                            invoiceSubjectId,busiTypeText));
                    dialog.showDialog();
                }
                break;
            case R.id.iv_invoice_title_record:
                // false makes the presenter hand the loaded list to showInvoiceTitleList instead
                // of prefilling the form.
                presenter.loadInvoiceTitles(false);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the result screen in ui_container with the form as typed, read from the inputs rather
     * than from the cached fields.
     */
    private void navigateToResult(boolean isSuccess) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment fragment = new NingGuoInvoiceResultFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_commit_success", isSuccess);
        bundle.putInt("invoice_title_type", invoiceTitleType);
        bundle.putInt("total_invoice_amout", totalInvoiceAmount);
        bundle.putString("invoice_title", mInvoiceTitleTiv.getEditInputText());
        bundle.putString("taxpayer_id", mTaxpayerIdTiv.getEditInputText());
        bundle.putString("bill_no", billNo);
        bundle.putString("busi_type", busiType);
        bundle.putString("phone", mPhoneNumTiv.getEditPhoneInputText());
        bundle.putString("taxpayer_addr", mTaxpayerAddrTiv.getEditInputText());
        bundle.putString("taxpayer_account",
                mTaxpayerAccountTiv.getEditInputText());
        bundle.putString("remark", mRemarkTiv.getEditInputText());
        bundle.putLong("invoice_id", invoiceId);
        bundle.putLong("invoice_subject_id", invoiceSubjectId);
        bundle.putString("busi_type_text",busiTypeText);
        fragment.setArguments(bundle);
        transaction.replace(R.id.ui_container, fragment);
        // Only a failure goes on the back stack, so Back returns to this form for a retry; after a
        // success, Back does not lead to the submitted form.
        if (!isSuccess) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * isDisplay is the state before the click. true hides the detail items and shows the up arrow,
     * false shows them with the down arrow, and the expanded flag is updated to match.
     */
    private void toggleDetailInfo(boolean isDisplay) {
        if (isDisplay) {
            mInvoiceDetailInfoLayout.setVisibility(View.GONE);
            detailExpanded = false;
            mArrowIv.setImageResource(R.drawable.arrow_up_black);
        } else {
            mInvoiceDetailInfoLayout.setVisibility(View.VISIBLE);
            detailExpanded = true;
            mArrowIv.setImageResource(R.drawable.arrow_down_black);
        }
    }

    /**
     * Follows the same rule for the optional items: true hides them, false shows them, and the
     * flag follows.
     */
    private void toggleNotMustItems(boolean isDisplay) {
        if (isDisplay) {
            mNotMustItemLayout.setVisibility(View.GONE);
            notMustExpanded = false;
        } else {
            mNotMustItemLayout.setVisibility(View.VISIBLE);
            notMustExpanded = true;
        }
    }

    @Override
    public void showApplySuccess() {
        navigateToResult(true);
    }

    @Override
    public void showApplyFailure() {
        navigateToResult(false);
    }

    /**
     * Fills the form from one saved title and copies each value into its field, ignoring null. For
     * a personal title the taxpayer ID input and field keep their earlier value.
     */
    @Override
    public void showInvoiceDetail(NingGuoInvoiceDetailInfo invoiceDetail) {
        if (null != invoiceDetail) {
            if (invoiceDetail.getInvoiceTitleType() == 1) {
                mCompanyTypeRb.setChecked(true);
                invoiceTitleType = 1;
                mTaxpayerIdTiv.setContentText(invoiceDetail.getTaxpayerId());
                taxpayerId = invoiceDetail.getTaxpayerId();
            } else {
                mPersonalTypeRb.setChecked(true);
                invoiceTitleType = 2;
            }
            mInvoiceTitleTiv.setContentText(invoiceDetail.getInvoiceTitle());
            invoiceTitle = invoiceDetail.getInvoiceTitle();
            mPhoneNumTiv.setContentText(invoiceDetail.getPhone());
            phone = invoiceDetail.getPhone();
            // The optional section is opened only when the saved title has an address or an
            // account.
            if (TextUtils.isEmpty(invoiceDetail.getTaxpayerAddr())
                    && TextUtils.isEmpty(invoiceDetail.getTaxpayerAccount())
                    && TextUtils.isEmpty(invoiceDetail.getTaxpayerAddr())) {
                mNotMustItemLayout.setVisibility(View.GONE);
                notMustExpanded = false;
            } else {
                mNotMustItemLayout.setVisibility(View.VISIBLE);
                notMustExpanded = true;
            }
            mTaxpayerAddrTiv.setContentText(invoiceDetail.getTaxpayerAddr());
            taxpayerAddr = invoiceDetail.getTaxpayerAddr();
            mTaxpayerAccountTiv.setContentText(invoiceDetail.getTaxpayerAccount());
            taxpayerAccount = invoiceDetail.getTaxpayerAccount();
            mRemarkTiv.setContentText(invoiceDetail.getRemark());
            remark = invoiceDetail.getRemark();
        }
    }

    @Override
    public boolean loadData() {
        // true asks the presenter to prefill the form with the first saved title, if there is one,
        // instead of opening the picker.
        presenter.loadInvoiceTitles(true);
        return false;
    }

    /**
     * Puts the cached values back into the inputs, and null or empty values become empty text.
     */
    private void fillViews() {
        mInvoiceAmountTv.setText(getString(R.string.money, AmountUtils.fen2yuan(totalInvoiceAmount)));
        mArrowIv.setImageResource(R.drawable.arrow_up_black);
        mInvoiceSubjectTiv.setContentText(invoiceSubject);
        mInvoiceContentTiv.setContentText(busiTypeText);
        mInvoiceRateTiv.setContentText(rate);
        // Only type 2 re-checks a button here; for type 1 the radio group keeps whichever button
        // it already has.
        if (invoiceTitleType == 2) {
            mPersonalTypeRb.setChecked(true);
        }
        mInvoiceTitleTiv.
                setContentText(TextUtils.isEmpty(invoiceTitle) ? "" : invoiceTitle);
        mTaxpayerIdTiv.setContentText(TextUtils.isEmpty(taxpayerId) ? "" : taxpayerId);
        // With a phone cached, the toggles get the negated flag, which re-applies the current
        // state instead of flipping it. For example, notMustExpanded false passes true, hides the
        // items and leaves the flag false. When the detail section is open, this also replaces the
        // up arrow set above.
        if (!TextUtils.isEmpty(phone)) {
            mPhoneNumTiv.setContentText(phone);
            toggleNotMustItems(!notMustExpanded);
            toggleDetailInfo(!detailExpanded);
        }
        mTaxpayerAddrTiv.
                setContentText(TextUtils.isEmpty(taxpayerAddr) ? "" : taxpayerAddr);
        mTaxpayerAccountTiv.
                setContentText(TextUtils.isEmpty(taxpayerAccount) ? "" : taxpayerAccount);
        mRemarkTiv.
                setContentText(TextUtils.isEmpty(remark) ? "" : remark);
    }

    /**
     * Each validation callback below shows one short toast with its own string resource.
     */
    @Override
    public void showPhoneFormatError() {
        ToastUtils.showShortToast(getContext(), R.string.please_input_correct_phone_number, false);
    }

    @Override
    public void showPhoneEmptyError() {
        ToastUtils.showShortToast(getContext(), R.string.please_input_phone_number, false);
    }

    @Override
    public void showInvoiceNumberEmpty() {
        ToastUtils.showShortToast(getContext(), R.string.please_input_invoice_number, false);
    }

    @Override
    public void showInvoiceNumError() {
        ToastUtils.showShortToast(getContext(), R.string.please_input_invoice_num, false);
    }

    @Override
    public void showInvoiceTitleEmpty() {
        ToastUtils.showShortToast(getContext(), R.string.please_input_invoice_title, false);
    }

    @Override
    public void showInvoiceTitleList(List<NingGuoInvoiceDetailInfo> invoiceDetailList) {
        if (invoiceDetailList == null || invoiceDetailList.isEmpty()) {
            ToastUtils.showShortToast(requireActivity(), getString(R.string.not_exit_invoice_record), false);
            return;
        }
        InvoiceTitleSelectBottomDialog dialog = new InvoiceTitleSelectBottomDialog(invoiceDetailList);
        dialog.setOnItemSelectedListener(this::showInvoiceDetail);
        dialog.show(getFragmentManager(), null);
    }
}
