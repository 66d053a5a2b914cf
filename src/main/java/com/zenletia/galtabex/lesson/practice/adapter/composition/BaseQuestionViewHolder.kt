/*
 * Base RecyclerView holder for practice question pages. bindViewData lets the subclass fill its
 * own views first, then wires the last and next buttons, then sets their text, visibility and
 * enabled state, and may ask the host activity to scroll once. A click on next becomes a
 * BottomButtonType passed to onBottomButtonClicked. Judge sounds use MediaPlayers that are created
 * lazily. Word audio goes through AfterClassPracticePlayerManager, tied to the activity lifecycle.
 * Because itemView.context is cast to AfterClassPracticeActivity or AppCompatActivity, the holder
 * has to be inflated with such an activity.
 */
package com.zenletia.galtabex.lesson.practice.adapter.composition

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.practice.repository.AfterClassPracticePlayerManager
import com.zenletia.galtabex.lesson.practice.adapter.AfterClassPracticeQuestionAdapter
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeActivity

/**
 * datas is only read for its size, which refreshBottomButtonState uses as the sub-question count
 * of a type-11 parent.
 */
abstract class BaseQuestionViewHolder(
    private val datas: List<PracticeQuestion>,
    itemView: View,
    private val onBottomButtonClicked: (type: AfterClassPracticeQuestionAdapter.BottomButtonType) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each player is only built on the first judge sound, so holders that never judge create no
     * MediaPlayer. MediaPlayer.create returns null when creation fails, which is why
     * playJudgeSound calls start with ?.
     */
    private val rightPlayerLazy = lazy { MediaPlayer.create(itemView.context, R.raw.yes) }
    private val wrongPlayerLazy = lazy { MediaPlayer.create(itemView.context, R.raw.no) }

    private fun initListeners(question: PracticeQuestion, isAllQuestionAnswered: Boolean) {
        itemView.findViewById<TextView>(R.id.btn_question_last).setOnClickListener {
            onBottomButtonClicked(AfterClassPracticeQuestionAdapter.BottomButtonType.LAST)
        }
        // The listener is set again on every bind because it captures this question and flag, and
        // a recycled holder would otherwise act on an old question.
        itemView.findViewById<TextView>(R.id.btn_question_next).setOnClickListener {
            if (question.father != null) {
                val i = question.father?.index ?: 0
                // j is the 1-based position among the parent's sub-questions. For example, with
                // father.index 5 and question.index 7, j is 3, so this is the last sub-question if
                // the parent has 3 of them.
                val j = question.index - i + 1
                if (question.father?.subQuestion != null && j == question.father?.subQuestion?.size) {
                    // 最后一道题
                    if (isAllQuestionAnswered) {
                        if (question.isShowAnalysis || question.father?.isShowAnalysis == true) {
                            onBottomButtonClicked(AfterClassPracticeQuestionAdapter.BottomButtonType.NEXT)
                        } else {
                            onBottomButtonClicked(AfterClassPracticeQuestionAdapter.BottomButtonType.COMMIT)
                        }
                    }
                } else {
                    onBottomButtonClicked(AfterClassPracticeQuestionAdapter.BottomButtonType.NEXT)
                }
            } else {
                onBottomButtonClicked(AfterClassPracticeQuestionAdapter.BottomButtonType.NEXT)
            }
        }
    }

    private val rightPlayer

        get() = rightPlayerLazy.value

    private val wrongPlayer

        get() = wrongPlayerLazy.value

    fun bindViewData(data: PracticeQuestion, isAllQuestionAnswered: Boolean) {
        bindOtherViewData(data, isAllQuestionAnswered)
        initListeners(data, isAllQuestionAnswered)
        refreshBottomButtonState(data, isAllQuestionAnswered)
        // Scrolls at most once per question, after a successful commit. It is skipped for children
        // of type-11 parents and for type 10001. scrollToBottom sets isScrollToBottom, so later
        // binds skip this step.
        if (data.father?.questionType != 11 && data.questionType != 10001 && data.commitSuccess && !data.isScrollToBottom) {
            scrollToBottom(data)
        }
    }

    protected abstract fun bindOtherViewData(data: PracticeQuestion, isAllQuestionAnswered: Boolean)

    open fun refreshBottomButtonState(data: PracticeQuestion, isAllQuestionAnswered: Boolean) {
        val isFromWrongOrRemarkQuestion =
            (itemView.context as AfterClassPracticeActivity).viewModel.isFromWrongOrRemarkQuestion()
        if (data.father?.questionType == 11) {
            // 只有最后一道小题显示底部按钮
            if (data.index == datas.size + (data.father?.index ?: 0) - 1) {
                // The last button is hidden when the parent is the first question.
                itemView.findViewById<TextView>(R.id.btn_question_last).setViewVisibleOrGone(data.father?.index != 1)
                itemView.findViewById<LinearLayout>(R.id.bottom_button_part).setViewVisible()
            } else {
                itemView.findViewById<LinearLayout>(R.id.bottom_button_part).setViewGone()
            }
            // Once analysis is shown, next reads either finish-training or next-question. Before
            // that it reads commit-answer. In every case it is enabled only when all sub-questions
            // are answered.
            if (data.father?.isShowAnalysis == true) {
                if (isFromWrongOrRemarkQuestion) {
                    itemView.findViewById<TextView>(R.id.btn_question_next).text = "完成训练"
                    itemView.findViewById<TextView>(R.id.btn_question_next).setViewVisibleOrGone(!data.dismissFinishButton)
                } else {
                    itemView.findViewById<TextView>(R.id.btn_question_next).setViewVisible()
                    itemView.findViewById<TextView>(R.id.btn_question_next).text = "下一题"
                }
            } else {
                itemView.findViewById<TextView>(R.id.btn_question_next).text = "提交答案"
                itemView.findViewById<TextView>(R.id.btn_question_next).setViewVisible()
            }
            itemView.findViewById<TextView>(R.id.btn_question_next).isEnabled =
                isAllQuestionAnswered
        } else {
            itemView.findViewById<LinearLayout>(R.id.bottom_button_part).setViewVisible()
            if (isFromWrongOrRemarkQuestion) {
                itemView.findViewById<TextView>(R.id.btn_question_next).text = "完成训练"
                itemView.findViewById<TextView>(R.id.btn_question_next).setViewVisibleOrGone(!data.dismissFinishButton)
            } else {
                itemView.findViewById<TextView>(R.id.btn_question_next).text = "下一题"
                itemView.findViewById<TextView>(R.id.btn_question_next).setViewVisible()
            }
            // For a standalone question, last is hidden only on question 1, and only when that
            // question is not additional.
            if (data.index == 1 && !data.isAdditional) {
                itemView.findViewById<TextView>(R.id.btn_question_last).setViewGone()
            } else {
                itemView.findViewById<TextView>(R.id.btn_question_last).setViewVisible()
            }
            // Next is enabled when an answer exists and no commit is running, or whenever analysis
            // is shown.
            itemView.findViewById<TextView>(R.id.btn_question_next).isEnabled =
                (data.userAnswer != null && !data.isCommitting) || data.isShowAnalysis
        }
    }

    /**
     * Plays the right or wrong sound. A player that failed to create is skipped without error.
     */
    protected fun playJudgeSound(right: Boolean) {
        if (right) {
            rightPlayer?.start()
        } else {
            wrongPlayer?.start()
        }
    }

    /**
     * Swaps the speaker icon for the animation when playback starts, and back to the static icon
     * on completion or error. Other player events are ignored.
     */
    private class SoundAnimationCallback(private val imageView: ImageView) : AfterClassPracticePlayerManager.PlayerListener {

        override fun onProgress(timeRemain: String) {

        }

        override fun onPreparing() {

        }

        override fun onPause() {

        }

        override fun onComplete() {
            (imageView.drawable as? AnimationDrawable)?.stop()
            imageView.setImageResource(R.drawable.ic_after_class_sound_2)
        }

        override fun onError() {
            (imageView.drawable as? AnimationDrawable)?.stop()
            imageView.setImageResource(R.drawable.ic_after_class_sound_2)
        }

        override fun onPrepared(time: String) {

        }

        override fun onStart() {
            // The animation resource is set first, so the drawable that is cast and started is
            // that AnimationDrawable.
            imageView.setImageResource(R.drawable.after_class_sound_play_animation)
            (imageView.drawable as? AnimationDrawable)?.start()
        }
    }

    protected fun playWordVoice(url: String) {
        // The player is bound to the activity's lifecycle, so the context has to be an
        // AppCompatActivity.
        val lifecycle = ((itemView.context) as AppCompatActivity).lifecycle
        AfterClassPracticePlayerManager.create(lifecycle, url).play(true)
    }

    protected fun playWordVoiceWithImage(url: String, playerImage: ImageView) {
        val lifecycle = ((itemView.context) as AppCompatActivity).lifecycle
        AfterClassPracticePlayerManager.create(lifecycle, url, SoundAnimationCallback(playerImage)).play(true)
    }

    protected fun scrollToBottom(data: PracticeQuestion) {
        // The flag is set before scrolling, so a rebind triggered by the scroll does not scroll
        // again.
        data.isScrollToBottom = true
        (itemView.context as AfterClassPracticeActivity).scrollToBottom()
    }

}
