package com.zenletia.galtabex.lesson.purchased.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A course's personal service: its stages.
 */
class PersonalServiceDataList(
    @SerializedName("stagePackage")
    val stagePackage: List<PersonalServiceGroup>? = null
) : Serializable
