/*
 * A mutable tracked-page description in which every field defaults to empty or false.
 */
package com.zenletia.galtabex.tracker.model

data class PageInfo(var pageName: String = "", var pageCHSName: String = "", var pageUrl: String = "", var isWebView: Boolean = false, var referrer_courseid: String = "")
