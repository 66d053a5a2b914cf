/*
 * Shows the saved shipping addresses in a list where the user can edit one, delete one or pick
 * one. delayInit attaches the adapter and subscribes to the list, delete and default-change
 * results, then asks the view model for the list. Both result observers request the list again.
 * Tapping a row does one of three things: it starts EditAddressActivity, it opens a shared confirm
 * dialog that calls deleteAddressById, or it stores the row as returnExpress, passes its id to a
 * web callback and finishes the activity.
 */
package com.zenletia.galtabex.account.adress.manager

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.ui.AbsListFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.adress.EditAddressActivity
import com.zenletia.galtabex.account.adress.Express
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.ui.widget.dialog.CommonConfirmTipDialog
import com.zenletia.galtabex.lesson.order.OrderLessonActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.webview.WebViewActivity

class GoodsAddressManagerListFragment : AbsListFragment<GoodsAddressManagerViewModel>() {

    /**
     * Built on first use, and building it also shows it. One instance serves every row, so the
     * title and button colours are set only once.
     */
    private val deleteAddressDialog by lazy {
        CommonConfirmTipDialog(activity as Context).apply {
            show()
            setTitle("确定要删除此地址吗？")
            setConfirmTxt(R.color.dialog_cancle_bule, R.string.sure)
            setCancleTxt(R.color.dialog_cancle_bule, R.string.cancel)
        }
    }

