package com.galtabex.classroom.common

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.galtabex.classroom.ClassroomManager

/** Screen size, orientation and device class, read from the app's current configuration. */
object DeviceUtils {

    private fun resources() = ClassroomManager.getContext().resources

    fun screenWidth(): Int = resources().displayMetrics.widthPixels

    fun screenHeight(): Int = resources().displayMetrics.heightPixels

    fun isPortrait(): Boolean = resources().configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    fun isLandscape(): Boolean = resources().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** A large or bigger screen counts as a tablet. */
    fun isTablet(): Boolean = (resources().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    /** Before Android P there is no cutout API: a status bar taller than 24dp is taken for a notch. */
    fun hasDisplayCutout(activity: Activity): Boolean {
        val res = activity.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (id > 0) res.getDimensionPixelSize(id) else 0
        return statusBarHeight > 24 * res.displayMetrics.density
    }

    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
