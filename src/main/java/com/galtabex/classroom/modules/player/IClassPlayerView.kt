/*
 * View side of the player module. ClassPlayerPresenter sets itself as this view's presenter and
 * drives layout, outline, guide, download status and screenshot results through these methods.
 */
package com.galtabex.classroom.modules.player

import androidx.databinding.ObservableBoolean
import com.galtabex.classroom.model.bean.OutlineBean
import com.galtabex.classroom.mvp.PresenterHolder
import com.galtabex.live.LiveManager
import com.galtabex.live.main.ui.widget.YUVView
import java.io.File

interface IClassPlayerView : PresenterHolder<ClassPlayerPresenter> {

    /**
     * Width over height of the courseware; the presenter sets it before calling sizeAnimate in
     * portrait.
     */
    var pdfRatio: Float

    /**
     * The presenter reads it as get() == true.
     */
    var isLocked: ObservableBoolean

    fun init()

    fun setOutLineData(datas: List<OutlineBean>)

    fun getLiveManager(): LiveManager?

    fun updateTeacherCamera(visible: Boolean)

    fun getPlayerController(): IPlayerController

    fun resizeLayout()

    fun sizeAnimate()

    fun updateOutlineView(visible: Boolean)

    fun setBackground(backGround: Boolean)

    fun showGestureGuideView()

    fun hideGestureGuideView()

    fun onShowServerClicked()

    fun onBackgroundPlayCheckedChanged(checked: Boolean)

    /**
     * 1 when the classroom has a local filePath, otherwise 0.
     */
    fun updateDownloadStatus(status: Int)

    fun updatePdfIndex(index: Int, total: Int)

    fun showSaveResult(file: File)

    /**
     * ClassPlayerPresenter.download reports a status only from inside this block.
     */
    fun checkSDcardPermision(block: () -> Unit)

    fun showToast(text: String)

    fun getTeacherCamera(): YUVView

    fun onConfigurationChanged()
}
