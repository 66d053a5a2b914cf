package com.zenletia.galtabex.lesson.practice.adapter

import android.view.View
import android.widget.ImageView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion

/**
 * Binds a word question (type 13 of a lesson's practice, 10001 of the word training): the word is the title, its
 * meanings the options, answered with one. A word with a voice says it when it is first shown, and again with its
 * sound icon animating when the icon is tapped.
 */
class WordQuestionViewHolder(
    adapter: SimpleRecyclerViewAdapter<PracticeQuestion>,
    itemView: View,
    onBottomButtonClicked: (AfterClassPracticeQuestionAdapter.BottomButtonType) -> Unit
) : ChoiceQuestionViewHolder(adapter, itemView, onBottomButtonClicked) {

    private var spoken: PracticeQuestion? = null

    override fun bindOtherViewData(data: PracticeQuestion, isAllQuestionAnswered: Boolean) {
        super.bindOtherViewData(data, isAllQuestionAnswered)
        val voice = data.title.audio
        val sound = itemView.findViewById<ImageView>(R.id.word_sound)
        sound.setViewVisibleOrGone(!voice.isNullOrEmpty())
        if (voice.isNullOrEmpty()) return
        sound.setOnClickListener { playWordVoiceWithImage(voice, sound) }
        if (spoken !== data && !data.isShowAnalysis) {
            spoken = data
            playWordVoice(voice)
        }
    }
}
