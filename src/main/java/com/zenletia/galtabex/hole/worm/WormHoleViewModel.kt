/*
 * Wormhole screen view model that turns trigger LiveData values into repository requests. Setting
 * defaultInfoRequestLiveData, holeRecommendPageNumberLivaData or isCheckDataLiveData passes a new
 * value through a transformation helper, which calls the repository and publishes the result on an
 * exposed LiveData. A one-shot flag records a pending jump to the gift card page.
 */
package com.zenletia.galtabex.hole.worm

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.hole.entity.FlagInfo
import com.zenletia.galtabex.hole.entity.HoleRecommendCardEntity
import com.zenletia.galtabex.hole.entity.HoleRecommendEntity
import com.zenletia.galtabex.hole.entity.WormHoleIndexEntity
import com.zenletia.galtabex.hole.star.ChallengeRemindEntity

/**
 *  wormhole总viewmodel
 */
class WormHoleViewModel : LoadMoreViewModel() {


    private var isToMyGiftPageValue = false


    /** 跳到我的礼品卡页面 **/
    fun isToMyGiftPage(): Boolean {
        // Reading the flag also clears it, so after toMyGiftPage() only the first call returns
        // true.
        val isToMyGiftPage = isToMyGiftPageValue
        isToMyGiftPageValue = false
        return isToMyGiftPage
    }

    fun toMyGiftPage() {
        isToMyGiftPageValue = true
    }


    private val repository by lazy { WormHoleRepository() }

    /** 默认信息请求触发 **/
    private val defaultInfoRequestLiveData by lazy { MutableLiveData<Unit>() }
    val wormHoleIndexResultLiveData: LiveData<WormHoleIndexEntity> = transformSingleParamAndSplitLiveData(defaultInfoRequestLiveData, pageLiveData) { repository.getWormHoleIndex() }

    /** ********* 虫洞打卡推荐 ********************************************************* */
    /** pagenumber **/
    private val holeRecommendPageNumberLivaData by lazy { MutableLiveData<MutableMap<String, String>>() }
    /**
     * Each new parameter map calls getHoleRecommendList, and on success the returned page and its
     * pageNum go to onRequestSuccess.
     */
    private val holeRecommendResult: LiveData<CommonListEntity<HoleRecommendEntity>> = transformMultipleParamAndSplitLiveData(holeRecommendPageNumberLivaData, pageLiveData, { repository.getHoleRecommendList(it) }, { onRequestSuccess(it.page, it.page.pageNum) })
    val recommendCardListLiveData: LiveData<ArrayList<HoleRecommendCardEntity>> =
        Transformations.map(holeRecommendResult, CardListMapper)

    /** 把每条推荐里的卡片展开成一个列表，并给卡片带上所属日期 **/
    private object CardListMapper : Function<CommonListEntity<HoleRecommendEntity>, ArrayList<HoleRecommendCardEntity>> {
        // Example: two recommendations holding 2 and 3 cards give one list of 5 cards, each card's
        // extraInfo set to its own recommendation's date; a null input or null list gives an empty
        // list.
        override fun apply(input: CommonListEntity<HoleRecommendEntity>?): ArrayList<HoleRecommendCardEntity> {
            val cardList = arrayListOf<HoleRecommendCardEntity>()
            input?.list?.forEach {
                it.list.forEach { entity ->
                    entity.extraInfo = it.date
                    cardList.add(entity)
                }
            }
            return cardList
        }

    }


    private val isCheckDataLiveData = MutableLiveData<Boolean>()

    /**
     * switchMap moves to the repository LiveData for each new isCheckData value; the outer map
     * passes values through unchanged.
     */
    val tipHideLiveData: LiveData<ChallengeRemindEntity> =
        Transformations.map(Transformations.switchMap(isCheckDataLiveData) { isCheckData -> repository.getChallengeRemind(isCheckData) }) { it }

    /**
     * 请求默认信息
     */
    fun reloadDefaultInfo() {
        // No new request starts while pageLiveData is LOADING; assigning null still counts as a
        // change and triggers the request.
        if (pageLiveData.value != PageLiveData.LOADING) {
            defaultInfoRequestLiveData.value = null

        }
    }


    fun loadRecommendListByPageNumber(pageNumber: Int) {
        // Page size is fixed at 3, and both values are sent as strings.
        holeRecommendPageNumberLivaData.value = HashMap<String, String>().apply {
            this["pageNum"] = pageNumber.toString()
            this["pageSize"] = "3"
        }

    }

    fun onPageChanged(isCheckData: Boolean) {
        // Each value set here makes tipHideLiveData fetch a new challenge reminder.
        isCheckDataLiveData.value = isCheckData

    }

    fun clearTip() {
        repository.clearTip()
    }

    /** 打卡 **/
    fun postFlagCheckIn(): LiveData<FlagInfo> = repository.postFlagCheckIn()

}
