/*
 * Sends one report to the server. ParamsFactory turns the report type into a parameter map, the
 * "params" entry is logged, and RequestHelper runs the call chosen by the Function2 with a
 * callback that only writes the outcome to the log. report returns nothing, so callers learn
 * neither success nor failure.
 */
package com.galtabex.live.model;

import com.galtabex.live.model.codec.ParamsFactory;
import com.galtabex.live.model.api.LiveApiService;
import com.galtabex.live.model.api.RetrofitClient;
import com.galtabex.live.model.api.RequestHelper;
import com.galtabex.live.model.http.bean.AbsReportType;
import com.zenletia.galtabex.common.network.base.bean.BaseApi;
import com.galtabex.live.LiveSdkImpl;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import retrofit2.Call;

public class ReportUploader {
    private static final String TAG = "Reporter";

    public static void report(AbsReportType type) {
        Map<String, String> params = ParamsFactory.reportParams(type);
        LiveSdkImpl.INSTANCE.log(TAG, "params = " + params.get("params"));
        // The Function2 receives the service and the map from RequestHelper and only builds the
        // reportCore Call; running it is left to RequestHelper.
        RequestHelper.request(params, new Function2<LiveApiService, Map<String, String>, Call<BaseApi<Object>>>() {
            @Override
            public Call<BaseApi<Object>> invoke(LiveApiService api, Map<String, String> value) {
                return api.reportCore(value);
            }
        }, new RetrofitClient.ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                LiveSdkImpl.INSTANCE.log(TAG, "success");
            }

            @Override
            public void onFail(int code, String message) {
                LiveSdkImpl.INSTANCE.log(TAG, "errorcode = " + code + " message = " + message);
            }
        });
    }

}
