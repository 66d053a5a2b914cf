/*
 * Holds the message type names and keys shared with page JavaScript. TYPE and DATA are the keys of
 * the messages that sendData builds. Several values match the type strings that getData checks.
 */
package com.zenletia.galtabex.webview

/**
 * js消息的一些预定义
 */
object JsMessageKeys {
  const val TYPE = "type"
  const val DATA = "data"
  const val TOKEN = "token" // 用户的 token
  const val LOGIN = "login" // 登录页面
  const val WORM_HOLE_CHANNEL = "wormHoleChannel"
  const val SHARE = "share" // 分享相关的js分享
  const val SHOW_SHARE = "showShare"
  const val GO_BACK = "goBack" // 退出到之前的页面
  const val ALIPAY = "alipay" // 调出alipay
  const val GET_APP_INFO = "getAppInfo" // 获取app版本信息
  const val FROM_WAP_LOGIN_ACTION = "fromWapLoginAction" // wap登录
  const val CHANNEL_ID = "channelId"
  /**
   * These three are integers, unlike the string keys around them.
   */
  const val MODE_DEFAULT = 0
  const val MODE_ALT = 1
  const val MODE_THIRD = 2
  const val CHANNEL_NAME = "channelName" // 渠道名称
  const val SHOW = "show"
  const val WXPAY = "wxpay"
  const val PAYMENT_CENTER = "paymentCenter" // 支付中心
  const val SET_SHARE_DATA = "setShareData"
  const val SHARE_TO_PLATFORM = "shareToPlatform"
  const val ONCE_WECHAT = "onceWechat"
  const val ADD_CALENDAR_EVENT = "addCalendarEvent" //添加到日历
}
