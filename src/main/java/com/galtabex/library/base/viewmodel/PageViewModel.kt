/*
 * Base view model that mirrors page lifecycle callbacks as open hooks and keeps the launch intent,
 * saved bundle and optional SavedStateHandle for subclasses, which override only the hooks they
 * need.
 */
package com.galtabex.library.base.viewmodel

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galtabex.library.base.common.PageLiveData

/**
 * <pre>
 *
 * * 基础页面及UI化数据载体
 *
 *
</pre> *
 */
abstract class PageViewModel : ViewModel {
    private val TAG = javaClass.name

    /**
     * Everything posted here is removed in onDestroy, so delayed work does not outlive the page.
     */
    val handler = Handler()
    val pageLiveData = MutableLiveData<PageLiveData>()
    protected var state: SavedStateHandle? = null
    protected var intent: Intent? = null
    protected var savedInstanceState: Bundle? = null
    /**
     * True only after onCreate received a non-null bundle, meaning the page is restoring saved
     * state.
     */
    fun isRecoveryActivity() = savedInstanceState != null

    constructor() : super()

    constructor(state: SavedStateHandle) : super() {
        this.state = state
    }

    open fun onCreate(savedInstanceState: Bundle?, intent: Intent) {
        this.savedInstanceState = savedInstanceState
        this.intent = intent

    }
    open fun onSaveInstanceState(status: Bundle?) {

    }

    open fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
    }

    open fun onAttach() {

    }

    open fun onCreateView() {

    }

    open fun onViewCreated() {

    }

    open fun onStart() {
    }

    /**
     * Replaces the stored intent, so later reads see the newest one.
     */
    fun onNewIntent(intent: Intent?) {
        this.intent = intent
    }

    open fun onStop() {
    }

    open fun onResume() {
    }

    open fun onPause() {
    }

    open fun onDestroyView() {
    }

    open fun delayInit(bundle: Bundle?) {

    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

}
