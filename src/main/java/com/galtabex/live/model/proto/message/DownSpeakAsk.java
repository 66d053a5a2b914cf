/*
 * Holds one immutable protobuf message with three UTF-8 string fields (numbers 11, 12, 13), two
 * int64 fields (15, 16) and any fields it does not recognize, kept so they survive
 * re-serialization. Values come in through the nested Builder, whose setters fill private copies
 * that buildPartial moves into a new instance, or through PARSER, which runs the stream-reading
 * constructor; every static parseFrom overload goes through PARSER. Each string field is stored as
 * an Object holding either a String or a ByteString and is converted only when the other form is
 * asked for, then cached. Serialization skips fields equal to their defaults, and
 * getSerializedSize and hashCode cache their results.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code com.galtabex.live.model.proto.message.DownSpeakAsk}
 */
public final class DownSpeakAsk extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:com.galtabex.live.model.proto.message.DownSpeakAsk)
    DownSpeakAskOrBuilder {
private static final long serialVersionUID = 0L;
  // Use DownSpeakAsk.newBuilder() to construct.
  private DownSpeakAsk(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the proto3 defaults. It runs for DEFAULT_INSTANCE and as the first step of the parsing
   * constructor, so fields absent from the input keep these values.
   */
  private DownSpeakAsk() {
    candidateId_ = "";
    candidateName_ = "";
    widgetId_ = "";
    bufferTime_ = 0L;
    device_ = 0L;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds the set built in the parsing constructor's finally block, or the one taken from the
    // builder.
    return this.unknownFields;
  }
  /**
   * Reads tags until readTag returns 0 at end of input, or until parseUnknownFieldProto3 reports
   * an end-group tag. A tag is the field number shifted left by three, OR'd with the wire type. So
   * 90 = 11*8+2 is candidateId, length-delimited, and 120 = 15*8+0 is bufferTime as a varint. If a
   * field appears twice, the last value wins.
   */
  private DownSpeakAsk(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Unknown fields collect in a local builder and are attached only in the finally block, so a
    // message that failed partway still carries what was read.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any unmatched tag is kept in unknownFields. That includes a known number with an
            // unexpected wire type, such as 122 (field 15, length-delimited).
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 90: {
            // readStringRequireUtf8 throws on invalid UTF-8, so a string field that was read
            // always holds a well-formed String.
            String s = input.readStringRequireUtf8();

            candidateId_ = s;
            break;
          }
          case 98: {
            String s = input.readStringRequireUtf8();

            candidateName_ = s;
            break;
          }
          case 106: {
            String s = input.readStringRequireUtf8();

            widgetId_ = s;
            break;
          }
          case 120: {

            // int64 is a plain varint, so a negative value takes ten bytes on the wire.
            bufferTime_ = input.readInt64();
            break;
          }
          case 128: {

            device_ = input.readInt64();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled instance so that Builder.mergeFrom can still merge the fields
      // read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Wraps any other I/O failure, so this constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so unknownFields is never left null.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return DownMsg.internal_static_message_DownSpeakAsk_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Reflection table for this type, bound lazily to this class and its Builder.
    return DownMsg.internal_static_message_DownSpeakAsk_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DownSpeakAsk.class, Builder.class);
  }

  /**
   * Field number 11; its wire tag is 90.
   */
  public static final int CANDIDATEID_FIELD_NUMBER = 11;
  /**
   * Holds a String or a ByteString for the same value. Volatile, so a conversion cached by one
   * thread is seen whole by others; swapping forms never changes the value.
   */
  private volatile Object candidateId_;
  /**
   * <code>string candidateId = 11;</code>
   */
  public String getCandidateId() {
    // The first call on a parsed or byte-set value decodes UTF-8 and caches the String. Later
    // calls return that String without decoding again.
    Object ref = candidateId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      candidateId_ = s;
      return s;
    }
  }
  /**
   * <code>string candidateId = 11;</code>
   */
  public ByteString
      getCandidateIdBytes() {
    // Encodes and caches the ByteString. writeTo and getSerializedSize call this, so after
    // serialization the field holds bytes until getCandidateId is called again.
    Object ref = candidateId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      candidateId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field number 12, wire tag 98. It uses the same lazy String/ByteString caching as candidateId.
   */
  public static final int CANDIDATENAME_FIELD_NUMBER = 12;
  private volatile Object candidateName_;
  /**
   * <code>string candidateName = 12;</code>
   */
  public String getCandidateName() {
    Object ref = candidateName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      candidateName_ = s;
      return s;
    }
  }
  /**
   * <code>string candidateName = 12;</code>
   */
  public ByteString
      getCandidateNameBytes() {
    Object ref = candidateName_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      candidateName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field number 13, wire tag 106. It uses the same caching scheme as the other string fields.
   */
  public static final int WIDGETID_FIELD_NUMBER = 13;
  private volatile Object widgetId_;
  /**
   * <code>string widgetId = 13;</code>
   */
  public String getWidgetId() {
    Object ref = widgetId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      widgetId_ = s;
      return s;
    }
  }
  /**
   * <code>string widgetId = 13;</code>
   */
  public ByteString
      getWidgetIdBytes() {
    Object ref = widgetId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      widgetId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field number 15. Its tag, 120, is below 128, so it fits in one byte.
   */
  public static final int BUFFERTIME_FIELD_NUMBER = 15;
  /**
   * Zero is the proto3 default, so a zero value is never written and reads back as zero.
   */
  private long bufferTime_;
  /**
   * <code>int64 bufferTime = 15;</code>
   */
  public long getBufferTime() {
    return bufferTime_;
  }

  /**
   * Field number 16. Its tag, 128, needs a two-byte varint, so every written device value costs
   * one byte more than a bufferTime of the same size.
   */
  public static final int DEVICE_FIELD_NUMBER = 16;
  private long device_;
  /**
   * <code>int64 device = 16;</code>
   */
  public long getDevice() {
    return device_;
  }

  /**
   * -1 means not yet checked, 1 means initialized. This type has no required-field checks, so the
   * first call stores 1 and returns true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Writes fields in ascending number order, then appends the unknown fields. Emptiness is
    // tested on the byte form, so an empty string is omitted. Example: candidateId "ab" writes
    // 0x5A (tag 90), length 2, then 'a' and 'b'.
    if (!getCandidateIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 11, candidateId_);
    }
    if (!getCandidateNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 12, candidateName_);
    }
    if (!getWidgetIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 13, widgetId_);
    }
    // Zero values are skipped, matching the defaults the parser leaves in place, so a
    // write-then-read round trip gives equal messages.
    if (bufferTime_ != 0L) {
      output.writeInt64(15, bufferTime_);
    }
    if (device_ != 0L) {
      output.writeInt64(16, device_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed. The message is immutable, so the cache never needs
    // clearing. Example: bufferTime 300 alone costs 1 tag byte plus 2 varint bytes, which is 3.
    // device 1 alone also costs 3: a 2-byte tag plus 1 byte.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (!getCandidateIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(11, candidateId_);
    }
    if (!getCandidateNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(12, candidateName_);
    }
    if (!getWidgetIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(13, widgetId_);
    }
    if (bufferTime_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(15, bufferTime_);
    }
    if (device_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(16, device_);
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
    if (!(obj instanceof DownSpeakAsk)) {
      return super.equals(obj);
    }
    DownSpeakAsk other = (DownSpeakAsk) obj;

    boolean result = true;
    result = result && getCandidateId()
        .equals(other.getCandidateId());
    result = result && getCandidateName()
        .equals(other.getCandidateName());
    result = result && getWidgetId()
        .equals(other.getWidgetId());
    result = result && (getBufferTime()
        == other.getBufferTime());
    result = result && (getDevice()
        == other.getDevice());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // Zero marks a hash not yet computed. A message whose computed hash happens to be 0 therefore
    // recomputes it on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Each field number is mixed in before its value, so the same value in different fields gives
    // a different hash. Equal messages by equals give equal hashes.
    hash = (37 * hash) + CANDIDATEID_FIELD_NUMBER;
    hash = (53 * hash) + getCandidateId().hashCode();
    hash = (37 * hash) + CANDIDATENAME_FIELD_NUMBER;
    hash = (53 * hash) + getCandidateName().hashCode();
    hash = (37 * hash) + WIDGETID_FIELD_NUMBER;
    hash = (53 * hash) + getWidgetId().hashCode();
    hash = (37 * hash) + BUFFERTIME_FIELD_NUMBER;
    // Internal.hashLong folds the 64-bit value into an int before mixing.
    hash = (53 * hash) + Internal.hashLong(
        getBufferTime());
    hash = (37 * hash) + DEVICE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getDevice());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static DownSpeakAsk parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // The byte-oriented overloads throw InvalidProtocolBufferException on malformed input or a bad
    // UTF-8 string.
    return PARSER.parseFrom(data);
  }
  public static DownSpeakAsk parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DownSpeakAsk parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DownSpeakAsk parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DownSpeakAsk parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DownSpeakAsk parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DownSpeakAsk parseFrom(InputStream input)
      throws IOException {
    // The stream overloads unwrap the parser's exception, so an underlying read failure surfaces
    // as a plain IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static DownSpeakAsk parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static DownSpeakAsk parseDelimitedFrom(InputStream input)
      throws IOException {
    // Expects a varint length prefix before the message body, which lets several messages be read
    // back to back from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static DownSpeakAsk parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static DownSpeakAsk parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static DownSpeakAsk parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }
  public static Builder newBuilder() {
    // The default instance's toBuilder returns a fresh Builder with every field at its default.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(DownSpeakAsk prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance skips the merge, since merging all-default fields would change nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent notifies that parent through onChanged when its fields change.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.galtabex.live.model.proto.message.DownSpeakAsk}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:com.galtabex.live.model.proto.message.DownSpeakAsk)
      DownSpeakAskOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return DownMsg.internal_static_message_DownSpeakAsk_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DownMsg.internal_static_message_DownSpeakAsk_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DownSpeakAsk.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // super.clear also discards the builder's unknown fields. The lines below restore each
      // declared field to the same defaults the no-arg constructor uses.
      super.clear();
      candidateId_ = "";

      candidateName_ = "";

      widgetId_ = "";

      bufferTime_ = 0L;

      device_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return DownMsg.internal_static_message_DownSpeakAsk_descriptor;
    }

    @Override
    public DownSpeakAsk getDefaultInstanceForType() {
      return DownSpeakAsk.getDefaultInstance();
    }

    @Override
    public DownSpeakAsk build() {
      // Both isInitialized checks on this type return true, so build behaves like buildPartial
      // here.
      DownSpeakAsk result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public DownSpeakAsk buildPartial() {
      // Copies the stored references, String or ByteString, both immutable. Later setter calls on
      // this builder do not affect the returned message.
      DownSpeakAsk result = new DownSpeakAsk(this);
      result.candidateId_ = candidateId_;
      result.candidateName_ = candidateName_;
      result.widgetId_ = widgetId_;
      result.bufferTime_ = bufferTime_;
      result.device_ = device_;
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
      // A DownSpeakAsk takes the typed path below. Any other Message is merged reflectively by the
      // superclass.
      if (other instanceof DownSpeakAsk) {
        return mergeFrom((DownSpeakAsk)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(DownSpeakAsk other) {
      // Merging the default instance is a no-op, so it returns before touching onChanged.
      if (other == DownSpeakAsk.getDefaultInstance()) {
        return this;
      }
      // Proto3 merge semantics: only non-default values overwrite. Example: this builder holds
      // candidateId "x" and other holds "". After the merge it is still "x", so a field cannot be
      // cleared by merging. The raw stored object is copied, which avoids a conversion.
      if (!other.getCandidateId().isEmpty()) {
        candidateId_ = other.candidateId_;
        onChanged();
      }
      if (!other.getCandidateName().isEmpty()) {
        candidateName_ = other.candidateName_;
        onChanged();
      }
      if (!other.getWidgetId().isEmpty()) {
        widgetId_ = other.widgetId_;
        onChanged();
      }
      if (other.getBufferTime() != 0L) {
        setBufferTime(other.getBufferTime());
      }
      if (other.getDevice() != 0L) {
        setDevice(other.getDevice());
      }
      // Unknown fields are combined with the builder's existing ones, not replaced.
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
      // If parsing fails, the finally block still merges whatever fields were read before the
      // exception propagates. unwrapIOException rethrows the underlying IOException when that was
      // the cause.
      DownSpeakAsk parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (DownSpeakAsk) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Starts as the empty String and may later hold a ByteString set through setCandidateIdBytes
     * or copied by mergeFrom.
     */
    private Object candidateId_ = "";
    /**
     * <code>string candidateId = 11;</code>
     */
    public String getCandidateId() {
      Object ref = candidateId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        candidateId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string candidateId = 11;</code>
     */
    public ByteString
        getCandidateIdBytes() {
      Object ref = candidateId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        candidateId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string candidateId = 11;</code>
     */
    public Builder setCandidateId(
        String value) {
      // Proto3 string fields cannot be null, so null is refused here. Clear the field with
      // clearCandidateId instead.
      if (value == null) {
    throw new NullPointerException();
  }

      candidateId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string candidateId = 11;</code>
     */
    public Builder clearCandidateId() {

      // The default instance's value is the empty string, so this leaves a field that writeTo
      // omits.
      candidateId_ = getDefaultInstance().getCandidateId();
      onChanged();
      return this;
    }
    /**
     * <code>string candidateId = 11;</code>
     */
    public Builder setCandidateIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before storing them, so a later getCandidateId decode
  // is lossless.
  checkByteStringIsUtf8(value);

      candidateId_ = value;
      onChanged();
      return this;
    }

    private Object candidateName_ = "";
    /**
     * <code>string candidateName = 12;</code>
     */
    public String getCandidateName() {
      Object ref = candidateName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        candidateName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string candidateName = 12;</code>
     */
    public ByteString
        getCandidateNameBytes() {
      Object ref = candidateName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        candidateName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string candidateName = 12;</code>
     */
    public Builder setCandidateName(
        String value) {
      // Null is refused here for the same reason as setCandidateId.
      if (value == null) {
    throw new NullPointerException();
  }

      candidateName_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string candidateName = 12;</code>
     */
    public Builder clearCandidateName() {

      candidateName_ = getDefaultInstance().getCandidateName();
      onChanged();
      return this;
    }
    /**
     * <code>string candidateName = 12;</code>
     */
    public Builder setCandidateNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The same UTF-8 check as setCandidateIdBytes applies here.
  checkByteStringIsUtf8(value);

      candidateName_ = value;
      onChanged();
      return this;
    }

    private Object widgetId_ = "";
    /**
     * <code>string widgetId = 13;</code>
     */
    public String getWidgetId() {
      Object ref = widgetId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        widgetId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string widgetId = 13;</code>
     */
    public ByteString
        getWidgetIdBytes() {
      Object ref = widgetId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        widgetId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string widgetId = 13;</code>
     */
    public Builder setWidgetId(
        String value) {
      // Null is refused; use clearWidgetId to reset to the empty string.
      if (value == null) {
    throw new NullPointerException();
  }

      widgetId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string widgetId = 13;</code>
     */
    public Builder clearWidgetId() {

      widgetId_ = getDefaultInstance().getWidgetId();
      onChanged();
      return this;
    }
    /**
     * <code>string widgetId = 13;</code>
     */
    public Builder setWidgetIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected before the bytes are stored.
  checkByteStringIsUtf8(value);

      widgetId_ = value;
      onChanged();
      return this;
    }

    private long bufferTime_ ;
    /**
     * <code>int64 bufferTime = 15;</code>
     */
    public long getBufferTime() {
      return bufferTime_;
    }
    /**
     * <code>int64 bufferTime = 15;</code>
     */
    public Builder setBufferTime(long value) {
      
      // Any long is accepted, including negatives. Setting 0 has the same wire effect as
      // clearBufferTime, because zero is never written.
      bufferTime_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 bufferTime = 15;</code>
     */
    public Builder clearBufferTime() {
      
      bufferTime_ = 0L;
      onChanged();
      return this;
    }

    private long device_ ;
    /**
     * <code>int64 device = 16;</code>
     */
    public long getDevice() {
      return device_;
    }
    /**
     * <code>int64 device = 16;</code>
     */
    public Builder setDevice(long value) {
      
      // A value of 0 is treated like clearDevice when serialized.
      device_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 device = 16;</code>
     */
    public Builder clearDevice() {
      
      device_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the builder's unknown fields using the proto3 variant of the superclass method.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Adds to the existing unknown fields rather than replacing them. mergeFrom(DownSpeakAsk)
      // relies on this.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:com.galtabex.live.model.proto.message.DownSpeakAsk)
  }

  // @@protoc_insertion_point(class_scope:com.galtabex.live.model.proto.message.DownSpeakAsk)
  private static final DownSpeakAsk DEFAULT_INSTANCE;
  static {
    // Built once in the static initializer through the no-arg constructor, so every field holds
    // its default.
    DEFAULT_INSTANCE = new DownSpeakAsk();
  }

  public static DownSpeakAsk getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each parse creates a new instance through the stream-reading constructor. The instance is
   * never reused, so the parser keeps no state between calls.
   */
  private static final Parser<DownSpeakAsk>
      PARSER = new AbstractParser<DownSpeakAsk>() {
    @Override
    public DownSpeakAsk parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new DownSpeakAsk(input, extensionRegistry);
    }
  };

  /**
   * Returns the same PARSER used by every parseFrom overload and by Builder.mergeFrom.
   */
  public static Parser<DownSpeakAsk> parser() {
    return PARSER;
  }

  @Override
  public Parser<DownSpeakAsk> getParserForType() {
    return PARSER;
  }

  @Override
  public DownSpeakAsk getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
