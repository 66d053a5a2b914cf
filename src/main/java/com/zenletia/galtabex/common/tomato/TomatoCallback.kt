/*
 * Abstract callback with argument-free success and failure hooks.
 */
package com.zenletia.galtabex.common.tomato

abstract class TomatoCallback {
    abstract fun onSuccess()


    abstract fun onFailure()

}
