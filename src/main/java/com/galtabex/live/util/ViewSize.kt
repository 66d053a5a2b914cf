package com.galtabex.live.util

/** A page's size in pixels, for sizing the view that shows it. */
data class ViewSize(val width: Int, val height: Int)
