/*
 * Builds and shows the prize-draw dialog. The setters store the texts, the gift id and a callback,
 * and build hands the builder to a new GiftDialog and records that dialog in FlagDialogManager.
 * GiftDialog reads the builder in onCreateDialog; pressing its button calls
 * MyGiftRepository().postDrawGift, and the observed result reshapes the same dialog into the prize
 * won. Prizes of type 1 or 2 only need dismissing; any other type registers the dialog in
 * HoleFlagGiftManager and opens the address picker for a result.
 */
package com.zenletia.galtabex.hole.flag.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zenletia.galtabex.account.adress.Express
import com.zenletia.galtabex.account.adress.manager.GoodsAddressManagerActivity
import com.zenletia.galtabex.hole.flag.HoleFlagGiftManager
import com.zenletia.galtabex.hole.flag.gift.MyGiftActivity
import com.zenletia.galtabex.hole.flag.gift.MyGiftRepository
import com.zenletia.galtabex.tracker.model.PageInfo

/**
 * 打卡触发奖品时的抽奖弹窗：标题、奖品名，按钮抽奖，抽完回调并显示抽中的奖品；要寄送的奖品去选收货地址
 */
class GiftDialogBuilder(private val fragment: Fragment, private val pageInfo: PageInfo?) {

    private var title = ""
    private var rewardName = ""
    private var tag = ""
    private var giftId = ""
    private var onDrawn: () -> Unit = {}

    fun setTitle(title: String) = apply { this.title = title }

    fun setRewardName(rewardName: String) = apply { this.rewardName = rewardName }

    fun setTag(tag: String) = apply { this.tag = tag }

    fun setGiftId(giftId: String, onDrawn: () -> Unit) = apply {
        this.giftId = giftId
        this.onDrawn = onDrawn
    }

    fun build(): DialogFragment = GiftDialog().also {
        it.builder = this
        FlagDialogManager.setCurrentDialog(it)
    }

    class GiftDialog : DialogFragment() {
        internal var builder: GiftDialogBuilder? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The builder lives only in a field, so a GiftDialog made without build(), such as one
            // the fragment manager recreates, has none; it returns a plain dialog and dismisses
            // itself.
            val b = builder ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
            val dialog = AlertDialog.Builder(requireContext())
                    .setTitle(b.title)
                    .setMessage(b.rewardName)
                    .setPositiveButton(b.tag, null)
                    .create()
            // The button keeps the dialog open: it turns into the prize won.
            dialog.setOnShowListener {
                // The positive button exists only once the dialog is shown, so its click listener
                // can be replaced here and not earlier.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { draw(b, dialog) }
            }
            return dialog
        }

        private fun draw(b: GiftDialogBuilder, dialog: AlertDialog) {
            MyGiftRepository().postDrawGift(b.giftId).observe(b.fragment, Observer { prize ->
                b.onDrawn()
                // onDrawn has already run at this point, so the caller refreshes whether or not a
                // prize came back; a null prize just closes the dialog.
                if (prize == null) {
                    dismissAllowingStateLoss()
                    return@Observer
                }
                dialog.setTitle("恭喜抽中")
                // For example, a title "A" with tip "B" shows "A\nB", while an empty tip shows the
                // title alone.
                dialog.setMessage(if (prize.getPrizeTip().isEmpty()) prize.titleStr else "${prize.titleStr}\n${prize.getPrizeTip()}")
                val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                if (prize.prizeType != 1 && prize.prizeType != 2) {
                    // Neither a medal nor income: a gift sent by post. The page that gets the picked address
                    // submits it and closes this dialog.
                    button.text = "填写地址"
                    HoleFlagGiftManager.giftAddressCallback = dialog
                    button.setOnClickListener {
                        GoodsAddressManagerActivity.launchForResult(b.fragment.requireActivity(), Express(), MyGiftActivity.REQUEST_CODE_MY_GIFT)
                    }
                } else {
                    button.text = "知道了"
                    button.setOnClickListener { dismissAllowingStateLoss() }
                }
            })
        }
    }
}
