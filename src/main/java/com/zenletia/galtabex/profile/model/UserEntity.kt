package com.zenletia.galtabex.profile.model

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
)
