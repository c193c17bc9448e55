/*
 * Checks the invoice form, loads the user's saved invoice titles and submits an invoice request.
 * Every outcome is reported through InvoiceView calls on the attached view. The fragment calls
 * validateInput before applyInvoice, so the request is only sent for a form that passed these
 * checks. loadInvoiceTitles keeps the last fetched list in a field, and its error path reuses that
 * list.
 */
package com.hikvision.park.invoice.ningguoinvoice.admininvoice;

import android.text.TextUtils;

import com.cloud.api.bean.NingGuoInvoiceDetailInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.List;

public class InvoicePresenter extends BasePresenter<InvoiceView> {
    /**
     * Last list received from getInvoiceTitleOcs. It stays null until a load succeeds and is
     * reused by the failure path of a later load.
     */
    private List<NingGuoInvoiceDetailInfo> invoiceList;

    /**
     * Stops at the first failing rule and shows only that message. The order is: title present,
     * then for company type 1 only a taxpayer ID that is present and at least 6 characters, then a
     * phone that is present and at least 11 characters. Example: type 2, title "A", no taxpayer ID
     * and phone "12345" fails only the phone length check.
     */
    public boolean validateInput(int invoiceTitleType,
                                 String invoiceTitle,
                                 String taxpayerId, String phone) {
        if (TextUtils.isEmpty(invoiceTitle)) {
            getView().showInvoiceTitleEmpty();
            return false;
        }
        if (invoiceTitleType == 1 && TextUtils.isEmpty(taxpayerId)) {
            getView().showInvoiceNumberEmpty();
            return false;
        }
        if (invoiceTitleType == 1 && taxpayerId.length() < 6) {
            getView().showInvoiceNumError();
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            getView().showPhoneEmptyError();
            return false;
        }
        if (phone.length() < 11) {
            getView().showPhoneFormatError();
            return false;
        }
        return true;
    }

    public void loadInvoiceTitles(boolean firstItem) {
        //发票抬头历史记录
        request(api.getInvoiceTitleOcs(), invoiceTitleResp -> {
            invoiceList = invoiceTitleResp.getList();
            if(firstItem) {
                // A user without saved titles starts with an empty form.
                if (!invoiceList.isEmpty()) {
                    getView().showInvoiceDetail(invoiceList.get(0));
                }
            }else {
                getView().showInvoiceTitleList(invoiceList);
            }
        }, throwable -> {
            // When the picker was requested, the previous list is still handed over, or null if
            // none ever loaded, so the view can show its no-record message.
            if(!firstItem) {
                getView().showInvoiceTitleList(invoiceList);
            }
            handleError(throwable);
        });
    }

    public void applyInvoice(int invoiceTitleType, int totalInvoiceAmount,
                             String invoiceTitle, String taxpayerId, String billNo, String busiType,
                             String phone, String taxpayerAddr, String taxpayerAccount, String remark,
                             long invoiceId,
                             long invoiceSubjectId, String busiTypeText) {
        request(api.submitOcsInvoice(invoiceTitleType, totalInvoiceAmount, invoiceTitle, taxpayerId, billNo, busiType,
                phone, taxpayerAddr, taxpayerAccount, remark, invoiceId, invoiceSubjectId,busiTypeText),
                        applyInvoiceResp -> getView().showApplySuccess(), throwable -> {
                    getView().showApplyFailure();
                    handleError(throwable);
                });
    }
}
