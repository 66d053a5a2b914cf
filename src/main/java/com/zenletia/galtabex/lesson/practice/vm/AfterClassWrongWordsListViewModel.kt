/*
 * Holds the wrong-word list for one course and keeps it in step with deletions. getWrongWords
 * posts request parameters, the paged request pipeline writes loaded results into wrongWordList,
 * and deleteWord removes an entry locally once the repository reports success. notifyAdapter
 * passes UI refresh callbacks through a throttled subject, so only the first callback in each 50
 * ms window runs.
 */
package com.zenletia.galtabex.lesson.practice.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.classroom.common.release
import com.galtabex.classroom.common.reset
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.lesson.practice.model.DeleteWordBody
import com.zenletia.galtabex.lesson.practice.model.WrongWordItem
import com.zenletia.galtabex.lesson.practice.repository.AfterClassWrongWordsRepository
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

class AfterClassWrongWordsListViewModel : BaseViewModel() {
    /**
     * Request parameters that feed the paged request helper behind wrongWordsRequestList.
     */
    private val wrongWordsParams = SingleLiveEvent<MutableMap<String, String>>()
    val wrongWordList = MutableLiveData<ArrayList<WrongWordItem>>()
    // 发送请求获取错词的倉库
    private val repository = AfterClassWrongWordsRepository()
    /**
     * 请求附加翻页的的错词列表
     */
    val wrongWordsRequestList: LiveData<ArrayList<WrongWordItem>> =
        this.transformMultipleParamAndSplitLiveData(wrongWordsParams, pageLiveData,
        { params -> repository.getWrongWordsList(params)},
        { list -> wrongWordList.value = list})

    /**
     * 根据课程id请求错词列表
     */
    fun  getWrongWords(courseId: String) {
        val params = HashMap<String, String>()
        params["courseId"] = courseId
        wrongWordsParams.value = params
    }

    /**
     * 删除错词列表中的一个单词(以流的方式返回是否删除成功)，成功后从list中删除掉这个错词
     */
    fun deleteWord(context: Context, courseId: String, word: WrongWordItem) : LiveData<Unit> {
        // release() runs before each delete request, and reset() runs after every result, whether
        // it succeeded or failed.
        release()
        val body = DeleteWordBody(courseId, word.wordType, word.word)
        // The mapping runs only while the returned LiveData is observed, so the caller must
        // observe it for the list update or the toast to happen.
        return Transformations.map(repository.deleteWord(body)) {
            if (it) {
                wrongWordList.value?.iterator()?.let {
                    val iterator = wrongWordList.value?.iterator()
                    while (iterator!= null && iterator.hasNext()){
                        // Entries are matched by equality and the loop stops at the first hit, so
                        // only one entry is removed even when duplicates exist.
                        if (iterator.next() ==word) {
                            iterator.remove()
                            return@let
                        }
                    }
                }
                // 重新通知列表刷新
                wrongWordList.value = wrongWordList.value
            } else {
                ToastManager.showToast(s = "删除失败，请重试")
            }
            reset()
        }
    }

    /**
     * 通过RxJava的throttleFirst来控制通知刷新的频率
     */
    private val notifySubject = PublishSubject.create<() -> Unit>().also { subject ->
        subject.throttleFirst(50, TimeUnit.MILLISECONDS)
            .subscribe { it() }
    }

    fun notifyAdapter(notify: () -> Unit) {
        // Calls at 0, 20 and 60 ms run the first and third callbacks and drop the second, because
        // it falls inside the first 50 ms window.
        notifySubject.onNext(notify)
    }

}
