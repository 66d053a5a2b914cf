/*
 * Holds one protobuf message with four fields, an unsigned 32-bit timeline, a signed 32-bit stream
 * id and two byte strings, and converts it to and from the protobuf wire format. Bytes come in
 * through the static parseFrom overloads, which all go to PARSER, whose parsePartialFrom runs the
 * private stream constructor that reads tags until the input ends. Bytes go out through writeTo,
 * and getSerializedSize computes the same length by the same rules. A built message is never
 * changed; new values are set on Builder, whose buildPartial copies its fields into a fresh
 * message. Fields holding their default are never written.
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

public final class VideoParam extends GeneratedMessageV3 implements VideoParamOrBuilder {
    private static final long serialVersionUID = 0L;
    public static final int TIMELINE_FIELD_NUMBER = 1;
    /**
     * Kept as a Java int though read and written as uint32, so wire values above 2147483647 show
     * up negative; 4294967295 reads back as -1 and is written out again as the same unsigned
     * value.
     */
    private int timeline_;
    public static final int STREAMID_FIELD_NUMBER = 5;
    private int streamId_;
    public static final int SPS_FIELD_NUMBER = 6;
    private ByteString sPS_;
    public static final int PPS_FIELD_NUMBER = 7;
    private ByteString pPS_;
    /**
     * Cache for isInitialized, where -1 means not yet checked and 1 means the message passed.
     */
    private byte memoizedIsInitialized = -1;
    private static final VideoParam DEFAULT_INSTANCE;
    private static final Parser<VideoParam> PARSER;

    /**
     * Called from Builder.buildPartial, which then assigns the four fields directly.
     */
    private VideoParam(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Puts every field at its protobuf default; DEFAULT_INSTANCE and the parsing constructor both
     * start from this state.
     */
    private VideoParam() {
        this.timeline_ = 0;
        this.streamId_ = 0;
        this.sPS_ = ByteString.EMPTY;
        this.pPS_ = ByteString.EMPTY;
    }

    private VideoParam(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Starting from defaults means any field absent from the input stays 0 or empty.
        this();
        // The registry is handed on to unknown-field parsing, so null is rejected before any byte
        // is read, even for input that has no unknown fields.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number shifted left three bits plus the wire type, so
                // field 6 with the length-delimited type 2 gives 6 * 8 + 2 = 50; readTag returns 0
                // once the input is exhausted, which ends the loop.
                int tag = input.readTag();
                // Tags: 8 = timeline, 40 = streamId, 50 = SPS, 58 = PPS
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // The unsigned varint is stored bit for bit, so values of 2^31 and above
                        // become negative ints.
                        this.timeline_ = input.readUInt32();
                        break;
                    case 40:
                        // A negative streamId arrives as a ten-byte sign-extended varint and is
                        // narrowed back to the same int.
                        this.streamId_ = input.readInt32();
                        break;
                    case 50:
                        this.sPS_ = input.readBytes();
                        break;
                    case 58:
                        this.pPS_ = input.readBytes();
                        break;
                    default:
                        // Unrecognized field numbers are kept in unknownFields so they are written
                        // out again by writeTo; a false return, as for an end-group tag, stops the
                        // loop.
                        if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller such as Builder.mergeFrom can still
            // recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so every failure leaves with the same exception type
            // and the same partial message attached.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so a partial message handed out through the
            // exception still has a built unknown-field set.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return KrfMetadata.internal_static_krf_VideoParam_descriptor;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // The first call binds the descriptor's fields to the accessors of this class and Builder;
        // later calls reuse that binding.
        return KrfMetadata.internal_static_krf_VideoParam_fieldAccessorTable.ensureFieldAccessorsInitialized(VideoParam.class, VideoParam.Builder.class);
    }

    public int getTimeline() {
        return this.timeline_;
    }

    public int getStreamId() {
        return this.streamId_;
    }

    public ByteString getSPS() {
        return this.sPS_;
    }

    public ByteString getPPS() {
        return this.pPS_;
    }

    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            // No field is required, so the first call records a pass and later calls return the
            // cached byte.
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Each field is written only when it differs from its default, the same test
        // getSerializedSize uses; fields go out in field-number order 1, 5, 6, 7.
        if (this.timeline_ != 0) {
            output.writeUInt32(1, this.timeline_);
        }

        if (this.streamId_ != 0) {
            output.writeInt32(5, this.streamId_);
        }

        if (!this.sPS_.isEmpty()) {
            output.writeBytes(6, this.sPS_);
        }

        if (!this.pPS_.isEmpty()) {
            output.writeBytes(7, this.pPS_);
        }

        // Unknown fields go last, so data kept by the parsing constructor appears again in the
        // output.
        this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
        // -1 marks a size not yet computed; because a built message does not change, the first
        // result is cached and reused.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.timeline_ != 0) {
                // Timeline 300 costs one tag byte plus a two-byte varint, 3 bytes; timeline -1,
                // which is 4294967295 unsigned, costs 1 + 5 = 6.
                size += CodedOutputStream.computeUInt32Size(1, this.timeline_);
            }

            if (this.streamId_ != 0) {
                // Negative values are sign-extended to 64 bits, so streamId -1 costs 1 tag byte
                // plus 10 varint bytes, 11 in all.
                size += CodedOutputStream.computeInt32Size(5, this.streamId_);
            }

            if (!this.sPS_.isEmpty()) {
                // Tag byte, length varint, then the payload: a 4-byte value gives 1 + 1 + 4 = 6.
                size += CodedOutputStream.computeBytesSize(6, this.sPS_);
            }

            if (!this.pPS_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(7, this.pPS_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof VideoParam)) {
            // An object that is not a VideoParam goes to the base-class comparison instead of
            // returning false here.
            return super.equals(obj);
        } else {
            VideoParam other = (VideoParam)obj;
            boolean result = true;
            result = result && this.getTimeline() == other.getTimeline();
            result = result && this.getStreamId() == other.getStreamId();
            result = result && this.getSPS().equals(other.getSPS());
            result = result && this.getPPS().equals(other.getPPS());
            // Unknown fields take part, so two messages with the same four values but different
            // unrecognized data are not equal.
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    public int hashCode() {
        // 0 doubles as "not computed", so a hash that really comes out 0 is recomputed on each
        // call, with the same result.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            // Each field mixes in its field number with 37 and its value with 53, so equal values
            // in different fields change the hash differently.
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getTimeline();
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getStreamId();
            hash = 37 * hash + 6;
            hash = 53 * hash + this.getSPS().hashCode();
            hash = 37 * hash + 7;
            hash = 53 * hash + this.getPPS().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Byte-source overloads throw only InvalidProtocolBufferException; the stream overloads below
     * may also pass on an IOException from the stream.
     */
    public static VideoParam parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static VideoParam parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static VideoParam parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static VideoParam parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static VideoParam parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static VideoParam parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static VideoParam parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static VideoParam parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes as one message, so
     * several messages can follow one another on one stream.
     */
    public static VideoParam parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static VideoParam parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static VideoParam parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static VideoParam parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public VideoParam.Builder newBuilderForType() {
        return newBuilder();
    }

    public static VideoParam.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static VideoParam.Builder newBuilder(VideoParam prototype) {
        // Starts from an empty builder and merges the prototype, so only the prototype's
        // non-default fields and unknown fields are copied.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public VideoParam.Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder without a merge.
        return this == DEFAULT_INSTANCE ? new VideoParam.Builder() : (new VideoParam.Builder()).mergeFrom(this);
    }

    protected VideoParam.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // The parent link lets this builder's onChanged calls reach the enclosing builder.
        VideoParam.Builder builder = new VideoParam.Builder(parent);
        return builder;
    }

    public static VideoParam getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<VideoParam> parser() {
        return PARSER;
    }

    public Parser<VideoParam> getParserForType() {
        return PARSER;
    }

    public VideoParam getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // DEFAULT_INSTANCE is built before PARSER, and newBuilder, toBuilder and mergeFrom all
        // compare against or start from it.
        DEFAULT_INSTANCE = new VideoParam();
        PARSER = new AbstractParser<VideoParam>() {
            public VideoParam parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // Each call reads into a new message through the stream constructor; exceptions
                // carry that message as the unfinished one.
                return new VideoParam(input, extensionRegistry);
            }
        };
    }

    /**
     * Mutable counterpart of the message: values are set field by field and buildPartial copies
     * them into a new message, leaving the builder reusable.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<VideoParam.Builder> implements VideoParamOrBuilder {
        private int timeline_;
        private int streamId_;
        private ByteString sPS_;
        private ByteString pPS_;

        public static final Descriptors.Descriptor getDescriptor() {
            return KrfMetadata.internal_static_krf_VideoParam_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return KrfMetadata.internal_static_krf_VideoParam_fieldAccessorTable.ensureFieldAccessorsInitialized(VideoParam.class, VideoParam.Builder.class);
        }

        /**
         * timeline_ and streamId_ keep the Java default 0; the byte fields must be set explicitly
         * because their default is the empty byte string, not null.
         */
        private Builder() {
            this.sPS_ = ByteString.EMPTY;
            this.pPS_ = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.sPS_ = ByteString.EMPTY;
            this.pPS_ = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

        }

        public VideoParam.Builder clear() {
            // The base call resets the unknown fields; the lines after it put the four fields back
            // to the defaults the message's no-argument constructor uses.
            super.clear();
            this.timeline_ = 0;
            this.streamId_ = 0;
            this.sPS_ = ByteString.EMPTY;
            this.pPS_ = ByteString.EMPTY;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return KrfMetadata.internal_static_krf_VideoParam_descriptor;
        }

        public VideoParam getDefaultInstanceForType() {
            return VideoParam.getDefaultInstance();
        }

        public VideoParam build() {
            VideoParam result = this.buildPartial();
            // No field is required, so the check passes and build gives the same message as
            // buildPartial.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        public VideoParam buildPartial() {
            // ByteString values cannot change, so later setSPS or setPPS calls on this builder
            // replace its reference and leave the built message as it was.
            VideoParam result = new VideoParam(this);
            result.timeline_ = this.timeline_;
            result.streamId_ = this.streamId_;
            result.sPS_ = this.sPS_;
            result.pPS_ = this.pPS_;
            this.onBuilt();
            return result;
        }

        public VideoParam.Builder clone() {
            return super.clone();
        }

        public VideoParam.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public VideoParam.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public VideoParam.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public VideoParam.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public VideoParam.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        public VideoParam.Builder mergeFrom(Message other) {
            // Messages of other types go through the base class's descriptor-based merge instead
            // of the field-by-field copy below.
            if (other instanceof VideoParam) {
                return this.mergeFrom((VideoParam)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public VideoParam.Builder mergeFrom(VideoParam other) {
            if (other == VideoParam.getDefaultInstance()) {
                return this;
            } else {
                // Only non-default values overwrite: merging a message with timeline 0 into a
                // builder holding 7 leaves 7, so a merge cannot reset a field to its default.
                if (other.getTimeline() != 0) {
                    this.setTimeline(other.getTimeline());
                }

                if (other.getStreamId() != 0) {
                    this.setStreamId(other.getStreamId());
                }

                if (other.getSPS() != ByteString.EMPTY) {
                    this.setSPS(other.getSPS());
                }

                if (other.getPPS() != ByteString.EMPTY) {
                    this.setPPS(other.getPPS());
                }

                // The other message's unknown fields are merged into this builder's rather than
                // replacing them.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        public VideoParam.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            VideoParam parsedMessage = null;

            try {
                parsedMessage = (VideoParam)VideoParam.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The fields read before the error are merged by the finally block, so the builder
                // keeps the partial data; unwrapIOException rethrows the original IOException when
                // one caused the failure.
                parsedMessage = (VideoParam)e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        public int getTimeline() {
            return this.timeline_;
        }

        public VideoParam.Builder setTimeline(int value) {
            // onChanged lets a parent builder, if there is one, learn that this value changed.
            this.timeline_ = value;
            this.onChanged();
            return this;
        }

        public VideoParam.Builder clearTimeline() {
            this.timeline_ = 0;
            this.onChanged();
            return this;
        }

        public int getStreamId() {
            return this.streamId_;
        }

        public VideoParam.Builder setStreamId(int value) {
            this.streamId_ = value;
            this.onChanged();
            return this;
        }

        public VideoParam.Builder clearStreamId() {
            this.streamId_ = 0;
            this.onChanged();
            return this;
        }

        public ByteString getSPS() {
            return this.sPS_;
        }

        public VideoParam.Builder setSPS(ByteString value) {
            // Null is rejected; clearSPS is the way back to the empty value.
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.sPS_ = value;
                this.onChanged();
                return this;
            }
        }

        public VideoParam.Builder clearSPS() {
            // Takes the default instance's value, the empty byte string, so the field is again
            // left out of the output.
            this.sPS_ = VideoParam.getDefaultInstance().getSPS();
            this.onChanged();
            return this;
        }

        public ByteString getPPS() {
            return this.pPS_;
        }

        public VideoParam.Builder setPPS(ByteString value) {
            // Null is rejected here as in setSPS; clearPPS restores the empty value.
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.pPS_ = value;
                this.onChanged();
                return this;
            }
        }

        public VideoParam.Builder clearPPS() {
            this.pPS_ = VideoParam.getDefaultInstance().getPPS();
            this.onChanged();
            return this;
        }

        public final VideoParam.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            // Replaces the builder's unknown fields as a whole, unlike mergeUnknownFields, which
            // combines them.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        public final VideoParam.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
