/*
 * Checks intents that WeChat delivers to this entry activity before the superclass sees them. A
 * launch whose extInfo URI has reserved=ONCE_PUSH rebroadcasts its openid inside this app and
 * finishes. An auth response with state galtabex hands its error code and token to WXBindManager
 * and finishes. The rest reach WXCallbackActivity.handleIntent.
 */
package com.zenletia.galtabex.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.zenletia.galtabex.accountSetting.WXBindManager;

public class WXEntryActivity extends WXCallbackActivity {
    private static String STATE_KEY = "_wxapi_sendauth_resp_state";
    private static String TOKEN_KEY = "_wxapi_sendauth_resp_token";
    private static String ERR_CODE_KEY = "_wxapi_baseresp_errcode";

    private static String EXT_INFO_KEY = "_wxappextendobject_extInfo";

    private static String SCENE_KEY = "scene";

    private static String OPENID_KEY = "openid";
    private static String RESERVED_KEY = "reserved";

    public static String actionWechatSingleMessage = "ACTION_WECHAT_SINGLE_MESSAGE";

    @Override
    protected void handleIntent(Intent intent) {

        Bundle b = intent.getExtras();
        // 微信跳转
        if (b != null) {
            String wxInfo = b.getString(EXT_INFO_KEY);
            if (wxInfo != null) {

                // extInfo is parsed as a URI, so openid and reserved come from its query string.
                Uri uri = Uri.parse(wxInfo);
                final String openid = uri.getQueryParameter(OPENID_KEY);
                final String scene = uri.getQueryParameter(SCENE_KEY);
                final String reserved = uri.getQueryParameter(RESERVED_KEY);
                if ("ONCE_PUSH".equals(reserved)) {
                    Intent broadcastIntent = new Intent(actionWechatSingleMessage);
                    broadcastIntent.putExtra("data", openid);
                    // setPackage limits delivery to receivers in this app.
                    broadcastIntent.setPackage(getPackageName());
                    sendBroadcast(broadcastIntent);
                    finish();
                    return;
                }
            }
            // Bundle.getInt gives 0 when the key is absent.
            int errCode = b.getInt(ERR_CODE_KEY);
            // 我们这里只处理自己应用内的
            String state = b.getString(STATE_KEY);
            // Only auth responses with state "galtabex" go to WXBindManager. Any other bundle
            // clears the binding and falls through to the superclass.
            if ("galtabex".equals(state)) {
                String token = b.getString(TOKEN_KEY);
                WXBindManager.getInstance().setCode(errCode, token);
                finish();
                return;
            } else {
                WXBindManager.getInstance().setBinding();
            }

        }

        // Intents without extras skip every check and arrive here directly.
        super.handleIntent(intent);
    }
}
