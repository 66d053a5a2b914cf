/*
 * Binds each StorageLocation to a data-binding row and passes row taps to the click lambda from
 * the owning screen. Its companion provides the free/total binding attribute that sets each row's
 * progress bar.
 */
package com.zenletia.galtabex.setting.ui

import android.content.Context
import android.widget.ProgressBar
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import com.jaldavio.superadapter.base.ItemDelegate
import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter
import com.zenletia.common.handler.StorageUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.binding.StorageLocationItemBinding
import com.zenletia.galtabex.setting.model.bean.StorageLocation
import kotlin.jvm.JvmStatic

class StorageLocationAdapter(context: Context,
                             private val itemClickListener: (StorageLocation) -> Unit) :
    DataBindingRecyclerAdapter<StorageLocation>(context) {
    /**
     * Ignores viewType, so every row uses the same delegate and layout.
     */
    override fun getItemDelegate(viewType: Int): ItemDelegate<StorageLocation, ViewDataBinding> {
        return object : ItemDelegate<StorageLocation, ViewDataBinding> {
            override fun convert(
                item: StorageLocation,
                viewDataBinding: ViewDataBinding,
                position: Int
            ) {
                (viewDataBinding as StorageLocationItemBinding).storageLocation = item

                // Sets the listener again on each bind, so a recycled row reports the item it now
                // shows.
                viewDataBinding.itemLayout.setOnClickListener {
                    itemClickListener.invoke(item)
                }
            }

            override fun getLayoutId(): Int {
                return R.layout.acty_storage_location_item
            }

            override fun initView(viewDataBinding: ViewDataBinding) {

            }

        }
    }

    companion object {

        /**
         * Used by layouts that set both free and total. Both must be non-null or the !! checks
         * throw. The first value from splitToInts becomes the bar's maximum and the second its
         * progress.
         */
        @BindingAdapter(value = ["free", "total"])
        @JvmStatic
        fun bindProgress(progressBar: ProgressBar, free: Long?, total: Long?) {
            val ints = StorageUtils.splitToInts(total!!, free!!)
            progressBar.max = ints[0]
            progressBar.progress = ints[1]
        }
    }
}
