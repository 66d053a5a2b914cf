/*
 * Holds one index entry of four scalar fields as an immutable protobuf message, with a mutable
 * Builder to assemble it and a static PARSER to decode it. Every parseFrom overload routes bytes
 * to PARSER, which runs the private stream constructor that reads tagged fields in a loop; writeTo
 * and getSerializedSize walk the same fields back out, skipping any still at its default. The two
 * string fields are held as either a String or a UTF-8 ByteString and converted on first use,
 * caching the result in place. Size and hash are memoized because a built message never changes.
 */
package com.galtabex.live.model.proto.file;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code com.galtabex.live.model.proto.file.IndexNode}
 */
public  final class IndexNode extends
        GeneratedMessageV3 implements
        IndexNodeOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use IndexNode.newBuilder() to construct.
    private IndexNode(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Sets every field to its proto3 default; used for DEFAULT_INSTANCE and as the starting state
     * that the parsing constructor overwrites field by field.
     */
    private IndexNode() {
        timeline_ = 0;
        slice_ = "";
        mD5_ = "";
        videoStream_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Decodes one message from the stream; fields absent from the input keep the defaults set by
     * this(), and a field seen twice keeps its last value.
     */
    private IndexNode(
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
                // A tag packs field number and wire type as (number << 3) | type, so 8 is field 1
                // varint, 42 is field 5 length-delimited (5*8+2), 50 is field 6 (6*8+2) and 88 is
                // field 11 varint (11*8).
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is what readTag returns at the end of the input, so it ends the loop
                    // normally.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any tag not listed below is kept in unknownFields so it is written out
                        // again by writeTo; a false return means an end-group tag was read, which
                        // also stops this message.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {

                        // A uint32 lands in a signed Java int, so wire value 4294967295 reads back
                        // as -1; writeUInt32 emits the same bits, so the value survives a round
                        // trip.
                        timeline_ = input.readUInt32();
                        break;
                    }
                    case 42: {
                        // Rejects bytes that are not valid UTF-8 with
                        // InvalidProtocolBufferException instead of storing a damaged string.
                        String s = input.readStringRequireUtf8();

                        slice_ = s;
                        break;
                    }
                    case 50: {
                        String s = input.readStringRequireUtf8();

                        mD5_ = s;
                        break;
                    }
                    case 88: {

                        videoStream_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers such as Builder.mergeFrom can keep the
            // fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so the constructor only ever throws
            // InvalidProtocolBufferException, which PARSER's signature requires.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message carries the unknown
            // fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor getDescriptor() {
        return KrfMetadata.internal_static_krf_IndexNode_descriptor;
    }

    /**
     * The accessor table binds the reflective getters and setters by field name for both IndexNode
     * and Builder, so renaming getTimeline or similar accessors breaks descriptor-based field
     * access.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return KrfMetadata.internal_static_krf_IndexNode_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        IndexNode.class, Builder.class);
    }

    public static final int TIMELINE_FIELD_NUMBER = 1;
    private int timeline_;
    /**
     * <pre>
     **
     * 时间轴
     * </pre>
     *
     * <code>uint32 timeline = 1;</code>
     */
    public int getTimeline() {
        return timeline_;
    }

    public static final int SLICE_FIELD_NUMBER = 5;
    /**
     * Holds a String or a ByteString; volatile so a conversion cached by one thread is seen whole
     * by others, and two racing conversions store equal content.
     */
    private volatile Object slice_;
    /**
     * <pre>
     **
     * 切片位置
     * </pre>
     *
     * <code>string slice = 5;</code>
     */
    public String getSlice() {
        // Reads the field once into a local so the type test and the cast see the same object even
        // if another thread swaps the cached form.
        Object ref = slice_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // Caches the decoded String so later calls skip UTF-8 decoding; getSliceBytes may
            // later swap it back to bytes.
            slice_ = s;
            return s;
        }
    }
    /**
     * <pre>
     **
     * 切片位置
     * </pre>
     *
     * <code>string slice = 5;</code>
     */
    public ByteString
    getSliceBytes() {
        Object ref = slice_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8(
                    (String) ref);
            // Caches the encoded bytes so writeTo and getSerializedSize, which both call this,
            // encode the string only once.
            slice_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int MD5_FIELD_NUMBER = 6;
    /**
     * Same String-or-ByteString caching scheme as slice_, for field 6.
     */
    private volatile Object mD5_;
    /**
     * <pre>
     **
     * 文件的MD5值
     * </pre>
     *
     * <code>string MD5 = 6;</code>
     */
    public String getMD5() {
        Object ref = mD5_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // Replaces the raw bytes with the decoded String for later calls.
            mD5_ = s;
            return s;
        }
    }
    /**
     * <pre>
     **
     * 文件的MD5值
     * </pre>
     *
     * <code>string MD5 = 6;</code>
     */
    public ByteString
    getMD5Bytes() {
        Object ref = mD5_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8(
                    (String) ref);
            // Stores the UTF-8 encoding so serialization reuses it.
            mD5_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int VIDEOSTREAM_FIELD_NUMBER = 11;
    private int videoStream_;
    /**
     * <code>int32 videoStream = 11;</code>
     */
    public int getVideoStream() {
        return videoStream_;
    }

    /**
     * -1 means not yet computed, 1 true, 0 false; this message has no required fields, so the
     * check below always settles on 1.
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
        // Proto3 omits default values, so a message with every field at 0 or empty and no unknown
        // fields writes zero bytes.
        if (timeline_ != 0) {
            output.writeUInt32(1, timeline_);
        }
        // Tests emptiness through getSliceBytes, which also caches the encoded form that
        // writeString then reuses.
        if (!getSliceBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, slice_);
        }
        if (!getMD5Bytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, mD5_);
        }
        if (videoStream_ != 0) {
            // writeInt32 sign-extends negatives, so videoStream = -1 takes ten bytes of varint
            // plus one tag byte.
            output.writeInt32(11, videoStream_);
        }
        // Unknown fields from parsing are appended after the known ones, preserving them through a
        // round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1; because the message is immutable the first computed size
        // stays valid for all later calls.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Must test exactly the same conditions as writeTo, or the reported size would not match
        // the bytes written. Example: timeline 300 adds one tag byte and a two-byte varint, three
        // in all.
        if (timeline_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(1, timeline_);
        }
        if (!getSliceBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, slice_);
        }
        if (!getMD5Bytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, mD5_);
        }
        if (videoStream_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(11, videoStream_);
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
        // A non-IndexNode argument is handed to the superclass, which compares by descriptor and
        // field values.
        if (!(obj instanceof IndexNode)) {
            return super.equals(obj);
        }
        IndexNode other = (IndexNode) obj;

        boolean result = true;
        result = result && (getTimeline()
                == other.getTimeline());
        // Compares the String forms, so a field cached as bytes in one message and as a String in
        // the other still compares equal.
        result = result && getSlice()
                .equals(other.getSlice());
        result = result && getMD5()
                .equals(other.getMD5());
        result = result && (getVideoStream()
                == other.getVideoStream());
        // Two messages with the same known fields but different unknown fields are not equal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // Zero doubles as the not-yet-computed marker, so a hash that truly comes out 0 is
        // recomputed on every call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor's hash separates this type from other messages with matching
        // field values; each field then adds its number and value with distinct multipliers.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TIMELINE_FIELD_NUMBER;
        hash = (53 * hash) + getTimeline();
        hash = (37 * hash) + SLICE_FIELD_NUMBER;
        hash = (53 * hash) + getSlice().hashCode();
        hash = (37 * hash) + MD5_FIELD_NUMBER;
        hash = (53 * hash) + getMD5().hashCode();
        hash = (37 * hash) + VIDEOSTREAM_FIELD_NUMBER;
        hash = (53 * hash) + getVideoStream();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static IndexNode parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static IndexNode parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static IndexNode parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static IndexNode parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static IndexNode parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static IndexNode parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * parseWithIOException unwraps the parser's exception so a real I/O failure on the stream
     * surfaces as IOException.
     */
    public static IndexNode parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static IndexNode parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; returns null when the stream is already at its end.
     */
    public static IndexNode parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static IndexNode parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static IndexNode parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static IndexNode parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Fresh builders start from the default instance, whose toBuilder returns an empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(IndexNode prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Only a non-default message needs its fields copied into the new Builder.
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
     * Protobuf type {@code com.galtabex.live.model.proto.file.IndexNode}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            IndexNodeOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return KrfMetadata.internal_static_krf_IndexNode_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return KrfMetadata.internal_static_krf_IndexNode_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            IndexNode.class, Builder.class);
        }

        // Construct using com.galtabex.live.model.proto.file.IndexNode.newBuilder()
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
            // The superclass clear resets unknown fields; the lines below restore each known field
            // to its proto3 default.
            super.clear();
            timeline_ = 0;

            slice_ = "";

            mD5_ = "";

            videoStream_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return KrfMetadata.internal_static_krf_IndexNode_descriptor;
        }

        @Override
        public IndexNode getDefaultInstanceForType() {
            return IndexNode.getDefaultInstance();
        }

        @Override
        public IndexNode build() {
            // This message has no required fields, so the check never throws; build and
            // buildPartial give the same result here.
            IndexNode result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public IndexNode buildPartial() {
            // The private constructor takes the Builder's unknown fields; the four known fields
            // are copied by hand below, and later changes to this Builder do not alter result.
            IndexNode result = new IndexNode(this);
            result.timeline_ = timeline_;
            result.slice_ = slice_;
            result.mD5_ = mD5_;
            result.videoStream_ = videoStream_;
            // Tells the superclass the message has been built, for its change-tracking.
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
            // Routes IndexNode to the typed overload, which copies fields directly; other Message
            // types merge field by field through descriptors.
            if (other instanceof IndexNode) {
                return mergeFrom((IndexNode)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(IndexNode other) {
            // Merging the default instance changes nothing, so the identity test skips all work.
            if (other == IndexNode.getDefaultInstance()) return this;
            // Only non-default values are copied, so a proto3 merge cannot clear a field: with
            // this timeline 5 and other's timeline 0, the result stays 5.
            if (other.getTimeline() != 0) {
                setTimeline(other.getTimeline());
            }
            if (!other.getSlice().isEmpty()) {
                // Copies the raw String-or-ByteString object, avoiding a UTF-8 conversion.
                slice_ = other.slice_;
                onChanged();
            }
            if (!other.getMD5().isEmpty()) {
                mD5_ = other.mD5_;
                onChanged();
            }
            if (other.getVideoStream() != 0) {
                setVideoStream(other.getVideoStream());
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
            IndexNode parsedMessage = null;
            try {
                // parsePartialFrom runs the private stream constructor; the finally block then
                // merges whatever was read.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is taken from the exception and merged
                // before the error is rethrown, so fields decoded before the failure stay in this
                // Builder.
                parsedMessage = (IndexNode) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the error began as one, otherwise the
                // parse exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Same signed-int storage of a uint32 as the message field.
         */
        private int timeline_ ;
        /**
         * <pre>
         **
         * 时间轴
         * </pre>
         *
         * <code>uint32 timeline = 1;</code>
         */
        public int getTimeline() {
            return timeline_;
        }
        /**
         * <pre>
         **
         * 时间轴
         * </pre>
         *
         * <code>uint32 timeline = 1;</code>
         */
        public Builder setTimeline(int value) {

            timeline_ = value;
            onChanged();
            return this;
        }

        public Builder clearTimeline() {

            timeline_ = 0;
            onChanged();
            return this;
        }

        /**
         * Starts as "" and, like the message field, holds a String or a ByteString converted on
         * demand.
         */
        private Object slice_ = "";
        /**
         * <pre>
         **
         * 切片位置
         * </pre>
         *
         * <code>string slice = 5;</code>
         */
        public String getSlice() {
            Object ref = slice_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                slice_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         **
         * 切片位置
         * </pre>
         *
         * <code>string slice = 5;</code>
         */
        public ByteString
        getSliceBytes() {
            Object ref = slice_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                slice_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         **
         * 切片位置
         * </pre>
         *
         * <code>string slice = 5;</code>
         */
        public Builder setSlice(
                String value) {
            // Null is rejected at once rather than failing later during serialization.
            if (value == null) {
                throw new NullPointerException();
            }

            slice_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         **
         * 切片位置
         * </pre>
         *
         * <code>string slice = 5;</code>
         */
        public Builder clearSlice() {

            // Resets to the default instance's value, which is the empty string.
            slice_ = getDefaultInstance().getSlice();
            onChanged();
            return this;
        }
        /**
         * <pre>
         **
         * 切片位置
         * </pre>
         *
         * <code>string slice = 5;</code>
         */
        public Builder setSliceBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException for bytes that are not valid UTF-8, so only valid
            // strings reach the wire.
            checkByteStringIsUtf8(value);

            slice_ = value;
            onChanged();
            return this;
        }

        /**
         * Same lazy String-or-ByteString storage as slice_.
         */
        private Object mD5_ = "";
        /**
         * <pre>
         **
         * 文件的MD5值
         * </pre>
         *
         * <code>string MD5 = 6;</code>
         */
        public String getMD5() {
            Object ref = mD5_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                mD5_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         **
         * 文件的MD5值
         * </pre>
         *
         * <code>string MD5 = 6;</code>
         */
        public ByteString
        getMD5Bytes() {
            Object ref = mD5_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                mD5_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         **
         * 文件的MD5值
         * </pre>
         *
         * <code>string MD5 = 6;</code>
         */
        public Builder setMD5(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            mD5_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         **
         * 文件的MD5值
         * </pre>
         *
         * <code>string MD5 = 6;</code>
         */
        public Builder clearMD5() {

            // Resets to the default instance's value, which is empty.
            mD5_ = getDefaultInstance().getMD5();
            onChanged();
            return this;
        }
        /**
         * <pre>
         **
         * 文件的MD5值
         * </pre>
         *
         * <code>string MD5 = 6;</code>
         */
        public Builder setMD5Bytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as setSliceBytes.
            checkByteStringIsUtf8(value);

            mD5_ = value;
            onChanged();
            return this;
        }

        private int videoStream_ ;
        /**
         * <code>int32 videoStream = 11;</code>
         */
        public int getVideoStream() {
            return videoStream_;
        }
        /**
         * <code>int32 videoStream = 11;</code>
         */
        public Builder setVideoStream(int value) {

            // Any int is accepted; negatives serialize as ten-byte varints through writeInt32.
            videoStream_ = value;
            onChanged();
            return this;
        }

        public Builder clearVideoStream() {

            videoStream_ = 0;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Uses the proto3 form of the superclass setter for replacing unknown fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty message: the identity shortcut in mergeFrom, the base for newBuilder, and the
     * value returned by getDefaultInstance.
     */
    private static final IndexNode DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new IndexNode();
    }

    public static IndexNode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<IndexNode>
            PARSER = new AbstractParser<IndexNode>() {
        @Override
        public IndexNode parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse builds a fresh message through the private stream constructor;
            // AbstractParser's parseFrom overloads wrap this call and then check isInitialized,
            // which always passes here.
            return new IndexNode(input, extensionRegistry);
        }
    };

    public static Parser<IndexNode> parser() {
        return PARSER;
    }

    @Override
    public Parser<IndexNode> getParserForType() {
        return PARSER;
    }

    @Override
    public IndexNode getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
