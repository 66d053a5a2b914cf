/*
 * Extends ChildModelPresenter, redeclaring getHandler and getModel with Handler and IPlayerModel
 * types, and adds a Float setProgress.
 */
package com.galtabex.live.main.presenter

import android.os.Handler
import com.galtabex.live.model.IPlayerModel

interface PlayerView2 : ChildModelPresenter {
    override fun getHandler(): Handler

    override fun getModel(): IPlayerModel

    fun setProgress(progress: Float)
}
