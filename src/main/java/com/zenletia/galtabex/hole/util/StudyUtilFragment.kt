/*
 * Shows a list of study-util entries in a RecyclerView and reloads it whenever the fragment
 * resumes, when the host activity reports a follow change, or when the user taps retry on the
 * error page. Each reload shows the loading page and asks the fragment-scoped view model for the
 * list by type and follow flag. That view model's utilList LiveData then replaces the adapter
 * contents. The follow flag comes from a second, activity-scoped StudyUtilViewModel through
 * currentFollow. The empty state offers a button that leaves for the wormhole screen.
 */
package com.zenletia.galtabex.hole.util

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.isBold
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.ui.image.loadImage
import com.zenletia.galtabex.hole.entity.StudyUtilEntity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import de.hdodenhof.circleimageview.CircleImageView

class StudyUtilFragment : AbsFragment<StudyUtilViewModel>() {

    /**
     * Type and follow values are plain strings stored in the arguments bundle; TYPE_MINE is the
     * only type that shows the per-row tool button.
     */
    companion object {
        const val TYPE_HOME = "1"
        const val TYPE_MINE = "2"
        const val FOLLOW_NONE = "0"
        const val FOLLOW_YES = "1"

        /**
         * The type goes under the key "type" and the follow flag under "extra", the same keys that
         * getType and getFollow read back.
         */
        fun newInstance(type: String, myFollow: String): StudyUtilFragment {
            return StudyUtilFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                    putString("extra", myFollow)
                }
            }
        }

        /**
         * The launcher action is dispatched through a delegate built on
         * ActivityHolder.currentActivity() rather than on the passed activity, and only the passed
         * activity is then finished.
         */
        fun jumpToWormHole(activity: Activity) {
            PushDispatcher.pushFromJson(
                PushDispatcher.createLauncherActionJson("wormHoleMain"),
                PushDelegate(ActivityHolder.currentActivity())
            )
            activity.finish()
        }
    }

    private fun getRecyclerView() = requireView().findViewById<RecyclerView>(R.id.common_recyclerview)

    /**
     * A missing or non-String "extra" argument falls back to FOLLOW_NONE.
     */
    private fun getFollow(): String {
        return arguments?.get("extra") as? String ?: FOLLOW_NONE
    }

    /**
     * Without a "type" argument the fragment behaves as TYPE_MINE, so rows show the tool button.
     */
    private fun getType(): String {
        return arguments?.get("type") as? String ?: TYPE_MINE
    }

    //监听关注变化
    private fun observeData() {
        // The cast is unchecked, so hosting this fragment in any activity other than
        // StudyUtilActivity throws here; the observer is bound to the activity's lifecycle, not
        // the fragment view's.
        val hostViewModel = (requireActivity() as StudyUtilActivity).viewModel
        hostViewModel.followChanged.observe(requireActivity(), Observer {
            //重新拉取列表
            reloadUtilsList(it)
        })
        // Each non-null emission replaces the whole list, so the adapter always mirrors the latest
        // reload.
        viewModel.utilList.observe(this, Observer {
            it?.apply { studyUtilAdapter.resetBindingDatas(it) }
        })
    }

    /**
     * Lazy, because getRecyclerView calls requireView; the adapter is first touched in delayInit,
     * after the view exists.
     */
    private val studyUtilAdapter by lazy {
        object : MultiTypeRecyclerViewAdapter<StudyUtilEntity, String, String>(
            getRecyclerView(),
            R.layout.fragment_study_util_item_layout
        ) {
            override fun onBindItemEvent(
                itemHolder: CacheViewHolder, view: View, data: StudyUtilEntity, position: Int
            ) {
                view.run {
                    findViewById<CircleImageView>(R.id.studyUtilItemIconIv).loadImage(data.logo)
                    findViewById<TextView>(R.id.studyUtilItemNameTv).kcText(data.channelName, true)
                    findViewById<TextView>(R.id.studyUtilItemDescTv).text = data.desc
                    // Tapping the row opens appTargetUrl and records columnClick with the
                    // activity-scoped follow flag at the time of the click.
                    setFilterClickListener {
                        PushDispatcher.pushFromJson(data.appTargetUrl, PushDelegate(requireActivity()))

                        EventTracker.trackEvent(
                            (requireActivity() as? StudyUtilActivity)?.pageInfo(),
                            AppEvent.columnClick,
                            TrackParams.buildParams(
                                channelId = data.channelId.toString(),
                                channelName = data.channelName,
                                channelType = data.type.toString(),
                                wsType = data.wsTypeName,
                                isFollow = activityViewModel.currentFollow
                            )
                        )
                    }
                    findViewById<TextView>(R.id.studyUtilItemUtilTv).apply {
                        isBold()
                        // For example, with type "1" (TYPE_HOME) the button is gone, and with type
                        // "2" it is shown.
                        setViewVisibleOrGone(getType() == TYPE_MINE)
                        setFilterClickListener {
                            PushDispatcher.pushFromJson(data.appToolUrl, PushDelegate(requireActivity()))
                        }
                    }
                }
            }

            //加载更多布局
            override fun onBindFooterEvent(
                footerHolder: CacheViewHolder, view: View, data: String, position: Int
            ) {
                // The footer is reused as a fixed 20dp blank spacer: it is forced visible,
                // resized, and its first child's text is cleared.
                super.onBindFooterEvent(footerHolder, view, data, position)
                view.findViewById<RelativeLayout>(R.id.list_footer)
                    .apply {
                        setViewVisible()
                        val layoutParams = layoutParams
                        layoutParams.height = DensityUtils.dp2px(requireActivity(), 20f)
                        this.layoutParams = layoutParams
                        (getChildAt(0) as? TextView)?.text = ""
                    }
            }
        }.apply {
            // A single footer with empty data is added once, when the adapter is created.
            addFooterView("", R.layout.view_list_footer)
        }
    }

    override fun getContentId(): Int {
        return R.layout.default_recycleview_layout
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // The layout manager is set before the adapter so the list can lay out rows as soon as
        // data arrives.
        getRecyclerView().layoutManager = LinearLayoutManager(requireActivity())
        getRecyclerView().adapter = studyUtilAdapter

        observeData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Scoped to the host activity, so currentFollow is shared with the activity, unlike the
     * fragment-scoped viewModel that holds the list.
     */
    private val activityViewModel: StudyUtilViewModel by lazy {
        FragmentViewModels.createFragmentActivityViewModel(this, StudyUtilViewModel::class.java)
    }

    /**
     * Runs on every resume, including the first, so the list is refetched each time the user
     * returns to this screen.
     */
    override fun onResume() {
        super.onResume()
        //重新加载
        reloadUtilsList(activityViewModel.currentFollow)
    }

    private fun reloadUtilsList(isFollow: String) {
        // The loading page covers the list until the view model's result or an empty or error page
        // replaces it.
        showLoadingPage()
        viewModel.reloadList(getType(), isFollow)
    }

    //空页面
    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View {
        // The view is inflated into rootViewGroup, and its retry button is repurposed as a link to
        // the wormhole screen.
        return requireActivity().getViewByResourceId(
            R.layout.common_new300_error_view, rootViewGroup
        ).apply {
            findViewById<TextView>(R.id.new_error_txt).text = "未关注任何栏目"
            findViewById<ImageView>(R.id.new_error_img).setImageResource(R.drawable.img_offlinedownload_nocourse)
            findViewById<TextView>(R.id.new_error_btn).apply {
                setViewVisible()
                text = "去虫洞逛逛"
                //跳转虫洞
                setFilterClickListener {
                    EventTracker.trackEvent(
                        (requireActivity() as? StudyUtilActivity)?.pageInfo(), AppEvent.wormholeBtnClick
                    )
                    jumpToWormHole(requireActivity())
                }
            }
        }
    }

    //显示空页面
    override fun showEmptyView() {
        super.showEmptyView()
        // The adapter is cleared first so rows from an earlier load are not left behind the empty
        // page.
        studyUtilAdapter.resetBindingDatas(arrayListOf())
        showEmptyPage(arrayListOf())
    }

    //加载失败的时候点击刷新
    override fun showErrorPage(
        listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int
    ) {
        // The passed listener is replaced, so retry always reloads using the activity's current
        // follow flag.
        super.showErrorPage(View.OnClickListener {
            // Retry ignores the listener the base class passed in and reloads with the activity's
            // current follow flag.
            showLoadingPage()
            reloadUtilsList(activityViewModel.currentFollow)
        }, errorMsgs, errorImgRes)
    }

    /**
     * This fragment-scoped instance is the one exposed as viewModel, which owns reloadList and
     * utilList.
     */
    override fun createViewModel(): StudyUtilViewModel {
        return FragmentViewModels.createFragmentViewModel(this, StudyUtilViewModel::class.java)
    }
}
