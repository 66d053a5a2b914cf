/*
 * Holds one message with a session id string, a forward string, an optional nested ClassRoomConfig
 * and an int comeFrom, and converts it to and from the protobuf wire format. Parsing goes through
 * the static PARSER, which runs the stream constructor; fields it does not recognise are kept in
 * unknownFields and written back out by writeTo. A built message's field values do not change,
 * except that each string field switches between String and ByteString form as its accessors are
 * called. All changes go through Builder, which merges other messages field by field and copies
 * its state into a new message in buildPartial. Serialized size and hash code are computed once
 * and cached in inherited fields.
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

/**
 * Field values are fixed at construction apart from the lazy String/ByteString swaps, so a message
 * can be shared once built.
 */
public final class UpClassConfig extends GeneratedMessageV3 implements UpClassConfigOrBuilder {
    private static final long serialVersionUID = 0L;
    public static final int SESSIONID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString of UTF-8 bytes; the accessors swap the stored form,
     * and volatile makes the swapped reference visible to other threads.
     */
    private volatile java.lang.Object sessionId_;
    public static final int FORWARD_FIELD_NUMBER = 3;
    private volatile java.lang.Object forward_;
    public static final int ROOMCONFIG_FIELD_NUMBER = 11;
    /**
     * Null means the field is absent; hasRoomConfig, writeTo, equals and hashCode all test
     * presence this way.
     */
    private ClassRoomConfig roomConfig_;
    public static final int COMEFROM_FIELD_NUMBER = 12;
    /**
     * Zero is the proto3 default, so writeTo and getSerializedSize leave the field out when it is
     * 0.
     */
    private int comeFrom_;
    /**
     * -1 means not yet checked; isInitialized only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Created in the static block; newBuilder starts from it and mergeFrom compares against it to
     * skip work.
     */
    private static final UpClassConfig DEFAULT_INSTANCE;
    private static final Parser<UpClassConfig> PARSER;

    /**
     * Only sets up inherited state; Builder.buildPartial assigns every field straight after this
     * call.
     */
    private UpClassConfig(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets proto3 defaults; roomConfig_ stays null, meaning the nested message is absent.
     */
    private UpClassConfig() {
        this.sessionId_ = "";
        this.forward_ = "";
        this.comeFrom_ = 0;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownFieldProto3 returns false. A
     * repeated scalar field in the input overwrites the earlier value, while a repeated field 11
     * is merged into it.
     */
    private UpClassConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // The registry is checked before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    // A tag is the field number shifted left by 3, OR'd with the wire type; 10 is
                    // 1<<3|2, so field 1 carried as length-delimited bytes.
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            // Rejects invalid UTF-8 with InvalidProtocolBufferException instead of
                            // storing mangled text.
                            String s = input.readStringRequireUtf8();
                            this.sessionId_ = s;
                            break;
                        // 26 is 3<<3|2, so field 3 as length-delimited bytes.
                        case 26:
                            String s1 = input.readStringRequireUtf8();
                            this.forward_ = s1;
                            break;
                        // 90 is 11<<3|2, so the nested message at field 11.
                        case 90:
                            // If field 11 already appeared earlier in the same input, the new
                            // occurrence is merged into the old one rather than replacing it. For
                            // example, a first occurrence setting one sub-field and a second
                            // setting another leaves both set.
                            ClassRoomConfig.Builder subBuilder = null;
                            if (this.roomConfig_ != null) {
                                subBuilder = this.roomConfig_.toBuilder();
                            }

                            this.roomConfig_ = input.readMessage(ClassRoomConfig.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.roomConfig_);
                                this.roomConfig_ = subBuilder.buildPartial();
                            }
                            break;
                        // 96 is 12<<3|0, so field 12 encoded as a varint.
                        case 96:
                            this.comeFrom_ = input.readInt32();
                            break;
                        default:
                            // An unrecognised tag is stored in unknownFields; a false return ends
                            // the loop without error.
                            if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly read message so callers such as Builder.mergeFrom can keep
                // what was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message carries its
                // unknown fields and is made immutable.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return UpMsg.internal_static_message_UpClassConfig_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return UpMsg.internal_static_message_UpClassConfig_fieldAccessorTable.ensureFieldAccessorsInitialized(UpClassConfig.class, Builder.class);
    }

