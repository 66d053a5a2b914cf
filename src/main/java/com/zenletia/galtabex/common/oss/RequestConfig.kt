package com.zenletia.galtabex.common.oss

import com.zenletia.galtabex.common.network.base.bean.BaseApi
import okhttp3.Interceptor

/**
 * 项目网络请求配置
 */
 object RequestConfig  {


    /**
     * 是否开启stetho
     */
    var stethoEnabled:Boolean = true

    /**
     * 全局拦截器，会被添加到http修改中
     */
    var interceptors: List<Interceptor>? = emptyList()

    /**
     * 其它情况，不符合接口返回错误的，手动设置检查方法
     */
    var errorChecker: ((BaseApi<*>) -> Boolean)? = null

}
