/*
 * Starts payments through Alipay, WeChat or JD and shows a success dialog. Only the Alipay path
 * reports back here: its raw result string is mapped to PAY_STATE and handed to the caller's
 * PayCallback along with the trade number passed in. The WeChat and JD methods only hand the order
 * data to their SDKs and return, so their results reach the app outside this class.
 */
package com.zenletia.common.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.quanotor.author.JDPayAuthor;
import com.galtabex.shell.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenletia.galtabex.common.ui.widget.dialog.PayResultDialog;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.pay.WxPayEntity;

public class PayUtil {

    public enum PAY_STATE {
        SUCCESS, PENDING, FAIL
    }

    public interface PayCallback {
        void onPayResult(PAY_STATE state, String tradeNo);
    }

    private static void handlePayResult(String result, final String tradeNo, final PayCallback callback) {
        // PayResult splits the raw string; only its status code decides the state, with 8000
        // giving PENDING and any other code, including a missing one, giving FAIL.
        PayResult payResult = new PayResult(result);
        payResult.parse();
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            callback.onPayResult(PAY_STATE.SUCCESS, tradeNo);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            callback.onPayResult(PAY_STATE.PENDING, tradeNo);
        } else {
            callback.onPayResult(PAY_STATE.FAIL, tradeNo);
        }
    }

    public static void showPaySuccess(Activity context) {
        showPaySuccessDialog(context,
                R.string.pay_success_title, R.string.pay_success_subtitle, null);
    }


    public static void showPaySuccessDialog(Activity context, int titleRes, int subtitleRes, PayResultDialog.OnClickListener listener) {
        PayResultDialog dialog = new PayResultDialog(context, true);
        dialog.setOnClickListener(listener);
        // Touching outside does not close the dialog; the listener may be null, as showPaySuccess
        // passes.
        dialog.setCanceledOnTouchOutside(false);
        String title = context.getString(titleRes);
        String subtitle = context.getString(subtitleRes);
        dialog.showSuccess(title, subtitle);
    }

    public static void payWithAlipay(final Activity context, final String orderInfo,
                                     final String tradeNo, final PayCallback callback) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // If the activity is already finishing when the thread runs, the method returns
                // with no callback at all, so callers get no FAIL in that case.
                if (context.isFinishing()) {
                    return;
                }
                PayTask alipay = new PayTask(context);
                // pay blocks until the Alipay flow ends, which is why it runs on its own thread;
                // the callback therefore fires on that background thread, not the UI thread.
                String result = alipay.pay(orderInfo, true);
                handlePayResult(result, tradeNo, callback);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void payWithWechat(Context context, WxPayEntity.PayInfoBean info) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        // Registers the app id taken from the order before sending; every PayReq field is copied
        // unchanged from info.
        msgApi.registerApp(info.appid);
        PayReq request = new PayReq();
        request.appId = info.appid;
        request.partnerId = info.partnerid;
        request.prepayId = info.prepayid;
        request.packageValue = info.packageX;
        request.nonceStr = info.noncestr;
        request.timeStamp = info.timestamp;
        request.sign = info.sign;
        msgApi.sendReq(request);
    }

    public static void payWithJd(final Activity context,final String payType, final String tradeNo) {
        new JDPayAuthor().author(context, payType, "YOUR_JD_MERCHANT_ID", "YOUR_JD_APP_KEY", tradeNo);
    }

}
