/*
 * Builds a dialog anchored to the bottom of the screen, with one row per instalment plan in list
 * order. A tap passes that plan to onSelect and then closes the dialog. Rows are matched to the
 * current plan by count, not by identity.
 */
package com.zenletia.galtabex.payment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zenletia.galtabex.payment.model.Instalment

/** Lists the instalment plans of the order; a tap picks one (the current one is marked). */
class InstalmentSelectDialog(
    activity: Activity,
    private val instalments: List<Instalment>,
    private val current: Instalment?,
    private val onSelect: (Instalment) -> Unit
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        instalments.forEach { instalment ->
            list.addView(TextView(context).apply {
                text = "${instalment.title}  ${instalment.desc}"
                gravity = Gravity.CENTER_VERTICAL
                setPadding(40, 30, 40, 30)
                // With a null current, current?.count is null, so a row is highlighted only if its
                // own count is null.
                setTextColor(if (instalment.count == current?.count) Color.parseColor("#FFFF9C00") else Color.BLACK)
                setOnClickListener {
                    onSelect(instalment)
                    dismiss()
                }
            })
        }
        setContentView(list)
        window?.setGravity(Gravity.BOTTOM)
    }
}
