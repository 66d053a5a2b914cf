package com.galtabex.live

/**
 * hls密钥
 */
data class HlsData(val url: String, val md5: String, val key: String)
