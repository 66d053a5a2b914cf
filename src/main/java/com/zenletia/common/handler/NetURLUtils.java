/*
 * Builds request URLs by appending an API path to a host, which is either given or taken from
 * EnvSwitcher.getBaseUrl. It then adds each map entry as key=value, with '?' before the first
 * entry and '&' before the rest. Keys are appended as they are; values are URL-encoded as UTF-8.
 */
package com.zenletia.common.handler;

import android.text.TextUtils;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.galtabex.EnvSwitcher;
import com.zenletia.galtabex.common.constant.ApiPaths;

import java.net.URLEncoder;
import java.util.Map;

public class NetURLUtils implements ApiPaths {
    private final static String TAG = "c";

    public static String buildUrl(String apiPath, Map<String, String> parameterMap) {
        return buildUrlWithPath(EnvSwitcher.getBaseUrl(), apiPath, parameterMap);
    }

    public static String buildUrlWithPath(String host, String apiPath, Map<String, String> parameterMap) {
        StringBuilder builder = new StringBuilder(host);
        builder.append(apiPath);

        TagLogger.info(TAG, "builder --> apiPath =  " + builder.toString());
        TagLogger.info(TAG, "builder --> parameterMap" + parameterMap);
        if (parameterMap != null) {
            for (Map.Entry<String, String> entry : parameterMap.entrySet()) {
                appendSeparator(builder).append(entry.getKey()).append("=").
                        append(encodeValue(entry.getValue()));
            }
        }
        TagLogger.info(TAG, "builder --> url =  " + builder.toString());

        return builder.toString();
    }

    public static StringBuilder appendSeparator(StringBuilder builder) {
        String string = builder.toString();
        if (string.indexOf('?') <= 0) {
            builder.append('?');
        } else {
            builder.append('&');
        }
        return builder;
    }

    /**
     * Null or empty values become an empty string, as does a failed encoding; spaces are encoded
     * as '+'.
     */
    public static String encodeValue(String value) {

        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return URLEncoder.encode(new String(value.getBytes("UTF-8"), "UTF-8"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
