package com.zenletia.galtabex.common.model

import com.zenletia.galtabex.common.share.ListenerSupport

/**
 * A model that tells its listeners when it changes (notifyChanged).
 */
open class ObserveAbleModel : ListenerSupport()
