/*
 * Holds one Gson-decoded page of courses, with its page cursor, a server time value and optional
 * groups; it is Serializable so it can be written out whole.
 */
package com.zenletia.galtabex.mall.model

import com.google.gson.annotations.SerializedName
import com.galtabex.library.base.kc.loadmore.entity.Page
import java.io.Serializable

/**
 * Only page is mutable and only groupList is nullable, so a missing "groupList" key must be
 * handled by callers.
 */
data class HomeCourseListEntity(@SerializedName("list")
                                val list: ArrayList<Course>,

                           @SerializedName("page")
                                var page: Page,
                           @SerializedName("stime")
                                val stime: Long,
                           @SerializedName("groupList")
                                val groupList: ArrayList<Group>?
) :Serializable
