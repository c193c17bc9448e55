/*
 * Receives WeChat SDK callbacks after a payment the app started, passes the payment result on as a
 * broadcast, and then closes. The incoming intent from onCreate and from onNewIntent both go to
 * the same IWXAPI instance, and that instance calls back onResp with the result.
 */
package com.hikvision.park.ningguo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hikvision.common.logging.PLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means a later getIntent returns this newer intent and not
        // the one that first launched the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        PLog.d("onWXPayFinish, errCode = " + baseResp.errCode + ", errStr = " + baseResp.errStr);
        // Only payment responses are broadcast, with errCode and errStr as extras; any other
        // response type is just logged.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            intent.setAction("com.hik.park.wx.pay.result");
            intent.putExtra("err_code", baseResp.errCode);
            intent.putExtra("err_str", baseResp.errStr);
            sendBroadcast(intent);
        }
        // Runs for every response, so this activity, which has no UI of its own, never stays on
        // the back stack.
        finish();
    }

}
