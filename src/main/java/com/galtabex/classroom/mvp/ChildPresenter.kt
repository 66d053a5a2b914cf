package com.galtabex.classroom.mvp

import com.galtabex.classroom.player.host.ClassRoomPresenter

// base presenter whose parent is the ClassRoomPresenter
abstract class ChildPresenter<View>(view: View, parentPresenter: ClassRoomPresenter) : BasePresenter<View, ClassRoomPresenter>(view, parentPresenter)
