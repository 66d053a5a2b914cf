package com.zenletia.galtabex.common.network.base

/**
 * A reply whose code is not a success, carrying the server's code and message.
 */
class KcErrorException(val errorCode: Int, val errorMessage: String?, cause: Throwable?) : Exception(errorMessage, cause)
