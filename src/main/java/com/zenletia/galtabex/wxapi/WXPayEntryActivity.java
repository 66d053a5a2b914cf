/*
 * Receives WeChat pay results and forwards them inside the app as a broadcast. The IWXAPI created
 * in onCreate parses the launch intent and any later intent from onNewIntent, and hands each
 * response to onResp.
 */
package com.zenletia.galtabex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenletia.common.pay.PayUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, null);

        Intent intent = getIntent();
        wxApi.handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent instead of the launch one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Only pay responses are handled. Other types leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayUtil.PAY_STATE state;
            // Only errCode 0 maps to SUCCESS. -2, -4 and every other code map to FAIL.
            switch (baseResp.errCode){
                case 0:
                    state = PayUtil.PAY_STATE.SUCCESS;
                    break;
                case -2:
                    state = PayUtil.PAY_STATE.FAIL;
                    break;
                case -4:
                    state = PayUtil.PAY_STATE.FAIL;
                    break;
                default:
                    state = PayUtil.PAY_STATE.FAIL;
            }

            Intent intent = new Intent();
            intent.setAction("com.duozhi.galtabex.ACTION_WEIXIN_PAY");
            // The PAY_STATE enum goes in as a Serializable extra under pay_result, and setPackage
            // keeps the broadcast within this app.
            intent.putExtra("pay_result",state);
            intent.setPackage(this.getPackageName());
            sendBroadcast(intent);
            finish();
        }



    }
}
