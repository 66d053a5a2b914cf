/*
 * Pairs a seek id with the live actions it produced.
 */
package com.galtabex.live.model.livedomain.datasource.chipplayback

import com.galtabex.live.model.bean.LiveAction

data class SeekResult(val seekId: Int, val data: List<LiveAction<*>>)
