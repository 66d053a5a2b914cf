/*
 * Holds the event name for the discover page view as a constant.
 */
package com.zenletia.galtabex

interface MainEvent {
    companion object {
        //首页浏览量
        const val discoverView = "Discover_View"
    }
}
