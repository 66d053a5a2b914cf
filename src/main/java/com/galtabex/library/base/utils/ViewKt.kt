/*
 * Inflates a layout from any Context; by default the view is not attached to parent.
 */
package com.galtabex.library.base.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun Context.inflate(layoutId: Int, parent: ViewGroup? = null, attachToRoot: Boolean = false): View =
        LayoutInflater.from(this).inflate(layoutId, parent, attachToRoot)
