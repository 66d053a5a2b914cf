/*
 * Uploads a finished tomato record and keeps AddTomatoBodyList, the list of pending uploads, in
 * step with the reply. addTomato hands the body to the shared request helper, and the callback
 * decides whether the body leaves the list or stays in it with the error code attached.
 */
package com.zenletia.galtabex.common.tomato

import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper

object TomatoRepository {

    fun addTomato(body: AddTomatoBody, tomatoAddListener: TomatoAddListener? = null) {
        TomatoLog.log("(3/5) upload : $body")
        BaseRequestHelper.sendRequestWithListener(
            RequestHelper.wormHoleRequest.addTomato(body),
            object : ResultCallback<String> {
                override fun onSuccess(model: String?) {
                    AddTomatoBodyList.removeBody(body)
                    tomatoAddListener?.onFailure()
                    TomatoLog.log("(4/5) upload : result = $model")
                }

                override fun onFail(errorCode: Int, msg: String?) {
                    TomatoLog.log("(4/5) upload : result = $msg  errorcode = $errorCode")

                    // Codes 1000 and 1 both drop the body from the list, but only 1000 is reported
                    // to the listener as onSuccess.
                    when (errorCode) {
                        1000 -> {
                            AddTomatoBodyList.removeBody(body)
                            tomatoAddListener?.onSuccess()
                        }

                        1 -> {
                            AddTomatoBodyList.removeBody(body)
                            tomatoAddListener?.onFailure()
                        }

                        // 其余错误码：记录错误码并保留在待上传列表中
                        else -> {
                            body.errorCode = errorCode
                            AddTomatoBodyList.addBody(body)
                            tomatoAddListener?.onFailure()
                            // Logs every entry still queued after the add; the loop variable
                            // shadows the outer body.
                            for (body in AddTomatoBodyList.getInstance().list) {
                                TomatoLog.log("uploadFile list = $body")
                            }
                        }
                    }
                }
            })
    }
}
