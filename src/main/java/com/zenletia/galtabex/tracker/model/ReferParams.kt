/*
 * Pairs two strings; the constructor values replace the empty defaults in init.
 */
package com.zenletia.galtabex.tracker.model

class ReferParams(clazzParams: String, referParams: String) {

    var clazzParams: String = ""
    var referParams: String = ""

    init {
        this.clazzParams = clazzParams
        this.referParams = referParams
    }
}
