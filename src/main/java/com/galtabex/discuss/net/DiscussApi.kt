package com.galtabex.discuss.net

/**
 * Retrofit service of the chat server's short-polling host (DiscussManager.httpHost), made by
 * createRequest(). Its calls come in with the files that make them.
 */
interface DiscussApi
