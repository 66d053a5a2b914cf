/*
 * Hosts a scratch-pad draft view for one question, with undo, redo and clear buttons in a custom
 * title bar and two-finger dragging of the draft view. Strokes are loaded from the session store
 * by the intent's "position" on resume and saved back under the same key on stop, after which the
 * activity finishes. Every touch event first refreshes the button states, then updates a
 * PAINT/DRAG/NONE mode. In DRAG mode the event is consumed here, so it never reaches the draft
 * view. Drag steps add up in offsetX/offsetY, which are clamped against margins worked out from
 * the view's measured size and the screen size.
 */
package com.galtabex.library.qbank.exam.ui

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setImageRes
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.viewmodel.NullViewModel
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankSession
import com.galtabex.library.qbank.constant.getSubjectName
import com.galtabex.library.qbank.utils.tracker.buildParams
import com.galtabex.library.qbank.utils.tracker.QBankAppEvent
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.model.PageInfo

class DraftPageActivity : AbsGaltaBexActivity<NullViewModel>(), PageInfoProvider {

    private val pageInfo = PageInfo("answerPage", "答题页")

    override fun pageInfo(): PageInfo? = pageInfo

    private fun getPosition() = intent.getIntExtra("position", 0)
    /**
     * The layout's exam_draft_view must be a DraftView, or this cast throws.
     */
    private fun getDraftView() = findViewById<View>(R.id.exam_draft_view) as DraftView
    private fun getExamName() = intent.getStringExtra("examName")
    private lateinit var draftTitleBarView: View
    private var mode = DraftView.DraftEvent.NONE
    /**
     * Anchor of the last drag step that was applied, in the activity's touch coordinates.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Total displacement of the draft view from where it started, kept within the max margins by
     * fixXYOffset.
     */
    private var offsetX = 0
    private var offsetY = 0
    private val maxHeight = DensityUtils.dpToPx(this@DraftPageActivity, 2000f)
    /**
     * Computed on the first drag step past touch slop, when the view has been measured: half of
     * how much the view is wider than the screen, e.g. (2160 - 1080) / 2 = 540.
     */
    private val leftMaxMarginLazy = lazy { (getDraftView().measuredWidth - resources.displayMetrics.widthPixels) / 2 }
    /**
     * Reuses the left limit, so horizontal travel is the same in both directions.
     */
    private val rightMaxMarginLazy = lazy { getLeftMaxMargin() }
    /**
     * Same idea as the horizontal limit but with 200 px taken off before halving, e.g. (4000 -
     * 2000 - 200) / 2 = 900.
     */
    private val topMaxMarginLazy = lazy { (getDraftView().measuredHeight - resources.displayMetrics.heightPixels - 200) / 2 }
    private val bottomMaxMarginLazy = lazy { getTopMaxMargin() }

    override fun createTitleBarWrapper(): BarViewInterface {
        return object : BarViewInterface {
            override fun getBarLayoutId(): Int = R.layout.bank_exam_title_bar_layout
            /**
             * Stores the bar view for refreshTitleBar, which throws if called before this runs.
             */
            override fun initBarView(view: View) {
                view.setBackgroundColor(view.context.getColorCompat(R.color.white))
                draftTitleBarView = view
                draftTitleBarView.findViewById<ImageView>(R.id.exam_bar_back_btn).setImageResource(R.drawable.bank_draft_back)
                draftTitleBarView.findViewById<ImageView>(R.id.exam_bar_back_btn).setOnClickListener { finish() }
                draftTitleBarView.findViewById<TextView>(R.id.exam_bar_tv1).setImageRes(resId = R.drawable.bank_draft_undo_selector)
                draftTitleBarView.findViewById<TextView>(R.id.exam_bar_tv1).setOnClickListener {
                    // Each button refreshes the bar after acting, so undo, redo and clear show
                    // whether they can be used again.
                    getDraftView().undo()
                    refreshTitleBar()
                    BankConstants.action?.tracker(pageInfo(), QBankAppEvent.withdrawClick)
                }
                draftTitleBarView.findViewById<TextView>(R.id.exam_bar_tv2).setImageRes(resId = R.drawable.bank_draft_restore_selector)
                // Redo starts disabled; refreshTitleBar enables it once the draft view reports
                // canRedo.
                draftTitleBarView.findViewById<TextView>(R.id.exam_bar_tv2).isEnabled = false
                draftTitleBarView.findViewById<TextView>(R.id.exam_bar_tv2).setOnClickListener {
                    getDraftView().redo()
                    refreshTitleBar()
                    BankConstants.action?.tracker(pageInfo(), QBankAppEvent.recoverClick)
                }
                draftTitleBarView.findViewById<TextView>(R.id.exam_bar_tv3).setImageRes(resId = R.drawable.bank_draft_clear_selector)
                draftTitleBarView.findViewById<TextView>(R.id.exam_bar_tv3).setOnClickListener {
                    getDraftView().clearPaths()
                    refreshTitleBar()
                    BankConstants.action?.tracker(pageInfo(), QBankAppEvent.deleteClick)
                }
            }
        }
    }

