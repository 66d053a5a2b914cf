/*
 * Holds one optional Meta and six repeated lists: IndexNode entries under fields 2, 3, 4 and 8,
 * VideoParam under field 5 and HotSpot under field 6. A Builder assembles these, and the built
 * message cannot be changed. Every parseFrom overload goes through PARSER to a private constructor
 * that reads tags until the input ends and freezes its lists afterward. writeTo writes the fields
 * back in field-number order, and the message caches its size and hash. The Builder keeps each
 * field either as a plain value or list, or, once nested builders are asked for, in a field
 * builder that replaces it. Builder bit flags record which plain lists the builder owns, so a list
 * shared with a built message is copied before it is changed.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

/**
 * Protobuf type {@code com.galtabex.live.model.proto.file.Metadata}
 */
public  final class Metadata extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.galtabex.live.model.proto.file.Metadata)
        MetadataOrBuilder {
/**
 * Fixed identifier used if the message class goes through Java serialization; it has no effect on
 * the protocol buffer wire format.
 */
private static final long serialVersionUID = 0L;
  // Use Metadata.newBuilder() to construct.
  private Metadata(GeneratedMessageV3.Builder<?> builder) {
    // Used only by Builder.buildPartial. The superclass constructor takes the builder's unknown
    // fields, and buildPartial then assigns each typed field directly on the new object.
    super(builder);
  }
  private Metadata() {
    // Every repeated field starts as the shared immutable empty list, so getters and size calls
    // never meet null, while meta_ stays null to mean unset. DEFAULT_INSTANCE and the parsing
    // constructor both start from this state.
    mediaIndex_ = java.util.Collections.emptyList();
    signalIndex_ = java.util.Collections.emptyList();
    videoIndex_ = java.util.Collections.emptyList();
    videoParams_ = java.util.Collections.emptyList();
    hotSpots_ = java.util.Collections.emptyList();
    externalIndex_ = java.util.Collections.emptyList();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Returns the fields read during parsing that had no case of their own, or those carried over
    // from the builder. writeTo, getSerializedSize, equals and hashCode all include them.
    return this.unknownFields;
  }
  /**
   * Reads tags one at a time and routes each to its field, so fields may arrive in any order. A
   * field that appears again is merged (meta) or appended (lists). A tag packs the field number
   * times 8 plus the wire type. Every handled field is length-delimited (type 2), so field 1
   * arrives as 10, field 2 as 18 and field 8 as 66.
   */
  private Metadata(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-arg constructor first, so every list starts as the empty singleton and meta
    // starts unset before any byte is read.
    this();
    // A null registry is rejected before the input is touched, because nested readMessage calls
    // below pass it on.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Local flags, one per repeated field: 0x02 mediaIndex, 0x04 signalIndex, 0x08 videoIndex,
    // 0x10 videoParams, 0x20 hotSpots, 0x40 externalIndex. A set bit means that field's empty
    // singleton has been replaced by a fresh ArrayList, which the finally block must freeze.
    int mutable_bitField0_ = 0;
    // Gathers tags with no case below, so they survive a parse and re-serialize round trip.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 once the input is exhausted, and case 0 then ends the loop normally.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any tag not listed below is stored in unknownFields. A false result means an
            // end-group tag was reached, which also ends this message.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // If meta occurs more than once in the input, the value read earlier becomes a
            // builder, and the new one is merged into it. For example, a first Meta setting one
            // field and a second setting another yield a single Meta with both set.
            Meta.Builder subBuilder = null;
            if (meta_ != null) {
              subBuilder = meta_.toBuilder();
            }
            // The nested message is read from a length-prefixed sub-range of the input, using the
            // same extension registry.
            meta_ = input.readMessage(Meta.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(meta_);
              meta_ = subBuilder.buildPartial();
            }

            break;
          }
          case 18: {
            // On the first mediaIndex element, the shared empty list is swapped for a private
            // ArrayList and bit 0x02 is set. Later elements then append to that same list. A field
            // with no elements in the input keeps the empty singleton.
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              mediaIndex_ = new java.util.ArrayList<IndexNode>();
              mutable_bitField0_ |= 0x00000002;
            }
            mediaIndex_.add(
                input.readMessage(IndexNode.parser(), extensionRegistry));
            break;
          }
          case 26: {
            // Same first-element swap for signalIndex, tag 26, tracked by bit 0x04. Each tag
            // occurrence carries exactly one IndexNode.
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              signalIndex_ = new java.util.ArrayList<IndexNode>();
              mutable_bitField0_ |= 0x00000004;
            }
            signalIndex_.add(
                input.readMessage(IndexNode.parser(), extensionRegistry));
            break;
          }
          case 34: {
            // Same pattern for videoIndex, tag 34 (field 4), tracked by bit 0x08.
            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
              videoIndex_ = new java.util.ArrayList<IndexNode>();
              mutable_bitField0_ |= 0x00000008;
            }
            videoIndex_.add(
                input.readMessage(IndexNode.parser(), extensionRegistry));
            break;
          }
          case 42: {
            // Same pattern for videoParams, tag 42 (field 5), but the elements are parsed with
            // VideoParam's parser; bit 0x10 tracks it.
            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
              videoParams_ = new java.util.ArrayList<VideoParam>();
              mutable_bitField0_ |= 0x00000010;
            }
            videoParams_.add(
                input.readMessage(VideoParam.parser(), extensionRegistry));
            break;
          }
          case 50: {
            // Same pattern for hotSpots, tag 50 (field 6), parsed with HotSpot's parser; bit 0x20
            // tracks it.
            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
              hotSpots_ = new java.util.ArrayList<HotSpot>();
              mutable_bitField0_ |= 0x00000020;
            }
            hotSpots_.add(
                input.readMessage(HotSpot.parser(), extensionRegistry));
            break;
          }
          case 66: {
            // externalIndex is field 8, so its tag is 8 × 8 + 2 = 66; bit 0x40 marks its list as
            // replaced.
            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
              externalIndex_ = new java.util.ArrayList<IndexNode>();
              mutable_bitField0_ |= 0x00000040;
            }
            externalIndex_.add(
                input.readMessage(IndexNode.parser(), extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly read object to the exception, so a caller such as Builder.mergeFrom
      // can still use what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure is wrapped as InvalidProtocolBufferException, again carrying the
      // partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs whether parsing finished or threw. Each list replaced during the loop is wrapped as
      // unmodifiable, so even a partial message handed out through an exception cannot have its
      // lists changed. Untouched fields are still the immutable empty singleton.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        mediaIndex_ = java.util.Collections.unmodifiableList(mediaIndex_);
      }
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        signalIndex_ = java.util.Collections.unmodifiableList(signalIndex_);
      }
      if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
        videoIndex_ = java.util.Collections.unmodifiableList(videoIndex_);
      }
      if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
        videoParams_ = java.util.Collections.unmodifiableList(videoParams_);
      }
      if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
        hotSpots_ = java.util.Collections.unmodifiableList(hotSpots_);
      }
      if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
        externalIndex_ = java.util.Collections.unmodifiableList(externalIndex_);
      }
      // Unknown fields are fixed only here, after the loop, so both complete and partial messages
      // carry whatever was collected.
      this.unknownFields = unknownFields.build();
      // Last superclass hook run once reading stops, on success and on failure alike.
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // Returns the static descriptor for this message held by KrfMetadata. Reflection-based
    // operations, including the superclass equals used for other classes, depend on it.
    return KrfMetadata.internal_static_krf_Metadata_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective field accessors to the Metadata and Builder classes on first use; later
    // calls return the already prepared table.
    return KrfMetadata.internal_static_krf_Metadata_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Metadata.class, Builder.class);
  }

  /**
   * Presence bits for singular fields. buildPartial stores to_bitField0_ here, and nothing in that
   * method sets a bit in it, so built messages hold 0.
   */
  private int bitField0_;
  /**
   * Wire field numbers. hashCode mixes them in, so equal content under different fields produces
   * different hashes.
   */
  public static final int META_FIELD_NUMBER = 1;
  /**
   * Null means meta is unset; the getters below return Meta's default instance in that case.
   */
  private Meta meta_;
  /**
   * <code>.krf.Meta meta = 1;</code>
   */
  public boolean hasMeta() {
    // Presence is the reference itself, so a meta set to an empty Meta still counts as present and
    // is written by writeTo, unlike an unset one.
    return meta_ != null;
  }
  /**
   * <code>.krf.Meta meta = 1;</code>
   */
  public Meta getMeta() {
    // Never returns null. An unset field reads as Meta's default instance, so callers must use
    // hasMeta to tell unset from empty.
    return meta_ == null ? Meta.getDefaultInstance() : meta_;
  }
  /**
   * <code>.krf.Meta meta = 1;</code>
   */
  
  public MetaOrBuilder getMetaOrBuilder() {
    // A built message has no nested builder, so the stored Meta itself serves as the read-only
    // view.
    return getMeta();
  }

  public static final int MEDIAINDEX_FIELD_NUMBER = 2;
  /**
   * Stored list for field 2, returned directly by the getters below. The parsing constructor and
   * buildPartial store only unmodifiable lists or the empty singleton here, and mergeFrom passes
   * such lists along.
   */
  private java.util.List<IndexNode> mediaIndex_;
  /**
   * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
   */
  public java.util.List<IndexNode> getMediaIndexList() {
    // Returns the stored list without copying, so repeated calls hand out the same object.
    return mediaIndex_;
  }
  /**
   * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
   */
  public java.util.List<? extends IndexNodeOrBuilder> 
      getMediaIndexOrBuilderList() {
    // The same list as above, widened to the read-only interface type, so the message and the
    // builder share one accessor signature.
    return mediaIndex_;
  }
  /**
   * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
   */
  public int getMediaIndexCount() {
    // Count of elements parsed or added; 0 when the field never appeared.
    return mediaIndex_.size();
  }
  /**
   * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
   */
  public IndexNode getMediaIndex(int index) {
    // The index must be between 0 and the count minus 1; otherwise the list's get throws
    // IndexOutOfBoundsException.
    return mediaIndex_.get(index);
  }
  /**
   * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
   */
  public IndexNodeOrBuilder getMediaIndexOrBuilder(
      int index) {
    return mediaIndex_.get(index);
  }

  public static final int SIGNALINDEX_FIELD_NUMBER = 3;
  /**
   * Stored list for field 3 (tag 26), filled and frozen the same way as mediaIndex_ and written
   * back under field number 3.
   */
  private java.util.List<IndexNode> signalIndex_;
  /**
   * <code>repeated .krf.IndexNode signalIndex = 3;</code>
   */
  public java.util.List<IndexNode> getSignalIndexList() {
    // Returns the stored list directly; callers cannot modify it.
    return signalIndex_;
  }
  /**
   * <code>repeated .krf.IndexNode signalIndex = 3;</code>
   */
  public java.util.List<? extends IndexNodeOrBuilder> 
      getSignalIndexOrBuilderList() {
    return signalIndex_;
  }
  /**
   * <code>repeated .krf.IndexNode signalIndex = 3;</code>
   */
  public int getSignalIndexCount() {
    return signalIndex_.size();
  }
  /**
   * <code>repeated .krf.IndexNode signalIndex = 3;</code>
   */
  public IndexNode getSignalIndex(int index) {
    return signalIndex_.get(index);
  }
  /**
   * <code>repeated .krf.IndexNode signalIndex = 3;</code>
   */
  public IndexNodeOrBuilder getSignalIndexOrBuilder(
      int index) {
    return signalIndex_.get(index);
  }

  public static final int VIDEOINDEX_FIELD_NUMBER = 4;
  /**
   * Stored list for field 4 (tag 34). The access rules match those of mediaIndex_, including the
   * bounds check on indexed reads.
   */
  private java.util.List<IndexNode> videoIndex_;
  /**
   * <code>repeated .krf.IndexNode videoIndex = 4;</code>
   */
  public java.util.List<IndexNode> getVideoIndexList() {
    // Returns the stored list directly, in the order the elements were parsed or added.
    return videoIndex_;
  }
  /**
   * <code>repeated .krf.IndexNode videoIndex = 4;</code>
   */
  public java.util.List<? extends IndexNodeOrBuilder> 
      getVideoIndexOrBuilderList() {
    return videoIndex_;
  }
  /**
   * <code>repeated .krf.IndexNode videoIndex = 4;</code>
   */
  public int getVideoIndexCount() {
    return videoIndex_.size();
  }
  /**
   * <code>repeated .krf.IndexNode videoIndex = 4;</code>
   */
  public IndexNode getVideoIndex(int index) {
    return videoIndex_.get(index);
  }
  /**
   * <code>repeated .krf.IndexNode videoIndex = 4;</code>
   */
  public IndexNodeOrBuilder getVideoIndexOrBuilder(
      int index) {
    return videoIndex_.get(index);
  }

  public static final int VIDEOPARAMS_FIELD_NUMBER = 5;
  /**
   * Stored list for field 5, holding VideoParam entries rather than IndexNode; parsed from tag 42.
   */
  private java.util.List<VideoParam> videoParams_;
  /**
   * <code>repeated .krf.VideoParam videoParams = 5;</code>
   */
  public java.util.List<VideoParam> getVideoParamsList() {
    // Returns the stored list directly; it is empty, never null, when no VideoParam was present.
    return videoParams_;
  }
  /**
   * <code>repeated .krf.VideoParam videoParams = 5;</code>
   */
  public java.util.List<? extends VideoParamOrBuilder> 
      getVideoParamsOrBuilderList() {
    return videoParams_;
  }
  /**
   * <code>repeated .krf.VideoParam videoParams = 5;</code>
   */
  public int getVideoParamsCount() {
    return videoParams_.size();
  }
  /**
   * <code>repeated .krf.VideoParam videoParams = 5;</code>
   */
  public VideoParam getVideoParams(int index) {
    return videoParams_.get(index);
  }
  /**
   * <code>repeated .krf.VideoParam videoParams = 5;</code>
   */
  public VideoParamOrBuilder getVideoParamsOrBuilder(
      int index) {
    return videoParams_.get(index);
  }

  public static final int HOTSPOTS_FIELD_NUMBER = 6;
  /**
   * Stored list for field 6, holding HotSpot entries; parsed from tag 50.
   */
  private java.util.List<HotSpot> hotSpots_;
  /**
   * <code>repeated .krf.HotSpot hotSpots = 6;</code>
   */
  public java.util.List<HotSpot> getHotSpotsList() {
    // Returns the stored list directly, with the same immutability as the other repeated fields.
    return hotSpots_;
  }
  /**
   * <code>repeated .krf.HotSpot hotSpots = 6;</code>
   */
  public java.util.List<? extends HotSpotOrBuilder> 
      getHotSpotsOrBuilderList() {
    return hotSpots_;
  }
  /**
   * <code>repeated .krf.HotSpot hotSpots = 6;</code>
   */
  public int getHotSpotsCount() {
    return hotSpots_.size();
  }
  /**
   * <code>repeated .krf.HotSpot hotSpots = 6;</code>
   */
  public HotSpot getHotSpots(int index) {
    return hotSpots_.get(index);
  }
  /**
   * <code>repeated .krf.HotSpot hotSpots = 6;</code>
   */
  public HotSpotOrBuilder getHotSpotsOrBuilder(
      int index) {
    return hotSpots_.get(index);
  }

  public static final int EXTERNALINDEX_FIELD_NUMBER = 8;
  /**
   * Stored list for field 8 (tag 66), holding IndexNode entries like fields 2 to 4.
   */
  private java.util.List<IndexNode> externalIndex_;
  /**
   * <code>repeated .krf.IndexNode externalIndex = 8;</code>
   */
  public java.util.List<IndexNode> getExternalIndexList() {
    // Returns the stored list directly; indexed access below throws for positions outside 0 to
    // count minus 1.
    return externalIndex_;
  }
  /**
   * <code>repeated .krf.IndexNode externalIndex = 8;</code>
   */
  public java.util.List<? extends IndexNodeOrBuilder> 
      getExternalIndexOrBuilderList() {
    return externalIndex_;
  }
  /**
   * <code>repeated .krf.IndexNode externalIndex = 8;</code>
   */
  public int getExternalIndexCount() {
    return externalIndex_.size();
  }
  /**
   * <code>repeated .krf.IndexNode externalIndex = 8;</code>
   */
  public IndexNode getExternalIndex(int index) {
    return externalIndex_.get(index);
  }
  /**
   * <code>repeated .krf.IndexNode externalIndex = 8;</code>
   */
  public IndexNodeOrBuilder getExternalIndexOrBuilder(
      int index) {
    return externalIndex_.get(index);
  }

  /**
   * Cache for isInitialized: -1 means not yet checked, 1 means initialized and 0 means not.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // Reads the cache once, so a result already stored is returned without repeating the check.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Nothing here checks required fields or nested messages, and only 1 is ever stored, so every
    // call answers true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Fields are written in ascending field number, each repeated element as its own
    // length-delimited record. An unset meta and empty lists write nothing.
    if (meta_ != null) {
      output.writeMessage(1, getMeta());
    }
    // Each IndexNode is preceded by tag 18 and its own length. CodedOutputStream obtains that
    // length from the element's cached serialized size.
    for (int i = 0; i < mediaIndex_.size(); i++) {
      output.writeMessage(2, mediaIndex_.get(i));
    }
    for (int i = 0; i < signalIndex_.size(); i++) {
      output.writeMessage(3, signalIndex_.get(i));
    }
    for (int i = 0; i < videoIndex_.size(); i++) {
      output.writeMessage(4, videoIndex_.get(i));
    }
    for (int i = 0; i < videoParams_.size(); i++) {
      output.writeMessage(5, videoParams_.get(i));
    }
    for (int i = 0; i < hotSpots_.size(); i++) {
      output.writeMessage(6, hotSpots_.get(i));
    }
    for (int i = 0; i < externalIndex_.size(); i++) {
      output.writeMessage(8, externalIndex_.get(i));
    }
    // Unknown fields collected during parsing go last, so data this message does not name is
    // passed on unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call. The message cannot change, so the cached sum stays
    // valid for every later writeTo or size query.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (meta_ != null) {
      // Each entry counts its tag, its length prefix and its body. For example, a 5-byte IndexNode
      // under field 2 adds 1 tag byte, 1 length byte and 5 body bytes, 7 in all.
      size += CodedOutputStream
        .computeMessageSize(1, getMeta());
    }
    // The per-element sizes are summed the same way for every repeated field, with each field's
    // own number in its tag.
    for (int i = 0; i < mediaIndex_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, mediaIndex_.get(i));
    }
    for (int i = 0; i < signalIndex_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, signalIndex_.get(i));
    }
    for (int i = 0; i < videoIndex_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(4, videoIndex_.get(i));
    }
    for (int i = 0; i < videoParams_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(5, videoParams_.get(i));
    }
    for (int i = 0; i < hotSpots_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(6, hotSpots_.get(i));
    }
    for (int i = 0; i < externalIndex_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(8, externalIndex_.get(i));
    }
    // Unknown-field bytes are added, so the total matches exactly what writeTo emits.
    size += unknownFields.getSerializedSize();
    // Cached here so later calls return at the check above.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // The same reference is equal at once, without comparing fields.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Metadata)) {
      // Objects of another class go to the superclass comparison, which works through descriptors
      // and field values.
      return super.equals(obj);
    }
    Metadata other = (Metadata) obj;

    boolean result = true;
    // meta presence must match first, and content is compared only when both sides have it. An
    // unset meta and an explicitly set empty Meta therefore compare unequal.
    result = result && (hasMeta() == other.hasMeta());
    if (hasMeta()) {
      result = result && getMeta()
          .equals(other.getMeta());
    }
    // Lists compare element by element in order, so the same entries in another order are unequal.
    // Any two empty lists are equal.
    result = result && getMediaIndexList()
        .equals(other.getMediaIndexList());
    result = result && getSignalIndexList()
        .equals(other.getSignalIndexList());
    result = result && getVideoIndexList()
        .equals(other.getVideoIndexList());
    result = result && getVideoParamsList()
        .equals(other.getVideoParamsList());
    result = result && getHotSpotsList()
        .equals(other.getHotSpotsList());
    result = result && getExternalIndexList()
        .equals(other.getExternalIndexList());
    // Unknown fields count as well: two messages with identical typed fields but different unread
    // data are unequal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // memoizedHashCode stays 0 until computed; a computed value that happens to be 0 is simply
    // computed again on the next call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from 41 and mixes in the descriptor's hash. For each present field, it multiplies by
    // 37 and adds the field number, then multiplies by 53 and adds the value's hash. Unknown
    // fields finish the sum with a factor of 29.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // An unset meta adds nothing. This agrees with equals, which skips the content comparison when
    // neither side has meta.
    if (hasMeta()) {
      hash = (37 * hash) + META_FIELD_NUMBER;
      hash = (53 * hash) + getMeta().hashCode();
    }
    // Empty lists add nothing, matching equals, which treats any two empty lists as equal.
    if (getMediaIndexCount() > 0) {
      hash = (37 * hash) + MEDIAINDEX_FIELD_NUMBER;
      hash = (53 * hash) + getMediaIndexList().hashCode();
    }
    if (getSignalIndexCount() > 0) {
      hash = (37 * hash) + SIGNALINDEX_FIELD_NUMBER;
      hash = (53 * hash) + getSignalIndexList().hashCode();
    }
    if (getVideoIndexCount() > 0) {
      hash = (37 * hash) + VIDEOINDEX_FIELD_NUMBER;
      hash = (53 * hash) + getVideoIndexList().hashCode();
    }
    if (getVideoParamsCount() > 0) {
      hash = (37 * hash) + VIDEOPARAMS_FIELD_NUMBER;
      hash = (53 * hash) + getVideoParamsList().hashCode();
    }
    if (getHotSpotsCount() > 0) {
      hash = (37 * hash) + HOTSPOTS_FIELD_NUMBER;
      hash = (53 * hash) + getHotSpotsList().hashCode();
    }
    if (getExternalIndexCount() > 0) {
      hash = (37 * hash) + EXTERNALINDEX_FIELD_NUMBER;
      hash = (53 * hash) + getExternalIndexList().hashCode();
    }
    // Arithmetic overflow just wraps, as usual for int hashing.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static Metadata parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Each byte-based overload delegates to PARSER, which runs the parsing constructor. Malformed
    // input surfaces as InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static Metadata parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The registry variants pass the registry on for nested message parsing; the constructor
    // rejects a null registry with NullPointerException.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Metadata parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // A ByteString is read from its first byte to its last; trailing bytes that form no valid tag
    // make parsing fail.
    return PARSER.parseFrom(data);
  }
  public static Metadata parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Metadata parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    // A byte array is parsed in full; for a partial range, wrap it in a ByteBuffer or
    // CodedInputStream first.
    return PARSER.parseFrom(data);
  }
  public static Metadata parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Metadata parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The stream overloads use the superclass helper, so an IOException from the stream reaches
    // the caller as itself rather than wrapped in a protocol exception.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Metadata parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    // Reads until the stream ends, so the stream must contain exactly one message.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static Metadata parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix first and then parses only that many bytes, so several messages
    // can be read one after another from one stream. At the end of the stream it returns null
    // instead of a message.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Metadata parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    // Same delimited reading with a registry for nested parsing.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Metadata parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    // Reads from the stream's current position until a tag of 0, which the constructor treats as
    // the end.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Metadata parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Fresh builders are always empty; see newBuilder.
   */
  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // A builder made from the default instance is empty, and toBuilder avoids a merge in that
    // case.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Metadata prototype) {
    // Starts empty and merges the prototype, so the prototype's lists are shared until the builder
    // first writes to them.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance holds nothing, so it gets a plain new builder; any other message is
    // copied in through mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Builder tied to a parent builder, used when this message is edited inside another builder,
    // so changes here can mark the parent as changed.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.galtabex.live.model.proto.file.Metadata}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:com.galtabex.live.model.proto.file.Metadata)
      MetadataOrBuilder {
    /**
     * Each field of the Builder is held either in a plain value or list, or, once nested builders
     * are asked for, in a field builder that takes over and leaves the plain field null. Getters
     * and setters check which holder is active on every call. The Builder reports the same
     * descriptor as the message.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return KrfMetadata.internal_static_krf_Metadata_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Uses the same accessor table as the message; whichever side asks first initializes it.
      return KrfMetadata.internal_static_krf_Metadata_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Metadata.class, Builder.class);
    }

    // Construct using com.galtabex.live.model.proto.file.Metadata.newBuilder()
    private Builder() {
      // Field builders are created eagerly here only when the library flag alwaysUseFieldBuilders
      // is set; otherwise they appear on demand.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // The superclass keeps the parent, so later edits can notify it through onChanged.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // Under the flag, every repeated field switches to its field builder at once. The meta field
      // builder is not forced here and is still created on demand.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getMediaIndexFieldBuilder();
        getSignalIndexFieldBuilder();
        getVideoIndexFieldBuilder();
        getVideoParamsFieldBuilder();
        getHotSpotsFieldBuilder();
        getExternalIndexFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // The superclass resets unknown fields first. Then meta and any meta field builder are
      // dropped. Each list either returns to the shared empty list with its ownership bit cleared,
      // or, when a field builder exists, that builder is emptied in place.
      super.clear();
      if (metaBuilder_ == null) {
        meta_ = null;
      } else {
        meta_ = null;
        metaBuilder_ = null;
      }
      if (mediaIndexBuilder_ == null) {
        // The old list is not emptied in place because it may be shared with a message already
        // built; only the reference is replaced.
        mediaIndex_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        mediaIndexBuilder_.clear();
      }
      if (signalIndexBuilder_ == null) {
        signalIndex_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        signalIndexBuilder_.clear();
      }
      if (videoIndexBuilder_ == null) {
        videoIndex_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
      } else {
        videoIndexBuilder_.clear();
      }
      if (videoParamsBuilder_ == null) {
        videoParams_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
      } else {
        videoParamsBuilder_.clear();
      }
      if (hotSpotsBuilder_ == null) {
        hotSpots_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
      } else {
        hotSpotsBuilder_.clear();
      }
      if (externalIndexBuilder_ == null) {
        externalIndex_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
      } else {
        externalIndexBuilder_.clear();
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      // Same descriptor as Metadata.getDescriptor.
      return KrfMetadata.internal_static_krf_Metadata_descriptor;
    }

    @Override
    public Metadata getDefaultInstanceForType() {
      // Returns the shared empty message, the same object as Metadata.getDefaultInstance.
      return Metadata.getDefaultInstance();
    }

    @Override
    public Metadata build() {
      // isInitialized on Metadata only ever answers true, so build never throws for missing fields
      // and returns what buildPartial produced.
      Metadata result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Metadata buildPartial() {
      // Copies each field into a new message. Lists the builder owns (bit set) are wrapped as
      // unmodifiable and the bit is cleared, so the next edit in this builder copies the list
      // instead of changing the one the message now holds.
      Metadata result = new Metadata(this);
      int to_bitField0_ = 0;
      if (metaBuilder_ == null) {
        result.meta_ = meta_;
      } else {
        // With a field builder present, its build produces the nested message, and the field
        // builder stays in place for further edits.
        result.meta_ = metaBuilder_.build();
      }
      if (mediaIndexBuilder_ == null) {
        // For example, after two addMediaIndex calls bit 0x02 is set. buildPartial wraps that
        // ArrayList and clears the bit, so a later addMediaIndex copies the two entries into a
        // fresh list before adding a third.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          mediaIndex_ = java.util.Collections.unmodifiableList(mediaIndex_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.mediaIndex_ = mediaIndex_;
      } else {
        // The field builder produces the message list itself, so no ownership bit is consulted on
        // this path.
        result.mediaIndex_ = mediaIndexBuilder_.build();
      }
      if (signalIndexBuilder_ == null) {
        // Same freeze-and-release step for signalIndex with bit 0x04.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          signalIndex_ = java.util.Collections.unmodifiableList(signalIndex_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.signalIndex_ = signalIndex_;
      } else {
        result.signalIndex_ = signalIndexBuilder_.build();
      }
      if (videoIndexBuilder_ == null) {
        // Same step for videoIndex with bit 0x08.
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          videoIndex_ = java.util.Collections.unmodifiableList(videoIndex_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.videoIndex_ = videoIndex_;
      } else {
        result.videoIndex_ = videoIndexBuilder_.build();
      }
      if (videoParamsBuilder_ == null) {
        // Same step for videoParams with bit 0x10.
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          videoParams_ = java.util.Collections.unmodifiableList(videoParams_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.videoParams_ = videoParams_;
      } else {
        result.videoParams_ = videoParamsBuilder_.build();
      }
      if (hotSpotsBuilder_ == null) {
        // Same step for hotSpots with bit 0x20.
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          hotSpots_ = java.util.Collections.unmodifiableList(hotSpots_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.hotSpots_ = hotSpots_;
      } else {
        result.hotSpots_ = hotSpotsBuilder_.build();
      }
      if (externalIndexBuilder_ == null) {
        // Same step for externalIndex with bit 0x40.
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          externalIndex_ = java.util.Collections.unmodifiableList(externalIndex_);
          bitField0_ = (bitField0_ & ~0x00000040);
        }
        result.externalIndex_ = externalIndex_;
      } else {
        result.externalIndex_ = externalIndexBuilder_.build();
      }
      // to_bitField0_ is not changed above, so built messages carry 0 here.
      result.bitField0_ = to_bitField0_;
      // Lets the superclass record that a message was produced, resetting its change tracking for
      // the parent hook.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      // These overrides only narrow the return type to Builder for chaining; the behavior is the
      // superclass's.
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      // Reflective setter keyed by a field descriptor; the typed setters below are the direct
      // path.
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
    /**
     * Reflective append: it adds one element to the repeated field the descriptor names.
     */
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // A Metadata argument takes the typed merge below; any other message goes through the
      // reflective merge in the superclass.
      if (other instanceof Metadata) {
        return mergeFrom((Metadata)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Metadata other) {
      // Merging the default instance would change nothing, so it returns at once without notifying
      // a parent.
      if (other == Metadata.getDefaultInstance()) return this;
      // meta is merged field by field into any existing value rather than replacing it.
      if (other.hasMeta()) {
        mergeMeta(other.getMeta());
      }
      // Without a field builder, an empty list here simply shares other's list and clears the
      // ownership bit, so the list is copied only on a later write. Otherwise this builder takes
      // ownership and appends. For example, [a] merged with [b, c] gives [a, b, c].
      if (mediaIndexBuilder_ == null) {
        if (!other.mediaIndex_.isEmpty()) {
          if (mediaIndex_.isEmpty()) {
            mediaIndex_ = other.mediaIndex_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureMediaIndexIsMutable();
            mediaIndex_.addAll(other.mediaIndex_);
          }
          onChanged();
        }
      } else {
        // If the field builder is empty, it is disposed and other's list is shared as above; a new
        // field builder is created only under alwaysUseFieldBuilders. A non-empty field builder
        // appends all of other's messages instead.
        if (!other.mediaIndex_.isEmpty()) {
          if (mediaIndexBuilder_.isEmpty()) {
            mediaIndexBuilder_.dispose();
            mediaIndexBuilder_ = null;
            mediaIndex_ = other.mediaIndex_;
            bitField0_ = (bitField0_ & ~0x00000002);
            mediaIndexBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getMediaIndexFieldBuilder() : null;
          } else {
            mediaIndexBuilder_.addAllMessages(other.mediaIndex_);
          }
        }
      }
      // Same merge rule for signalIndex, using bit 0x04.
      if (signalIndexBuilder_ == null) {
        if (!other.signalIndex_.isEmpty()) {
          if (signalIndex_.isEmpty()) {
            signalIndex_ = other.signalIndex_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureSignalIndexIsMutable();
            signalIndex_.addAll(other.signalIndex_);
          }
          onChanged();
        }
      } else {
        if (!other.signalIndex_.isEmpty()) {
          if (signalIndexBuilder_.isEmpty()) {
            signalIndexBuilder_.dispose();
            signalIndexBuilder_ = null;
            signalIndex_ = other.signalIndex_;
            bitField0_ = (bitField0_ & ~0x00000004);
            signalIndexBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getSignalIndexFieldBuilder() : null;
          } else {
            signalIndexBuilder_.addAllMessages(other.signalIndex_);
          }
        }
      }
      // Same merge rule for videoIndex, using bit 0x08.
      if (videoIndexBuilder_ == null) {
        if (!other.videoIndex_.isEmpty()) {
          if (videoIndex_.isEmpty()) {
            videoIndex_ = other.videoIndex_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureVideoIndexIsMutable();
            videoIndex_.addAll(other.videoIndex_);
          }
          onChanged();
        }
      } else {
        if (!other.videoIndex_.isEmpty()) {
          if (videoIndexBuilder_.isEmpty()) {
            videoIndexBuilder_.dispose();
            videoIndexBuilder_ = null;
            videoIndex_ = other.videoIndex_;
            bitField0_ = (bitField0_ & ~0x00000008);
            videoIndexBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getVideoIndexFieldBuilder() : null;
          } else {
            videoIndexBuilder_.addAllMessages(other.videoIndex_);
          }
        }
      }
      // Same merge rule for videoParams, using bit 0x10.
      if (videoParamsBuilder_ == null) {
        if (!other.videoParams_.isEmpty()) {
          if (videoParams_.isEmpty()) {
            videoParams_ = other.videoParams_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureVideoParamsIsMutable();
            videoParams_.addAll(other.videoParams_);
          }
          onChanged();
        }
      } else {
        if (!other.videoParams_.isEmpty()) {
          if (videoParamsBuilder_.isEmpty()) {
            videoParamsBuilder_.dispose();
            videoParamsBuilder_ = null;
            videoParams_ = other.videoParams_;
            bitField0_ = (bitField0_ & ~0x00000010);
            videoParamsBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getVideoParamsFieldBuilder() : null;
          } else {
            videoParamsBuilder_.addAllMessages(other.videoParams_);
          }
        }
      }
      // Same merge rule for hotSpots, using bit 0x20.
      if (hotSpotsBuilder_ == null) {
        if (!other.hotSpots_.isEmpty()) {
          if (hotSpots_.isEmpty()) {
            hotSpots_ = other.hotSpots_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureHotSpotsIsMutable();
            hotSpots_.addAll(other.hotSpots_);
          }
          onChanged();
        }
      } else {
        if (!other.hotSpots_.isEmpty()) {
          if (hotSpotsBuilder_.isEmpty()) {
            hotSpotsBuilder_.dispose();
            hotSpotsBuilder_ = null;
            hotSpots_ = other.hotSpots_;
            bitField0_ = (bitField0_ & ~0x00000020);
            hotSpotsBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getHotSpotsFieldBuilder() : null;
          } else {
            hotSpotsBuilder_.addAllMessages(other.hotSpots_);
          }
        }
      }
      // Same merge rule for externalIndex, using bit 0x40.
      if (externalIndexBuilder_ == null) {
        if (!other.externalIndex_.isEmpty()) {
          if (externalIndex_.isEmpty()) {
            externalIndex_ = other.externalIndex_;
            bitField0_ = (bitField0_ & ~0x00000040);
          } else {
            ensureExternalIndexIsMutable();
            externalIndex_.addAll(other.externalIndex_);
          }
          onChanged();
        }
      } else {
        if (!other.externalIndex_.isEmpty()) {
          if (externalIndexBuilder_.isEmpty()) {
            externalIndexBuilder_.dispose();
            externalIndexBuilder_ = null;
            externalIndex_ = other.externalIndex_;
            bitField0_ = (bitField0_ & ~0x00000040);
            externalIndexBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getExternalIndexFieldBuilder() : null;
          } else {
            externalIndexBuilder_.addAllMessages(other.externalIndex_);
          }
        }
      }
      // Unknown fields of other are merged in after all typed fields.
      this.mergeUnknownFields(other.unknownFields);
      // Notifies a parent once more at the end, covering merges where only meta or unknown fields
      // changed.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Metadata has no required fields, so the builder always reports itself complete.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Metadata parsedMessage = null;
      try {
        // Parses a whole message first and then merges it in, rather than reading straight into
        // this builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the part read so far is still merged by the finally block before the
        // underlying IOException is rethrown. The builder therefore keeps the fields read before
        // the failure.
        parsedMessage = (Metadata) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Ownership bits for the plain lists: 0x02 mediaIndex, 0x04 signalIndex, 0x08 videoIndex, 0x10
     * videoParams, 0x20 hotSpots, 0x40 externalIndex. A set bit means the list is a private
     * ArrayList that may be changed in place. A clear bit means it may be shared with a message or
     * be the empty singleton, so it must be copied before writing.
     */
    private int bitField0_;

    /**
     * Plain meta value, used only while metaBuilder_ is null; null means unset.
     */
    private Meta meta_ = null;
    /**
     * Once created, this holds meta instead of meta_, which getMetaFieldBuilder then clears to
     * null.
     */
    private SingleFieldBuilderV3<
        Meta, Meta.Builder, MetaOrBuilder> metaBuilder_;
    /**
     * <code>.krf.Meta meta = 1;</code>
     */
    public boolean hasMeta() {
      // Having a field builder counts as present even if nothing was set in it, for example right
      // after getMetaBuilder.
      return metaBuilder_ != null || meta_ != null;
    }
    /**
     * <code>.krf.Meta meta = 1;</code>
     */
    public Meta getMeta() {
      // Reads from whichever holder is active; an unset plain field falls back to Meta's default
      // instance.
      if (metaBuilder_ == null) {
        return meta_ == null ? Meta.getDefaultInstance() : meta_;
      } else {
        return metaBuilder_.getMessage();
      }
    }
    /**
     * <code>.krf.Meta meta = 1;</code>
     */
    public Builder setMeta(Meta value) {
      // The explicit null check applies only on the plain path; with a field builder, the value is
      // handed straight to setMessage.
      if (metaBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        meta_ = value;
        onChanged();
      } else {
        metaBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.krf.Meta meta = 1;</code>
     */
    public Builder setMeta(
        Meta.Builder builderForValue) {
      if (metaBuilder_ == null) {
        // Builds the nested builder immediately, so later changes to builderForValue do not reach
        // this builder.
        meta_ = builderForValue.build();
        onChanged();
      } else {
        metaBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.krf.Meta meta = 1;</code>
     */
    public Builder mergeMeta(Meta value) {
      if (metaBuilder_ == null) {
        if (meta_ != null) {
          // With an existing value, the two are combined through a fresh Meta builder. Fields set
          // in value override the old ones, and fields it leaves unset keep the old values.
          meta_ =
            Meta.newBuilder(meta_).mergeFrom(value).buildPartial();
        } else {
          // No previous meta, so value is stored as it is.
          meta_ = value;
        }
        onChanged();
      } else {
        metaBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.krf.Meta meta = 1;</code>
     */
    public Builder clearMeta() {
      if (metaBuilder_ == null) {
        // Back to unset; hasMeta now answers false and writeTo will omit field 1.
        meta_ = null;
        onChanged();
      } else {
        // Dropping the field builder also cuts off any nested builder handed out earlier by
        // getMetaBuilder; edits through it no longer reach this builder.
        meta_ = null;
        metaBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.krf.Meta meta = 1;</code>
     */
    public Meta.Builder getMetaBuilder() {
      
      // Marks the builder changed before handing out the nested builder, since the caller edits
      // through it. From then on hasMeta answers true.
      onChanged();
      return getMetaFieldBuilder().getBuilder();
    }
    /**
     * <code>.krf.Meta meta = 1;</code>
     */
    public MetaOrBuilder getMetaOrBuilder() {
      if (metaBuilder_ != null) {
        // With a field builder, this may return a live nested builder rather than a built Meta.
        return metaBuilder_.getMessageOrBuilder();
      } else {
        return meta_ == null ?
            Meta.getDefaultInstance() : meta_;
      }
    }
    /**
     * <code>.krf.Meta meta = 1;</code>
     */
    private SingleFieldBuilderV3<
        Meta, Meta.Builder, MetaOrBuilder> 
        getMetaFieldBuilder() {
      if (metaBuilder_ == null) {
        // The field builder is created from the current meta (the default instance when unset)
        // together with this builder's parent hook and clean state. meta_ is then cleared, so the
        // field builder is the only holder.
        metaBuilder_ = new SingleFieldBuilderV3<
            Meta, Meta.Builder, MetaOrBuilder>(
                getMeta(),
                getParentForChildren(),
                isClean());
        meta_ = null;
      }
      return metaBuilder_;
    }

    /**
     * Plain list for mediaIndex, used only while mediaIndexBuilder_ is null. It starts as the
     * shared empty list with bit 0x02 clear.
     */
    private java.util.List<IndexNode> mediaIndex_ =
      java.util.Collections.emptyList();
    private void ensureMediaIndexIsMutable() {
      // Copy-on-write: the first write after sharing or building copies the current entries into a
      // new ArrayList and sets 0x02, so the shared list is never altered.
      if (!((bitField0_ & 0x00000002) == 0x00000002)) {
        mediaIndex_ = new java.util.ArrayList<IndexNode>(mediaIndex_);
        bitField0_ |= 0x00000002;
       }
    }

    /**
     * Once created, this holds the mediaIndex entries and mediaIndex_ is null; every accessor
     * below checks it first.
     */
    private RepeatedFieldBuilderV3<
        IndexNode, IndexNode.Builder, IndexNodeOrBuilder> mediaIndexBuilder_;

    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public java.util.List<IndexNode> getMediaIndexList() {
      if (mediaIndexBuilder_ == null) {
        // Returns a read-only view of the plain list, so callers cannot bypass the ownership bit.
        return java.util.Collections.unmodifiableList(mediaIndex_);
      } else {
        return mediaIndexBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public int getMediaIndexCount() {
      if (mediaIndexBuilder_ == null) {
        return mediaIndex_.size();
      } else {
        // With a field builder, the count includes entries added as nested builders that are not
        // yet built.
        return mediaIndexBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public IndexNode getMediaIndex(int index) {
      if (mediaIndexBuilder_ == null) {
        return mediaIndex_.get(index);
      } else {
        return mediaIndexBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public Builder setMediaIndex(
        int index, IndexNode value) {
      if (mediaIndexBuilder_ == null) {
        // Null values are refused before any copy is made, so a failed call leaves the list and
        // its bit unchanged.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMediaIndexIsMutable();
        // Replaces an existing position; an index outside 0 to size minus 1 throws from the list
        // after the copy.
        mediaIndex_.set(index, value);
        onChanged();
      } else {
        mediaIndexBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public Builder setMediaIndex(
        int index, IndexNode.Builder builderForValue) {
      if (mediaIndexBuilder_ == null) {
        ensureMediaIndexIsMutable();
        // The nested builder is built at call time, so a later change to builderForValue does not
        // alter the stored element.
        mediaIndex_.set(index, builderForValue.build());
        onChanged();
      } else {
        mediaIndexBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public Builder addMediaIndex(IndexNode value) {
      if (mediaIndexBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMediaIndexIsMutable();
        // Appends after ensuring ownership; onChanged then lets a parent builder know.
        mediaIndex_.add(value);
        onChanged();
      } else {
        mediaIndexBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public Builder addMediaIndex(
        int index, IndexNode value) {
      if (mediaIndexBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMediaIndexIsMutable();
        // Inserts at the given position, shifting later elements right; the index may equal the
        // size to append.
        mediaIndex_.add(index, value);
        onChanged();
      } else {
        mediaIndexBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public Builder addMediaIndex(
        IndexNode.Builder builderForValue) {
      if (mediaIndexBuilder_ == null) {
        ensureMediaIndexIsMutable();
        mediaIndex_.add(builderForValue.build());
        onChanged();
      } else {
        mediaIndexBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public Builder addMediaIndex(
        int index, IndexNode.Builder builderForValue) {
      if (mediaIndexBuilder_ == null) {
        ensureMediaIndexIsMutable();
        mediaIndex_.add(index, builderForValue.build());
        onChanged();
      } else {
        mediaIndexBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public Builder addAllMediaIndex(
        Iterable<? extends IndexNode> values) {
      if (mediaIndexBuilder_ == null) {
        ensureMediaIndexIsMutable();
        // The library helper adds every value to the list this builder now owns.
        AbstractMessageLite.Builder.addAll(
            values, mediaIndex_);
        onChanged();
      } else {
        mediaIndexBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public Builder clearMediaIndex() {
      if (mediaIndexBuilder_ == null) {
        // Clearing swaps back to the shared empty list and drops ownership instead of emptying the
        // old list, which may be shared with a built message.
        mediaIndex_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        mediaIndexBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public Builder removeMediaIndex(int index) {
      if (mediaIndexBuilder_ == null) {
        ensureMediaIndexIsMutable();
        // Removes by position, shifting later elements left; it copies first if the list is
        // shared.
        mediaIndex_.remove(index);
        onChanged();
      } else {
        mediaIndexBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public IndexNode.Builder getMediaIndexBuilder(
        int index) {
      // Asking for an element builder switches the field to its field builder for good; all later
      // calls go through that field builder.
      return getMediaIndexFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public IndexNodeOrBuilder getMediaIndexOrBuilder(
        int index) {
      if (mediaIndexBuilder_ == null) {
        // Without a field builder, the stored IndexNode itself serves as the read-only view.
        return mediaIndex_.get(index);  } else {
        return mediaIndexBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public java.util.List<? extends IndexNodeOrBuilder> 
         getMediaIndexOrBuilderList() {
      if (mediaIndexBuilder_ != null) {
        return mediaIndexBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(mediaIndex_);
      }
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public IndexNode.Builder addMediaIndexBuilder() {
      // Appends a default IndexNode and returns its builder for in-place editing; the edits appear
      // in this builder's list.
      return getMediaIndexFieldBuilder().addBuilder(
          IndexNode.getDefaultInstance());
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public IndexNode.Builder addMediaIndexBuilder(
        int index) {
      return getMediaIndexFieldBuilder().addBuilder(
          index, IndexNode.getDefaultInstance());
    }
    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    public java.util.List<IndexNode.Builder> 
         getMediaIndexBuilderList() {
      // Returns builders for every element, switching the field to its field builder first if
      // needed.
      return getMediaIndexFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        IndexNode, IndexNode.Builder, IndexNodeOrBuilder> 
        getMediaIndexFieldBuilder() {
      if (mediaIndexBuilder_ == null) {
        // The field builder receives the current list and whether it is owned (bit 0x02), so it
        // knows whether it may change that list or must copy it first. mediaIndex_ is then nulled,
        // so only the field builder holds the entries.
        mediaIndexBuilder_ = new RepeatedFieldBuilderV3<
            IndexNode, IndexNode.Builder, IndexNodeOrBuilder>(
                mediaIndex_,
                ((bitField0_ & 0x00000002) == 0x00000002),
                getParentForChildren(),
                isClean());
        mediaIndex_ = null;
      }
      return mediaIndexBuilder_;
    }

    /**
     * Plain list for signalIndex, used while signalIndexBuilder_ is null; ownership is tracked by
     * bit 0x04.
     */
    private java.util.List<IndexNode> signalIndex_ =
      java.util.Collections.emptyList();
    private void ensureSignalIndexIsMutable() {
      // Copies a shared or empty list into a private ArrayList before the first write and then
      // sets 0x04.
      if (!((bitField0_ & 0x00000004) == 0x00000004)) {
        signalIndex_ = new java.util.ArrayList<IndexNode>(signalIndex_);
        bitField0_ |= 0x00000004;
       }
    }

    private RepeatedFieldBuilderV3<
        IndexNode, IndexNode.Builder, IndexNodeOrBuilder> signalIndexBuilder_;

    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public java.util.List<IndexNode> getSignalIndexList() {
      if (signalIndexBuilder_ == null) {
        // Read-only view, as for mediaIndex.
        return java.util.Collections.unmodifiableList(signalIndex_);
      } else {
        return signalIndexBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public int getSignalIndexCount() {
      if (signalIndexBuilder_ == null) {
        return signalIndex_.size();
      } else {
        return signalIndexBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public IndexNode getSignalIndex(int index) {
      if (signalIndexBuilder_ == null) {
        return signalIndex_.get(index);
      } else {
        return signalIndexBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public Builder setSignalIndex(
        int index, IndexNode value) {
      if (signalIndexBuilder_ == null) {
        // Nulls are refused on the plain path before the list is copied.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSignalIndexIsMutable();
        signalIndex_.set(index, value);
        onChanged();
      } else {
        signalIndexBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public Builder setSignalIndex(
        int index, IndexNode.Builder builderForValue) {
      if (signalIndexBuilder_ == null) {
        ensureSignalIndexIsMutable();
        signalIndex_.set(index, builderForValue.build());
        onChanged();
      } else {
        signalIndexBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public Builder addSignalIndex(IndexNode value) {
      if (signalIndexBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSignalIndexIsMutable();
        signalIndex_.add(value);
        onChanged();
      } else {
        signalIndexBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public Builder addSignalIndex(
        int index, IndexNode value) {
      if (signalIndexBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSignalIndexIsMutable();
        signalIndex_.add(index, value);
        onChanged();
      } else {
        signalIndexBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public Builder addSignalIndex(
        IndexNode.Builder builderForValue) {
      if (signalIndexBuilder_ == null) {
        ensureSignalIndexIsMutable();
        signalIndex_.add(builderForValue.build());
        onChanged();
      } else {
        signalIndexBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public Builder addSignalIndex(
        int index, IndexNode.Builder builderForValue) {
      if (signalIndexBuilder_ == null) {
        ensureSignalIndexIsMutable();
        signalIndex_.add(index, builderForValue.build());
        onChanged();
      } else {
        signalIndexBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public Builder addAllSignalIndex(
        Iterable<? extends IndexNode> values) {
      if (signalIndexBuilder_ == null) {
        ensureSignalIndexIsMutable();
        // Adds the given values to the owned list through the library helper.
        AbstractMessageLite.Builder.addAll(
            values, signalIndex_);
        onChanged();
      } else {
        signalIndexBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public Builder clearSignalIndex() {
      if (signalIndexBuilder_ == null) {
        // Resets to the shared empty list and clears 0x04, leaving any previously shared list
        // untouched.
        signalIndex_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        signalIndexBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public Builder removeSignalIndex(int index) {
      if (signalIndexBuilder_ == null) {
        ensureSignalIndexIsMutable();
        signalIndex_.remove(index);
        onChanged();
      } else {
        signalIndexBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public IndexNode.Builder getSignalIndexBuilder(
        int index) {
      // Switches signalIndex to its field builder permanently and returns the element's builder.
      return getSignalIndexFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public IndexNodeOrBuilder getSignalIndexOrBuilder(
        int index) {
      if (signalIndexBuilder_ == null) {
        return signalIndex_.get(index);  } else {
        return signalIndexBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public java.util.List<? extends IndexNodeOrBuilder> 
         getSignalIndexOrBuilderList() {
      if (signalIndexBuilder_ != null) {
        return signalIndexBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(signalIndex_);
      }
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public IndexNode.Builder addSignalIndexBuilder() {
      return getSignalIndexFieldBuilder().addBuilder(
          IndexNode.getDefaultInstance());
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public IndexNode.Builder addSignalIndexBuilder(
        int index) {
      return getSignalIndexFieldBuilder().addBuilder(
          index, IndexNode.getDefaultInstance());
    }
    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    public java.util.List<IndexNode.Builder> 
         getSignalIndexBuilderList() {
      return getSignalIndexFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        IndexNode, IndexNode.Builder, IndexNodeOrBuilder> 
        getSignalIndexFieldBuilder() {
      if (signalIndexBuilder_ == null) {
        // Hands the field builder the current list together with its ownership state from bit
        // 0x04, then nulls the plain list.
        signalIndexBuilder_ = new RepeatedFieldBuilderV3<
            IndexNode, IndexNode.Builder, IndexNodeOrBuilder>(
                signalIndex_,
                ((bitField0_ & 0x00000004) == 0x00000004),
                getParentForChildren(),
                isClean());
        signalIndex_ = null;
      }
      return signalIndexBuilder_;
    }

    /**
     * Plain list for videoIndex, used while videoIndexBuilder_ is null; ownership is tracked by
     * bit 0x08.
     */
    private java.util.List<IndexNode> videoIndex_ =
      java.util.Collections.emptyList();
    private void ensureVideoIndexIsMutable() {
      // Copy-on-write for videoIndex: the entries are copied once, then 0x08 allows in-place edits
      // until the next buildPartial.
      if (!((bitField0_ & 0x00000008) == 0x00000008)) {
        videoIndex_ = new java.util.ArrayList<IndexNode>(videoIndex_);
        bitField0_ |= 0x00000008;
       }
    }

    private RepeatedFieldBuilderV3<
        IndexNode, IndexNode.Builder, IndexNodeOrBuilder> videoIndexBuilder_;

    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public java.util.List<IndexNode> getVideoIndexList() {
      if (videoIndexBuilder_ == null) {
        // Read-only view of the plain list.
        return java.util.Collections.unmodifiableList(videoIndex_);
      } else {
        return videoIndexBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public int getVideoIndexCount() {
      if (videoIndexBuilder_ == null) {
        return videoIndex_.size();
      } else {
        return videoIndexBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public IndexNode getVideoIndex(int index) {
      if (videoIndexBuilder_ == null) {
        return videoIndex_.get(index);
      } else {
        return videoIndexBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public Builder setVideoIndex(
        int index, IndexNode value) {
      if (videoIndexBuilder_ == null) {
        // Nulls are refused on the plain path before any change.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoIndexIsMutable();
        videoIndex_.set(index, value);
        onChanged();
      } else {
        videoIndexBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public Builder setVideoIndex(
        int index, IndexNode.Builder builderForValue) {
      if (videoIndexBuilder_ == null) {
        ensureVideoIndexIsMutable();
        videoIndex_.set(index, builderForValue.build());
        onChanged();
      } else {
        videoIndexBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public Builder addVideoIndex(IndexNode value) {
      if (videoIndexBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoIndexIsMutable();
        videoIndex_.add(value);
        onChanged();
      } else {
        videoIndexBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public Builder addVideoIndex(
        int index, IndexNode value) {
      if (videoIndexBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoIndexIsMutable();
        videoIndex_.add(index, value);
        onChanged();
      } else {
        videoIndexBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public Builder addVideoIndex(
        IndexNode.Builder builderForValue) {
      if (videoIndexBuilder_ == null) {
        ensureVideoIndexIsMutable();
        videoIndex_.add(builderForValue.build());
        onChanged();
      } else {
        videoIndexBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public Builder addVideoIndex(
        int index, IndexNode.Builder builderForValue) {
      if (videoIndexBuilder_ == null) {
        ensureVideoIndexIsMutable();
        videoIndex_.add(index, builderForValue.build());
        onChanged();
      } else {
        videoIndexBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public Builder addAllVideoIndex(
        Iterable<? extends IndexNode> values) {
      if (videoIndexBuilder_ == null) {
        ensureVideoIndexIsMutable();
        // Adds the given values to the owned list through the library helper.
        AbstractMessageLite.Builder.addAll(
            values, videoIndex_);
        onChanged();
      } else {
        videoIndexBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public Builder clearVideoIndex() {
      if (videoIndexBuilder_ == null) {
        // Resets to the shared empty list and clears 0x08.
        videoIndex_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        videoIndexBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public Builder removeVideoIndex(int index) {
      if (videoIndexBuilder_ == null) {
        ensureVideoIndexIsMutable();
        videoIndex_.remove(index);
        onChanged();
      } else {
        videoIndexBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public IndexNode.Builder getVideoIndexBuilder(
        int index) {
      // Switches videoIndex to its field builder permanently.
      return getVideoIndexFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public IndexNodeOrBuilder getVideoIndexOrBuilder(
        int index) {
      if (videoIndexBuilder_ == null) {
        return videoIndex_.get(index);  } else {
        return videoIndexBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public java.util.List<? extends IndexNodeOrBuilder> 
         getVideoIndexOrBuilderList() {
      if (videoIndexBuilder_ != null) {
        return videoIndexBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(videoIndex_);
      }
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public IndexNode.Builder addVideoIndexBuilder() {
      return getVideoIndexFieldBuilder().addBuilder(
          IndexNode.getDefaultInstance());
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public IndexNode.Builder addVideoIndexBuilder(
        int index) {
      return getVideoIndexFieldBuilder().addBuilder(
          index, IndexNode.getDefaultInstance());
    }
    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    public java.util.List<IndexNode.Builder> 
         getVideoIndexBuilderList() {
      return getVideoIndexFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        IndexNode, IndexNode.Builder, IndexNodeOrBuilder> 
        getVideoIndexFieldBuilder() {
      if (videoIndexBuilder_ == null) {
        // Hands the field builder the current list and the ownership bit 0x08, then nulls the
        // plain list.
        videoIndexBuilder_ = new RepeatedFieldBuilderV3<
            IndexNode, IndexNode.Builder, IndexNodeOrBuilder>(
                videoIndex_,
                ((bitField0_ & 0x00000008) == 0x00000008),
                getParentForChildren(),
                isClean());
        videoIndex_ = null;
      }
      return videoIndexBuilder_;
    }

    /**
     * Plain list of VideoParam entries, used while videoParamsBuilder_ is null; ownership is
     * tracked by bit 0x10.
     */
    private java.util.List<VideoParam> videoParams_ =
      java.util.Collections.emptyList();
    private void ensureVideoParamsIsMutable() {
      // Copies the current VideoParam entries into a private ArrayList on the first write and sets
      // 0x10.
      if (!((bitField0_ & 0x00000010) == 0x00000010)) {
        videoParams_ = new java.util.ArrayList<VideoParam>(videoParams_);
        bitField0_ |= 0x00000010;
       }
    }

    private RepeatedFieldBuilderV3<
        VideoParam, VideoParam.Builder, VideoParamOrBuilder> videoParamsBuilder_;

    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public java.util.List<VideoParam> getVideoParamsList() {
      if (videoParamsBuilder_ == null) {
        // Read-only view of the plain list.
        return java.util.Collections.unmodifiableList(videoParams_);
      } else {
        return videoParamsBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public int getVideoParamsCount() {
      if (videoParamsBuilder_ == null) {
        return videoParams_.size();
      } else {
        return videoParamsBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public VideoParam getVideoParams(int index) {
      if (videoParamsBuilder_ == null) {
        return videoParams_.get(index);
      } else {
        return videoParamsBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public Builder setVideoParams(
        int index, VideoParam value) {
      if (videoParamsBuilder_ == null) {
        // Nulls are refused on the plain path before the list is copied.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoParamsIsMutable();
        videoParams_.set(index, value);
        onChanged();
      } else {
        videoParamsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public Builder setVideoParams(
        int index, VideoParam.Builder builderForValue) {
      if (videoParamsBuilder_ == null) {
        ensureVideoParamsIsMutable();
        videoParams_.set(index, builderForValue.build());
        onChanged();
      } else {
        videoParamsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public Builder addVideoParams(VideoParam value) {
      if (videoParamsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoParamsIsMutable();
        videoParams_.add(value);
        onChanged();
      } else {
        videoParamsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public Builder addVideoParams(
        int index, VideoParam value) {
      if (videoParamsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoParamsIsMutable();
        videoParams_.add(index, value);
        onChanged();
      } else {
        videoParamsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public Builder addVideoParams(
        VideoParam.Builder builderForValue) {
      if (videoParamsBuilder_ == null) {
        ensureVideoParamsIsMutable();
        videoParams_.add(builderForValue.build());
        onChanged();
      } else {
        videoParamsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public Builder addVideoParams(
        int index, VideoParam.Builder builderForValue) {
      if (videoParamsBuilder_ == null) {
        ensureVideoParamsIsMutable();
        videoParams_.add(index, builderForValue.build());
        onChanged();
      } else {
        videoParamsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public Builder addAllVideoParams(
        Iterable<? extends VideoParam> values) {
      if (videoParamsBuilder_ == null) {
        ensureVideoParamsIsMutable();
        // Adds the given values to the owned list through the library helper.
        AbstractMessageLite.Builder.addAll(
            values, videoParams_);
        onChanged();
      } else {
        videoParamsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public Builder clearVideoParams() {
      if (videoParamsBuilder_ == null) {
        // Resets to the shared empty list and clears 0x10.
        videoParams_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
      } else {
        videoParamsBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public Builder removeVideoParams(int index) {
      if (videoParamsBuilder_ == null) {
        ensureVideoParamsIsMutable();
        videoParams_.remove(index);
        onChanged();
      } else {
        videoParamsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public VideoParam.Builder getVideoParamsBuilder(
        int index) {
      // Switches videoParams to its field builder permanently.
      return getVideoParamsFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public VideoParamOrBuilder getVideoParamsOrBuilder(
        int index) {
      if (videoParamsBuilder_ == null) {
        return videoParams_.get(index);  } else {
        return videoParamsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public java.util.List<? extends VideoParamOrBuilder> 
         getVideoParamsOrBuilderList() {
      if (videoParamsBuilder_ != null) {
        return videoParamsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(videoParams_);
      }
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public VideoParam.Builder addVideoParamsBuilder() {
      return getVideoParamsFieldBuilder().addBuilder(
          VideoParam.getDefaultInstance());
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public VideoParam.Builder addVideoParamsBuilder(
        int index) {
      return getVideoParamsFieldBuilder().addBuilder(
          index, VideoParam.getDefaultInstance());
    }
    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    public java.util.List<VideoParam.Builder> 
         getVideoParamsBuilderList() {
      return getVideoParamsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        VideoParam, VideoParam.Builder, VideoParamOrBuilder> 
        getVideoParamsFieldBuilder() {
      if (videoParamsBuilder_ == null) {
        // Hands the field builder the current list and the ownership bit 0x10, then nulls the
        // plain list.
        videoParamsBuilder_ = new RepeatedFieldBuilderV3<
            VideoParam, VideoParam.Builder, VideoParamOrBuilder>(
                videoParams_,
                ((bitField0_ & 0x00000010) == 0x00000010),
                getParentForChildren(),
                isClean());
        videoParams_ = null;
      }
      return videoParamsBuilder_;
    }

    /**
     * Plain list of HotSpot entries, used while hotSpotsBuilder_ is null; ownership is tracked by
     * bit 0x20.
     */
    private java.util.List<HotSpot> hotSpots_ =
      java.util.Collections.emptyList();
    private void ensureHotSpotsIsMutable() {
      // Copies the current HotSpot entries into a private ArrayList on the first write and sets
      // 0x20.
      if (!((bitField0_ & 0x00000020) == 0x00000020)) {
        hotSpots_ = new java.util.ArrayList<HotSpot>(hotSpots_);
        bitField0_ |= 0x00000020;
       }
    }

    private RepeatedFieldBuilderV3<
        HotSpot, HotSpot.Builder, HotSpotOrBuilder> hotSpotsBuilder_;

    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public java.util.List<HotSpot> getHotSpotsList() {
      if (hotSpotsBuilder_ == null) {
        // Read-only view of the plain list.
        return java.util.Collections.unmodifiableList(hotSpots_);
      } else {
        return hotSpotsBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public int getHotSpotsCount() {
      if (hotSpotsBuilder_ == null) {
        return hotSpots_.size();
      } else {
        return hotSpotsBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public HotSpot getHotSpots(int index) {
      if (hotSpotsBuilder_ == null) {
        return hotSpots_.get(index);
      } else {
        return hotSpotsBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public Builder setHotSpots(
        int index, HotSpot value) {
      if (hotSpotsBuilder_ == null) {
        // Nulls are refused on the plain path before the list is copied.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHotSpotsIsMutable();
        hotSpots_.set(index, value);
        onChanged();
      } else {
        hotSpotsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public Builder setHotSpots(
        int index, HotSpot.Builder builderForValue) {
      if (hotSpotsBuilder_ == null) {
        ensureHotSpotsIsMutable();
        hotSpots_.set(index, builderForValue.build());
        onChanged();
      } else {
        hotSpotsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public Builder addHotSpots(HotSpot value) {
      if (hotSpotsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHotSpotsIsMutable();
        hotSpots_.add(value);
        onChanged();
      } else {
        hotSpotsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public Builder addHotSpots(
        int index, HotSpot value) {
      if (hotSpotsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHotSpotsIsMutable();
        hotSpots_.add(index, value);
        onChanged();
      } else {
        hotSpotsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public Builder addHotSpots(
        HotSpot.Builder builderForValue) {
      if (hotSpotsBuilder_ == null) {
        ensureHotSpotsIsMutable();
        hotSpots_.add(builderForValue.build());
        onChanged();
      } else {
        hotSpotsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public Builder addHotSpots(
        int index, HotSpot.Builder builderForValue) {
      if (hotSpotsBuilder_ == null) {
        ensureHotSpotsIsMutable();
        hotSpots_.add(index, builderForValue.build());
        onChanged();
      } else {
        hotSpotsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public Builder addAllHotSpots(
        Iterable<? extends HotSpot> values) {
      if (hotSpotsBuilder_ == null) {
        ensureHotSpotsIsMutable();
        // Adds the given values to the owned list through the library helper.
        AbstractMessageLite.Builder.addAll(
            values, hotSpots_);
        onChanged();
      } else {
        hotSpotsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public Builder clearHotSpots() {
      if (hotSpotsBuilder_ == null) {
        // Resets to the shared empty list and clears 0x20.
        hotSpots_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
      } else {
        hotSpotsBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public Builder removeHotSpots(int index) {
      if (hotSpotsBuilder_ == null) {
        ensureHotSpotsIsMutable();
        hotSpots_.remove(index);
        onChanged();
      } else {
        hotSpotsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public HotSpot.Builder getHotSpotsBuilder(
        int index) {
      // Switches hotSpots to its field builder permanently.
      return getHotSpotsFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public HotSpotOrBuilder getHotSpotsOrBuilder(
        int index) {
      if (hotSpotsBuilder_ == null) {
        return hotSpots_.get(index);  } else {
        return hotSpotsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public java.util.List<? extends HotSpotOrBuilder> 
         getHotSpotsOrBuilderList() {
      if (hotSpotsBuilder_ != null) {
        return hotSpotsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(hotSpots_);
      }
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public HotSpot.Builder addHotSpotsBuilder() {
      return getHotSpotsFieldBuilder().addBuilder(
          HotSpot.getDefaultInstance());
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public HotSpot.Builder addHotSpotsBuilder(
        int index) {
      return getHotSpotsFieldBuilder().addBuilder(
          index, HotSpot.getDefaultInstance());
    }
    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    public java.util.List<HotSpot.Builder> 
         getHotSpotsBuilderList() {
      return getHotSpotsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        HotSpot, HotSpot.Builder, HotSpotOrBuilder> 
        getHotSpotsFieldBuilder() {
      if (hotSpotsBuilder_ == null) {
        // Hands the field builder the current list and the ownership bit 0x20, then nulls the
        // plain list.
        hotSpotsBuilder_ = new RepeatedFieldBuilderV3<
            HotSpot, HotSpot.Builder, HotSpotOrBuilder>(
                hotSpots_,
                ((bitField0_ & 0x00000020) == 0x00000020),
                getParentForChildren(),
                isClean());
        hotSpots_ = null;
      }
      return hotSpotsBuilder_;
    }

    /**
     * Plain list for externalIndex (field 8), used while externalIndexBuilder_ is null; ownership
     * is tracked by bit 0x40.
     */
    private java.util.List<IndexNode> externalIndex_ =
      java.util.Collections.emptyList();
    private void ensureExternalIndexIsMutable() {
      // Copies the current entries into a private ArrayList on the first write and sets 0x40.
      if (!((bitField0_ & 0x00000040) == 0x00000040)) {
        externalIndex_ = new java.util.ArrayList<IndexNode>(externalIndex_);
        bitField0_ |= 0x00000040;
       }
    }

    private RepeatedFieldBuilderV3<
        IndexNode, IndexNode.Builder, IndexNodeOrBuilder> externalIndexBuilder_;

    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public java.util.List<IndexNode> getExternalIndexList() {
      if (externalIndexBuilder_ == null) {
        // Read-only view of the plain list.
        return java.util.Collections.unmodifiableList(externalIndex_);
      } else {
        return externalIndexBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public int getExternalIndexCount() {
      if (externalIndexBuilder_ == null) {
        return externalIndex_.size();
      } else {
        return externalIndexBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public IndexNode getExternalIndex(int index) {
      if (externalIndexBuilder_ == null) {
        return externalIndex_.get(index);
      } else {
        return externalIndexBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public Builder setExternalIndex(
        int index, IndexNode value) {
      if (externalIndexBuilder_ == null) {
        // Nulls are refused on the plain path before the list is copied.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureExternalIndexIsMutable();
        externalIndex_.set(index, value);
        onChanged();
      } else {
        externalIndexBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public Builder setExternalIndex(
        int index, IndexNode.Builder builderForValue) {
      if (externalIndexBuilder_ == null) {
        ensureExternalIndexIsMutable();
        externalIndex_.set(index, builderForValue.build());
        onChanged();
      } else {
        externalIndexBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public Builder addExternalIndex(IndexNode value) {
      if (externalIndexBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureExternalIndexIsMutable();
        externalIndex_.add(value);
        onChanged();
      } else {
        externalIndexBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public Builder addExternalIndex(
        int index, IndexNode value) {
      if (externalIndexBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureExternalIndexIsMutable();
        externalIndex_.add(index, value);
        onChanged();
      } else {
        externalIndexBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public Builder addExternalIndex(
        IndexNode.Builder builderForValue) {
      if (externalIndexBuilder_ == null) {
        ensureExternalIndexIsMutable();
        externalIndex_.add(builderForValue.build());
        onChanged();
      } else {
        externalIndexBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public Builder addExternalIndex(
        int index, IndexNode.Builder builderForValue) {
      if (externalIndexBuilder_ == null) {
        ensureExternalIndexIsMutable();
        externalIndex_.add(index, builderForValue.build());
        onChanged();
      } else {
        externalIndexBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public Builder addAllExternalIndex(
        Iterable<? extends IndexNode> values) {
      if (externalIndexBuilder_ == null) {
        ensureExternalIndexIsMutable();
        // Adds the given values to the owned list through the library helper.
        AbstractMessageLite.Builder.addAll(
            values, externalIndex_);
        onChanged();
      } else {
        externalIndexBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public Builder clearExternalIndex() {
      if (externalIndexBuilder_ == null) {
        // Resets to the shared empty list and clears 0x40.
        externalIndex_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
        onChanged();
      } else {
        externalIndexBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public Builder removeExternalIndex(int index) {
      if (externalIndexBuilder_ == null) {
        ensureExternalIndexIsMutable();
        externalIndex_.remove(index);
        onChanged();
      } else {
        externalIndexBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public IndexNode.Builder getExternalIndexBuilder(
        int index) {
      // Switches externalIndex to its field builder permanently.
      return getExternalIndexFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public IndexNodeOrBuilder getExternalIndexOrBuilder(
        int index) {
      if (externalIndexBuilder_ == null) {
        return externalIndex_.get(index);  } else {
        return externalIndexBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public java.util.List<? extends IndexNodeOrBuilder> 
         getExternalIndexOrBuilderList() {
      if (externalIndexBuilder_ != null) {
        return externalIndexBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(externalIndex_);
      }
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public IndexNode.Builder addExternalIndexBuilder() {
      return getExternalIndexFieldBuilder().addBuilder(
          IndexNode.getDefaultInstance());
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public IndexNode.Builder addExternalIndexBuilder(
        int index) {
      return getExternalIndexFieldBuilder().addBuilder(
          index, IndexNode.getDefaultInstance());
    }
    /**
     * <code>repeated .krf.IndexNode externalIndex = 8;</code>
     */
    public java.util.List<IndexNode.Builder> 
         getExternalIndexBuilderList() {
      return getExternalIndexFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        IndexNode, IndexNode.Builder, IndexNodeOrBuilder> 
        getExternalIndexFieldBuilder() {
      if (externalIndexBuilder_ == null) {
        // Hands the field builder the current list and the ownership bit 0x40, then nulls the
        // plain list.
        externalIndexBuilder_ = new RepeatedFieldBuilderV3<
            IndexNode, IndexNode.Builder, IndexNodeOrBuilder>(
                externalIndex_,
                ((bitField0_ & 0x00000040) == 0x00000040),
                getParentForChildren(),
                isClean());
        externalIndex_ = null;
      }
      return externalIndexBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the unknown fields through the proto3 variant of the superclass setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Merges in further unknown fields; mergeFrom(Metadata) calls this after the typed fields.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:com.galtabex.live.model.proto.file.Metadata)
  }

  // @@protoc_insertion_point(class_scope:com.galtabex.live.model.proto.file.Metadata)
  private static final Metadata DEFAULT_INSTANCE;
  static {
    // The shared empty message built by the no-arg constructor, with meta unset and all lists
    // empty; newBuilder and getDefaultInstance start from it.
    DEFAULT_INSTANCE = new Metadata();
  }

  public static Metadata getDefaultInstance() {
    // Returns the same shared object each time, so a reference comparison with it can detect an
    // empty message, as mergeFrom does.
    return DEFAULT_INSTANCE;
  }

  private static final Parser<Metadata>
      PARSER = new AbstractParser<Metadata>() {
    @Override
    public Metadata parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse path ends here, running the tag-reading constructor with the caller's input
      // and registry.
      return new Metadata(input, extensionRegistry);
    }
  };

  public static Parser<Metadata> parser() {
    // The same PARSER serves the static overloads and getParserForType.
    return PARSER;
  }

  @Override
  public Parser<Metadata> getParserForType() {
    return PARSER;
  }

  @Override
  public Metadata getDefaultInstanceForType() {
    // Instance form of getDefaultInstance, used by generic code that only holds a message.
    return DEFAULT_INSTANCE;
  }

}
