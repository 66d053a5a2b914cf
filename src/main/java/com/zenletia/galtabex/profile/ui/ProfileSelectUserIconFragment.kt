/*
 * Shows a bottom-anchored dialog where the user picks an avatar from a grid of image URLs passed
 * in the arguments, then submits it. onCreateDialog builds the dialog, and onStart fills the grid,
 * previews the current choice and wires the close and submit buttons. The choice lives in
 * avatarUrl: it starts as the stored login avatar and each grid tap replaces it. Submit sends it
 * through the view model. On a true result it stores the URL in preferences, passes it to the view
 * model's text UI and dismisses.
 */
package com.zenletia.galtabex.profile.ui

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.LoadingDialog
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.sobot.chat.api.apiUtils.SobotApp
import com.zenletia.common.ToastHelper
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.image.loadImage
import com.zenletia.galtabex.common.ui.widget.qmui.QMUIDisplayHelper
import com.zenletia.galtabex.profilebadge.adapter.IconAdapter
import com.zenletia.galtabex.profile.bean.HeadInfo
import com.zenletia.galtabex.profile.vm.ProfileViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.common.constant.PrefKeys
import com.zenletia.galtabex.util.AppPrefs
import kotlin.math.ceil

/**
 * 选择头像
 * */
class ProfileSelectUserIconFragment : DialogFragment() {


    private val viewModel by lazy { FragmentViewModels.createFragmentActivityViewModel(this, ProfileViewModel::class.java) }
    /**
     * The non-null cast throws if arguments are null or "headInfo" is missing or not a HeadInfo;
     * the first read happens in setGridView.
     */
    val data: HeadInfo by lazy { arguments?.get("headInfo") as HeadInfo }
    /**
     * Read once when the fragment is created. An empty value counts as no selection, so submit
     * shows a toast and sends nothing.
     */
    var avatarUrl: String = AppPrefs.getAppString(PrefKeys.LOGIN_AVATAR_URL)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Only the layout is set here; its views are looked up from the dialog in onStart.
        return AlertDialog.Builder(requireActivity(), R.style.BottomDialog)
                .setView(com.zenletia.galtabex.R.layout.profile_user_icon_select_fragmet) //填充自定义布局
                .create().apply {
                    // Bottom gravity plus zero decor padding places the content flush against the
                    // screen's bottom edge.
                    window?.run {
                        setGravity(Gravity.BOTTOM)
                        decorView.setPadding(0, 0, 0, 0)
                    }
                }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run more than once, re-applying the grid and listeners; avatarUrl keeps its
        // value, so the preview shows the latest pick.
        dialog?.run {
            setGridView()

            findViewById<ImageView>(com.zenletia.galtabex.R.id.select_icon).loadImage(avatarUrl, placeholder = R.drawable.ic_personalcenter_portrait)
            findViewById<ImageView>(com.zenletia.galtabex.R.id.close).setOnClickListener {
                this@ProfileSelectUserIconFragment.dismiss()
            }
            findViewById<TextView>(com.zenletia.galtabex.R.id.submit).setOnClickListener {

                if (TextUtils.isEmpty(avatarUrl)) {
                    ToastHelper.showToast("请选择头像")
                    return@setOnClickListener
                }
                activity?.showKCLoadingDialog()
                // The cast throws ClassCastException if the host activity does not implement
                // PageInfoProvider.
                EventTracker.trackEvent(
                        (activity as PageInfoProvider).pageInfo(),
                        AppEvent.submitBtnClick
                )
                // Null emissions are skipped, so the loading dialog stays open until a true or
                // false arrives.
                viewModel.onUserIconChange(avatarUrl).observe(this@ProfileSelectUserIconFragment, Observer {
                    it?.let {
                        LoadingDialog.dismiss()
                        if (it) {
                            ToastManager.showToast(s = "设置成功！")
                            AppPrefs.putAppString(PrefKeys.LOGIN_AVATAR_URL, avatarUrl)
                            viewModel.updateTextUI(avatarUrl = avatarUrl)
                            this@ProfileSelectUserIconFragment.dismiss()

                        } else {
                            // A failure toast appears only while connected; offline, a failure
                            // just closes the loading dialog.
                            if (NetworkUtils.isNetworkConnected(activity)) {
                                ToastManager.showToast(s = "出错了，请重新设置！")
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * 设置默认头像
     */
    private fun setGridView() {
        dialog?.run {
            // 得到grid view的列数
            val gridColumns = ceil(data.list.size / 2.0)
            // 得到每列的宽度，包括分隔线
            val columnWidth = QMUIDisplayHelper.dpToPx(20) + QMUIDisplayHelper.dpToPx(67)
            // Icons fill two rows, so columns = ceil(n / 2) and each column is a 67dp cell plus
            // 20dp spacing. For example, 5 icons give 3 columns and a width of 3 × 87dp in pixels.
            val gridWidth = Math.ceil(columnWidth.toDouble() * gridColumns).toInt()
            val params = LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.MATCH_PARENT)
            findViewById<GridView>(com.zenletia.galtabex.R.id.grid).layoutParams = params
            findViewById<GridView>(com.zenletia.galtabex.R.id.grid).columnWidth = QMUIDisplayHelper.dpToPx(67)
            // NO_STRETCH keeps cells at exactly 67dp, matching the width computed above.
            findViewById<GridView>(com.zenletia.galtabex.R.id.grid).stretchMode = GridView.NO_STRETCH
            findViewById<GridView>(com.zenletia.galtabex.R.id.grid).horizontalSpacing = QMUIDisplayHelper.dpToPx(20)
            findViewById<GridView>(com.zenletia.galtabex.R.id.grid).verticalSpacing = QMUIDisplayHelper.dpToPx(20)
            findViewById<GridView>(com.zenletia.galtabex.R.id.grid).numColumns = gridColumns.toInt()
            val gridAdapter = IconAdapter(SobotApp.getApplicationContext(), data.list)
            // The click position indexes data.list directly, so the adapter must show the list in
            // the same order.
            findViewById<GridView>(com.zenletia.galtabex.R.id.grid).onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
                EventTracker.trackEvent(
                        (activity as PageInfoProvider).pageInfo(),
                        AppEvent.selectPortraitClick
                )
                //选择头像点击
                avatarUrl = data.list[i]
                findViewById<ImageView>(com.zenletia.galtabex.R.id.select_icon).loadImage(avatarUrl)
                gridAdapter.setSelectedAvatarUrl(avatarUrl)
                // The adapter redraws so the selection mark moves to the tapped icon.
                gridAdapter.notifyDataSetChanged()
            }
            // Marks the stored avatar, if it is in the list, before the adapter is attached.
            gridAdapter.setSelectedAvatarUrl(avatarUrl)
            // 设置grid view
            findViewById<GridView>(com.zenletia.galtabex.R.id.grid).adapter = gridAdapter
        }
    }
}
