package com.zenletia.galtabex.common.tomato

import java.io.Serializable

/**
 * 领取番茄的请求体（推送带入，也可为空）
 */
class AddTomatoBody : Serializable
