package com.galtabex.live

import android.content.Context
import android.content.SharedPreferences

/**
 * 内部sp存储
 * */
internal inline val livePrefs: SharedPreferences
    get() = Env.sApp.getSharedPreferences("live", Context.MODE_PRIVATE)
