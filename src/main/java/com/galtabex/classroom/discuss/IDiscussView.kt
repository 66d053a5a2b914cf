package com.galtabex.classroom.discuss

import com.galtabex.classroom.mvp.PresenterHolder

interface IDiscussView : PresenterHolder<DiscussPresenter> {

    fun reset()

    fun setItems(strings: MutableList<Any>?)

    fun setTitle(name: String)

    fun setEditable(b: Boolean)

    fun setVisible(b: Boolean)

    fun setCollapsed(b: Boolean)

    fun refresh()

    fun isKeyboardShowing(): Boolean

    fun setReady(b: Boolean)

    fun isReady(): Boolean

    fun setMuted(b: Boolean)

    fun finish()

    fun onStop()

    /**
     * Nullable result, so callers must handle null as well as true and false.
     */
    fun getState(): Boolean?

    fun showKeyboard()

    fun hideKeyboard()
}
