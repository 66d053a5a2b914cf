package com.zenletia.galtabex.profile.model

/** An entry of the college / major search lists: id, code and the name shown. */
interface IdNameHolder {
    fun getId(): Long
    fun getName(): String
    fun getCode(): String
}
