package com.galtabex.live.model.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface UpSpeakCreateOrBuilder extends
        MessageOrBuilder {

    /**
     * Field 3, forward. Returns the empty string when the field was never set or was sent empty.
     */
    String getForward();

    ByteString
    getForwardBytes();

    /**
     * <pre>
     * 会话ID
     * </pre>
     *
     * <code>string sessionId = 1;</code>
     */
    String getSessionId();

    /**
     * <pre>
     * 会话ID
     * </pre>
     *
     * <code>string sessionId = 1;</code>
     */
    ByteString
    getSessionIdBytes();

    /**
     * <pre>
     * 音视频选择(true音视频，false音频）
     * </pre>
     *
     * <code>bool video = 2;</code>
     */
    boolean getVideo();
}
