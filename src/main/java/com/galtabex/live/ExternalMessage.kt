package com.galtabex.live

import com.galtabex.live.model.proto.message.External
import com.galtabex.live.model.proto.message.TargetRole

/**
 * 发送协议.
 * 业务只需要 [External] 和  [TargetRole]
 * */
data class ExternalMessage(val targetRole: List<TargetRole>, val message: External)
