/*
 * DialogFragment that shows an entrance text and an open-button label supplied through
 * newInstance, and reports each user action both to a tracking call and to an Int callback.
 * newInstance copies its arguments into fields and must be used, because callback is lateinit and
 * set nowhere else. Every tracked event carries the same extras, built from the stored values and
 * the current classroom course and lesson ids. The dialog is sized to 300dp wide once its window
 * exists, and it dismisses itself whenever the fragment pauses.
 */
package com.galtabex.classroom.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galtabex.classroom.ClassroomManager
import com.galtabex.classroom.PageName
import com.galtabex.classroom.R
import com.galtabex.classroom.common.dp2Pixels
import com.galtabex.classroom.common.log
import com.galtabex.classroom.tracker.ClassroomEvent
import kotlinx.android.synthetic.main.classroom_nps_dialog.*

class NPSDialog : DialogFragment() {

    private var entranceValue: String? = ""
    private var openValue: String? = ""
    private var url: String = ""
    private var index: String? = ""
    private var isFirstTimeShow: Boolean = true
    private lateinit var callback: (Int) -> Unit

    companion object {
        private const val TAG = "NPSDialog"
        fun newInstance(entranceValue: String?, openValue: String?, url: String,index: String?, isFirstTimeShow: Boolean, callback: (Int) -> Unit): NPSDialog {
            val npsDialog = NPSDialog()
            npsDialog.entranceValue = entranceValue
            npsDialog.openValue = openValue
            npsDialog.url = url
            npsDialog.index = index
            npsDialog.isFirstTimeShow = isFirstTimeShow
            npsDialog.callback = callback
            return npsDialog
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.let {
            it.window?.let { window ->
                val lp = window.attributes
                lp.width = 300.dp2Pixels().toInt()
                window.attributes = lp
            }
        }
    }

    // Cancelling by the back key or an outside touch is tracked as the same close event as the
    // close icon.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendEvent(ClassroomEvent.closeNpsWindowClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ClassroomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.classroom_nps_dialog, container, false)
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textViewEntrance.text = entranceValue
        buttonOpen.text = openValue
        iv_close.setOnClickListener {
            sendEvent(ClassroomEvent.closeNpsWindowClick)
            dismiss()
        }
        buttonExit.setOnClickListener {
            sendEvent(ClassroomEvent.classExitClick)
            dismiss()
            // Code 2 is passed only on exit, after dismiss; code 1 comes from the open button,
            // which does not dismiss the dialog itself.
            callback(2)
        }

        buttonOpen.setOnClickListener {
            callback(1)
            val bundle = Bundle().apply { putString("url", url) }
            ClassroomManager.navigator.navigate(bundle, PageName.WEB_VIEW)
            sendEvent(ClassroomEvent.writeNpsClick)
        }
        sendEvent(ClassroomEvent.npsWindowShow)
    }

    // Maps index to count, openValue to content and entranceValue to title, with an empty string
    // in place of any null; type is "0" on a first-time show and "1" otherwise. The default
    // argument creates a fresh map on each call.
    private fun buildExtras(count: String?,content: String?, title: String? ,isFirstTimeShow:Boolean ,extras: MutableMap<String, String> = mutableMapOf()): Map<String, String>   {
        ClassroomManager.classroomBean.let { classroomData ->
            extras.put("courseid",classroomData.courseId)
            extras.put("lessonid",classroomData.lessonId ?: "")
            extras.put("count",count ?: "")
            extras.put("content",content ?: "")
            extras.put("title",title ?: "")
            extras.put("type",if (isFirstTimeShow) "0" else "1")
        }
        return extras
    }

    private fun sendEvent(event: ClassroomEvent) {
        val extras = buildExtras(index,openValue, entranceValue,isFirstTimeShow)
        log(TAG, "event: $event, extras: $extras")
        // The event name, category name and upload flag all come from the ClassroomEvent entry.
        ClassroomManager.navigator.trackEvent(event.name, event.category.name, event.isUpload, extras)
    }
}
