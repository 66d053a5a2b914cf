package com.zenletia.galtabex.usercenter.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 个人中心菜单（服务端下发，按版本缓存）
 */
data class UserCenterEntity(
        @SerializedName("groupList") val groupList: ArrayList<GroupList>,
        @SerializedName("version") val version: Int
) : Serializable

/**
 * 菜单的一组：第一组是顶部横排，后两组是竖排列表
 */
data class GroupList(
        @SerializedName("weight") val weight: Int,
        @SerializedName("list") val list: ArrayList<ItemList>?
) : Serializable
