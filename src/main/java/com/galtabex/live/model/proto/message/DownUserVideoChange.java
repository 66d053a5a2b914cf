/*
 * Holds one protobuf message and converts it to and from the wire format. Its fields are a
 * repeated list of UserLocation entries (field 1), int32 streamId and frameRate (2 and 3), doubles
 * w and h (5 and 6) and string widgetId (15). Bytes come in through the static parseFrom overloads
 * or PARSER, which run the private stream constructor. The result is written back by writeTo, and
 * getSerializedSize computes the encoded length once and caches it. Changes go through the nested
 * Builder, whose buildPartial copies its state into a new instance, while descriptors and
 * reflection tables come from DownMsg.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Nothing outside this class assigns its fields, so its values do not change after construction.
 * The parsing constructor and Builder.buildPartial are the two places that fill them.
 */
public final class DownUserVideoChange extends
        GeneratedMessageV3 implements
        DownUserVideoChangeOrBuilder {
    private static final long serialVersionUID = 0L;
    private int bitField0_;
    // Use DownUserVideoChange.newBuilder() to construct.
    private DownUserVideoChange(GeneratedMessageV3.Builder<?> builder) {
        // Used by Builder.buildPartial, which assigns every field of the new instance right after
        // this call.
        super(builder);
    }
    /**
     * Sets the proto3 defaults: an empty list, zeros and an empty string. It backs
     * DEFAULT_INSTANCE and runs first in the parsing constructor, so any field absent from the
     * input keeps these values.
     */
    private DownUserVideoChange() {
        userLocation_ = Collections.emptyList();
        streamId_ = 0;
        frameRate_ = 0;
        widgetId_ = "";
        w_ = 0D;
        h_ = 0D;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Holds fields whose tags the parsing constructor did not recognise, so that writeTo,
        // equals and hashCode still take them into account.
        return this.unknownFields;
    }
    /**
     * Reads tag after tag until the stream ends. Each tag is the field number shifted left by
     * three bits, ORed with the wire type, so field 1 arrives as 10 (1<<3 | 2, length-delimited)
     * and field 15 as 122 (15<<3 | 2).
     */
    private DownUserVideoChange(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x1 records whether userLocation_ has been replaced by a fresh ArrayList. Until then
        // it still points at the shared empty list set by the no-arg constructor, which must not
        // be added to.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is exhausted, which ends the loop through case
                // 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // The position of a case label does not affect matching. Any other tag goes to
                    // unknownFields, including a known field number sent with an unexpected wire
                    // type. A false return means an end-group tag was met, which also stops
                    // reading.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Each occurrence of field 1 appends one nested message, so repeated entries
                    // accumulate in the order they appear on the wire.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            userLocation_ = new ArrayList<UserLocation>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        userLocation_.add(
                                input.readMessage(UserLocation.parser(), extensionRegistry));
                        break;
                    }
                    case 16: {

                        // Tag 16 is field 2 as a varint (2<<3 | 0). Scalars are overwritten, so
                        // when a field appears twice the last value wins.
                        streamId_ = input.readInt32();
                        break;
                    }
                    // Tag 24 is field 3 as a varint (3<<3 | 0).
                    case 24: {

                        frameRate_ = input.readInt32();
                        break;
                    }
                    case 122: {
                        // Bytes that are not valid UTF-8 raise InvalidProtocolBufferException here
                        // instead of producing a garbled string.
                        String s = input.readStringRequireUtf8();

                        widgetId_ = s;
                        break;
                    }
                    // Tags 41 and 49 are fields 5 and 6 with wire type 1, a fixed eight-byte
                    // double (5<<3 | 1 and 6<<3 | 1).
                    case 41: {

                        w_ = input.readDouble();
                        break;
                    }
                    case 49: {

                        h_ = input.readDouble();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled instance travels with the exception, so Builder.mergeFrom can keep
            // the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O failures are wrapped so the declared InvalidProtocolBufferException covers
            // them too.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike. Even the unfinished message handed out with an
            // exception therefore has a read-only list and its unknown fields set.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                userLocation_ = Collections.unmodifiableList(userLocation_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return DownMsg.internal_static_message_DownUserVideoChange_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the shared table to this class and its Builder the
        // first time reflection needs it.
        return DownMsg.internal_static_message_DownUserVideoChange_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DownUserVideoChange.class, DownUserVideoChange.Builder.class);
    }

    /**
     * Field numbers that hashCode mixes in; they match the numbers packed into the wire tags that
     * the parsing constructor decodes.
     */
    public static final int USERLOCATION_FIELD_NUMBER = 1;
    /**
     * The getters below return this list itself rather than a copy.
     */
    private List<UserLocation> userLocation_;
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .message.UserLocation userLocation = 1;</code>
     */
    @Override
    public List<UserLocation> getUserLocationList() {
        return userLocation_;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .message.UserLocation userLocation = 1;</code>
     */
    @Override
    public List<? extends UserLocationOrBuilder>
    getUserLocationOrBuilderList() {
        return userLocation_;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .message.UserLocation userLocation = 1;</code>
     */
    @Override
    public int getUserLocationCount() {
        return userLocation_.size();
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .message.UserLocation userLocation = 1;</code>
     */
    @Override
    public UserLocation getUserLocation(int index) {
        // get throws IndexOutOfBoundsException for an index outside 0 to count-1.
        return userLocation_.get(index);
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .message.UserLocation userLocation = 1;</code>
     */
    @Override
    public UserLocationOrBuilder getUserLocationOrBuilder(
            int index) {
        return userLocation_.get(index);
    }

    public static final int STREAMID_FIELD_NUMBER = 2;
    private int streamId_;
    /**
     * <pre>
     *视频流id
     * </pre>
     *
     * <code>int32 streamId = 2;</code>
     */
    @Override
    public int getStreamId() {
        return streamId_;
    }

    public static final int FRAMERATE_FIELD_NUMBER = 3;
    private int frameRate_;
    /**
     * <code>int32 frameRate = 3;</code>
     */
    @Override
    public int getFrameRate() {
        return frameRate_;
    }

    public static final int WIDGETID_FIELD_NUMBER = 15;
    /**
     * Holds either a String or the ByteString read from the wire. The getters below convert
     * between the two on demand and cache the result here, and volatile makes the cached reference
     * visible to other threads.
     */
    private volatile Object widgetId_;
    /**
     * <pre>
     *窗口id
     * </pre>
     *
     * <code>string widgetId = 15;</code>
     */
    @Override
    public String getWidgetId() {
        // Decodes the ByteString on the first call and stores the String, so later calls skip
        // UTF-8 decoding.
        Object ref = widgetId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            widgetId_ = s;
            return s;
        }
    }
    /**
     * <pre>
     *窗口id
     * </pre>
     *
     * <code>string widgetId = 15;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getWidgetIdBytes() {
        // Works in the reverse direction to getWidgetId: it encodes a String once and caches the
        // bytes, which writeTo and getSerializedSize use to test for emptiness.
        Object ref = widgetId_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            widgetId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Field 5, although it is declared after field 15 here. writeTo emits fields in ascending
     * number order, not in declaration order.
     */
    public static final int W_FIELD_NUMBER = 5;
    private double w_;
    /**
     * <pre>
     *视频窗口宽
     * </pre>
     *
     * <code>double w = 5;</code>
     */
    @Override
    public double getW() {
        return w_;
    }

    public static final int H_FIELD_NUMBER = 6;
    private double h_;
    /**
     * <pre>
     *视频窗口高
     * </pre>
     *
     * <code>double h = 6;</code>
     */
    @Override
    public double getH() {
        return h_;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means true.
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

        // No field of this message is required, so the check succeeds and the answer is stored for
        // later calls.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending number order (1, 2, 3, 5, 6, 15), followed by unknown
        // fields. A scalar equal to its default is skipped, so zero or an empty string produces no
        // bytes and reads back as that same default.
        for (int i = 0; i < userLocation_.size(); i++) {
            output.writeMessage(1, userLocation_.get(i));
        }
        if (streamId_ != 0) {
            output.writeInt32(2, streamId_);
        }
        if (frameRate_ != 0) {
            output.writeInt32(3, frameRate_);
        }
        if (w_ != 0D) {
            output.writeDouble(5, w_);
        }
        if (h_ != 0D) {
            output.writeDouble(6, h_);
        }
        // Emptiness is tested on the encoded bytes, and the call leaves the ByteString cached in
        // widgetId_ for writeString.
        if (!getWidgetIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 15, widgetId_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize holds -1 until the first call computes the size. Caching it is valid
        // because the instance does not change.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each nested entry costs its tag, a length prefix and its own encoded size.
        for (int i = 0; i < userLocation_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, userLocation_.get(i));
        }
        // Worked sizes: streamId 5 adds 2 bytes (one tag byte and one varint byte), while a
        // negative streamId adds 11, because int32 negatives are sign-extended to a ten-byte
        // varint.
        if (streamId_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, streamId_);
        }
        if (frameRate_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(3, frameRate_);
        }
        // A non-zero w or h adds 9 bytes: one tag byte plus eight fixed bytes.
        if (w_ != 0D) {
            size += CodedOutputStream
                    .computeDoubleSize(5, w_);
        }
        if (h_ != 0D) {
            size += CodedOutputStream
                    .computeDoubleSize(6, h_);
        }
        // widgetId "ab" adds 4 bytes: tag 122 fits in one byte, the length takes one and the data
        // takes two.
        if (!getWidgetIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(15, widgetId_);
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
        // Objects of any other type are handed to super.equals.
        if (!(obj instanceof DownUserVideoChange)) {
            return super.equals(obj);
        }
        DownUserVideoChange other = (DownUserVideoChange) obj;

        boolean result = true;
        result = result && getUserLocationList()
                .equals(other.getUserLocationList());
        result = result && (getStreamId()
                == other.getStreamId());
        result = result && (getFrameRate()
                == other.getFrameRate());
        result = result && getWidgetId()
                .equals(other.getWidgetId());
        // Doubles are compared by their bit patterns, so two NaN values are equal while 0.0 and
        // -0.0 are not.
        result = result && (
                Double.doubleToLongBits(getW())
                        == Double.doubleToLongBits(
                        other.getW()));
        result = result && (
                Double.doubleToLongBits(getH())
                        == Double.doubleToLongBits(
                        other.getH()));
        // Unknown fields take part, so two messages with the same known values but different extra
        // tags are unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // 0 means no hash has been computed yet; the first result is stored in memoizedHashCode.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor and then each field together with its field number, using the
        // same double bit patterns as equals so that equal messages hash alike. The list
        // contributes only when it is non-empty.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (getUserLocationCount() > 0) {
            hash = (37 * hash) + USERLOCATION_FIELD_NUMBER;
            hash = (53 * hash) + getUserLocationList().hashCode();
        }
        hash = (37 * hash) + STREAMID_FIELD_NUMBER;
        hash = (53 * hash) + getStreamId();
        hash = (37 * hash) + FRAMERATE_FIELD_NUMBER;
        hash = (53 * hash) + getFrameRate();
        hash = (37 * hash) + WIDGETID_FIELD_NUMBER;
        hash = (53 * hash) + getWidgetId().hashCode();
        hash = (37 * hash) + W_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                Double.doubleToLongBits(getW()));
        hash = (37 * hash) + H_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                Double.doubleToLongBits(getH()));
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER. The InputStream and CodedInputStream variants
     * go through parseWithIOException, so stream errors surface as IOException rather than
     * wrapped.
     */
    public static DownUserVideoChange parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DownUserVideoChange parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DownUserVideoChange parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DownUserVideoChange parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DownUserVideoChange parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DownUserVideoChange parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DownUserVideoChange parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static DownUserVideoChange parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from the same stream.
     */
    public static DownUserVideoChange parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static DownUserVideoChange parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DownUserVideoChange parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static DownUserVideoChange parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    /**
     * Starts from the default instance, which toBuilder turns into a fresh empty Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DownUserVideoChange prototype) {
        // Copies the prototype's non-default values into a fresh Builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance needs no merge, since every field already holds its default.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // The parent passed here is the enclosing builder when this message is edited as a nested
        // field.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code com.galtabex.live.model.proto.message.DownUserVideoChange}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            DownUserVideoChangeOrBuilder {
        /**
         * The Builder keeps userLocation in one of two modes. It uses a plain list while
         * userLocationBuilder_ is null, and a RepeatedFieldBuilderV3 once builders for individual
         * elements are requested. Every list method checks userLocationBuilder_ first for that
         * reason.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return DownMsg.internal_static_message_DownUserVideoChange_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DownMsg.internal_static_message_DownUserVideoChange_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DownUserVideoChange.class, DownUserVideoChange.Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            // With alwaysUseFieldBuilders set, the field builder is created at once; otherwise it
            // stays null until needed.
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getUserLocationFieldBuilder();
            }
        }
        @Override
        public Builder clear() {
            super.clear();
            // In list mode the shared empty list comes back and the ownership bit is cleared. In
            // field-builder mode the builder is emptied instead and stays attached.
            if (userLocationBuilder_ == null) {
                userLocation_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                userLocationBuilder_.clear();
            }
            streamId_ = 0;

            frameRate_ = 0;

            widgetId_ = "";

            w_ = 0D;

            h_ = 0D;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return DownMsg.internal_static_message_DownUserVideoChange_descriptor;
        }

        @Override
        public DownUserVideoChange getDefaultInstanceForType() {
            return DownUserVideoChange.getDefaultInstance();
        }

        @Override
        public DownUserVideoChange build() {
            // isInitialized holds for every instance of this type, so build returns the same
            // result as buildPartial.
            DownUserVideoChange result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public DownUserVideoChange buildPartial() {
            DownUserVideoChange result = new DownUserVideoChange(this);
            int from_bitField0_ = bitField0_;
            // Freezing the list and clearing the ownership bit lets the message and the Builder
            // share one read-only list. The next mutation in the Builder copies it through
            // ensureUserLocationIsMutable, so the built message never sees later changes.
            if (userLocationBuilder_ == null) {
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    userLocation_ = Collections.unmodifiableList(userLocation_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.userLocation_ = userLocation_;
            } else {
                result.userLocation_ = userLocationBuilder_.build();
            }
            result.streamId_ = streamId_;
            result.frameRate_ = frameRate_;
            result.widgetId_ = widgetId_;
            result.w_ = w_;
            result.h_ = h_;
            result.bitField0_ = 0;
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
                int index,
                Object value) {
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
            // Messages of the same type take the field-by-field path below; any other Message goes
            // through the superclass merge.
            if (other instanceof DownUserVideoChange) {
                return mergeFrom((DownUserVideoChange)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(DownUserVideoChange other) {
            // Merging the default instance changes nothing, so the method returns at once.
            if (other == DownUserVideoChange.getDefaultInstance()) {
                return this;
            }
            if (userLocationBuilder_ == null) {
                if (!other.userLocation_.isEmpty()) {
                    // If this list is empty, the other message's list is shared and the ownership
                    // bit cleared, which defers any copy until this Builder next mutates it.
                    // Otherwise the entries are appended to a private copy, so merging two entries
                    // into a Builder holding one gives three, with this Builder's entry first.
                    if (userLocation_.isEmpty()) {
                        userLocation_ = other.userLocation_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureUserLocationIsMutable();
                        userLocation_.addAll(other.userLocation_);
                    }
                    onChanged();
                }
            } else {
                if (!other.userLocation_.isEmpty()) {
                    // An empty field builder is discarded so the other list can be shared the same
                    // way. It is recreated at once only when alwaysUseFieldBuilders is set.
                    if (userLocationBuilder_.isEmpty()) {
                        userLocationBuilder_.dispose();
                        userLocationBuilder_ = null;
                        userLocation_ = other.userLocation_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        userLocationBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders
                                        ? getUserLocationFieldBuilder() : null;
                    } else {
                        userLocationBuilder_.addAllMessages(other.userLocation_);
                    }
                }
            }
            // Only non-default values are copied, so a merge cannot reset a field to zero or
            // empty. If this Builder has streamId 7, merging a message with streamId 0 leaves 7,
            // while a message with streamId 9 replaces it.
            if (other.getStreamId() != 0) {
                setStreamId(other.getStreamId());
            }
            if (other.getFrameRate() != 0) {
                setFrameRate(other.getFrameRate());
            }
            if (!other.getWidgetId().isEmpty()) {
                // The raw String or ByteString is copied as held, avoiding a conversion.
                widgetId_ = other.widgetId_;
                onChanged();
            }
            if (other.getW() != 0D) {
                setW(other.getW());
            }
            if (other.getH() != 0D) {
                setH(other.getH());
            }
            // The other message's unknown fields are combined with those already held.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so a Builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            DownUserVideoChange parsedMessage = null;
            try {
                // On failure, the finally block merges in the fields parsed before the error, and
                // only then does the exception propagate. unwrapIOException rethrows the
                // underlying IOException when that caused the failure, and otherwise the
                // InvalidProtocolBufferException itself.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (DownUserVideoChange) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 0x1 is set while userLocation_ is an ArrayList owned by this Builder alone. While it
         * is clear, the list may be shared with a built or merged message, or be the shared empty
         * list, and must be copied before any change.
         */
        private int bitField0_;

        private List<UserLocation> userLocation_ =
                Collections.emptyList();
        /**
         * Works as copy-on-write: the first mutation after a share or reset copies the list into a
         * new ArrayList and marks it owned, and later mutations skip the copy.
         */
        private void ensureUserLocationIsMutable() {
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                userLocation_ = new ArrayList<UserLocation>(userLocation_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Null until getUserLocationFieldBuilder runs; from then on it holds the entries and
         * userLocation_ is null.
         */
        private RepeatedFieldBuilderV3<UserLocation, UserLocation.Builder, UserLocationOrBuilder> userLocationBuilder_;

        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public List<UserLocation> getUserLocationList() {
            if (userLocationBuilder_ == null) {
                // Returns a read-only view, so callers cannot change the list without going
                // through ensureUserLocationIsMutable.
                return Collections.unmodifiableList(userLocation_);
            } else {
                return userLocationBuilder_.getMessageList();
            }
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public int getUserLocationCount() {
            if (userLocationBuilder_ == null) {
                return userLocation_.size();
            } else {
                return userLocationBuilder_.getCount();
            }
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public UserLocation getUserLocation(int index) {
            if (userLocationBuilder_ == null) {
                return userLocation_.get(index);
            } else {
                return userLocationBuilder_.getMessage(index);
            }
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public Builder setUserLocation(
                int index, UserLocation value) {
            if (userLocationBuilder_ == null) {
                // In list mode a null element is rejected before the list is copied or changed.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureUserLocationIsMutable();
                userLocation_.set(index, value);
                onChanged();
            } else {
                userLocationBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public Builder setUserLocation(
                int index, UserLocation.Builder builderForValue) {
            if (userLocationBuilder_ == null) {
                ensureUserLocationIsMutable();
                // The given builder is built immediately, so later edits to builderForValue do not
                // reach this list.
                userLocation_.set(index, builderForValue.build());
                onChanged();
            } else {
                userLocationBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public Builder addUserLocation(UserLocation value) {
            if (userLocationBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureUserLocationIsMutable();
                userLocation_.add(value);
                onChanged();
            } else {
                userLocationBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public Builder addUserLocation(
                int index, UserLocation value) {
            if (userLocationBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureUserLocationIsMutable();
                // index may equal the current count, which appends; anything outside 0 to count
                // throws IndexOutOfBoundsException.
                userLocation_.add(index, value);
                onChanged();
            } else {
                userLocationBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public Builder addUserLocation(
                UserLocation.Builder builderForValue) {
            if (userLocationBuilder_ == null) {
                ensureUserLocationIsMutable();
                userLocation_.add(builderForValue.build());
                onChanged();
            } else {
                userLocationBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public Builder addUserLocation(
                int index, UserLocation.Builder builderForValue) {
            if (userLocationBuilder_ == null) {
                ensureUserLocationIsMutable();
                userLocation_.add(index, builderForValue.build());
                onChanged();
            } else {
                userLocationBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public Builder addAllUserLocation(
                Iterable<? extends UserLocation> values) {
            if (userLocationBuilder_ == null) {
                ensureUserLocationIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, userLocation_);
                onChanged();
            } else {
                userLocationBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public Builder clearUserLocation() {
            if (userLocationBuilder_ == null) {
                // The shared empty list is put back rather than clearing in place, because the
                // current list may be shared with a built message.
                userLocation_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                userLocationBuilder_.clear();
            }
            return this;
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public Builder removeUserLocation(int index) {
            if (userLocationBuilder_ == null) {
                ensureUserLocationIsMutable();
                // A private copy is made first, so a list shared with a built message is left
                // intact.
                userLocation_.remove(index);
                onChanged();
            } else {
                userLocationBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public UserLocation.Builder getUserLocationBuilder(
                int index) {
            // Asking for an element builder switches this Builder into field-builder mode. Only a
            // later mergeFrom into an empty field builder drops it again.
            return getUserLocationFieldBuilder().getBuilder(index);
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public UserLocationOrBuilder getUserLocationOrBuilder(
                int index) {
            if (userLocationBuilder_ == null) {
                return userLocation_.get(index);  } else {
                return userLocationBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public List<? extends UserLocationOrBuilder>
        getUserLocationOrBuilderList() {
            if (userLocationBuilder_ != null) {
                return userLocationBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(userLocation_);
            }
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public UserLocation.Builder addUserLocationBuilder() {
            // Appends an element initialised from UserLocation's default instance and returns its
            // builder, whose later edits show up in the list that gets built.
            return getUserLocationFieldBuilder().addBuilder(
                    UserLocation.getDefaultInstance());
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public UserLocation.Builder addUserLocationBuilder(
                int index) {
            return getUserLocationFieldBuilder().addBuilder(
                    index, UserLocation.getDefaultInstance());
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .message.UserLocation userLocation = 1;</code>
         */
        public List<UserLocation.Builder>
        getUserLocationBuilderList() {
            return getUserLocationFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<UserLocation, UserLocation.Builder, UserLocationOrBuilder>
        getUserLocationFieldBuilder() {
            if (userLocationBuilder_ == null) {
                // Hands the current list to the field builder together with the ownership flag,
                // which says whether the list may be changed in place. userLocation_ is then
                // nulled so that no code reads the stale list.
                userLocationBuilder_ = new RepeatedFieldBuilderV3<UserLocation, UserLocation.Builder, UserLocationOrBuilder>(
                        userLocation_,
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        getParentForChildren(),
                        isClean());
                userLocation_ = null;
            }
            return userLocationBuilder_;
        }

        private int streamId_ ;
        /**
         * <pre>
         *视频流id
         * </pre>
         *
         * <code>int32 streamId = 2;</code>
         */
        @Override
        public int getStreamId() {
            return streamId_;
        }
        /**
         * <pre>
         *视频流id
         * </pre>
         *
         * <code>int32 streamId = 2;</code>
         */
        public Builder setStreamId(int value) {

            streamId_ = value;
            // onChanged informs an attached parent builder that this one has changed.
            onChanged();
            return this;
        }
        /**
         * <pre>
         *视频流id
         * </pre>
         *
         * <code>int32 streamId = 2;</code>
         */
        public Builder clearStreamId() {

            streamId_ = 0;
            onChanged();
            return this;
        }

        private int frameRate_ ;
        /**
         * <code>int32 frameRate = 3;</code>
         */
        @Override
        public int getFrameRate() {
            return frameRate_;
        }
        /**
         * <code>int32 frameRate = 3;</code>
         */
        public Builder setFrameRate(int value) {

            frameRate_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int32 frameRate = 3;</code>
         */
        public Builder clearFrameRate() {

            frameRate_ = 0;
            onChanged();
            return this;
        }

        /**
         * Uses the same String-or-ByteString holder as the message field, without volatile.
         */
        private Object widgetId_ = "";
        /**
         * <pre>
         *窗口id
         * </pre>
         *
         * <code>string widgetId = 15;</code>
         */
        public String getWidgetId() {
            Object ref = widgetId_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                widgetId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         *窗口id
         * </pre>
         *
         * <code>string widgetId = 15;</code>
         */
        public com.google.protobuf.ByteString
        getWidgetIdBytes() {
            Object ref = widgetId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                widgetId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        /**
         * <pre>
         *窗口id
         * </pre>
         *
         * <code>string widgetId = 15;</code>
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
        /**
         * <pre>
         *窗口id
         * </pre>
         *
         * <code>string widgetId = 15;</code>
         */
        public Builder clearWidgetId() {

            // Takes the default instance's value, which is the empty string.
            widgetId_ = getDefaultInstance().getWidgetId();
            onChanged();
            return this;
        }
        /**
         * <pre>
         *窗口id
         * </pre>
         *
         * <code>string widgetId = 15;</code>
         */
        public Builder setWidgetIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected, so getWidgetId can always decode the
            // field.
            checkByteStringIsUtf8(value);

            widgetId_ = value;
            onChanged();
            return this;
        }

        private double w_ ;
        /**
         * <pre>
         *视频窗口宽
         * </pre>
         *
         * <code>double w = 5;</code>
         */
        @Override
        public double getW() {
            return w_;
        }
        /**
         * <pre>
         *视频窗口宽
         * </pre>
         *
         * <code>double w = 5;</code>
         */
        public Builder setW(double value) {

            // Any double is stored as given, NaN included; writeTo omits it only when it compares
            // equal to 0.
            w_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *视频窗口宽
         * </pre>
         *
         * <code>double w = 5;</code>
         */
        public Builder clearW() {

            w_ = 0D;
            onChanged();
            return this;
        }

        private double h_ ;
        /**
         * <pre>
         *视频窗口高
         * </pre>
         *
         * <code>double h = 6;</code>
         */
        @Override
        public double getH() {
            return h_;
        }
        /**
         * <pre>
         *视频窗口高
         * </pre>
         *
         * <code>double h = 6;</code>
         */
        public Builder setH(double value) {

            h_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *视频窗口高
         * </pre>
         *
         * <code>double h = 6;</code>
         */
        public Builder clearH() {

            h_ = 0D;
            onChanged();
            return this;
        }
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
    }

    private static final DownUserVideoChange DEFAULT_INSTANCE;
    static {
        // Built with the no-arg constructor, so every field holds its default. newBuilder,
        // toBuilder and Builder.mergeFrom compare against this single instance by identity.
        DEFAULT_INSTANCE = new DownUserVideoChange();
    }

    public static DownUserVideoChange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<DownUserVideoChange>
            PARSER = new AbstractParser<DownUserVideoChange>() {
        @Override
        public DownUserVideoChange parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse creates a new message through the stream constructor without an
            // isInitialized check, which for this type would pass anyway.
            return new DownUserVideoChange(input, extensionRegistry);
        }
    };

    public static Parser<DownUserVideoChange> parser() {
        // Returns the same shared parser that the parseFrom overloads use.
        return PARSER;
    }

    @Override
    public Parser<DownUserVideoChange> getParserForType() {
        return PARSER;
    }

    @Override
    public DownUserVideoChange getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
