package com.zenletia.galtabex.lesson.lessondetail.bean

import com.google.gson.annotations.SerializedName

/**
 * @description：课表的一种排序方式（课表页顶部的排序标签）及该排序下的课程分组
 */
data class SortTypeList(@SerializedName("title") val title: String,
                        @SerializedName("list") val list: List<SortGroupList>? = null)
