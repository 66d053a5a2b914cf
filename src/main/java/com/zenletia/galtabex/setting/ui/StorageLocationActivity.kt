/*
 * Lists storage locations and lets the user pick one. The view model's storageListState fills the
 * adapter, and tapping a row opens a confirmation dialog. Confirming sends a tracking event,
 * passes the choice to the view model and closes the screen. The observer is registered before
 * refreshStorages is called, so the refreshed list reaches the adapter.
 */
package com.zenletia.galtabex.setting.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenletia.galtabex.KcActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.widget.dialog.CommonConfirmTipDialog
import com.zenletia.galtabex.setting.viewmodel.StorageViewModel
import com.zenletia.galtabex.setting.model.bean.StorageLocation

class StorageLocationActivity : KcActivity() {

    private val viewModel: StorageViewModel by lazy {
        ViewModelProvider(this).get(StorageViewModel::class.java)
    }


    private val adapter: StorageLocationAdapter by lazy {
        // Row taps arrive here with the bound item and only open the dialog; nothing is selected
        // until the user confirms.
        StorageLocationAdapter(this) { item ->

            showCommonDialog(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acty_storage_location)
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }
        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter

        viewModel.storageListState.observe(this) {
            adapter.setDatas(it)
            // Each emitted list redraws every row rather than updating single items.
            adapter.notifyDataSetChanged()
        }
        viewModel.refreshStorages()
    }

    private fun showCommonDialog(location: StorageLocation) {
        val dialog = CommonConfirmTipDialog(this).apply {

            show()
            // The title shows the storage name without its last two characters, so the name must
            // have at least two characters or substring throws.
            setTitle(
                getString(
                        R.string.dialog_download_stroage_location_title,
                        location.storageName.substring(0, location.storageName.length - 2)
                )
            )

            setConfirmTxt( R.color.dialog_cancle_bule,R.string.submit)
            setCancleTxt( R.color.dialog_cancle_bule,R.string.cancel)
            setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
                override fun cancleClick() {
                }

                override fun confirmClick() {

                    // Records whether a system (phone) or other (sd) location was chosen, before
                    // the choice goes to the view model and the screen finishes.
                    trackEvent("PersonalCenter_Set_Storage_chooseStorage", if (location.isSystemLocation) "phone" else "sd")
                    viewModel.selectStorage(location)
                    finish()
                }
            })
        }
    }

}
