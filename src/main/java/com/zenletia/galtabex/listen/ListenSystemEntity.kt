package com.zenletia.galtabex.listen

/**
 * The WeChat mini program a lesson opens: its account name and the page path in it.
 */
class ListenSystemEntity {
    var userName: String? = null
    var path: String? = null
}
