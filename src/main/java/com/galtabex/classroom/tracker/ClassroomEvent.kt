/*
 * Lists each trackable classroom action as an enum constant that carries a category, a text
 * description and an upload flag. ClassroomTracker.trackEvent turns a constant into a sendEvent
 * call using its name, its category's name and the flag.
 */
package com.galtabex.classroom.tracker

import com.galtabex.classroom.tracker.ClassroomEventCategory.appClick
import com.galtabex.classroom.tracker.ClassroomEventCategory.appOther
import com.galtabex.classroom.tracker.ClassroomEventCategory.appShow

/**
 * isUpload defaults to false, so only the five constants that pass isUpload = true set it: the
 * live and playback entry and exit events and the playback heartbeat.
 */
enum class ClassroomEvent(val category: ClassroomEventCategory, val desc: String, val isUpload: Boolean = false) {

    /**
     * The constant's name is sent as the event string, so renaming a constant changes the event
     * that the navigator receives.
     */
    selectLiveNode(appClick, "线路切换"),
    switchShowTeacherCamera(appClick, "显示老师头像"),
    rotateScreen(appClick, "切换横竖屏"),
    playbackIn(appOther, "进入回放", isUpload = true),
    playbackHeartBeat(appOther, "回放定时心跳", isUpload = true),
    playbackOut(appOther, "回放退出", isUpload = true),
    playbackSpeed(appClick, "回放倍速"),
    playbackSeek(appOther, "回放拖拽"),
    clickHotspot(appClick, "点击大纲"),
    clickHotspotItem(appClick, "点击大纲项"),
    backgroundPlay(appClick, "点击更改后台播放"),
    announcementList(appShow, "公告列表展示"),
    announcementItemClick(appClick, "点击公告项"),
    announcementFloatClick(appClick, "点击公告弹层"),
    announcementFloatClose(appClick, "点击公告弹层关闭"),
    onlyTeacher(appClick, "点击只看老师助教"),
    downloadClick(appClick, "下载按钮"),
    captureClick(appClick, "截图按钮"),
    liveIn(appOther, "进入直播", isUpload = true),
    liveOut(appOther, "退出直播", isUpload = true),
    playbackPlayerControl(appClick, "回放播放暂停"),
    npsWindowShow(appShow, "展示NPS提示框"),
    closeNpsWindowClick(appClick, "点击NPS提示框关闭按钮"),
    writeNpsClick(appClick, "点击了填问卷按钮"),
    classExitClick(appClick, "点击了退出教室按钮"),
    questionClick(appClick, "点击了我有疑问")
}
