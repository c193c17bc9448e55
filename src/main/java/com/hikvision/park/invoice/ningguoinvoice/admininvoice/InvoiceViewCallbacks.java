package com.hikvision.park.invoice.ningguoinvoice.admininvoice;

import com.cloud.api.bean.NingGuoInvoiceDetailInfo;

import java.util.List;

/**
 * Static hooks that take an InvoiceView. Every method body is empty, so calling any of them has no
 * effect.
 */
public final class InvoiceViewCallbacks {
    public static void onAttach(InvoiceView $this) {
    }

    public static void onDetach(InvoiceView $this) {
    }

    public static void onPause(InvoiceView $this) {
    }

    public static void onStop(InvoiceView $this) {
    }

    public static void onResume(InvoiceView $this) {
    }

    public static void onDestroy(InvoiceView $this) {
    }

    public static void onInvoiceListLoaded(InvoiceView $this,
                                           List invoiceDetailList) {
    }

    public static void onInvoiceDetailLoaded(InvoiceView $this, NingGuoInvoiceDetailInfo invoiceDetail) {

    }

}
