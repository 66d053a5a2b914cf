/*
 * Shows a composite exam question: a scrollable stem (text plus an optional image) above a
 * ViewPager of sub-questions with a tab indicator, divided by a guideline whose position is kept
 * in guidelinePercent. That position is saved with the instance state and restored in
 * onViewCreated. While it still holds the default value, it is sized once from the stem's measured
 * content height. After that, drags on the template view move it. A label shows the section name
 * and the current sub-question index, and it is refreshed on page changes and on jump requests
 * from the activity-scoped view model.
 */
package com.zenletia.galtabex.lesson.exam.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.handler.MainHandler
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.image.loadImage
import com.zenletia.galtabex.lesson.exam.adapter.QuestionComplexAdapter
import com.zenletia.galtabex.lesson.exam.adapter.QuestionComplexTabAdapter
import com.zenletia.galtabex.lesson.exam.viewmodel.AfterClassExamViewModel
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class QuestionComplexFragment private constructor() : QuestionTypeBaseFragment() {

    /**
     * Fraction of the fragment's height where the guideline sits. It starts at MIN_PERCENT, which
     * observeScrollViewLayout treats as the unsized default.
     */
    private var guidelinePercent = MIN_PERCENT

    /**
     * Running divider position in pixels, seeded from the template view's top on the first touch
     * down and then carried across drags.
     */
    private var initialY = 0F
    /**
     * Raw Y of the last touch down or of the last move that passed the touch slop.
     */
    private var lastY = 0F

    companion object {
        private const val GUIDELINE_PERCENT_KEY = "guidelinePercent"
        /**
         * Lowest fraction a drag can reach. MIN_PERCENT bounds only the content-based sizing in
         * revisePercent, so dragging can go below 0.45.
         */
        private const val SNAP_PERCENT = 0.1f
        private const val MIN_PERCENT = 0.45f
        private const val MAX_PERCENT = 0.8f
        /**
         * The constructor is private, so instances come from here with the question number stored
         * as a serializable under "question_no".
         */
        fun newInstance(questionNo: String?): QuestionComplexFragment {
            val fragment = QuestionComplexFragment()
            fragment.arguments = Bundle().apply { putSerializable("question_no", questionNo) }
            return fragment
        }
    }

    private val activityViewModel: AfterClassExamViewModel by lazy {
        FragmentViewModels.createFragmentActivityViewModel(this, AfterClassExamViewModel::class.java)
    }

    /**
     * Clamps to [MIN_PERCENT, MAX_PERCENT] and also stores the result in guidelinePercent. For
     * example, 0.3 becomes 0.45, 0.9 becomes 0.8, and 0.6 stays 0.6.
     */
    private fun revisePercent(percent: Float): Float {
        var newPercent = percent
        if (newPercent < MIN_PERCENT) {
            newPercent = MIN_PERCENT
        } else if (newPercent > MAX_PERCENT) {
            newPercent = MAX_PERCENT
        }
        guidelinePercent = newPercent
        return newPercent
    }

    private fun initListener() {
        requireView().findViewById<View>(R.id.exam_template_view)
            .setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_MOVE -> {
                            // dy is measured from lastY, which moves only once the slop is
                            // exceeded, so small moves add up until they pass the slop.
                            val dy = event.rawY - lastY
                            if (Math.abs(dy) > ViewConfiguration.get(requireActivity()).scaledTouchSlop) {
                                // 滑动操作 更新位置
                                initialY += dy
                                // With a view height of 1000 px, initialY is held between 100 and
                                // 800, giving a percent from 0.1 to 0.8.
                                if (initialY < getViewHeight() * SNAP_PERCENT) {
                                    initialY = getViewHeight() * SNAP_PERCENT
                                } else if (initialY >= getViewHeight() * MAX_PERCENT) {
                                    initialY = getViewHeight() * MAX_PERCENT
                                }
                                val newPercent = initialY / getViewHeight()
                                guidelinePercent = newPercent
                                requireView().findViewById<Guideline>(R.id.exam_template_half_line).setGuidelinePercent(newPercent)
                                lastY = event.rawY
                            }
                        }
                        MotionEvent.ACTION_DOWN -> {
                            lastY = event.rawY
                            // The seed is taken only while initialY is still 0, so later gestures
                            // continue from the previous drag position.
                            if (initialY == 0F) {
                                val percent = requireView().findViewById<View>(R.id.exam_template_view).top.toFloat()
                                initialY = percent
                            }
                        }
                    }
                    // Consumes every event so this view keeps receiving the rest of the gesture.
                    return true
                }
            })
    }

    private fun getViewHeight(): Int {
        // Measured height of the fragment's root view, or 0 when no view exists.
        return view?.measuredHeight ?: 0
    }

    private fun observeScrollViewLayout() {
        // Only sizes the split while it holds the default value, so a restored or dragged position
        // is kept.
        if (guidelinePercent != MIN_PERCENT) {
            return
        }
        val scrollView = requireView().findViewById<ScrollView>(R.id.exam_template_nsv)
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(ScrollLayoutListener())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.after_class_exam_complex_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated so the split survives re-creation.
        outState.putFloat(GUIDELINE_PERCENT_KEY, guidelinePercent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // Bundle.getFloat gives 0 if the key is absent.
            guidelinePercent = savedInstanceState.getFloat(GUIDELINE_PERCENT_KEY)
            requireView().findViewById<Guideline>(R.id.exam_template_half_line).setGuidelinePercent(guidelinePercent)
        }
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = mQuestionAdapter
        mQuestionAdapter.setData(mQuestion?.subQuestion)
        setupTabIndicatorLayout(requireView().findViewById(R.id.indicator))
        setQuestionContent(view)
        initListener()
        updateLabelText(mQuestion?.subQuestion?.get(requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)?.indexInSection)

        // Jump requests select the sub-question with a matching questionNo without animation. The
        // live data is then cleared so the request is not handled again, and the label is updated.
        // If nothing matches, the value stays set.
        activityViewModel.jumpLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { questionNo ->
                mQuestion?.subQuestion?.also {
                    for (index in it.indices) {
                        if (questionNo == it[index].questionNo) {
                            requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(index, false)
                            activityViewModel.jumpLiveData.value = null
                            updateLabelText(it[index].indexInSection)
                            return@Observer
                        }
                    }
                }
            }
        })

        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                (activity as? ExamAnswerSheetView)?.resetAnswers()
                updateLabelText(mQuestion?.subQuestion?.get(position)?.indexInSection)
            }

        })
        // Registered last, after the stem content is set, so the measured heights include the text
        // and image.
        observeScrollViewLayout()
    }

    private fun setQuestionContent(view: View) {
        view.findViewById<ScrollView>(R.id.exam_template_nsv).setViewVisible()
        view.findViewById<TextView>(R.id.exam_template_content_tv).text = mQuestion?.title?.txt?.fromHtml()
        mQuestion?.title?.img.also {
            if (!it.isNullOrEmpty()) {
                // view.tag holds the last image string loaded, so repeated calls with the same
                // image skip reloading.
                if (view.tag != it) {
                    view.tag = it
                    view.findViewById<ImageView>(R.id.exam_template_question_iv).also { imageView ->
                        imageView.loadImage(it, showError = true)
                    }
                }
            }
        }
        // The image view is shown only when the title has an image.
        view.findViewById<ImageView>(R.id.exam_template_question_iv).setViewVisibleOrGone(!mQuestion?.title?.img.isNullOrEmpty())
    }

    private fun updateLabelText(nowIndex: Int?) {
        view?.findViewById<TextView>(R.id.question_type)?.also {
            // With partName "Reading", index 2 and total 10, this shows "Reading(2/10)". Null
            // parts appear as "null".
            it.text = "${mQuestion?.section?.partName}($nowIndex/${mQuestion?.section?.totalQuestionCount})"
        }
    }


    private fun setupTabIndicatorLayout(indicatorView: MagicIndicator) {
        val commonNavigator = CommonNavigator(requireActivity())
        // The tab adapter reads from the same ViewPager, and bind keeps the indicator following
        // its scroll and selection.
        commonNavigator.adapter = QuestionComplexTabAdapter(requireView().findViewById(R.id.viewPager))
        indicatorView.navigator = commonNavigator
        ViewPagerHelper.bind(indicatorView, requireView().findViewById<ViewPager>(R.id.viewPager))
    }


    private val mQuestionAdapter: QuestionComplexAdapter by lazy {
        QuestionComplexAdapter(childFragmentManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class ScrollLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Posting defers the measuring to the main handler, after the current layout pass.
            MainHandler.post(ScrollLayoutRunnable())
        }

        private inner class ScrollLayoutRunnable : Runnable {
            override fun run() {
                val currentView = (view?.findViewById<ScrollView>(R.id.exam_template_nsv) ?: return)
                // The listener is removed on the first run, so later layouts do not resize the
                // split again.
                currentView.viewTreeObserver.removeOnGlobalLayoutListener(this@ScrollLayoutListener)
                if (activity?.isFinishing == true) {
                    return
                }
                // Nothing is sized until the scroll view has a nonzero measured height.
                if (currentView.measuredHeight > 0) {
                    val contentLayoutHeight = requireView().findViewById<ConstraintLayout>(R.id.exam_complex_content_layout).measuredHeight
                    // Split equals content height divided by container height, then clamped. A 300
                    // px stem in 1000 px gives 0.3, which becomes 0.45, while 600 px gives 0.6.
                    val newPercent = (contentLayoutHeight * 1.0f) / requireView().findViewById<ConstraintLayout>(R.id.exam_template_cl).measuredHeight
                    revisePercent(newPercent)
                    requireView().findViewById<Guideline>(R.id.exam_template_half_line)
                        .setGuidelinePercent(guidelinePercent)
                }
            }
        }
    }

}
