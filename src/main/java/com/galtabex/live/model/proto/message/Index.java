/*
 * Index is a protocol buffers message with five scalar fields: an unsigned 32-bit value at field
 * 1, two signed 64-bit offsets at fields 2 and 3, a UTF-8 string at field 4 and another unsigned
 * 32-bit value at field 5. Bytes come in through the static parseFrom overloads, which hand them
 * to PARSER, which runs the stream constructor. Values are built up in the nested Builder, and
 * buildPartial copies them into a new Index. Fields still at zero or empty are left out of the
 * output, and mergeFrom skips them. The string is held as either a String or a ByteString and is
 * converted lazily in either direction, with the result cached.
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

public  final class Index extends
        GeneratedMessageV3 implements IndexOrBuilder {

    /**
     * Wire field numbers for the five fields; hashCode mixes each of them in before its field's
     * value.
     */
    public static final int PROTOCALID_FIELD_NUMBER = 1;
    public static final int OFFSETSTART_FIELD_NUMBER = 2;
    public static final int OFFSETEND_FIELD_NUMBER = 3;
    public static final int WIDGETID_FIELD_NUMBER = 4;
    public static final int TIMELINE_FIELD_NUMBER = 5;
    private static final long serialVersionUID = 0L;
    /**
     * Shared all-default instance; toBuilder and mergeFrom compare against it by identity to skip
     * needless work.
     */
    private static final Index DEFAULT_INSTANCE = new Index();
    /**
     * Every parse path goes through this parser; AbstractParser's parseFrom overloads call
     * parsePartialFrom and then check that the result is initialized.
     */
    private static final Parser<Index> PARSER = new AbstractParser<Index>() {
        public Index parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Index(input, extensionRegistry);
        }
    };

    private int protocalid_;
    private long offsetStart_;
    private long offsetEnd_;
    /**
     * Holds either a String or a ByteString, depending on which accessor ran last; volatile so a
     * cached conversion written by one thread is seen by others.
     */
    private volatile Object widgetId_;
    private int timeline_;
    /**
     * -1 means not yet checked; isInitialized stores 1 on its first call.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Used by Builder.buildPartial, which then copies the builder's field values into the new
     * instance.
     */
    private Index(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    //use Index.newBuilder() to construct
    private Index() {
        protocalid_ = 0;
        offsetStart_ = 0L;
        offsetEnd_ = 0L;
        widgetId_ = "";
        timeline_ = 0;
    }


    /**
     * Reads tag/value pairs until the tag is 0 (end of input) or the unknown-field handler returns
     * false; a field that repeats keeps the last value read.
     */
    private Index(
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
                // A tag is (fieldNumber << 3) | wireType, so field 1 as a varint is 8, field 4 as
                // length-delimited is (4 << 3) | 2 = 34, and field 5 is 40.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags that match none of the cases are kept in unknownFields, so a later
                        // writeTo sends them out again unchanged.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {

                        protocalid_ = input.readUInt32();
                        break;
                    }
                    case 16: {

                        offsetStart_ = input.readInt64();
                        break;
                    }
                    case 24: {

                        offsetEnd_ = input.readInt64();
                        break;
                    }
                    case 34: {
                        // Bytes that are not valid UTF-8 throw here rather than being stored.
                        String s = input.readStringRequireUtf8();

                        widgetId_ = s;
                        break;
                    }
                    case 40: {

                        timeline_ = input.readUInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that Builder.mergeFrom can recover the fields
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message has its unknown
            // fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static Index getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return Local.internal_static_kstream_Index_descriptor;
    }

    /**
     * Starts from the default instance, so the builder begins with every field at zero or empty.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Index prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Index parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Index parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Index parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Index parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Index parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Index parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Index parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static Index parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes; this is what lets
     * several messages share one stream.
     */
    public static Index parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static Index parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Index parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static Index parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<Index> parser() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call; the message cannot change after it is built, so
        // the cached size stays correct.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Zero values are skipped, matching writeTo; for example, protocalid_ = 5 with every other
        // field at default gives 1 tag byte + 1 varint byte = 2.
        if (protocalid_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(1, protocalid_);
        }
        // Negative int64 values are sign-extended, so -1 costs a 10-byte varint plus a 1-byte tag,
        // 11 bytes in all.
        if (offsetStart_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(2, offsetStart_);
        }
        if (offsetEnd_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(3, offsetEnd_);
        }
        // Calling getWidgetIdBytes here turns a String into a cached ByteString, so the size
        // computation below and writeTo reuse the same encoded bytes.
        if (!getWidgetIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, widgetId_);
        }
        if (timeline_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(5, timeline_);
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
        if (!(obj instanceof Index)) {
            return super.equals(obj);
        }
        Index other = (Index) obj;

        boolean result = true;
        result = result && (getProtocalid()
                == other.getProtocalid());
        result = result && (getOffsetStart()
                == other.getOffsetStart());
        result = result && (getOffsetEnd()
                == other.getOffsetEnd());
        // getWidgetId decodes a cached ByteString if needed, so two messages holding the same text
        // in different forms still compare equal.
        result = result && getWidgetId()
                .equals(other.getWidgetId());
        result = result && (getTimeline()
                == other.getTimeline());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // A stored 0 counts as "not computed", so a hash that really comes out as 0 would be
        // worked out again on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixes in the descriptor, then each field number followed by that field's value, so equal
        // values in different fields give different hashes; longs are folded to int by
        // Internal.hashLong.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + PROTOCALID_FIELD_NUMBER;
        hash = (53 * hash) + getProtocalid();
        hash = (37 * hash) + OFFSETSTART_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getOffsetStart());
        hash = (37 * hash) + OFFSETEND_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getOffsetEnd());
        hash = (37 * hash) + WIDGETID_FIELD_NUMBER;
        hash = (53 * hash) + getWidgetId().hashCode();
        hash = (37 * hash) + TIMELINE_FIELD_NUMBER;
        hash = (53 * hash) + getTimeline();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Lazily binds the reflection accessors to this class and Builder, so descriptor-based
        // getField and setField work.
        return Local.internal_static_kstream_Index_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Index.class, Index.Builder.class);
    }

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
        // Fields are written in field-number order, and zero or empty values are left out, so the
        // bytes written here must match what getSerializedSize counted.
        if (protocalid_ != 0) {
            output.writeUInt32(1, protocalid_);
        }
        if (offsetStart_ != 0L) {
            output.writeInt64(2, offsetStart_);
        }
        if (offsetEnd_ != 0L) {
            output.writeInt64(3, offsetEnd_);
        }
        if (!getWidgetIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, widgetId_);
        }
        if (timeline_ != 0) {
            output.writeUInt32(5, timeline_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so a fresh empty Builder is returned instead.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Parser<Index> getParserForType() {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public Index getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public int getProtocalid() {
        return protocalid_;
    }

    public long getOffsetStart() {
        return offsetStart_;
    }

    public long getOffsetEnd() {
        return offsetEnd_;
    }

    /**
     * Decodes a ByteString once and stores the String, so later calls skip the UTF-8 decode.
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
     * Mirror of getWidgetId: it encodes a String once and caches the ByteString for serialization.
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

    public int getTimeline() {
        return timeline_;
    }

    /**
     * Mutable counterpart of Index; the setters return this so calls can be chained, and build or
     * buildPartial take a snapshot of the current values.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements IndexOrBuilder {
        private int protocalid_;
        private long offsetStart_;
        private long offsetEnd_;
        private Object widgetId_ = "";
        private int timeline_;

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return Local.internal_static_kstream_Index_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Local.internal_static_kstream_Index_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Index.class, Builder.class);
        }

        /**
         * Has no effect whichever way the flag is set, since the Builder has no nested-message
         * fields that would need field builders.
         */
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            super.clear();
            protocalid_ = 0;

            offsetStart_ = 0L;

            offsetEnd_ = 0L;

            widgetId_ = "";

            timeline_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Local.internal_static_kstream_Index_descriptor;
        }

        @Override
        public Index getDefaultInstanceForType() {
            return Index.getDefaultInstance();
        }

        @Override
        public Index build() {
            Index result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Index buildPartial() {
            // Copies the widgetId_ reference in whatever form it has, String or ByteString, with
            // no conversion.
            Index result = new Index(this);
            result.protocalid_ = protocalid_;
            result.offsetStart_ = offsetStart_;
            result.offsetEnd_ = offsetEnd_;
            result.widgetId_ = widgetId_;
            result.timeline_ = timeline_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof Index) {
                return mergeFrom((Index) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(Index other) {
            // Only non-default values overwrite: if the builder holds offsetEnd 10 and other holds
            // 0, the builder keeps 10, so a merge can never reset a field to zero.
            if (other == Index.getDefaultInstance()) return this;
            if (other.getProtocalid() != 0) {
                setProtocalid(other.getProtocalid());
            }
            if (other.getOffsetStart() != 0L) {
                setOffsetStart(other.getOffsetStart());
            }
            if (other.getOffsetEnd() != 0L) {
                setOffsetEnd(other.getOffsetEnd());
            }
            if (!other.getWidgetId().isEmpty()) {
                // Copies the raw reference so that no String/ByteString conversion happens during
                // the merge.
                widgetId_ = other.widgetId_;
                onChanged();
            }
            if (other.getTimeline() != 0) {
                setTimeline(other.getTimeline());
            }
            // Unknown fields are merged rather than replaced, so those already in the builder are
            // kept.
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
            Index parsedMessage = null;
            try {
                // On a parse error, the fields read so far are still merged by the finally block
                // before the exception, unwrapped to its IOException cause where there is one,
                // reaches the caller.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (Index) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public int getProtocalid() {
            return protocalid_;
        }

        public Builder setProtocalid(int value) {

            protocalid_ = value;
            onChanged();
            return this;
        }

        public Builder clearProtocalid() {

            protocalid_ = 0;
            onChanged();
            return this;
        }

        public long getOffsetStart() {
            return offsetStart_;
        }

        public Builder setOffsetStart(long value) {

            offsetStart_ = value;
            onChanged();
            return this;
        }

        public Builder clearOffsetStart() {

            offsetStart_ = 0L;
            onChanged();
            return this;
        }

        public long getOffsetEnd() {
            return offsetEnd_;
        }

        public Builder setOffsetEnd(long value) {

            offsetEnd_ = value;
            onChanged();
            return this;
        }

        public Builder clearOffsetEnd() {

            offsetEnd_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Same caching rule as Index.getWidgetId, applied to the builder's own field.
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
         * Null is rejected, so widgetId_ always holds either a String or a ByteString.
         */
        public Builder setWidgetId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            widgetId_ = value;
            onChanged();
            return this;
        }

        public Builder clearWidgetId() {

            // Puts back the default instance's value, the empty string, which writeTo then leaves
            // out.
            widgetId_ = getDefaultInstance().getWidgetId();
            onChanged();
            return this;
        }

        public Builder setWidgetIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, keeping getWidgetId's decode lossless.
            checkByteStringIsUtf8(value);

            widgetId_ = value;
            onChanged();
            return this;
        }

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

        public int getTimeline() {
            return timeline_;
        }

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

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Uses the proto3 variant of setting unknown fields, matching the proto3 unknown-field
            // parsing in the Index stream constructor.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }
}