    private val listAdapter: SimpleRecyclerViewAdapter<Express> by lazy {
        SimpleRecyclerViewAdapter<Express>(getRecyclerView(), R.layout.fragment_goods_address_item_layout) { self, itemView, model, index ->
            itemView.findViewById<View>(R.id.view_line).setViewVisibleOrGone(index == 0)
            itemView.limitNameWidth(model)
            itemView.findViewById<TextView>(R.id.goodsAddressItemAddressTv).let {
                it.text = model.provinceName + " " + model.cityName + "  " + model.areaName + " " + model.address
            }
            // The change area with the checkbox appears only when the view model has a current
            // address. The box is checked on the row whose id equals returnExpress.id.
            if (viewModel.getAddress()==null){
                itemView.findViewById<LinearLayout>(R.id.goodsAddressItemAddressChangeLl).setViewVisibleOrGone(false)
            }else{
                itemView.findViewById<LinearLayout>(R.id.goodsAddressItemAddressChangeLl).setViewVisibleOrGone(true)
                itemView.findViewById<CheckBox>(R.id.goodsAddressItemAddressCheckbox).apply {
                    isChecked = viewModel.returnExpress.id==model.id
                }
            }

            itemView.findViewById<TextView>(R.id.default_img).let {
                it.kcText("默认", true)
            }
            itemView.findViewById<TextView>(R.id.default_img).setViewVisibleOrGone(model.isDefaultAddress)
            itemView.initClickEvent(model)


            // The bottom spacer is visible only on the last row. With 3 rows, only index 2 shows
            // it.
            itemView.findViewById<View>(R.id.goodsAddressItemBottomView).setViewVisibleOrGone(index == (getRecyclerView().adapter as SimpleRecyclerViewAdapter<Express>).getRvDatas().size - 1)
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        getRecyclerView().adapter = listAdapter
        // The observers are registered before the first getAddressList call below. A null result
        // leaves the current rows unchanged.
        viewModel.addressListLiveData.observe(this,
            Observer {
                it?.let { listAdapter.resetBindingDatas(it.list.toMutableList()) }
            })
        viewModel.deleteAddressResultLiveData.observe(this,
            GoodsAddressDeleteObserver(viewModel, this)
        )
        viewModel.changeDefaultAddressResultLiveData.observe(this,
            LoadCompleteObserver(viewModel, this)
        )
        viewModel.getAddressList()
    }

    /**
     * The base empty handling runs first, then the page gets its own message and image.
     */
    override fun showEmptyView() {
        super.showEmptyView()
        showEmptyPage(arrayListOf("我的地址在哪里"),R.drawable.img_offlinedownload_nocourse)
    }

    override fun createViewModel(): GoodsAddressManagerViewModel {
        return FragmentViewModels.obtainViewModel(this, GoodsAddressManagerViewModel::class.java)
    }

    /**
     * Names longer than 8 characters keep their first 8 characters plus "..." (a 10-character name
     * becomes 11 characters). A null name leaves the name view untouched.
     */
    private fun View.limitNameWidth(model: Express) {
        findViewById<TextView>(R.id.goodsAddressItemPhoneTv)
            .addOnLayoutChangeListener{v, left, t, r, b, oL, oT, oR, oB -> }
        model.name?.let { it ->
            findViewById<TextView>(R.id.goodsAddressItemNameTv).apply {
                var name = it
                if (name.length > 8)
                    name = it.substring(0, 8) + "..."
                kcText(name, true)
            }
        }
        findViewById<TextView>(R.id.goodsAddressItemPhoneTv).kcText(model.phoneTel, true)
    }

    private fun View.initClickEvent(model: Express) {
        findViewById<TextView>(R.id.goodsAddressItemAddressEditTv).setFilterClickListener {
            // The edit result comes back to the activity under REQUEST_CODE_EDIT_ADDRESS.
            EditAddressActivity.startForResult(
                requireActivity(),
                model,
                GoodsAddressManagerActivity.REQUEST_CODE_EDIT_ADDRESS,
                source = viewModel.getFromSource(),
                isDefault = viewModel.isSetDefaultAddress(model)
            )
            // Sends the address id and its defaultAddress state, the same fields the delete and
            // pick handlers send.
            EventTracker.trackEvent(
                (activity as GoodsAddressManagerActivity).pageInfo,
                AppEvent.editAddressClick,
                mapOf(
                    "addressid" to model.id,
                    "state" to model.defaultAddress.toString()
                )
            )
        }
        // Each press first records the click, then replaces the shared dialog's listener.
        // Confirming therefore deletes the row that was pressed last.
        findViewById<TextView>(R.id.goodsAddressItemAddressDeletedTv).setFilterClickListener {
            val id = model.id
            EventTracker.trackEvent(
                (activity as GoodsAddressManagerActivity).pageInfo,
                AppEvent.deleteAddressClick,
                mapOf(
                    "addressid" to id,
                    "state" to model.defaultAddress.toString()
                )
            )
            deleteAddressDialog.setClickListener(object: CommonConfirmTipDialog.OnDialogClickListener {
                override fun confirmClick() {
                    // The loading dialog opens before the delete request is sent.
                    requireActivity().showKCLoadingDialog(R.string.view_download_lesson_delete_download)
                    // A null id throws here rather than sending a request.
                    viewModel.deleteAddressById(id!!)
                }

                override fun cancleClick() {
                }
            })
            deleteAddressDialog.show()
        }
        findViewById<ConstraintLayout>(R.id.goodsAddressItemView).setFilterClickListener {
            // A tap selects the row only inside an OrderLessonActivity flow or when a current
            // address exists. Otherwise the tap does nothing.
            if (ActivityHolder.currentActivity() is OrderLessonActivity || viewModel.getAddress()!=null) {
                EventTracker.trackEvent(
                    (activity as GoodsAddressManagerActivity).pageInfo,
                    AppEvent.addressClick,
                    mapOf(
                        "addressid" to model.id.toString(),
                        "state" to model.defaultAddress.toString()
                    )
                )

                // The selection is stored before the web callback runs and before the activity
                // finishes.
                viewModel.returnExpress = model
                updateWebView(model.id!!)
                requireActivity().finish()
            }
        }
    }

    /**
     * Does nothing when the launching intent has no KEY_CALL_BACK value or an empty one. Otherwise
     * it calls that function on the found WebViewActivity with the id inserted unquoted. For func
     * "onPick" and id "42", it sends "onPick(42)".
     */
    private fun updateWebView(id: String) {
        val activity = requireActivity()
        val func = activity.intent.getStringExtra("KEY_CALL_BACK")
        if (TextUtils.isEmpty(func)) {
            return
        }

        // When no activity is found under this name, or the one found is not a WebViewActivity, no
        // call is made.
        ActivityHolder.findActivity("webview.WebViewActivity")?.let {
            if (it is WebViewActivity<*>) {
                it.callbackToWeb("$func($id)")
            }
        }
    }

}
