/*
 * Returns a nullable MajorEntity list unchanged, as a Function for Transformations.map; null stays
 * null.
 */
package com.zenletia.galtabex.profile.ui

import androidx.arch.core.util.Function
import com.zenletia.galtabex.common.education.MajorEntity

object MajorListMapper : Function<List<MajorEntity>?, List<MajorEntity>?> {
    override fun apply(input: List<MajorEntity>?): List<MajorEntity>? {
        return input
    }
}
