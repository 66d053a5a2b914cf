/*
 * Holds one entry's head, nickName, uid, target and medalImg values, read by Gson from JSON keys
 * of the same names, as a Serializable subtype of DaySignListBean.
 */
package com.zenletia.galtabex.daysign.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class DaySignItemBean(@field:SerializedName("head")
                      val head :String,
                      @field:SerializedName("nickName")
                      val nickName : String,
                      @field:SerializedName("uid")
                      val uid : Int,
                      @field:SerializedName("target")
                      val target : String,
                      @field:SerializedName("medalImg")
                      val medalImg :String): DaySignListBean(), Serializable
