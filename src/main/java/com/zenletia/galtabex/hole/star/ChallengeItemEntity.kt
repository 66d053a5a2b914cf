package com.zenletia.galtabex.hole.star

/**
 * 我的挑战列表的一项（HoleApi.getMyChallenges 的元素）
 */
class ChallengeItemEntity
