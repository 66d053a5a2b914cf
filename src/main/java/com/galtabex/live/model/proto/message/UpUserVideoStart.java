/*
 * An immutable protobuf proto3 message with two UTF-8 strings (fields 1 and 3), three int32 values
 * (fields 11, 12 and 14) and an optional nested Size (field 13), plus a mutable Builder for it.
 * Bytes reach an instance through PARSER, whose parsePartialFrom runs the stream constructor tag
 * by tag, and leave through writeTo, which emits only fields that differ from their defaults. The
 * Builder gathers values, merges other instances or streams, and copies its fields into a new
 * instance in buildPartial. Both classes keep each string as either a String or a UTF-8 ByteString
 * and convert lazily on first access of the other form. Descriptor and reflection tables come from
 * UpMsg.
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

public final class UpUserVideoStart extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.galtabex.live.model.proto.message.UpUserVideoStart)
        UpUserVideoStartOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use UpUserVideoStart.newBuilder() to construct.
    private UpUserVideoStart(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Used only for DEFAULT_INSTANCE and as the first step of stream parsing, so every field
     * starts at its proto3 default: empty strings, zero ints and an absent resolution.
     */
    private UpUserVideoStart() {
        sessionId = "";
        forward = "";
        streamId = 0;
        codec = 0;
        frameRate = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the end of input (tag 0) and stores each known field as it arrives, so a
     * field that appears twice keeps its last value, except resolution, which is merged. A tag is
     * (field number << 3) | wire type, so field 1 as length-delimited is 1*8+2 = 10 and field 11
     * as varint is 11*8+0 = 88.
     */
    private UpUserVideoStart(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The null check comes before any reading, so a null registry fails even for empty input.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Fields with numbers this class does not know, including field 2, collect here so writeTo
        // can emit them again.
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
                    // The position of this default branch inside the switch has no effect on which
                    // tags reach it. parseUnknownFieldProto3 returns false on an end-group tag,
                    // which ends the loop just as tag 0 does.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
                    // InvalidProtocolBufferException, so the parsed field always holds a String
                    // and never a ByteString.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        sessionId = s;
                        break;
                    }
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        forward = s;
                        break;
                    }
                    // Tag 88 is field 11 as a varint; readInt32 keeps the low 32 bits, so a
                    // negative value sent as ten varint bytes comes back as the same negative int.
                    case 88: {
                        streamId = input.readInt32();
                        break;
                    }
                    case 96: {
                        codec = input.readInt32();
                        break;
                    }
                    // Tag 106 is field 13, length-delimited. If resolution was already read once,
                    // the new Size is merged into the earlier one rather than replacing it,
                    // matching the protobuf rule for a repeated singular message field.
                    case 106: {
                        Size.Builder subBuilder = null;
                        if (resolution != null) {
                            subBuilder = resolution.toBuilder();
                        }
                        resolution = input.readMessage(Size.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(resolution);
                            resolution = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 112: {
                        frameRate = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled object travels with the exception, so Builder.mergeFrom can still
            // merge whatever was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain IO failures are wrapped so callers of parsePartialFrom only see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message carries the
            // unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return UpMsg.internal_static_message_UpUserVideoStart_descriptor;
    }

    /**
     * ensureFieldAccessorsInitialized binds the reflective accessors to this class and its Builder
     * on first use; later calls return the same table.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return UpMsg.internal_static_message_UpUserVideoStart_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        UpUserVideoStart.class, UpUserVideoStart.Builder.class);
    }

    public static final int SESSIONID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; volatile so a conversion cached by one thread is
     * published whole to others. Both forms encode the same text, so the swap never changes
     * equality or output.
     */
    private volatile Object sessionId;

    /**
     * <pre>
     * 用户识别码
     * </pre>
     *
     * <code>string sessionId = 1;</code>
     */
    public String getSessionId() {
        // Reads the field once into a local so the type test and the cast see the same object even
        // if another thread swaps the form meanwhile.
        Object ref = sessionId;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Decodes and caches the String; later calls take the fast branch. For two ASCII bytes
            // "ab" this stores the two-character String "ab".
            String s = bs.toStringUtf8();
            sessionId = s;
            return s;
        }
    }

    /**
     * <pre>
     * 用户识别码
     * </pre>
     *
     * <code>string sessionId = 1;</code>
     */
    public ByteString
    getSessionIdBytes() {
        // Encodes once and caches the ByteString, which writeTo and getSerializedSize use for
        // their emptiness test; a String such as "ab" becomes a 2-byte ByteString.
        Object ref = sessionId;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            sessionId = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int FORWARD_FIELD_NUMBER = 3;
    /**
     * Same dual String or ByteString storage and caching rules as sessionId.
     */
    private volatile Object forward;

    /**
     * <pre>
     * 转发
     * </pre>
     *
     * <code>string forward = 3;</code>
     */
    public String getForward() {
        Object ref = forward;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            forward = s;
            return s;
        }
    }

    /**
     * <pre>
     * 转发
     * </pre>
     *
     * <code>string forward = 3;</code>
     */
    public ByteString
    getForwardBytes() {
        Object ref = forward;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            forward = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int STREAMID_FIELD_NUMBER = 11;
    private int streamId;

    /**
     * <pre>
     * 视频流ID
     * </pre>
     *
     * <code>int32 streamId = 11;</code>
     */
    public int getStreamId() {
        return streamId;
    }

    public static final int CODEC_FIELD_NUMBER = 12;
    private int codec;

    /**
     * <pre>
     * 视频编码
     * </pre>
     *
     * <code>int32 codec = 12;</code>
     */
    public int getCodec() {
        return codec;
    }

    public static final int RESOLUTION_FIELD_NUMBER = 13;
    /**
     * Null means the field was not present; it is never set to the default Size, which keeps
     * hasResolution meaningful.
     */
    private Size resolution;

    /**
     * <pre>
     * 视频规格
     * </pre>
     *
     * <code>.message.Size resolution = 13;</code>
     */
    public boolean hasResolution() {
        return resolution != null;
    }

    /**
     * <pre>
     * 视频规格
     * </pre>
     *
     * <code>.message.Size resolution = 13;</code>
     */
    public Size getResolution() {
        // Absence reads as Size.getDefaultInstance(), so callers never get null but must use
        // hasResolution to tell an unset field from an empty Size.
        return resolution == null ? Size.getDefaultInstance() : resolution;
    }

    /**
     * <pre>
     * 视频规格
     * </pre>
     *
     * <code>.message.Size resolution = 13;</code>
     */
    public SizeOrBuilder getResolutionOrBuilder() {
        return getResolution();
    }

    public static final int FRAMERATE_FIELD_NUMBER = 14;
    private int frameRate;

    /**
     * <pre>
     * 视频帧率
     * </pre>
     *
     * <code>int32 frameRate = 14;</code>
     */
    public int getFrameRate() {
        return frameRate;
    }

    /**
     * -1 means not yet checked and 1 means initialized; the value is cached after the first call.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // There are no required fields, so the check has nothing to test and the result is always
        // true.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending number order, skipping each one equal to its default, so an empty
     * string or a zero int is indistinguishable on the wire from an absent field. Unknown fields
     * kept from parsing follow at the end.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // getSessionIdBytes is used for the test because it caches the UTF-8 form that writeString
        // then writes without encoding it again.
        if (!getSessionIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, sessionId);
        }
        if (!getForwardBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, forward);
        }
        if (streamId != 0) {
            output.writeInt32(11, streamId);
        }
        if (codec != 0) {
            output.writeInt32(12, codec);
        }
        // Presence, not content, decides: a set but empty Size still writes tag 106 followed by a
        // zero length byte.
        if (resolution != null) {
            output.writeMessage(13, getResolution());
        }
        if (frameRate != 0) {
            output.writeInt32(14, frameRate);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Must agree byte for byte with writeTo, since callers use it to size buffers and length
     * prefixes. The result is cached in memoizedSize, which is safe because the instance never
     * changes.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 is the not-yet-computed marker held in memoizedSize before the first call.
        if (size != -1) return size;

        size = 0;
        if (!getSessionIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, sessionId);
        }
        if (!getForwardBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, forward);
        }
        if (streamId != 0) {
            // Tag plus varint: streamId 5 costs 1 + 1 = 2 bytes, and a negative value such as -1
            // costs 1 + 10 = 11 bytes because int32 varints sign-extend to 64 bits.
            size += CodedOutputStream
                    .computeInt32Size(11, streamId);
        }
        if (codec != 0) {
            size += CodedOutputStream
                    .computeInt32Size(12, codec);
        }
        if (resolution != null) {
            size += CodedOutputStream
                    .computeMessageSize(13, getResolution());
        }
        if (frameRate != 0) {
            size += CodedOutputStream
                    .computeInt32Size(14, frameRate);
        }
        // Unknown fields count too, so a message re-serialized after parsing keeps its original
        // size.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares field values through the getters, so a String in one instance and a ByteString in
     * the other still compare equal. Unknown fields take part, so two messages with the same known
     * fields can still differ.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UpUserVideoStart)) {
            // Objects of another class fall back to the inherited comparison rather than returning
            // false here.
            return super.equals(obj);
        }
        UpUserVideoStart other = (UpUserVideoStart) obj;

        boolean result = true;
        result = result && getSessionId()
                .equals(other.getSessionId());
        result = result && getForward()
                .equals(other.getForward());
        result = result && (getStreamId()
                == other.getStreamId());
        result = result && (getCodec()
                == other.getCodec());
        // Presence is compared first; an unset resolution and an explicitly set empty Size are
        // therefore not equal.
        result = result && (hasResolution() == other.hasResolution());
        if (hasResolution()) {
            result = result && getResolution()
                    .equals(other.getResolution());
        }
        result = result && (getFrameRate()
                == other.getFrameRate());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * Mixes the descriptor, then each field number and value, with fixed multipliers and caches
     * the result in memoizedHashCode. Zero is the not-computed marker, so a hash that happens to
     * be zero is computed again on each call.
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
        hash = (37 * hash) + CODEC_FIELD_NUMBER;
        hash = (53 * hash) + getCodec();
        // Resolution contributes only when present, consistent with equals treating presence as
        // part of the value.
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
     * Each parseFrom overload passes its input to PARSER, whose parseFrom adds an initialization
     * check that this class always passes.
     */
    public static UpUserVideoStart parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UpUserVideoStart parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpUserVideoStart parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UpUserVideoStart parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpUserVideoStart parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UpUserVideoStart parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * InputStream variants read until the stream ends and let IOException through unwrapped.
     */
    public static UpUserVideoStart parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static UpUserVideoStart parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; at end of stream it returns null instead of throwing.
     */
    public static UpUserVideoStart parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static UpUserVideoStart parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static UpUserVideoStart parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static UpUserVideoStart parseFrom(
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

    /**
     * The default instance yields an empty Builder through toBuilder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts empty and merges the prototype, so the prototype's default-valued fields leave the
     * Builder's defaults in place.
     */
    public static Builder newBuilder(UpUserVideoStart prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance skips the merge because mergeFrom would find nothing to copy.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Used when this message is edited as a child inside a parent Builder; the parent link lets
     * onChanged notify it of edits.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.galtabex.live.model.proto.message.UpUserVideoStart}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.galtabex.live.model.proto.message.UpUserVideoStart)
            UpUserVideoStartOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return UpMsg.internal_static_message_UpUserVideoStart_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return UpMsg.internal_static_message_UpUserVideoStart_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            UpUserVideoStart.class, UpUserVideoStart.Builder.class);
        }

        // Construct using com.galtabex.live.model.proto.message.UpUserVideoStart.newBuilder()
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

        /**
         * Resets every field to its proto3 default and drops any nested resolution builder, so the
         * next build sees an absent resolution.
         */
        @Override
        public Builder clear() {
            super.clear();
            sessionId = "";

            forward = "";

            streamId = 0;

            codec = 0;

            if (resolutionBuilder_ == null) {
                resolution = null;
            } else {
                resolution = null;
                resolutionBuilder_ = null;
            }
            frameRate = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return UpMsg.internal_static_message_UpUserVideoStart_descriptor;
        }

        @Override
        public UpUserVideoStart getDefaultInstanceForType() {
            return UpUserVideoStart.getDefaultInstance();
        }

        /**
         * Only differs from buildPartial by the isInitialized check, which always passes here, so
         * the exception branch is never taken in practice.
         */
        @Override
        public UpUserVideoStart build() {
            UpUserVideoStart result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the string fields in whichever form they currently hold. A nested resolution
         * builder, when one exists, takes priority over the resolution field and is built at this
         * point.
         */
        @Override
        public UpUserVideoStart buildPartial() {
            UpUserVideoStart result = new UpUserVideoStart(this);
            result.sessionId = sessionId;
            result.forward = forward;
            result.streamId = streamId;
            result.codec = codec;
            if (resolutionBuilder_ == null) {
                result.resolution = resolution;
            } else {
                result.resolution = resolutionBuilder_.build();
            }
            result.frameRate = frameRate;
            // Marks the Builder as built so later edits made through nested builders report back
            // to it again.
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

        /**
         * Instances of this class take the typed field-by-field merge; any other Message goes
         * through the inherited reflective merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof UpUserVideoStart) {
                return mergeFrom((UpUserVideoStart) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Follows proto3 merge rules: scalars and strings are copied only when they differ from
         * their default, so merging in an empty string or a zero never clears a value here. For
         * example, merging streamId 0 over 7 keeps 7, while merging 3 over 7 gives 3.
         */
        public Builder mergeFrom(UpUserVideoStart other) {
            // The identity check is a shortcut: the default instance has nothing to contribute.
            if (other == UpUserVideoStart.getDefaultInstance()) return this;
            // The raw field is copied, keeping the other message's String or ByteString form
            // instead of converting it.
            if (!other.getSessionId().isEmpty()) {
                sessionId = other.sessionId;
                onChanged();
            }
            if (!other.getForward().isEmpty()) {
                forward = other.forward;
                onChanged();
            }
            if (other.getStreamId() != 0) {
                setStreamId(other.getStreamId());
            }
            if (other.getCodec() != 0) {
                setCodec(other.getCodec());
            }
            // A present resolution is merged field by field into the current one rather than
            // replacing it.
            if (other.hasResolution()) {
                mergeResolution(other.getResolution());
            }
            if (other.getFrameRate() != 0) {
                setFrameRate(other.getFrameRate());
            }
            // Unknown fields are appended, so fields unknown to both messages survive the merge.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message first and then merges it, so the Builder ends up with the same
         * content whether the bytes come from this call or from parseFrom followed by mergeFrom.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            UpUserVideoStart parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is still taken and merged in the
                // finally block before the error is rethrown, so fields read before the failure
                // are kept.
                parsedMessage = (UpUserVideoStart) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Same String or ByteString storage as the message field, but not volatile: a Builder is
         * meant for one thread at a time.
         */
        private Object sessionId = "";

        /**
         * <pre>
         * 用户识别码
         * </pre>
         *
         * <code>string sessionId = 1;</code>
         */
        public String getSessionId() {
            Object ref = sessionId;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                sessionId = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 用户识别码
         * </pre>
         *
         * <code>string sessionId = 1;</code>
         */
        public ByteString
        getSessionIdBytes() {
            Object ref = sessionId;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                sessionId = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 用户识别码
         * </pre>
         *
         * <code>string sessionId = 1;</code>
         */
        public Builder setSessionId(
                String value) {
            // Null is rejected because proto3 strings have no null state; use clearSessionId to
            // reset to the empty string.
            if (value == null) {
                throw new NullPointerException();
            }

            sessionId = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 用户识别码
         * </pre>
         *
         * <code>string sessionId = 1;</code>
         */
        public Builder clearSessionId() {

            // The default instance's value is the empty string, which writeTo then omits.
            sessionId = getDefaultInstance().getSessionId();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 用户识别码
         * </pre>
         *
         * <code>string sessionId = 1;</code>
         */
        public Builder setSessionIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // checkByteStringIsUtf8 throws IllegalArgumentException on invalid UTF-8, so the
            // stored bytes can always be decoded later.
            checkByteStringIsUtf8(value);

            sessionId = value;
            onChanged();
            return this;
        }

        /**
         * Stored and converted under the same rules as sessionId.
         */
        private Object forward = "";

        /**
         * <pre>
         * 转发
         * </pre>
         *
         * <code>string forward = 3;</code>
         */
        public String getForward() {
            Object ref = forward;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                forward = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 转发
         * </pre>
         *
         * <code>string forward = 3;</code>
         */
        public ByteString
        getForwardBytes() {
            Object ref = forward;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                forward = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 转发
         * </pre>
         *
         * <code>string forward = 3;</code>
         */
        public Builder setForward(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            forward = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 转发
         * </pre>
         *
         * <code>string forward = 3;</code>
         */
        public Builder clearForward() {

            forward = getDefaultInstance().getForward();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 转发
         * </pre>
         *
         * <code>string forward = 3;</code>
         */
        public Builder setForwardBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            forward = value;
            onChanged();
            return this;
        }

        /**
         * Zero is both the default and the value that writeTo and mergeFrom treat as not set.
         */
        private int streamId;

        /**
         * <pre>
         * 视频流ID
         * </pre>
         *
         * <code>int32 streamId = 11;</code>
         */
        public int getStreamId() {
            return streamId;
        }

        /**
         * <pre>
         * 视频流ID
         * </pre>
         *
         * <code>int32 streamId = 11;</code>
         */
        public Builder setStreamId(int value) {

            streamId = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 视频流ID
         * </pre>
         *
         * <code>int32 streamId = 11;</code>
         */
        public Builder clearStreamId() {

            streamId = 0;
            onChanged();
            return this;
        }

        private int codec;

        /**
         * <pre>
         * 视频编码
         * </pre>
         *
         * <code>int32 codec = 12;</code>
         */
        public int getCodec() {
            return codec;
        }

        /**
         * <pre>
         * 视频编码
         * </pre>
         *
         * <code>int32 codec = 12;</code>
         */
        public Builder setCodec(int value) {

            codec = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 视频编码
         * </pre>
         *
         * <code>int32 codec = 12;</code>
         */
        public Builder clearCodec() {

            codec = 0;
            onChanged();
            return this;
        }

        /**
         * The resolution value used while no nested builder exists; once getResolutionFieldBuilder
         * runs, resolutionBuilder_ takes over and this stays null.
         */
        private Size resolution = null;
        /**
         * Created lazily by getResolutionFieldBuilder. While non-null it is the only source of the
         * resolution value, and every accessor below checks it first.
         */
        private SingleFieldBuilderV3<
                Size, Size.Builder, SizeOrBuilder> resolutionBuilder_;

        /**
         * <pre>
         * 视频规格
         * </pre>
         *
         * <code>.message.Size resolution = 13;</code>
         */
        public boolean hasResolution() {
            // Reports presence as soon as a nested builder exists, even if nothing was set through
            // it, so calling getResolutionBuilder alone makes the field present in the built
            // message.
            return resolutionBuilder_ != null || resolution != null;
        }

        /**
         * <pre>
         * 视频规格
         * </pre>
         *
         * <code>.message.Size resolution = 13;</code>
         */
        public Size getResolution() {
            // Returns the default Size when unset, so callers get a non-null value and must use
            // hasResolution to tell the cases apart.
            if (resolutionBuilder_ == null) {
                return resolution == null ? Size.getDefaultInstance() : resolution;
            } else {
                return resolutionBuilder_.getMessage();
            }
        }

        /**
         * <pre>
         * 视频规格
         * </pre>
         *
         * <code>.message.Size resolution = 13;</code>
         */
        public Builder setResolution(Size value) {
            // The null check guards the plain-field branch; in the other branch the value is
            // handed to the nested builder.
            if (resolutionBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                resolution = value;
                onChanged();
            } else {
                resolutionBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <pre>
         * 视频规格
         * </pre>
         *
         * <code>.message.Size resolution = 13;</code>
         */
        public Builder setResolution(
                com.galtabex.live.model.proto.message.Size.Builder builderForValue) {
            // The given builder is built immediately, so later edits to it do not reach this
            // Builder.
            if (resolutionBuilder_ == null) {
                resolution = builderForValue.build();
                onChanged();
            } else {
                resolutionBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <pre>
         * 视频规格
         * </pre>
         *
         * <code>.message.Size resolution = 13;</code>
         */
        public Builder mergeResolution(Size value) {
            // Merges into an existing Size instead of replacing it; with nothing stored yet, the
            // value is taken as it is. For example, if only one field of value is non-default,
            // only that field changes.
            if (resolutionBuilder_ == null) {
                if (resolution != null) {
                    resolution =
                            Size.newBuilder(resolution).mergeFrom(value).buildPartial();
                } else {
                    resolution = value;
                }
                onChanged();
            } else {
                resolutionBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <pre>
         * 视频规格
         * </pre>
         *
         * <code>.message.Size resolution = 13;</code>
         */
        public Builder clearResolution() {
            // Both branches leave the field absent; the second also drops the nested builder so
            // hasResolution returns false again.
            if (resolutionBuilder_ == null) {
                resolution = null;
                onChanged();
            } else {
                resolution = null;
                resolutionBuilder_ = null;
            }

            return this;
        }

        /**
         * <pre>
         * 视频规格
         * </pre>
         *
         * <code>.message.Size resolution = 13;</code>
         */
        public com.galtabex.live.model.proto.message.Size.Builder getResolutionBuilder() {

            // Marks the Builder as changed before handing out the nested builder, and the field
            // counts as present from here on.
            onChanged();
            return getResolutionFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         * 视频规格
         * </pre>
         *
         * <code>.message.Size resolution = 13;</code>
         */
        public SizeOrBuilder getResolutionOrBuilder() {
            if (resolutionBuilder_ != null) {
                return resolutionBuilder_.getMessageOrBuilder();
            } else {
                return resolution == null ?
                        Size.getDefaultInstance() : resolution;
            }
        }

        /**
         * <pre>
         * 视频规格
         * </pre>
         *
         * <code>.message.Size resolution = 13;</code>
         */
        private SingleFieldBuilderV3<
                Size, Size.Builder, SizeOrBuilder>
        getResolutionFieldBuilder() {
            // The first call moves the current resolution, or the default Size, into a new nested
            // builder linked to this Builder, which it notifies on edits; clearing the plain field
            // afterwards keeps a single source of truth.
            if (resolutionBuilder_ == null) {
                resolutionBuilder_ = new SingleFieldBuilderV3<>(
                        getResolution(),
                        getParentForChildren(),
                        isClean());
                resolution = null;
            }
            return resolutionBuilder_;
        }

        /**
         * Zero is the default and is omitted by writeTo.
         */
        private int frameRate;

        /**
         * <pre>
         * 视频帧率
         * </pre>
         *
         * <code>int32 frameRate = 14;</code>
         */
        public int getFrameRate() {
            return frameRate;
        }

        /**
         * <pre>
         * 视频帧率
         * </pre>
         *
         * <code>int32 frameRate = 14;</code>
         */
        public Builder setFrameRate(int value) {

            frameRate = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 视频帧率
         * </pre>
         *
         * <code>int32 frameRate = 14;</code>
         */
        public Builder clearFrameRate() {

            frameRate = 0;
            onChanged();
            return this;
        }

        /**
         * Both overrides pass straight to the inherited proto3 handling of unknown fields and
         * narrow the return type to this Builder.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:com.galtabex.live.model.proto.message.UpUserVideoStart)
    }

    // @@protoc_insertion_point(class_scope:com.galtabex.live.model.proto.message.UpUserVideoStart)
    private static final UpUserVideoStart DEFAULT_INSTANCE;

    static {
        // Built with the no-argument constructor, so every field holds its default; the identity
        // checks in toBuilder and mergeFrom rely on this single shared instance.
        DEFAULT_INSTANCE = new UpUserVideoStart();
    }

    public static UpUserVideoStart getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * One shared stateless parser; each call builds a fresh message through the stream
     * constructor, and the inherited parseFrom methods add the initialization check on top of
     * parsePartialFrom.
     */
    private static final Parser<UpUserVideoStart>
            PARSER = new AbstractParser<UpUserVideoStart>() {
        @Override
        public UpUserVideoStart parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UpUserVideoStart(input, extensionRegistry);
        }
    };

    /**
     * Exposes the shared parser, for example to code that reads this message as a nested field of
     * another message.
     */
    public static Parser<UpUserVideoStart> parser() {
        return PARSER;
    }

    @Override
    public Parser<UpUserVideoStart> getParserForType() {
        return PARSER;
    }

    @Override
    public UpUserVideoStart getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
