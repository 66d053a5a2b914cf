package com.zenletia.galtabex.challenge

/**
 * One figure of the challenge header: a title and its values, each a number with its unit.
 */
class Info {
    var title: String? = null
    var valueArray: List<Value>? = null

    class Value {
        var num: String? = null
        var unit: String? = null
    }
}
