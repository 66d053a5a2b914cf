package com.galtabex.classroom

import android.app.Activity
import com.galtabex.classroom.model.bean.ClassroomBean

/** Tells the host app what the classroom screen does. */
interface ClassroomCallback {

    fun showToast(text: String, type: Int?)

    fun onEnterClassroom(activity: Activity, bean: ClassroomBean)
}
