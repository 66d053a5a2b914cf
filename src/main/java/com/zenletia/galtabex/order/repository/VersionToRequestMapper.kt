/*
 * Serves as the flatMap step of the user center chain. It turns the local entity's version number
 * into the server request observable for the user center layout.
 */
package com.zenletia.galtabex.order.repository

import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.usercenter.bean.UserCenterEntity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class VersionToRequestMapper : Function<Int, ObservableSource<BaseApi<UserCenterEntity>>> {

    @Throws(Exception::class)
    override fun apply(version: Int): ObservableSource<BaseApi<UserCenterEntity>> {
        // Request errors are not handled here. They travel down the chain to the error consumer in
        // UserCenterRepository.
        return requestUserCenter(version)
    }

    private fun requestUserCenter(version: Int): Observable<BaseApi<UserCenterEntity>> {
        return RequestHelper.getCommonRequest().getUserCenter(version)
    }
}
