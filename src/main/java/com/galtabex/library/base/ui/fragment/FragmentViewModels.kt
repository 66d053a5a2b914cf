package com.galtabex.library.base.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * @desc:跟fragment同生命周期的viewModel
 */
fun <T : ViewModel> Fragment.createFragmentViewModel(clazz: Class<T>): T =
        ViewModelProvider(
                this,
                SavedStateViewModelFactory(requireActivity().application, this)
        ).get(clazz)

/**
 * Scoped to the activity's store, so fragments of one activity share the instance. The saved-state
 * registry comes from this fragment.
 */
fun <T : ViewModel> Fragment.createFragmentActivityViewModel(clazz: Class<T>): T =
        ViewModelProvider(
                requireActivity(),
                SavedStateViewModelFactory(requireActivity().application, this)
        ).get(clazz)
