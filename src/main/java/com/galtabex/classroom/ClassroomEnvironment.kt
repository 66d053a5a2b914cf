package com.galtabex.classroom

/** What the host app gives the classroom at init: its server and its toast / busy indicator. */
interface ClassroomEnvironment {

    fun baseUrl(): String

    fun showToast(text: String, imgId: Int?)

    /** Shows the host's busy (loading) indicator. */
    fun release()

    /** Hides the busy indicator that release() showed. */
    fun reset()
}
