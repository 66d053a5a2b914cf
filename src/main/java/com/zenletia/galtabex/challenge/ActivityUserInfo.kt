package com.zenletia.galtabex.challenge

/**
 * 挑战活动里的用户信息（HoleApi.getChallengeUserInfo 的返回）
 */
class ActivityUserInfo
