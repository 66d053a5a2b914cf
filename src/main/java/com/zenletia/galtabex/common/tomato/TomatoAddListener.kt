/*
 * Outcome callback for a tomato upload: one method for success and one for failure, neither
 * carrying data.
 */
package com.zenletia.galtabex.common.tomato

/**
 * 番茄上传结果
 */
interface TomatoAddListener {
    fun onSuccess()

    fun onFailure()
}
