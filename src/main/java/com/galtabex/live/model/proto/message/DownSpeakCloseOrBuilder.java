/*
 * Read-only view of the widget id and video flag, shared by the message and its builder.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface DownSpeakCloseOrBuilder extends MessageOrBuilder {
    boolean getVideo();

    String getWidgetId();

    ByteString getWidgetIdBytes();
}
