/*
 * Concrete PageViewModel built with a SavedStateHandle, which it passes to the base.
 */
package com.galtabex.library.base.viewmodel

import androidx.lifecycle.SavedStateHandle

class StatePageViewModel(state: SavedStateHandle) : PageViewModel(state)
