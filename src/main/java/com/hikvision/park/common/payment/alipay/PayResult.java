package com.hikvision.park.common.payment.alipay;

import java.util.Map;

/**
 * The map PayTask.payV2 returns: resultStatus (9000 paid, 8000 confirming, 6001 cancelled, ...)
 * and result, the signed answer.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
