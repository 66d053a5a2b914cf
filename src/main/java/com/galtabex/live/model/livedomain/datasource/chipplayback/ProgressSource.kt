package com.galtabex.live.model.livedomain.datasource.chipplayback

import io.reactivex.Observable

/**
 * 定义一个进度源的抽象
 */
interface ProgressSource {

    /**
     * 透出当前下载的进度
     */
    fun observeProgress(): Observable<Int>
}
