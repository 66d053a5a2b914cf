/*
 * Holds the device code that LiveReportManager writes into its common report header.
 */
package com.galtabex.live.model

internal object DeviceType {
    const val device = 3
}
