/*
 * Holds one message of four integer fields (audio codec, duration, clip start, clip end) and a
 * room id string, together with a mutable Builder for making new instances. Incoming bytes go
 * through PARSER, whose parsePartialFrom runs the stream constructor; every static parse overload
 * hands its input to PARSER. Builders start from DEFAULT_INSTANCE through toBuilder, are filled by
 * setters or mergeFrom, and buildPartial copies their fields into a new message. Zero integers and
 * an empty room id are left out of writeTo and getSerializedSize, so they come back as defaults
 * after a round trip.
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

/**
 * Protobuf type {@code com.galtabex.live.model.proto.message.MetaData}
 */
public final class MetaData extends
    GeneratedMessageV3 implements
    MetaDataOrBuilder {
    /**
     * Field numbers on the wire: as varints (wire type 0), fields 1 to 4 give the tags 8, 16, 24
     * and 32 that the parser matches, and field 11 as a length-delimited value (type 2) gives tag
     * 90, i.e. 11 << 3 | 2. hashCode also mixes in these numbers.
     */
    public static final int AUDIOCODEC_FIELD_NUMBER = 1;
    public static final int DURATION_FIELD_NUMBER = 2;
    public static final int CLIPSTART_FIELD_NUMBER = 3;
    public static final int CLIPEND_FIELD_NUMBER = 4;
    public static final int ROOMID_FIELD_NUMBER = 11;
    private static final long serialVersionUID = 0L;
    /**
     * Shared all-default instance; toBuilder and Builder.mergeFrom compare against it by identity
     * to skip copying.
     */
    private static final MetaData DEFAULT_INSTANCE;
    /**
     * Every parse path ends in the stream constructor; "partial" means isInitialized is not
     * checked at this step.
     */
    private static final Parser<MetaData>
        PARSER = new AbstractParser<MetaData>() {
        @Override
        public MetaData parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return new MetaData(input, extensionRegistry);
        }
    };

    static {
        DEFAULT_INSTANCE = new MetaData();
    }

    private int audioCodec_;
    private int duration_;
    private int clipStart_;
    private int clipEnd_;
    /**
     * Holds either a String or a ByteString; each getter swaps it to the form it was asked for and
     * caches it, and volatile makes the swapped reference visible to other threads reading the
     * same message.
     */
    private volatile Object roomId_;
    /**
     * Cache for isInitialized: -1 not yet computed, 1 true, 0 false; only 1 is ever stored here.
     */
    private byte memoizedIsInitialized = -1;

    // Use MetaData.newBuilder() to construct.
    private MetaData(GeneratedMessageV3.Builder<?> builder) {
        // The base class takes the builder's unknown fields; buildPartial then copies the field
        // values.
        super(builder);
    }

    /**
     * Sets the defaults; the stream constructor calls this first, so a field missing from the
     * input keeps its value from here.
     */
    private MetaData() {
        audioCodec_ = 0;
        duration_ = 0;
        clipStart_ = 0;
        clipEnd_ = 0;
        roomId_ = "";
    }

    private MetaData(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which is the case that ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tags with no case of their own are kept in unknownFields so writeTo can send
                    // them out again; a false return from the helper also stops the loop.
                    default: {
                        if (!parseUnknownFieldProto3(input, unknownFields,
                            extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Java picks a switch case by value, so this case and those after it still
                    // catch their tags even though default is listed first.
                    case 8: {

                        audioCodec_ = input.readInt32();
                        break;
                    }
                    case 16: {

                        // The unsigned value is stored in a signed int, so 3000000000 on the wire
                        // reads back through getDuration as -1294967296.
                        duration_ = input.readUInt32();
                        break;
                    }
                    case 24: {

                        clipStart_ = input.readUInt32();
                        break;
                    }
                    case 32: {

                        clipEnd_ = input.readUInt32();
                        break;
                    }
                    case 90: {
                        // Invalid UTF-8 throws InvalidProtocolBufferException, so roomId_ only
                        // ever gets decoded text from here.
                        String s = input.readStringRequireUtf8();

                        // If tag 90 appears more than once, the last value wins.
                        roomId_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so Builder.mergeFrom can
            // still merge the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                e).setUnfinishedMessage(this);
        } finally {
            // This runs in finally, so even an unfinished message attached to an exception gets
            // its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static MetaData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return StreamMetadata.internal_static_kstream_MetaData_descriptor;
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance returns a fresh empty Builder without merging
        // anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(MetaData prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static MetaData parseDelimitedFrom(InputStream input)
        throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can follow each other in one stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static MetaData parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static MetaData parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MetaData parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MetaData parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MetaData parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MetaData parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MetaData parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MetaData parseFrom(InputStream input)
        throws IOException {
        // Unlike the byte-based overloads, this one reports stream failures as plain IOException.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static MetaData parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static MetaData parseFrom(CodedInputStream input)
        throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static MetaData parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<MetaData> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects that are not MetaData are passed to the base class comparison and are not
        // compared field by field here.
        if (!(obj instanceof MetaData)) {
            return super.equals(obj);
        }
        MetaData other = (MetaData) obj;

        boolean result = true;
        result = result && (getAudioCodec()
            == other.getAudioCodec());
        result = result && (getDuration()
            == other.getDuration());
        result = result && (getClipStart()
            == other.getClipStart());
        result = result && (getClipEnd()
            == other.getClipEnd());
        // Comparing through getRoomId makes a room id held as a String equal to the same text held
        // as a ByteString.
        result = result && getRoomId()
            .equals(other.getRoomId());
        // Unknown fields count too, so two messages whose known fields match can still be unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int getAudioCodec() {
        return audioCodec_;
    }

    @Override
    public int getClipEnd() {
        return clipEnd_;
    }

    @Override
    public int getClipStart() {
        return clipStart_;
    }

    @Override
    public MetaData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getDuration() {
        return duration_;
    }

    @Override
    public Parser<MetaData> getParserForType() {
        return PARSER;
    }

    @Override
    public String getRoomId() {
        // If the field holds a ByteString it is decoded once and the String replaces it, so later
        // calls return the cached String directly.
        Object ref = roomId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            roomId_ = s;
            return s;
        }
    }

    @Override
    public ByteString getRoomIdBytes() {
        // The mirror of getRoomId: the UTF-8 bytes are encoded once and cached in place of the
        // String.
        Object ref = roomId_;
        if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8(
                    (String) ref);
            roomId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call; the message never changes after construction,
        // so the cached size stays correct.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Example: audioCodec_ = 5 adds 2 bytes (one tag byte, one value byte), and a room id
        // "abc" adds 5 (tag, length 3, three bytes).
        if (audioCodec_ != 0) {
            size += CodedOutputStream
                .computeInt32Size(1, audioCodec_);
        }
        if (duration_ != 0) {
            size += CodedOutputStream
                .computeUInt32Size(2, duration_);
        }
        if (clipStart_ != 0) {
            size += CodedOutputStream
                .computeUInt32Size(3, clipStart_);
        }
        if (clipEnd_ != 0) {
            size += CodedOutputStream
                .computeUInt32Size(4, clipEnd_);
        }
        if (!getRoomIdBytes().isEmpty()) {
            // computeStringSize accepts roomId_ in either of its two forms.
            size += GeneratedMessageV3.computeStringSize(11, roomId_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a hash that works out to exactly 0 is computed again on
        // each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Each field adds its number and its value with different multipliers, so equal values in
        // different fields shift the hash differently.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + AUDIOCODEC_FIELD_NUMBER;
        hash = (53 * hash) + getAudioCodec();
        hash = (37 * hash) + DURATION_FIELD_NUMBER;
        hash = (53 * hash) + getDuration();
        hash = (37 * hash) + CLIPSTART_FIELD_NUMBER;
        hash = (53 * hash) + getClipStart();
        hash = (37 * hash) + CLIPEND_FIELD_NUMBER;
        hash = (53 * hash) + getClipEnd();
        hash = (37 * hash) + ROOMID_FIELD_NUMBER;
        hash = (53 * hash) + getRoomId().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // This table lets the base class read and write fields by descriptor, in the reflective
        // setField and mergeFrom(Message) paths.
        return StreamMetadata.internal_static_kstream_MetaData_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                MetaData.class, MetaData.Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field is required, so the first call stores 1 and every call returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
        // A builder tied to a parent calls onChanged to tell that parent about edits.
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    public Builder toBuilder() {
        // The default instance skips the merge, because all of its fields would be skipped anyway.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // Fields go out in field-number order with the same skip rules as getSerializedSize, so
        // the bytes written match the size reported.
        if (audioCodec_ != 0) {
            output.writeInt32(1, audioCodec_);
        }
        if (duration_ != 0) {
            output.writeUInt32(2, duration_);
        }
        if (clipStart_ != 0) {
            output.writeUInt32(3, clipStart_);
        }
        if (clipEnd_ != 0) {
            output.writeUInt32(4, clipEnd_);
        }
        if (!getRoomIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 11, roomId_);
        }
        // Unknown fields go last, so fields this class does not know survive a parse and a
        // rewrite.
        unknownFields.writeTo(output);
    }

    /**
     * Protobuf type {@code com.galtabex.live.model.proto.message.MetaData}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MetaDataOrBuilder {
        /**
         * Mirrors the message fields; roomId_ here also holds either a String or a ByteString.
         */
        private int audioCodec_;
        private int duration_;
        private int clipStart_;
        private int clipEnd_;
        private Object roomId_ = "";

        // Construct using com.galtabex.live.model.proto.message.MetaData.newBuilder()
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
            return StreamMetadata.internal_static_kstream_MetaData_descriptor;
        }

        /**
         * Has no body; every field is a scalar or a string, so there is nothing to set up.
         */
        private void maybeForceBuilderInitialization() {
        }

        public Builder clearAudioCodec() {

            audioCodec_ = 0;
            // onChanged lets the base class tell a parent builder, if one is attached, that the
            // content changed.
            onChanged();
            return this;
        }

        public Builder clearClipEnd() {

            clipEnd_ = 0;
            onChanged();
            return this;
        }

        public Builder clearClipStart() {

            clipStart_ = 0;
            onChanged();
            return this;
        }

        public Builder clearDuration() {

            duration_ = 0;
            onChanged();
            return this;
        }

        public Builder clearRoomId() {

            // Resets to the default instance's room id, the empty string, which writeTo then
            // leaves out.
            roomId_ = getDefaultInstance().getRoomId();
            onChanged();
            return this;
        }

        @Override
        public int getAudioCodec() {
            return audioCodec_;
        }

        @Override
        public int getClipEnd() {
            return clipEnd_;
        }

        @Override
        public int getClipStart() {
            return clipStart_;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return StreamMetadata.internal_static_kstream_MetaData_descriptor;
        }

        @Override
        public int getDuration() {
            return duration_;
        }

        @Override
        public String getRoomId() {
            Object ref = roomId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                roomId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getRoomIdBytes() {
            Object ref = roomId_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                roomId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return StreamMetadata.internal_static_kstream_MetaData_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    MetaData.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Any int is accepted; a negative value in the unsigned fields is written as the unsigned
         * varint of its bits, so -1 takes 5 bytes.
         */
        public Builder setAudioCodec(int value) {

            audioCodec_ = value;
            onChanged();
            return this;
        }

        public Builder setClipEnd(int value) {

            clipEnd_ = value;
            onChanged();
            return this;
        }

        public Builder setClipStart(int value) {

            clipStart_ = value;
            onChanged();
            return this;
        }

        public Builder setDuration(int value) {

            duration_ = value;
            onChanged();
            return this;
        }

        public Builder setRoomId(
            String value) {
            // Rejecting null means the message's room id is never null, which getRoomId and equals
            // rely on.
            if (value == null) {
                throw new NullPointerException();
            }

            roomId_ = value;
            onChanged();
            return this;
        }

        public Builder setRoomIdBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 make this call throw, so a bad room id cannot be
            // stored in byte form.
            checkByteStringIsUtf8(value);

            roomId_ = value;
            onChanged();
            return this;
        }

        public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public MetaData build() {
            // isInitialized is always true for this type, so build returns the same result as
            // buildPartial.
            MetaData result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public MetaData buildPartial() {
            MetaData result = new MetaData(this);
            result.audioCodec_ = audioCodec_;
            result.duration_ = duration_;
            result.clipStart_ = clipStart_;
            result.clipEnd_ = clipEnd_;
            // The reference is shared as it is; String and ByteString are both immutable, so the
            // message and builder can hold the same object.
            result.roomId_ = roomId_;
            onBuilt();
            return result;
        }

        public Builder clearField(
            Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public MetaData getDefaultInstanceForType() {
            return MetaData.getDefaultInstance();
        }

        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
            return super.setField(field, value);
        }

        public Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
            // Hands off to the base method for this syntax, which replaces the builder's unknown
            // fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder clear() {
            // super.clear resets the unknown fields; the lines below restore each field to its
            // default.
            super.clear();
            audioCodec_ = 0;

            duration_ = 0;

            clipStart_ = 0;

            clipEnd_ = 0;

            roomId_ = "";

            return this;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A MetaData takes the typed path below; any other message is merged field by field
            // through the descriptor-based base method.
            if (other instanceof MetaData) {
                return mergeFrom((MetaData) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(MetaData other) {
            // Identity check only; a separate message with all defaults still goes through the
            // steps below but changes no field.
            if (other == MetaData.getDefaultInstance())
                return this;
            // Only non-default values overwrite: merging a message whose audioCodec is 0 into a
            // builder holding 7 leaves 7, so merge cannot clear a field.
            if (other.getAudioCodec() != 0) {
                setAudioCodec(other.getAudioCodec());
            }
            if (other.getDuration() != 0) {
                setDuration(other.getDuration());
            }
            if (other.getClipStart() != 0) {
                setClipStart(other.getClipStart());
            }
            if (other.getClipEnd() != 0) {
                setClipEnd(other.getClipEnd());
            }
            if (!other.getRoomId().isEmpty()) {
                // The other message's roomId_ is copied in its current form; the getRoomId call in
                // the condition may already have turned it into a String.
                roomId_ = other.roomId_;
                onChanged();
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            MetaData parsedMessage = null;
            try {
                // The input is parsed into a separate message and merged afterwards, so the
                // builder is changed only by the merge in finally.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the fields read before the failure are still merged by the
                // finally block, and the exception is then rethrown with its underlying
                // IOException unwrapped if there is one.
                parsedMessage = (MetaData) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
    }
}
