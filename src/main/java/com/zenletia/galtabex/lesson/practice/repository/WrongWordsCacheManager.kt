/*
 * Keeps an app-wide, in-memory list of wrong words and appends further pages to it on request.
 * requestNextPage builds paging parameters from the stored course id and Page and pushes them into
 * requestParams. Two chained switchMaps turn each new parameter map into a repository request and
 * then into a Boolean that tells whether items were added. setCourseId, and setPage or an earlier
 * response, must supply that state first, otherwise requestNextPage does nothing. The chain runs
 * only while wordsList has an active observer.
 */
package com.zenletia.galtabex.lesson.practice.repository

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.galtabex.library.base.kc.loadmore.entity.Page
import com.zenletia.galtabex.lesson.practice.model.WrongWordItem

object WrongWordsCacheManager {
    private val words = ArrayList<WrongWordItem>() // 缓存词的列表
    private val graspWordsRepository = AfterClassGraspWordsRepository()
    private val requestParams = MutableLiveData<Map<String, String>>()
    /**
     * When requestParams changes, the outer switchMap drops the previous request LiveData, so once
     * a newer page is requested, the response to the older request is no longer delivered.
     */
    val wordsList : LiveData<Boolean> = Transformations.switchMap(Transformations.switchMap(requestParams, WrongWordsRequestMapper), WordsResultMapper)
    private var mPage: Page? = null
    private var mCourseId: String? = null

    fun requestNextPage() {
        val courseId = mCourseId
        val pageSize = mPage?.pageSize
        val pageNum = mPage?.pageNum
        // Example: with pageSize 20 and pageNum 2, the request asks for pageNum 3. If any of the
        // three values is null, no request is sent.
        if (courseId != null && pageSize != null && pageNum != null) {
            val params = hashMapOf<String, String>(
                    Pair("pageSize", "$pageSize"),
                    Pair("pageNum", "${pageNum + 1}"),
                    Pair("courseId", courseId))
            requestParams.value = params
        }
    }

    /**
     * Every response overwrites mPage. A response without data sets mPage to null, and hasNextPage
     * then returns false. Items are appended only when the state is NORMAL and the list is
     * non-empty, so false covers both an error and an empty page.
     */
    private object WordsResultMapper : Function<DataWrap<CommonListEntity<WrongWordItem>>, LiveData<Boolean>> {
        override fun apply(result: DataWrap<CommonListEntity<WrongWordItem>>): MutableLiveData<Boolean> {
            val listEntity = result.data
            mPage = listEntity?.page
            val liveData = MutableLiveData<Boolean>()
            val list = listEntity?.list
            if (result.state == PageLiveData.NORMAL && !list.isNullOrEmpty()) {
                words.addAll(list)
                liveData.value = true
            } else {
                liveData.value = false
            }
            return liveData
        }
    }

    private object WrongWordsRequestMapper : Function<Map<String, String>, LiveData<DataWrap<CommonListEntity<WrongWordItem>>>> {
        override fun apply(params: Map<String, String>): MutableLiveData<DataWrap<CommonListEntity<WrongWordItem>>> {
            return graspWordsRepository.getGraspWordsList(params);
        }

    }

    /**
     * Returns the internal list itself, so later pages, setWrongWordsList and clear() change what
     * callers hold.
     */
    fun getWrongWords(): ArrayList<WrongWordItem> {
        return words
    }

    fun getPage(): Page? {
        return mPage
    }

    fun setPage(page: Page?) {
        mPage = page
    }

    fun setCourseId(courseId: String) {
        mCourseId = courseId
    }

    fun hasNextPage(): Boolean {
        return mPage?.hasNextPage() ?: false
    }

    /**
     * Replaces the contents in place, so references taken from getWrongWords keep reflecting them.
     * A null or empty input leaves the list empty.
     */
    fun setWrongWordsList(list: List<WrongWordItem>?) {
        words.clear()
        if (list != null && list.isNotEmpty()) {
            words.addAll(list)
        }
    }

    /**
     * Only the words are removed. mPage and mCourseId stay, so requestNextPage can still continue
     * from the last page.
     */
    fun clear() {
        words.clear()
    }
}
