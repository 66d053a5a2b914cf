/*
 * Helpers for network state. One turns a caught exception into a ResultInfo with a localized
 * message and an error code; the other checks whether an active network is connected.
 */
package com.quanotor.author.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quanotor.author.R;
import com.quanotor.author.core.ResultInfo;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;

public class NetworkUtils {
    /**
     * 网络错误转出结果
     */
    public static ResultInfo toErrorResult(Context context, Exception e) {
        ResultInfo errorCode = new ResultInfo();
        // ConnectException 是 SocketException 的子类，需先判断
        if (e instanceof ConnectException) {
            errorCode.setMessage(context.getString(R.string.net_connect_timeout));
            errorCode.setCode("1001");
        } else if (e instanceof SocketException) {
            // 网络错误
            errorCode.setMessage(context.getString(R.string.net_error));
            errorCode.setCode("1002");
        } else if (e instanceof IOException) {
            // Other I/O failures land here. A SocketTimeoutException, for example, extends
            // IOException but not SocketException, so it gets code 1000.
            errorCode.setMessage(context.getString(R.string.net_fatal_error));
            errorCode.setCode("1000");
        }// else 其他异常不处理
        // For exceptions outside IOException no setter is called, so the result carries whatever a
        // new ResultInfo starts with.
        return errorCode;
    }

    /**
     * 判断是否有网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                // Both the connected flag and the CONNECTED state must hold before true is
                // returned.
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }
}
