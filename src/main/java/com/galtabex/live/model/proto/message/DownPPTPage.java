/*
 * Defines an immutable protobuf message carrying two identifier strings (widgetId, coursewareId),
 * two unsigned 32-bit counters (pageCount, pageIndex), a pageUrl string and an optional nested
 * Size message, together with a mutable Builder and a Parser. Data enters through the static
 * parseFrom methods, which go through PARSER into the private parsing constructor, or through a
 * Builder whose setters fill fields that buildPartial then copies into a new instance. Output
 * leaves through writeTo, which follows proto3 rules: empty strings, zeros and an absent Size are
 * not written. Each string field is held as either a String or a ByteString and is converted
 * lazily on first access in the other form, with the result cached. Serialized size, hash code and
 * initialization state are computed once and memoized on the immutable instance.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
 * <pre>
 * ppt页的同步消息
 * </pre>
 *
 * Protobuf type {@code com.galtabex.live.model.proto.message.DownPPTPage}
 */
public final class DownPPTPage extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.galtabex.live.model.proto.message.DownPPTPage)
        DownPPTPageOrBuilder {

    /**
     * Schema field numbers. The parsing constructor's case labels come from them as number times
     * eight plus wire type, so 12 with length-delimited type 2 gives 98. hashCode mixes each
     * number in before its value.
     */
    public static final int COURSEWAREID_FIELD_NUMBER = 12;
    public static final int PAGECOUNT_FIELD_NUMBER = 13;
    public static final int PAGEINDEX_FIELD_NUMBER = 14;
    public static final int PAGEURL_FIELD_NUMBER = 15;
    public static final int SIZE_FIELD_NUMBER = 16;
    public static final int WIDGETID_FIELD_NUMBER = 11;
    private static final long serialVersionUID = 0L;
    /**
     * Protobuf type {@code com.galtabex.live.model.proto.message.DownPPTPage}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.galtabex.live.model.proto.message.DownPPTPage)
            DownPPTPageOrBuilder {
        /**
         * Lets the reflective setField and clearField overrides find this message's fields. The
         * table is bound on first use and reused after that.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DownMsg.internal_static_message_DownPPTPage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DownPPTPage.class, Builder.class);
        }

        // Construct using com.galtabex.live.model.proto.message.DownPPTPage.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }


        /**
         * Used for a builder nested inside a parent builder. onChanged calls then notify that
         * parent, so the parent's cached build is invalidated.
         */
        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * <code>string widgetId = 11;</code>
         */
        public String getWidgetId() {
            // widgetId_ holds either a String or a ByteString. A ByteString is decoded from UTF-8
            // once and replaced by the String, so later calls skip the decode. A later call to
            // getWidgetIdBytes switches the cached form back.
            Object ref = widgetId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                widgetId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string widgetId = 11;</code>
         */
        public ByteString getWidgetIdBytes() {
            // This is the inverse of getWidgetId: a String is encoded to UTF-8 once, and the
            // ByteString replaces it in the field.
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
         * <code>string widgetId = 11;</code>
         */
        public Builder setWidgetId(
                String value) {
            // Null is rejected. To unset the field, set the empty string or call clearWidgetId;
            // either makes writeTo skip field 11.
            if (value == null) {
                throw new NullPointerException();
            }

            widgetId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string widgetId = 11;</code>
         */
        public Builder clearWidgetId() {

            // Takes the default instance's value, the empty string, so the cleared field is not
            // serialized.
            widgetId_ = getDefaultInstance().getWidgetId();
            onChanged();
            return this;
        }

        /**
         * <code>string widgetId = 11;</code>
         */
        public Builder setWidgetIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected here, matching the parser's
            // readStringRequireUtf8. This keeps the string getters from ever decoding bad bytes.
            AbstractMessageLite.checkByteStringIsUtf8(value);

            widgetId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string coursewareId = 12;</code>
         */
        public String getCoursewareId() {
            // Uses the same lazy String/ByteString caching as widgetId, here for field 12.
            Object ref = coursewareId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                coursewareId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string coursewareId = 12;</code>
         */
        public ByteString getCoursewareIdBytes() {
            // Encodes once and caches the ByteString in coursewareId_.
            Object ref = coursewareId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                coursewareId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string coursewareId = 12;</code>
         */
        public Builder setCoursewareId(
                String value) {
            // Null is rejected. Use the empty string or clearCoursewareId to unset.
            if (value == null) {
                throw new NullPointerException();
            }

            coursewareId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string coursewareId = 12;</code>
         */
        public Builder clearCoursewareId() {

            // Resets to the default empty string, so field 12 is omitted on write.
            coursewareId_ = getDefaultInstance().getCoursewareId();
            onChanged();
            return this;
        }

        /**
         * <code>string coursewareId = 12;</code>
         */
        public Builder setCoursewareIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Validates UTF-8 before storing, as setWidgetIdBytes does.
            AbstractMessageLite.checkByteStringIsUtf8(value);

            coursewareId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 总页数
         * </pre>
         *
         * <code>uint32 pageCount = 13;</code>
         */
        public int getPageCount() {
            // The uint32 value is held in a Java int. A wire value above 2147483647 reads back as
            // negative; for example 4294967295 returns -1.
            return pageCount_;
        }

        /**
         * <pre>
         * 总页数
         * </pre>
         *
         * <code>uint32 pageCount = 13;</code>
         */
        public Builder setPageCount(int value) {

            // There is no range check. Any int is stored, and a negative one is written as its
            // unsigned 32-bit value.
            pageCount_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 总页数
         * </pre>
         *
         * <code>uint32 pageCount = 13;</code>
         */
        public Builder clearPageCount() {

            // Zero is the default, so writeTo skips field 13 afterwards.
            pageCount_ = 0;
            onChanged();
            return this;
        }

        /**
         * <code>uint32 pageIndex = 14;</code>
         */
        public int getPageIndex() {
            return pageIndex_;
        }

        /**
         * <code>uint32 pageIndex = 14;</code>
         */
        public Builder setPageIndex(int value) {

            // Nothing here relates pageIndex to pageCount. Any int is stored as given.
            pageIndex_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint32 pageIndex = 14;</code>
         */
        public Builder clearPageIndex() {

            // Zero is the default, so field 14 is then omitted.
            pageIndex_ = 0;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 
         * 单页内容的url
         * </pre>
         *
         * <code>string pageUrl = 15;</code>
         */
        public String getPageUrl() {
            // Uses the same lazy String/ByteString caching as the other string fields, here for
            // field 15.
            Object ref = pageUrl_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                pageUrl_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 
         * 单页内容的url
         * </pre>
         *
         * <code>string pageUrl = 15;</code>
         */
        public ByteString getPageUrlBytes() {
            // Encodes once and caches the ByteString in pageUrl_.
            Object ref = pageUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                pageUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 
         * 单页内容的url
         * </pre>
         *
         * <code>string pageUrl = 15;</code>
         */
        public Builder setPageUrl(
                String value) {
            // Null is rejected. The empty string means unset.
            if (value == null) {
                throw new NullPointerException();
            }

            pageUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 
         * 单页内容的url
         * </pre>
         *
         * <code>string pageUrl = 15;</code>
         */
        public Builder clearPageUrl() {

            // Resets to the empty default, so field 15 is not written.
            pageUrl_ = getDefaultInstance().getPageUrl();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 
         * 单页内容的url
         * </pre>
         *
         * <code>string pageUrl = 15;</code>
         */
        public Builder setPageUrlBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before storing.
            AbstractMessageLite.checkByteStringIsUtf8(value);

            pageUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>.message.Size size = 16;</code>
         */
        public boolean hasSize() {
            // Returns true when either storage slot is in use. Calling getSizeBuilder alone
            // therefore makes this true, even if no Size field was set.
            return sizeBuilder_ != null || size_ != null;
        }

        /**
         * <code>.message.Size size = 16;</code>
         */
        public Size getSize() {
            // Never returns null. An unset field yields Size's default instance, which hasSize
            // tells apart from a set one.
            if (sizeBuilder_ == null) {
                return size_ == null ? Size.getDefaultInstance() : size_;
            } else {
                return sizeBuilder_.getMessage();
            }
        }

        /**
         * <code>.message.Size size = 16;</code>
         */
        public Builder setSize(Size value) {
            // Stores directly when no field builder exists. Otherwise the value goes to the field
            // builder, which then owns the current Size.
            if (sizeBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                size_ = value;
                onChanged();
            } else {
                sizeBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.message.Size size = 16;</code>
         */
        public Builder setSize(
                Size.Builder builderForValue) {
            // builderForValue is built at once, so later changes to that builder do not reach this
            // one.
            if (sizeBuilder_ == null) {
                size_ = builderForValue.build();
                onChanged();
            } else {
                sizeBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.message.Size size = 16;</code>
         */
        public Builder mergeSize(Size value) {
            // Merges rather than replaces. With an existing size_, the fields of value that are
            // set override it through a temporary Size builder. With none, value is taken as it
            // is.
            if (sizeBuilder_ == null) {
                if (size_ != null) {
                    size_ =
                            Size.newBuilder(size_).mergeFrom(value).buildPartial();
                } else {
                    size_ = value;
                }
                onChanged();
            } else {
                sizeBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.message.Size size = 16;</code>
         */
        public Builder clearSize() {
            // Drops both the stored message and any field builder, so hasSize returns false
            // afterwards.
            if (sizeBuilder_ == null) {
                size_ = null;
                onChanged();
            } else {
                size_ = null;
                sizeBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.message.Size size = 16;</code>
         */
        public Size.Builder getSizeBuilder() {

            // Switches the field into field-builder mode. From then on hasSize is true and
            // buildPartial writes a Size, even an empty one. An empty one costs three bytes on the
            // wire: a two-byte key and a zero length.
            onChanged();
            return getSizeFieldBuilder().getBuilder();
        }

        /**
         * <code>.message.Size size = 16;</code>
         */
        public SizeOrBuilder getSizeOrBuilder() {
            // Gives read access without building. This is the live field builder if one exists,
            // else the stored or default Size.
            if (sizeBuilder_ != null) {
                return sizeBuilder_.getMessageOrBuilder();
            } else {
                return size_ == null ?
                        Size.getDefaultInstance() : size_;
            }
        }

        /**
         * <code>.message.Size size = 16;</code>
         */
        private SingleFieldBuilderV3<
                Size, Size.Builder, SizeOrBuilder>
        getSizeFieldBuilder() {
            // Creates the field builder lazily, seeded with the current value (the default if
            // unset). size_ is then nulled, so from here on only sizeBuilder_ holds the Size.
            if (sizeBuilder_ == null) {
                sizeBuilder_ = new SingleFieldBuilderV3<>(
                        getSize(),
                        getParentForChildren(),
                        isClean());
                size_ = null;
            }
            return sizeBuilder_;
        }

        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        /**
         * Resets every field to the same defaults the no-arg message constructor uses, and drops
         * any Size field builder.
         */
        @Override
        public Builder clear() {
            super.clear();
            widgetId_ = "";

            coursewareId_ = "";

            pageCount_ = 0;

            pageIndex_ = 0;

            pageUrl_ = "";

            if (sizeBuilder_ == null) {
                size_ = null;
            } else {
                size_ = null;
                sizeBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            // The descriptor lives in DownMsg and is shared with the message class's
            // getDescriptor.
            return DownMsg.internal_static_message_DownPPTPage_descriptor;
        }

        @Override
        public DownPPTPage getDefaultInstanceForType() {
            return DownPPTPage.getDefaultInstance();
        }

        @Override
        public DownPPTPage build() {
            // isInitialized on the result always returns true, so this check never throws and
            // build behaves like buildPartial.
            DownPPTPage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public DownPPTPage buildPartial() {
            // Copies field references into the new message; String or ByteString objects are
            // shared, not converted. A Size field builder is built at this point.
            DownPPTPage result = new DownPPTPage(this);
            result.widgetId_ = widgetId_;
            result.coursewareId_ = coursewareId_;
            result.pageCount_ = pageCount_;
            result.pageIndex_ = pageIndex_;
            result.pageUrl_ = pageUrl_;
            if (sizeBuilder_ == null) {
                result.size_ = size_;
            } else {
                result.size_ = sizeBuilder_.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        /**
         * This and the following reflective overrides only delegate to the base class. They narrow
         * the return type to Builder so calls can be chained.
         */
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
                int index, Object value) {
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
            // A DownPPTPage takes the typed merge below. Any other message type goes through the
            // reflective merge of the base class.
            if (other instanceof DownPPTPage) {
                return mergeFrom((DownPPTPage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(DownPPTPage other) {
            // The default instance has nothing set, so merging it would change nothing.
            if (other == DownPPTPage.getDefaultInstance()) return this;
            // Proto3 merge: only non-empty strings and non-zero numbers overwrite. If this builder
            // has pageCount 10 and other has 0, it stays 10; if other has 5, it becomes 5. A merge
            // therefore cannot reset a field to its default.
            if (!other.getWidgetId().isEmpty()) {
                // Copies other's raw field object, in whichever form it is cached, with no
                // conversion.
                widgetId_ = other.widgetId_;
                onChanged();
            }
            if (!other.getCoursewareId().isEmpty()) {
                coursewareId_ = other.coursewareId_;
                onChanged();
            }
            if (other.getPageCount() != 0) {
                setPageCount(other.getPageCount());
            }
            if (other.getPageIndex() != 0) {
                setPageIndex(other.getPageIndex());
            }
            if (!other.getPageUrl().isEmpty()) {
                pageUrl_ = other.pageUrl_;
                onChanged();
            }
            // Merges the nested Size field by field instead of replacing the whole message.
            if (other.hasSize()) {
                mergeSize(other.getSize());
            }
            // Fields from other that this schema does not know are kept as well.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The message has no required fields, so a builder is always complete.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // If parsing fails, the fields read before the failure are still merged into this
            // builder in the finally block, and then the error is rethrown. An underlying
            // IOException is rethrown as itself.
            DownPPTPage parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (DownPPTPage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Each string field holds a String or a ByteString, starting as the empty string.
         */
        private Object widgetId_ = "";

        private Object coursewareId_ = "";

        private int pageCount_;

        private int pageIndex_;

        private Object pageUrl_ = "";

        /**
         * Size is stored in exactly one place. While sizeBuilder_ exists, size_ stays null,
         * because getSizeFieldBuilder nulls it and all setters route through the field builder.
         */
        private Size size_ = null;
        private SingleFieldBuilderV3<
                Size, Size.Builder, SizeOrBuilder> sizeBuilder_;
    }

    /**
     * Has every field at its default and no Size. It is shared by getDefaultInstance, the clear
     * methods and newBuilder.
     */
    private static final DownPPTPage DEFAULT_INSTANCE = new DownPPTPage();
    /**
     * parsePartialFrom hands the stream to the parsing constructor. The inherited parseFrom
     * methods then check initialization, which always passes for this message.
     */
    private static final Parser<DownPPTPage>
            PARSER = new AbstractParser<DownPPTPage>() {
        @Override
        public DownPPTPage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new DownPPTPage(input, extensionRegistry);
        }
    };

    public static DownPPTPage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return DownMsg.internal_static_message_DownPPTPage_descriptor;
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance returns a fresh Builder without a merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static DownPPTPage parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Parses a whole buffer as one message. Malformed bytes or invalid UTF-8 in a string field
        // raise InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static DownPPTPage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser<DownPPTPage> parser() {
        return PARSER;
    }

    public static Builder newBuilder(DownPPTPage prototype) {
        // Starts empty and merges prototype into it. Fields at their default are skipped, but they
        // already match the fresh builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static DownPPTPage parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DownPPTPage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DownPPTPage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DownPPTPage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DownPPTPage parseFrom(InputStream input)
            throws IOException {
        // Reads until the stream ends. A plain I/O failure surfaces as IOException rather than
        // being wrapped.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static DownPPTPage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static DownPPTPage parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes. This lets several
        // messages share one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static DownPPTPage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static DownPPTPage parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static DownPPTPage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * These fields are volatile because the getters swap the cached String/ByteString form even on
     * an immutable message. Two threads racing here only repeat an equivalent conversion.
     */
    private volatile Object widgetId_;

    /**
     * <code>string widgetId = 11;</code>
     */
    public String getWidgetId() {
        // Returns the String when it is cached. Otherwise it decodes the ByteString once and keeps
        // the result.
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
     * <code>string widgetId = 11;</code>
     */
    public ByteString getWidgetIdBytes() {
        // Encodes once and caches the ByteString. writeTo and getSerializedSize call this before
        // writing.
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

    private volatile Object coursewareId_;

    /**
     * <code>string coursewareId = 12;</code>
     */
    public String getCoursewareId() {
        // Uses the same lazy decode and cache as getWidgetId.
        Object ref = coursewareId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            coursewareId_ = s;
            return s;
        }
    }

    /**
     * <code>string coursewareId = 12;</code>
     */
    public ByteString getCoursewareIdBytes() {
        // Encodes once and caches the ByteString.
        Object ref = coursewareId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            coursewareId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * The raw 32 bits of a uint32; see the builder's getPageCount for how large values appear.
     */
    private int pageCount_;

    /**
     * <pre>
     * 总页数
     * </pre>
     *
     * <code>uint32 pageCount = 13;</code>
     */
    public int getPageCount() {
        return pageCount_;
    }

    private int pageIndex_;

    /**
     * <code>uint32 pageIndex = 14;</code>
     */
    public int getPageIndex() {
        return pageIndex_;
    }

    private volatile Object pageUrl_;

    /**
     * <pre>
     * 
     * 单页内容的url
     * </pre>
     *
     * <code>string pageUrl = 15;</code>
     */
    public String getPageUrl() {
        // Decodes once and caches the String.
        Object ref = pageUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            pageUrl_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 
     * 单页内容的url
     * </pre>
     *
     * <code>string pageUrl = 15;</code>
     */
    public ByteString getPageUrlBytes() {
        // Encodes once and caches the ByteString.
        Object ref = pageUrl_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            pageUrl_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Null means the field is absent, which is not the same as an empty Size message.
     */
    private Size size_;

    /**
     * <code>.message.Size size = 16;</code>
     */
    public boolean hasSize() {
        return size_ != null;
    }

    /**
     * <code>.message.Size size = 16;</code>
     */
    public Size getSize() {
        return size_ == null ? Size.getDefaultInstance() : size_;
    }

    /**
     * <code>.message.Size size = 16;</code>
     */
    public SizeOrBuilder getSizeOrBuilder() {
        // The message is immutable, so it can serve as its own read view.
        return getSize();
    }

    /**
     * Encodes the cached result: -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Only sets up base state. buildPartial assigns every field right after this call.
     */
    private DownPPTPage(
            GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults. size_ stays null, so a default message has no Size.
     */
    private DownPPTPage() {
        widgetId_ = "";
        coursewareId_ = "";
        pageCount_ = 0;
        pageIndex_ = 0;
        pageUrl_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Holds fields this schema does not recognize, which were kept during parsing.
        return this.unknownFields;
    }

    private DownPPTPage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first, so any field absent from the input reads as empty or zero.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags not listed here are kept in unknownFields. A false return, for
                        // example on an end-group tag, stops parsing.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 90 is field 11 shifted left by three, plus wire type 2 for length-delimited
                    // data.
                    case 90: {
                        // Throws if the bytes are not valid UTF-8, so a string field never holds
                        // malformed text.
                        String s = input.readStringRequireUtf8();

                        widgetId_ = s;
                        break;
                    }
                    case 98: {
                        String s = input.readStringRequireUtf8();

                        coursewareId_ = s;
                        break;
                    }
                    // 104 is field 13 times eight with wire type 0, a varint.
                    case 104: {

                        pageCount_ = input.readUInt32();
                        break;
                    }
                    // 112 is field 14 times eight with wire type 0.
                    case 112: {

                        pageIndex_ = input.readUInt32();
                        break;
                    }
                    // 122 is field 15 times eight plus 2.
                    case 122: {
                        String s = input.readStringRequireUtf8();

                        pageUrl_ = s;
                        break;
                    }
                    // 130 is field 16 times eight plus 2. It is the only key here above 127, so it
                    // takes two bytes on the wire.
                    case 130: {
                        Size.Builder subBuilder = null;
                        // If field 16 appears more than once, each later occurrence is merged over
                        // the earlier one instead of replacing it.
                        if (size_ != null) {
                            subBuilder = size_.toBuilder();
                        }
                        size_ = input.readMessage(Size.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(size_);
                            size_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that callers such as Builder.mergeFrom can
            // keep what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped in the protobuf exception type, again with the
            // partial message attached.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so the unfinished message has its unknown fields set and is
            // usable.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    public Parser<DownPPTPage> getParserForType() {
        return PARSER;
    }

    @Override
    public final boolean isInitialized() {
        // The answer never changes for this message, so it is computed once and cached.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order. Empty strings and zeros are skipped, so a
        // default message writes only its unknown fields. The emptiness check also caches the
        // ByteString form.
        if (!getWidgetIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 11, widgetId_);
        }
        if (!getCoursewareIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 12, coursewareId_);
        }
        if (pageCount_ != 0) {
            output.writeUInt32(13, pageCount_);
        }
        if (pageIndex_ != 0) {
            output.writeUInt32(14, pageIndex_);
        }
        if (!getPageUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 15, pageUrl_);
        }
        // A present Size is written even when it is empty.
        if (size_ != null) {
            output.writeMessage(16, getSize());
        }
        // Unknown fields go last, so data from a newer schema survives a parse-and-write round
        // trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. The instance is immutable, so the cached value stays correct.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // For widgetId "ab": one key byte for 90, one length byte and two data bytes make 4.
        if (!getWidgetIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(11, widgetId_);
        }
        if (!getCoursewareIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(12, coursewareId_);
        }
        if (pageCount_ != 0) {
            // For pageCount 300: one key byte plus a two-byte varint make 3.
            size += CodedOutputStream
                    .computeUInt32Size(13, pageCount_);
        }
        if (pageIndex_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(14, pageIndex_);
        }
        if (!getPageUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(15, pageUrl_);
        }
        // The two-byte key for field 16, plus the length and the nested bytes.
        if (size_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(16, getSize());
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
        // Other types fall back to the base comparison.
        if (!(obj instanceof DownPPTPage)) {
            return super.equals(obj);
        }
        DownPPTPage other = (DownPPTPage) obj;

        boolean result = true;
        // Strings are compared in decoded form, so a String and a ByteString holding the same text
        // compare equal.
        result = result && getWidgetId()
                .equals(other.getWidgetId());
        result = result && getCoursewareId()
                .equals(other.getCoursewareId());
        result = result && (getPageCount()
                == other.getPageCount());
        result = result && (getPageIndex()
                == other.getPageIndex());
        result = result && getPageUrl()
                .equals(other.getPageUrl());
        // An absent Size and a present empty Size make two messages unequal.
        result = result && (hasSize() == other.hasSize());
        if (hasSize()) {
            result = result && getSize()
                    .equals(other.getSize());
        }
        // Unknown fields also take part in equality.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // 0 marks not yet computed, so a hash that is exactly 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, then each field number followed by its value. Size is included
        // only when present, which keeps the hash consistent with equals.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + WIDGETID_FIELD_NUMBER;
        hash = (53 * hash) + getWidgetId().hashCode();
        hash = (37 * hash) + COURSEWAREID_FIELD_NUMBER;
        hash = (53 * hash) + getCoursewareId().hashCode();
        hash = (37 * hash) + PAGECOUNT_FIELD_NUMBER;
        hash = (53 * hash) + getPageCount();
        hash = (37 * hash) + PAGEINDEX_FIELD_NUMBER;
        hash = (53 * hash) + getPageIndex();
        hash = (37 * hash) + PAGEURL_FIELD_NUMBER;
        hash = (53 * hash) + getPageUrl().hashCode();
        if (hasSize()) {
            hash = (37 * hash) + SIZE_FIELD_NUMBER;
            hash = (53 * hash) + getSize().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // Creates a builder tied to the parent, so that changes propagate upward through
        // onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        // Copying the default instance would add nothing, so a fresh Builder is returned directly.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public DownPPTPage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Uses the same lazily bound accessor table as the Builder.
        return DownMsg.internal_static_message_DownPPTPage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DownPPTPage.class, Builder.class);
    }
}
