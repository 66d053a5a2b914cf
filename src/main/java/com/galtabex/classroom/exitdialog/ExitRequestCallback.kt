/*
 * Adapts ResultCallback to a single lambda: success forwards the bean, and failure forwards null,
 * dropping the code and message.
 */
package com.galtabex.classroom.exitdialog

import com.zenletia.galtabex.common.network.base.ResultCallback

internal class ExitRequestCallback(private val onRequestCallBack: ((ExitRequestBean?) -> Unit)?) : ResultCallback<ExitRequestBean> {

    override fun onSuccess(bean: ExitRequestBean?) {
        onRequestCallBack?.invoke(bean)
    }

    override fun onFail(code: Int, message: String?) {
        onRequestCallBack?.invoke(null)
    }

}
