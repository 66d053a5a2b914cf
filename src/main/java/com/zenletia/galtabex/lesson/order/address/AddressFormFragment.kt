/*
 * Shows the order's delivery-address form. It fills name, phone, area and detail from the Express
 * held by EditAddressViewModel, and writes each edit back to it. The view model is created for the
 * host activity, so the fragment and the activity share one instance, and the edits made here are
 * what the activity saves. The loading dialogs are drawn on the activity.
 */
package com.zenletia.galtabex.lesson.order.address

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.addTextChangedListener
import com.zenletia.galtabex.R
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.EventParamsBuilder

/**
 * 收货地址表单：姓名、手机号、地区（随地址带入）、详细地址
 */
class AddressFormFragment : AbsFragment<EditAddressViewModel>() {

    companion object {
        fun trackEvent(activity: Activity, event: AppEvent, viewModel: EditAddressViewModel) {
            // A host that does not implement PageInfoProvider yields null, and then no event is
            // tracked.
            val pageInfo = (activity as? PageInfoProvider)?.pageInfo()
            // Tracked only with page info and both ids, as the page view in EditAddressActivity.
            if (pageInfo != null && !viewModel.getCourseId().isNullOrEmpty() && !viewModel.getOrderId().isNullOrEmpty()) {
                EventTracker.trackEvent(pageInfo, event, EventParamsBuilder.build(viewModel.getCourseId(), null, viewModel.getOrderId()))
            }
        }
    }

    override fun createViewModel() = FragmentViewModels.createFragmentActivityViewModel(this, EditAddressViewModel::class.java)

    override fun getContentId() = R.layout.frag_address_form

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        val express = viewModel.getExpress()
        val view = requireView()
        view.findViewById<EditText>(R.id.et_name).apply {
            setText(express.realName)
            // Each change is written into the Express, and whether saving is enabled is checked
            // again.
            addTextChangedListener { viewModel.updateName(it) }
        }
        view.findViewById<EditText>(R.id.et_phone).apply {
            setText(express.contactTel)
            addTextChangedListener { viewModel.updatePhone(it) }
        }
        // The area is read-only text made from the non-null province, city and area names, so a
        // null areaName gives just "province city". Only name, phone and detail flow back into the
        // view model.
        view.findViewById<TextView>(R.id.tv_area).text =
            listOfNotNull(express.provinceName, express.cityName, express.areaName).joinToString(" ")
        view.findViewById<EditText>(R.id.et_address).apply {
            setText(express.address)
            addTextChangedListener { viewModel.updateAddressDetail(it) }
        }
    }

    override fun showSelfDialog() {
        requireActivity().showKCLoadingDialog(R.string.dialog_loading_message)
    }

    override fun closeSelfDialog() {
        requireActivity().dismissLoadingDialog()
    }
}
