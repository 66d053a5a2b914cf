/*
 * Reacts to login status changes: true reloads the user's profile, while false or null resets the
 * profile badge state.
 */
package com.zenletia.galtabex.profilebadge

import androidx.lifecycle.Observer
import com.zenletia.common.orElse
import com.zenletia.galtabex.profile.model.ProfileRepository

object GuideDialogObserver : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {

        if (t.orElse(false))
            ProfileRepository().loadUserInfo()
        else
            ProfileBadgeManager.reset()
    }

}
