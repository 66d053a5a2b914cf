/*
 * Shows a centered, fixed-width exit confirmation dialog with a server-provided title, text and
 * button label, and tracks at most one such dialog through a companion-held reference. Callers go
 * through the companion's show, which first dismisses any tracked dialog and then builds a new
 * fragment holding the texts and the exit callback before showing it. The lifecycle methods then
 * apply the style, the layout, the window size and the texts. Confirming runs the callback and
 * then dismisses, while cancelling, or pausing while tracked, only dismisses.
 */
package com.galtabex.classroom.exitdialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galtabex.classroom.R
import com.galtabex.classroom.common.dp2Pixels
import com.galtabex.library.base.color.setFilterClickListener
import kotlinx.android.synthetic.main.classroom_exit_dialog.view.*

internal class ExitDialogFragment : DialogFragment() {

    // Set only by the companion's show, and null there when the bean or its field is null.
    private var title: String? = ""
    private var subtitle: String? = ""
    private var buttonText: String? = ""
    // Runs only from the OK button; stays null when the caller passed none.
    private var onExitClicked: (() -> Unit)? = null

    // The window is adjusted here, after the dialog exists: its decor padding is removed and its
    // width is fixed at 270 converted by dp2Pixels.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setGravity(Gravity.CENTER)
            attributes = attributes.apply {
                width = 270.dp2Pixels().toInt()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE drops the system title bar, since the inflated layout has its own title
        // view.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ClassroomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.classroom_exit_dialog, container, false)
    }

    // Leaving the screen closes the dialog and clears the shared instance, when this is the tracked
    // dialog, without running the exit callback.
    override fun onPause() {
        super.onPause()
        if (ExitDialogFragment.instance === this) ExitDialogFragment.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.apply {
            // Cancel reuses the shared listener, which only calls the companion's dismiss and
            // never the exit callback.
            buttonCancel.setFilterClickListener(DismissClickListener.instance)
            buttonOK.setFilterClickListener {
                // The exit callback runs first, and then the companion closes the dialog and
                // clears the tracked instance.
                onExitClicked?.invoke()
                ExitDialogFragment.dismiss()
            }

            // Inside view.apply a bare title or subtitle resolves to the layout's synthetic views,
            // so the fragment's fields need the explicit label.
            title.text = this@ExitDialogFragment.title
            subtitle.text = this@ExitDialogFragment.subtitle
            buttonOK.text = this@ExitDialogFragment.buttonText
        }
    }

    companion object {

        /**
         * The dialog currently tracked, or null after dismiss; onPause compares against it by
         * identity.
         */
        private var instance: ExitDialogFragment? = null

        fun show(fragmentManager: FragmentManager, bean: ExitRequestBean?, onExit: (() -> Unit)?) {
            // Any earlier tracked dialog is closed without its callback, so two calls in a row
            // leave one dialog on screen.
            dismiss()

            instance = ExitDialogFragment().apply {
                title = bean?.popTitle
                subtitle = bean?.popText
                buttonText = bean?.popButton
                onExitClicked = onExit
            }

            // The simple class name is used as the fragment tag.
            instance?.show(fragmentManager, ExitDialogFragment::class.java.simpleName)
        }

        /**
         * With nothing tracked this only sets the reference to null.
         */
        fun dismiss() {
            instance?.dismiss()
            instance = null
        }

    }

}
