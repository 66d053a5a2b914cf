package com.zenletia.galtabex.challenge

/**
 * The user's data in a challenge (HoleApi.getChallengeUserInfo): days taken part and the figures
 * shown in the header.
 */
class ActivityUserInfo {
    var challengeDays: Int = 0
    var info: List<Info> = listOf()
}
