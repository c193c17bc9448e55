/*
 * Callbacks the presenter invokes on its view: one per failed validation rule, one each for submit
 * success and failure, and two for the results of loading saved invoice titles.
 */
package com.hikvision.park.invoice.ningguoinvoice.admininvoice;

import com.cloud.api.bean.NingGuoInvoiceDetailInfo;

import java.util.List;

public interface InvoiceView {
    void showPhoneFormatError();

    void showPhoneEmptyError();

    void showApplyFailure();

    void showInvoiceNumberEmpty();

    void showInvoiceNumError();

    void showInvoiceTitleEmpty();

    void showApplySuccess();

    void showInvoiceTitleList(List<NingGuoInvoiceDetailInfo> invoiceDetailList);

    void showInvoiceDetail(NingGuoInvoiceDetailInfo invoiceDetail);
}
