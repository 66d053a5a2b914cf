package com.zenletia.galtabex.push.launchers

/**
 * The extra of "launchOtherApp": the app to start and the scheme url handed to it.
 */
data class LaunchOtherAppPushExtra(val packageName: String = "", val appSchemeUrl: String? = null)
