package com.galtabex.live.model.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by DownSpeakAsk and its Builder. Each string field has a String getter and a
 * UTF-8 ByteString getter, and an unset string returns "".
 */
public interface DownSpeakAskOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.galtabex.live.model.proto.message.DownSpeakAsk)
    MessageOrBuilder {

  /**
   * <code>string candidateId = 11;</code>
   */
  String getCandidateId();
  /**
   * <code>string candidateId = 11;</code>
   */
  ByteString
      getCandidateIdBytes();

  /**
   * <code>string candidateName = 12;</code>
   */
  String getCandidateName();
  /**
   * <code>string candidateName = 12;</code>
   */
  ByteString
      getCandidateNameBytes();

  /**
   * <code>string widgetId = 13;</code>
   */
  String getWidgetId();
  /**
   * <code>string widgetId = 13;</code>
   */
  ByteString
      getWidgetIdBytes();

  /**
   * <code>int64 bufferTime = 15;</code>
   */
  long getBufferTime();

  /**
   * <code>int64 device = 16;</code>
   */
  long getDevice();
}
