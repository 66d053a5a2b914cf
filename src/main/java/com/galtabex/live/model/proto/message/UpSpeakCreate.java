/*
 * Defines an immutable protobuf message with three fields (a session id string as field 1, a
 * boolean video flag as field 2 and a forward string as field 3), plus its mutable Builder. Bytes
 * are decoded by PARSER, which runs the stream constructor. A Builder gathers values that
 * buildPartial copies into a new instance. Each string field is held as an Object that is either a
 * String or a ByteString, and the getters convert it on demand and cache the converted form.
 * Fields still at their default ("" or false) are skipped when sizing and writing, and the size
 * and hash are memoized because an instance never changes after construction.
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
 * Protobuf type {@code com.galtabex.live.model.proto.message.UpSpeakCreate}
 */
public final class UpSpeakCreate extends GeneratedMessageV3 implements UpSpeakCreateOrBuilder {
    /**
     * Field numbers feed hashCode; the wire tags in the parser come from (number << 3) | wireType,
     * so field 3 as length-delimited (type 2) gives tag 26, field 1 gives 10, and field 2 as
     * varint (type 0) gives 16.
     */
    public static final int FORWARD_FIELD_NUMBER = 3;
    public static final int SESSIONID_FIELD_NUMBER = 1;
    public static final int VIDEO_FIELD_NUMBER = 2;
    /**
     * Empty message with sessionId "", video false and forward "". toBuilder and the merge
     * short-cut compare against it by identity.
     */
    private static final UpSpeakCreate DEFAULT_INSTANCE = new UpSpeakCreate();
    private static final long serialVersionUID = 0L;
    /**
     * Delegates to the stream constructor; parsePartialFrom performs no initialization check
     * itself.
     */
    private static final Parser<UpSpeakCreate> PARSER = new AbstractParser<UpSpeakCreate>() {
        @Override
        public UpSpeakCreate parsePartialFrom(CodedInputStream input,
                                              ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UpSpeakCreate(input, extensionRegistry);
        }
    };
    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or a ByteString; volatile so the cached conversion written by a getter
     * is visible to other threads reading the same instance.
     */
    private volatile Object forward_;
    private volatile Object sessionId_;
    private boolean video_;

    // Use UpSpeakCreate.newBuilder() to construct.
    private UpSpeakCreate(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets proto3 defaults; the stream constructor calls this first, so any field absent from the
     * input keeps these values.
     */
    private UpSpeakCreate() {
        sessionId_ = "";
        video_ = false;
        forward_ = "";
    }

    /**
     * Reads tags until end of input and stores each known field. If a field appears more than
     * once, the last occurrence wins because each case simply overwrites.
     */
    private UpSpeakCreate(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // Fails before any byte is consumed when no registry is supplied.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which is what ends the loop via case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags not listed below are kept in unknownFields so they survive a
                        // re-serialization. A false return (such as an end-group tag) stops
                        // parsing.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Rejects bytes that are not valid UTF-8 with
                        // InvalidProtocolBufferException, so sessionId_ only ever receives a
                        // decoded String here.
                        String s = input.readStringRequireUtf8();

                        sessionId_ = s;
                        break;
                    }
                    case 16: {

                        // Tag 16 means field 2 encoded as a varint; any non-zero varint reads as
                        // true.
                        video_ = input.readBool();
                        break;
                    }
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        forward_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers such as Builder.mergeFrom can still
            // recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so every failure surfaces as
            // InvalidProtocolBufferException carrying the unfinished message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message has its unknown
            // fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static UpSpeakCreate getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return UpMsg.internal_static_message_UpSpeakCreate_descriptor;
    }

