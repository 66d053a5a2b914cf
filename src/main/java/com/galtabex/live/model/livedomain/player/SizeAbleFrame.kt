package com.galtabex.live.model.livedomain.player

import com.galtabex.live.model.proto.message.UserLocation
import java.nio.ByteBuffer

//图片包装对象，内含一个UserLocation对象和一个ByteBuffer
data class SizeAbleFrame(val userLocation: UserLocation, var datas: ByteBuffer? = null)
