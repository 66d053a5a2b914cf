/*
 * Wraps three teaching-service calls for the wrong-word book: looking up one word, fetching the
 * wrong-word list and removing words. Each turns the callback result into an observable value.
 * Each public method builds a request through RequestHelper.getTeachRequest() and hands it to
 * BaseRequestHelper.sendRequest with a private ResultCallback that holds the LiveData being
 * returned. That LiveData receives a value only when the callback runs. Lookups and list fetches
 * report success, empty or error through DataWrap, while deletion reports a Boolean through
 * SingleLiveEvent.
 */
package com.zenletia.galtabex.lesson.practice.repository

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.lesson.practice.model.DeleteWordBody
import com.zenletia.galtabex.lesson.practice.model.WordInfo
import com.zenletia.galtabex.lesson.practice.model.WrongWordItem

class AfterClassWrongWordsRepository {
    /**
     * Each call returns a fresh LiveData with no initial value, so observers see nothing until
     * WordInfoObserver sets success or error.
     */
    fun getWrongWord(params: Map<String, String>): MutableLiveData<DataWrap<WordInfo>> {
        val result = MutableLiveData<DataWrap<WordInfo>>()
        val resource = RequestHelper.getTeachRequest().queryWord(params)
        BaseRequestHelper.sendRequest(resource, WordInfoObserver(result))
        return result
    }

    /**
     * Assigning value on a MutableLiveData is allowed only on the main thread, so these callbacks
     * must run there. A null body on success ends as DataWrap.error(), the same as a failure.
     */
    private class WordInfoObserver(private val liveData: MutableLiveData<DataWrap<WordInfo>>) : ResultCallback<WordInfo> {
        override fun onSuccess(result: WordInfo?) {
            if (result != null) {
                liveData.value = DataWrap.success(result)
            } else {
                liveData.value = DataWrap.error()
            }
        }

        override fun onFail(code: Int, msg: String?) {
            liveData.value = DataWrap.error()
        }

    }

    fun getWrongWordsList(params: Map<String, String>): MutableLiveData<DataWrap<ArrayList<WrongWordItem>>> {
        val result = MutableLiveData<DataWrap<ArrayList<WrongWordItem>>>()
        val resource = RequestHelper.getTeachRequest().getWrongWordBook(params)
        BaseRequestHelper.sendRequest(resource, WrongWordsListObserver(result))
        return result
    }

    private class WrongWordsListObserver(private val liveData: MutableLiveData<DataWrap<ArrayList<WrongWordItem>>>) : ResultCallback<ArrayList<WrongWordItem>> {
        override fun onSuccess(result: ArrayList<WrongWordItem>?) {
            // Null and an empty list both become DataWrap.empty(), so a success value always holds
            // at least one item, and "nothing to show" stays distinct from a failed request.
            if (result.isNullOrEmpty()) {
                liveData.value = DataWrap.empty()
            } else {
                liveData.value = DataWrap.success(result)
            }
        }

        override fun onFail(code: Int, msg: String?) {
            liveData.value = DataWrap.error()
        }

    }

    /**
     * Each call creates its own event, so the outcomes of separate deletions never share one
     * observable.
     */
    fun deleteWord(data: DeleteWordBody): SingleLiveEvent<Boolean> {
        val resource = RequestHelper.getTeachRequest().removeWrongWords(data)
        val result = SingleLiveEvent<Boolean>()
        BaseRequestHelper.sendRequest(resource, DeleteWordObserver(result))
        return result
    }

    /**
     * The String body is never read; only whether onSuccess or onFail ran decides the event value.
     */
    private class DeleteWordObserver(private val event: SingleLiveEvent<Boolean>) : ResultCallback<String> {
        override fun onSuccess(result: String?) {
            event.value = true
        }

        /**
         * For example, onFail(0, msg) posts true, while onFail(500, msg) posts false.
         */
        override fun onFail(code: Int, msg: String?) {
            // a failure with code 0 still counts as deleted
            event.value = code == 0
        }

    }

}
