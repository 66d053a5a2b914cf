/*
 * Holds a server response envelope that can arrive in one of two shapes: code/data/msg or
 * errorCode/results/errorMsg. The ApiResponse getters merge the two shapes by taking the first
 * shape's field and falling back to the second one. Callers therefore read one code, one payload
 * and one message whichever shape came back. isRequestSuccess checks the success value of each
 * shape.
 */
package com.zenletia.galtabex.common.network.base.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zenletia.common.response.ApiResponse;

public class BaseApi<D> implements ApiResponse<D> {

    @SerializedName("code")
    private int code = Integer.MAX_VALUE;
    @SerializedName("data")
    private D data;
    @SerializedName("msg")
    private String msg;
    @SerializedName("stime")
    private long stime;
    @SerializedName("traceId")
    private String traceId;
    @SerializedName("requestId")
    private int requestId;

    @SerializedName("errorCode")
    private int errorCode = Integer.MAX_VALUE;
    @SerializedName("errorMsg")
    private String errorMsg;
    @SerializedName("results")
    private D results;

    @SerializedName("errorInfo")
    private ErrorInfo errorInfo;

    @Override
    public int getCode() {
        // Example: a body of {"errorCode":0} leaves code at the marker, so this returns 0. A body
        // carrying code 1 returns 1 even when errorCode is also set.
        return code == Integer.MAX_VALUE ? errorCode : code;
    }

    @Override
    public D getData() {
        // results is used only when data is null, so a body that carries both fields returns data.
        if (data == null && results != null) {
            return results;
        }
        return data;
    }

    @Override
    public String getMsg() {
        // An empty or null msg falls back to errorMsg. When both are empty, msg itself is
        // returned, whether null or empty.
        return TextUtils.isEmpty(msg) && !TextUtils.isEmpty(errorMsg) ? errorMsg : msg;
    }

    @Override
    public long getServerTime() {
        return stime;
    }

    public long getStime() {
        return stime;
    }

    public String getTraceId() {
        return traceId;
    }

    public int getRequestId() {
        return requestId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public D getResults() {
        return results;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public boolean isRequestSuccess() {
        // Success means code 1 in the first shape or errorCode 0 in the second. A body with
        // neither field fails, because both fields still hold Integer.MAX_VALUE.
        return code == 1 || errorCode == 0;
    }

    @Override
    public String toString() {
        return "BaseApi{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", stime=" + stime +
                ", traceId='" + traceId + '\'' +
                ", requestId=" + requestId +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", results=" + results +
                ", errorInfo=" + errorInfo +
                '}';
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(D data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStime(long stime) {
        this.stime = stime;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResults(D results) {
        this.results = results;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }
}
