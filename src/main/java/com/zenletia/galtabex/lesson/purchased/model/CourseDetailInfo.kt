/*
 * Gson-mapped course detail holding an Int service-code flag and nullable community info.
 */
package com.zenletia.galtabex.lesson.purchased.model

import com.google.gson.annotations.SerializedName

data class CourseDetailInfo(
        @SerializedName("haveServiceCode")
        var haveServiceCode: Int,
        @SerializedName("communityInfo")
        var communityInfo: CommunityInfo?
) {
}
