/*
 * Turns an EditText into a single-line search box whose keyboard search key hides the keyboard.
 */
package com.zenletia.common.view

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 单行搜索输入框：键盘显示搜索键，点击后收起键盘
 */
fun EditText.setupEditText() {
    setSingleLine()
    imeOptions = EditorInfo.IME_ACTION_SEARCH
    setOnEditorActionListener { v, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v.windowToken, 0)
        }
        // Returning false leaves the action unconsumed, so the default handling still runs.
        false
    }
}
