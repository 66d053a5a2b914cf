/*
 * Serializes an object to JSON with Gson using the given class, returning an empty string for null
 * input or any serialization exception.
 */
package com.quanotor.author.util;

import com.google.gson.Gson;

public class JsonUtils {
    /**
     * 遵循范型
     */
    public static <T> String toJson(T data, Class<T> clz) {
        if (null == data) {
            return "";
        }
        try {
            Gson gson = new Gson();
            return gson.toJson(data, clz);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
