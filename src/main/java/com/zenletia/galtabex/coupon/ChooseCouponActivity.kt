/*
 * Activity started for a result with a coupon list, a product detail string and the current
 * selected index. It lists the coupons through CouponAdapter and finishes with RESULT_OK as soon
 * as one is toggled. The chosen index is returned under KEY_COUPON_SELECTED_POSITION, the only key
 * the caller needs.
 */
package com.zenletia.galtabex.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.viewmodel.NullViewModel
import com.zenletia.galtabex.R

/**
 * 选择优惠券：点选一张（或取消选中）即带着下标返回订单页
 */
class ChooseCouponActivity : AbsGaltaBexActivity<NullViewModel>() {

    companion object {
        private const val KEY_COUPON_LIST = "KEY_COUPON_LIST"
        private const val KEY_PRODUCT_DETAIL = "KEY_PRODUCT_DETAIL"
        /**
         * Carries the incoming selection and the returned one alike.
         */
        const val KEY_COUPON_SELECTED_POSITION = "KEY_COUPON_SELECTED_POSITION"

        fun start(activity: Activity, couponList: ArrayList<CouponDetail>, productDetail: String, selectedIndex: Int, requestCode: Int) {
            val intent = Intent(activity, ChooseCouponActivity::class.java)
            intent.putParcelableArrayListExtra(KEY_COUPON_LIST, couponList)
            intent.putExtra(KEY_PRODUCT_DETAIL, productDetail)
            intent.putExtra(KEY_COUPON_SELECTED_POSITION, selectedIndex)
            // The caller gets the index back in onActivityResult with this requestCode.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun getViewModelClazz(): Class<NullViewModel> = NullViewModel::class.java

    override fun getContentId(): Int = R.layout.acty_choose_coupon

    override fun getTitleStr(): String = getString(R.string.choose_coupon_title)

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // A missing extra gives an empty list and so an empty screen.
        val coupons = intent.getParcelableArrayListExtra<CouponDetail>(KEY_COUPON_LIST) ?: arrayListOf()
        findViewById<RecyclerView>(R.id.couponRv).apply {
            layoutManager = LinearLayoutManager(context)
            // Defaults to -1, meaning no coupon is preselected.
            adapter = CouponAdapter(coupons, intent.getIntExtra(KEY_COUPON_SELECTED_POSITION, -1)) { item, checked ->
                // Unchecking the selected coupon returns -1: no coupon.
                setResult(Activity.RESULT_OK, Intent().putExtra(KEY_COUPON_SELECTED_POSITION, if (checked) coupons.indexOf(item) else -1))
                // Closes after a single toggle, so each visit returns exactly one change.
                finish()
            }
        }
        showContentPage()
    }
}
