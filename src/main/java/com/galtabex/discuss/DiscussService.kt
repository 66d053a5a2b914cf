package com.galtabex.discuss

interface DiscussService {
    fun connect(host: String, path: String, secure: Boolean, headers: Map<String, String>)
}
