/*
 * Builds paged request parameters for mixed course content and exposes each loaded result as two
 * derived LiveData streams. refresh and loadMore each write a new parameter map into
 * paramsLiveData, which is combined with pageLiveData to run repository.loadMixContent. Each
 * result is mapped by MixListMapper into the course list and by WsTypesMapper into the tab types.
 * The callback passes paging back through onRequestSuccess only when both the result and its
 * course are non-null.
 */
package com.zenletia.galtabex.mall.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.galtabex.home.HomeTab
import com.zenletia.galtabex.mall.model.Course
import com.zenletia.galtabex.mall.model.MallRepository
import com.zenletia.galtabex.mall.model.MixBase

class MixContentViewModel : LoadMoreViewModel() {
    private val repository: MallRepository = MallRepository()
    /**
     * Falls back to -1 when there is no intent or no "id" extra; being lazy, it reads the intent
     * present at first access.
     */
    val id: Int by lazy { intent?.getIntExtra("id", -1) ?: -1 }
    val wsType: Int by lazy { intent?.getIntExtra("KEY_INDEX", 0) ?: 0 }
    private val paramsLiveData = MutableLiveData<MutableMap<String, String>>()
    private val mixContentLoadLiveData = transformMultipleParamAndSplitLiveData(
        paramsLiveData = paramsLiveData,
        pageLiveData = pageLiveData,
        repositoryRealization = { repository.loadMixContent(it) },
        callBack = { p: MixBase<Course>? ->
            if (p != null && p.course != null) {
                // The page number reported comes from the response, not from the request map.
                onRequestSuccess(p.course!!.page, p.course!!.page.pageNum)
            }
        }
    )

    val mixPageContentLiveData: LiveData<ArrayList<Course>?> =
        Transformations.map(mixContentLoadLiveData, MixListMapper.instance)
    val wsTypesLiveData: LiveData<List<HomeTab>?> = Transformations.map(mixContentLoadLiveData, WsTypesMapper.instance)

    /**
     * Defaults to wsType, but a caller can load another tab type by passing its own value.
     */
    fun loadMore(type: Int = wsType) {
        paramsLiveData.value = createPageParams(nextPageNumber, type)
    }

    /**
     * Always asks for page 1, whatever page was loaded before.
     */
    fun refresh(type: Int = wsType) {
        paramsLiveData.value = createPageParams(1, type)
    }

    /**
     * For example, id 7 and type 2 on refresh give pageNum "1", businessResourceId "7" and wsType
     * "2", with pageSize added as text.
     */
    private fun createPageParams(page: Int, type: Int): MutableMap<String, String> {
        return HashMap<String, String>().apply {
            put("pageSize", pageSize.toString())
            put("pageNum", page.toString())
            put("businessResourceId", id.toString())
            put("wsType", type.toString())
        }
    }

}
