package com.zenletia.galtabex.hole.flag

import android.app.Dialog

/**
 * Holds the prompt that asks for a gift's delivery address while it is shown, so the gift page can
 * close it once an address was saved.
 */
object HoleFlagGiftManager {
    var giftAddressCallback: Dialog? = null
}
