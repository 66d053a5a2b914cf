/*
 * Subclasses PageViewModel without adding any members, so it behaves exactly like that view model.
 */
package com.galtabex.library.qbank

import com.galtabex.library.base.viewmodel.PageViewModel

class BankBaseFragment : PageViewModel()
