/*
 * Represents a wire message with two fields, a string widget id (field 11) and a boolean video
 * flag (field 12), as a read-only message class plus a mutable Builder. All static parseFrom
 * overloads go through the single PARSER, which runs the stream constructor to read tags until the
 * input ends. Builders are filled by setters or mergeFrom, and build copies their fields into a
 * new message. Both classes hold the widget id as either a String or a UTF-8 ByteString and
 * replace it with the other form the first time that form is asked for. The serialized size and
 * hash code are cached on the message after the first computation.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.AbstractMessageLite;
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

public final class DownSpeakClose extends GeneratedMessageV3 implements DownSpeakCloseOrBuilder {
    /**
     * Field numbers as they appear in the tag: tag = number << 3 | wire type, so 11 with
     * length-delimited type 2 gives 90, and 12 with varint type 0 gives 96.
     */
    public static final int VIDEO_FIELD_NUMBER = 12;
    public static final int WIDGETID_FIELD_NUMBER = 11;
    /**
     * Shared empty instance (empty id, video false), used as the prototype for builders and as the
     * merge no-op marker.
     */
    private static final DownSpeakClose DEFAULT_INSTANCE = new DownSpeakClose();
    private static final Parser<DownSpeakClose> PARSER = new AbstractParser<DownSpeakClose>() {
        public DownSpeakClose parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new DownSpeakClose(input, extensionRegistry);
        }
    };
    private static final long serialVersionUID = 0;
    /**
     * -1 means not yet checked, 1 means initialized, 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;
    private boolean video_;
    /**
     * Holds a String or a ByteString. Volatile so that a conversion cached by one thread is seen
     * by others.
     */
    private volatile Object widgetId_;

    private DownSpeakClose() {
        this.widgetId_ = "";
        this.video_ = false;
    }

    /**
     * Reads tag by tag until readTag returns 0 at end of input. Tags other than 90 and 96 are kept
     * in unknownFields, so re-serializing preserves them.
     */
    private DownSpeakClose(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected up front, even though the known fields never use it.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 90) {
                        this.widgetId_ = input.readStringRequireUtf8();
                        continue;
                    } else if (tag != 96) {
                        // A false return (an end-group tag) stops the loop just like end of input.
                        if (parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                    } else {
                        this.video_ = input.readBool();
                        continue;
                    }
                }
                done = true;
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers such as Builder.mergeFrom can still
            // use what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message has a usable
            // unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Used only by Builder.buildPartial, which assigns the fields itself afterwards.
     */
    private DownSpeakClose(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DownMsg.internal_static_message_DownSpeakClose_descriptor;
    }

    public static DownSpeakClose getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(DownSpeakClose prototype) {
        // Starts from an empty builder and merges the prototype, so only its non-default fields
        // and unknown fields carry over.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Expects a varint length prefix before the message bytes.
     */
    public static DownSpeakClose parseDelimitedFrom(InputStream input) throws IOException {
        return (DownSpeakClose) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static DownSpeakClose parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DownSpeakClose) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static DownSpeakClose parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (DownSpeakClose) PARSER.parseFrom(data);
    }

    public static DownSpeakClose parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DownSpeakClose) PARSER.parseFrom(data, extensionRegistry);
    }

    public static DownSpeakClose parseFrom(CodedInputStream input) throws IOException {
        return (DownSpeakClose) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DownSpeakClose parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DownSpeakClose) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static DownSpeakClose parseFrom(InputStream input) throws IOException {
        return (DownSpeakClose) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DownSpeakClose parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DownSpeakClose) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static DownSpeakClose parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (DownSpeakClose) PARSER.parseFrom(data);
    }

    public static DownSpeakClose parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DownSpeakClose) PARSER.parseFrom(data, extensionRegistry);
    }

    public static DownSpeakClose parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (DownSpeakClose) PARSER.parseFrom(data);
    }

    public static DownSpeakClose parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DownSpeakClose) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser<DownSpeakClose> parser() {
        return PARSER;
    }

    /**
     * Objects of another type go to the superclass comparison. Two messages are equal only when
     * the id, the flag and the unknown fields all match.
     */
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DownSpeakClose)) {
            return super.equals(obj);
        }
        DownSpeakClose other = (DownSpeakClose) obj;
        return (getWidgetId().equals(other.getWidgetId())) && getVideo() == other.getVideo() && this.unknownFields.equals(other.unknownFields);
    }

    public DownSpeakClose getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public Parser<DownSpeakClose> getParserForType() {
        return PARSER;
    }

    /**
     * Proto3 defaults are omitted from the wire. For example, id "ab" costs 1 tag byte, 1 length
     * byte and 2 data bytes (4 bytes), and video true costs 2, for a total of 6. The result is
     * cached in memoizedSize, where -1 means not yet computed.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!getWidgetIdBytes().isEmpty()) {
            size2 = 0 + GeneratedMessageV3.computeStringSize(11, this.widgetId_);
        }
        boolean z = this.video_;
        if (z) {
            size2 += CodedOutputStream.computeBoolSize(12, z);
        }
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public boolean getVideo() {
        return this.video_;
    }

    /**
     * Decodes a ByteString once and caches the String, so later calls skip the UTF-8 conversion.
     */
    public String getWidgetId() {
        Object ref = this.widgetId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.widgetId_ = s;
        return s;
    }

    /**
     * The mirror of getWidgetId: it encodes a String once and caches the bytes, which writeTo and
     * getSerializedSize then reuse.
     */
    public ByteString getWidgetIdBytes() {
        Object ref = this.widgetId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.widgetId_ = b;
        return b;
    }

    /**
     * A cached 0 counts as "not computed", so a hash that happens to be 0 is recomputed on every
     * call. Field numbers 11 and 12 are mixed into the value next to each field's hash.
     */
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hash = ((((((((((779 + getDescriptor().hashCode()) * 37) + 11) * 53) + getWidgetId().hashCode()) * 37) + 12) * 53) + Internal.hashBoolean(getVideo())) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DownMsg.internal_static_message_DownSpeakClose_fieldAccessorTable.ensureFieldAccessorsInitialized(DownSpeakClose.class, Builder.class);
    }

    /**
     * No field is required, so the first call always records and returns true.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public Builder toBuilder() {
        // The default instance has nothing to copy, so it skips the merge.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Writes fields in number order under the same emptiness rules as getSerializedSize, so the
     * byte count matches what is written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!getWidgetIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 11, this.widgetId_);
        }
        boolean z = this.video_;
        if (z) {
            output.writeBool(12, z);
        }
        this.unknownFields.writeTo(output);
    }

    /**
     * Mutable counterpart of the message. Its fields start at the defaults, and it can be reused
     * after build.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DownSpeakCloseOrBuilder {
        private boolean video_;
        /**
         * Holds a String or a ByteString, the same as the message field, but without volatile.
         */
        private Object widgetId_;

        private Builder() {
            this.widgetId_ = "";
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.widgetId_ = "";
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DownMsg.internal_static_message_DownSpeakClose_descriptor;
        }

        /**
         * Reads the flag but does nothing with it, since no field here needs a nested builder.
         */
        private void maybeForceBuilderInitialization() {
            boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * isInitialized is always true for this type, so the exception branch is never taken in
         * practice.
         */
        public DownSpeakClose build() {
            DownSpeakClose result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw newUninitializedMessageException(result);
        }

        /**
         * Hands over the current widgetId_ reference in whatever form it is held, with no
         * conversion.
         */
        public DownSpeakClose buildPartial() {
            DownSpeakClose result = new DownSpeakClose(this);
            result.widgetId_ = this.widgetId_;
            result.video_ = this.video_;
            onBuilt();
            return result;
        }

        /**
         * Resets both fields to the proto3 defaults. The call to super also clears the unknown
         * fields.
         */
        public Builder clear() {
            super.clear();
            this.widgetId_ = "";
            this.video_ = false;
            return this;
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        public Builder clearVideo() {
            this.video_ = false;
            onChanged();
            return this;
        }

        public Builder clearWidgetId() {
            // Takes the default instance's id, which is the empty string.
            this.widgetId_ = DownSpeakClose.getDefaultInstance().getWidgetId();
            onChanged();
            return this;
        }

        public Builder clone() {
            return (Builder) super.clone();
        }

        public DownSpeakClose getDefaultInstanceForType() {
            return DownSpeakClose.getDefaultInstance();
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return DownMsg.internal_static_message_DownSpeakClose_descriptor;
        }

        public boolean getVideo() {
            return this.video_;
        }

        public String getWidgetId() {
            Object ref = this.widgetId_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                this.widgetId_ = s;
                return s;
            }
            return (String) ref;
        }

        public ByteString getWidgetIdBytes() {
            Object ref = this.widgetId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.widgetId_ = b;
            return b;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return DownMsg.internal_static_message_DownSpeakClose_fieldAccessorTable.ensureFieldAccessorsInitialized(DownSpeakClose.class, Builder.class);
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses into a fresh message and then merges it, so fields missing from the input keep
         * the builder's current values.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            DownSpeakClose parsedMessage = null;
            try {
                parsedMessage = (DownSpeakClose) DownSpeakClose.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (DownSpeakClose) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the failure came from I/O rather than
                // from malformed data.
                throw e.unwrapIOException();
            } finally {
                // Merge whatever was read, even when parsing stopped early
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Messages of this type take the typed field-by-field merge. Any other Message goes to the
         * superclass's descriptor-based merge.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof DownSpeakClose) {
                return mergeFrom((DownSpeakClose) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Only non-default values overwrite: an empty id or a false flag in other leaves this
         * builder unchanged. Merging therefore can never reset a field to its default, and
         * clearWidgetId or clearVideo must be used for that.
         */
        public Builder mergeFrom(DownSpeakClose other) {
            if (other == DownSpeakClose.getDefaultInstance()) {
                return this;
            }
            if (!other.getWidgetId().isEmpty()) {
                // Copies the raw field rather than the getter's result, so a ByteString stays a
                // ByteString with no re-encoding.
                this.widgetId_ = other.widgetId_;
                onChanged();
            }
            if (other.getVideo()) {
                setVideo(other.getVideo());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        public Builder setVideo(boolean value) {
            this.video_ = value;
            onChanged();
            return this;
        }

        /**
         * Null is rejected with NullPointerException. The empty string is allowed and makes the
         * field absent on the wire.
         */
        public Builder setWidgetId(String value) {
            if (value != null) {
                this.widgetId_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder setWidgetIdBytes(ByteString value) {
            if (value != null) {
                // Bytes that are not valid UTF-8 throw here, so getWidgetId can always decode the
                // stored value later.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.widgetId_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Uses the proto3 variant of the superclass method for setting unknown fields.
         */
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }
    }
}
