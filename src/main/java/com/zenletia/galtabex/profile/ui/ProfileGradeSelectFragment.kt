/*
 * Bottom-anchored dialog that shows the grade list from ObjectiveManager on a wheel, preselects
 * the user's current grade and saves the chosen one. The wheel and buttons are wired in onStart,
 * once the dialog exists. Confirming logs analytics events, shows a loading dialog and calls
 * onGradeChange on the view model, whose LiveData result drives the outcome. On true, the grade is
 * saved locally, the view model's displayed grade is refreshed and the dialog closes. On false, an
 * error toast appears only while a network is connected.
 */
package com.zenletia.galtabex.profile.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.LoadingDialog
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.UserInfoUtil
import com.zenletia.galtabex.objective.ObjectiveManager
import com.zenletia.galtabex.profile.model.GradeItemEntity
import com.zenletia.galtabex.profile.vm.ProfileViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import kotlinx.android.synthetic.main.profile_grade_select_fragmet.*

/**
 * 年级选择框
 */
class ProfileGradeSelectFragment: DialogFragment() {

    private val viewModel by lazy {
        FragmentViewModels.createFragmentActivityViewModel(this, ProfileViewModel::class.java)
    }

    private val options: ArrayList<GradeItemEntity>

    init {
        // The list is captured once, when the fragment is constructed, and both the wheel adapter
        // and the confirm handler index into it.
        options = ObjectiveManager.gradeList
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireActivity(), R.style.BottomDialog).setView(R.layout.profile_grade_select_fragmet).create()
        dialog.window?.run {
            setGravity(Gravity.BOTTOM)
            decorView.setPadding(0, 0, 0, 0)
        }
        return dialog
    }

    // Runs after super.onStart, which shows the dialog, so the layout's views exist. It reruns on
    // every start, reinstalling the adapter and listeners each time.
    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.wheelView.adapter = com.bigkoo.pickerview.lib.ArrayWheelAdapter(options, dialog.wheelView)

            val gradeId = viewModel.userEntityLiveData.value?.gradeId?.toInt()
            // Counts the entries before the matching id: for example, ids 7, 8 and 9 with gradeId
            // 8 give 1. A null gradeId keeps 0, and no match leaves the count equal to
            // options.size.
            var gradeIndex = 0
            gradeId?.let {
                options.forEach {
                    if (it.id == gradeId) {
                        return@let
                    } else
                        gradeIndex++
                }
            }

            dialog.wheelView.textSize = resources.getDimensionPixelSize(R.dimen.profile_grade_dialog_text_size)
            // Skipped when no id matched, so the wheel keeps its default item.
            if (gradeIndex < options.size)
                dialog.wheelView.setCurrentItem(gradeIndex, false)

            dialog.backButton.setOnClickListener {
                onUmengEvent("UCENTER_CLICK_CANCEL_GRADE")
                dismiss()
            }

            dialog.finishButton.setOnClickListener {
                // The host activity must implement PageInfoProvider, or this cast throws.
                val pageInfoProvider = activity as PageInfoProvider
                onUmengEvent("UCENTER_CLICK_SAVE_GRADE")
                activity?.let {
                    it.showKCLoadingDialog()
                }

                // Read at click time, so it reflects wherever the wheel has been scrolled.
                val gradeItem = options[dialog.wheelView.currentItem]

                HashMap<String, String>().let {
                    it["content"] = gradeItem.name
                    EventTracker.trackEvent(pageInfoProvider.pageInfo(), AppEvent.confirmClick, it)
                }

                viewModel.onGradeChange(gradeItem.id).observe(this, Observer {
                    it?.let {
                        LoadingDialog.dismiss()
                        if (it) {
                            ToastManager.showToast(0, "设置成功！")
                            UserInfoUtil.saveLocalGrade(gradeItem)
                            viewModel.updateTextUI(gradeItem.id)
                            dismiss()
                        } else if (NetworkUtils.isNetworkConnected(activity)) {
                            ToastManager.showToast(0, "出错了，请重新设置！")
                        }
                    }
                })
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
