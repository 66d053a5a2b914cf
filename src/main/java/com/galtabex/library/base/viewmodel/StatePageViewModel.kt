package com.galtabex.library.base.viewmodel

import androidx.lifecycle.o0

/**
 * Always supplies state, so state is non-null for this subclass.
 */
class StatePageViewModel(state: o0) : PageViewModel(state)
