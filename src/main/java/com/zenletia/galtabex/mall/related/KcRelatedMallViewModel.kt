/*
 * Drives paged loading of the related goods list. refresh and loadMore write a new page-parameter
 * map into paramsLiveData. The helper receives paramsLiveData, pageLiveData, a lambda that calls
 * the repository, and a lambda that reports page info back to LoadMoreViewModel.
 * relatedListLiveData then exposes only the item list of each loaded entity.
 */
package com.zenletia.galtabex.mall.related

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel

class KcRelatedMallViewModel : LoadMoreViewModel() {

    private val repository: KcRelatedMallRepository = KcRelatedMallRepository()

    private val paramsLiveData = MutableLiveData<MutableMap<String, String>>()

    private val relatedLoadLiveData =
        transformMultipleParamAndSplitLiveData<CommonListEntity<KcRelatedEntity>>(
            paramsLiveData,
            pageLiveData,
            { params ->
                return@transformMultipleParamAndSplitLiveData repository.getRelatedList(
                    params
                )
            },
            { commonListEntity ->
                commonListEntity?.let {
                    // Page info reaches onRequestSuccess only for a non-null entity, using the
                    // entity's own page and its pageNum.
                    onRequestSuccess(it.page, it.page.pageNum)
                }
            })

    /**
     * When the loaded entity is null, this emits null rather than an empty list.
     */
    val relatedListLiveData = Transformations.map(relatedLoadLiveData) {
        it?.list
    }


    fun loadMore() {
        // nextPageNumber comes from LoadMoreViewModel and depends on the page info earlier
        // reported through onRequestSuccess.
        paramsLiveData.value = createPageParams(nextPageNumber)
    }

    fun refresh() {
        paramsLiveData.value = createPageParams(1)
    }

    /**
     * Each call builds a new map. With pageSize 20, refresh yields {pageSize=20, pageNum=1}.
     */
    private fun createPageParams(page: Int): MutableMap<String, String> {
        return HashMap<String, String>().also { map ->
            map["pageSize"] = pageSize.toString()
            map["pageNum"] = page.toString()
        }
    }

}
