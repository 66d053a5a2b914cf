/*
 * Hosts the delivery address editing screen, with the form itself in AddressFormFragment and the
 * state in EditAddressViewModel. delayInit initializes the view model, shows the content, adds the
 * form fragment and then wires the title bar's text button as the save control. A tap runs
 * checkInput and then either shows a toast or calls saveAddress. When save success is reported,
 * the edited Express is returned to the caller with RESULT_OK. Callers open the screen through
 * start, which uses startActivityForResult. Page-view events are sent from onStart and onStop only
 * when both a course id and an order id are present.
 */
package com.zenletia.galtabex.lesson.order.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.showToast
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.visible
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.adress.Express
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.EventParamsBuilder
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo

class EditAddressActivity : AbsGaltaBexActivity<EditAddressViewModel>(), PageInfoProvider {
    /**
     * Built on the first pageInfo() call; the page name is looked up in the registry by this
     * activity's class.
     */
    private val pageInfo: PageInfo by lazy {
        PageInfo().apply {
            this.pageName = PageNameRegistry.getPageName(this@EditAddressActivity::class.java)
        }
    }


    override fun getViewModelClazz(): Class<EditAddressViewModel> {
        return EditAddressViewModel::class.java
    }

    override fun getTitleStr(): String? {
        return resources.getString(R.string.acty_edit_address_title)
    }

    override fun getContentId(): Int {
        return R.layout.acty_fragment_layout
    }

    private fun initBar() {
        // The safe call skips the label setup if the title bar has no bar_text view.
        titleBarView.findViewById<TextView>(R.id.bar_text)?.apply {
            visible()
            text = "保存"
        }

        viewModel.getSaveSuccessData().observe(this, object : Observer<Boolean> {
            override fun onChanged(b1: Boolean?) {
                // Only a true value closes the screen; false or null leaves it open so the user
                // can retry.
                if (b1 == true) {
                    val intent = Intent()
                    val bundle = Bundle()
                    // The caller reads the saved Express back from the result under
                    // ORDER_ADDRESS_KEY.
                    bundle.putSerializable(ORDER_ADDRESS_KEY, viewModel.getExpress())
                    intent.putExtras(bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })

        titleBarView.findViewById<TextView>(R.id.bar_text).setOnClickListener {
            // The click is tracked before validation, so taps that fail the input check are
            // recorded too.
            AddressFormFragment.trackEvent(
                this@EditAddressActivity,
                AppEvent.saveDeliveryClick,
                viewModel
            )
            // An empty or null description means the input passed; TextUtils.isEmpty treats null
            // as empty.
            val errorDes = viewModel.checkInput()
            if (!TextUtils.isEmpty(errorDes)) {
                showToast(errorDes)
            } else {
                viewModel.saveAddress()
            }
        }

        viewModel.getSaveEnableData().observe(this, object : Observer<Boolean> {
            override fun onChanged(b1: Boolean?) {
                val button = titleBarView.findViewById<TextView>(R.id.bar_text)
                // A missing button or a null value leaves the button's current enabled state and
                // colour unchanged.
                if (button == null || b1 == null) {
                    return
                }
                if (b1) {
                    with(button) {
                        isEnabled = true
                        setTextColor(this.resources.getColor(R.color.black))
                    }
                } else {
                    with(button) {
                        isEnabled = false
                        setTextColor(this.resources.getColor(R.color.gray))
                    }
                }
            }
        })
    }


    /**
     * Left empty, so the base class's dialog hooks do nothing on this screen.
     */
    override fun closeSelfDialog() {

    }

    override fun showSelfDialog() {

    }


    override
    fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // initData runs before the form fragment is added and before initBar attaches observers to
        // the view model's data.
        viewModel.initData()

        showContentPage()
        // After recreation the fragment manager restores the existing fragment, so it is added
        // only on a fresh start to avoid a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.tab_fragment_content,
                AddressFormFragment(),
                AddressFormFragment::class.java.name
            ).commit()
        }

        initBar()
    }

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    override fun onStart() {
        super.onStart()

        // Uses the same event and parameters as onStop, so each visible period is reported as a
        // start and stop pair.
        if (!TextUtils.isEmpty(viewModel.getCourseId()) && !TextUtils.isEmpty(viewModel.getOrderId())) {
            EventTracker.onStart(
                this, AppEvent.editDeliveryPageView, EventParamsBuilder.build(
                    viewModel.getCourseId(),
                    null, viewModel.getOrderId()
                )
            )
        }
    }

    override fun onStop() {
        super.onStop()
        if (!TextUtils.isEmpty(viewModel.getCourseId()) && !TextUtils.isEmpty(
                viewModel.getOrderId()
            )
        ) {
            EventTracker.onStop(
                this, AppEvent.editDeliveryPageView, EventParamsBuilder.build(
                    viewModel.getCourseId(),
                    null, viewModel.getOrderId()
                )
            )
        }
    }

    companion object {
        const val ORDER_ADDRESS_KEY = "order_address"
        const val DEFAULT_ADDRESS_KEY = "KEY_IS_DEFAULT_ADDRESS"
        const val COURSE_ID_KEY = "KEY_COURSE_ID"
        const val ORDER_ID_KEY = "KEY_ORDER_ID"

        /**
         * The express and isDefault extras are always set, and isDefault defaults to 1. The order
         * id is added only when courseId is non-null, so it can still be null.
         */
        fun start(
            activity: Activity,
            express: Express? = null,
            requestCode: Int,
            courseId: String? = null,
            orderId: String? = null,
            isDefault: Int = 1
        ) {
            val intent = Intent(activity, EditAddressActivity::class.java)
            intent.putExtra(ORDER_ADDRESS_KEY, express)
            intent.putExtra(DEFAULT_ADDRESS_KEY, isDefault)
            if (courseId != null) {
                intent.putExtra(COURSE_ID_KEY, courseId)
                intent.putExtra(ORDER_ID_KEY, orderId)
            }
            activity.startActivityForResult(intent, requestCode)
        }

    }
}
