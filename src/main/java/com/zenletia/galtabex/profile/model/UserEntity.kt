package com.zenletia.galtabex.profile.model

import com.zenletia.galtabex.objective.ObjectiveManager

/**
 * The user's profile as the user-info endpoints answer it.
 */
data class UserEntity(
    var uid: Long? = null,
    var nickName: String? = null,
    var avatarUrl: String? = null,
    var needSetPassword: Int? = null,
    var gradeId: Int? = null,
    var gradeName: String? = null,
    var selectedGrade: GradeItemEntity? = null,
    var objectiveId: List<Int>? = null,
    var objectives: List<String>? = null,
    var collegeName: String? = null,
    var collegeCode: String? = null,
    var majorName: String? = null,
    var majorCode: String? = null,
    var medalImg: String? = null
) {
    /** The name of gradeId: from the app's grade list, else as the server named it. */
    val gradeIdName: String? get() = ObjectiveManager.gradeList.firstOrNull { it.id == gradeId }?.name ?: gradeName ?: selectedGrade?.name

    fun isUserIconExist() = !avatarUrl.isNullOrEmpty()

    fun isGradeNotExist() = (gradeId ?: 0) <= 0

    /** The query of a profile change with the fields this entity holds. */
    fun changeToParams(): Map<String, String> = HashMap(create(nickName, grade_id = gradeId, selectObjectives = objectiveId)).apply {
        collegeName?.let { put("collegeName", it) }
        collegeCode?.let { put("collegeCode", it) }
        majorName?.let { put("majorName", it) }
        majorCode?.let { put("majorCode", it) }
    }

    companion object {
        /**
         * The query of a profile change (/api/user/info/addNew) with only the fields given: the nickname, the grade id,
         * the exam targets as their wsType ids ("2,1").
         */
        @JvmStatic
        fun create(nickName: String? = null, ws_type: List<Int>? = null, grade_id: Int? = null,
                   selectObjectives: List<Int>? = null): Map<String, String> {
            val params = HashMap<String, String>()
            nickName?.let { params["nickName"] = it }
            grade_id?.let { params["grade"] = it.toString() }
            (selectObjectives ?: ws_type)?.let { params["objectives"] = it.joinToString(",") }
            return params
        }
    }
}
