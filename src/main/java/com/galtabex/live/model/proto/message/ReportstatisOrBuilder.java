package com.galtabex.live.model.proto.message;

/**
 * Read-only view shared by a Reportstatis message and its builder, so code can read fields from
 * either one. Only comm has a has-method. Scalar and string fields have none, so an unset int64
 * reads as 0 and cannot be told apart from an explicit 0. getComm returns a message even when comm
 * is unset, so check hasComm first when presence matters. Each string field has a Bytes twin that
 * returns the same text as UTF-8 bytes in a ByteString.
 */
public interface ReportstatisOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    /**
     * <code>.message.Reportcommon comm = 1;</code>
     */
    boolean hasComm();

    /**
     * <code>.message.Reportcommon comm = 1;</code>
     */
    com.galtabex.live.model.proto.message.Reportcommon getComm();

    /**
     * <code>.message.Reportcommon comm = 1;</code>
     */
    com.galtabex.live.model.proto.message.ReportcommonOrBuilder getCommOrBuilder();

    /**
     * <code>int64 msgTypeId = 2;</code>
     */
    long getMsgTypeId();

    /**
     * <code>string roomId = 3;</code>
     */
    String getRoomId();

    /**
     * <code>string roomId = 3;</code>
     */
    com.google.protobuf.ByteString
    getRoomIdBytes();

    /**
     * <code>int64 enterTime = 4;</code>
     */
    long getEnterTime();

    /**
     * <code>int64 leaveTime = 5;</code>
     */
    long getLeaveTime();

    /**
     * <code>int64 videoEnterTime = 6;</code>
     */
    long getVideoEnterTime();

    /**
     * <code>int64 videoLeaveTime = 7;</code>
     */
    long getVideoLeaveTime();

    /**
     * <code>int64 playbackState = 8;</code>
     */
    long getPlaybackState();

    /**
     * <code>int64 micTime = 9;</code>
     */
    long getMicTime();

    /**
     * <code>int64 micDuration = 10;</code>
     */
    long getMicDuration();

    /**
     * <code>int64 commentTime = 11;</code>
     */
    long getCommentTime();

    /**
     * <code>string comment = 12;</code>
     */
    String getComment();

    /**
     * <code>string comment = 12;</code>
     */
    com.google.protobuf.ByteString
    getCommentBytes();

    /**
     * <code>int64 quesId = 13;</code>
     */
    long getQuesId();

    /**
     * <code>int64 quesTime = 14;</code>
     */
    long getQuesTime();

    /**
     * <code>int64 quesSubmitTime = 15;</code>
     */
    long getQuesSubmitTime();

    /**
     * <code>string quesSubmitContent = 16;</code>
     */
    String getQuesSubmitContent();

    /**
     * <code>string quesSubmitContent = 16;</code>
     */
    com.google.protobuf.ByteString
    getQuesSubmitContentBytes();

    /**
     * <code>int64 videoCurrentTime = 17;</code>
     */
    long getVideoCurrentTime();

    /**
     * <code>int64 onVodPlayClicked = 18;</code>
     */
    long getOnVodPlayClicked();

    /**
     * <code>int64 playTimeRange = 19;</code>
     */
    long getPlayTimeRange();

    /**
     * <code>int64 lessonId = 20;</code>
     */
    long getLessonId();

    /**
     * <code>string deviceId = 21;</code>
     */
    String getDeviceId();

    /**
     * <code>string deviceId = 21;</code>
     */
    com.google.protobuf.ByteString
    getDeviceIdBytes();

    /**
     * <code>string wxId = 22;</code>
     */
    String getWxId();

    /**
     * <code>string wxId = 22;</code>
     */
    com.google.protobuf.ByteString
    getWxIdBytes();

    /**
     * <code>string wxSource = 23;</code>
     */
    String getWxSource();

    /**
     * <code>string wxSource = 23;</code>
     */
    com.google.protobuf.ByteString
    getWxSourceBytes();

    /**
     * <code>int64 classAnonymous = 24;</code>
     */
    long getClassAnonymous();

    /**
     * <code>int64 userType = 25;</code>
     */
    long getUserType();

    /**
     * <code>string event = 26;</code>
     */
    String
    getEvent();

    /**
     * <code>string event = 26;</code>
     */
    com.google.protobuf.ByteString
    getEventBytes();

    /**
     * <code>string append = 27;</code>
     */
    String getAppend();

    /**
     * <code>string append = 27;</code>
     */
    com.google.protobuf.ByteString
    getAppendBytes();
}
