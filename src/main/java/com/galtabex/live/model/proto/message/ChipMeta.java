/*
 * Holds a protobuf message made of three unsigned 32-bit numbers (clipStart, realDuration,
 * version) and an ordered list of HotSpot messages, with wire parsing, serialization, equality and
 * hashing, plus a mutable Builder. Data comes in one of two ways: PARSER runs the private stream
 * constructor, which reads tag by tag, or callers use Builder setters and then build or
 * buildPartial, which copy the values into a new instance that does not change afterwards. The
 * Builder holds the hot-spot list in one of two forms: a plain list whose ownership is tracked by
 * bit 0x4 of its bitField0_, or a RepeatedFieldBuilderV3 once nested builders are requested, and
 * most list methods branch on which form is live. Scalars equal to zero and empty lists are never
 * written, so they read back as defaults.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.galtabex.live.model.proto.file.HotSpot;
import com.galtabex.live.model.proto.file.HotSpotOrBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChipMeta extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.galtabex.live.model.proto.message.ChipMeta)
        ChipMetaOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use ChipMeta.newBuilder() to construct.
    private ChipMeta(GeneratedMessageV3.Builder<?> builder) {
        // Only the base state comes from the builder here; Builder.buildPartial assigns each field
        // value on the new instance right after this returns.
        super(builder);
    }

    /**
     * Sets proto3 defaults; used both for DEFAULT_INSTANCE and as the first step of the parsing
     * constructor, so fields missing from the input keep these values.
     */
    private ChipMeta() {
        clipStart_ = 0;
        realDuration_ = 0;
        // Collections.emptyList is immutable and shared; the parser replaces it with a fresh
        // ArrayList only when the first hot spot arrives.
        hotSpots_ = Collections.emptyList();
        version_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds every tag the parser did not recognise, so writeTo can emit them again and equals
        // and hashCode take them into account.
        return unknownFields;
    }

    /**
     * Reads fields until readTag reports end of input (0) or parseUnknownFieldProto3 returns
     * false. Input can have fields in any order and repeats. A repeated scalar keeps the last
     * value read, and hot spots are appended in the order they appear.
     */
    private ChipMeta(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any byte is read, even if the input holds no hot
        // spots that would need it.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x4 records that hotSpots_ has been replaced by an ArrayList during this parse, so
        // the finally block knows to wrap it read-only.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three, combined with the wire type: 8
                // is field 1 varint, 16 is field 2 varint, 26 is field 3 length-delimited (3<<3|2)
                // and 32 is field 4 varint.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags, including known field numbers arriving with an
                        // unexpected wire type, are stored in unknownFields. A false result ends
                        // the loop without an error.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {

                        // readUInt32 returns the raw 32 bits in a signed int, so a wire value of
                        // 4294967295 appears as -1 here. Callers must treat the getters as
                        // unsigned.
                        clipStart_ = input.readUInt32();
                        break;
                    }
                    case 16: {

                        realDuration_ = input.readUInt32();
                        break;
                    }
                    case 26: {
                        // Only the first hot spot swaps the shared empty list for an ArrayList.
                        // Each later one is appended to that same list.
                        if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                            hotSpots_ = new ArrayList<HotSpot>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        // Each element is a length-delimited sub-message parsed by HotSpot's own
                        // parser, which receives the same extension registry.
                        hotSpots_.add(
                                input.readMessage(HotSpot.parser(), extensionRegistry));
                        break;
                    }
                    case 32: {

                        version_ = input.readUInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled object so a caller such as Builder.mergeFrom can recover
            // the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped so this constructor throws only
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // The finally block runs on success and on failure, so even a partial message gets a
            // read-only list and a built unknown-field set.
            if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
                hotSpots_ = Collections.unmodifiableList(hotSpots_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        // Descriptor for reflection and for hashCode, taken from a static field of Local.
        return Local.internal_static_kstream_ChipMeta_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to this class and its Builder on first use.
        // Reflective get and set calls go through this table.
        return Local.internal_static_kstream_ChipMeta_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ChipMeta.class, ChipMeta.Builder.class);
    }

    public static final int CLIPSTART_FIELD_NUMBER = 1;
    private int bitField0_;
    /**
     * Unsigned 32-bit value held in a signed int; 0 means absent, and it is neither written nor
     * merged.
     */
    private int clipStart_;
    /**
     * <pre>
     *片头时长
     * </pre>
     *
     * <code>uint32 clipStart = 1;</code>
     */
    @Override
    public int getClipStart() {
        return clipStart_;
    }

    public static final int REALDURATION_FIELD_NUMBER = 2;
    private int realDuration_;
    /**
     * <pre>
     *片身时长
     * </pre>
     *
     * <code>uint32 realDuration = 2;</code>
     */
    @Override
    public int getRealDuration() {
        return realDuration_;
    }

    public static final int HOTSPOTS_FIELD_NUMBER = 3;
    /**
     * Never null in a built message: it is either the shared empty list or a read-only list
     * produced by parsing or by Builder.buildPartial.
     */
    private List<HotSpot> hotSpots_;
    /**
     * <pre>
     *所有的热点数据列表 多个热点数据
     * </pre>
     *
     * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
     */
    @Override
    public List<HotSpot> getHotSpotsList() {
        // Returns the internal list itself rather than a copy, which works only because every path
        // that assigns it leaves it read-only.
        return hotSpots_;
    }
    /**
     * <pre>
     *所有的热点数据列表 多个热点数据
     * </pre>
     *
     * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
     */
    @Override
    public List<? extends HotSpotOrBuilder>
    getHotSpotsOrBuilderList() {
        // Same list object as getHotSpotsList, typed as the OrBuilder view.
        return hotSpots_;
    }
    /**
     * <pre>
     *所有的热点数据列表 多个热点数据
     * </pre>
     *
     * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
     */
    @Override
    public int getHotSpotsCount() {
        return hotSpots_.size();
    }
    /**
     * <pre>
     *所有的热点数据列表 多个热点数据
     * </pre>
     *
     * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
     */
    @Override
    public HotSpot getHotSpots(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getHotSpotsCount() - 1.
        return hotSpots_.get(index);
    }
    /**
     * <pre>
     *所有的热点数据列表 多个热点数据
     * </pre>
     *
     * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
     */
    @Override
    public HotSpotOrBuilder getHotSpotsOrBuilder(
            int index) {
        return hotSpots_.get(index);
    }

    public static final int VERSION_FIELD_NUMBER = 4;
    private int version_;
    /**
     * <pre>
     *数据版本号
     * </pre>
     *
     * <code>uint32 version = 4;</code>
     */
    @Override
    public int getVersion() {
        return version_;
    }

    /**
     * Cache with three states: -1 not yet checked, 0 false, 1 true. The message has no required
     * fields, so the check always settles on 1.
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

        // Nothing can make this message uninitialized, so the first call stores 1 and returns
        // true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Proto3 scalars equal to zero are skipped. getSerializedSize applies the same rules, so
        // the two must be changed together.
        if (clipStart_ != 0) {
            output.writeUInt32(1, clipStart_);
        }
        if (realDuration_ != 0) {
            output.writeUInt32(2, realDuration_);
        }
        // Each hot spot is written as its own field-3 record in list order, and an empty list
        // writes nothing.
        for (int i = 0; i < hotSpots_.size(); i++) {
            output.writeMessage(3, hotSpots_.get(i));
        }
        if (version_ != 0) {
            output.writeUInt32(4, version_);
        }
        // Unknown fields are appended after the known ones, so data from a newer schema survives a
        // read and rewrite.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1. Caching is valid because the fields do not change after
        // construction.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (clipStart_ != 0) {
            // The size includes the tag byte. For example, clipStart 300 costs one tag byte plus
            // two varint bytes, so 3.
            size += CodedOutputStream
                    .computeUInt32Size(1, clipStart_);
        }
        if (realDuration_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(2, realDuration_);
        }
        for (int i = 0; i < hotSpots_.size(); i++) {
            // Each element costs its tag, a varint length prefix and the body's own serialized
            // size.
            size += CodedOutputStream
                    .computeMessageSize(3, hotSpots_.get(i));
        }
        if (version_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(4, version_);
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
        if (!(obj instanceof ChipMeta)) {
            // Anything that is not a ChipMeta falls back to the base comparison.
            return super.equals(obj);
        }
        ChipMeta other = (ChipMeta) obj;

        boolean result = true;
        // The && chain stops comparing once one field differs. The scalars are compared as raw
        // ints, which is equivalent for unsigned values.
        result = result && (getClipStart()
                == other.getClipStart());
        result = result && (getRealDuration()
                == other.getRealDuration());
        // List equality is element by element and order matters, so the same hot spots in a
        // different order are not equal.
        result = result && getHotSpotsList()
                .equals(other.getHotSpotsList());
        result = result && (getVersion()
                == other.getVersion());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // 0 doubles as the not-yet-computed marker, so a hash that really comes out as 0 is
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor and each field number and value with different prime multipliers.
        // The hot-spot list is mixed in only when it is non-empty, so an empty list hashes the
        // same as a default one.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + CLIPSTART_FIELD_NUMBER;
        hash = (53 * hash) + getClipStart();
        hash = (37 * hash) + REALDURATION_FIELD_NUMBER;
        hash = (53 * hash) + getRealDuration();
        if (getHotSpotsCount() > 0) {
            hash = (37 * hash) + HOTSPOTS_FIELD_NUMBER;
            hash = (53 * hash) + getHotSpotsList().hashCode();
        }
        hash = (37 * hash) + VERSION_FIELD_NUMBER;
        hash = (53 * hash) + getVersion();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload hands the input to PARSER. Buffer, ByteString and byte-array forms
     * throw InvalidProtocolBufferException on bad input.
     */
    public static ChipMeta parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ChipMeta parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ChipMeta parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ChipMeta parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ChipMeta parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ChipMeta parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream forms go through parseWithIOException, which rethrows a wrapped I/O failure as the
     * plain IOException.
     */
    public static ChipMeta parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static ChipMeta parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, which lets several messages
     * share one stream. Returns null when the stream is already at its end.
     */
    public static ChipMeta parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static ChipMeta parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ChipMeta parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static ChipMeta parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    public static Builder newBuilder() {
        // toBuilder on the default instance yields an empty Builder, so this starts with every
        // field at its default.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ChipMeta prototype) {
        // Merge semantics apply: only non-zero scalars and non-empty lists from prototype are
        // carried over.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Merging the default instance would copy nothing, so a bare Builder is returned directly.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is told about changes, so a ChipMeta builder nested inside another builder
        // invalidates that parent's cached state.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code com.galtabex.live.model.proto.message.ChipMeta}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.galtabex.live.model.proto.message.ChipMeta)
            ChipMetaOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            // Same descriptor as the message's, exposed on the Builder for reflection.
            return Local.internal_static_kstream_ChipMeta_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Local.internal_static_kstream_ChipMeta_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ChipMeta.class, ChipMeta.Builder.class);
        }

        // Construct using com.galtabex.live.model.proto.message.ChipMeta.newBuilder()
        private Builder() {
            // Runs in both constructors, so a forced field builder exists before any list call.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            // When this library-wide flag is set, the hot-spot list starts in
            // RepeatedFieldBuilderV3 form rather than as a plain list.
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getHotSpotsFieldBuilder();
            }
        }
        @Override
        public Builder clear() {
            // The base clear resets the unknown fields; each field below is then reset by hand.
            super.clear();
            clipStart_ = 0;

            realDuration_ = 0;

            // The reset depends on which list form is live. Clearing bit 0x4 marks hotSpots_ as
            // shared again, so the next edit makes a new copy.
            if (hotSpotsBuilder_ == null) {
                hotSpots_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
            } else {
                hotSpotsBuilder_.clear();
            }
            version_ = 0;

            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return Local.internal_static_kstream_ChipMeta_descriptor;
        }

        @Override
        public ChipMeta getDefaultInstanceForType() {
            return ChipMeta.getDefaultInstance();
        }

        @Override
        public ChipMeta build() {
            // Because isInitialized is always true, build behaves exactly like buildPartial here.
            ChipMeta result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ChipMeta buildPartial() {
            // Creates an empty message and then assigns each field directly, bypassing any
            // setters.
            ChipMeta result = new ChipMeta(this);
            int to_bitField0_ = 0;
            result.clipStart_ = clipStart_;
            result.realDuration_ = realDuration_;
            if (hotSpotsBuilder_ == null) {
                // If this builder owns a mutable ArrayList, it is wrapped read-only and its
                // ownership bit is dropped, so the message and builder share it safely. Example:
                // add two spots, buildPartial, then add a third; ensureHotSpotsIsMutable copies
                // the two first, and the built message keeps only two.
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    hotSpots_ = Collections.unmodifiableList(hotSpots_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.hotSpots_ = hotSpots_;
            } else {
                // In field-builder form the list is produced by the RepeatedFieldBuilderV3
                // instead.
                result.hotSpots_ = hotSpotsBuilder_.build();
            }
            result.version_ = version_;
            result.bitField0_ = to_bitField0_;
            // Lets the base class note that a message has been built from this builder.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }
        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            // These reflective overrides only narrow the return type to Builder so calls can be
            // chained.
            return (Builder) super.setField(field, value);
        }
        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            // A ChipMeta takes the typed merge below. Any other message is merged field by field
            // through reflection in the base class.
            if (other instanceof ChipMeta) {
                return mergeFrom((ChipMeta)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ChipMeta other) {
            // Merging the default instance changes nothing, so it returns at once without calling
            // onChanged.
            if (other == ChipMeta.getDefaultInstance()) {
                return this;
            }
            // Only non-zero scalars overwrite, so a merge can never reset a field to 0. Example:
            // this clipStart 5 with other clipStart 0 stays 5, while other clipStart 7 makes it 7.
            if (other.getClipStart() != 0) {
                setClipStart(other.getClipStart());
            }
            if (other.getRealDuration() != 0) {
                setRealDuration(other.getRealDuration());
            }
            // Hot spots from other are appended after the existing ones, never replacing them.
            if (hotSpotsBuilder_ == null) {
                if (!other.hotSpots_.isEmpty()) {
                    if (hotSpots_.isEmpty()) {
                        // When this side is empty, other's read-only list is adopted by reference
                        // and the bit is cleared, so any later edit copies it first.
                        hotSpots_ = other.hotSpots_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureHotSpotsIsMutable();
                        hotSpots_.addAll(other.hotSpots_);
                    }
                    onChanged();
                }
            } else {
                if (!other.hotSpots_.isEmpty()) {
                    if (hotSpotsBuilder_.isEmpty()) {
                        // An empty field builder is discarded and other's list adopted by
                        // reference. A new field builder is created only if alwaysUseFieldBuilders
                        // demands it.
                        hotSpotsBuilder_.dispose();
                        hotSpotsBuilder_ = null;
                        hotSpots_ = other.hotSpots_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                        hotSpotsBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getHotSpotsFieldBuilder() : null;
                    } else {
                        // A non-empty field builder gets other's elements appended in order.
                        hotSpotsBuilder_.addAllMessages(other.hotSpots_);
                    }
                }
            }
            if (other.getVersion() != 0) {
                setVersion(other.getVersion());
            }
            // Unknown fields from other are added to this builder's set, so both sets are kept.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // There are no required fields, so a builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            ChipMeta parsedMessage = null;
            try {
                // Parses into a temporary message first, then merges it, so the merge rules above
                // apply to data read from the stream as well.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On a parse error the partly read message is still merged in the finally block
                // before the exception propagates, so fields read before the bad bytes stay in
                // this builder.
                parsedMessage = (ChipMeta) e.getUnfinishedMessage();
                // If the parse error only wraps an IOException, the original IOException is
                // rethrown instead.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Only bit 0x4 is used: when set, hotSpots_ is an ArrayList owned by this builder and may
         * be edited in place.
         */
        private int bitField0_;

        /**
         * Same unsigned-in-signed-int convention as the message field.
         */
        private int clipStart_ ;
        /**
         * <pre>
         *片头时长
         * </pre>
         *
         * <code>uint32 clipStart = 1;</code>
         */
        @Override
        public int getClipStart() {
            return clipStart_;
        }
        /**
         * <pre>
         *片头时长
         * </pre>
         *
         * <code>uint32 clipStart = 1;</code>
         */
        public Builder setClipStart(int value) {

            // Any int is accepted. A negative value stands for a uint32 above 2147483647 and is
            // written as such.
            clipStart_ = value;
            // onChanged tells a parent builder, if any, that this child's content changed.
            onChanged();
            return this;
        }
        /**
         * <pre>
         *片头时长
         * </pre>
         *
         * <code>uint32 clipStart = 1;</code>
         */
        public Builder clearClipStart() {

            // Resetting to 0 also means the field will be omitted on the wire.
            clipStart_ = 0;
            onChanged();
            return this;
        }

        private int realDuration_ ;
        /**
         * <pre>
         *片身时长
         * </pre>
         *
         * <code>uint32 realDuration = 2;</code>
         */
        @Override
        public int getRealDuration() {
            return realDuration_;
        }
        /**
         * <pre>
         *片身时长
         * </pre>
         *
         * <code>uint32 realDuration = 2;</code>
         */
        public Builder setRealDuration(int value) {

            realDuration_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *片身时长
         * </pre>
         *
         * <code>uint32 realDuration = 2;</code>
         */
        public Builder clearRealDuration() {

            realDuration_ = 0;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared immutable empty list and is copied on first write, so a list
         * adopted from a message is never changed in place.
         */
        private List<HotSpot> hotSpots_ =
                Collections.emptyList();
        /**
         * Copies the current contents into a new ArrayList only when this builder does not own the
         * list yet. Example: after mergeFrom adopts a two-element list, the first addHotSpots
         * copies those two and then adds the third.
         */
        private void ensureHotSpotsIsMutable() {
            if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                hotSpots_ = new ArrayList<HotSpot>(hotSpots_);
                bitField0_ |= 0x00000004;
            }
        }

        /**
         * Null until nested builders are needed. Once created it owns the elements, hotSpots_ is
         * null, and every list method must use this form instead.
         */
        private RepeatedFieldBuilderV3<
                HotSpot, HotSpot.Builder, HotSpotOrBuilder> hotSpotsBuilder_;

        /**
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        @Override
        public List<HotSpot> getHotSpotsList() {
            if (hotSpotsBuilder_ == null) {
                // Returns a read-only view, not a copy, so it reflects edits made to this builder
                // later on.
                return Collections.unmodifiableList(hotSpots_);
            } else {
                return hotSpotsBuilder_.getMessageList();
            }
        }
        /**
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        @Override
        public int getHotSpotsCount() {
            if (hotSpotsBuilder_ == null) {
                return hotSpots_.size();
            } else {
                return hotSpotsBuilder_.getCount();
            }
        }
        /**
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        @Override
        public HotSpot getHotSpots(int index) {
            if (hotSpotsBuilder_ == null) {
                return hotSpots_.get(index);
            } else {
                return hotSpotsBuilder_.getMessage(index);
            }
        }
        /**
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public Builder setHotSpots(
                int index, HotSpot value) {
            if (hotSpotsBuilder_ == null) {
                // In plain-list form a null element is refused here, before the list is copied.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHotSpotsIsMutable();
                // set throws IndexOutOfBoundsException for an index outside the current size; that
                // check runs after the copy into the ArrayList.
                hotSpots_.set(index, value);
                onChanged();
            } else {
                hotSpotsBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public Builder setHotSpots(
                int index, HotSpot.Builder builderForValue) {
            if (hotSpotsBuilder_ == null) {
                ensureHotSpotsIsMutable();
                // The element is a message built from builderForValue at this moment; later edits
                // to that builder are not seen here.
                hotSpots_.set(index, builderForValue.build());
                onChanged();
            } else {
                hotSpotsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public Builder addHotSpots(HotSpot value) {
            if (hotSpotsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHotSpotsIsMutable();
                // Appends at the end; in field-builder form the element is handed to
                // RepeatedFieldBuilderV3 instead.
                hotSpots_.add(value);
                onChanged();
            } else {
                hotSpotsBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public Builder addHotSpots(
                int index, HotSpot value) {
            if (hotSpotsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHotSpotsIsMutable();
                // Inserts at index and shifts later elements right; index may equal the size to
                // append.
                hotSpots_.add(index, value);
                onChanged();
            } else {
                hotSpotsBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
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
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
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
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public Builder addAllHotSpots(
                Iterable<? extends HotSpot> values) {
            if (hotSpotsBuilder_ == null) {
                ensureHotSpotsIsMutable();
                // Appends every element of values in iteration order, after making sure this
                // builder owns the list.
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, hotSpots_);
                onChanged();
            } else {
                hotSpotsBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public Builder clearHotSpots() {
            if (hotSpotsBuilder_ == null) {
                // Returns to the shared empty list rather than emptying the ArrayList, and drops
                // ownership to match.
                hotSpots_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
            } else {
                hotSpotsBuilder_.clear();
            }
            return this;
        }
        /**
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public Builder removeHotSpots(int index) {
            if (hotSpotsBuilder_ == null) {
                ensureHotSpotsIsMutable();
                // Removing shifts each later element one place to the left.
                hotSpots_.remove(index);
                onChanged();
            } else {
                hotSpotsBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public HotSpot.Builder getHotSpotsBuilder(
                int index) {
            // Asking for an element builder switches this builder to field-builder form for good.
            return getHotSpotsFieldBuilder().getBuilder(index);
        }
        /**
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        @Override
        public HotSpotOrBuilder getHotSpotsOrBuilder(
                int index) {
            if (hotSpotsBuilder_ == null) {
                return hotSpots_.get(index);  } else {
                // In field-builder form this returns the live element builder if one exists, so
                // uncommitted edits are visible.
                return hotSpotsBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        @Override
        public List<? extends HotSpotOrBuilder>
        getHotSpotsOrBuilderList() {
            if (hotSpotsBuilder_ != null) {
                // Reflects element builders that are currently open, so the view can change as
                // they are edited.
                return hotSpotsBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(hotSpots_);
            }
        }
        /**
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public HotSpot.Builder addHotSpotsBuilder() {
            // Appends a default HotSpot and returns its builder; edits made through it show up in
            // the next build.
            return getHotSpotsFieldBuilder().addBuilder(
                    HotSpot.getDefaultInstance());
        }
        /**
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public HotSpot.Builder addHotSpotsBuilder(
                int index) {
            // Same as above, but inserts at index and shifts later elements right.
            return getHotSpotsFieldBuilder().addBuilder(
                    index, HotSpot.getDefaultInstance());
        }
        /**
         * <pre>
         *所有的热点数据列表 多个热点数据
         * </pre>
         *
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public List<HotSpot.Builder>
        getHotSpotsBuilderList() {
            // Switches to field-builder form and returns builders for every element.
            return getHotSpotsFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<
                HotSpot, HotSpot.Builder, HotSpotOrBuilder>
        getHotSpotsFieldBuilder() {
            if (hotSpotsBuilder_ == null) {
                // Hands the current list and its ownership bit to the new field builder, so it
                // copies the list only if this builder did not own it. The parent link and isClean
                // let changes flow upward.
                hotSpotsBuilder_ = new RepeatedFieldBuilderV3<
                        HotSpot, HotSpot.Builder, HotSpotOrBuilder>(
                        hotSpots_,
                        ((bitField0_ & 0x00000004) == 0x00000004),
                        getParentForChildren(),
                        isClean());
                // Nulled so no method can read a stale copy; all list access now goes through
                // hotSpotsBuilder_.
                hotSpots_ = null;
            }
            return hotSpotsBuilder_;
        }

        private int version_ ;
        /**
         * <pre>
         *数据版本号
         * </pre>
         *
         * <code>uint32 version = 4;</code>
         */
        @Override
        public int getVersion() {
            return version_;
        }
        /**
         * <pre>
         *数据版本号
         * </pre>
         *
         * <code>uint32 version = 4;</code>
         */
        public Builder setVersion(int value) {

            // Accepts any int, with the same unsigned reading as the other scalars.
            version_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *数据版本号
         * </pre>
         *
         * <code>uint32 version = 4;</code>
         */
        public Builder clearVersion() {

            version_ = 0;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Uses the proto3 variant of the base method to replace the unknown fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Adds to the existing unknown fields rather than replacing them.
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:com.galtabex.live.model.proto.message.ChipMeta)
    }

    // @@protoc_insertion_point(class_scope:com.galtabex.live.model.proto.message.ChipMeta)
    private static final ChipMeta DEFAULT_INSTANCE;
    static {
        // Created once when the class loads, using the default-setting constructor; newBuilder and
        // equality checks compare against this exact object.
        DEFAULT_INSTANCE = new ChipMeta();
    }

    public static ChipMeta getDefaultInstance() {
        // Returns the shared instance with every field at its default and an empty hot-spot list.
        return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom runs the stream constructor. AbstractParser's public parse methods add the
     * initialization check, which always passes for this type.
     */
    private static final com.google.protobuf.Parser<ChipMeta>
            PARSER = new com.google.protobuf.AbstractParser<ChipMeta>() {
        @Override
        public ChipMeta parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return new ChipMeta(input, extensionRegistry);
        }
    };

    public static com.google.protobuf.Parser<ChipMeta> parser() {
        // Exposed so messages that contain a ChipMeta can parse it in their own field loops.
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<ChipMeta> getParserForType() {
        // Same singleton parser, reached through a message instance.
        return PARSER;
    }

    @Override
    public ChipMeta getDefaultInstanceForType() {
        // Returns the same singleton as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
