/*
 * Holds the event name for the settings page view as a constant.
 */
package com.zenletia.galtabex

interface SettingEvent {
    companion object {
        const val setView = "Set_View"
    }
}
