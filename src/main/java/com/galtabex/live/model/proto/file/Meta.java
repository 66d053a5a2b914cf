/*
 * Holds one immutable message made of a room identifier string, four uint32 fields, a repeated
 * list of ClipInterval entries and three int32 audio fields, and converts it to and from the
 * protobuf binary wire format. Every static parseFrom method reaches PARSER, which runs the
 * private stream constructor. Bytes go out through writeTo, and getSerializedSize computes and
 * caches their length. Values are set on the nested Builder, which copies fields in through
 * mergeFrom and out through buildPartial, and shares the clip list with built messages until the
 * builder next edits it. Descriptors and accessor tables come from KrfMetadata.
 */
package com.galtabex.live.model.proto.file;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Protobuf type {@code com.galtabex.live.model.proto.file.Meta}
 */
public  final class Meta extends
        GeneratedMessageV3 implements
        MetaOrBuilder {
private static final long serialVersionUID = 0L;
  // Use Meta.newBuilder() to construct.
  private Meta(GeneratedMessageV3.Builder<?> builder) {
    // Used by Builder.buildPartial, which assigns every field on the new object right after this
    // call.
    super(builder);
  }
  /**
   * Sets every field to its proto3 default. It serves DEFAULT_INSTANCE and is the first step of
   * parsing, so any field absent from the input keeps these values.
   */
  private Meta() {
    roomID_ = "";
    duration_ = 0;
    clipStart_ = 0;
    clipEnd_ = 0;
    version_ = 0;
    // The shared immutable empty list; parsing swaps in a private ArrayList only when a field-6
    // entry actually appears.
    clipList_ = java.util.Collections.emptyList();
    audioCodec_ = 0;
    audioSample_ = 0;
    audioFrameSize_ = 0;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until end of input and fills fields as they arrive. A scalar field that appears
   * twice keeps the last value, while repeated field 6 appends each occurrence.
   */
  private Meta(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are read, even for input with no nested
    // messages.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x20 records that clipList_ now points at this constructor's own ArrayList; it lives
    // only in this local and is not stored on the message.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input; every other tag is (field number << 3) | wire type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Receives unknown field numbers and also known numbers sent with an unexpected wire
          // type. For example, field 2 sent as tag 18 (wire type 2) lands here and is kept as an
          // unknown field, leaving duration_ at 0. A false return means an end-group tag, which
          // ends this message.
          default: {
            if (!parseUnknownFieldProto3(
                    input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1, length-delimited (1 << 3 | 2). Invalid UTF-8 makes
          // readStringRequireUtf8 throw InvalidProtocolBufferException.
          case 10: {
            String s = input.readStringRequireUtf8();

            roomID_ = s;
            break;
          }
          // Tags 16, 24, 32 and 40 are fields 2 to 5 as varints (2 << 3 | 0 = 16). readUInt32
          // keeps the 32 bits in a signed int, so 4000000000 on the wire reads back as -294967296.
          case 16: {

            duration_ = input.readUInt32();
            break;
          }
          case 24: {

            clipStart_ = input.readUInt32();
            break;
          }
          case 32: {

            clipEnd_ = input.readUInt32();
            break;
          }
          case 40: {

            version_ = input.readUInt32();
            break;
          }
          // Tag 50 is field 6, length-delimited (6 << 3 | 2). Each occurrence appends one
          // ClipInterval, so list order is stream order, and the list is allocated on the first
          // occurrence only.
          case 50: {
            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
              clipList_ = new java.util.ArrayList<ClipInterval>();
              mutable_bitField0_ |= 0x00000020;
            }
            clipList_.add(
                    input.readMessage(ClipInterval.parser(), extensionRegistry));
            break;
          }
          // Tags 88, 96 and 104 are fields 11 to 13 as varints; readInt32 keeps negative values as
          // they are.
          case 88: {

            audioCodec_ = input.readInt32();
            break;
          }
          case 96: {

            audioSample_ = input.readInt32();
            break;
          }
          case 104: {

            audioFrameSize_ = input.readInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception, so
      // Builder.mergeFrom(CodedInputStream) can still merge whatever was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped, so every failure from this constructor surfaces as
      // InvalidProtocolBufferException carrying the partial message.
      throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial result never exposes the mutable
      // ArrayList.
      if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
        clipList_ = java.util.Collections.unmodifiableList(clipList_);
      }
      // Unknown tags collected above are kept and written back by writeTo, so a round trip
      // preserves fields this class does not recognize.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    return KrfMetadata.internal_static_krf_Meta_descriptor;
  }

  protected FieldAccessorTable
  internalGetFieldAccessorTable() {
    return KrfMetadata.internal_static_krf_Meta_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                    Meta.class, Builder.class);
  }

  private int bitField0_;
  public static final int ROOMID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a UTF-8 ByteString. The two getters below convert on demand and cache
   * the converted form in place. volatile makes such a replacement visible to other threads
   * reading the same message; both forms encode the same text, so the swap does not change what
   * callers see.
   */
  private volatile Object roomID_;
  /**
   * <code>string roomID = 1;</code>
   */
  public String getRoomID() {
    // Decodes the ByteString form once and stores the String back, so later calls skip decoding.
    Object ref = roomID_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
              (ByteString) ref;
      String s = bs.toStringUtf8();
      roomID_ = s;
      return s;
    }
  }
  /**
   * <code>string roomID = 1;</code>
   */
  public ByteString
  getRoomIDBytes() {
    // Encodes once and caches the bytes. writeTo and getSerializedSize call this to test for
    // emptiness, which leaves the field in ByteString form.
    Object ref = roomID_;
    if (ref instanceof String) {
      ByteString b = 
              ByteString.copyFromUtf8(
                      (String) ref);
      roomID_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DURATION_FIELD_NUMBER = 2;
  /**
   * Stores a uint32 in a signed int; getDuration returns the raw bits, so values above 2147483647
   * read as negative. The same holds for clipStart_, clipEnd_ and version_.
   */
  private int duration_;
  /**
   * <code>uint32 duration = 2;</code>
   */
  public int getDuration() {
    return duration_;
  }

  public static final int CLIPSTART_FIELD_NUMBER = 3;
  private int clipStart_;
  /**
   * <code>uint32 clipStart = 3;</code>
   */
  public int getClipStart() {
    return clipStart_;
  }

  public static final int CLIPEND_FIELD_NUMBER = 4;
  private int clipEnd_;
  /**
   * <code>uint32 clipEnd = 4;</code>
   */
  public int getClipEnd() {
    return clipEnd_;
  }

  public static final int VERSION_FIELD_NUMBER = 5;
  private int version_;
  /**
   * <code>uint32 version = 5;</code>
   */
  public int getVersion() {
    return version_;
  }

  public static final int CLIPLIST_FIELD_NUMBER = 6;
  /**
   * On every path in this file the list assigned here cannot be modified, so the getters below
   * hand it out directly without copying.
   */
  private List<ClipInterval> clipList_;
  /**
   * <code>repeated .krf.ClipInterval clipList = 6;</code>
   */
  public List<ClipInterval> getClipListList() {
    return clipList_;
  }
  /**
   * <code>repeated .krf.ClipInterval clipList = 6;</code>
   */
  public List<? extends ClipIntervalOrBuilder>
  getClipListOrBuilderList() {
    // The same list serves as the OrBuilder view because each ClipInterval element is itself a
    // ClipIntervalOrBuilder.
    return clipList_;
  }
  /**
   * <code>repeated .krf.ClipInterval clipList = 6;</code>
   */
  public int getClipListCount() {
    return clipList_.size();
  }
  /**
   * <code>repeated .krf.ClipInterval clipList = 6;</code>
   */
  public ClipInterval getClipList(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to getClipListCount() - 1.
    return clipList_.get(index);
  }
  /**
   * <code>repeated .krf.ClipInterval clipList = 6;</code>
   */
  public ClipIntervalOrBuilder getClipListOrBuilder(
          int index) {
    return clipList_.get(index);
  }

  public static final int AUDIOCODEC_FIELD_NUMBER = 11;
  /**
   * A signed int32. Unlike the uint32 fields, a negative value here is a real negative number on
   * the wire.
   */
  private int audioCodec_;
  /**
   * <code>int32 audioCodec = 11;</code>
   */
  public int getAudioCodec() {
    return audioCodec_;
  }

  public static final int AUDIOSAMPLE_FIELD_NUMBER = 12;
  private int audioSample_;
  /**
   * <pre>
   * 音频采样率
   * </pre>
   *
   * <code>int32 audioSample = 12;</code>
   */
  public int getAudioSample() {
    return audioSample_;
  }

  public static final int AUDIOFRAMESIZE_FIELD_NUMBER = 13;
  private int audioFrameSize_;
  /**
   * <code>int32 audioFrameSize = 13;</code>
   */
  public int getAudioFrameSize() {
    return audioFrameSize_;
  }

  /**
   * -1 means not yet computed, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is checked, so the first call stores 1 and every call returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
          throws IOException {
    // proto3 omits default values, so an empty roomID and zero numbers are not written. A message
    // with every field at its default and no unknown fields encodes to zero bytes. Fields go out
    // in ascending field number.
    if (!getRoomIDBytes().isEmpty()) {
      // roomID_ is passed as the raw Object; writeString accepts both the String and the
      // ByteString form.
      GeneratedMessageV3.writeString(output, 1, roomID_);
    }
    if (duration_ != 0) {
      output.writeUInt32(2, duration_);
    }
    if (clipStart_ != 0) {
      output.writeUInt32(3, clipStart_);
    }
    if (clipEnd_ != 0) {
      output.writeUInt32(4, clipEnd_);
    }
    if (version_ != 0) {
      output.writeUInt32(5, version_);
    }
    // Writes every element, including default-valued ClipIntervals, each as its own field-6 entry
    // with a length prefix.
    for (int i = 0; i < clipList_.size(); i++) {
      output.writeMessage(6, clipList_.get(i));
    }
    if (audioCodec_ != 0) {
      output.writeInt32(11, audioCodec_);
    }
    if (audioSample_ != 0) {
      output.writeInt32(12, audioSample_);
    }
    if (audioFrameSize_ != 0) {
      output.writeInt32(13, audioFrameSize_);
    }
    // Unknown fields kept from parsing are appended after all known fields.
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    // -1 means the size has not been computed yet.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // These conditions mirror writeTo exactly. If the two drift apart, length prefixes written for
    // this message by an enclosing or delimited write will no longer match the bytes written.
    if (!getRoomIDBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, roomID_);
    }
    // Example: duration_ = 300 adds 1 tag byte plus 2 varint bytes (0xAC 0x02), giving 3.
    if (duration_ != 0) {
      size += CodedOutputStream
              .computeUInt32Size(2, duration_);
    }
    if (clipStart_ != 0) {
      size += CodedOutputStream
              .computeUInt32Size(3, clipStart_);
    }
    if (clipEnd_ != 0) {
      size += CodedOutputStream
              .computeUInt32Size(4, clipEnd_);
    }
    if (version_ != 0) {
      size += CodedOutputStream
              .computeUInt32Size(5, version_);
    }
    for (int i = 0; i < clipList_.size(); i++) {
      size += CodedOutputStream
              .computeMessageSize(6, clipList_.get(i));
    }
    // A negative int32 such as -1 adds 11 bytes: 1 tag byte plus 10 sign-extended varint bytes.
    if (audioCodec_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(11, audioCodec_);
    }
    if (audioSample_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(12, audioSample_);
    }
    if (audioFrameSize_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(13, audioFrameSize_);
    }
    size += unknownFields.getSerializedSize();
    // Cached because fields do not change after construction; the roomID_ form swap changes only
    // the representation, not the encoded length.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Objects that are not Meta fall back to the base class comparison. Fields compare by value:
    // roomID by decoded text, and the clip lists element by element in order. Unknown fields must
    // match too, so two messages that differ only in unrecognized wire data are not equal.
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Meta)) {
      return super.equals(obj);
    }
    Meta other = (Meta) obj;

    boolean result = true;
    result = result && getRoomID()
            .equals(other.getRoomID());
    result = result && (getDuration()
            == other.getDuration());
    result = result && (getClipStart()
            == other.getClipStart());
    result = result && (getClipEnd()
            == other.getClipEnd());
    result = result && (getVersion()
            == other.getVersion());
    result = result && getClipListList()
            .equals(other.getClipListList());
    result = result && (getAudioCodec()
            == other.getAudioCodec());
    result = result && (getAudioSample()
            == other.getAudioSample());
    result = result && (getAudioFrameSize()
            == other.getAudioFrameSize());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed; a hash that actually comes out as 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, then each field number with its value, using fixed multipliers.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ROOMID_FIELD_NUMBER;
    hash = (53 * hash) + getRoomID().hashCode();
    hash = (37 * hash) + DURATION_FIELD_NUMBER;
    hash = (53 * hash) + getDuration();
    hash = (37 * hash) + CLIPSTART_FIELD_NUMBER;
    hash = (53 * hash) + getClipStart();
    hash = (37 * hash) + CLIPEND_FIELD_NUMBER;
    hash = (53 * hash) + getClipEnd();
    hash = (37 * hash) + VERSION_FIELD_NUMBER;
    hash = (53 * hash) + getVersion();
    // The clip list is mixed in only when it is non-empty, which keeps an empty list from changing
    // the hash.
    if (getClipListCount() > 0) {
      hash = (37 * hash) + CLIPLIST_FIELD_NUMBER;
      hash = (53 * hash) + getClipListList().hashCode();
    }
    hash = (37 * hash) + AUDIOCODEC_FIELD_NUMBER;
    hash = (53 * hash) + getAudioCodec();
    hash = (37 * hash) + AUDIOSAMPLE_FIELD_NUMBER;
    hash = (53 * hash) + getAudioSample();
    hash = (37 * hash) + AUDIOFRAMESIZE_FIELD_NUMBER;
    hash = (53 * hash) + getAudioFrameSize();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The byte-source overloads delegate to PARSER, which runs the stream constructor and then
   * checks isInitialized. Malformed input surfaces as InvalidProtocolBufferException.
   */
  public static Meta parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Meta parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Meta parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Meta parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Meta parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Meta parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The InputStream and CodedInputStream variants use parseWithIOException, so plain I/O errors
   * reach the caller as IOException rather than wrapped.
   */
  public static Meta parseFrom(InputStream input)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
  }
  public static Meta parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and parses exactly that many bytes, so several messages can sit
   * back to back on one stream. It returns null when the stream is already at its end.
   */
  public static Meta parseDelimitedFrom(InputStream input)
          throws IOException {
    return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
  }
  public static Meta parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Meta parseFrom(
          CodedInputStream input)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
  }
  public static Meta parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starting from the default instance yields an empty Builder, since toBuilder skips merging for
   * it.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype's non-default fields and its clip list into a fresh builder via
   * mergeFrom.
   */
  public static Builder newBuilder(Meta prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public Builder toBuilder() {
    // The default instance needs no merge because all its fields already match a new Builder.
    return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
          BuilderParent parent) {
    // A builder with a parent is used when this message is edited as a nested field of another
    // builder; its changes are reported to that parent.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.galtabex.live.model.proto.file.Meta}
   */
  public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          MetaOrBuilder {
    public static final Descriptors.Descriptor
    getDescriptor() {
      return KrfMetadata.internal_static_krf_Meta_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return KrfMetadata.internal_static_krf_Meta_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      Meta.class, Builder.class);
    }

    /**
     * Starts from the same defaults as the field initializers below.
     */
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
            BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the library flag alwaysUseFieldBuilders is set, the clip list moves into its
     * RepeatedFieldBuilderV3 at once instead of on first builder access.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getClipListFieldBuilder();
      }
    }
    /**
     * Resets every field to its default; super.clear() also drops unknown fields. The clip list
     * goes back to the shared empty list and ownership is given up, or the field builder empties
     * itself if one exists.
     */
    public Builder clear() {
      super.clear();
      roomID_ = "";

      duration_ = 0;

      clipStart_ = 0;

      clipEnd_ = 0;

      version_ = 0;

      if (clipListBuilder_ == null) {
        clipList_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
      } else {
        clipListBuilder_.clear();
      }
      audioCodec_ = 0;

      audioSample_ = 0;

      audioFrameSize_ = 0;

      return this;
    }

    public Descriptors.Descriptor
    getDescriptorForType() {
      return KrfMetadata.internal_static_krf_Meta_descriptor;
    }

    public Meta getDefaultInstanceForType() {
      return Meta.getDefaultInstance();
    }

    /**
     * isInitialized always returns true here, so this never throws and returns the same as
     * buildPartial.
     */
    public Meta build() {
      Meta result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    public Meta buildPartial() {
      Meta result = new Meta(this);
      // Stays 0; no bits are copied to the result.
      int to_bitField0_ = 0;
      result.roomID_ = roomID_;
      result.duration_ = duration_;
      result.clipStart_ = clipStart_;
      result.clipEnd_ = clipEnd_;
      result.version_ = version_;
      if (clipListBuilder_ == null) {
        // The builder's own ArrayList is frozen and handed to the result, and the ownership bit is
        // cleared, so the builder's next edit copies the list first. Result and builder share one
        // list until then, and neither sees the other's later changes.
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          clipList_ = java.util.Collections.unmodifiableList(clipList_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.clipList_ = clipList_;
      } else {
        // With a field builder in use, build() produces the list from its current entries.
        result.clipList_ = clipListBuilder_.build();
      }
      result.audioCodec_ = audioCodec_;
      result.audioSample_ = audioSample_;
      result.audioFrameSize_ = audioFrameSize_;
      result.bitField0_ = to_bitField0_;
      onBuilt();
      return result;
    }

    public Builder clone() {
      return (Builder) super.clone();
    }
    /**
     * These overrides only narrow the return type to Builder, so chained calls keep the concrete
     * type.
     */
    public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
      return (Builder) super.setField(field, value);
    }
    public Builder clearField(
            Descriptors.FieldDescriptor field) {
      return (Builder) super.clearField(field);
    }
    public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
      return (Builder) super.clearOneof(oneof);
    }
    public Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
      return (Builder) super.setRepeatedField(field, index, value);
    }
    public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
      return (Builder) super.addRepeatedField(field, value);
    }
    public Builder mergeFrom(Message other) {
      // A Meta takes the typed merge below; any other Message goes through the reflective merge in
      // the base class.
      if (other instanceof Meta) {
        return mergeFrom((Meta)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Meta other) {
      // This is an identity check, so an empty Meta that is not the default instance still runs
      // every step below, with no effect on scalar fields.
      if (other == Meta.getDefaultInstance()) return this;
      // Singular fields copy only when non-default, so merging never resets a value to 0 or empty.
      // Example: this duration 10 merged with the other's 0 stays 10, and merged with the other's
      // 25 becomes 25.
      if (!other.getRoomID().isEmpty()) {
        // Copies the raw field in whichever form it holds, without decoding.
        roomID_ = other.roomID_;
        onChanged();
      }
      if (other.getDuration() != 0) {
        setDuration(other.getDuration());
      }
      if (other.getClipStart() != 0) {
        setClipStart(other.getClipStart());
      }
      if (other.getClipEnd() != 0) {
        setClipEnd(other.getClipEnd());
      }
      if (other.getVersion() != 0) {
        setVersion(other.getVersion());
      }
      // Clip lists concatenate: the other message's entries are appended after this builder's
      // entries.
      if (clipListBuilder_ == null) {
        if (!other.clipList_.isEmpty()) {
          // When this list is empty, the other message's list is taken by reference without
          // copying. The cleared ownership bit makes any later edit copy it first, so the other
          // message is never changed through this builder.
          if (clipList_.isEmpty()) {
            clipList_ = other.clipList_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureClipListIsMutable();
            clipList_.addAll(other.clipList_);
          }
          onChanged();
        }
      } else {
        if (!other.clipList_.isEmpty()) {
          // An empty field builder is disposed and replaced by the borrowed list; it is recreated
          // only when the library flag requires it.
          if (clipListBuilder_.isEmpty()) {
            clipListBuilder_.dispose();
            clipListBuilder_ = null;
            clipList_ = other.clipList_;
            bitField0_ = (bitField0_ & ~0x00000020);
            clipListBuilder_ =
                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                            getClipListFieldBuilder() : null;
          } else {
            clipListBuilder_.addAllMessages(other.clipList_);
          }
        }
      }
      if (other.getAudioCodec() != 0) {
        setAudioCodec(other.getAudioCodec());
      }
      if (other.getAudioSample() != 0) {
        setAudioSample(other.getAudioSample());
      }
      if (other.getAudioFrameSize() != 0) {
        setAudioFrameSize(other.getAudioFrameSize());
      }
      // Unknown fields from the other message are merged into this builder's set.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    public final boolean isInitialized() {
      return true;
    }

    public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      // Parses a whole Meta, then merges it. On a parse error the finally block still merges the
      // fields read before the failure, and the underlying IOException, if any, is rethrown
      // unwrapped.
      Meta parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (Meta) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Only bit 0x20 is used. It is set while clipList_ is an ArrayList this builder owns and may
     * mutate, and clear while it is the shared empty list or a list borrowed from a message.
     */
    private int bitField0_;

    /**
     * Same dual String or ByteString form as the message field, converted and cached by the
     * getters below.
     */
    private Object roomID_ = "";
    /**
     * <code>string roomID = 1;</code>
     */
    public String getRoomID() {
      Object ref = roomID_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        roomID_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string roomID = 1;</code>
     */
    public ByteString
    getRoomIDBytes() {
      Object ref = roomID_;
      if (ref instanceof String) {
        ByteString b = 
                ByteString.copyFromUtf8(
                        (String) ref);
        roomID_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string roomID = 1;</code>
     */
    public Builder setRoomID(
            String value) {
      // Null is rejected; an empty string is allowed and is simply not written by writeTo.
      if (value == null) {
    throw new NullPointerException();
  }
  
      roomID_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string roomID = 1;</code>
     */
    public Builder clearRoomID() {
      
      // Resets to the default instance's value, the empty string.
      roomID_ = getDefaultInstance().getRoomID();
      onChanged();
      return this;
    }
    /**
     * <code>string roomID = 1;</code>
     */
    public Builder setRoomIDBytes(
            ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Field 1 is a proto3 string, so the bytes must be valid UTF-8; checkByteStringIsUtf8 throws
  // IllegalArgumentException otherwise.
  checkByteStringIsUtf8(value);
      
      roomID_ = value;
      onChanged();
      return this;
    }

    private int duration_ ;
    /**
     * <code>uint32 duration = 2;</code>
     */
    public int getDuration() {
      return duration_;
    }
    /**
     * <code>uint32 duration = 2;</code>
     */
    public Builder setDuration(int value) {
      
      // Any int is stored. A negative value is written as an unsigned 32-bit number, so -1 goes
      // out as 4294967295.
      duration_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint32 duration = 2;</code>
     */
    public Builder clearDuration() {
      
      duration_ = 0;
      onChanged();
      return this;
    }

    private int clipStart_ ;
    /**
     * <code>uint32 clipStart = 3;</code>
     */
    public int getClipStart() {
      return clipStart_;
    }
    /**
     * <code>uint32 clipStart = 3;</code>
     */
    public Builder setClipStart(int value) {
      
      clipStart_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint32 clipStart = 3;</code>
     */
    public Builder clearClipStart() {
      
      clipStart_ = 0;
      onChanged();
      return this;
    }

    private int clipEnd_ ;
    /**
     * <code>uint32 clipEnd = 4;</code>
     */
    public int getClipEnd() {
      return clipEnd_;
    }
    /**
     * <code>uint32 clipEnd = 4;</code>
     */
    public Builder setClipEnd(int value) {
      
      clipEnd_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint32 clipEnd = 4;</code>
     */
    public Builder clearClipEnd() {
      
      clipEnd_ = 0;
      onChanged();
      return this;
    }

    private int version_ ;
    /**
     * <code>uint32 version = 5;</code>
     */
    public int getVersion() {
      return version_;
    }
    /**
     * <code>uint32 version = 5;</code>
     */
    public Builder setVersion(int value) {
      
      version_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint32 version = 5;</code>
     */
    public Builder clearVersion() {
      
      version_ = 0;
      onChanged();
      return this;
    }

    private List<ClipInterval> clipList_ =
            java.util.Collections.emptyList();
    /**
     * Copy-on-write: when the builder does not own clipList_, it is copied into a new ArrayList
     * before the first change. This happens, for example, after buildPartial handed the list to a
     * message or after mergeFrom borrowed another message's list.
     */
    private void ensureClipListIsMutable() {
      if (!((bitField0_ & 0x00000020) == 0x00000020)) {
        clipList_ = new java.util.ArrayList<ClipInterval>(clipList_);
        bitField0_ |= 0x00000020;
       }
    }

    /**
     * Once created, this replaces clipList_, which is set to null, for the rest of the builder's
     * life. Every list method checks it first.
     */
    private RepeatedFieldBuilderV3<
            ClipInterval, ClipInterval.Builder, ClipIntervalOrBuilder> clipListBuilder_;

    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public List<ClipInterval> getClipListList() {
      if (clipListBuilder_ == null) {
        // Wrapped read-only, so callers cannot edit the list past ensureClipListIsMutable.
        return java.util.Collections.unmodifiableList(clipList_);
      } else {
        return clipListBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public int getClipListCount() {
      if (clipListBuilder_ == null) {
        return clipList_.size();
      } else {
        return clipListBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public ClipInterval getClipList(int index) {
      if (clipListBuilder_ == null) {
        return clipList_.get(index);
      } else {
        return clipListBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public Builder setClipList(
            int index, ClipInterval value) {
      // The index must already exist; set replaces an element and never grows the list.
      if (clipListBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureClipListIsMutable();
        clipList_.set(index, value);
        onChanged();
      } else {
        clipListBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public Builder setClipList(
            int index, ClipInterval.Builder builderForValue) {
      // builderForValue is built now, so later changes to that builder are not seen here.
      if (clipListBuilder_ == null) {
        ensureClipListIsMutable();
        clipList_.set(index, builderForValue.build());
        onChanged();
      } else {
        clipListBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public Builder addClipList(ClipInterval value) {
      if (clipListBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureClipListIsMutable();
        clipList_.add(value);
        onChanged();
      } else {
        clipListBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public Builder addClipList(
            int index, ClipInterval value) {
      if (clipListBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureClipListIsMutable();
        // Inserting at an index shifts the entry there and all later entries up by one.
        clipList_.add(index, value);
        onChanged();
      } else {
        clipListBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public Builder addClipList(
            ClipInterval.Builder builderForValue) {
      if (clipListBuilder_ == null) {
        ensureClipListIsMutable();
        clipList_.add(builderForValue.build());
        onChanged();
      } else {
        clipListBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public Builder addClipList(
            int index, ClipInterval.Builder builderForValue) {
      if (clipListBuilder_ == null) {
        ensureClipListIsMutable();
        clipList_.add(index, builderForValue.build());
        onChanged();
      } else {
        clipListBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public Builder addAllClipList(
            Iterable<? extends ClipInterval> values) {
      if (clipListBuilder_ == null) {
        ensureClipListIsMutable();
        // values is iterated once and each element is appended in iteration order after the
        // existing entries.
        AbstractMessageLite.Builder.addAll(
                values, clipList_);
        onChanged();
      } else {
        clipListBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public Builder clearClipList() {
      // Returns to the shared empty list and gives up ownership, so the next add allocates a fresh
      // ArrayList.
      if (clipListBuilder_ == null) {
        clipList_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
      } else {
        clipListBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public Builder removeClipList(int index) {
      if (clipListBuilder_ == null) {
        ensureClipListIsMutable();
        // Removing shifts all later entries down by one; an index out of range throws.
        clipList_.remove(index);
        onChanged();
      } else {
        clipListBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public ClipInterval.Builder getClipListBuilder(
            int index) {
      // Asking for an element builder moves the whole list into the field builder for good. Edits
      // on the returned ClipInterval.Builder then show up in this builder's list.
      return getClipListFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public ClipIntervalOrBuilder getClipListOrBuilder(
            int index) {
      if (clipListBuilder_ == null) {
        return clipList_.get(index);  } else {
        return clipListBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public List<? extends ClipIntervalOrBuilder>
    getClipListOrBuilderList() {
      if (clipListBuilder_ != null) {
        return clipListBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(clipList_);
      }
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public ClipInterval.Builder addClipListBuilder() {
      // Appends a default ClipInterval and returns its builder for in-place editing.
      return getClipListFieldBuilder().addBuilder(
              ClipInterval.getDefaultInstance());
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public ClipInterval.Builder addClipListBuilder(
            int index) {
      return getClipListFieldBuilder().addBuilder(
              index, ClipInterval.getDefaultInstance());
    }
    /**
     * <code>repeated .krf.ClipInterval clipList = 6;</code>
     */
    public List<ClipInterval.Builder>
    getClipListBuilderList() {
      return getClipListFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
            ClipInterval, ClipInterval.Builder, ClipIntervalOrBuilder>
    getClipListFieldBuilder() {
      // Hands clipList_ to the field builder and passes bit 0x20 to say whether the list is owned
      // and mutable. It then nulls clipList_ so no code keeps using the stale list.
      if (clipListBuilder_ == null) {
        clipListBuilder_ = new RepeatedFieldBuilderV3<
                ClipInterval, ClipInterval.Builder, ClipIntervalOrBuilder>(
                clipList_,
                ((bitField0_ & 0x00000020) == 0x00000020),
                getParentForChildren(),
                isClean());
        clipList_ = null;
      }
      return clipListBuilder_;
    }

    private int audioCodec_ ;
    /**
     * <code>int32 audioCodec = 11;</code>
     */
    public int getAudioCodec() {
      return audioCodec_;
    }
    /**
     * <code>int32 audioCodec = 11;</code>
     */
    public Builder setAudioCodec(int value) {
      
      // Stored as given; negative values are kept and cost 10 varint bytes when written.
      audioCodec_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 audioCodec = 11;</code>
     */
    public Builder clearAudioCodec() {
      
      audioCodec_ = 0;
      onChanged();
      return this;
    }

    private int audioSample_ ;
    /**
     * <pre>
     * 音频采样率
     * </pre>
     *
     * <code>int32 audioSample = 12;</code>
     */
    public int getAudioSample() {
      return audioSample_;
    }
    /**
     * <pre>
     * 音频采样率
     * </pre>
     *
     * <code>int32 audioSample = 12;</code>
     */
    public Builder setAudioSample(int value) {
      
      audioSample_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 音频采样率
     * </pre>
     *
     * <code>int32 audioSample = 12;</code>
     */
    public Builder clearAudioSample() {
      
      audioSample_ = 0;
      onChanged();
      return this;
    }

    private int audioFrameSize_ ;
    /**
     * <code>int32 audioFrameSize = 13;</code>
     */
    public int getAudioFrameSize() {
      return audioFrameSize_;
    }
    /**
     * <code>int32 audioFrameSize = 13;</code>
     */
    public Builder setAudioFrameSize(int value) {
      
      audioFrameSize_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 audioFrameSize = 13;</code>
     */
    public Builder clearAudioFrameSize() {
      
      audioFrameSize_ = 0;
      onChanged();
      return this;
    }
    public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
      // Uses the proto3 form of replacing the unknown field set.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Created once by the static initializer with the no-argument constructor. newBuilder, toBuilder
   * and mergeFrom compare against it by identity.
   */
  private static final Meta DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Meta();
  }

  public static Meta getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<Meta>
          PARSER = new AbstractParser<Meta>() {
    public Meta parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // Each call creates a new Meta through the stream constructor, whose exception paths attach
      // the partial result.
      return new Meta(input, extensionRegistry);
    }
  };

  public static Parser<Meta> parser() {
    return PARSER;
  }

  @Override
  public Parser<Meta> getParserForType() {
    return PARSER;
  }

  public Meta getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