    /**
     * Parsing stores a String, so this usually returns at once; if the field holds a ByteString it
     * is decoded once and the String is cached in its place.
     */
    public String getSessionId() {
        java.lang.Object ref = this.sessionId_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.sessionId_ = s;
            return s;
        }
    }

    /**
     * Encodes and caches the ByteString form; alternating calls with getSessionId re-encode or
     * re-decode each time, because each call replaces the cached form.
     */
    public ByteString getSessionIdBytes() {
        java.lang.Object ref = this.sessionId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.sessionId_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    /**
     * Same lazy decode-and-cache scheme as getSessionId, applied to forward_.
     */
    public String getForward() {
        java.lang.Object ref = this.forward_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.forward_ = s;
            return s;
        }
    }

    /**
     * Same lazy encode-and-cache scheme as getSessionIdBytes, applied to forward_.
     */
    public ByteString getForwardBytes() {
        java.lang.Object ref = this.forward_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.forward_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public boolean hasRoomConfig() {
        return this.roomConfig_ != null;
    }

    /**
     * Never returns null: an absent field yields ClassRoomConfig's default instance, so use
     * hasRoomConfig to tell absent from empty.
     */
    public ClassRoomConfig getRoomConfig() {
        return this.roomConfig_ == null ? ClassRoomConfig.getDefaultInstance() : this.roomConfig_;
    }

    public ClassRoomConfigOrBuilder getRoomConfigOrBuilder() {
        return this.getRoomConfig();
    }

    public int getComeFrom() {
        return this.comeFrom_;
    }

    /**
     * Has no required fields to check, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes fields in ascending field-number order and skips proto3 defaults: empty strings, a
     * null room config and a zero comeFrom. Unknown fields follow. Calling getSessionIdBytes also
     * caches the encoded bytes, so writeString does not encode the string again.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.getSessionIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.sessionId_);
        }

        if (!this.getForwardBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.forward_);
        }

        if (this.roomConfig_ != null) {
            output.writeMessage(11, this.getRoomConfig());
        }

        if (this.comeFrom_ != 0) {
            output.writeInt32(12, this.comeFrom_);
        }

        this.unknownFields.writeTo(output);
    }

    /**
     * Must apply exactly the same skip rules as writeTo, or length prefixes written by enclosing
     * messages would be wrong. For example, sessionId "ab" costs 1 tag byte, 1 length byte and 2
     * data bytes, 4 in total; comeFrom 5 costs 2 bytes, while any negative comeFrom takes a
     * 10-byte varint.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        // -1 in memoizedSize means not computed yet; any other value is the cached result.
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (!this.getSessionIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, this.sessionId_);
            }

            if (!this.getForwardBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.forward_);
            }

            if (this.roomConfig_ != null) {
                size += CodedOutputStream.computeMessageSize(11, this.getRoomConfig());
            }

            if (this.comeFrom_ != 0) {
                size += CodedOutputStream.computeInt32Size(12, this.comeFrom_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Compares field values, not stored forms, so a String and an equal ByteString compare equal.
     * The room config is compared only after both sides agree on whether it is present, and
     * unknown fields must match too.
     */
    public boolean equals(final java.lang.Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof UpClassConfig)) {
            // Another message type is handed to the inherited descriptor-based equality.
            return super.equals(obj);
        } else {
            UpClassConfig other = (UpClassConfig)obj;
            boolean result = true;
            result = result && this.getSessionId().equals(other.getSessionId());
            result = result && this.getForward().equals(other.getForward());
            result = result && this.hasRoomConfig() == other.hasRoomConfig();
            if (this.hasRoomConfig()) {
                result = result && this.getRoomConfig().equals(other.getRoomConfig());
            }

            result = result && this.getComeFrom() == other.getComeFrom();
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    /**
     * Caches its result in memoizedHashCode, with 0 meaning not computed, so a hash that works out
     * to 0 is recomputed on every call. Each field number is mixed in before its value, and the
     * room config counts only when present, which keeps this consistent with equals.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getSessionId().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getForward().hashCode();
            if (this.hasRoomConfig()) {
                hash = 37 * hash + 11;
                hash = 53 * hash + this.getRoomConfig().hashCode();
            }

            hash = 37 * hash + 12;
            hash = 53 * hash + this.getComeFrom();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Each parseFrom overload hands its input to PARSER; the byte-based ones report bad data as
     * InvalidProtocolBufferException.
     */
    public static UpClassConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (UpClassConfig)PARSER.parseFrom(data);
    }

    public static UpClassConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpClassConfig)PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpClassConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (UpClassConfig)PARSER.parseFrom(data);
    }

    public static UpClassConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpClassConfig)PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpClassConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (UpClassConfig)PARSER.parseFrom(data);
    }

    public static UpClassConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpClassConfig)PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads also pass through IOException from the underlying stream.
     */
    public static UpClassConfig parseFrom(InputStream input) throws IOException {
        return (UpClassConfig) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static UpClassConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (UpClassConfig)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the message bytes, so several messages can be read one
     * after another from the same stream.
     */
    public static UpClassConfig parseDelimitedFrom(InputStream input) throws IOException {
        return (UpClassConfig)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static UpClassConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (UpClassConfig)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static UpClassConfig parseFrom(CodedInputStream input) throws IOException {
        return (UpClassConfig)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static UpClassConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (UpClassConfig)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from the default instance, which toBuilder turns into an empty builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies only the prototype's non-default fields and unknown fields, through
     * Builder.mergeFrom.
     */
    public static Builder newBuilder(UpClassConfig prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance has nothing to merge, so it gets a fresh builder and skips mergeFrom.
     */
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
    }

    /**
     * Ties the new builder to a parent builder so changes made through it notify that parent.
     */
    protected Builder newBuilderForType(BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    public static UpClassConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UpClassConfig> parser() {
        return PARSER;
    }

    public Parser<UpClassConfig> getParserForType() {
        return PARSER;
    }

    public UpClassConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Must exist before any builder or parser is used, since newBuilder, toBuilder and
        // mergeFrom all refer to it.
        DEFAULT_INSTANCE = new UpClassConfig();
        // The parse variants of AbstractParser end up in parsePartialFrom, which runs the stream
        // constructor.
        PARSER = new AbstractParser<UpClassConfig>() {
            public UpClassConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UpClassConfig(input, extensionRegistry);
            }
        };
    }

    /**
     * Mutable counterpart of UpClassConfig. The room config lives either in roomConfig_ or in
     * roomConfigBuilder_; once the field builder exists, roomConfig_ stays null until clear or
     * clearRoomConfig.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UpClassConfigOrBuilder {
        /**
         * Like the message fields, holds a String or a ByteString and swaps form on access.
         */
        private java.lang.Object sessionId_ = "";
        private java.lang.Object forward_ = "";
        private ClassRoomConfig roomConfig_;
        /**
         * Created lazily by getRoomConfigFieldBuilder; while it is non-null it alone holds the
         * nested value.
         */
        private SingleFieldBuilderV3<ClassRoomConfig, ClassRoomConfig.Builder, ClassRoomConfigOrBuilder> roomConfigBuilder_;
        private int comeFrom_;

        public static final Descriptors.Descriptor getDescriptor() {
            return UpMsg.internal_static_message_UpClassConfig_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return UpMsg.internal_static_message_UpClassConfig_fieldAccessorTable.ensureFieldAccessorsInitialized(UpClassConfig.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {}

        }

        /**
         * Dropping roomConfigBuilder_ detaches any nested builder handed out earlier, so later
         * edits through it no longer reach this builder.
         */
        public Builder clear() {
            super.clear();
            this.sessionId_ = "";
            this.forward_ = "";
            if (this.roomConfigBuilder_ == null) {
                this.roomConfig_ = null;
            } else {
                this.roomConfig_ = null;
                this.roomConfigBuilder_ = null;
            }

            this.comeFrom_ = 0;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return UpMsg.internal_static_message_UpClassConfig_descriptor;
        }

        public UpClassConfig getDefaultInstanceForType() {
            return UpClassConfig.getDefaultInstance();
        }

        /**
         * This type's isInitialized returns true, so build returns the same result as buildPartial
         * and does not throw here.
         */
        public UpClassConfig build() {
            UpClassConfig result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * Copies the current field references into a new message; a nested field builder is built
         * into a message first. The builder stays usable afterwards.
         */
        public UpClassConfig buildPartial() {
            UpClassConfig result = new UpClassConfig(this);
            result.sessionId_ = this.sessionId_;
            result.forward_ = this.forward_;
            if (this.roomConfigBuilder_ == null) {
                result.roomConfig_ = this.roomConfig_;
            } else {
                result.roomConfig_ = this.roomConfigBuilder_.build();
            }

            result.comeFrom_ = this.comeFrom_;
            this.onBuilt();
            return result;
        }

        public Builder clone() {
            return (Builder)super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor field, java.lang.Object value) {
            return (Builder)super.setField(field, value);
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, java.lang.Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, java.lang.Object value) {
            return (Builder)super.addRepeatedField(field, value);
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * A message of the same type takes the field-wise merge below; any other message goes
         * through the inherited descriptor-based merge.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof UpClassConfig) {
                return this.mergeFrom((UpClassConfig)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Uses proto3 merge rules: non-empty strings and non-zero comeFrom overwrite, the room
         * config is merged recursively, and unknown fields are combined. A default value in other
         * never clears a value here; for example, merging comeFrom 0 into a builder holding 7
         * leaves 7.
         */
        public Builder mergeFrom(UpClassConfig other) {
            if (other == UpClassConfig.getDefaultInstance()) {
                return this;
            } else {
                if (!other.getSessionId().isEmpty()) {
                    // Copies the stored form, String or ByteString, as it is, so no conversion
                    // happens.
                    this.sessionId_ = other.sessionId_;
                    this.onChanged();
                }

                if (!other.getForward().isEmpty()) {
                    this.forward_ = other.forward_;
                    this.onChanged();
                }

                if (other.hasRoomConfig()) {
                    this.mergeRoomConfig(other.getRoomConfig());
                }

                if (other.getComeFrom() != 0) {
                    this.setComeFrom(other.getComeFrom());
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * If parsing fails partway, the finally block still merges whatever was read before the
         * exception reaches the caller, so the builder keeps those fields.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            UpClassConfig parsedMessage = null;

            try {
                parsedMessage = (UpClassConfig)UpClassConfig.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (UpClassConfig)e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        public String getSessionId() {
            java.lang.Object ref = this.sessionId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.sessionId_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        public ByteString getSessionIdBytes() {
            java.lang.Object ref = this.sessionId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.sessionId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Null is rejected because absence is expressed by the empty string, not by null.
         */
        public Builder setSessionId(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.sessionId_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Resets the field to the default instance's value, which the next build omits from the
         * output.
         */
        public Builder clearSessionId() {
            this.sessionId_ = UpClassConfig.getDefaultInstance().getSessionId();
            this.onChanged();
            return this;
        }

        /**
         * Checks that the bytes are valid UTF-8 before storing them, so later decoding and writing
         * see well-formed text.
         */
        public Builder setSessionIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                checkByteStringIsUtf8(value);
                this.sessionId_ = value;
                this.onChanged();
                return this;
            }
        }

        public String getForward() {
            java.lang.Object ref = this.forward_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.forward_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        public ByteString getForwardBytes() {
            java.lang.Object ref = this.forward_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.forward_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Same null rule as setSessionId.
         */
        public Builder setForward(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.forward_ = value;
                this.onChanged();
                return this;
            }
        }

        public Builder clearForward() {
            this.forward_ = UpClassConfig.getDefaultInstance().getForward();
            this.onChanged();
            return this;
        }

        /**
         * Same UTF-8 check as setSessionIdBytes.
         */
        public Builder setForwardBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                checkByteStringIsUtf8(value);
                this.forward_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Also true once getRoomConfigBuilder has been called, even if nothing was set through it;
         * the built message will then write an empty field 11.
         */
        public boolean hasRoomConfig() {
            return this.roomConfigBuilder_ != null || this.roomConfig_ != null;
        }

        /**
         * Reads from whichever holder is active and falls back to the default instance, so it
         * never returns null.
         */
        public ClassRoomConfig getRoomConfig() {
            if (this.roomConfigBuilder_ == null) {
                return this.roomConfig_ == null ? ClassRoomConfig.getDefaultInstance() : this.roomConfig_;
            } else {
                return (ClassRoomConfig)this.roomConfigBuilder_.getMessage();
            }
        }

        /**
         * Without a field builder, null throws here; with one, the value is handed to the field
         * builder instead.
         */
        public Builder setRoomConfig(ClassRoomConfig value) {
            if (this.roomConfigBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.roomConfig_ = value;
                this.onChanged();
            } else {
                this.roomConfigBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * Builds builderForValue at call time, so later edits to that builder are not seen here.
         */
        public Builder setRoomConfig(ClassRoomConfig.Builder builderForValue) {
            if (this.roomConfigBuilder_ == null) {
                this.roomConfig_ = builderForValue.build();
                this.onChanged();
            } else {
                this.roomConfigBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * With no current value, the argument is stored as it is; otherwise the two are merged
         * field by field through a ClassRoomConfig builder and the result replaces the old value.
         */
        public Builder mergeRoomConfig(ClassRoomConfig value) {
            if (this.roomConfigBuilder_ == null) {
                if (this.roomConfig_ != null) {
                    this.roomConfig_ = ClassRoomConfig.newBuilder(this.roomConfig_).mergeFrom(value).buildPartial();
                } else {
                    this.roomConfig_ = value;
                }

                this.onChanged();
            } else {
                this.roomConfigBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearRoomConfig() {
            if (this.roomConfigBuilder_ == null) {
                this.roomConfig_ = null;
                this.onChanged();
            } else {
                this.roomConfig_ = null;
                this.roomConfigBuilder_ = null;
            }

            return this;
        }

        /**
         * Switches the field to builder mode and marks it present; edits to the returned builder
         * appear in the next build.
         */
        public ClassRoomConfig.Builder getRoomConfigBuilder() {
            this.onChanged();
            return (ClassRoomConfig.Builder)this.getRoomConfigFieldBuilder().getBuilder();
        }

        /**
         * Returns the live builder view when one exists, otherwise the stored message or the
         * default instance.
         */
        public ClassRoomConfigOrBuilder getRoomConfigOrBuilder() {
            return this.roomConfigBuilder_ != null ? (ClassRoomConfigOrBuilder)this.roomConfigBuilder_.getMessageOrBuilder() : (this.roomConfig_ == null ? ClassRoomConfig.getDefaultInstance() : this.roomConfig_);
        }

        /**
         * Seeds the field builder with the current value, or the default, then nulls roomConfig_
         * so only one holder carries the value. isClean lets the new field builder follow this
         * builder's change-tracking state.
         */
        private SingleFieldBuilderV3<ClassRoomConfig, ClassRoomConfig.Builder, ClassRoomConfigOrBuilder> getRoomConfigFieldBuilder() {
            if (this.roomConfigBuilder_ == null) {
                this.roomConfigBuilder_ = new SingleFieldBuilderV3<>(this.getRoomConfig(), this.getParentForChildren(), this.isClean());
                this.roomConfig_ = null;
            }

            return this.roomConfigBuilder_;
        }

        public int getComeFrom() {
            return this.comeFrom_;
        }

        /**
         * Setting 0 is the same as clearing, since a zero comeFrom is not serialized.
         */
        public Builder setComeFrom(int value) {
            this.comeFrom_ = value;
            this.onChanged();
            return this;
        }

        public Builder clearComeFrom() {
            this.comeFrom_ = 0;
            this.onChanged();
            return this;
        }
    }
}
