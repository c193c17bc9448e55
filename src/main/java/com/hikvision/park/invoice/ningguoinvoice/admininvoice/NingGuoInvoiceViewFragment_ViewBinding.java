/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes clicks on
 * four views to onViewClicked; unbind undoes both. Each lookup throws when the id is missing or
 * the view has another type, and the message names the field or method. The constructor runs when
 * the fragment binds in onCreateView, and unbind runs when it unbinds in onDestroyView.
 */
package com.hikvision.park.invoice.ningguoinvoice.admininvoice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.common.widget.NingGuoTextInputView;
import com.hikvision.park.ningguo.R;

public class NingGuoInvoiceViewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and a null value is how a second unbind is
   * detected.
   */
  private NingGuoInvoiceViewFragment target;

  /**
   * Views that received a click listener, kept only so that unbind can remove it again.
   */
  private View notMustLayoutView;

  private View applyInvoiceView;

  private View invoiceDetailLayoutView;

  private View titleRecordView;

  /**
   * Every lookup must succeed for binding to finish, because a missing or mistyped view aborts it
   * with an exception before onCreateView goes on.
   */
  @UiThread
  public NingGuoInvoiceViewFragment_ViewBinding(NingGuoInvoiceViewFragment target, View source) {
    this.target = target;

    target.mInvoiceTitleTypeTv = Utils.findRequiredViewAsType(source, R.id.invoice_title_type_tv, "field 'mInvoiceTitleTypeTv'", TextView.class);
    target.mInvoiceTitleTypeRg = Utils.findRequiredViewAsType(source, R.id.invoice_title_type_rg, "field 'mInvoiceTitleTypeRg'", RadioGroup.class);
    target.mCompanyTypeRb = Utils.findRequiredViewAsType(source, R.id.company_type_rb, "field 'mCompanyTypeRb'", RadioButton.class);
    target.mPersonalTypeRb = Utils.findRequiredViewAsType(source, R.id.personal_type_rb, "field 'mPersonalTypeRb'", RadioButton.class);
    target.mInvoiceTitleTiv = Utils.findRequiredViewAsType(source, R.id.invoice_title_tiv, "field 'mInvoiceTitleTiv'", NingGuoTextInputView.class);
    target.mTaxpayerIdTiv = Utils.findRequiredViewAsType(source, R.id.taxpayer_id_tiv, "field 'mTaxpayerIdTiv'", NingGuoTextInputView.class);
    target.mPhoneNumTiv = Utils.findRequiredViewAsType(source, R.id.phone_num_tiv, "field 'mPhoneNumTiv'", NingGuoTextInputView.class);
    target.mTaxpayerAddrTiv = Utils.findRequiredViewAsType(source, R.id.taxpayer_addr_tiv, "field 'mTaxpayerAddrTiv'", NingGuoTextInputView.class);
    target.mTaxpayerAccountTiv = Utils.findRequiredViewAsType(source, R.id.taxpayer_account_tiv, "field 'mTaxpayerAccountTiv'", NingGuoTextInputView.class);
    target.mRemarkTiv = Utils.findRequiredViewAsType(source, R.id.remark_tiv, "field 'mRemarkTiv'", NingGuoTextInputView.class);
    target.mNotMustItemLayout = Utils.findRequiredViewAsType(source, R.id.not_must_item_layout, "field 'mNotMustItemLayout'", LinearLayout.class);
    // Clickable views are first found untyped, so the same reference can be cast into a field and
    // also receive a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.not_must_layout, "field 'mNotMustLayout' and method 'onViewClicked'");
    target.mNotMustLayout = Utils.castView(view, R.id.not_must_layout, "field 'mNotMustLayout'", LinearLayout.class);
    notMustLayoutView = view;
    // The debouncing listener ignores clicks that arrive right after one it just forwarded. It
    // passes the view to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
       public void doClick(View p0) {
      target.onViewClicked(p0);
       }
    });
    target.mInvoiceAmountTv = Utils.findRequiredViewAsType(source, R.id.invoice_amount_tv, "field 'mInvoiceAmountTv'", TextView.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIv'", ImageView.class);
    target.mInvoiceSubjectTiv = Utils.findRequiredViewAsType(source, R.id.invoice_subject_tiv, "field 'mInvoiceSubjectTiv'", NingGuoTextInputView.class);
    target.mInvoiceContentTiv = Utils.findRequiredViewAsType(source, R.id.invoice_content_tiv, "field 'mInvoiceContentTiv'", NingGuoTextInputView.class);
    target.mInvoiceRateTiv = Utils.findRequiredViewAsType(source, R.id.invoice_rate_tiv, "field 'mInvoiceRateTiv'", NingGuoTextInputView.class);
    view = Utils.findRequiredView(source, R.id.apply_invoice_btn, "field 'mApplyInvoiceBtn' and method 'onViewClicked'");
    target.mApplyInvoiceBtn = Utils.castView(view, R.id.apply_invoice_btn, "field 'mApplyInvoiceBtn'", Button.class);
    applyInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
       public void doClick(View p0) {
      target.onViewClicked(p0);
       }
    });
    target.mInvoiceDetailInfoLayout = Utils.findRequiredViewAsType(source, R.id.invoice_detail_item_layout, "field 'mInvoiceDetailInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.invoice_detail_layout, "field 'mInvoiceDetailLayout' and method 'onViewClicked'");
    target.mInvoiceDetailLayout = Utils.castView(view, R.id.invoice_detail_layout, "field 'mInvoiceDetailLayout'", LinearLayout.class);
    invoiceDetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
       public void doClick(View p0) {
      target.onViewClicked(p0);
       }
    });
    target.mReinvoiceLayout = Utils.findRequiredViewAsType(source, R.id.reinvoice_layout, "field 'mReinvoiceLayout'", LinearLayout.class);
    target.mInvoiceNumLayout = Utils.findRequiredViewAsType(source, R.id.invoice_num_layout, "field 'mInvoiceNumLayout'", LinearLayout.class);
    // The title record icon has no field, only a listener, so this lookup names just the method.
    view = Utils.findRequiredView(source, R.id.iv_invoice_title_record, "method 'onViewClicked'");
    titleRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
       public void doClick(View p0) {
      target.onViewClicked(p0);
       }
    });
  }

  /**
   * A second or later call throws IllegalStateException, because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    NingGuoInvoiceViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the destroyed layout. After
    // this point, fragment methods that touch these fields must not run until the next bind.
    target.mInvoiceTitleTypeTv = null;
    target.mInvoiceTitleTypeRg = null;
    target.mCompanyTypeRb = null;
    target.mPersonalTypeRb = null;
    target.mInvoiceTitleTiv = null;
    target.mTaxpayerIdTiv = null;
    target.mPhoneNumTiv = null;
    target.mTaxpayerAddrTiv = null;
    target.mTaxpayerAccountTiv = null;
    target.mRemarkTiv = null;
    target.mNotMustItemLayout = null;
    target.mNotMustLayout = null;
    target.mInvoiceAmountTv = null;
    target.mArrowIv = null;
    target.mInvoiceSubjectTiv = null;
    target.mInvoiceContentTiv = null;
    target.mInvoiceRateTiv = null;
    target.mApplyInvoiceBtn = null;
    target.mInvoiceDetailInfoLayout = null;
    target.mInvoiceDetailLayout = null;
    target.mReinvoiceLayout = null;
    target.mInvoiceNumLayout = null;

    // Removing the listeners breaks the link from each view back to this binding and the fragment.
    notMustLayoutView.setOnClickListener(null);
    notMustLayoutView = null;
    applyInvoiceView.setOnClickListener(null);
    applyInvoiceView = null;
    invoiceDetailLayoutView.setOnClickListener(null);
    invoiceDetailLayoutView = null;
    titleRecordView.setOnClickListener(null);
    titleRecordView = null;
  }
}
