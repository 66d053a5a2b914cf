/*
 * Bridges a native OpenSL ES audio library to Kotlin callbacks. Recorded microphone bytes go to
 * micDataCallBack, and speakerDataCallBack() asks its callback for playback bytes. The native
 * library loads once, when the class is initialised. init, start and stop control recording and
 * playback, and releaseLib frees native resources and then drops both callbacks.
 */
package com.galtabex.live.opensl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OpenslInterFace {
    public Function1<byte[], Unit> micDataCallBack;
    public Function1<Integer, byte[]> speakerDataCallBack;

    static {
        System.loadLibrary("lib_opensl");
    }

    public void micDataCallBack(byte[] data) {
        // Reading the field once into a local means a concurrent releaseLib cannot null it between
        // the check and the call.
        Function1<byte[], Unit> callBack = micDataCallBack;
        if (callBack != null) {
            callBack.invoke(data);
        }
    }

    public void releaseLib() {
        release();
        micDataCallBack = null;
        speakerDataCallBack = null;
    }

    /**
     * 提供opensl给喇叭需要的数据
     *
     * @return 需要的数据
     */
    public byte[]   speakerDataCallBack() {
        // Asks the callback for 960 bytes. A missing callback or a null or empty reply yields 960
        // zero bytes, while a non-empty reply is returned as it is, whatever its length.
        byte[] re = new byte[960];
        Function1<Integer, byte[]> callBack = speakerDataCallBack;
        if (callBack != null) {
            byte[] data = callBack.invoke(960);
            if (data == null || data.length == 0) {
                return re;
            } else {
                return data;
            }
        }
        return re;
    }

    /**
     * 初始化 opensl es
     *
     * @param sampleRate 采样率
     */
    public native void init(int sampleRate, int sampleLength);

    public native void startPlay();


    public native void startRecord();

    public native void stopPlay();

    public native void stopRecord();


    public native void release();
}
