/*
 * Pulls the tab type list out of a mix result for Transformations.map, through one shared
 * instance; a null result or missing wsTypes gives null.
 */
package com.zenletia.galtabex.mall.view

import androidx.arch.core.util.Function
import com.zenletia.galtabex.home.HomeTab
import com.zenletia.galtabex.mall.model.Course
import com.zenletia.galtabex.mall.model.MixBase

class WsTypesMapper private constructor() : Function<MixBase<Course>?, List<HomeTab>?> {
    companion object {
        val instance = WsTypesMapper()
    }

    override fun apply(input: MixBase<Course>?): List<HomeTab>? = input?.wsTypes
}
