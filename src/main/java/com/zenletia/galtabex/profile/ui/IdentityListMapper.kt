/*
 * Returns a nullable CollegeEntity list unchanged, as a Function for Transformations.map; null
 * stays null.
 */
package com.zenletia.galtabex.profile.ui

import androidx.arch.core.util.Function
import com.zenletia.galtabex.common.education.CollegeEntity

object IdentityListMapper : Function<List<CollegeEntity>?, List<CollegeEntity>?> {
    override fun apply(input: List<CollegeEntity>?): List<CollegeEntity>? {
        return input
    }
}
