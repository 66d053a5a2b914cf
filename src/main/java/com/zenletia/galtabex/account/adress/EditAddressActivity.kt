/*
 * Hosts the address-editing screen. The view model loads the address, EditAddressFragment shows
 * the form, and the toolbar's text action becomes a save button. A save tap first asks the view
 * model for a validation message. It then either uploads at once or, depending on the source
 * value, shows a confirm dialog whose buttons upload. Two observed LiveData streams close the
 * loop: one enables and colors the save button, the other hands the saved Express back to the
 * caller and finishes.
 */
package com.zenletia.galtabex.account.adress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.visible
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.adress.manager.GoodsAddressManagerActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo

class EditAddressActivity : AbsGaltaBexActivity<EditAddressViewModel>(), PageInfoProvider {
    override fun getViewModelClazz(): Class<EditAddressViewModel> {
        return EditAddressViewModel::class.java
    }

    override fun getContentId(): Int {
        return R.layout.acty_fragment_layout
    }

    override fun getTitleStr(): String? {
        return resources.getString(R.string.acty_edit_address_title)
    }

    private fun showConfirmDialog(content: String) {
        // The dialog cannot be dismissed by back or an outside touch, so it closes only through
        // its three controls. Each findViewById!! assumes dialog_address_confirm contains that id;
        // a missing one throws.
        val dialog = AlertDialog.Builder(this, R.style.KCTheme_Dialog).setView(R.layout.dialog_address_confirm).setCancelable(false).show()
        dialog.findViewById<TextView>(R.id.tv_content)!!.text = content
        dialog.findViewById<Button>(R.id.bt_cancel)!!.setOnClickListener {
            // Both buttons save. Cancel uploads without the true flag that the confirm button
            // passes, while the close icon dismisses without saving anything.
            viewModel.uploadExpressAddress()
            dialog.dismiss()
        }
        dialog.findViewById<Button>(R.id.bt_confirm)!!.setOnClickListener {
            viewModel.uploadExpressAddress(true)
            dialog.dismiss()
        }
        dialog.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener { dialog.dismiss() }
    }

    private fun initBar() {
        // If the layout has no bar_text, no save action is wired, but the two observers below are
        // still registered.
        rootViewGroup.findViewById<TextView>(R.id.bar_text)?.let {
            it.visible()
            it.text = "保存"
            it.setOnClickListener {
                EditAddressFragment.reportAddressEvent(this, AppEvent.saveDeliveryClick, viewModel)
                //保存收货地址
                val tipString = viewModel.checkAddressStatus()
                // A non-empty message from checkAddressStatus blocks saving and is shown as a
                // toast; an empty or null message means the form passed.
                if (!TextUtils.isEmpty(tipString)) {
                    ToastManager.showToast(s = tipString)
                } else {
                    // Sources 1 and 2 ask for confirmation with different wording; any other value
                    // uploads directly.
                    when (viewModel.getFromSource()) {
                        1 -> showConfirmDialog("将当前地址设置为收货地址吗？")
                        2 -> showConfirmDialog("将当前地址设置为新的收货地址吗？")
                        else -> viewModel.uploadExpressAddress()
                    }

                }
            }
        }

        // On success the saved express is returned under ORDER_ADDRESS_KEY. Callers must handle
        // both RESULT_CODE_SELECT_ADDRESS and RESULT_OK, depending on closeLastActivity.
        viewModel.uploadExpressAddressLiveData.observe(this, Observer {
            // Only true reacts; false or null leaves the screen open.
            if (it == true) {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putSerializable(ORDER_ADDRESS_KEY, viewModel.mExpress)
                intent.putExtras(bundle)
                if (viewModel.isCloseLastActivity) {
                    setResult(GoodsAddressManagerActivity.RESULT_CODE_SELECT_ADDRESS, intent)
                } else {
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
            }
        })
        viewModel.saveButtonStatus.observe(this, Observer {
            it?.let {
                rootViewGroup.findViewById<TextView>(R.id.bar_text)?.let { saveTextView ->
                    saveTextView.isEnabled = it
                    // An enabled button is drawn black and a disabled one gray, so the color
                    // always tracks the emitted state.
                    saveTextView.setTextColor(saveTextView.context.getColorCompat(if (it) R.color.black else R.color.gray))
                }
            }

        })
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // The view model's address state is prepared before the fragment is added and the save
        // handlers are attached.
        viewModel.initAddress()
        showContentPage()
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate form.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.tab_fragment_content, EditAddressFragment(), EditAddressFragment::class.java.name)
                .commit()
        }
        initBar()
    }

    override fun showSelfDialog() {

    }

    override fun closeSelfDialog() {
    }


    companion object {
        const val ORDER_ADDRESS_KEY = "order_address"
        const val COURSE_ID_KEY = "KEY_COURSE_ID"
        const val ORDER_ID_KEY = "KEY_ORDER_ID"
        const val IS_DEFAULT_ADDRESS_KEY = "KEY_IS_DEFAULT_ADDRESS"

        /**
         * courseId and orderId are stored only when courseId is non-null, and orderId may then be
         * stored as null. A null express still puts an ORDER_ADDRESS_KEY extra.
         */
        fun startForResult(
                activity: Activity,
                express: Express? = null,
                requestCode: Int,
                courseId: String? = null,
                orderId: String? = null,
                source: Int = -1,
                isDefault: Int = 1
        ) {
            val intent = Intent(activity, EditAddressActivity::class.java)
            intent.putExtra("KEY_SOURCE", source)
            intent.putExtra(ORDER_ADDRESS_KEY, express)
            intent.putExtra(IS_DEFAULT_ADDRESS_KEY, isDefault)
            if (courseId != null) {
                intent.putExtra(COURSE_ID_KEY, courseId)
                intent.putExtra(ORDER_ID_KEY, orderId)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onStart() {
        super.onStart()
        // Both ids must be non-empty. The same test in onStop keeps the start and stop tracking
        // events paired.
        if (!viewModel.mCourseId.isNullOrEmpty() && !viewModel.mOrderId.isNullOrEmpty()) {
            EventTracker.onStart(
                this, AppEvent.editDeliveryPageView,
                TrackParams.buildParams(viewModel.mCourseId, orderId = viewModel.mOrderId)
            )
        }
    }

    override fun onStop() {
        super.onStop()
        if (!viewModel.mCourseId.isNullOrEmpty() && !viewModel.mOrderId.isNullOrEmpty()) {
            EventTracker.onStop(
                this, AppEvent.editDeliveryPageView,
                TrackParams.buildParams(viewModel.mCourseId, orderId = viewModel.mOrderId)
            )
        }
    }

    /**
     * Built once, on the first pageInfo() call, and reused afterwards.
     */
    private val pageInfoDelegate: PageInfo by lazy {
        PageInfo().apply {
            this.pageName = PageNameRegistry.getPageName(this@EditAddressActivity.javaClass)
        }
    }

    override fun pageInfo(): PageInfo? {
        return pageInfoDelegate
    }
}
