/*
 * Holds a private Observer of Unit that does nothing.
 */
package com.zenletia.galtabex.lesson.practice.ui

import androidx.lifecycle.Observer

private object NoOpObserver : Observer<Unit> {
    override fun onChanged(t: Unit?) = Unit
}
