/*
 * Holds one text-drawing message: two strings (widgetId, text), two nested messages (a Point
 * startPoint and a Size normalSize), a bool publisherHandle and an enum fontSizeType that is
 * stored as its raw number. The immutable message is filled either by the private stream
 * constructor, which PARSER calls for every parseFrom variant, or by the nested Builder, whose
 * buildPartial copies its slots into a new instance. Each string is held as an Object that is
 * either a String or a ByteString, and the getters convert it lazily and cache the result. writeTo
 * and getSerializedSize skip fields at their default values and must agree field by field. equals
 * and hashCode cover all six fields plus preserved unknown fields.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * 画文字点
 * </pre>
 *
 * Protobuf type {@code com.galtabex.live.model.proto.message.DownDrawText}
 */
public final class DownDrawText extends GeneratedMessageV3 implements DownDrawTextOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use DownDrawText.newBuilder() to construct.
    private DownDrawText(GeneratedMessageV3.Builder<?> builder) {
        // Only the base state, such as unknown fields, comes from the builder here;
        // Builder.buildPartial assigns every declared field right after this call.
        super(builder);
    }
    /**
     * Sets every field to its empty value. Used for DEFAULT_INSTANCE and as the first step of the
     * parsing constructor, so fields absent from the input keep these values; nested messages stay
     * null, which means "not present".
     */
    private DownDrawText() {
        widgetId_ = "";
        text_ = "";
        publisherHandle_ = false;
        fontSizeType_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds fields whose tags this type does not recognise; writeTo appends them, so they
        // survive a parse-and-write round trip.
        return this.unknownFields;
    }
    /**
     * Reads tag/value pairs until the stream reports end of input, assigning each known field as
     * it arrives; a field seen twice keeps the later scalar value, while nested messages are
     * merged.
     */
    private DownDrawText(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Must run first so that any field missing from the input holds its default instead of
        // null.
        this();
        // The registry is passed on to nested reads, so it is checked before any bytes are
        // consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is fieldNumber << 3 | wireType; readTag returns 0 at end of input, which
                // the case 0 branch turns into loop exit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Unrecognised tags are copied into unknownFields rather than dropped; a false
                    // return means an end-group tag was read, which also ends this message.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 90 = 11 << 3 | 2, meaning widgetId as a length-delimited value;
                    // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
                    // InvalidProtocolBufferException.
                    case 90: {
                        String s = input.readStringRequireUtf8();

                        widgetId_ = s;
                        break;
                    }
                    case 98: {
                        // When startPoint occurs more than once in the stream, the earlier value
                        // is turned into a builder and the new one is merged into it, so fields
                        // set only in the first occurrence are kept.
                        Point.Builder subBuilder = null;
                        if (startPoint_ != null) {
                            subBuilder = startPoint_.toBuilder();
                        }
                        startPoint_ = input.readMessage(Point.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(startPoint_);
                            startPoint_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 114 = 14 << 3 | 2, the text string.
                    case 114: {
                        String s = input.readStringRequireUtf8();

                        text_ = s;
                        break;
                    }
                    // 128 = 16 << 3 | 0, publisherHandle read as a varint boolean.
                    case 128: {

                        publisherHandle_ = input.readBool();
                        break;
                    }
                    // 136 = 17 << 3 | 0; the raw number is stored without checking it against
                    // FontSizeType, so a number with no constant survives and later reads back as
                    // UNRECOGNIZED.
                    case 136: {
                        int rawValue = input.readEnum();

                        fontSizeType_ = rawValue;
                        break;
                    }
                    // 146 = 18 << 3 | 2, normalSize; a repeated occurrence is merged into the
                    // earlier one exactly as for startPoint.
                    case 146: {
                        Size.Builder subBuilder = null;
                        if (normalSize_ != null) {
                            subBuilder = normalSize_.toBuilder();
                        }
                        normalSize_ = input.readMessage(Size.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(normalSize_);
                            normalSize_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so Builder.mergeFrom can still
            // merge whatever was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped so callers see a single checked type that carries
            // the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message carries the unknown
            // fields gathered so far and has its extensions frozen.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor lives in DownMsg; reflection, hashCode and the Builder all read this same
        // object.
        return DownMsg.internal_static_message_DownDrawText_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table is initialised on first use with both the message and Builder
        // classes, so reflective get and set calls map onto the typed methods.
        return DownMsg.internal_static_message_DownDrawText_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DownDrawText.class, DownDrawText.Builder.class);
    }

    public static final int WIDGETID_FIELD_NUMBER = 11;
    /**
     * Either a String or a ByteString; the getters below swap the representation and write it
     * back, and the field is volatile so a swapped value published by one thread is seen whole by
     * another.
     */
    private volatile Object widgetId_;
    /**
     * <pre>
     * 文本id
     * </pre>
     *
     * <code>string widgetId = 11;</code>
     */
    public String getWidgetId() {
        // Returns the cached String directly; a ByteString (for example one left by parsing) is
        // decoded as UTF-8 once and stored back, so later calls skip the decode.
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
     * <pre>
     * 文本id
     * </pre>
     *
     * <code>string widgetId = 11;</code>
     */
    public ByteString
    getWidgetIdBytes() {
        // The reverse of getWidgetId: a String is encoded to UTF-8 and the ByteString is cached,
        // so writeTo and getSerializedSize reuse the same bytes.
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

    public static final int STARTPOINT_FIELD_NUMBER = 12;
    private Point startPoint_;
    /**
     * <pre>
     * 文字起点
     * </pre>
     *
     * <code>.message.Point startPoint = 12;</code>
     */
    public boolean hasStartPoint() {
        // Message fields track presence by null, so an explicitly set empty Point still counts as
        // present.
        return startPoint_ != null;
    }
    /**
     * <pre>
     * 文字起点
     * </pre>
     *
     * <code>.message.Point startPoint = 12;</code>
     */
    public Point getStartPoint() {
        // Never returns null: an absent startPoint reads as Point's default instance, which
        // hasStartPoint tells apart from a set value.
        return startPoint_ == null ? Point.getDefaultInstance() : startPoint_;
    }
    /**
     * <pre>
     * 文字起点
     * </pre>
     *
     * <code>.message.Point startPoint = 12;</code>
     */
    public PointOrBuilder getStartPointOrBuilder() {
        // An immutable message is its own OrBuilder view, so this is just getStartPoint.
        return getStartPoint();
    }

    public static final int NORMALSIZE_FIELD_NUMBER = 18;
    private Size normalSize_;
    /**
     * <pre>
     * 页面标准尺寸
     * </pre>
     *
     * <code>.message.Size normalSize = 18;</code>
     */
    public boolean hasNormalSize() {
        // Presence works the same as for startPoint: null means absent.
        return normalSize_ != null;
    }
    /**
     * <pre>
     * 页面标准尺寸
     * </pre>
     *
     * <code>.message.Size normalSize = 18;</code>
     */
    public Size getNormalSize() {
        // An absent normalSize reads as Size's default instance rather than null.
        return normalSize_ == null ? Size.getDefaultInstance() : normalSize_;
    }
    /**
     * <pre>
     * 页面标准尺寸
     * </pre>
     *
     * <code>.message.Size normalSize = 18;</code>
     */
    public SizeOrBuilder getNormalSizeOrBuilder() {
        return getNormalSize();
    }

    public static final int TEXT_FIELD_NUMBER = 14;
    /**
     * Uses the same String-or-ByteString caching scheme as widgetId_.
     */
    private volatile Object text_;
    /**
     * <pre>
     * 标注的内容
     * </pre>
     *
     * <code>string text = 14;</code>
     */
    public String getText() {
        // A ByteString is decoded once and the resulting String replaces it in text_.
        Object ref = text_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            text_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * 标注的内容
     * </pre>
     *
     * <code>string text = 14;</code>
     */
    public ByteString
    getTextBytes() {
        // A String is encoded once and the resulting ByteString replaces it in text_.
        Object ref = text_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            text_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int PUBLISHERHANDLE_FIELD_NUMBER = 16;
    private boolean publisherHandle_;
    /**
     * <pre>
     * 发布者有权操作
     * </pre>
     *
     * <code>bool publisherHandle = 16;</code>
     */
    public boolean getPublisherHandle() {
        return publisherHandle_;
    }

    public static final int FONTSIZETYPE_FIELD_NUMBER = 17;
    /**
     * The raw wire number, not the enum constant, so unknown numbers read from the wire are kept.
     */
    private int fontSizeType_;
    /**
     * <pre>
     * 字号
     * </pre>
     *
     * <code>.message.FontSizeType fontSizeType = 17;</code>
     */
    public int getFontSizeTypeValue() {
        // Returns the stored number unchanged, including numbers that FontSizeType has no constant
        // for.
        return fontSizeType_;
    }
    /**
     * <pre>
     * 字号
     * </pre>
     *
     * <code>.message.FontSizeType fontSizeType = 17;</code>
     */
    public FontSizeType getFontSizeType() {
        // valueOf yields null for a number with no constant; that case maps to UNRECOGNIZED, while
        // getFontSizeTypeValue still reports the original number.
        @SuppressWarnings("deprecation")
        FontSizeType result = FontSizeType.valueOf(fontSizeType_);
        return result == null ? FontSizeType.UNRECOGNIZED : result;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // There are no required fields to check, so the first call stores 1 and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending field-number order (11, 12, 14, 16, 17, 18) and then the unknown
     * fields, skipping empty strings, absent messages, a false bool and the enum value checked
     * below.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // The emptiness check converts widgetId_ into a cached ByteString first, so writeString
        // then writes those bytes without encoding again.
        if (!getWidgetIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 11, widgetId_);
        }
        if (startPoint_ != null) {
            output.writeMessage(12, getStartPoint());
        }
        if (!getTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 14, text_);
        }
        if (publisherHandle_ != false) {
            output.writeBool(16, publisherHandle_);
        }
        // fontSizeType is left out when it equals Middle's number; getSerializedSize uses the same
        // test, and the two must stay identical.
        if (fontSizeType_ != FontSizeType.Middle.getNumber()) {
            output.writeEnum(17, fontSizeType_);
        }
        if (normalSize_ != null) {
            output.writeMessage(18, getNormalSize());
        }
        unknownFields.writeTo(output);
    }

    /**
     * The result is memoized in memoizedSize, where -1 means not computed. Each condition mirrors
     * writeTo exactly; if the two ever differ, the length prefixes written for this message inside
     * others or by delimited writes will not match the bytes that follow.
     */
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getWidgetIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(11, widgetId_);
        }
        if (startPoint_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(12, getStartPoint());
        }
        if (!getTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(14, text_);
        }
        if (publisherHandle_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(16, publisherHandle_);
        }
        if (fontSizeType_ != FontSizeType.Middle.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(17, fontSizeType_);
        }
        if (normalSize_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(18, getNormalSize());
        }
        size += unknownFields.getSerializedSize();
        // Caching is sound because the message cannot change after construction.
        memoizedSize = size;
        return size;
    }

    /**
     * A non-DownDrawText argument goes to the base reflective comparison. Strings are compared
     * through their getters, so String and ByteString forms of the same text are equal, and
     * message fields must agree on presence before their values are compared.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DownDrawText)) {
            return super.equals(obj);
        }
        DownDrawText other = (DownDrawText) obj;

        boolean result = true;
        result = result && getWidgetId()
                .equals(other.getWidgetId());
        // An absent startPoint and a present but empty one are not equal, even though both read
        // back the same through getStartPoint.
        result = result && (hasStartPoint() == other.hasStartPoint());
        if (hasStartPoint()) {
            result = result && getStartPoint()
                    .equals(other.getStartPoint());
        }
        result = result && (hasNormalSize() == other.hasNormalSize());
        if (hasNormalSize()) {
            result = result && getNormalSize()
                    .equals(other.getNormalSize());
        }
        result = result && getText()
                .equals(other.getText());
        result = result && (getPublisherHandle()
                == other.getPublisherHandle());
        // Compares raw numbers, so two different unrecognised values are unequal even though both
        // read back as UNRECOGNIZED.
        result = result && fontSizeType_ == other.fontSizeType_;
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * Uses the same fields as equals, including presence, so equal messages hash alike. Zero in
     * memoizedHashCode means not computed, so a hash that really comes out as 0 is recomputed on
     * each call.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 41 and mixes in the descriptor; each field then adds 37 * hash + its field
        // number followed by 53 * hash + the value's hash, and unknown fields are mixed in with
        // 29.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + WIDGETID_FIELD_NUMBER;
        hash = (53 * hash) + getWidgetId().hashCode();
        // Nested messages add to the hash only when present, matching the presence check in
        // equals.
        if (hasStartPoint()) {
            hash = (37 * hash) + STARTPOINT_FIELD_NUMBER;
            hash = (53 * hash) + getStartPoint().hashCode();
        }
        if (hasNormalSize()) {
            hash = (37 * hash) + NORMALSIZE_FIELD_NUMBER;
            hash = (53 * hash) + getNormalSize().hashCode();
        }
        hash = (37 * hash) + TEXT_FIELD_NUMBER;
        hash = (53 * hash) + getText().hashCode();
        hash = (37 * hash) + PUBLISHERHANDLE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getPublisherHandle());
        hash = (37 * hash) + FONTSIZETYPE_FIELD_NUMBER;
        hash = (53 * hash) + fontSizeType_;
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads all go through PARSER and fail with
     * InvalidProtocolBufferException on malformed data.
     */
    public static DownDrawText parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DownDrawText parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DownDrawText parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DownDrawText parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DownDrawText parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DownDrawText parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream and CodedInputStream overloads use parseWithIOException so that a plain
     * IOException from the stream reaches the caller unwrapped.
     */
    public static DownDrawText parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static DownDrawText parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then parses exactly that many bytes, so several messages
     * can follow one another on one stream.
     */
    public static DownDrawText parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static DownDrawText parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DownDrawText parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static DownDrawText parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // toBuilder on DEFAULT_INSTANCE yields a fresh Builder holding only defaults.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DownDrawText prototype) {
        // Merge rules apply: only the prototype's non-default fields are copied, which on an empty
        // builder amounts to a full copy.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
        // The default instance skips the merge because it has nothing to copy; any other instance
        // is copied into a new Builder through mergeFrom.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is notified through onChanged when this builder is edited, which is how
        // changes to a nested builder reach the enclosing one.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * <pre>
     * 画文字点
     * </pre>
     *
     * Protobuf type {@code com.galtabex.live.model.proto.message.DownDrawText}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.galtabex.live.model.proto.message.DownDrawText)
            DownDrawTextOrBuilder {
        /**
         * Builder keeps each field in its own mutable slot, with nested messages either as plain
         * values or behind lazily created field builders; it shares the message's descriptor and
         * accessor table so reflective and typed access see the same fields.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return DownMsg.internal_static_message_DownDrawText_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DownMsg.internal_static_message_DownDrawText_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DownDrawText.class, DownDrawText.Builder.class);
        }

        // Construct using com.galtabex.live.model.proto.message.DownDrawText.newBuilder()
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
         * Resets every slot to the message defaults; nested fields drop any field builder as well
         * as the value, so both has methods return false afterwards.
         */
        public Builder clear() {
            super.clear();
            widgetId_ = "";

            if (startPointBuilder_ == null) {
                startPoint_ = null;
            } else {
                startPoint_ = null;
                startPointBuilder_ = null;
            }
            if (normalSizeBuilder_ == null) {
                normalSize_ = null;
            } else {
                normalSize_ = null;
                normalSizeBuilder_ = null;
            }
            text_ = "";

            publisherHandle_ = false;

            fontSizeType_ = 0;

            return this;
        }

        public Descriptors.Descriptor
        getDescriptorForType() {
            return DownMsg.internal_static_message_DownDrawText_descriptor;
        }

        public DownDrawText getDefaultInstanceForType() {
            return DownDrawText.getDefaultInstance();
        }

        /**
         * buildPartial yields a new message whose isInitialized passes, because the type has no
         * required fields, so the exception branch is not reached for this type.
         */
        public DownDrawText build() {
            DownDrawText result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies each slot into a new message; a nested field in builder mode is built at this
         * moment, so edits made through getStartPointBuilder or getNormalSizeBuilder are included.
         * onBuilt then lets the base class record that the current state has been built.
         */
        public DownDrawText buildPartial() {
            DownDrawText result = new DownDrawText(this);
            // The String-or-ByteString object is passed over as is; the message's getters convert
            // it later if needed.
            result.widgetId_ = widgetId_;
            if (startPointBuilder_ == null) {
                result.startPoint_ = startPoint_;
            } else {
                result.startPoint_ = startPointBuilder_.build();
            }
            if (normalSizeBuilder_ == null) {
                result.normalSize_ = normalSize_;
            } else {
                result.normalSize_ = normalSizeBuilder_.build();
            }
            result.text_ = text_;
            result.publisherHandle_ = publisherHandle_;
            result.fontSizeType_ = fontSizeType_;
            onBuilt();
            return result;
        }

        /**
         * These overrides just delegate to the reflective base implementations and are typed to
         * return this Builder.
         */
        public Builder clone() {
            return super.clone();
        }
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        /**
         * A DownDrawText takes the typed merge below; any other Message is merged reflectively by
         * field descriptors.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof DownDrawText) {
                return mergeFrom((DownDrawText)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Scalars and strings are copied only when non-default in other, nested messages are
         * merged recursively, and unknown fields are merged. For example, with text "a" here, an
         * other text of "" leaves "a" while "b" replaces it; an other fontSizeType of 0 leaves
         * this one unchanged.
         */
        public Builder mergeFrom(DownDrawText other) {
            // Merging the default instance changes nothing, so it returns at once without even
            // marking the builder changed.
            if (other == DownDrawText.getDefaultInstance()) return this;
            if (!other.getWidgetId().isEmpty()) {
                // The raw String-or-ByteString object is shared rather than converted.
                widgetId_ = other.widgetId_;
                onChanged();
            }
            if (other.hasStartPoint()) {
                mergeStartPoint(other.getStartPoint());
            }
            if (other.hasNormalSize()) {
                mergeNormalSize(other.getNormalSize());
            }
            if (!other.getText().isEmpty()) {
                text_ = other.text_;
                onChanged();
            }
            if (other.getPublisherHandle() != false) {
                setPublisherHandle(other.getPublisherHandle());
            }
            if (other.fontSizeType_ != 0) {
                setFontSizeTypeValue(other.getFontSizeTypeValue());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a complete message and then merges it. If parsing fails, the finally block still
         * merges the unfinished message carried by the exception, so fields read before the error
         * end up in this builder before the exception propagates.
         */
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            DownDrawText parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (DownDrawText) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the parse error wrapped one; otherwise
                // the parse exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Same String-or-ByteString scheme as the message field, starting as the empty string.
         */
        private Object widgetId_ = "";
        /**
         * <pre>
         * 文本id
         * </pre>
         *
         * <code>string widgetId = 11;</code>
         */
        public String getWidgetId() {
            // A ByteString is decoded once and replaced by the String it yields.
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
         * <pre>
         * 文本id
         * </pre>
         *
         * <code>string widgetId = 11;</code>
         */
        public ByteString
        getWidgetIdBytes() {
            // A String is encoded once and replaced by its ByteString.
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
        /**
         * <pre>
         * 文本id
         * </pre>
         *
         * <code>string widgetId = 11;</code>
         */
        public Builder setWidgetId(
                String value) {
            // Null is rejected; clearWidgetId is the way to reset this field to empty.
            if (value == null) {
                throw new NullPointerException();
            }

            widgetId_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 文本id
         * </pre>
         *
         * <code>string widgetId = 11;</code>
         */
        public Builder clearWidgetId() {

            // The default instance's widgetId is the empty string, so this restores the state that
            // writeTo skips.
            widgetId_ = getDefaultInstance().getWidgetId();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 文本id
         * </pre>
         *
         * <code>string widgetId = 11;</code>
         */
        public Builder setWidgetIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before storing them, so later decoding in
            // getWidgetId cannot meet malformed data from this path.
            checkByteStringIsUtf8(value);

            widgetId_ = value;
            onChanged();
            return this;
        }

        /**
         * startPoint lives in one of two places: the plain startPoint_ value, or
         * startPointBuilder_ once a field builder has been requested. After that switch
         * startPoint_ is null and every accessor reads the builder first.
         */
        private Point startPoint_ = null;
        private SingleFieldBuilderV3<
                Point, Point.Builder, PointOrBuilder> startPointBuilder_;
        /**
         * <pre>
         * 文字起点
         * </pre>
         *
         * <code>.message.Point startPoint = 12;</code>
         */
        public boolean hasStartPoint() {
            // True in builder mode even if the nested builder was never edited.
            return startPointBuilder_ != null || startPoint_ != null;
        }
        /**
         * <pre>
         * 文字起点
         * </pre>
         *
         * <code>.message.Point startPoint = 12;</code>
         */
        public Point getStartPoint() {
            if (startPointBuilder_ == null) {
                return startPoint_ == null ? Point.getDefaultInstance() : startPoint_;
            } else {
                return startPointBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * 文字起点
         * </pre>
         *
         * <code>.message.Point startPoint = 12;</code>
         */
        public Builder setStartPoint(Point value) {
            // In plain mode null is rejected here; in builder mode the value replaces the
            // builder's content.
            if (startPointBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                startPoint_ = value;
                onChanged();
            } else {
                startPointBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <pre>
         * 文字起点
         * </pre>
         *
         * <code>.message.Point startPoint = 12;</code>
         */
        public Builder setStartPoint(
                Point.Builder builderForValue) {
            // The argument builder is built immediately, so later edits to it do not reach this
            // message.
            if (startPointBuilder_ == null) {
                startPoint_ = builderForValue.build();
                onChanged();
            } else {
                startPointBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <pre>
         * 文字起点
         * </pre>
         *
         * <code>.message.Point startPoint = 12;</code>
         */
        public Builder mergeStartPoint(Point value) {
            // When a value is already present, value is merged into a copy of it (fields set in
            // value override, unset ones keep the old content); when none is present, value is
            // stored as is.
            if (startPointBuilder_ == null) {
                if (startPoint_ != null) {
                    startPoint_ =
                            Point.newBuilder(startPoint_).mergeFrom(value).buildPartial();
                } else {
                    startPoint_ = value;
                }
                onChanged();
            } else {
                startPointBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <pre>
         * 文字起点
         * </pre>
         *
         * <code>.message.Point startPoint = 12;</code>
         */
        public Builder clearStartPoint() {
            // In builder mode both the builder and the value are dropped, so hasStartPoint turns
            // false and the next getStartPointBuilder starts from the default Point.
            if (startPointBuilder_ == null) {
                startPoint_ = null;
                onChanged();
            } else {
                startPoint_ = null;
                startPointBuilder_ = null;
            }

            return this;
        }
        /**
         * <pre>
         * 文字起点
         * </pre>
         *
         * <code>.message.Point startPoint = 12;</code>
         */
        public Point.Builder getStartPointBuilder() {

            // Switches the field to builder mode for good (until cleared) and marks this builder
            // changed; from then on hasStartPoint is true even if the caller never sets anything
            // on the returned builder.
            onChanged();
            return getStartPointFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * 文字起点
         * </pre>
         *
         * <code>.message.Point startPoint = 12;</code>
         */
        public PointOrBuilder getStartPointOrBuilder() {
            // In builder mode returns the live builder view, so reads see edits made through
            // getStartPointBuilder without building.
            if (startPointBuilder_ != null) {
                return startPointBuilder_.getMessageOrBuilder();
            } else {
                return startPoint_ == null ?
                        Point.getDefaultInstance() : startPoint_;
            }
        }
        /**
         * <pre>
         * 文字起点
         * </pre>
         *
         * <code>.message.Point startPoint = 12;</code>
         */
        private SingleFieldBuilderV3<
                Point, Point.Builder, PointOrBuilder>
        getStartPointFieldBuilder() {
            // Creates the field builder on first use, seeded with the current value (the default
            // Point when unset), linked to this builder as parent for change notifications and
            // given the current clean state; startPoint_ is then nulled so the value is held in
            // one place only.
            if (startPointBuilder_ == null) {
                startPointBuilder_ = new SingleFieldBuilderV3<
                        Point, Point.Builder, PointOrBuilder>(
                        getStartPoint(),
                        getParentForChildren(),
                        isClean());
                startPoint_ = null;
            }
            return startPointBuilder_;
        }

        /**
         * normalSize uses the same two-mode storage as startPoint: a plain value or
         * normalSizeBuilder_, never both at once.
         */
        private Size normalSize_ = null;
        private SingleFieldBuilderV3<
                Size, Size.Builder, SizeOrBuilder> normalSizeBuilder_;
        /**
         * <pre>
         * 页面标准尺寸
         * </pre>
         *
         * <code>.message.Size normalSize = 18;</code>
         */
        public boolean hasNormalSize() {
            // True once a field builder exists, even if it holds only an empty Size.
            return normalSizeBuilder_ != null || normalSize_ != null;
        }
        /**
         * <pre>
         * 页面标准尺寸
         * </pre>
         *
         * <code>.message.Size normalSize = 18;</code>
         */
        public Size getNormalSize() {
            if (normalSizeBuilder_ == null) {
                return normalSize_ == null ? Size.getDefaultInstance() : normalSize_;
            } else {
                return normalSizeBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * 页面标准尺寸
         * </pre>
         *
         * <code>.message.Size normalSize = 18;</code>
         */
        public Builder setNormalSize(Size value) {
            if (normalSizeBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // A non-null value replaces any earlier one outright, with no merging.
                normalSize_ = value;
                onChanged();
            } else {
                normalSizeBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <pre>
         * 页面标准尺寸
         * </pre>
         *
         * <code>.message.Size normalSize = 18;</code>
         */
        public Builder setNormalSize(
                Size.Builder builderForValue) {
            if (normalSizeBuilder_ == null) {
                // The argument builder is built at this point; its later edits are not seen.
                normalSize_ = builderForValue.build();
                onChanged();
            } else {
                normalSizeBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <pre>
         * 页面标准尺寸
         * </pre>
         *
         * <code>.message.Size normalSize = 18;</code>
         */
        public Builder mergeNormalSize(Size value) {
            if (normalSizeBuilder_ == null) {
                if (normalSize_ != null) {
                    // Fields set in value override those of the current Size, while unset ones
                    // keep the old content.
                    normalSize_ =
                            Size.newBuilder(normalSize_).mergeFrom(value).buildPartial();
                } else {
                    normalSize_ = value;
                }
                onChanged();
            } else {
                normalSizeBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <pre>
         * 页面标准尺寸
         * </pre>
         *
         * <code>.message.Size normalSize = 18;</code>
         */
        public Builder clearNormalSize() {
            if (normalSizeBuilder_ == null) {
                normalSize_ = null;
                onChanged();
            } else {
                // Dropping the field builder as well as the value makes hasNormalSize return
                // false.
                normalSize_ = null;
                normalSizeBuilder_ = null;
            }

            return this;
        }
        /**
         * <pre>
         * 页面标准尺寸
         * </pre>
         *
         * <code>.message.Size normalSize = 18;</code>
         */
        public Size.Builder getNormalSizeBuilder() {

            // Switches normalSize to builder mode, so hasNormalSize reports true from here on.
            onChanged();
            return getNormalSizeFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * 页面标准尺寸
         * </pre>
         *
         * <code>.message.Size normalSize = 18;</code>
         */
        public SizeOrBuilder getNormalSizeOrBuilder() {
            if (normalSizeBuilder_ != null) {
                return normalSizeBuilder_.getMessageOrBuilder();
            } else {
                return normalSize_ == null ?
                        Size.getDefaultInstance() : normalSize_;
            }
        }
        /**
         * <pre>
         * 页面标准尺寸
         * </pre>
         *
         * <code>.message.Size normalSize = 18;</code>
         */
        private SingleFieldBuilderV3<
                Size, Size.Builder, SizeOrBuilder>
        getNormalSizeFieldBuilder() {
            // Seeded with the current Size or the default one; normalSize_ is nulled so the field
            // builder is the only holder.
            if (normalSizeBuilder_ == null) {
                normalSizeBuilder_ = new SingleFieldBuilderV3<
                        Size, Size.Builder, SizeOrBuilder>(
                        getNormalSize(),
                        getParentForChildren(),
                        isClean());
                normalSize_ = null;
            }
            return normalSizeBuilder_;
        }

        /**
         * Same String-or-ByteString scheme as widgetId_.
         */
        private Object text_ = "";
        /**
         * <pre>
         * 标注的内容
         * </pre>
         *
         * <code>string text = 14;</code>
         */
        public String getText() {
            Object ref = text_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                text_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * 标注的内容
         * </pre>
         *
         * <code>string text = 14;</code>
         */
        public ByteString
        getTextBytes() {
            Object ref = text_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                text_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         * 标注的内容
         * </pre>
         *
         * <code>string text = 14;</code>
         */
        public Builder setText(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Null is rejected; clearText restores the empty string that writeTo omits.
            text_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 标注的内容
         * </pre>
         *
         * <code>string text = 14;</code>
         */
        public Builder clearText() {

            text_ = getDefaultInstance().getText();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 标注的内容
         * </pre>
         *
         * <code>string text = 14;</code>
         */
        public Builder setTextBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before it can be stored.
            checkByteStringIsUtf8(value);

            text_ = value;
            onChanged();
            return this;
        }

        private boolean publisherHandle_ ;
        /**
         * <pre>
         * 发布者有权操作
         * </pre>
         *
         * <code>bool publisherHandle = 16;</code>
         */
        public boolean getPublisherHandle() {
            return publisherHandle_;
        }
        /**
         * <pre>
         * 发布者有权操作
         * </pre>
         *
         * <code>bool publisherHandle = 16;</code>
         */
        public Builder setPublisherHandle(boolean value) {

            // Setting false returns the field to its default, which writeTo then omits.
            publisherHandle_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 发布者有权操作
         * </pre>
         *
         * <code>bool publisherHandle = 16;</code>
         */
        public Builder clearPublisherHandle() {

            publisherHandle_ = false;
            onChanged();
            return this;
        }

        /**
         * Raw enum number; 0 matches the message default and the test used in mergeFrom.
         */
        private int fontSizeType_ = 0;
        /**
         * <pre>
         * 字号
         * </pre>
         *
         * <code>.message.FontSizeType fontSizeType = 17;</code>
         */
        public int getFontSizeTypeValue() {
            return fontSizeType_;
        }
        /**
         * <pre>
         * 字号
         * </pre>
         *
         * <code>.message.FontSizeType fontSizeType = 17;</code>
         */
        public Builder setFontSizeTypeValue(int value) {
            // Accepts any int without checking it against FontSizeType; a number with no constant
            // reads back as UNRECOGNIZED from getFontSizeType.
            fontSizeType_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 字号
         * </pre>
         *
         * <code>.message.FontSizeType fontSizeType = 17;</code>
         */
        public FontSizeType getFontSizeType() {
            // Same mapping as the message: a number with no constant becomes UNRECOGNIZED.
            @SuppressWarnings("deprecation")
            FontSizeType result = FontSizeType.valueOf(fontSizeType_);
            return result == null ? FontSizeType.UNRECOGNIZED : result;
        }
        /**
         * <pre>
         * 字号
         * </pre>
         *
         * <code>.message.FontSizeType fontSizeType = 17;</code>
         */
        public Builder setFontSizeType(FontSizeType value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stores the constant's number, so getFontSizeTypeValue and the wire form use the same
            // int.
            fontSizeType_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 字号
         * </pre>
         *
         * <code>.message.FontSizeType fontSizeType = 17;</code>
         */
        public Builder clearFontSizeType() {

            fontSizeType_ = 0;
            onChanged();
            return this;
        }
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the unknown-field set using the base class's proto3 handling.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
        // @@protoc_insertion_point(builder_scope:com.galtabex.live.model.proto.message.DownDrawText)
    }
    // @@protoc_insertion_point(class_scope:com.galtabex.live.model.proto.message.DownDrawText)
    private static final DownDrawText DEFAULT_INSTANCE;
    static {
        // Built with the no-arg constructor, so it holds only defaults; newBuilder, toBuilder and
        // mergeFrom compare against it by identity.
        DEFAULT_INSTANCE = new DownDrawText();
    }
    public static DownDrawText getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    /**
     * The single parser behind every parseFrom overload; parsePartialFrom runs the stream
     * constructor, which can throw with a partly filled message attached.
     */
    private static final Parser<DownDrawText>
            PARSER = new AbstractParser<DownDrawText>() {
        public DownDrawText parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new DownDrawText(input, extensionRegistry);
        }
    };
    /**
     * Returns the same instance that getParserForType returns.
     */
    public static Parser<DownDrawText> parser() {
        return PARSER;
    }
    @Override
    public Parser<DownDrawText> getParserForType() {
        return PARSER;
    }
    public DownDrawText getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
