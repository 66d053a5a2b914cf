/*
 * Requests and releases permanent music-stream audio focus, and passes focus gains and losses to a
 * caller's AudioFocusCallback. One static listener is shared by all requests, so the same
 * registration is reused. abandonFocus releases it and clears both the listener and the callback.
 * Focus changes call the stored callback, so it must not be null while focus is held.
 */
package com.zenletia.common;

import android.content.Context;
import android.media.AudioManager;

import com.galtabex.library.base.color.TagLogger;

public class AudioFocusHelper {

    private static AudioManager.OnAudioFocusChangeListener focusListener;
    private static AudioFocusCallback focusCallback;
    private static final String TAG = "b";

    private AudioFocusHelper(Context context, AudioFocusCallback callback) {
        requestFocus(context, callback);
    }

    /**
     * Returns the AudioManager request result, such as AUDIOFOCUS_REQUEST_GRANTED.
     */
    public static int requestFocus(Context context, final AudioFocusCallback callback) {
        // The listener is built only once and later calls reuse it; changes go to the callback of
        // the latest call until abandonFocus clears the listener.
        focusCallback = callback;
        if (focusListener==null){
            focusListener = new AudioManager.OnAudioFocusChangeListener() {

                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Other changes, such as a transient loss that allows ducking, match no case
                    // and are ignored.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            TagLogger.debug(TAG,"AudioManager.AUDIOFOCUS_GAIN");
                            focusCallback.onFocusGained();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            TagLogger.debug(TAG,"AudioManager.AUDIOFOCUS_LOSS");
                            focusCallback.onFocusLost();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            focusCallback.onFocusLostTransient();
                            TagLogger.debug(TAG,"AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
                            // 临时失去audio focus，如接电话，可以暂停
                            break;
                    }
                }
            };
        }
        AudioManager am = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        return am.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Returns -1 when no listener is registered, otherwise the AudioManager result. Clearing the
     * fields afterwards means the next requestFocus builds a fresh listener.
     */
    public static int abandonFocus(Context context){
        int result = -1;
        if (focusListener!=null){
            AudioManager am = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
            result = am.abandonAudioFocus(focusListener);
            focusListener=null;
            focusCallback=null;
        }
        return result;
    }

    /**
     * Implemented by callers of requestFocus; its methods run on focus gain, on transient loss and
     * on permanent loss.
     */
    public interface AudioFocusCallback {
        void onFocusGained();
        void onFocusLostTransient();
        void onFocusLost();
    }

}
