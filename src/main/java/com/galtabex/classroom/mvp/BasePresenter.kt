package com.galtabex.classroom.mvp

// base presenter holding a view and a parent presenter
abstract class BasePresenter<View, Parent>(var view: View?, var parent: Parent?) {

    /**
     * onRelease runs before view and parent are cleared, so subclasses can still reach them there.
     */
    fun destroy() {
        onRelease()
        view = null
        parent = null
    }

    abstract fun onRelease()
}
