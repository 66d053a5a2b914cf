/*
 * Builds and shares the HTTP stack for the live API: one lazily created OkHttpClient, and Retrofit
 * instances built on it with a Gson converter and cached by base URL string. The base URL is
 * picked once, when the class loads, from the current environment type. request() enqueues a call
 * and turns the server's response envelope into either a success with its results or a failure
 * with a code and message. For non-200 replies it reads the error body to get that code and
 * message.
 */
package com.galtabex.live.model.api;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.galtabex.live.EnvType;
import com.galtabex.live.Env;
import com.galtabex.live.LiveSdkImpl;
import com.zenletia.galtabex.common.network.base.bean.BaseApi;
import com.talmera.kchttpdns.HttpDnsUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Receives the outcome of request(). onFail gets 0 for transport failures, the server's own
     * code for rejected replies, or 500 when an error body cannot be read or parsed.
     */
    public static interface ResultCallback<T> {
        void onSuccess(T result);

        void onFail(int errCode, String errMsg);
    }

    private static final String TAG = "SuperRetrofit";

    /**
     * Created on the first getClient() call and reused by every Retrofit built in this class.
     */
    private static OkHttpClient client;

    /**
     * Retrofit instances keyed by the exact base URL string; createRetrofit does not use this map.
     */
    private static HashMap<String, Retrofit> retrofits = new HashMap<>();

    /**
     * Stays null if the environment type matches none of the three cases in the static block.
     */
    public static String baseUrl;

    static {
        switch (Env.INSTANCE.getEnvType()) {
            case RELEASE:
                baseUrl = Env.INSTANCE.getReleaseUrl();
                break;
            case QA:
                baseUrl = Env.INSTANCE.getQaUrl();
                break;
            case RD:
                baseUrl = Env.INSTANCE.getRdUrl();
                break;
        }
    }

    //相同的请求有缓存，使用缓存。不同的请求 用另外一个请求
    public static Retrofit getRetrofit(String url) {
        // Keys are compared as plain strings, so two URLs that differ only in a trailing slash
        // each get their own Retrofit.
        if (!retrofits.containsKey(url)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(RetrofitClient.getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(url)
                    .build();
            retrofits.put(url, retrofit);
        }
        return retrofits.get(url);
    }

    public static Retrofit getDefaultRetrofit() {
        return getRetrofit(baseUrl);
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The Stetho network interceptor is added only when the environment is not RELEASE.
            if (Env.INSTANCE.getEnvType() != EnvType.RELEASE) {
                builder.addNetworkInterceptor(new StethoInterceptor());
            }
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            builder.dns(HttpDnsUtils.INSTANCE.getOkHttpDns());
            // OkHttp does not silently retry after a connection failure, so the failure reaches
            // the caller's onFailure.
            builder.retryOnConnectionFailure(false);

            // Application interceptor that appends apiVer=2 to the query of every request, e.g.
            // /live/info?id=5 becomes /live/info?id=5&apiVer=2. addQueryParameter appends rather
            // than replaces, so a URL that already has apiVer ends up with two.
            Interceptor interceptor = new Interceptor() {


                @Override
                public Response intercept(Chain chain) throws IOException {

                    Request request = chain.request();
                    HttpUrl.Builder builder = request.url().newBuilder();
                    Map<String, String> map = new HashMap<>();
                    map.put("apiVer", "2");
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        builder.addQueryParameter(key, map.get(key));
                    }
                    HttpUrl url = builder.build();
                    Request newRequest = request.newBuilder()
                            .url(url).build();
                    Response proceed = chain.proceed(newRequest);
                    return proceed;
                }
            };
            builder.addInterceptor(interceptor);


            client = builder.build();
        }
        return client;
    }

    /**
     * Each call creates a new service proxy from the cached default Retrofit.
     */
    public static LiveApiService getApi() {
        return RetrofitClient.getDefaultRetrofit().create(LiveApiService.class);
    }

    /**
     * Reads the error body text once, logs it, and parses it as BaseApi to pass on the server's
     * code and message. Any exception while reading or parsing, including a null error body, ends
     * in onFail(500, "").
     */
    private static <T extends BaseApi<D>, D> void handleErrorBody(T resultData, ResponseBody errorBody, ResultCallback<D> callback) {

        try {
            Gson gson = new Gson();
            String errorString = errorBody.string();
            LiveSdkImpl.INSTANCE.log(TAG, "errorBody.string() = " + errorString);
            BaseApi api = gson.fromJson(errorString, BaseApi.class);
            // The server code and message from the error body are passed on.
            callback.onFail(api.getErrorCode(), api.getErrorMsg());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFail(500, "");
        }

    }

    /**
     * Builds a fresh Retrofit on every call; unlike getRetrofit, the result is not stored in
     * retrofits.
     */
    public static Retrofit createRetrofit(HttpUrl url) {
        Retrofit retrofit = new Retrofit.Builder()
                .client(RetrofitClient.getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(url)
                .build();
        return retrofit;
    }

    public static LiveApiService createApi(String url) {
        return RetrofitClient.getRetrofit(url).create(LiveApiService.class);
    }


    /**
     * The callback may be null; the call is still made, but its outcome is dropped.
     */
    public static <T extends BaseApi<D>, D> void request(Call<T> call, final ResultCallback<D> callback) {
        LiveSdkImpl.INSTANCE.log(TAG, "url:" + call.request().url());
        call.enqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable error) {
                if (callback != null) {
                    LiveSdkImpl.INSTANCE.log(TAG, "onFailure:" + error.getMessage());
                    // Code 0 marks a transport failure, and the request URL is appended to the
                    // message.
                    callback.onFail(0, error.getMessage() + " url = " + call.request().url().toString());
                }
            }

            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                T resultData = response.body();
                ResponseBody errorBody = response.errorBody();
                if (callback == null) return;

                LiveSdkImpl.INSTANCE.log(TAG, "response.code() = " + response.code());
                // Only status 200 counts as success; any other status, including other 2xx codes,
                // goes to handleErrorBody. A 200 whose results are null is reported with the
                // envelope's own code and message.
                if (response.code() == 200) {
                    if (resultData.getResults() != null) {
                        callback.onSuccess(resultData.getResults());
                    } else {
                        callback.onFail(resultData.getErrorCode(), resultData.getErrorMsg());
                    }
                } else {
                    handleErrorBody(resultData, errorBody, callback);
                }
            }
        });
    }
}
