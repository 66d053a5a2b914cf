/*
 * Single-method callback interface that receives a changed Float value.
 */
package com.galtabex.classroom.view

interface ValueChangeListener {
    fun onValueChanged(value: Float)
}
