/*
 * Shows an editable shipping-address form whose fields read from and write to
 * EditAddressViewModel. delayInit fills the form from viewModel.mExpress and wires its listeners.
 * Text edits go straight to the view model, and warnings from the view model appear when a field
 * loses focus. Tapping the area row opens ChooseAddressDialogFragment, unless AddressUpdater is
 * running. In that case a loading dialog is shown, and upgradeListener opens the picker once the
 * updater reports state 2. isAreaSelecting records whether that deferred opening is pending, and
 * the listener is registered in onViewCreated and removed in onDestroyView.
 */
package com.zenletia.galtabex.account.adress

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.kc.ui.AbsKcFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.addTextChangedListener
import com.zenletia.common.visibleElseGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.adress.dialog.ChooseAddressDialogFragment
import com.zenletia.galtabex.account.model.bean.Upgrade
import com.zenletia.galtabex.common.share.AddressUpdater
import com.zenletia.galtabex.common.upgrade.VersionUpgrade
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.widget.address.dialog.AddressUpgradeFailedDialog
import com.zenletia.galtabex.util.KeyboardUtils
import kotlinx.android.synthetic.main.frag_edit_address.*

class EditAddressFragment : AbsKcFragment<EditAddressViewModel>() {

    // No-op listener installed on the area row so the row becomes clickable. A clickable view
    // keeps receiving the gesture after ACTION_DOWN, which lets the touch listener see ACTION_UP.
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // nothing to do
        }
    }

    companion object {
        const val tipNameHint = "大侠请留名啦"
        const val tipNameLength = "最长18个字符哦"
        const val tipNickname = "昵称只能包括汉字、英文字母和数字"
        const val tipAddressEmoji = "地址不能有emoji表情哦～"
        const val tipPhoneFormat = "请输入正确的手机格式"
        const val tipContactHint = "大侠请留下联系暗语吧"
        const val tipAddressEmpty = "地址不能为空哦"
        const val tipDetailLength = "详细地址限50个字符哦"

        /**
         * Sends the event only when the host is an EditAddressActivity and both mCourseId and
         * mOrderId are non-empty. In every other case it does nothing.
         */
        fun reportAddressEvent(activity: Activity, event: AppEvent, viewModel: EditAddressViewModel) {
            val pageInfo = (activity as? EditAddressActivity)?.pageInfo()
            if (pageInfo != null && !viewModel.mCourseId.isNullOrEmpty() && !viewModel.mOrderId.isNullOrEmpty()) {
                EventTracker.trackEvent(pageInfo, event, TrackParams.buildParams(viewModel.mCourseId, null, viewModel.mOrderId))
            }
        }
    }

    override fun createViewModel(): EditAddressViewModel {
        return FragmentViewModels.createFragmentActivityViewModel(this, EditAddressViewModel::class.java)
    }

    // initAddressForm calls requireView(), so it must run after the view exists.
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        initAddressForm()
    }

    override fun showSelfDialog() {
        requireActivity().showKCLoadingDialog(R.string.dialog_loading_message)
    }

    override fun closeSelfDialog() {
        requireActivity().dismissLoadingDialog()
    }

    override fun getContentId(): Int {
        return R.layout.frag_edit_address
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftKeyboard(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is added before any check starts, so the first state change is not missed.
        // A new check starts only on a fresh creation (no saved state) when none is already
        // running, so recreating the fragment does not restart it.
        AddressUpdater.addListener(upgradeListener)
        if (savedInstanceState == null && !AddressUpdater.isRunning()) {
            AddressUpdater.checkAddressAsync(view.context, true, false)
        }
    }

    // Set when the user taps the area row. Cleared by openAreaPicker and by state 3, so a state 2
    // that arrives later opens the picker only if a tap is still waiting.
    private var isAreaSelecting = false

    private val upgradeListener = object : AddressUpdater.StateListener {
        override fun onStateChanged(state: Int) {
            when (state) {
                // State 2 closes the loading dialog, and opens the picker only if the user tapped
                // the area row while the updater was running.
                2 -> {
                    requireActivity().dismissLoadingDialog()
                    if (isAreaSelecting) {
                        openAreaPicker()
                    }
                }
                // State 3 drops any pending picker request and offers a dialog whose button calls
                // checkVersion().
                3 -> {
                    isAreaSelecting = false
                    requireActivity().dismissLoadingDialog()
                    // the dialog lets the user start a version check
                    AddressUpgradeFailedDialog(activity, View.OnClickListener {
                        checkVersion()
                    }).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listener stops later updater callbacks from reaching this fragment once its
        // view is gone. Those callbacks call requireActivity().
        AddressUpdater.removeListener(upgradeListener)
    }

    private fun initAddressForm() {
        val expressInfo = viewModel.mExpress
        et_name.setText(expressInfo.name)
        et_phone.setText(expressInfo.phoneTel)
        et_address.setText(expressInfo.address)
        scDefaultExpress.setChecked(expressInfo.isDefaultAddress())
        scDefaultExpress.setOnCheckedChangeListener {
            // Checked maps to 1 and unchecked to 0, so the tracked "state" value is the string "1"
            // or "0".
            viewModel.mExpress.defaultAddress = if (it) 1 else 0
            //上报是否勾选默认地址 state 是否勾选 addresid 地址ID
            val trackParams = HashMap<String, String>()
            trackParams["state"] = viewModel.mExpress.defaultAddress.toString()
            if (viewModel.mExpress.hasId()) {
                // The address id is sent only for an address that already has one. A null id
                // becomes an empty string.
                trackParams["addressid"] = viewModel.mExpress.id ?: ""
            }
            EventTracker.trackEvent((activity as EditAddressActivity).pageInfo(), AppEvent.defaultAddressClick, trackParams)
        }
        val areaView = requireView().findViewById<TextView>(R.id.tv_area)
        areaView.text = viewModel.initAddressCode()

        requireView().findViewById<View>(R.id.rl_area).setOnClickListener(EmptyClickListener)
        // The touch listener acts on ACTION_UP and returns false, so the row's normal touch
        // handling still runs.
        requireView().findViewById<View>(R.id.rl_area).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // keep the soft keyboard hidden while the area picker is used
                requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

                reportAddressEvent(requireActivity(), AppEvent.editAreaClick, viewModel)

                isAreaSelecting = true
                // While the updater runs, the tap only shows a progress dialog. The picker opens
                // later from upgradeListener because isAreaSelecting is now true.
                if (AddressUpdater.isRunning()) {
                    requireActivity().showKCLoadingDialog(R.string.dialog_update_in_progress)
                } else {
                    openAreaPicker()
                }
            }
            return@setOnTouchListener false
        }
        requireView().findViewById<ImageView>(R.id.iv_name_clear).setOnClickListener { et_name.setText(null) }
        requireView().findViewById<ImageView>(R.id.iv_phone_clear).setOnClickListener { et_phone.setText(null) }
        requireView().findViewById<ImageView>(R.id.iv_address_clear).setOnClickListener { et_address.setText(null) }
        // Each edit pushes the text to the view model and shows the clear icon only when the field
        // is non-empty and focused. For example, typing "a" shows the icon, and tapping the icon
        // sets the text to null, which leaves the field empty and hides the icon again.
        requireView().findViewById<EditText>(R.id.et_name).addTextChangedListener {
            iv_name_clear.visibleElseGone(it.isNotEmpty() && et_name.hasFocus())
            viewModel.updateName(it)
        }
        requireView().findViewById<EditText>(R.id.et_phone).addTextChangedListener {
            iv_phone_clear.visibleElseGone(it.isNotEmpty() && et_phone.hasFocus())
            viewModel.updatePhone(it)
        }
        // Assigning filters replaces any input filters the field already had with this single
        // SpaceInputFilter.
        requireView().findViewById<EditText>(R.id.et_address).filters = arrayOf(SpaceInputFilter())
        requireView().findViewById<EditText>(R.id.et_address).addTextChangedListener {
            iv_address_clear.visibleElseGone(it.isNotEmpty() && et_address.hasFocus())
            viewModel.updateAddressDetail(it)
        }
        // A field's warning appears only when focus leaves it and the view model holds a non-empty
        // warning for that field. Gaining focus always hides the warning.
        et_name.setOnFocusChangeListener { _, hasFocus ->
            iv_name_clear.visibleElseGone(hasFocus && et_name.text.isNotEmpty())
            if (!hasFocus && !viewModel.nameWarn.isNullOrEmpty()) {
                tv_name_warn.text = viewModel.nameWarn
                tv_name_warn.visibleElseGone(true)
            } else {
                tv_name_warn.visibleElseGone(false)
            }
        }
        et_phone.setOnFocusChangeListener { _, hasFocus ->
            iv_phone_clear.visibleElseGone(hasFocus && et_phone.text.isNotEmpty())
            if (!hasFocus && !viewModel.phoneWarn.isNullOrEmpty()) {
                tv_phone_warn.visibleElseGone(true)
                tv_phone_warn.text = viewModel.phoneWarn
            } else {
                tv_phone_warn.visibleElseGone(false)
            }
        }
        et_address.setOnFocusChangeListener { _, hasFocus ->
            iv_address_clear.visibleElseGone(hasFocus && et_address.text.isNotEmpty())
            if (!hasFocus && !viewModel.addressDetailWarn.isNullOrEmpty()) {
                tv_address_warn.visibleElseGone(true)
                tv_address_warn.text = viewModel.addressDetailWarn
            } else {
                tv_address_warn.visibleElseGone(false)
            }
        }

    }

    // Shows a "please wait" toast, then starts the version check. Each callback checks isAdded
    // because it may arrive after the fragment is detached. When an upgrade is available, this
    // code only dismisses the toast.
    private fun checkVersion() = ToastManager.showToast(s = "请稍后，正在检测版本").let {
        VersionUpgrade.checkVersion(object : VersionUpgrade.UpgradeListener {
            override fun onNoUpdate() {
                if (isAdded) {
                    ToastManager.dismiss()
                    ToastManager.showToast(s = "已经是最新版本，无需升级")
                }
            }

            override fun onUpgradeAvailable(upgrade: Upgrade) {
                if (isAdded) ToastManager.dismiss()
            }
        })
    }

    // Clears the pending flag, shows the picker with the same view model instance, and observes
    // areaIndexLiveData with this fragment as the lifecycle owner. An empty index list leaves the
    // area text unchanged; otherwise the text is rebuilt from getAddressStr().
    private fun openAreaPicker() {
        isAreaSelecting = false
        ChooseAddressDialogFragment(viewModel).show(childFragmentManager, "EditAddressFragment")

        viewModel.areaIndexLiveData.observe(this, Observer {
            if (it.isEmpty()) {
                return@Observer
            }
            tv_area.text = viewModel.getAddressStr()
        })
    }
}
