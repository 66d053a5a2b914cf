/*
 * Base class for push commands. dispatch parses the raw extra JSON into the subclass's type
 * argument and passes it to handleAction, whose state is returned to the dispatcher.
 */
package com.zenletia.galtabex.push

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.ParameterizedType

/**
 * 每一个命令都是一个 Launcher
 * @param T: JsonObject 实体类
 */
abstract class PushLauncher<T> {

    fun dispatch(
        delegate: PushDelegate,
        gson: Gson,
        actionName: String,
        extra: JsonElement?
    ): PushState {
        // T is read from the direct superclass. A subclass must therefore extend PushLauncher with
        // a concrete type argument, or the ParameterizedType cast throws.
        val genericSuperclass = javaClass.genericSuperclass
        val type = (genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        val extraInfo = gson.fromJson<T>(extra, type)
        return handleAction(delegate, actionName, extraInfo)
    }

    protected abstract fun handleAction(delegate: PushDelegate, actionName: String, extra: T?): PushState
}
