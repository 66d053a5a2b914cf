package com.zenletia.galtabex.main.mycourse.course.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreFragment
import com.galtabex.library.base.ui.fragment.createFragmentActivityViewModel
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import com.zenletia.galtabex.main.mycourse.course.adapter.InvalidCourseAdapter
import com.zenletia.galtabex.main.mycourse.course.viewmodel.MyCourseViewModel

/**
 * The expired or deleted courses of InvalidCourseActivity, page by page. The view model is the
 * activity's, which holds the intent telling which of the two lists this is.
 */
class InvalidCourseLoadMoreFragment : AbsLoadMoreFragment<Course, String, String, MyCourseViewModel>() {

    override fun createViewModel(): MyCourseViewModel = createFragmentActivityViewModel(MyCourseViewModel::class.java)

    override fun createRecyclerAdapter(): InvalidCourseAdapter = InvalidCourseAdapter(this)

    override fun getDefaultFooterData(): String = ""

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        viewModel.invalidCourseList.observe(viewLifecycleOwner, Observer { list ->
            if (list != null) {
                if (viewModel.isFirstPage()) {
                    getRecyclerAdapter().resetBindingDatas(list)
                } else {
                    getRecyclerAdapter().setBindingDatas(list)
                }
            }
        })
        // A restored course leaves this list: load it again from the first page.
        viewModel.recoveryDeleteCourseResultLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) viewModel.loadMyCourseListByType()
        })
        viewModel.loadMyCourseListByType()
    }

    override fun initLoadMore() {
    }

    override fun loadMoreCallBack() {
        viewModel.loadNextCourseList()
    }
}
