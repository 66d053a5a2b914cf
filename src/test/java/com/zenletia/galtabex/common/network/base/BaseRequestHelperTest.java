/*
 * Checks how BaseRequestHelper.sendRequestWithListener routes a BaseApi response to
 * ResultCallback. send parses the JSON into a BaseApi<String>, wraps it in an Observable, and
 * records either "ok" with the data or the code with the message. It then pumps the main looper
 * until a callback has run or five seconds pass.
 */
package com.zenletia.galtabex.common.network.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenletia.galtabex.common.network.base.bean.BaseApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestHelperTest {

    private List<Object> send(String json) throws InterruptedException {
        BaseApi<String> api = new Gson().fromJson(json, new TypeToken<BaseApi<String>>() {}.getType());
        List<Object> result = new ArrayList<>();
        BaseRequestHelper.sendRequestWithListener(Observable.just(api), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                result.addAll(Arrays.asList("ok", data));
            }

            @Override
            public void onFail(int code, String errorMsg) {
                result.addAll(Arrays.asList(code, errorMsg));
            }
        });
        // Sleeping lets work off the main thread progress, and idling runs callbacks posted to the
        // main looper; a timeout leaves the list empty, so the assertion fails instead of the test
        // hanging.
        long end = System.currentTimeMillis() + 5000;
        while (result.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void serverErrorCodeReachesOnFail() throws Exception {
        assertEquals(Arrays.asList(40101, "sold out"), send("{\"code\":40101,\"msg\":\"sold out\"}"));
        // Both field pairs, code with msg and errorCode with errorMsg, must reach onFail with
        // their values.
        assertEquals(Arrays.asList(30005, "bad"), send("{\"errorCode\":30005,\"errorMsg\":\"bad\"}"));
    }

    @Test
    public void successWithoutDataIsAnError() throws Exception {
        assertEquals(Arrays.asList("ok", "d"), send("{\"code\":1,\"data\":\"d\"}"));
        // The same code 1 succeeds when data is present but goes to onFail with code 1 and a null
        // message when data is absent.
        assertEquals(Arrays.asList(1, null), send("{\"code\":1}"));
    }
}
