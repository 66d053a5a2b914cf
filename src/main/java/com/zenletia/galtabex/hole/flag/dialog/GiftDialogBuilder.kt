package com.zenletia.galtabex.hole.flag.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zenletia.galtabex.hole.flag.gift.MyGiftRepository
import com.zenletia.galtabex.tracker.model.PageInfo

/**
 * 打卡触发奖品时的抽奖弹窗：标题、奖品名，按钮抽奖，抽完回调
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
            val b = builder ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
            return AlertDialog.Builder(requireContext())
                    .setTitle(b.title)
                    .setMessage(b.rewardName)
                    .setPositiveButton(b.tag) { _, _ ->
                        MyGiftRepository().postDrawGift(b.giftId).observe(b.fragment, Observer { b.onDrawn() })
                    }
                    .create()
        }
    }
}
