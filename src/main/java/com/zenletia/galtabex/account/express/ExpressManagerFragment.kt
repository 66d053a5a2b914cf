/*
 * Shows the user's deliveries as an expandable list, with groups as parent rows and each delivery
 * as a child row, built from the view model's LiveData. delayInit observes the list, rebuilds the
 * adapter through initGroupAdapter and expands the groups, keeping expanded positions in
 * mExpandedParent so parent rows draw a matching arrow and background. Binding a child row calls
 * showExpressStatus, which picks a label and button for the progress code; codes 1 and 4 go
 * through countDownStatus for the edit deadline. The edit button stores the clicked positions in
 * the view model and starts the address screen for a result, and onActivityResult hands the
 * returned Express to viewModel.updateList. When updateExpressAddressLiveData emits true, only the
 * child row at the stored positions is refreshed.
 */
package com.zenletia.galtabex.account.express

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.DateUtils
import com.zenletia.common.handler.NetURLUtils
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.AnalyticsParams
import com.zenletia.galtabex.R
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.account.adress.Express
import com.zenletia.galtabex.account.adress.ExpressGroup
import com.zenletia.galtabex.account.adress.ExpressGroupEntity
import com.zenletia.galtabex.account.adress.manager.GoodsAddressManagerActivity
import com.zenletia.galtabex.common.AbsGroupFragment
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.common.text.CountDownUtil
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.webview.WebViewActivity

class ExpressManagerFragment : AbsGroupFragment<ExpressManagerViewModel, ExpressGroup, Express>() {
    private val pageName = "delivery"
    private val pageTitle = "我的快递"
    /**
     * Passed to launchFromFragment in countDownStatus and checked in onActivityResult, so the two
     * must stay equal.
     */
    private val MODIFY_ADDRESS_REQUEST_CODE = 1
    /**
     * One instance serves every row; each countdown row registers its text view here with a tag
     * built from its positions.
     */
    private val countDownUtil = CountDownUtil()

