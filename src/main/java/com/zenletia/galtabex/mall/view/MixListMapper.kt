/*
 * Pulls the course list out of a mix result for Transformations.map, through one shared instance;
 * a null result or course gives null.
 */
package com.zenletia.galtabex.mall.view

import androidx.arch.core.util.Function
import com.zenletia.galtabex.mall.model.Course
import com.zenletia.galtabex.mall.model.MixBase

class MixListMapper private constructor() : Function<MixBase<Course>?, ArrayList<Course>?> {
    companion object {
        val instance = MixListMapper()
    }

    override fun apply(input: MixBase<Course>?): ArrayList<Course>? = input?.course?.list
}
