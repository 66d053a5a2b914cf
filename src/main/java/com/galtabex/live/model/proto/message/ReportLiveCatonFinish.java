/*
 * Defines an immutable protobuf message carrying two optional nested messages (comm, proxy) and
 * four 64-bit integers (bufferTime, playerBufferLength, time, catonTime) on wire field numbers 1,
 * 2, 3, 4, 5 and 7. Bytes enter through the static parseFrom methods, which delegate to PARSER;
 * PARSER runs the private stream constructor, which fills the fields tag by tag. Messages are
 * assembled through the nested Builder, whose buildPartial copies its fields into a new instance.
 * Serialization follows proto3 rules: unset messages and zero scalars are left out of writeTo and
 * getSerializedSize, and unrecognized fields are kept and written back.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code com.galtabex.live.model.proto.message.ReportLiveCatonFinish}
 */
public  final class ReportLiveCatonFinish extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.galtabex.live.model.proto.message.ReportLiveCatonFinish)
        ReportLiveCatonFinishOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ReportLiveCatonFinish.newBuilder() to construct.
  private ReportLiveCatonFinish(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Starting state for DEFAULT_INSTANCE and for the parsing constructor: every scalar is 0, and
   * comm_ and proxy_ stay null, which means unset.
   */
  private ReportLiveCatonFinish() {
    bufferTime_ = 0L;
    playerBufferLength_ = 0L;
    time_ = 0L;
    catonTime_ = 0L;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds any fields read from the wire that this type does not declare, so they survive a parse
    // and re-serialize round trip.
    return this.unknownFields;
  }
  /**
   * Reads tags until the end of input and stores each known field directly into this still-private
   * instance. PARSER is the only caller shown.
   */
  private ReportLiveCatonFinish(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects unrecognized fields while parsing; the finally block builds it into
    // this.unknownFields.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is (fieldNumber << 3) | wireType, so the case labels below encode both the
        // field and its wire format.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input or at a pushed limit, which ends the loop
          // normally.
          case 0:
            done = true;
            break;
          // Unrecognized tags are stored in unknownFields, including any field 6 (tag 48 or 50).
          // parseUnknownFieldProto3 returns false on an end-group tag, and that stops parsing.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // 10 = (1 << 3) | 2: field 1, length-delimited. If comm appears more than once, the
          // later copy is merged into the earlier one through a builder instead of replacing it.
          case 10: {
            Reportcommon.Builder subBuilder = null;
            if (comm_ != null) {
              subBuilder = comm_.toBuilder();
            }
            comm_ = input.readMessage(Reportcommon.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(comm_);
              comm_ = subBuilder.buildPartial();
            }

            break;
          }
          // 18 = (2 << 3) | 2: field 2, length-delimited, handled with the same merge-on-repeat
          // rule as comm.
          case 18: {
            ReportProxy.Builder subBuilder = null;
            if (proxy_ != null) {
              subBuilder = proxy_.toBuilder();
            }
            proxy_ = input.readMessage(ReportProxy.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(proxy_);
              proxy_ = subBuilder.buildPartial();
            }

            break;
          }
          // 24 = (3 << 3) | 0: field 3 as a varint. readUInt64 returns a Java long, so values of
          // 2^63 or more read as negative numbers.
          case 24: {

            bufferTime_ = input.readUInt64();
            break;
          }
          // 32 = (4 << 3) | 0: field 4, an unsigned varint read the same way as bufferTime.
          case 32: {

            playerBufferLength_ = input.readUInt64();
            break;
          }
          // 40 = (5 << 3) | 0: field 5, a signed int64 varint.
          case 40: {

            time_ = input.readInt64();
            break;
          }
          // 56 = (7 << 3) | 0: field 7. No field 6 is declared, so that number falls to the
          // default case.
          case 56: {

            catonTime_ = input.readInt64();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception, so callers can recover the fields
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped so that callers only see InvalidProtocolBufferException,
      // again carrying the partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so even a partial message carries its unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Reportmessage.internal_static_message_ReportLiveCatonFinish_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Reflection table for the generic field accessors, initialized on first use against this
    // class and its Builder.
    return Reportmessage.internal_static_message_ReportLiveCatonFinish_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ReportLiveCatonFinish.class, ReportLiveCatonFinish.Builder.class);
  }

  public static final int COMM_FIELD_NUMBER = 1;
  /**
   * null means the field is absent. hasComm tests this, and writeTo skips the field when it is
   * null.
   */
  private Reportcommon comm_;
  /**
   * <code>.message.reportcommon comm = 1;</code>
   */
  public boolean hasComm() {
    return comm_ != null;
  }
  /**
   * <code>.message.reportcommon comm = 1;</code>
   */
  public Reportcommon getComm() {
    // Never returns null: an absent comm reads as Reportcommon's default instance, so use hasComm
    // to tell absent from empty.
    return comm_ == null ? Reportcommon.getDefaultInstance() : comm_;
  }
  /**
   * <code>.message.reportcommon comm = 1;</code>
   */
  public ReportcommonOrBuilder getCommOrBuilder() {
    return getComm();
  }

  public static final int PROXY_FIELD_NUMBER = 2;
  private ReportProxy proxy_;
  /**
   * <code>.message.ReportProxy proxy = 2;</code>
   */
  public boolean hasProxy() {
    return proxy_ != null;
  }
  /**
   * <code>.message.ReportProxy proxy = 2;</code>
   */
  public ReportProxy getProxy() {
    // Like getComm, an absent proxy reads as ReportProxy's default instance.
    return proxy_ == null ? ReportProxy.getDefaultInstance() : proxy_;
  }
  /**
   * <code>.message.ReportProxy proxy = 2;</code>
   */
  public ReportProxyOrBuilder getProxyOrBuilder() {
    return getProxy();
  }

  public static final int BUFFERTIME_FIELD_NUMBER = 3;
  /**
   * Declared uint64 but held in a signed long. Callers needing the unsigned value should use
   * Long's unsigned helpers.
   */
  private long bufferTime_;
  /**
   * <code>uint64 bufferTime = 3;</code>
   */
  public long getBufferTime() {
    return bufferTime_;
  }

  public static final int PLAYERBUFFERLENGTH_FIELD_NUMBER = 4;
  private long playerBufferLength_;
  /**
   * <code>uint64 playerBufferLength = 4;</code>
   */
  public long getPlayerBufferLength() {
    return playerBufferLength_;
  }

  public static final int TIME_FIELD_NUMBER = 5;
  /**
   * Signed int64. A negative value costs 10 varint bytes on the wire.
   */
  private long time_;
  /**
   * <code>int64 time = 5;</code>
   */
  public long getTime() {
    return time_;
  }

  public static final int CATONTIME_FIELD_NUMBER = 7;
  private long catonTime_;
  /**
   * <code>int64 catonTime = 7;</code>
   */
  public long getCatonTime() {
    return catonTime_;
  }

  /**
   * Cached result: -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No declared field is required, so the first check always records and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Writes fields in ascending field number order. Nested messages are written only when set and
    // scalars only when nonzero, so a 0 is never sent and reads back as 0 because that is the
    // default.
    if (comm_ != null) {
      output.writeMessage(1, getComm());
    }
    if (proxy_ != null) {
      output.writeMessage(2, getProxy());
    }
    if (bufferTime_ != 0L) {
      output.writeUInt64(3, bufferTime_);
    }
    if (playerBufferLength_ != 0L) {
      output.writeUInt64(4, playerBufferLength_);
    }
    if (time_ != 0L) {
      output.writeInt64(5, time_);
    }
    if (catonTime_ != 0L) {
      output.writeInt64(7, catonTime_);
    }
    // Unknown fields go last, so data from unrecognized tags is re-emitted unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until first computed. The message is immutable, so the cached size stays
    // valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (comm_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getComm());
    }
    if (proxy_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getProxy());
    }
    // Example: bufferTime 300 costs 1 tag byte (24) plus 2 varint bytes (0xAC 0x02), 3 bytes in
    // all. A negative time costs 1 + 10 = 11 bytes.
    if (bufferTime_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(3, bufferTime_);
    }
    if (playerBufferLength_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(4, playerBufferLength_);
    }
    if (time_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(5, time_);
    }
    if (catonTime_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(7, catonTime_);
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
    // Objects of other types go to the superclass comparison instead of being rejected here.
    if (!(obj instanceof ReportLiveCatonFinish)) {
      return super.equals(obj);
    }
    ReportLiveCatonFinish other = (ReportLiveCatonFinish) obj;

    boolean result = true;
    // Presence is compared before content, so an unset comm and a comm set to its default instance
    // make the messages unequal.
    result = result && (hasComm() == other.hasComm());
    if (hasComm()) {
      result = result && getComm()
          .equals(other.getComm());
    }
    result = result && (hasProxy() == other.hasProxy());
    if (hasProxy()) {
      result = result && getProxy()
          .equals(other.getProxy());
    }
    // Scalars have no presence and are compared by value only, so an absent value and an explicit
    // 0 are equal.
    result = result && (getBufferTime()
        == other.getBufferTime());
    result = result && (getPlayerBufferLength()
        == other.getPlayerBufferLength());
    result = result && (getTime()
        == other.getTime());
    result = result && (getCatonTime()
        == other.getCatonTime());
    // Messages that differ only in unrecognized fields are also unequal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // 0 marks "not yet computed". A hash that is truly 0 is recomputed on each call, with the same
    // result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor makes messages of different types with equal fields hash
    // differently.
    hash = (19 * hash) + getDescriptor().hashCode();
    // Message fields contribute only when set, matching the presence check in equals.
    if (hasComm()) {
      hash = (37 * hash) + COMM_FIELD_NUMBER;
      hash = (53 * hash) + getComm().hashCode();
    }
    if (hasProxy()) {
      hash = (37 * hash) + PROXY_FIELD_NUMBER;
      hash = (53 * hash) + getProxy().hashCode();
    }
    // Scalars are always mixed in, zero or not, because equals compares them with no presence
    // check.
    hash = (37 * hash) + BUFFERTIME_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getBufferTime());
    hash = (37 * hash) + PLAYERBUFFERLENGTH_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getPlayerBufferLength());
    hash = (37 * hash) + TIME_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getTime());
    hash = (37 * hash) + CATONTIME_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getCatonTime());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ReportLiveCatonFinish parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // All parseFrom overloads delegate to PARSER. The byte-based forms throw
    // InvalidProtocolBufferException, while the stream-based ones below declare IOException.
    return PARSER.parseFrom(data);
  }
  public static ReportLiveCatonFinish parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ReportLiveCatonFinish parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ReportLiveCatonFinish parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ReportLiveCatonFinish parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ReportLiveCatonFinish parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ReportLiveCatonFinish parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ReportLiveCatonFinish parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then parses exactly that many bytes, so several messages
   * can be read one after another from one stream.
   */
  public static ReportLiveCatonFinish parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ReportLiveCatonFinish parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ReportLiveCatonFinish parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ReportLiveCatonFinish parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the empty default instance, which toBuilder turns into a fresh Builder without a
    // merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ReportLiveCatonFinish prototype) {
    // Copies only the prototype's set messages and nonzero scalars, following mergeFrom's rules.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Merging the default instance would add nothing, so it gets a plain new Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports its changes to that parent, which lets it serve as a nested
    // field builder inside another message's builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.galtabex.live.model.proto.message.ReportLiveCatonFinish}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:com.galtabex.live.model.proto.message.ReportLiveCatonFinish)
      ReportLiveCatonFinishOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Reportmessage.internal_static_message_ReportLiveCatonFinish_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Reportmessage.internal_static_message_ReportLiveCatonFinish_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ReportLiveCatonFinish.class, ReportLiveCatonFinish.Builder.class);
    }

    // Construct using com.galtabex.live.model.proto.message.ReportLiveCatonFinish.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * The if body is empty, so nested field builders are only ever created lazily by
     * getCommFieldBuilder and getProxyFieldBuilder.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Resets every field. For comm and proxy, any active field builder is dropped as well as the
      // stored value, so hasComm and hasProxy become false.
      super.clear();
      if (commBuilder_ == null) {
        comm_ = null;
      } else {
        comm_ = null;
        commBuilder_ = null;
      }
      if (proxyBuilder_ == null) {
        proxy_ = null;
      } else {
        proxy_ = null;
        proxyBuilder_ = null;
      }
      bufferTime_ = 0L;

      playerBufferLength_ = 0L;

      time_ = 0L;

      catonTime_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Reportmessage.internal_static_message_ReportLiveCatonFinish_descriptor;
    }

    @Override
    public ReportLiveCatonFinish getDefaultInstanceForType() {
      return ReportLiveCatonFinish.getDefaultInstance();
    }

    @Override
    public ReportLiveCatonFinish build() {
      // Because isInitialized always returns true, build never throws here and returns the same
      // message as buildPartial.
      ReportLiveCatonFinish result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ReportLiveCatonFinish buildPartial() {
      // Produces a new immutable message from the builder's current state. A nested field taken
      // from an active field builder is built from it, and otherwise the stored reference is
      // shared.
      ReportLiveCatonFinish result = new ReportLiveCatonFinish(this);
      if (commBuilder_ == null) {
        result.comm_ = comm_;
      } else {
        result.comm_ = commBuilder_.build();
      }
      if (proxyBuilder_ == null) {
        result.proxy_ = proxy_;
      } else {
        result.proxy_ = proxyBuilder_.build();
      }
      result.bufferTime_ = bufferTime_;
      result.playerBufferLength_ = playerBufferLength_;
      result.time_ = time_;
      result.catonTime_ = catonTime_;
      // Tells the base builder that a message was built from it.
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
      // Uses the typed field-by-field merge when the argument is this type; any other Message goes
      // through the superclass's reflection-based merge.
      if (other instanceof ReportLiveCatonFinish) {
        return mergeFrom((ReportLiveCatonFinish)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ReportLiveCatonFinish other) {
      // The default instance carries nothing to merge, so it returns at once.
      if (other == ReportLiveCatonFinish.getDefaultInstance()) return this;
      // Nested messages are merged recursively, and scalars overwrite only when the source value
      // is nonzero. A merge therefore can never reset a scalar to 0: use the clear or set methods
      // for that.
      if (other.hasComm()) {
        mergeComm(other.getComm());
      }
      if (other.hasProxy()) {
        mergeProxy(other.getProxy());
      }
      if (other.getBufferTime() != 0L) {
        setBufferTime(other.getBufferTime());
      }
      if (other.getPlayerBufferLength() != 0L) {
        setPlayerBufferLength(other.getPlayerBufferLength());
      }
      if (other.getTime() != 0L) {
        setTime(other.getTime());
      }
      if (other.getCatonTime() != 0L) {
        setCatonTime(other.getCatonTime());
      }
      // Unknown fields from the source are merged into this builder's unknown fields.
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
      ReportLiveCatonFinish parsedMessage = null;
      try {
        // Parses a complete message from the stream first, then merges it, so builder fields are
        // only touched through the merge step.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, whatever was read is still merged in by the finally block before the
        // error is rethrown. unwrapIOException rethrows the underlying IOException when there is
        // one.
        parsedMessage = (ReportLiveCatonFinish) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The value lives in exactly one place: comm_ until getCommFieldBuilder creates commBuilder_,
     * after which comm_ is null and the field builder owns the value.
     */
    private Reportcommon comm_ = null;
    private SingleFieldBuilderV3<
        Reportcommon, Reportcommon.Builder, ReportcommonOrBuilder> commBuilder_;
    /**
     * <code>.message.reportcommon comm = 1;</code>
     */
    public boolean hasComm() {
      // True if either holder is in use. A field builder created by getCommBuilder therefore
      // counts as set even if nothing was written to it.
      return commBuilder_ != null || comm_ != null;
    }
    /**
     * <code>.message.reportcommon comm = 1;</code>
     */
    public Reportcommon getComm() {
      if (commBuilder_ == null) {
        return comm_ == null ? Reportcommon.getDefaultInstance() : comm_;
      } else {
        return commBuilder_.getMessage();
      }
    }
    /**
     * <code>.message.reportcommon comm = 1;</code>
     */
    public Builder setComm(Reportcommon value) {
      // Without a field builder, the value is stored directly and a null value is rejected.
      // Otherwise the field builder takes the new message.
      if (commBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        comm_ = value;
        onChanged();
      } else {
        commBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.message.reportcommon comm = 1;</code>
     */
    public Builder setComm(
        Reportcommon.Builder builderForValue) {
      if (commBuilder_ == null) {
        // builderForValue is built at once, so later changes to that builder do not reach this
        // message.
        comm_ = builderForValue.build();
        onChanged();
      } else {
        commBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.message.reportcommon comm = 1;</code>
     */
    public Builder mergeComm(Reportcommon value) {
      // With no existing comm, the argument is adopted as it is. With one, the argument is merged
      // over it into a new message, keeping the existing fields it does not set.
      if (commBuilder_ == null) {
        if (comm_ != null) {
          comm_ =
            Reportcommon.newBuilder(comm_).mergeFrom(value).buildPartial();
        } else {
          comm_ = value;
        }
        onChanged();
      } else {
        commBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.message.reportcommon comm = 1;</code>
     */
    public Builder clearComm() {
      // Without a field builder this nulls the value. With one, the field builder is dropped too,
      // so hasComm turns false.
      if (commBuilder_ == null) {
        comm_ = null;
        onChanged();
      } else {
        comm_ = null;
        commBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.message.reportcommon comm = 1;</code>
     */
    public Reportcommon.Builder getCommBuilder() {
      
      // Forces creation of the field builder, moving the current value into it, and returns its
      // mutable builder. From then on hasComm reports true.
      onChanged();
      return getCommFieldBuilder().getBuilder();
    }
    /**
     * <code>.message.reportcommon comm = 1;</code>
     */
    public ReportcommonOrBuilder getCommOrBuilder() {
      // Gives a read-only view without forcing a field builder into existence.
      if (commBuilder_ != null) {
        return commBuilder_.getMessageOrBuilder();
      } else {
        return comm_ == null ?
            Reportcommon.getDefaultInstance() : comm_;
      }
    }
    /**
     * <code>.message.reportcommon comm = 1;</code>
     */
    private SingleFieldBuilderV3<
        Reportcommon, Reportcommon.Builder, ReportcommonOrBuilder>
        getCommFieldBuilder() {
      // Created lazily and seeded with getComm(), which is the default instance when comm is
      // unset. isClean() gives the field builder the parent's current change state.
      if (commBuilder_ == null) {
        commBuilder_ = new SingleFieldBuilderV3<
            Reportcommon, Reportcommon.Builder, ReportcommonOrBuilder>(
                getComm(),
                getParentForChildren(),
                isClean());
        // Nulled so the field builder is the only holder of the value from here on.
        comm_ = null;
      }
      return commBuilder_;
    }

    private ReportProxy proxy_ = null;
    private SingleFieldBuilderV3<
        ReportProxy, ReportProxy.Builder, ReportProxyOrBuilder> proxyBuilder_;
    /**
     * <code>.message.ReportProxy proxy = 2;</code>
     */
    public boolean hasProxy() {
      // Same two-holder scheme as comm: proxy_ until getProxyFieldBuilder runs, then
      // proxyBuilder_.
      return proxyBuilder_ != null || proxy_ != null;
    }
    /**
     * <code>.message.ReportProxy proxy = 2;</code>
     */
    public ReportProxy getProxy() {
      if (proxyBuilder_ == null) {
        return proxy_ == null ? ReportProxy.getDefaultInstance() : proxy_;
      } else {
        return proxyBuilder_.getMessage();
      }
    }
    /**
     * <code>.message.ReportProxy proxy = 2;</code>
     */
    public Builder setProxy(ReportProxy value) {
      if (proxyBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        proxy_ = value;
        onChanged();
      } else {
        proxyBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.message.ReportProxy proxy = 2;</code>
     */
    public Builder setProxy(
        ReportProxy.Builder builderForValue) {
      if (proxyBuilder_ == null) {
        proxy_ = builderForValue.build();
        onChanged();
      } else {
        proxyBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.message.ReportProxy proxy = 2;</code>
     */
    public Builder mergeProxy(ReportProxy value) {
      // Merges into an existing proxy or adopts the argument, exactly as mergeComm does.
      if (proxyBuilder_ == null) {
        if (proxy_ != null) {
          proxy_ =
            ReportProxy.newBuilder(proxy_).mergeFrom(value).buildPartial();
        } else {
          proxy_ = value;
        }
        onChanged();
      } else {
        proxyBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.message.ReportProxy proxy = 2;</code>
     */
    public Builder clearProxy() {
      if (proxyBuilder_ == null) {
        proxy_ = null;
        onChanged();
      } else {
        proxy_ = null;
        proxyBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.message.ReportProxy proxy = 2;</code>
     */
    public ReportProxy.Builder getProxyBuilder() {
      
      // Like getCommBuilder, this creates the proxy field builder on first use and makes hasProxy
      // true from then on.
      onChanged();
      return getProxyFieldBuilder().getBuilder();
    }
    /**
     * <code>.message.ReportProxy proxy = 2;</code>
     */
    public ReportProxyOrBuilder getProxyOrBuilder() {
      if (proxyBuilder_ != null) {
        return proxyBuilder_.getMessageOrBuilder();
      } else {
        return proxy_ == null ?
            ReportProxy.getDefaultInstance() : proxy_;
      }
    }
    /**
     * <code>.message.ReportProxy proxy = 2;</code>
     */
    private SingleFieldBuilderV3<
        ReportProxy, ReportProxy.Builder, ReportProxyOrBuilder>
        getProxyFieldBuilder() {
      if (proxyBuilder_ == null) {
        proxyBuilder_ = new SingleFieldBuilderV3<
            ReportProxy, ReportProxy.Builder, ReportProxyOrBuilder>(
                getProxy(),
                getParentForChildren(),
                isClean());
        // After creation the field builder alone holds the proxy value.
        proxy_ = null;
      }
      return proxyBuilder_;
    }

    /**
     * Starts at 0, the proto3 default, which writeTo leaves off the wire.
     */
    private long bufferTime_ ;
    /**
     * <code>uint64 bufferTime = 3;</code>
     */
    public long getBufferTime() {
      return bufferTime_;
    }
    /**
     * <code>uint64 bufferTime = 3;</code>
     */
    public Builder setBufferTime(long value) {
      
      // Any long is accepted. Negative values stand for unsigned amounts above Long.MAX_VALUE when
      // serialized as uint64.
      bufferTime_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 bufferTime = 3;</code>
     */
    public Builder clearBufferTime() {
      
      // Setting 0 is the same as never setting the field, because scalars have no presence.
      bufferTime_ = 0L;
      onChanged();
      return this;
    }

    private long playerBufferLength_ ;
    /**
     * <code>uint64 playerBufferLength = 4;</code>
     */
    public long getPlayerBufferLength() {
      return playerBufferLength_;
    }
    /**
     * <code>uint64 playerBufferLength = 4;</code>
     */
    public Builder setPlayerBufferLength(long value) {
      
      playerBufferLength_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 playerBufferLength = 4;</code>
     */
    public Builder clearPlayerBufferLength() {
      
      playerBufferLength_ = 0L;
      onChanged();
      return this;
    }

    private long time_ ;
    /**
     * <code>int64 time = 5;</code>
     */
    public long getTime() {
      return time_;
    }
    /**
     * <code>int64 time = 5;</code>
     */
    public Builder setTime(long value) {
      
      // Accepts any long, including negatives, which are encoded as 10-byte varints.
      time_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 time = 5;</code>
     */
    public Builder clearTime() {
      
      time_ = 0L;
      onChanged();
      return this;
    }

    private long catonTime_ ;
    /**
     * <code>int64 catonTime = 7;</code>
     */
    public long getCatonTime() {
      return catonTime_;
    }
    /**
     * <code>int64 catonTime = 7;</code>
     */
    public Builder setCatonTime(long value) {
      
      // Stored for wire field 7. The value is written only when nonzero.
      catonTime_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 catonTime = 7;</code>
     */
    public Builder clearCatonTime() {
      
      catonTime_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Uses the proto3 variant of the superclass setter for replacing unknown fields.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:com.galtabex.live.model.proto.message.ReportLiveCatonFinish)
  }

  // @@protoc_insertion_point(class_scope:com.galtabex.live.model.proto.message.ReportLiveCatonFinish)
  private static final ReportLiveCatonFinish DEFAULT_INSTANCE;
  static {
    // Built once with the no-argument constructor: the shared, immutable, all-empty instance that
    // getters, newBuilder and mergeFrom compare against.
    DEFAULT_INSTANCE = new ReportLiveCatonFinish();
  }

  public static ReportLiveCatonFinish getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single parser for this type. Each parsePartialFrom call runs the parsing constructor on a
   * fresh instance.
   */
  private static final Parser<ReportLiveCatonFinish>
      PARSER = new AbstractParser<ReportLiveCatonFinish>() {
    @Override
    public ReportLiveCatonFinish parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new ReportLiveCatonFinish(input, extensionRegistry);
    }
  };

  /**
   * Exposes the same parser that other messages use for nested fields, as this class does with
   * Reportcommon.parser() and ReportProxy.parser().
   */
  public static Parser<ReportLiveCatonFinish> parser() {
    return PARSER;
  }

  @Override
  public Parser<ReportLiveCatonFinish> getParserForType() {
    return PARSER;
  }

  @Override
  public ReportLiveCatonFinish getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
