/*
 * Permission prompt kept as one instance in the companion. show() dismisses any earlier dialog
 * before creating a new one. The button click goes to the hosting activity if it implements
 * RequestPermissionCallback.
 */
package com.galtabex.classroom.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galtabex.classroom.R

/**
 * Tells the user which permission the classroom lacks; its button goes to the host activity
 * (RequestPermissionCallback). One dialog at a time.
 */
class RequestPermissionDialog : DialogFragment() {

    interface RequestPermissionCallback {
        fun onRequestPermissionClick()
    }

    /**
     * Kept in a field, not in fragment arguments; show() sets it before the dialog is shown.
     */
    private var text: String = ""

    companion object {
        private const val TAG = "RequestPermissionDialog"
        /**
         * The last dialog shown by show(), shared across the process.
         */
        private var current: RequestPermissionDialog? = null

        fun show(fragmentManager: FragmentManager, text: String) {
            // Dismissing first keeps at most one prompt tracked and on screen.
            dismissCurrent()
            current = RequestPermissionDialog().apply { this.text = text }.also { it.show(fragmentManager, TAG) }
        }

        fun dismissCurrent() {
            // dismissAllowingStateLoss lets this run even after the host's state has been saved.
            current?.dismissAllowingStateLoss()
            current = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ClassroomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.classroom_request_permission_dialog, container, false)
        view.findViewById<TextView>(R.id.permissionText).text = text
        // If the activity does not implement the callback, the click does nothing, and the click
        // itself never closes the dialog.
        view.findViewById<View>(R.id.permissionButton).setOnClickListener {
            (activity as? RequestPermissionCallback)?.onRequestPermissionClick()
        }
        return view
    }
}