    /**
     * Undo and clear depend on there being strokes; redo depends only on the view's redo state.
     */
    private fun refreshTitleBar() {
        draftTitleBarView.findViewById<TextView>(R.id.exam_bar_tv1).isEnabled = getDraftView().hasPaths()
        draftTitleBarView.findViewById<TextView>(R.id.exam_bar_tv2).isEnabled = getDraftView().canRedo()
        draftTitleBarView.findViewById<TextView>(R.id.exam_bar_tv3).isEnabled = getDraftView().hasPaths()
    }


    override fun delayInit(savedInstanceState: Bundle?) {
        rootViewGroup.setBackgroundColor(getColorCompat(R.color.bank_40_black))
        showContentPage()

        BankConstants.action?.tracker(
            pageInfo(), QBankAppEvent.draftPageshow, buildParams(content = getSubjectName(), title = getExamName())
        )
    }

    override fun getTitleStr(): String? = ""

    override fun getContentId(): Int = R.layout.bank_exam_draft_layout

    override fun getViewModelClazz(): Class<NullViewModel> = NullViewModel::class.java

    // A second finger switches to dragging the draft view; a single finger paints.
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Runs on every event, so the button states follow strokes added by drawing as well as by
        // the buttons.
        refreshTitleBar()
        val x = event?.x ?: 0f
        val y = event?.y ?: 0f
        val action = event?.action
        // actionMasked is needed for pointer events because the raw action also carries the
        // pointer index.
        when (event?.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> mode = DraftView.DraftEvent.DRAG
            // Lifting either finger ends the drag; moves after that are not handled here until a
            // new ACTION_DOWN.
            MotionEvent.ACTION_POINTER_UP -> mode = DraftView.DraftEvent.NONE
        }
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // A new first touch resets the anchor, so a later drag is measured from where this
                // touch began.
                mode = DraftView.DraftEvent.PAINT
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> when (mode) {
                DraftView.DraftEvent.PAINT -> Unit
                DraftView.DraftEvent.DRAG -> {
                    // lastX and lastY advance only when a drag move exceeds touch slop, so smaller
                    // steps add up until the view moves.
                    moveDraftView(x, y)
                }
                else -> Unit
            }
            MotionEvent.ACTION_UP -> mode = DraftView.DraftEvent.NONE
        }
        // While dragging, the event is consumed here so the draft view does not draw with the
        // second finger.
        return if (mode == DraftView.DraftEvent.DRAG) true else super.dispatchTouchEvent(event)
    }

    override fun onResume() {
        super.onResume()
        // Posted to the handler instead of run directly, so the strokes load after onResume
        // returns.
        viewModel.handler.post {
            getDraftView().setPaths(BankSession.QuestionSourceStore.loadPaths(getPosition()))
            refreshTitleBar()
        }
    }

    override fun onStop() {
        super.onStop()
        BankSession.QuestionSourceStore.savePaths(getPosition(), getDraftView().getPaths())
        // Leaving the screen closes the draft page; its strokes persist only through the store.
        finish()
    }

    /**
     * Pins an axis's total offset at its limit and returns a zero step for that axis, so the view
     * stops moving. For example, with a left limit of 540, offsetX 500 and a +60 step, offsetX
     * becomes 560, is set back to 540, and the view is not moved.
     */
    private fun fixXYOffset(dragOffsetX: Int, dragOffsetY: Int): Pair<Int, Int> {
        var resultOffsetX = dragOffsetX
        var resultOffsetY = dragOffsetY
        if (offsetX > 0 && offsetX >= getLeftMaxMargin()) {
            offsetX = getLeftMaxMargin()
            resultOffsetX = 0
        }
        if (offsetX < 0 && Math.abs(offsetX) >= getRightMaxMargin()) {
            offsetX = -getRightMaxMargin()
            resultOffsetX = 0
        }

        if (offsetY > 0 && offsetY >= getTopMaxMargin()) {
            offsetY = getTopMaxMargin()
            resultOffsetY = 0
        }
        if (offsetY < 0 && Math.abs(offsetY) >= getBottomMaxMargin()) {
            offsetY = -getBottomMaxMargin()
            resultOffsetY = 0
        }
        return Pair(resultOffsetX, resultOffsetY)
    }

    private fun moveDraftView(eventX: Float, eventY: Float) {
        val dragOffsetX = (eventX - lastX).toInt()
        val dragOffsetY = (eventY - lastY).toInt()

        // Steps no larger than touch slop on both axes are ignored; the anchor stays put, so slow
        // drags add up until they pass slop.
        if (Math.max(Math.abs(dragOffsetX), Math.abs(dragOffsetY)) > ViewConfiguration.get(this).scaledTouchSlop) {
            lastX = eventX
            lastY = eventY
            offsetX += dragOffsetX
            offsetY += dragOffsetY
            // Shifts the view by the clamped step directly rather than changing its layout
            // parameters.
            fixXYOffset(dragOffsetX, dragOffsetY).run {
                getDraftView().offsetLeftAndRight(first)
                getDraftView().offsetTopAndBottom(second)
            }
        }
    }

    private fun getLeftMaxMargin(): Int {
        return leftMaxMarginLazy.value
    }

    private fun getRightMaxMargin(): Int {
        return rightMaxMarginLazy.value
    }

    private fun getTopMaxMargin(): Int {
        return topMaxMarginLazy.value
    }

    private fun getBottomMaxMargin(): Int {
        return bottomMaxMarginLazy.value
    }

}
