/*
 * Mutable width and height pair, changed in place by measureSize.
 */
package com.galtabex.live.log

data class Size(var width: Int, var height: Int) {
    override fun toString() = "Size(width=$width, height=$height)"
}
