/*
 * Bottom dialog that lets the user pick one string from a wheel and reports the choice through
 * LiveData. onCreateDialog builds the dialog and reads the "options" and "currentOption"
 * arguments. onStart, which runs afterwards, binds those options to the wheel, preselects the
 * current one and wires the two buttons. A finish click posts the selected string to liveData and
 * dismisses the dialog; callers observe it through getDialogLiveData.
 */
package com.zenletia.galtabex.common

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.bigkoo.pickerview.lib.WheelView
import com.zenletia.galtabex.R

class ChooseItemDialogFragment : DialogFragment() {

    private var options: ArrayList<String> = arrayListOf()
    private var currentOption: String? = null
    val liveData = MutableLiveData<String>()

    fun getDialogLiveData(): MutableLiveData<String> {
        return liveData
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.let {
            dialog.findViewById<WheelView>(R.id.wheelView).adapter = com.bigkoo.pickerview.lib.ArrayWheelAdapter(options, dialog.findViewById<WheelView>(R.id.wheelView))
            // indexOf returns -1 when currentOption is null or not in the list. The next line then
            // falls back to the first item, so options [a, b] with currentOption "c" preselects
            // index 0.
            val actionCurrentItem = options.indexOf(currentOption)
            val itemPos = if (actionCurrentItem < 0 || actionCurrentItem >= options.size) 0 else actionCurrentItem
            dialog.findViewById<WheelView>(R.id.wheelView).textSize = resources.getDimensionPixelSize(R.dimen.profile_grade_dialog_text_size)
            dialog.findViewById<WheelView>(R.id.wheelView).setCurrentItem(itemPos, false)
            dialog.findViewById<Button>(R.id.backButton).setOnClickListener {
                dismiss()
            }
            dialog.findViewById<Button>(R.id.finishButton).setOnClickListener {
                val position = dialog.findViewById<WheelView>(R.id.wheelView).currentItem
                val selectItem = options[position]
                HashMap<String, String>().put("content", selectItem)
                // Setting value directly works here because click listeners run on the main
                // thread.
                getDialogLiveData().value = selectItem
                dismiss()
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireActivity(), R.style.BottomDialog).setView(R.layout.choose_item_dialog_fragmet).create()
        dialog.window?.let {
            // Bottom gravity and zero decor padding make the dialog sit flush against the screen's
            // bottom edge.
            it.setGravity(Gravity.BOTTOM)
            val decorView = it.decorView
            decorView.setPadding(0, 0, 0, 0)
        }
        arguments.let {
            // Missing arguments or a missing key leave an empty option list.
            options = it?.getStringArrayList("options") ?: arrayListOf()
            currentOption = it?.getString("currentOption")
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
