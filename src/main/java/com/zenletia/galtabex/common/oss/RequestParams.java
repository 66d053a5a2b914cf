/*
 * Static helpers that build string parameter maps for API requests, plus a JSON request body. Some
 * builders add a millisecond timestamp and pass the map to signParams, which adds a sign entry
 * computed from every entry already present. Those entries must be final before signing, since
 * puts made later are not covered by the sign.
 */
package com.zenletia.galtabex.common.oss;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.common.constant.ApiPaths;
import com.zenletia.galtabex.util.AppPrefs;
import com.zenletia.galtabex.util.HashUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 这里注意传参Sign的签名校验方式，可直接复用。具体参考注释
 */
public class RequestParams implements ApiPaths {

    /**
     * A zero wsType or type, or a negative recycleState, leaves that key out. For example, (2, 0,
     * -1) yields only wsType=2, while a recycleState of 0 is still sent.
     */
    public static Map<String, String> buildQueryParams(int wsType, int type, int recycleState) {
        Map<String, String> params = new HashMap<>();
        if (wsType != 0)
            params.put("wsType", String.valueOf(wsType));
        if (type != 0)
            params.put("type", String.valueOf(type));
        if (recycleState >= 0)
            params.put("recycleState", String.valueOf(recycleState));
        return params;
    }

    public static Map<String, String> buildPhoneParams(String tel) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", tel);
        params.put("ts", Long.toString(System.currentTimeMillis()));
        // signParams changes this map in place, so its return value is not needed here.
        signParams(params);
        return params;
    }

    public static Map<String, String> buildGoodsParams(String goodsNo) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsNo", String.valueOf(goodsNo));
        params.put("token", UserSession.getLoginToken());
        params.put("username", AppPrefs.getLoginPhone());
        return params;
    }

    /**
     * 对参数进行签名
     * 注意可以在方法级别直接复用
     */
    private static Map<String, String> signParams(Map<String, String> params) {
        // Builds key=value pairs in ascending String.compareTo key order, joined by &, and swaps
        // the final & for a fixed suffix string. It stores the MD5 of that text as sign in the
        // same map and returns that map. For {ts=5, phone=138} it hashes "phone=138&ts=5" followed
        // by the suffix. The map must hold at least one entry, or replace is called with start -1
        // and throws.
        ArrayList<String> temparray = new ArrayList<>();
        temparray.addAll(params.keySet());
        String key;
        Collections.sort(temparray, new Comparator<String>() {

            @Override
            public int compare(String arg0, String arg1) {
                return arg0.compareTo(arg1);
            }
        });
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < temparray.size(); i++) {
            key = temparray.get(i);
            sb.append(key).append("=").append(params.get(key)).append("&");
        }
        sb.replace(sb.length() - 1, sb.length(), "YOUR_SIGN_SECRET");
        params.put("sign", HashUtils.md5(sb.toString()));
        return params;
    }

    public static Map<String, String> buildCourseParams(String courseId, String contactName, String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        // phone is sent under the code key and contactName under contactTel, and each is sent only
        // when non-empty.
        if (!TextUtils.isEmpty(phone))
            params.put("code", phone);
        params.put("from", "android");
        if (!TextUtils.isEmpty(contactName))
            params.put("contactTel", contactName);
        return params;
    }


    /**
     * 构造文件相关请求的参数
     */
    public static Map<String, String> buildFileParams(File file) {
        Map<String, String> map = new HashMap<>();
        // 时间戳
        map.put("ts", String.valueOf(System.currentTimeMillis()));
        // md5
        map.put("fileMd5", HashUtils.fileMd5(file));
        // sign签名
        return signParams(map);
    }

    public static String getActivitySign(String activityId, Long startTime, Long endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("activityId", activityId);
        // startTime and endTime must be non-null, since toString on a null Long throws. Only the
        // sign value is returned, not the map.
        params.put("startTime", startTime.toString());
        params.put("endTime", endTime.toString());
        params.put("uid", UserSession.getUidString());
        return signParams(params).get("sign");
    }

    public static Map<String, String> buildPageParams(int pageNum, int pageSize) {
        Map<String, String> result = new HashMap<>();
        result.put("pageSize", String.valueOf(pageSize));
        result.put("pageNum", String.valueOf(pageNum));
        return result;
    }

    public static RequestBody toJsonBody(Object object) {
        String jsonString = new Gson().toJson(object);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
    }
}
