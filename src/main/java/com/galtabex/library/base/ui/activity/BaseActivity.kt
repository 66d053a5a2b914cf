/*
 * Base Android activity that gets a view model of the class the subclass names, sets the shared
 * base layout and passes each lifecycle callback on to that view model. After initView it posts a
 * runnable to the view model's handler, so delayInit runs later from that queue unless the
 * activity is destroyed first; onDestroy removes it. A flag set in onSaveInstanceState and onStop,
 * and cleared in onCreate, onStart and onResume, makes back presses and key events be ignored
 * while state is saved.
 */
package com.galtabex.library.base.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.galtabex.library.base.R
import com.galtabex.library.base.viewmodel.PageViewModel

abstract class BaseActivity<V : PageViewModel> : AppCompatActivity() {
    //delay
    private lateinit var delayRunnable: DelayRunnable

    //viewModel
    private lateinit var mViewModel: V

    abstract fun getViewModelClazz(): Class<V>

    val viewModel: V
        get() = mViewModel

    protected var TAG = javaClass.simpleName

    private var mStateSaved: Boolean = false

    abstract fun getContentId(): Int
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created before setContentView and initView because subclass initView
        // code reads viewModel.
        mViewModel = ViewModelProvider(this).get(getViewModelClazz())
        setContentView(R.layout.library_base_activity_layout)
        initView()
        // Keeps the onCreate bundle so delayInit later gets the same saved state.
        delayRunnable = DelayRunnable(savedInstanceState)
        mViewModel.handler.post(delayRunnable)
        mViewModel.onCreate(savedInstanceState, intent)
        mStateSaved = false
    }

    open fun delayInit(savedInstanceState: Bundle?) {
        viewModel.delayInit(savedInstanceState)
    }

    override fun onBackPressed() {
        if (!mStateSaved) {
            super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true while state is saved consumes the key, so the default handling never
        // runs.
        return if (!mStateSaved) {
            super.onKeyDown(keyCode, event)
        } else {
            true
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        viewModel.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        mViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.onResume()
        mStateSaved = false
    }

    override fun onStart() {
        super.onStart()
        mViewModel.onStart()
        mStateSaved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (Build.VERSION.SDK_INT >= 11) {
            mStateSaved = true
        }
        mViewModel.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        mViewModel.onStop()
        // Set here as well as in onSaveInstanceState, so keys stay blocked after stop.
        mStateSaved = true
    }

    override fun onDestroy() {
        // Drops a still-queued delayInit before the view model is told it is destroyed.
        viewModel.handler.removeCallbacks(delayRunnable)
        mViewModel.onDestroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mViewModel.onActivityResult(requestCode, resultCode, data)
    }

    inner class DelayRunnable(val bundle: Bundle?) : Runnable {
        override fun run() {
            // Guards the case where the runnable already ran off the queue but the activity is
            // gone.
            if (!isDestroyed){
                delayInit(bundle)
            }
        }
    }
}
