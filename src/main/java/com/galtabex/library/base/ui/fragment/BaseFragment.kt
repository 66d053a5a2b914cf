package com.galtabex.library.base.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galtabex.library.base.R
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.viewmodel.PageViewModel
import com.galtabex.library.base.ui.ViewDelegate

/**
 * @desc: Fragment基类
 */
abstract class BaseFragment<T : PageViewModel> : Fragment() {
    /**
     * Assigned in onCreate. Reading viewModel before that throws, because the property is
     * lateinit.
     */
    private lateinit var mViewModel: T

    val viewModel: T
        get() = mViewModel

    open fun delayInit(savedInstanceState: Bundle?) {
        viewModel.delayInit(savedInstanceState)
    }

    /**
     * 自定义ViewModel创建方式
     */
    abstract fun createViewModel(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel()
        // The view model receives the host activity's intent, not fragment arguments.
        mViewModel.onCreate(savedInstanceState, requireActivity().intent)
    }


    /** 获取布局 */
    abstract fun getContentId(): Int

    /**
     * Built once per fragment instance and returned by every onCreateView, so a recreated view
     * reuses the same group. Reading it with no activity throws, because null cannot be cast to
     * ViewGroup.
     */
    val rootViewGroup: ViewGroup by lazy {
        activity?.getViewByResourceId(R.layout.library_fragment_layout) as ViewGroup
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 第一次或者意外销毁的的View Fragment会重走onCreateView
        if (rootViewGroup.childCount == 0) {
            // Content is attached only when the reused root is empty (first creation; a restored
            // fragment gets a new root). A view made again on the same root, as a pager's page
            // detached and attached again with savedInstanceState null, keeps its bound layout
            // instead of getting a second copy inflated over it.
            activity?.getViewByResourceId(getContentId(), rootViewGroup, true)
        }
        mViewModel.onCreateView()
        return rootViewGroup
    }

    protected lateinit var mViewDelegate: ViewDelegate
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.onViewCreated()
        // A view made again on the kept root keeps its bound content, its ViewDelegate (and so its state view) and
        // the observers initView and delayInit added for the fragment: run again, they would stack up.
        if (this::mViewDelegate.isInitialized) return
        // Must be set before initView, because subclasses' initView calls show methods that use
        // mViewDelegate.
        mViewDelegate = ViewDelegate(view as ViewGroup)
        initView(view)
        // Runs after initView, so the views already exist.
        delayInit(savedInstanceState)
    }

    /** View初始相关操作 */
    abstract fun initView(view: View?)

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        mViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        mViewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        mViewModel.onStop()
    }

}
