/*
 * Declares the page name, source and event name that a tracked item exposes.
 */
package com.zenletia.galtabex.tracker

interface TrackingParams {
    val pageName: String
    val source: String
    val eventName: String
}
