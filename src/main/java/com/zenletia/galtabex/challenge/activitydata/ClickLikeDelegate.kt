package com.zenletia.galtabex.challenge.activitydata

import androidx.lifecycle.MutableLiveData

/**
 * The shown implementation posts the response string on success and null on failure.
 */
interface ClickLikeDelegate {
    /**
     * 学习数据点赞
     * @param selfVote 是否自己给自己点赞
     * @return 点赞成功与否
     * */
    fun sayGood(studyId: Int, selfVote: Boolean): MutableLiveData<String>
}
