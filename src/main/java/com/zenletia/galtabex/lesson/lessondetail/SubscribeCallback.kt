/*
 * Adapts a ResultCallback into LiveData updates. On success it sets a DataWrap carrying the
 * message, which may be null. On failure it sets a null message with a KcErrorException built from
 * the code and text. Both wraps carry CLOSE_DIALOG.
 */
package com.zenletia.galtabex.lesson.lessondetail

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.galtabex.common.network.base.KcErrorException
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SubscribeMessage

class SubscribeCallback(private val liveData: MutableLiveData<DataWrap<SubscribeMessage>>): ResultCallback<SubscribeMessage> {

    override fun onSuccess(result: SubscribeMessage?) {
            liveData.setValue(DataWrap(PageLiveData.CLOSE_DIALOG,result))
    }

    override fun onFail(code: Int, msg: String?) {
        val exception = KcErrorException(code,msg,null)
        liveData.setValue(DataWrap(PageLiveData.CLOSE_DIALOG,null,exception))
    }
}
