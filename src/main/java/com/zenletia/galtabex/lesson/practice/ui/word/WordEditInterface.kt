package com.zenletia.galtabex.lesson.practice.ui.word

/**
 * Setters of the word input cells, and the listener told of each change and of a full word.
 */
interface WordEditInterface {
    fun setBottomLineHeight(bottomLineHeight: Int)
    fun setBottomNormalColor(bottomNormalColor: Int)
    fun setBottomSelectedColor(bottomSelectedColor: Int)
    fun setFigures(figures: Int)
    fun setOnWordChangedListener(listener: OnWordChangedListener)
    fun setSelectedBackgroundColor(selectedBackground: Int)
    fun setVerCodeMargin(margin: Int)

    interface OnWordChangedListener {
        fun onWordChanged(word: String)
        fun onWordComplete(word: String)
    }
}
