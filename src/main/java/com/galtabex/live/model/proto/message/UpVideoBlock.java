/*
 * Holds one upstream video block as an immutable protocol-buffers message with two UTF-8 strings
 * (fields 1 and 3), three int32 values (fields 11, 12, 13) and a byte payload (field 20), plus any
 * unknown fields met while parsing. Bytes enter through the static parseFrom family, which all
 * route to PARSER and the private stream constructor; messages are also made by the nested
 * Builder, whose buildPartial copies its values into a new instance. writeTo and getSerializedSize
 * emit and measure the same fields in the same order, skipping any field that holds its default,
 * so both must change together. Each string field holds either a String or a ByteString, and each
 * getter swaps in the form it was asked for.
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UpVideoBlock extends
        GeneratedMessageV3 implements
        UpVideoBlockOrBuilder {
    /**
     * Shared instance with every field at its default; toBuilder compares against it by identity
     * to hand out an empty Builder without merging, and Builder.mergeFrom returns early when given
     * it.
     */
    private static final com.galtabex.live.model.proto.message.UpVideoBlock DEFAULT_INSTANCE = new UpVideoBlock();
    /**
     * Wire field numbers; hashCode mixes these constants in, while writeTo and getSerializedSize
     * repeat the same numbers as literals, so a change here must be made there as well.
     */
    public static final int SESSIONID_FIELD_NUMBER = 1;
    public static final int FORWARD_FIELD_NUMBER = 3;
    public static final int STREAMID_FIELD_NUMBER = 11;
    public static final int FLAGS_FIELD_NUMBER = 12;
    public static final int TIMEDELTA_FIELD_NUMBER = 13;
    public static final int DATA_FIELD_NUMBER = 20;
    /**
     * Every parse entry point ends here; parsePartialFrom builds a message from the stream without
     * an initialization check, and AbstractParser's parseFrom variants add that check, which
     * passes for every instance of this type.
     */
    private static final Parser<UpVideoBlock> PARSER = new AbstractParser<UpVideoBlock>() {
        @Override
        public UpVideoBlock parsePartialFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UpVideoBlock(input, extensionRegistry);
        }
    };
    private static final long serialVersionUID = 0L;
    private ByteString data_;
    private int flags_;
    /**
     * Holds either a String or a ByteString; the getters replace it with whichever form was last
     * asked for, and volatile makes that swapped reference visible to other threads.
     */
    private volatile Object forward_;
    /**
     * Initialization cache: -1 not yet checked, 1 initialized, 0 not initialized; isInitialized
     * only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;
    private int streamId_;
    private int timeDelta_;
    private volatile Object sessionId_;

    // Use UpVideoBlock.newBuilder() to construct.
    private UpVideoBlock(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Proto3 defaults: empty strings, zero ints and the shared empty ByteString, so a field absent
     * from the input reads as its default.
     */
    private UpVideoBlock() {
        sessionId_ = "";
        forward_ = "";
        streamId_ = 0;
        flags_ = 0;
        timeDelta_ = 0;
        data_ = ByteString.EMPTY;
    }

    private UpVideoBlock(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Starts from the defaults so fields missing from the input keep them.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop; each tag is (field
                // number << 3) | wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Fields not known here are kept in unknownFields; a false return, as for
                        // an end-group tag, stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); invalid UTF-8 makes
                    // readStringRequireUtf8 throw. A field seen twice keeps its last value, here
                    // and in every case below.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        sessionId_ = s;
                        break;
                    }
                    // Tag 26 is field 3, length-delimited: 3 << 3 | 2.
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        forward_ = s;
                        break;
                    }
                    // Tag 88 is field 11 as a varint: 11 << 3 | 0.
                    case 88: {

                        streamId_ = input.readInt32();
                        break;
                    }
                    // Tag 96 is field 12 as a varint: 12 << 3 | 0.
                    case 96: {

                        flags_ = input.readInt32();
                        break;
                    }
                    // Tag 104 is field 13 as a varint: 13 << 3 | 0.
                    case 104: {

                        timeDelta_ = input.readInt32();
                        break;
                    }
                    // Tag 162 is field 20, length-delimited: 20 << 3 | 2 = 162, which takes two
                    // bytes as a varint tag.
                    case 162: {

                        data_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets Builder.mergeFrom recover whatever was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped so callers see one exception type, still carrying the
            // partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message carries the unknown
            // fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static UpVideoBlock getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return UpMsg.internal_static_message_UpVideoBlock_descriptor;
    }

    public static com.galtabex.live.model.proto.message.UpVideoBlock parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.galtabex.live.model.proto.message.UpVideoBlock parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.galtabex.live.model.proto.message.UpVideoBlock parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.galtabex.live.model.proto.message.UpVideoBlock parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.galtabex.live.model.proto.message.UpVideoBlock parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.galtabex.live.model.proto.message.UpVideoBlock parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream variants go through parseWithIOException, so a parse failure caused by an underlying
     * IOException surfaces as that IOException.
     */
    public static com.galtabex.live.model.proto.message.UpVideoBlock parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static com.galtabex.live.model.proto.message.UpVideoBlock parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another in one stream.
     */
    public static com.galtabex.live.model.proto.message.UpVideoBlock parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static com.galtabex.live.model.proto.message.UpVideoBlock parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.galtabex.live.model.proto.message.UpVideoBlock parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static com.galtabex.live.model.proto.message.UpVideoBlock parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Starts from the default instance, which toBuilder turns into a fresh Builder with no merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies only the prototype's non-default fields and its unknown fields into the new Builder.
     */
    public static Builder newBuilder(com.galtabex.live.model.proto.message.UpVideoBlock prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser<UpVideoBlock> parser() {
        return PARSER;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return UpMsg.internal_static_message_UpVideoBlock_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        com.galtabex.live.model.proto.message.UpVideoBlock.class, Builder.class);
    }

    /**
     * Compares field by field through the getters, which may swap the cached string form on either
     * message; unknown fields take part, so two messages differing only in unrecognized data are
     * unequal. Other Message types fall to the superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof com.galtabex.live.model.proto.message.UpVideoBlock)) {
            return super.equals(obj);
        }
        com.galtabex.live.model.proto.message.UpVideoBlock other = (com.galtabex.live.model.proto.message.UpVideoBlock) obj;

        boolean result = true;
        result = result && getSessionId()
                .equals(other.getSessionId());
        result = result && getForward()
                .equals(other.getForward());
        result = result && (getStreamId()
                == other.getStreamId());
        result = result && (getFlags()
                == other.getFlags());
        result = result && (getTimeDelta()
                == other.getTimeDelta());
        result = result && getData()
                .equals(other.getData());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public ByteString getData() {
        return data_;
    }

    @Override
    public int getFlags() {
        return flags_;
    }

    /**
     * Returns the cached String, or decodes the ByteString as UTF-8 and caches the result in its
     * place; a later getForwardBytes call encodes it again.
     */
    @Override
    public String getForward() {
        Object ref = forward_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            forward_ = s;
            return s;
        }
    }

    /**
     * Counterpart of getForward: encodes a cached String once and keeps the bytes, which writeTo
     * and getSerializedSize call to test emptiness.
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

    @Override
    public Parser<UpVideoBlock> getParserForType() {
        return PARSER;
    }

    /**
     * memoizedSize of -1 means not yet computed; the total is cached on the immutable message.
     * Worked sizes: streamId 5 costs 2 bytes (one-byte tag 88 plus one value byte); timeDelta -1
     * costs 11, since a negative int32 is a ten-byte varint; 3 bytes of data cost 6 (two-byte tag
     * 162, one length byte, payload).
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Calling getSessionIdBytes first leaves sessionId_ as a ByteString, so computeStringSize
        // measures it without encoding it again.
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
        if (flags_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(12, flags_);
        }
        if (timeDelta_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(13, timeDelta_);
        }
        if (!data_.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(20, data_);
        }
        // Unknown fields are counted too, since writeTo emits them after the known ones.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public String getSessionId() {
        Object ref = sessionId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            sessionId_ = s;
            return s;
        }
    }

    @Override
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

    @Override
    public int getStreamId() {
        return streamId_;
    }

    @Override
    public int getTimeDelta() {
        return timeDelta_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * memoizedHashCode of 0 means not computed, so a hash that works out to 0 is recomputed on
     * each call. The descriptor seeds the hash and each field number is mixed in before its value;
     * unknown fields are included, as they are in equals.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SESSIONID_FIELD_NUMBER;
        hash = (53 * hash) + getSessionId().hashCode();
        hash = (37 * hash) + FORWARD_FIELD_NUMBER;
        hash = (53 * hash) + getForward().hashCode();
        hash = (37 * hash) + STREAMID_FIELD_NUMBER;
        hash = (53 * hash) + getStreamId();
        hash = (37 * hash) + FLAGS_FIELD_NUMBER;
        hash = (53 * hash) + getFlags();
        hash = (37 * hash) + TIMEDELTA_FIELD_NUMBER;
        hash = (53 * hash) + getTimeDelta();
        hash = (37 * hash) + DATA_FIELD_NUMBER;
        hash = (53 * hash) + getData().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * There are no required fields, so the check succeeds on first call and caches 1.
     */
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
    public com.galtabex.live.model.proto.message.UpVideoBlock getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Used when this message is edited as a field of a parent builder, which learns of changes
     * through onChanged.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * The default instance gets an untouched Builder; any other message is copied in with
     * mergeFrom, which skips its default-valued fields.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Writes in field-number order and skips default values, mirroring getSerializedSize; a
     * condition changed in one must change in the other or the cached size will not match the
     * bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!getSessionIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, sessionId_);
        }
        if (!getForwardBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, forward_);
        }
        if (streamId_ != 0) {
            output.writeInt32(11, streamId_);
        }
        if (flags_ != 0) {
            output.writeInt32(12, flags_);
        }
        if (timeDelta_ != 0) {
            output.writeInt32(13, timeDelta_);
        }
        if (!data_.isEmpty()) {
            output.writeBytes(20, data_);
        }
        // Unknown fields kept from parsing are written last, so fields this class does not know
        // survive a parse-and-write round trip.
        unknownFields.writeTo(output);
    }

    /**
     * Mutable holder whose fields mirror the message; setters and clearers call onChanged so a
     * parent builder learns of edits, and buildPartial copies the values into a new message.
     * String fields use the same String/ByteString swapping as the message, without volatile.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            com.galtabex.live.model.proto.message.UpVideoBlockOrBuilder {
        private ByteString data_ = ByteString.EMPTY;
        private int flags_;
        private Object forward_ = "";
        private int streamId_;
        private int timeDelta_;
        private Object sessionId_ = "";

        // Construct using com.galtabex.live.model.proto.message.UpVideoBlock.newBuilder()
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
            return UpMsg.internal_static_message_UpVideoBlock_descriptor;
        }

        private void maybeForceBuilderInitialization() {
            if (com.galtabex.live.model.proto.message.UpVideoBlock.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * isInitialized is true for every builder here, so build never throws the
         * uninitialized-message exception and yields the same result as buildPartial.
         */
        @Override
        public UpVideoBlock build() {
            UpVideoBlock result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public UpVideoBlock buildPartial() {
            // String fields are copied in whatever form they hold, so the new message may start
            // with either a String or a ByteString; the payload ByteString is shared, which is
            // sound since ByteString is immutable.
            UpVideoBlock result = new UpVideoBlock(this);
            result.sessionId_ = sessionId_;
            result.forward_ = forward_;
            result.streamId_ = streamId_;
            result.flags_ = flags_;
            result.timeDelta_ = timeDelta_;
            result.data_ = data_;
            // onBuilt tells a parent builder that this one has been built.
            onBuilt();
            return result;
        }

        public Builder clearData() {

            // Resets to the default instance's empty payload, which writeTo then omits.
            data_ = getDefaultInstance().getData();
            onChanged();
            return this;
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public Builder clearFlags() {

            flags_ = 0;
            onChanged();
            return this;
        }

        public Builder clearForward() {

            // Resets to the default's empty string, which writeTo then omits.
            forward_ = getDefaultInstance().getForward();
            onChanged();
            return this;
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public Builder clearSessionId() {

            // Resets to the default's empty string, which writeTo then omits.
            sessionId_ = getDefaultInstance().getSessionId();
            onChanged();
            return this;
        }

        public Builder clearStreamId() {

            streamId_ = 0;
            onChanged();
            return this;
        }

        public Builder clearTimeDelta() {

            timeDelta_ = 0;
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public com.galtabex.live.model.proto.message.UpVideoBlock getDefaultInstanceForType() {
            return com.galtabex.live.model.proto.message.UpVideoBlock.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return UpMsg.internal_static_message_UpVideoBlock_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return UpMsg.internal_static_message_UpVideoBlock_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.galtabex.live.model.proto.message.UpVideoBlock.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Proto3 merge: each field of other with a non-default value overwrites this builder's
         * value, while default values leave it alone, so merging cannot clear a field. For
         * example, merging streamId 0 and flags 4 keeps the current streamId and sets flags to 4.
         */
        public Builder mergeFrom(com.galtabex.live.model.proto.message.UpVideoBlock other) {
            if (other == com.galtabex.live.model.proto.message.UpVideoBlock.getDefaultInstance()) {
                return this;
            }
            if (!other.getSessionId().isEmpty()) {
                // Takes the raw reference, String or ByteString, without converting it.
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
            if (other.getFlags() != 0) {
                setFlags(other.getFlags());
            }
            if (other.getTimeDelta() != 0) {
                setTimeDelta(other.getTimeDelta());
            }
            if (other.getData() != ByteString.EMPTY) {
                setData(other.getData());
            }
            // Unknown fields are merged into the existing set, not put in its place.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof com.galtabex.live.model.proto.message.UpVideoBlock) {
                return mergeFrom((com.galtabex.live.model.proto.message.UpVideoBlock) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * On a parse error, merges whatever was read before the failure and then rethrows,
         * unwrapping an IOException the parser had wrapped; the finally block makes the merge
         * happen on both paths.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            com.galtabex.live.model.proto.message.UpVideoBlock parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (com.galtabex.live.model.proto.message.UpVideoBlock) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Same lazy conversion as the message getter; the decoded String replaces the ByteString
         * in this builder.
         */
        public String getSessionId() {
            Object ref = sessionId_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                sessionId_ = s;
                return s;
            }
            return (String) ref;
        }

        public ByteString getSessionIdBytes() {
            Object ref = sessionId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                sessionId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public String getForward() {
            Object ref = forward_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                forward_ = s;
                return s;
            }
            return (String) ref;
        }

        public ByteString getForwardBytes() {
            Object ref = forward_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                forward_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public int getStreamId() {
            return streamId_;
        }

        public int getFlags() {
            return flags_;
        }

        public int getTimeDelta() {
            return timeDelta_;
        }

        public ByteString getData() {
            return data_;
        }

        /**
         * Null is rejected; an empty ByteString is allowed and means the field is not written.
         */
        public Builder setData(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            data_ = value;
            onChanged();
            return this;
        }

        /**
         * Any int is stored; 0 equals the default and is left off the wire.
         */
        public Builder setFlags(int value) {

            flags_ = value;
            onChanged();
            return this;
        }

        /**
         * Null is rejected; the String is kept as is and encoded only when bytes are asked for.
         */
        public Builder setForward(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            forward_ = value;
            onChanged();
            return this;
        }

        /**
         * Bytes that are not valid UTF-8 are rejected before being stored, so getForward can
         * always decode the field.
         */
        public Builder setForwardBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            forward_ = value;
            onChanged();
            return this;
        }

        public Builder setSessionId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            sessionId_ = value;
            onChanged();
            return this;
        }

        /**
         * Bytes that are not valid UTF-8 are rejected before being stored, so getSessionId can
         * always decode the field.
         */
        public Builder setSessionIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            sessionId_ = value;
            onChanged();
            return this;
        }

        public Builder setStreamId(int value) {

            streamId_ = value;
            onChanged();
            return this;
        }

        /**
         * Negative values are accepted; each costs ten bytes as a varint on the wire.
         */
        public Builder setTimeDelta(int value) {

            timeDelta_ = value;
            onChanged();
            return this;
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
    }
}
