/*
 * Shows a full-width dialog pinned to the bottom of the screen that offers five fixed playback
 * speeds and reports the chosen one to a listener. The companion keeps a reference to the last
 * shown dialog, so that show() can first dismiss one that is still visible. Picking a speed calls
 * the listener and then dismisses. Cancel, pause and dismissal clear the listener and, where it
 * matches, the stored reference.
 */
package com.galtabex.classroom.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.galtabex.classroom.R

class PlaySpeedDialog : DialogFragment() {

    companion object {

        fun show(fragmentManager: androidx.fragment.app.FragmentManager,
                  playSpeedCallback: ValueChangeListener) {
            dismissExisting()
            // Committing the show transaction after state is saved would throw, so in that case no
            // dialog is shown at all.
            if (!fragmentManager.isStateSaved) {
                instance = PlaySpeedDialog()
                instance?.playSpeedCallback = playSpeedCallback
                instance?.show(fragmentManager, PlaySpeedDialog::class.java.simpleName)
            }
        }

        private var instance: PlaySpeedDialog? = null

        fun dismissExisting() {
            // A dialog that is not visible is left alone, and its reference stays stored.
            if (instance?.dialog?.isShowing == true) {
                instance?.dismiss()
            }
        }

    }

    var playSpeedCallback: ValueChangeListener? = null

    override fun dismiss() {
        super.dismiss()
        playSpeedCallback = null
        instance = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        playSpeedCallback = null
        // Back press or an outside touch ends here without calling dismiss(), and this check keeps
        // a newer dialog's reference from being cleared.
        if (instance === this) {
            instance = null
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The zero decor padding and MATCH_PARENT width let the sheet reach both screen edges.
        dialog?.window?.run {
            decorView.setPadding(0, 0, 0, 0)
            setGravity(Gravity.BOTTOM)
            attributes.run {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                // Assigning the attributes back is what applies the new size to the window.
                attributes = this
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ClassroomDialog)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setWindowAnimations(R.style.ClassRoom_BottomEnterExit_Animator)
        return inflater.inflate(R.layout.classroom_play_speed_portrait_layout, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen closes the sheet rather than keeping it open.
        dismissExisting()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.speed1)
                .setOnClickListener { onSpeedChanged(1f) }
        view.findViewById<TextView>(R.id.speed1_3).setOnClickListener {
            onSpeedChanged(1.3f)
        }
        view.findViewById<TextView>(R.id.speed1_5).setOnClickListener {
            onSpeedChanged(1.5f)
        }
        view.findViewById<TextView>(R.id.speed1_8).setOnClickListener {
            onSpeedChanged(1.8f)
        }
        view.findViewById<TextView>(R.id.speed2)
                .setOnClickListener {
                    onSpeedChanged(2f)
                }

        view.findViewById<TextView>(R.id.buttonCancel).setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onSpeedChanged(speed: Float) {
        // The listener is called before dismiss(), because dismiss() sets it to null.
        playSpeedCallback?.onValueChanged(speed)
        dismiss()
    }

}
