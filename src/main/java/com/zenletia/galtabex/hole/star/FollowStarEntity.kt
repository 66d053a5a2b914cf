package com.zenletia.galtabex.hole.star

/**
 * 关注的星球动态（HoleApi.getFollowStars 的返回）；存库的行是 FollowStarEntity2
 */
class FollowStarEntity
