package com.zenletia.galtabex.profilebadge.adapter

import com.zenletia.galtabex.profile.model.IdNameHolder

/**
 * Fixed entry that CollegeAndMajorAdapter appends after the loaded items.
 */
class OtherOption : IdNameHolder{
    override fun getId(): Long = 0
    override fun getName(): String = "其他"
    override fun getCode(): String = ""
}
