/*
 * Adapts LiveApiService to the request-function shape that RequestHelper.request takes. It
 * returns, without executing, the room-config Call built from the given parameters, as
 * initDataSource uses it.
 */
package com.galtabex.live.model.codec

import com.galtabex.live.model.api.LiveApiService
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.galtabex.live.model.http.bean.InitInfo
import retrofit2.Call

internal object InitInfoRequester : ((LiveApiService, Map<String, String>) -> Call<BaseApi<InitInfo>>) {
    override fun invoke(request: LiveApiService, params: Map<String, String>): Call<BaseApi<InitInfo>> {
        return request.getRoomConfig(params)
    }

}
