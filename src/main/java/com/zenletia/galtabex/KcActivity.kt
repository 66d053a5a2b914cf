/*
 * Base activity whose trackEvent reports an event and one argument through MobclickAgent.
 */
package com.zenletia.galtabex

import androidx.appcompat.app.AppCompatActivity
import com.umeng.analytics.MobclickAgent

abstract class KcActivity : AppCompatActivity() {

    fun trackEvent(event: String, arg: String) {
        MobclickAgent.onEvent(this, event, arg)
    }
}
