/*
 * Creates ViewModels through ViewModelProvider with a SavedStateViewModelFactory, scoped either to
 * the fragment or to its host activity. Every entry point calls requireActivity(), so it must only
 * be used while the fragment is attached.
 */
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
 * The store is the activity, so every fragment asking for the same class gets one shared instance.
 * The fragment passed to the factory only matters for the call that first creates it.
 */
fun <T : ViewModel> Fragment.createFragmentActivityViewModel(clazz: Class<T>): T =
        ViewModelProvider(
                requireActivity(),
                SavedStateViewModelFactory(requireActivity().application, this)
        ).get(clazz)

/**
 * 跟fragment同生命周期的viewModel
 */
fun <T : ViewModel> Fragment.getFragmentViewModel(clazz: Class<T>): T = createFragmentViewModel(clazz)

/**
 * 供 FragmentViewModels.xxx(fragment, clazz) 形式调用
 */
object FragmentViewModels {
    fun <T : ViewModel> createFragmentViewModel(fragment: Fragment, clazz: Class<T>): T = fragment.createFragmentViewModel(clazz)

    // This is an alias of createFragmentViewModel.
    fun <T : ViewModel> of(fragment: Fragment, clazz: Class<T>): T = fragment.createFragmentViewModel(clazz)

    /** 与所在activity共享 */
    fun <T : ViewModel> createFragmentActivityViewModel(fragment: Fragment, clazz: Class<T>): T = fragment.createFragmentActivityViewModel(clazz)

    // This is an alias of createFragmentActivityViewModel, so it returns the activity-scoped
    // instance.
    fun <T : ViewModel> obtainViewModel(fragment: Fragment, clazz: Class<T>): T = fragment.createFragmentActivityViewModel(clazz)
}
