/*
 * Drives a review screen that shows one word at a time from the wrong-word list held by
 * WrongWordsCacheManager. requestWord either shows a detail cached in wordsMap at once or posts
 * parameters to wordGetParams. wordGetLiveData maps the resulting fetch into currentWord,
 * currentWordIndex and the page state, and it must be observed for any fetch to run. requestIndex
 * holds the index waiting for a response, so the shown index moves only after a fetch succeeds.
 * nextQuestion and lastQuestion step that index, and at the end of the list nextQuestion asks for
 * another page instead.
 */
package com.zenletia.galtabex.lesson.practice.vm

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.practice.model.WordInfo
import com.zenletia.galtabex.lesson.practice.repository.AfterClassWrongWordsRepository
import com.zenletia.galtabex.lesson.practice.repository.WrongWordsCacheManager
import java.util.HashMap

class AfterClassWrongWordsViewModel : BaseViewModel() {

    var currentWordIndex = 0 // 当前单词的位置
    var requestIndex = 0 // 请求单词的位置
    // 发送请求获取错词的倉库
    private val repository = AfterClassWrongWordsRepository()
    // 获取错词详情的请求参数
    private val wordGetParams = MutableLiveData<Map<String, String>>()
    val currentWord = MutableLiveData<WordInfo>()
    // 存放已经请求过的单词的详情，防止重复请求
    private val wordsMap = HashMap<String?, WordInfo?>()
    /**
     * switchMap drops the previous source when new parameters arrive, so only the latest request's
     * result is handled.
     */
    val wordGetLiveData: LiveData<Unit> = Transformations.map(Transformations.switchMap(wordGetParams) { params ->
        repository.getWrongWord(params)
    }) {
        when {
            // Branch order matters: an error with no word shown yet turns the whole page into an
            // error, while the later ERROR branch restores NORMAL and keeps the shown word. Any
            // other state has no effect.
            it.state == PageLiveData.ERROR && currentWord.value == null -> // 请求单词错误且本地没有当前单词
                pageLiveData.value = PageLiveData.ERROR
            it.state == PageLiveData.NORMAL -> { // 请求正常,且将currentWord设置为当前单词
                currentWordIndex = requestIndex
                // 通知页面发生变化
                pageLiveData.value = it.state
                // Cached by word text so that revisiting this word skips the network.
                wordsMap[it.data?.word] = it.data
                currentWord.value = it.data
            }
            it.state == PageLiveData.ERROR -> // 请求失败且本地有当前单词
                pageLiveData.value = PageLiveData.NORMAL
        }
    }

    fun requestWord(activity: Activity, index: Int) {
        val wordParams = HashMap<String, String>()
        val wordList = WrongWordsCacheManager.getWrongWords()
        // An index outside the cached list is ignored.
        if (index < wordList.size) { // 本地有错词
            val word = wordList[index]
            //初始数据,进入页面需要刷新到当前单词
            if (currentWord.value == null) {
                // On first entry the index is set at once, so navigation starts from the requested
                // position before the fetch returns.
                currentWordIndex = index
            }
            // 如果已经请求过当前单词，则直接获取当前单词，无需请求
            if (word.word != null && wordsMap[word.word] != null) {
                currentWordIndex = index
                currentWord.value = wordsMap[word.word]
            } else {
                requestIndex = index
                if (currentWord.value != null) {
                    // The first load shows no dialog here, because the dialog appears only when a
                    // word is already on screen.
                    activity.showKCLoadingDialog(R.string.dialog_loading_message)
                }
                // A null word is sent as an empty string.
                wordParams["word"] = word.word ?: ""
                wordParams["wordType"] = word.wordType.toString()
                wordGetParams.value = wordParams
            }
        }
    }

    /**
     * 切换到下一题，如果是当前加载的最后一题，试图请求加载下页数据
     */
    fun nextQuestion(activity: Activity) {
        val wordList = WrongWordsCacheManager.getWrongWords()
        when {
            // With 10 words and index 9 another page is requested instead of advancing. An empty
            // list also lands here, because size - 1 is -1.
            currentWordIndex >= wordList.size - 1 -> {
                activity.showKCLoadingDialog(R.string.dialog_loading_message)
                WrongWordsCacheManager.requestNextPage() }
            else -> requestWord(activity, currentWordIndex + 1)
        }
    }

    /**
     * 回到上一题
     */
    fun lastQuestion(activity: Activity) {
        if (currentWordIndex > 0) {
            requestWord(activity, currentWordIndex - 1)
        }
    }

    override fun onDestroy() {
        // Clears all pending callbacks and messages on the base handler before the base teardown.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
