/*
 * A Runnable that passes an order string taken from an H5 pay URL to PayTask.h5Pay, then gives the
 * result's return URL to the WebViewController.
 */
package com.zenletia.galtabex.webview

import com.alipay.sdk.app.PayTask

/**
 * 调起alipay的任务
 */
class H5PayTask(private val webViewController: WebViewController, private val payTask: PayTask, private val orderInfoFromH5PayUrl: String) : Runnable {
  override fun run() {
    val h5PayResultModel = payTask.h5Pay(orderInfoFromH5PayUrl, true)
    webViewController.onAlipayResult(h5PayResultModel.returnUrl)
  }
}
