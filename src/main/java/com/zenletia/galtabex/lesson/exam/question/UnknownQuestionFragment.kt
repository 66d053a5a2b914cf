/*
 * Fallback page for a question type the app can't show: it inflates a fixed layout whose button
 * starts a version check and reports the result with toasts.
 */
package com.zenletia.galtabex.lesson.exam.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.kc.ToastManager
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.model.bean.Upgrade
import com.zenletia.galtabex.common.upgrade.VersionUpgrade

/**
 * 未知类型Fragment
 * 提示版本更新之类的
 */
class UnknownQuestionFragment : QuestionTypeBaseFragment() {

    companion object {
        /**
         * No arguments are set here, so the inherited mQuestion lookup runs with an empty question
         * number.
         */
        fun newInstance(): UnknownQuestionFragment {
            return UnknownQuestionFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.after_class_exam_unknown_question_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.btn).setFilterClickListener {
            // The check can call back after the fragment has been detached, so each branch first
            // checks isAdded before it touches a toast.
            VersionUpgrade.checkVersion(object : VersionUpgrade.UpgradeListener {
                override fun onNoUpdate() {
                    // Tells the user the app is already on the latest version.
                    if (isAdded) ToastManager.showToast(s = "已经是最新版本，无需升级")
                }

                override fun onUpgradeAvailable(upgrade: Upgrade) {
                    // This callback itself only dismisses the current toast and does nothing with
                    // upgrade.
                    if (isAdded) ToastManager.dismiss()
                }

            })
        }
    }
}