    /**
     * Parent positions currently expanded. It is filled only when isShowParentList is true, and
     * onBindParentViewHolder reads it to choose the arrow and background.
     */
    private val mExpandedParent: HashSet<Int> = HashSet()

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        viewModel.expressEntityLiveData.observe(this, Observer<ExpressGroupEntity> {
            if (it != null) {
                // Each emission builds a new adapter and sets it on the RecyclerView, replacing
                // the previous one.
                initGroupAdapter(it.list)
                if (!viewModel.isShowParentList) {
                    // With the parent list hidden, parent rows are collapsed to nothing, so every
                    // group is opened at once to show all children.
                    groupAdapter.expandAllParents()
                } else {

                    // count walks the group indices, so a list of three groups adds and expands
                    // positions 0, 1 and 2. The listener is attached only after this loop, so
                    // these initial expands are recorded by hand.
                    var count = 0
                    for (bean in it.list) {
                        mExpandedParent.add(count)
                        groupAdapter.expandParent(count)
                        groupAdapter.notifyParentChanged(count)
                        count++
                    }
                    // This keeps mExpandedParent in step with the adapter callbacks: a collapse removes the
                    // position and an expand adds it. The set decides the arrow and background drawn for
                    // the parent row.
                    groupAdapter.setExpandCollapseListener(object : ExpandableRecyclerAdapter.ExpandCollapseListener {
                        override fun onParentCollapsed(parentPosition: Int) {
                            mExpandedParent.remove(parentPosition)
                            groupAdapter.notifyParentChanged(parentPosition)
                        }

                        override fun onParentExpanded(parentPosition: Int) {
                            mExpandedParent.add(parentPosition)
                            groupAdapter.notifyParentChanged(parentPosition)
                        }
                    })
                }
            }
        })
        // Both LiveData observers above are registered in this method; the list observer is in
        // place before this load request is made.
        viewModel.getUserExpressLst(true)
        onUmengEvent("Delivery_View", AnalyticsParams.buildParams(pageTitle, pageName = pageName))
        viewModel.updateExpressAddressLiveData.observe(this, Observer<Boolean> {
            if (it == true) {
                // The positions were stored by the edit-address click in countDownStatus, so only
                // that one child row is rebound.
                groupAdapter.notifyChildChanged(viewModel.mClickItemParentPosition, viewModel.mClickItemChildPosition)
            }
        })
    }

    override fun closeSelfDialog() {
        super.closeSelfDialog()
        // Hides the loading dialog on the host activity that showSelfDialog opened.
        requireActivity().dismissLoadingDialog()
    }

    override fun showSelfDialog() {
        super.showSelfDialog()
        requireActivity().showKCLoadingDialog(R.string.dialog_loading_message)
    }

    override fun showEmptyView() {
        super.showEmptyView()
        // Replaces the empty state with this fragment's own message and image.
        showEmptyPage(arrayListOf("没有快递的日子也要认真学习呀"), R.drawable.img_offlinedownload_nocourse)
    }

    override fun createViewModel(): ExpressManagerViewModel {
        return FragmentViewModels.createFragmentViewModel(this, ExpressManagerViewModel::class.java)
    }

    /**
     * Builds an adapter over the given groups whose parent and child rows depend on
     * isShowParentList, then assigns it to both groupAdapter and the RecyclerView.
     */
    private fun initGroupAdapter(data: List<ExpressGroup>) {
        val expressManagerAdapter = object : ExpandableRecyclerAdapter<ExpressGroup, Express, GroupParentViewHolder, GroupChildViewHolder>(data) {

            override fun onCreateParentViewHolder(parentViewGroup: ViewGroup, viewType: Int): GroupParentViewHolder {
                // When the parent list is hidden, parent rows inflate the empty layout and are
                // then set to gone in onBindParentViewHolder.
                val view = if (!viewModel.isShowParentList) {
                    parentViewGroup.context.getViewByResourceId(R.layout.view_empty_express, parentViewGroup)
                } else {
                    parentViewGroup.context.getViewByResourceId(R.layout.layout_vh_express_manager_parent, parentViewGroup)
                }
                return GroupParentViewHolder(view)
            }

            override fun onCreateChildViewHolder(childViewGroup: ViewGroup, viewType: Int): GroupChildViewHolder {
                val vh = childViewGroup.context.getViewByResourceId(R.layout.layout_vh_express_manager_child, childViewGroup)
                return GroupChildViewHolder(vh)
            }

            override fun onBindParentViewHolder(parentViewHolder: GroupParentViewHolder, parentPosition: Int, parent: ExpressGroup) {
                val itemView = parentViewHolder.itemView
                // A tag of -1 marks a closing row: the header is hidden, the end view is shown,
                // and no title or arrow is bound.
                if (parent.tag == -1) {
                    bindParentVisibility(itemView, true)
                    return
                }
                if (!viewModel.isShowParentList) {
                    itemView.setViewVisibleOrGone(false)
                } else {
                    bindParentVisibility(itemView, false)
                    val isExpand = mExpandedParent.contains(parentPosition)
                    itemView.findViewById<TextView>(R.id.express_manager_parent_title).text = parent.title

                    // The arrow is shown only when the launching intent has no "goods_id" extra or
                    // an empty one, since TextUtils.isEmpty is true for null.
                    itemView.findViewById<ImageView>(R.id.express_manager_parent_expandable)
                            .setViewVisibleOrGone(TextUtils.isEmpty(requireActivity().intent.getStringExtra("goods_id")))

                    // Expanded rows use the top background and up arrow; collapsed rows use the
                    // full background and the dropdown arrow.
                    val res = if (isExpand) R.drawable.ic_myexpress_top else R.drawable.ic_myexpress_all
                    val arrow = if (isExpand) R.drawable.ic_mycourier_updown else R.drawable.ic_mycourier_dropdown

                    itemView.findViewById<LinearLayout>(R.id.ll_background).setBackgroundResource((res))
                    itemView.findViewById<ImageView>(R.id.express_manager_parent_expandable).setImageResource(arrow)
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onBindChildViewHolder(childViewHolder: GroupChildViewHolder, parentPosition: Int, childPosition: Int, child: Express) {
                val itemView = childViewHolder.itemView
                // Only index 1 gets the first icon; every other index gets the second.
                val imgRes = if (child.index == 1) R.drawable.ic_myexpressage_creticule else R.drawable.ic_myexpressage_creticule1
                // Hidden parent list gives a full card; the last child of a group gets the bottom
                // card with its divider hidden; others get the side card with the divider shown.
                // The divider is set in both branches because recycled rows keep the last value.
                val bg = if (!viewModel.isShowParentList) {
                    R.drawable.ic_myexpress_all_content
                } else if (viewModel.isChildrenLast(parentPosition, childPosition)) {
                    itemView.findViewById<View>(R.id.view_line2).visibility = View.GONE
                    R.drawable.ic_mycourier_kapian_bottom
                } else {
                    itemView.findViewById<View>(R.id.view_line2).visibility = View.VISIBLE
                    R.drawable.ic_mycourier_kapian_left_right
                }
                itemView.findViewById<ConstraintLayout>(R.id.cl_background).setBackgroundResource((bg))
                itemView.findViewById<TextView>(R.id.tv_expressName).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(imgRes), null, null, null)
                itemView.findViewById<TextView>(R.id.tv_expressName).text = child.expressName
                itemView.findViewById<TextView>(R.id.tv_express_number).text = child.index.toString()
                showExpressStatus(itemView, child, parentPosition, childPosition)
                showAddressStr(itemView.findViewById<TextView>(R.id.tv_item_2), itemView.findViewById<TextView>(R.id.tv_item_3), child)
            }

            // isParentEnd true shows the end view and hides the header; false does the opposite.
            private fun bindParentVisibility(itemView: View, isParentEnd: Boolean) {
                itemView.findViewById<RelativeLayout>(R.id.express_manager_parent).setViewVisibleOrGone(!isParentEnd)
                itemView.findViewById<View>(R.id.express_manager_parent_end).setViewVisibleOrGone(isParentEnd)
            }

        }

        groupAdapter = expressManagerAdapter
        getRecyclerView().adapter = groupAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MODIFY_ADDRESS_REQUEST_CODE) {
            // The result is used only for this request code, with RESULT_OK, an initialised
            // adapter and non-null data; any other case is ignored.
            if (resultCode == Activity.RESULT_OK && isGroupAdapterInit() && data != null) {
                val bundle = data.extras
                if (bundle != null) {
                    val express = bundle.getSerializable("order_address")
                    // The extra must deserialize to an Express that has an id; anything else
                    // leaves the list unchanged.
                    if (express is Express && express.hasId()) {
                        viewModel.updateList(express)
                    }
                }
            }
        }
    }


    /**
     * 显示快递状态
     * */
    private fun showExpressStatus(itemView: View, child: Express, parentPosition: Int, childPosition: Int) {
        // Color and button are reset first because a recycled row may still carry the red text or
        // visible button of another progress code.
        itemView.findViewById<TextView>(R.id.tv_item_1).setTextColor(resources.getColor(R.color.black_FF323232))
        val modifyButton = itemView.findViewById<TextView>(R.id.modify_address)
        modifyButton.visibility = View.GONE
        val status = itemView.findViewById<TextView>(R.id.tv_timeFinish)
        // Progress 1 shows the deadline handling, 2 a fixed finished text, 3 the waybill number
        // with a track button, 4 the deadline handling plus a ship date formatted from
        // deliveryDate as month and day; any other code leaves the status blank.
        val statusStr =
                when (child.expressProgress) {
                    1 -> {
                        countDownStatus(itemView, child, parentPosition, childPosition)
                        "资料准备中"
                    }
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tv_item_1).text = resources.getString(R.string.time_finish)
                        "正在配货中"
                    }
                    3 -> {
                        itemView.findViewById<TextView>(R.id.tv_item_1).text = "运单号: " + child.expressNo
                        modifyButton.visibility = View.VISIBLE
                        modifyButton.text = modifyButton.resources.getString(R.string.express_check)
                        modifyButton.setBackgroundResource(R.drawable.btn_express_uncheck)
                        modifyButton.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Opens the tracking page for this delivery's number.
                                toExpressPage(child.expressNo, child)
                            }
                        })
                        "快递已发出"
                    }
                    4 -> {
                        countDownStatus(itemView, child, parentPosition, childPosition)
                        "将于" + DateUtils.formatTimestamp(child.deliveryDate, "MM月dd日") + "发货"
                    }
                    else -> ""
                }

        status.text = statusStr
    }


    /**
     *  显示倒计时
     * */
    private fun countDownStatus(itemView: View, child: Express, parentPosition: Int, childPosition: Int) {
        // Milliseconds left until child.close on the server clock; zero or negative means the edit
        // window has passed.
        val countDown = child.close - ServerClock.getCurrentTimeMillis() //还剩多少时间截止
        // The parent and child positions are concatenated, so parent 2 and child 0 give "20"; the
        // same tag is set on the view and passed to countDownUtil.add.
        val tag = parentPosition.toString() + "" + childPosition
        itemView.findViewById<TextView>(R.id.tv_item_1).tag = tag
        // Only while time remains is the text turned red and the edit-address button shown.
        if (countDown > 0) {
            itemView.findViewById<TextView>(R.id.tv_item_1).setTextColor(resources.getColor(R.color.red_FF4C4C))
            val modifyButton = itemView.findViewById<TextView>(R.id.modify_address)
            modifyButton.visibility = View.VISIBLE
            modifyButton.text = modifyButton.resources.getString(R.string.modify_address)
            modifyButton.setBackgroundResource(R.drawable.btn_express_check)
            modifyButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Stored before launching so that updateExpressAddressLiveData can refresh
                    // this exact row when it emits true.
                    viewModel.mClickItemParentPosition = parentPosition
                    viewModel.mClickItemChildPosition = childPosition
                    GoodsAddressManagerActivity.launchFromFragment(this@ExpressManagerFragment, child, MODIFY_ADDRESS_REQUEST_CODE, 2)
                    // The cast requires the hosting activity to be ExpressManagerActivity; any
                    // other host throws ClassCastException on click.
                    val pageInfo = (activity as ExpressManagerActivity).pageInfo()
                    EventTracker.trackEvent(pageInfo, AppEvent.editExpressClick,
                            mapOf("courseid" to child.goodsId.toString(),
                                    "orderid" to child.orderId.toString(),
                                    "count" to child.index.toString(),
                                    "state" to child.expressProgress.toString()))

                    this@ExpressManagerFragment.onUmengEvent("Change_address_Click", AnalyticsParams.buildParams(pageTitle, pageName = pageName))

                }
            })
            // 不足12小时显示倒计时, 否则显示截止日期
            if (countDown < 12 * 3600 * 1000L) {
                // The 12-hour threshold is 43,200,000 ms. The formatter turns remaining
                // milliseconds into hours, minutes and seconds, so 5,430,000 ms shows as 01:30:30;
                // the second lambda supplies the finished text.
                countDownUtil.add(itemView.findViewById<TextView>(R.id.tv_item_1), tag, child.close, { end ->
                    (end - ServerClock.getCurrentTimeMillis()).let { String.format("%02d:%02d:%02d", it / 3600000, it / 60000 % 60, it / 1000 % 60) }
                }, { resources.getString(R.string.time_finish) })
            } else {
                // At 12 hours or more left, the full close date and time is shown instead of a
                // live countdown.
                itemView.findViewById<TextView>(R.id.tv_item_1).text = "截止日期:  " + TimeFormatter.formatDateTime(child.close)
            }
        } else {
            // After the deadline only the finished text is shown and the edit button stays hidden
            // from the reset in showExpressStatus.
            itemView.findViewById<TextView>(R.id.tv_item_1).text = resources.getString(R.string.time_finish)
        }

    }

    @SuppressLint("SetTextI18n")
    private fun showAddressStr(tvItem2: TextView, tvItem3: TextView, child: Express) {
        // All three of name, phone and full address must be non-empty; if any is missing, a
        // placeholder is shown and the second line is cleared.
        if (!TextUtils.isEmpty(child.name) && !TextUtils.isEmpty(child.phoneTel) && !TextUtils.isEmpty(child.fullAddress)) {
            tvItem2.text = child.name + " " + child.phoneTel
            tvItem3.text = child.fullAddress
        } else {
            tvItem2.text = resources.getString(R.string.express_no_info)
            tvItem3.text = ""
        }
    }

    private fun toExpressPage(expressNo: String, express: Express) {//跳到物流H5页面
        val bundle = Bundle()
        val map = HashMap<String, String>()
        // The delivery number is the only query parameter added to the tracking page URL.
        map.put("postid", expressNo)
        bundle.putString("title", getString(R.string.express_detail_title))
        bundle.putString("url", NetURLUtils.buildUrlWithPath("https://m.kuaidi100.com/", "index_all.html", map))
        // WebViewActivity receives the page title and built URL through the bundle keys "title"
        // and "url".
        AppUtils.startActivityWithBundle(activity, WebViewActivity::class.java, bundle)
        this@ExpressManagerFragment.onUmengEvent("Check_delivery_Click", AnalyticsParams.buildParams(pageTitle, pageName = pageName))
        // As in countDownStatus, this requires the host to be ExpressManagerActivity to get its
        // page info.
        val pageInfo = (activity as ExpressManagerActivity).pageInfo()
        EventTracker.trackEvent(pageInfo, AppEvent.checkDeliveryClick,
                mapOf("courseid" to express.goodsId.toString(),
                        "orderid" to express.orderId,
                        "count" to express.index.toString(),
                        "state" to express.expressProgress.toString()))
    }
}
