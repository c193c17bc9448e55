/*
 * Static hooks that take an InvoiceView for lifecycle and load events. Every method body is empty,
 * so a call to any of them changes nothing, and the final class holds no state.
 */
package com.hikvision.park.invoice.ningguoinvoice.admininvoice;

import com.cloud.api.bean.NingGuoInvoiceDetailInfo;

import java.util.List;

public final class InvoiceViewCallbacks {
    public static void onAttach(InvoiceView view) {
    }

    public static void onDetach(InvoiceView view) {
    }

    public static void onPause(InvoiceView view) {
    }

    public static void onStop(InvoiceView view) {
    }

    public static void onResume(InvoiceView view) {
    }

    public static void onDestroy(InvoiceView view) {
    }

    public static void onInvoiceListLoaded(InvoiceView view,
                                           List invoiceDetailList) {
    }

    public static void onInvoiceDetailLoaded(InvoiceView view, NingGuoInvoiceDetailInfo invoiceDetail) {

    }

}
