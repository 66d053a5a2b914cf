/*
 * Shows one entry at a time from a list of wrong words kept in WrongWordsCacheManager, with
 * previous and next buttons, pronunciation playback and an HTML analysis. The companion start
 * fills the cache and passes the index and course id as extras. delayInit then requests the word
 * at that index from the view model. Every word the view model emits through currentWord redraws
 * the whole screen. onDestroy releases the player and clears the shared cache.
 */
package com.zenletia.galtabex.lesson.practice.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.loadmore.entity.Page
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.practice.model.WordInfo
import com.zenletia.galtabex.lesson.practice.model.WrongWordItem
import com.zenletia.galtabex.lesson.practice.repository.AfterClassPracticePlayerManager
import com.zenletia.galtabex.lesson.practice.repository.WrongWordsCacheManager
import com.zenletia.galtabex.lesson.practice.vm.AfterClassWrongWordsViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo

/**
 * 课后练习 -- 单词界面
 */
class AfterClassWrongWordActivity : AbsGaltaBexActivity<AfterClassWrongWordsViewModel>(), PageInfoProvider {

    /**
     * Built on first use, with the page name looked up for this class; it is returned by
     * pageInfo() and sent with each button-click tracking event.
     */
    private val pageInfo: PageInfo by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(javaClass)
        }
    }

    override fun pageInfo(): PageInfo? = pageInfo

    /**
     * Read lazily from the launching intent; it is null if the extra is missing, and it is only
     * used as a tracking parameter.
     */
    private val courseId by lazy {
        intent.getStringExtra("course_id")
    }

    /**
     * The title bar's back button goes through the normal back handling, so it closes the page the
     * same way the system back key does.
     */
    override fun createBackListener(): View.OnClickListener? {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        }
    }

    /**
     * 统一处理延迟初始化
     */
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        setViewGone(rootViewGroup.findViewById(R.id.title_bar_shadow_view))
        viewModel.currentWord.observe(this, { wordInfo ->
            //重置上一题、下一题的状态
            resetCurrentWordInfo(wordInfo)
        })
        viewModel.wordGetLiveData.observe(this, {
        })
        // The index defaults to 0, the first cached word, when the intent carries none.
        viewModel.requestWord(this, intent.getIntExtra("index", 0))
        // When the cache's wordsList emits true, the screen moves on to the next question through
        // the view model.
        WrongWordsCacheManager.wordsList.observe(this, {
            if (it) {
                viewModel.nextQuestion(this)
            }
        })

        initQuestionButtons()
    }

    /**
     * 初始化上一题、下一题按钮
     */
    private fun initQuestionButtons() {
        findViewById<TextView>(R.id.btn_question_last).setOnClickListener {
            EventTracker.trackEvent(pageInfo, AppEvent.lastWordClick,
                    TrackParams.buildParams(courseId = courseId))
            viewModel.lastQuestion(this)
        }
        findViewById<TextView>(R.id.btn_question_next).setOnClickListener {
            EventTracker.trackEvent(pageInfo, AppEvent.nextWordClick,
                    TrackParams.buildParams(courseId = courseId))
            viewModel.nextQuestion(this)
        }
    }

    /**
     * 重置单词信息
     */
    private fun resetCurrentWordInfo(wordInfo: WordInfo?) {
        // The loading dialog is dismissed before the null check, so it also closes when a null
        // word is emitted.
        dismissLoadingDialog()
        wordInfo?.let {
            val currentPosition = viewModel.currentWordIndex
            val maxPosition = WrongWordsCacheManager.getWrongWords().size - 1
            // With 5 cached words, maxPosition is 4; at index 4 the check 4 < 4 fails, so Next
            // shows only if another page can still be loaded. With an empty list, maxPosition is
            // -1.
            val isShowNext = currentPosition < maxPosition || WrongWordsCacheManager.hasNextPage()
            setViewVisibleOrGone(findViewById(R.id.btn_question_next), isShowNext)
            // Last is hidden on the first word, index 0.
            setViewVisibleOrGone(findViewById(R.id.btn_question_last), currentPosition > 0)

            // When Next is hidden the Last button switches to the other background.
            if (!isShowNext)
                findViewById<TextView>(R.id.btn_question_last).setBackgroundResource(R.drawable.after_class_practice_bottom_btn_bg)
            else findViewById<TextView>(R.id.btn_question_last).setBackgroundResource(R.drawable.after_class_practice_bottom_btn_last_bg)

            findViewById<TextView>(R.id.exam_template_content_tv).text = wordInfo.word

            findViewById<View>(R.id.sound_play).findViewById<TextView>(R.id.tv_phonetic).text = wordInfo.phoneticSymbol
            // The listener is set again for each word, so a tap plays the voice of the word now on
            // screen.
            findViewById<View>(R.id.sound_play).setOnClickListener {
                playWordVoice(wordInfo.voice, findViewById<View>(R.id.sound_play).findViewById(R.id.iv_player))
            }
            showWordAnalysis(wordInfo)
        }
    }

    /**
     * 播放声音
     */
    private fun playWordVoice(soundUrl: String, playImage: ImageView) {
        // The player is bound to this activity's lifecycle, and the listener swaps the speaker
        // icon as playback starts and ends.
        AfterClassPracticePlayerManager.create(lifecycle, soundUrl, PlayWordListener(playImage))
                .play(true)
    }


    /**
     * 单词解析
     */
    private fun showWordAnalysis(wordInfo: WordInfo) {
        findViewById<TextView>(R.id.word_chinese).text = wordInfo.chineseExplanation
        // Each section is added only when its fields are non-empty; the example sentence needs
        // both the English and the Chinese text.
        val builder = StringBuilder()
        if (wordInfo.wordPosClass.isNotEmpty()) builder.append("<b>全部词性：</b><br/>${wordInfo.wordPosClass}<br/><br/>")
        if (wordInfo.englishExample.isNotEmpty() && wordInfo.chineseExample.isNotEmpty()) builder.append("<b>例句：</b><br/>${wordInfo.englishExample}<br/>${wordInfo.chineseExample}<br/><br/>")
        // Text that already contains <br/> gets one trailing break and plain text gets two, so
        // "take off" ends with "<br/><br/>".
        if (!wordInfo.collocation.isNullOrEmpty()) builder.append(if (wordInfo.collocation?.contains("<br/>") == true) "<b>常用搭配：</b><br/>${wordInfo.collocation}<br/>" else "<b>常用搭配：</b><br/>${wordInfo.collocation}<br/>" + "<br/>")
        if (!wordInfo.mnemonic.isNullOrEmpty()) builder.append(if (wordInfo.mnemonic?.contains("<br/>") == true) "<b>助记：</b><br/>${wordInfo.mnemonic}<br/>" else "<b>助记：</b><br/>${wordInfo.mnemonic}<br/>" + "<br/>")
        // The assembled markup is rendered as styled text, so the <b> and <br/> tags show as bold
        // headings and line breaks.
        findViewById<TextView>(R.id.analyze_answer_analysis_text).text = builder.toString().fromHtml()
    }

    override fun onDestroy() {
        // The cache is shared state filled by start, so it is emptied here rather than left for
        // the next launch.
        AfterClassPracticePlayerManager.release()
        WrongWordsCacheManager.clear()
        super.onDestroy()
    }

    /**
     * 显示内容页面的回调
     */
    override fun showContentPage() {
        super.showContentPage()
        dismissLoadingDialog()
    }

    override fun getContentId(): Int = R.layout.after_class_practice_wrong_word_layout

    /**
     * 显示错误页面的回调
     */
    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        // The caller's listener is replaced with a retry that shows the loading page and requests
        // the current index again.
        super.showErrorPage(View.OnClickListener {
            showLoadingPage()
            viewModel.requestWord(this, viewModel.currentWordIndex)
        }, errorMsgs, errorImgRes)
        dismissLoadingDialog()
    }

    /**
     * Reacts only to start, completion and error, and swaps the speaker image between an animation
     * and a static icon.
     */
    private class PlayWordListener(private val playerImage: ImageView) : AfterClassPracticePlayerManager.PlayerListener {
        override fun onStart() {
            // The animation drawable is set first and then started if it loaded as an
            // AnimationDrawable.
            playerImage.setImageResource(R.drawable.after_class_sound_play_animation)
            (playerImage.drawable as? AnimationDrawable)?.start()
        }

        override fun onPause() {
        }

        override fun onPrepared(totalDuration: String) {
        }

        override fun onPreparing() {
        }

        override fun onProgress(timeRemain: String) {
        }

        /**
         * Stops the animation and restores the static speaker icon.
         */
        override fun onComplete() {
            (playerImage.drawable as? AnimationDrawable)?.stop()
            playerImage.setImageResource(R.drawable.ic_after_class_sound_2)
        }

        /**
         * Does the same reset as completion, so a failed playback does not leave the icon
         * animating.
         */
        override fun onError() {
            (playerImage.drawable as? AnimationDrawable)?.stop()
            playerImage.setImageResource(R.drawable.ic_after_class_sound_2)
        }
    }

    companion object {
        /**
         * 启动回顾错题本单词界面
         * @param courseId 课程ID
         * @param index 单词在列表中的位置
         * @param list 单词数组
         */
        fun start(
            context: Activity,
            courseId: String,
            index: Int,
            list: MutableList<WrongWordItem>?,
            pageInfo: Page? = null
        ) {
            // The cache is filled before the activity starts, because only the index and course id
            // travel in the intent.
            val intent = Intent(context, AfterClassWrongWordActivity::class.java)
            WrongWordsCacheManager.setPage(pageInfo)
            WrongWordsCacheManager.setCourseId(courseId)
            WrongWordsCacheManager.setWrongWordsList(list)
            intent.putExtra("index", index)
            intent.putExtra("course_id", courseId)

            context.startActivity(intent)
        }
    }

    override fun getViewModelClazz(): Class<AfterClassWrongWordsViewModel> = AfterClassWrongWordsViewModel::class.java

    override fun getTitleStr(): String? = null
}
