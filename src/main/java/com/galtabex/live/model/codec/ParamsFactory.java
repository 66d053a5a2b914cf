/*
 * Builds the string-to-string parameter maps used for requests. Each call returns a new HashMap,
 * and most of the maps fix "device" at "3". Values taken from Env.INSTANCE.getSLogin() are added
 * only when that login is non-null and are otherwise left out.
 */
package com.galtabex.live.model.codec;

import com.galtabex.live.Env;
import com.galtabex.live.LiveSdkImpl;
import com.galtabex.live.model.http.bean.AbsReportType;
import com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ParamsFactory {

    private static final String TAG = "ParamsFactory";

    /**
     * "size" is fixed at "20"; with no login, the map holds only device and size.
     */
    public static Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<>();

        params.put("device", "3");
        params.put("size", "20");

        if (Env.INSTANCE.getSLogin() != null) {
            params.put("uid", Env.INSTANCE.getSLogin().userId);
        }
        return params;
    }

    @NotNull
    public static Map<String, String> roomParams(@NotNull String roomId) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("device", "3");
        params.put("role", "2");
        return params;
    }

    /**
     * type is dereferenced at once, so a null type throws NullPointerException. roomId here comes
     * from the login, not from a parameter.
     */
    public static Map<String, String> reportParams(AbsReportType type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type.getType());
        params.put("params", type.getParamsStr());

        if (Env.INSTANCE.getSLogin() != null) {
            params.put("roomId", Env.INSTANCE.getSLogin().roomId);
        }
        return params;
    }

    public static Map<String, String> chatParams(String msg, DelayedPort savedPort) {
        Map<String, String> params = new HashMap();
        params.put("content", msg);

        if (Env.INSTANCE.getSLogin() != null) {
            params.put("uid", Env.INSTANCE.getSLogin().userId);
            params.put("roomId", Env.INSTANCE.getSLogin().roomId);
        }
        params.put("device", "3");


        // "lu" carries the saved port's id as a string, so an id of 7 gives "7". savedPort.port
        // must be non-null whenever savedPort is.
        if (savedPort != null) {
            LiveSdkImpl.INSTANCE.log(TAG, "savedport:" + savedPort.port.getId());
            params.put("lu", "" + savedPort.port.getId());
        }
        return params;
    }

    @NotNull
    public static Map<String, String> roomUserParams(@Nullable String roomId) {
        Map<String, String> params = new HashMap<>();
        // HashMap accepts a null value, so a null roomId is stored as a null entry rather than
        // left out.
        params.put("roomId", roomId);
        params.put("device", "3");
        if (Env.INSTANCE.getSLogin() != null) {
            params.put("uid", Env.INSTANCE.getSLogin().userId);
        }
        return params;
    }
}
