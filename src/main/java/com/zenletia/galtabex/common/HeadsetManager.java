/*
 * Watches wired and Bluetooth headset broadcasts and reports connect and disconnect events to a
 * single HeadsetListener. The constructor registers the receiver at once, so the listener can fire
 * as soon as the object exists. release must be called later to unregister the receiver and drop
 * the context and listener references. For a receiver registered this way, Android delivers
 * onReceive on the main thread, so the listener callbacks run there.
 */
package com.zenletia.galtabex.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.galtabex.library.base.color.TagLogger;

public class HeadsetManager {
    private static final String TAG = "HeadSetManager";
    private Context context;
    private HeadsetListener listener;

    public HeadsetManager(Context context, HeadsetListener listener){
        this.context = context;
        this.listener = listener;
        registerReceiver();
    }

    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            TagLogger.info(TAG, "action = " + action);
            // Bluetooth intents have their extras ignored; the adapter's current HEADSET profile
            // state is queried instead. Intermediate connecting and disconnecting states trigger
            // no callback.
            if(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)){
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if(bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_DISCONNECTED){
                    //蓝牙断开
                    listener.onDisconnected();
                }else if(bluetoothAdapter.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET)){
                    //蓝牙连接
                    listener.onConnected();
                }

            }else if(Intent.ACTION_HEADSET_PLUG.equals(action)){
                // Only a plug with nonzero state reports connected; an unplug (state 0) is ignored
                // here, and a disconnect is reported only from the Bluetooth branch or from
                // ACTION_AUDIO_BECOMING_NOISY.
                if(intent.hasExtra("state") && intent.getIntExtra("state", 0) != 0) {
                    //耳机热插接生效
                    listener.onConnected();
                }
            }else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)){
                //拔掉耳机
                listener.onDisconnected();
            }
        }
    };

    private void registerReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // ACTION_HEADSET_PLUG is a sticky broadcast, so if a wired headset is already plugged in,
        // onConnected fires right after registration.
        context.registerReceiver(headsetReceiver, intentFilter);
    }

    private void unregisterReceiver(){
        // A second release does nothing, because the first call nulls the receiver, context and
        // listener; the object cannot be registered again after that.
        if(headsetReceiver != null && context != null){
            context.unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
            context = null;
            listener = null;
        }
    }

    public void release(){
        unregisterReceiver();
    }

    public interface HeadsetListener{
        void onDisconnected();
        void onConnected();
    }
}
