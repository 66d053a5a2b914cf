/*
 * Holds one video-start message with two text fields, three 32-bit integers and an optional nested
 * Size, and converts it to and from the protobuf wire format. Reading goes through PARSER, which
 * calls the private stream constructor to fill fields tag by tag. Writing and size calculation
 * skip any field still at its zero or empty default. An instance does not change once built: edits
 * go through the nested Builder, and its buildPartial copies the fields into a fresh instance.
 * Text fields are held as either String or ByteString, converted lazily and cached in whichever
 * form was last requested, while size, hash and initialization results are memoized per instance.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UpVideoStart extends GeneratedMessageV3 implements
    UpVideoStartOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use UpVideoStart.newBuilder() to construct.
  private UpVideoStart(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets every field to its proto3 default, both for DEFAULT_INSTANCE and as the starting state
   * before parsing, so an absent field reads as "" or 0 and resolution stays null, meaning unset.
   */
  private UpVideoStart() {
    sessionId_ = "";
    forward_ = "";
    streamId_ = 0;
    codec_ = 0;
    frameRate_ = 0;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads fields until tag 0 (end of input) or an end-group tag. A scalar or string seen twice
   * keeps its last value, while repeated resolution entries are merged into one Size. On failure
   * the partly filled instance is attached to the thrown exception so callers can recover what was
   * read.
   */
  private UpVideoStart(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits, ORed with the wire type: 10 = 1<<3|2
        // (length-delimited sessionId), 26 = 3<<3|2, 88 = 11<<3|0 (varint streamId), 96 = 12<<3|0,
        // 106 = 13<<3|2, 112 = 14<<3|0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are not
            // valid UTF-8, so a parsed string field is always stored as a decoded String.
            String s = input.readStringRequireUtf8();

            sessionId_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            forward_ = s;
            break;
          }
          case 88: {

            streamId_ = input.readInt32();
            break;
          }
          case 96: {

            codec_ = input.readInt32();
            break;
          }
          case 106: {
            // If resolution already appeared earlier in the same input, the new occurrence is
            // merged over the old one instead of replacing it, following the protobuf merge rule
            // for embedded messages.
            Size.Builder subBuilder = null;
            if (resolution_ != null) {
              subBuilder = resolution_.toBuilder();
            }
            resolution_ = input.readMessage(Size.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(resolution_);
              resolution_ = subBuilder.buildPartial();
            }

            break;
          }
          case 112: {

            frameRate_ = input.readInt32();
            break;
          }
          default: {
            // Unrecognized fields are kept in unknownFields so they survive a parse and rewrite. A
            // false return means an end-group tag was reached, and parsing stops there.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // setUnfinishedMessage exposes this partly parsed instance, and
      // Builder.mergeFrom(CodedInputStream) reads it back to keep the fields decoded before the
      // error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so the unfinished message handed out with the exception
      // still carries the unknown fields seen so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return UpMsg.internal_static_message_UpVideoStart_descriptor;
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return UpMsg.internal_static_message_UpVideoStart_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            UpVideoStart.class, Builder.class);
  }

  public static final int SESSIONID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a UTF-8 ByteString, and the two getters swap it to the form last
   * asked for. volatile makes that cached swap visible to other threads reading the same instance.
   */
  private volatile Object sessionId_;
  /**
   * <code>string sessionId = 1;</code>
   * @return The sessionId.
   */
  @Override
  public String getSessionId() {
    Object ref = sessionId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      sessionId_ = s;
      return s;
    }
  }
  /**
   * <code>string sessionId = 1;</code>
   * @return The bytes for sessionId.
   */
  @Override
  public ByteString
      getSessionIdBytes() {
    // Encodes a String to UTF-8 once and caches the bytes in place of the String. writeTo and
    // getSerializedSize call this, so after serialization the field holds the ByteString form
    // until getSessionId is called again.
    Object ref = sessionId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      sessionId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int FORWARD_FIELD_NUMBER = 3;
  /**
   * Same dual String or ByteString storage and lazy conversion as sessionId_.
   */
  private volatile Object forward_;
  /**
   * <code>string forward = 3;</code>
   * @return The forward.
   */
  @Override
  public String getForward() {
    Object ref = forward_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      forward_ = s;
      return s;
    }
  }
  /**
   * <code>string forward = 3;</code>
   * @return The bytes for forward.
   */
  @Override
  public ByteString
      getForwardBytes() {
    Object ref = forward_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      forward_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int STREAMID_FIELD_NUMBER = 11;
  private int streamId_;
  /**
   * <code>int32 streamId = 11;</code>
   * @return The streamId.
   */
  @Override
  public int getStreamId() {
    return streamId_;
  }

  public static final int CODEC_FIELD_NUMBER = 12;
  private int codec_;
  /**
   * <code>int32 codec = 12;</code>
   * @return The codec.
   */
  @Override
  public int getCodec() {
    return codec_;
  }

  public static final int RESOLUTION_FIELD_NUMBER = 13;
  /**
   * null means unset, which lets hasResolution tell an unset field from one set to an empty Size;
   * the int and string fields have no such distinction.
   */
  private Size resolution_;
  /**
   * <code>.message.Size resolution = 13;</code>
   * @return Whether the resolution field is set.
   */
  @Override
  public boolean hasResolution() {
    return resolution_ != null;
  }
  /**
   * <code>.message.Size resolution = 13;</code>
   * @return The resolution.
   */
  @Override
  public Size getResolution() {
    // Never returns null: an unset field reads as the Size default instance, so callers must use
    // hasResolution to tell the two apart.
    return resolution_ == null ? Size.getDefaultInstance() : resolution_;
  }
  /**
   * <code>.message.Size resolution = 13;</code>
   */
  @Override
  public SizeOrBuilder getResolutionOrBuilder() {
    return getResolution();
  }

  public static final int FRAMERATE_FIELD_NUMBER = 14;
  private int frameRate_;
  /**
   * <code>int32 frameRate = 14;</code>
   * @return The frameRate.
   */
  @Override
  public int getFrameRate() {
    return frameRate_;
  }

  /**
   * -1 means not yet checked, 1 means true and 0 means false. This type has no required fields, so
   * the first check always stores and returns true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Proto3 omits fields equal to their default, so an empty string or a zero int writes no
    // bytes. Fields go out in field-number order, and the unknown fields are appended unchanged at
    // the end.
    if (!getSessionIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, sessionId_);
    }
    if (!getForwardBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, forward_);
    }
    if (streamId_ != 0) {
      output.writeInt32(11, streamId_);
    }
    if (codec_ != 0) {
      output.writeInt32(12, codec_);
    }
    // Unlike the scalars, a set resolution is written even when it equals the empty Size, because
    // presence is tracked by null rather than by value.
    if (resolution_ != null) {
      output.writeMessage(13, getResolution());
    }
    if (frameRate_ != 0) {
      output.writeInt32(14, frameRate_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1, meaning not computed. Caching is valid because fields do not
    // change after construction. For example, sessionId "ab" alone costs 1 tag byte + 1 length
    // byte + 2 data bytes = 4.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getSessionIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, sessionId_);
    }
    if (!getForwardBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, forward_);
    }
    if (streamId_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(11, streamId_);
    }
    if (codec_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(12, codec_);
    }
    if (resolution_ != null) {
      size += CodedOutputStream
        .computeMessageSize(13, getResolution());
    }
    if (frameRate_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(14, frameRate_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of any other type are passed to the superclass comparison rather than being rejected
    // outright.
    if (!(obj instanceof UpVideoStart)) {
      return super.equals(obj);
    }
    UpVideoStart other = (UpVideoStart) obj;

    if (!getSessionId()
        .equals(other.getSessionId())) return false;
    if (!getForward()
        .equals(other.getForward())) return false;
    if (getStreamId()
        != other.getStreamId()) return false;
    if (getCodec()
        != other.getCodec()) return false;
    // An unset resolution counts as different from one set to an empty Size, matching how writeTo
    // treats the two.
    if (hasResolution() != other.hasResolution()) return false;
    if (hasResolution()) {
      if (!getResolution()
          .equals(other.getResolution())) return false;
    }
    if (getFrameRate()
        != other.getFrameRate()) return false;
    // Unknown fields count toward equality, so two messages with identical known fields but
    // different extra wire data are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not computed. A hash that happens to work out to 0 is therefore never served from
    // the cache and is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, then for each field its number (times 37) and its value (times 53),
    // so equal values in different fields hash differently. resolution contributes only when set,
    // in step with equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SESSIONID_FIELD_NUMBER;
    hash = (53 * hash) + getSessionId().hashCode();
    hash = (37 * hash) + FORWARD_FIELD_NUMBER;
    hash = (53 * hash) + getForward().hashCode();
    hash = (37 * hash) + STREAMID_FIELD_NUMBER;
    hash = (53 * hash) + getStreamId();
    hash = (37 * hash) + CODEC_FIELD_NUMBER;
    hash = (53 * hash) + getCodec();
    if (hasResolution()) {
      hash = (37 * hash) + RESOLUTION_FIELD_NUMBER;
      hash = (53 * hash) + getResolution().hashCode();
    }
    hash = (37 * hash) + FRAMERATE_FIELD_NUMBER;
    hash = (53 * hash) + getFrameRate();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER. The ByteBuffer, ByteString and byte[] forms
   * report bad data as InvalidProtocolBufferException, while the stream forms can also throw
   * IOException from the stream itself.
   */
  public static UpVideoStart parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UpVideoStart parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UpVideoStart parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UpVideoStart parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UpVideoStart parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UpVideoStart parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UpVideoStart parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static UpVideoStart parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then only that many bytes, so several messages written back
   * to back can be read one at a time from one stream.
   */
  public static UpVideoStart parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static UpVideoStart parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static UpVideoStart parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static UpVideoStart parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on the default instance returns a fresh empty Builder without doing any merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(UpVideoStart prototype) {
    // Starts from an empty builder and copies in every non-default field of prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Skips the merge for the default instance, since each of its fields already equals a new
    // builder's starting state.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.galtabex.live.model.proto.message.UpVideoStart}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      UpVideoStartOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return UpMsg.internal_static_message_UpVideoStart_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return UpMsg.internal_static_message_UpVideoStart_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              UpVideoStart.class, Builder.class);
    }

    // Construct using com.galtabex.live.model.proto.message.UpVideoStart.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // Nested field builders are created lazily; nothing to force here.
    }
    @Override
    public Builder clear() {
      // Resets every field to its default and drops any nested resolution builder, so a later
      // getResolutionBuilder starts from an empty Size.
      super.clear();
      sessionId_ = "";

      forward_ = "";

      streamId_ = 0;

      codec_ = 0;

      // Both branches null resolution_; the second also discards the nested builder so
      // hasResolution turns false.
      if (resolutionBuilder_ == null) {
        resolution_ = null;
      } else {
        resolution_ = null;
        resolutionBuilder_ = null;
      }
      frameRate_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return UpMsg.internal_static_message_UpVideoStart_descriptor;
    }

    @Override
    public UpVideoStart getDefaultInstanceForType() {
      return UpVideoStart.getDefaultInstance();
    }

    @Override
    public UpVideoStart build() {
      // isInitialized on this type always returns true, so build returns the same result as
      // buildPartial and the exception branch is not reached.
      UpVideoStart result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public UpVideoStart buildPartial() {
      // Copies each builder field into a new message, passing text fields in whichever form
      // (String or ByteString) they currently hold. A nested resolution builder is turned into a
      // Size at this point.
      UpVideoStart result = new UpVideoStart(this);
      result.sessionId_ = sessionId_;
      result.forward_ = forward_;
      result.streamId_ = streamId_;
      result.codec_ = codec_;
      if (resolutionBuilder_ == null) {
        result.resolution_ = resolution_;
      } else {
        result.resolution_ = resolutionBuilder_.build();
      }
      result.frameRate_ = frameRate_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // Another UpVideoStart takes the typed, field-by-field path below. Any other Message goes
      // through the superclass's merge by descriptor.
      if (other instanceof UpVideoStart) {
        return mergeFrom((UpVideoStart)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(UpVideoStart other) {
      // Merging the default instance would change nothing, so it returns early without marking the
      // builder changed.
      if (other == UpVideoStart.getDefaultInstance()) return this;
      // Only non-default values in other overwrite this builder, so a merge can never reset a
      // field to "" or 0; the clear methods do that. For example, a builder with streamId 5 merged
      // with an other whose streamId is 0 keeps 5.
      if (!other.getSessionId().isEmpty()) {
        // Copies the raw field, keeping other's String or ByteString form without converting it.
        sessionId_ = other.sessionId_;
        onChanged();
      }
      if (!other.getForward().isEmpty()) {
        forward_ = other.forward_;
        onChanged();
      }
      if (other.getStreamId() != 0) {
        setStreamId(other.getStreamId());
      }
      if (other.getCodec() != 0) {
        setCodec(other.getCodec());
      }
      if (other.hasResolution()) {
        // resolution is merged field by field rather than replaced, following the same rule the
        // parser uses for repeated embedded messages.
        mergeResolution(other.getResolution());
      }
      if (other.getFrameRate() != 0) {
        setFrameRate(other.getFrameRate());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      UpVideoStart parsedMessage = null;
      try {
        // Reads one whole message from the stream and then merges it into this builder in the
        // finally block.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partly read message is still merged in the finally block. The
        // exception is then rethrown as its underlying IOException when it wraps one.
        parsedMessage = (UpVideoStart) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private Object sessionId_ = "";
    /**
     * <code>string sessionId = 1;</code>
     * @return The sessionId.
     */
    public String getSessionId() {
      Object ref = sessionId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        sessionId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string sessionId = 1;</code>
     * @return The bytes for sessionId.
     */
    public ByteString
        getSessionIdBytes() {
      Object ref = sessionId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        sessionId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string sessionId = 1;</code>
     * @param value The sessionId to set.
     * @return This builder for chaining.
     */
    public Builder setSessionId(
        String value) {
      // Null is rejected; clearSessionId resets the field to the empty string instead.
      if (value == null) { throw new NullPointerException(); }
      
      sessionId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string sessionId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearSessionId() {
      
      // The default instance's sessionId is "", so this has the same effect as setting the empty
      // string.
      sessionId_ = getDefaultInstance().getSessionId();
      onChanged();
      return this;
    }
    /**
     * <code>string sessionId = 1;</code>
     * @param value The bytes for sessionId to set.
     * @return This builder for chaining.
     */
    public Builder setSessionIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException, so getSessionId
      // can always decode what is stored.
      checkByteStringIsUtf8(value);
      
      // Kept in byte form; getSessionId decodes and caches it as a String on first read.
      sessionId_ = value;
      onChanged();
      return this;
    }

    private Object forward_ = "";
    /**
     * <code>string forward = 3;</code>
     * @return The forward.
     */
    public String getForward() {
      Object ref = forward_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        forward_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string forward = 3;</code>
     * @return The bytes for forward.
     */
    public ByteString
        getForwardBytes() {
      Object ref = forward_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        forward_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string forward = 3;</code>
     * @param value The forward to set.
     * @return This builder for chaining.
     */
    public Builder setForward(
        String value) {
      // Null is rejected here too; clearForward resets the field to the empty string.
      if (value == null) { throw new NullPointerException(); }
      
      forward_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string forward = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearForward() {
      
      forward_ = getDefaultInstance().getForward();
      onChanged();
      return this;
    }
    /**
     * <code>string forward = 3;</code>
     * @param value The bytes for forward to set.
     * @return This builder for chaining.
     */
    public Builder setForwardBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Applies the same UTF-8 check as setSessionIdBytes before the bytes are stored as is.
      checkByteStringIsUtf8(value);
      
      forward_ = value;
      onChanged();
      return this;
    }

    private int streamId_ ;
    /**
     * <code>int32 streamId = 11;</code>
     * @return The streamId.
     */
    @Override
    public int getStreamId() {
      return streamId_;
    }
    /**
     * <code>int32 streamId = 11;</code>
     * @param value The streamId to set.
     * @return This builder for chaining.
     */
    public Builder setStreamId(int value) {
      
      // Any int is accepted. 0 is the default and is not written on serialization, so after a
      // round trip a 0 cannot be told apart from a value that was never set.
      streamId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 streamId = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearStreamId() {
      
      streamId_ = 0;
      onChanged();
      return this;
    }

    private int codec_ ;
    /**
     * <code>int32 codec = 12;</code>
     * @return The codec.
     */
    @Override
    public int getCodec() {
      return codec_;
    }
    /**
     * <code>int32 codec = 12;</code>
     * @param value The codec to set.
     * @return This builder for chaining.
     */
    public Builder setCodec(int value) {
      
      codec_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 codec = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearCodec() {
      
      codec_ = 0;
      onChanged();
      return this;
    }

    /**
     * resolution lives either as a plain Size here or, once getResolutionBuilder has been called,
     * inside resolutionBuilder_. Only one of the two is in use at a time, and every accessor
     * checks the nested builder first.
     */
    private Size resolution_;
    private SingleFieldBuilderV3<
        Size, Size.Builder, SizeOrBuilder> resolutionBuilder_;
    /**
     * <code>.message.Size resolution = 13;</code>
     * @return Whether the resolution field is set.
     */
    public boolean hasResolution() {
      // Returns true as soon as a nested builder exists, even if nothing was set on it, so calling
      // getResolutionBuilder alone marks the field present.
      return resolutionBuilder_ != null || resolution_ != null;
    }
    /**
     * <code>.message.Size resolution = 13;</code>
     * @return The resolution.
     */
    public Size getResolution() {
      if (resolutionBuilder_ == null) {
        return resolution_ == null ? Size.getDefaultInstance() : resolution_;
      } else {
        return resolutionBuilder_.getMessage();
      }
    }
    /**
     * <code>.message.Size resolution = 13;</code>
     */
    public Builder setResolution(Size value) {
      // The null check runs only on the plain-field path; with a nested builder the value goes to
      // setMessage instead.
      if (resolutionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        resolution_ = value;
        onChanged();
      } else {
        resolutionBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.message.Size resolution = 13;</code>
     */
    public Builder setResolution(
        Size.Builder builderForValue) {
      if (resolutionBuilder_ == null) {
        // The passed builder is built right away, so later changes to it do not reach this
        // message.
        resolution_ = builderForValue.build();
        onChanged();
      } else {
        resolutionBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.message.Size resolution = 13;</code>
     */
    public Builder mergeResolution(Size value) {
      if (resolutionBuilder_ == null) {
        if (resolution_ != null) {
          // Merges value's set fields over the existing Size. With no existing Size, value is
          // stored as is.
          resolution_ =
            Size.newBuilder(resolution_).mergeFrom(value).buildPartial();
        } else {
          resolution_ = value;
        }
        onChanged();
      } else {
        resolutionBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.message.Size resolution = 13;</code>
     */
    public Builder clearResolution() {
      if (resolutionBuilder_ == null) {
        resolution_ = null;
        onChanged();
      } else {
        // Drops the nested builder as well, so hasResolution returns false and a later
        // getResolutionBuilder starts from an empty Size.
        resolution_ = null;
        resolutionBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.message.Size resolution = 13;</code>
     */
    public Size.Builder getResolutionBuilder() {
      
      // Marks the builder changed up front, since the caller may edit the returned nested builder
      // directly.
      onChanged();
      return getResolutionFieldBuilder().getBuilder();
    }
    /**
     * <code>.message.Size resolution = 13;</code>
     */
    public SizeOrBuilder getResolutionOrBuilder() {
      // Returns the live nested builder when one exists, so later edits through it show up in what
      // the caller holds.
      if (resolutionBuilder_ != null) {
        return resolutionBuilder_.getMessageOrBuilder();
      } else {
        return resolution_ == null ?
            Size.getDefaultInstance() : resolution_;
      }
    }
    /**
     * <code>.message.Size resolution = 13;</code>
     */
    private SingleFieldBuilderV3<
        Size, Size.Builder, SizeOrBuilder> 
        getResolutionFieldBuilder() {
      if (resolutionBuilder_ == null) {
        // Seeds the nested builder with the current Size (or the default instance) and hands
        // ownership to it. resolution_ is then cleared so the two copies never disagree.
        resolutionBuilder_ = new SingleFieldBuilderV3<
            Size, Size.Builder, SizeOrBuilder>(
                getResolution(),
                getParentForChildren(),
                isClean());
        resolution_ = null;
      }
      return resolutionBuilder_;
    }

    private int frameRate_ ;
    /**
     * <code>int32 frameRate = 14;</code>
     * @return The frameRate.
     */
    @Override
    public int getFrameRate() {
      return frameRate_;
    }
    /**
     * <code>int32 frameRate = 14;</code>
     * @param value The frameRate to set.
     * @return This builder for chaining.
     */
    public Builder setFrameRate(int value) {
      
      // Any int is accepted, and as with the other int fields, 0 is omitted on serialization.
      frameRate_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 frameRate = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearFrameRate() {
      
      frameRate_ = 0;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the builder's unknown fields through the superclass's proto3 path.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  private static final UpVideoStart DEFAULT_INSTANCE;
  static {
    // Built with the no-argument constructor, so every field is at its default. newBuilder,
    // clearSessionId and clearForward all read their starting values from it.
    DEFAULT_INSTANCE = new UpVideoStart();
  }

  public static UpVideoStart getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<UpVideoStart>
      PARSER = new AbstractParser<UpVideoStart>() {
    @Override
    public UpVideoStart parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Delegates to the private stream constructor, whose exceptions carry the partly read
      // message. AbstractParser's parseFrom methods call this and then check isInitialized, which
      // never fails for this type.
      return new UpVideoStart(input, extensionRegistry);
    }
  };

  public static Parser<UpVideoStart> parser() {
    return PARSER;
  }

  @Override
  public Parser<UpVideoStart> getParserForType() {
    return PARSER;
  }

  @Override
  public UpVideoStart getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
