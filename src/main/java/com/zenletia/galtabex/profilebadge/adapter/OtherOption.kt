/*
 * Fixed last choice for college and major lists, with id 0 and an empty code.
 */
package com.zenletia.galtabex.profilebadge.adapter

import com.zenletia.galtabex.profile.model.IdNameHolder

class OtherOption : IdNameHolder{
    override val id: Long = 0
    override val name: String = "其他"
    override val code: String = ""
}