    public static Builder newBuilder() {
        // Goes through toBuilder on the default instance, which returns a fresh empty Builder
        // rather than copying fields.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(UpSpeakCreate prototype) {
        // Starts empty and merges the prototype, so only its non-default fields and its unknown
        // fields are copied.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix first and parses exactly that many bytes, so several messages
     * can be read one after another from the same stream.
     */
    public static UpSpeakCreate parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static UpSpeakCreate parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Parser<UpSpeakCreate> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UpSpeakCreate)) {
            // Other kinds of objects are handed to the superclass comparison instead of returning
            // false directly.
            return super.equals(obj);
        }
        UpSpeakCreate other = (UpSpeakCreate) obj;

        boolean result = true;
        // Compares decoded strings, so two instances are equal even if one caches a String and the
        // other a ByteString for the same text.
        result = result && getSessionId()
                .equals(other.getSessionId());
        result = result && (getVideo()
                == other.getVideo());
        result = result && getForward()
                .equals(other.getForward());
        // Unknown fields count too: two messages with the same known fields but different leftover
        // fields are not equal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public String getForward() {
        // Decodes the ByteString left by parsing or by setForwardBytes once, then caches the
        // String so later calls skip the decoding.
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

    @Override
    public ByteString
    getForwardBytes() {
        // Mirror of getForward: encodes and caches the bytes. Alternating calls to the two getters
        // can keep swapping the cached representation.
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
    public Parser<UpSpeakCreate> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first computation; since fields never change after
        // construction, the cached value stays correct.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Empty strings are omitted as proto3 defaults. For example, sessionId "ab" costs 1 tag
        // byte + 1 length byte + 2 bytes = 4, and video true adds 2 more, giving 6 before any
        // unknown fields.
        if (!getSessionIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, sessionId_);
        }
        // A false flag is not written, so it contributes 0 bytes; true costs a tag byte plus one
        // value byte.
        if (video_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(2, video_);
        }
        if (!getForwardBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, forward_);
        }
        // Preserved unknown fields are counted because writeTo emits them too.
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
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public boolean getVideo() {
        return video_;
    }

    @Override
    public int hashCode() {
        // 0 marks "not computed", so a hash that happens to come out as 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, each field number and each value with fixed multipliers, using the
        // same fields that equals compares, so equal messages hash equally.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SESSIONID_FIELD_NUMBER;
        hash = (53 * hash) + getSessionId().hashCode();
        hash = (37 * hash) + VIDEO_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getVideo());
        hash = (37 * hash) + FORWARD_FIELD_NUMBER;
        hash = (53 * hash) + getForward().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return UpMsg.internal_static_message_UpSpeakCreate_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        UpSpeakCreate.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // With no required fields the answer is always true; the byte only caches it after the
        // first call.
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
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // The skip conditions here must match getSerializedSize exactly, or the computed size
        // would disagree with the bytes actually written.
        if (!getSessionIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, sessionId_);
        }
        if (video_ != false) {
            output.writeBool(2, video_);
        }
        if (!getForwardBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, forward_);
        }
        // Unknown fields go last, after the known fields in field-number order, so a
        // parse-then-write cycle keeps them.
        unknownFields.writeTo(output);
    }

    @Override
    public Builder toBuilder() {
        // Skips the merge for the default instance since it has nothing to copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public UpSpeakCreate getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static UpSpeakCreate parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpSpeakCreate parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static UpSpeakCreate parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UpSpeakCreate parseFrom(ByteString data,
                                          ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpSpeakCreate parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UpSpeakCreate parseFrom(byte[] data,
                                          ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpSpeakCreate parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static UpSpeakCreate parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static UpSpeakCreate parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static UpSpeakCreate parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // Used when this message is edited inside a parent builder; the parent is told of changes
        // through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.galtabex.live.model.proto.message.UpSpeakCreate}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            UpSpeakCreateOrBuilder {
        /**
         * Same String-or-ByteString storage as the message fields, starting at the proto3
         * defaults.
         */
        private Object forward_ = "";
        private Object sessionId_ = "";
        private boolean video_;

        // Construct using com.galtabex.live.model.proto.message.UpSpeakCreate.newBuilder()
        private Builder() {
            // The check inside has an empty body, so constructing a Builder does nothing beyond
            // the field initializers.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return UpMsg.internal_static_message_UpSpeakCreate_descriptor;
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        public Builder clearForward() {

            // Resets to the default instance's value, which is "".
            forward_ = getDefaultInstance().getForward();
            // Notifies any parent builder that this builder's contents changed.
            onChanged();
            return this;
        }

        public Builder clearSessionId() {

            sessionId_ = getDefaultInstance().getSessionId();
            onChanged();
            return this;
        }

        public Builder clearVideo() {

            video_ = false;
            onChanged();
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return UpMsg.internal_static_message_UpSpeakCreate_descriptor;
        }

        @Override
        public String getForward() {
            Object ref = forward_;
            // Same lazy decode-and-cache as the message getter, operating on the builder's own
            // field.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                forward_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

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
        public String getSessionId() {
            Object ref = sessionId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                sessionId_ = s;
                return s;
            } else {
                return (String) ref;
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
        public boolean getVideo() {
            return video_;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return UpMsg.internal_static_message_UpSpeakCreate_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            UpSpeakCreate.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            // Always true, matching the message, since no field is required.
            return true;
        }

        public Builder setForward(
                String value) {
            // Null is rejected up front; to reset the field use clearForward instead.
            if (value == null) {
                throw new NullPointerException();
            }

            forward_ = value;
            onChanged();
            return this;
        }

        public Builder setForwardBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before storing, so the lazy String decode in
            // the getters starts from valid UTF-8.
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

        public Builder setVideo(boolean value) {

            video_ = value;
            onChanged();
            return this;
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public UpSpeakCreate build() {
            // Because isInitialized always returns true, this check never throws for this type.
            UpSpeakCreate result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public UpSpeakCreate buildPartial() {
            // Copies field references, not contents. The values are immutable Strings or
            // ByteStrings and later setters replace rather than mutate them, so reusing the
            // builder does not alter a message already built.
            UpSpeakCreate result = new UpSpeakCreate(this);
            result.sessionId_ = sessionId_;
            result.video_ = video_;
            result.forward_ = forward_;
            // Lets the base builder record that a message was produced from the current state.
            onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
            // Resets base-builder state such as unknown fields before restoring the three field
            // defaults.
            super.clear();
            sessionId_ = "";

            video_ = false;

            forward_ = "";

            return this;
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
        public Builder clone() {
            return super.clone();
        }

        @Override
        public UpSpeakCreate getDefaultInstanceForType() {
            return UpSpeakCreate.getDefaultInstance();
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

        @Override
        public Builder mergeFrom(Message other) {
            // Same-type messages take the typed merge; any other Message goes through the
            // descriptor-based merge in the superclass.
            if (other instanceof UpSpeakCreate) {
                return mergeFrom((UpSpeakCreate) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(UpSpeakCreate other) {
            // Merging the default instance changes nothing, so it returns early without calling
            // onChanged.
            if (other == UpSpeakCreate.getDefaultInstance()) {
                return this;
            }
            // Only non-default values overwrite. For example, merging {sessionId "", video false}
            // into a builder holding {"s1", true} leaves "s1" and true untouched, so this merge
            // cannot clear a field.
            if (!other.getSessionId().isEmpty()) {
                sessionId_ = other.sessionId_;
                onChanged();
            }
            if (other.getVideo() != false) {
                setVideo(other.getVideo());
            }
            if (!other.getForward().isEmpty()) {
                // Copies the raw reference, keeping whichever representation the source cached,
                // but the isEmpty check above decodes the source's value first.
                forward_ = other.forward_;
                onChanged();
            }
            // Unknown fields from the source are combined with the builder's own.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            UpSpeakCreate parsedMessage = null;
            try {
                // Parses into a separate message and merges it afterwards, so the builder's
                // existing values are only overwritten by fields that are present and non-default.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Even on a parse error the fields read before the failure are merged in the
                // finally block, and then the error is rethrown.
                parsedMessage = (UpSpeakCreate) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException if the error was only
                // wrapping one.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Uses the proto3 variant of the base-builder method to store the unknown fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

    }
}
