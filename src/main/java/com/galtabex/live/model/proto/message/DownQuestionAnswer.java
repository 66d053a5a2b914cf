/*
 * Defines an immutable message with two string identifiers and a repeated list of unsigned 32-bit
 * counts, plus a mutable Builder that assembles it. Bytes are decoded by the private stream
 * constructor, which the static PARSER calls and every parseFrom overload reaches. Bytes are
 * encoded by writeTo, which depends on getSerializedSize having first stored the packed list
 * length. Each string field holds either a String or a UTF-8 ByteString and switches to whichever
 * form was last requested. The Builder shares its list with built messages until it needs to edit
 * it, and tracks ownership with bit 0x00000004 of its bitField0_.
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

/**
 * Protobuf type {@code com.galtabex.live.model.proto.message.DownQuestionAnswer}
 */
public final class DownQuestionAnswer extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.galtabex.live.model.proto.message.DownQuestionAnswer)
        DownQuestionAnswerOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use DownQuestionAnswer.newBuilder() to construct.
    private DownQuestionAnswer(GeneratedMessageV3.Builder<?> builder) {
        // Used only by the Builder's buildPartial, which copies the field values into the new
        // message after this constructor returns.
        super(builder);
    }
    /**
     * Sets the empty state used by the default instance and by the parsing constructor. Both
     * strings are empty and the list is an immutable empty list, so getters never return null.
     */
    private DownQuestionAnswer() {
        widgetId_ = "";
        questionId_ = "";
        answerCount_ = java.util.Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Holds fields met during parsing whose tags this type does not match. They are kept so
        // writeTo, equals and hashCode still account for them.
        return this.unknownFields;
    }
    /**
     * Reads tags until the input ends (tag 0) or until the unknown-field handler asks to stop.
     * Each tag fills its field as it arrives, so field order in the input does not matter.
     */
    private DownQuestionAnswer(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any byte is read, so the failure never comes partway
        // through the input.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local bit 0x00000004 records whether answerCount_ has been replaced by a fresh ArrayList
        // during this parse. The empty list set by the no-argument constructor is immutable and
        // must not be added to.
        int mutable_bitField0_ = 0;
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
                    default: {
                        // Any tag not matched below is copied into unknownFields. A false result
                        // ends the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 90 is field 11 with wire type 2 (11 × 8 + 2 = 90). Invalid UTF-8 makes
                    // the read throw, and a second occurrence of the tag replaces the earlier
                    // value.
                    case 90: {
                        String s = input.readStringRequireUtf8();

                        widgetId_ = s;
                        break;
                    }
                    // Tag 98 is field 12 with wire type 2 (12 × 8 + 2 = 98). It follows the same
                    // rules as widgetId.
                    case 98: {
                        String s = input.readStringRequireUtf8();

                        questionId_ = s;
                        break;
                    }
                    // Tag 104 is field 13 with wire type 0 (13 × 8 = 104): one unpacked varint per
                    // tag, appended to the list. The list is allocated on the first such value.
                    case 104: {
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            answerCount_ = new java.util.ArrayList<Integer>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        answerCount_.add(input.readUInt32());
                        break;
                    }
                    // Tag 106 is field 13 with wire type 2, a packed run. A length prefix is read,
                    // the stream is limited to that many bytes, and varints are read until the
                    // limit is used up. For example, length 3 followed by bytes 01 AC 02 appends 1
                    // and then 300.
                    case 106: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        // The list is only allocated when the packed run has bytes, so a
                        // zero-length run leaves the immutable empty list in place. Packed and
                        // unpacked runs can mix; both append to the same list.
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004) && input.getBytesUntilLimit() > 0) {
                            answerCount_ = new java.util.ArrayList<Integer>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            answerCount_.add(input.readUInt32());
                        }
                        // Restores the enclosing limit so reading goes on with the next tag after
                        // the packed run.
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so a caller such as Builder.mergeFrom can still
            // merge what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other read failures are wrapped in the protocol exception type, carrying the partial
            // message the same way.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike. A list allocated during parsing is wrapped
            // read-only, so the finished message cannot be changed through getAnswerCountList.
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                answerCount_ = java.util.Collections.unmodifiableList(answerCount_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor comes from the DownMsg holder. The Builder's getDescriptor and
        // getDescriptorForType return the same object.
        return DownMsg.internal_static_message_DownQuestionAnswer_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and its Builder. The table is set up on
        // first use and reused after that.
        return DownMsg.internal_static_message_DownQuestionAnswer_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DownQuestionAnswer.class, DownQuestionAnswer.Builder.class);
    }

    private int bitField0_;
    public static final int WIDGETID_FIELD_NUMBER = 11;
    /**
     * Holds either a String or a UTF-8 ByteString. It is volatile, so the form cached by one
     * thread's getter is visible to other threads.
     */
    private volatile Object widgetId_;
    /**
     * <pre>
     * 控件ID
     * </pre>
     *
     * <code>string widgetId = 11;</code>
     * @return The widgetId.
     */
    @Override
    public String getWidgetId() {
        // On the first read of a ByteString, it is decoded once and the String is stored back, so
        // later reads skip decoding.
        Object ref = widgetId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            widgetId_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * 控件ID
     * </pre>
     *
     * <code>string widgetId = 11;</code>
     * @return The bytes for widgetId.
     */
    @Override
    public ByteString
    getWidgetIdBytes() {
        // Encodes the String to UTF-8 once and caches the bytes. writeTo and getSerializedSize
        // both call this, so a String value is encoded one time rather than on each call.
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

    public static final int QUESTIONID_FIELD_NUMBER = 12;
    /**
     * Uses the same dual String or ByteString storage as widgetId_, with the same volatile
     * visibility.
     */
    private volatile Object questionId_;
    /**
     * <pre>
     * 提问ID
     * </pre>
     *
     * <code>string questionId = 12;</code>
     * @return The questionId.
     */
    @Override
    public String getQuestionId() {
        // Decodes and caches the String form on first use, as getWidgetId does.
        Object ref = questionId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            questionId_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * 提问ID
     * </pre>
     *
     * <code>string questionId = 12;</code>
     * @return The bytes for questionId.
     */
    @Override
    public ByteString
    getQuestionIdBytes() {
        // Encodes and caches the ByteString form on first use, as getWidgetIdBytes does.
        Object ref = questionId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            questionId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int ANSWERCOUNT_FIELD_NUMBER = 13;
    /**
     * In a built or parsed message this list is read-only: either the immutable empty list or an
     * unmodifiable wrapper. That is why the getter returns it without copying.
     */
    private java.util.List<Integer> answerCount_;
    /**
     * <pre>
     * 答题人数
     * </pre>
     *
     * <code>repeated uint32 answerCount = 13;</code>
     * @return A list containing the answerCount.
     */
    @Override
    public java.util.List<Integer>
    getAnswerCountList() {
        return answerCount_;
    }
    /**
     * <pre>
     * 答题人数
     * </pre>
     *
     * <code>repeated uint32 answerCount = 13;</code>
     * @return The count of answerCount.
     */
    @Override
    public int getAnswerCountCount() {
        return answerCount_.size();
    }
    /**
     * <pre>
     * 答题人数
     * </pre>
     *
     * <code>repeated uint32 answerCount = 13;</code>
     * @param index The index of the element to return.
     * @return The answerCount at the given index.
     */
    @Override
    public int getAnswerCount(int index) {
        // Unboxes the stored Integer. An index outside 0 to size - 1 throws
        // IndexOutOfBoundsException. A uint32 above 2^31 - 1 comes back negative, because Java int
        // has no unsigned form.
        return answerCount_.get(index);
    }
    /**
     * Byte length of the packed answer values, without the tag or length prefix. getSerializedSize
     * stores it and writeTo reads it. It stays -1 until the size is first computed.
     */
    private int answerCountMemoizedSerializedSize = -1;

    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field here is checked, so the first call records 1 and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Called first for its side effect: it fills answerCountMemoizedSerializedSize, which the
        // packed length prefix below depends on. If this call were skipped, -1 could be written as
        // the length.
        getSerializedSize();
        // Empty strings are left out, matching proto3 defaults. The bytes getter also caches
        // widgetId_ as a ByteString, so writeString can write the stored bytes directly.
        if (!getWidgetIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 11, widgetId_);
        }
        if (!getQuestionIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 12, questionId_);
        }
        // The list is written packed: tag 106, then the data length, then each value as a bare
        // varint with no tag of its own.
        if (getAnswerCountList().size() > 0) {
            output.writeUInt32NoTag(106);
            output.writeUInt32NoTag(answerCountMemoizedSerializedSize);
        }
        for (int i = 0; i < answerCount_.size(); i++) {
            output.writeUInt32NoTag(answerCount_.get(i));
        }
        // Unknown fields kept from parsing are written after the known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the size is computed. Because the message does not change after
        // it is built, the cached value stays valid.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getWidgetIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(11, widgetId_);
        }
        if (!getQuestionIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(12, questionId_);
        }
        {
            // Sums the varint size of each value. Example: [1, 300] gives 1 + 2 = 3 data bytes,
            // plus 1 tag byte and 1 length byte, for 5 in total. An empty list adds nothing.
            int dataSize = 0;
            for (int i = 0; i < answerCount_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeUInt32SizeNoTag(answerCount_.get(i));
            }
            size += dataSize;
            if (!getAnswerCountList().isEmpty()) {
                // Tag 106 is below 128, so it fits in one varint byte.
                size += 1;
                size += CodedOutputStream
                        .computeInt32SizeNoTag(dataSize);
            }
            // Stored even for an empty list, as 0, so writeTo never reads the initial -1 after
            // this runs.
            answerCountMemoizedSerializedSize = dataSize;
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Compares decoded values rather than stored forms. A String-held id and a ByteString-held
        // id with the same text are therefore equal.
        if (obj == this) {
            return true;
        }
        // A value of another type is passed to the superclass comparison.
        if (!(obj instanceof DownQuestionAnswer)) {
            return super.equals(obj);
        }
        DownQuestionAnswer other = (DownQuestionAnswer) obj;

        if (!getWidgetId()
                .equals(other.getWidgetId())) return false;
        if (!getQuestionId()
                .equals(other.getQuestionId())) return false;
        // List equality is element by element and depends on order, so [1, 2] and [2, 1] differ.
        if (!getAnswerCountList()
                .equals(other.getAnswerCountList())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks a hash that has not been computed. A hash that really works out to 0 is
        // recomputed on each call but is still correct.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field number with its value. An empty list is
        // skipped, so its hash matches a message that never set the list.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + WIDGETID_FIELD_NUMBER;
        hash = (53 * hash) + getWidgetId().hashCode();
        hash = (37 * hash) + QUESTIONID_FIELD_NUMBER;
        hash = (53 * hash) + getQuestionId().hashCode();
        if (getAnswerCountCount() > 0) {
            hash = (37 * hash) + ANSWERCOUNT_FIELD_NUMBER;
            hash = (53 * hash) + getAnswerCountList().hashCode();
        }
        // Unknown fields also feed the hash, which keeps it consistent with equals, since equals
        // compares them too.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each in-memory parseFrom overload hands its input to PARSER, which runs the stream
     * constructor. Malformed data raises InvalidProtocolBufferException.
     */
    public static DownQuestionAnswer parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DownQuestionAnswer parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DownQuestionAnswer parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DownQuestionAnswer parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DownQuestionAnswer parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DownQuestionAnswer parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream forms go through parseWithIOException, so a failure reading the stream is reported as
     * an IOException.
     */
    public static DownQuestionAnswer parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static DownQuestionAnswer parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The delimited forms first read a varint length and then parse exactly that many bytes. This
     * lets several messages be read back to back from one stream.
     */
    public static DownQuestionAnswer parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static DownQuestionAnswer parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DownQuestionAnswer parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static DownQuestionAnswer parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // toBuilder on the default instance returns an empty Builder without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DownQuestionAnswer prototype) {
        // Starts empty and copies in the prototype's non-empty fields through the typed mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A Builder created with a parent reports its changes to that parent through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code com.galtabex.live.model.proto.message.DownQuestionAnswer}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.galtabex.live.model.proto.message.DownQuestionAnswer)
            DownQuestionAnswerOrBuilder {
        /**
         * Returns the same descriptor as the message class.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return DownMsg.internal_static_message_DownQuestionAnswer_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DownMsg.internal_static_message_DownQuestionAnswer_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DownQuestionAnswer.class, DownQuestionAnswer.Builder.class);
        }

        // Construct using com.galtabex.live.model.proto.message.DownQuestionAnswer.newBuilder()
        private Builder() {
            // There is nothing to set up: the branch in maybeForceBuilderInitialization is empty,
            // since this type has no message-valued fields.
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
        @Override
        public Builder clear() {
            // Resets to the empty state and clears the ownership bit. The next list edit then
            // makes a new copy instead of writing into the immutable empty list.
            super.clear();
            widgetId_ = "";

            questionId_ = "";

            answerCount_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return DownMsg.internal_static_message_DownQuestionAnswer_descriptor;
        }

        @Override
        public DownQuestionAnswer getDefaultInstanceForType() {
            return DownQuestionAnswer.getDefaultInstance();
        }

        @Override
        public DownQuestionAnswer build() {
            // isInitialized on the result always returns true here, so build only throws if
            // buildPartial does.
            DownQuestionAnswer result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public DownQuestionAnswer buildPartial() {
            // Hands the builder's current values to a new message. The strings are passed in
            // whatever form they are stored in, String or ByteString.
            DownQuestionAnswer result = new DownQuestionAnswer(this);
            result.widgetId_ = widgetId_;
            result.questionId_ = questionId_;
            // If the builder owns a mutable list, it is wrapped read-only and the bit is cleared.
            // The message and builder then share one list, and any later builder edit copies it
            // first.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                answerCount_ = java.util.Collections.unmodifiableList(answerCount_);
                bitField0_ = (bitField0_ & ~0x00000004);
            }
            result.answerCount_ = answerCount_;
            // The message-side bitField0_ is set to zero.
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
            // A message of the same type uses the typed merge below. Any other message falls back
            // to the superclass's reflective merge.
            if (other instanceof DownQuestionAnswer) {
                return mergeFrom((DownQuestionAnswer)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(DownQuestionAnswer other) {
            // Merging the default instance changes nothing. Otherwise, non-empty strings from
            // other overwrite this builder's values, and empty ones leave them alone.
            if (other == DownQuestionAnswer.getDefaultInstance()) return this;
            if (!other.getWidgetId().isEmpty()) {
                // Copies the raw stored form, String or ByteString, without converting it.
                widgetId_ = other.widgetId_;
                onChanged();
            }
            if (!other.getQuestionId().isEmpty()) {
                questionId_ = other.questionId_;
                onChanged();
            }
            if (!other.answerCount_.isEmpty()) {
                // When this list is empty, the other message's read-only list is borrowed and the
                // bit cleared, so a later add copies it first. Example: [] merged with [5, 7]
                // shares [5, 7]; merging [9] after that copies the list and gives [5, 7, 9].
                if (answerCount_.isEmpty()) {
                    answerCount_ = other.answerCount_;
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    ensureAnswerCountIsMutable();
                    answerCount_.addAll(other.answerCount_);
                }
                onChanged();
            }
            // Unknown fields from other are merged into this builder's own.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            DownQuestionAnswer parsedMessage = null;
            try {
                // Parses a whole message from the stream and then merges it in. On failure, the
                // partial message attached to the exception is still merged before the error is
                // rethrown, so fields read up to that point are kept.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (DownQuestionAnswer) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the parse failure came from one;
                // otherwise the protocol exception itself is thrown.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 0x00000004 set means answerCount_ is an ArrayList owned by this builder, which may
         * be changed in place.
         */
        private int bitField0_;

        /**
         * Holds a String or a UTF-8 ByteString, like the message field, and converts lazily in the
         * getters below.
         */
        private Object widgetId_ = "";
        /**
         * <pre>
         * 控件ID
         * </pre>
         *
         * <code>string widgetId = 11;</code>
         * @return The widgetId.
         */
        public String getWidgetId() {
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
         * 控件ID
         * </pre>
         *
         * <code>string widgetId = 11;</code>
         * @return The bytes for widgetId.
         */
        public ByteString
        getWidgetIdBytes() {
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
         * 控件ID
         * </pre>
         *
         * <code>string widgetId = 11;</code>
         * @param value The widgetId to set.
         * @return This builder for chaining.
         */
        public Builder setWidgetId(
                String value) {
            // Null is rejected. Use clearWidgetId to reset the field to empty.
            if (value == null) {
                throw new NullPointerException();
            }

            widgetId_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 控件ID
         * </pre>
         *
         * <code>string widgetId = 11;</code>
         * @return This builder for chaining.
         */
        public Builder clearWidgetId() {

            // Resets the field to the default instance's value, the empty string.
            widgetId_ = getDefaultInstance().getWidgetId();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 控件ID
         * </pre>
         *
         * <code>string widgetId = 11;</code>
         * @param value The bytes for widgetId to set.
         * @return This builder for chaining.
         */
        public Builder setWidgetIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected with an exception, so getWidgetId can
            // always decode the stored value.
            checkByteStringIsUtf8(value);

            widgetId_ = value;
            onChanged();
            return this;
        }

        /**
         * Uses the same dual String or ByteString storage as widgetId_ in this builder.
         */
        private Object questionId_ = "";
        /**
         * <pre>
         * 提问ID
         * </pre>
         *
         * <code>string questionId = 12;</code>
         * @return The questionId.
         */
        public String getQuestionId() {
            Object ref = questionId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                questionId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * 提问ID
         * </pre>
         *
         * <code>string questionId = 12;</code>
         * @return The bytes for questionId.
         */
        public ByteString
        getQuestionIdBytes() {
            Object ref = questionId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                questionId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         * 提问ID
         * </pre>
         *
         * <code>string questionId = 12;</code>
         * @param value The questionId to set.
         * @return This builder for chaining.
         */
        public Builder setQuestionId(
                String value) {
            // Null is rejected. Use clearQuestionId to reset the field to empty.
            if (value == null) {
                throw new NullPointerException();
            }

            questionId_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 提问ID
         * </pre>
         *
         * <code>string questionId = 12;</code>
         * @return This builder for chaining.
         */
        public Builder clearQuestionId() {

            // Resets the field to the default instance's empty string.
            questionId_ = getDefaultInstance().getQuestionId();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 提问ID
         * </pre>
         *
         * <code>string questionId = 12;</code>
         * @param value The bytes for questionId to set.
         * @return This builder for chaining.
         */
        public Builder setQuestionIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, like setWidgetIdBytes.
            checkByteStringIsUtf8(value);

            questionId_ = value;
            onChanged();
            return this;
        }

        private java.util.List<Integer> answerCount_ = java.util.Collections.emptyList();
        /**
         * Copy-on-write. The first edit after construction, clear, a borrowing merge or a build
         * copies the current list into a new ArrayList and sets the bit; later edits reuse that
         * copy.
         */
        private void ensureAnswerCountIsMutable() {
            if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                answerCount_ = new java.util.ArrayList<Integer>(answerCount_);
                bitField0_ |= 0x00000004;
            }
        }
        /**
         * <pre>
         * 答题人数
         * </pre>
         *
         * <code>repeated uint32 answerCount = 13;</code>
         * @return A list containing the answerCount.
         */
        public java.util.List<Integer>
        getAnswerCountList() {
            // Returns a read-only view. It reflects later in-place edits, but not a later
            // replacement of the list by clear or build.
            return java.util.Collections.unmodifiableList(answerCount_);
        }
        /**
         * <pre>
         * 答题人数
         * </pre>
         *
         * <code>repeated uint32 answerCount = 13;</code>
         * @return The count of answerCount.
         */
        public int getAnswerCountCount() {
            return answerCount_.size();
        }
        /**
         * <pre>
         * 答题人数
         * </pre>
         *
         * <code>repeated uint32 answerCount = 13;</code>
         * @param index The index of the element to return.
         * @return The answerCount at the given index.
         */
        public int getAnswerCount(int index) {
            return answerCount_.get(index);
        }
        /**
         * <pre>
         * 答题人数
         * </pre>
         *
         * <code>repeated uint32 answerCount = 13;</code>
         * @param index The index to set the value at.
         * @param value The answerCount to set.
         * @return This builder for chaining.
         */
        public Builder setAnswerCount(
                int index, int value) {
            // The index must already exist; set replaces an element and does not grow the list.
            ensureAnswerCountIsMutable();
            answerCount_.set(index, value);
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 答题人数
         * </pre>
         *
         * <code>repeated uint32 answerCount = 13;</code>
         * @param value The answerCount to add.
         * @return This builder for chaining.
         */
        public Builder addAnswerCount(int value) {
            // Values are Java ints. A negative int is written as the matching uint32 above 2^31 -
            // 1.
            ensureAnswerCountIsMutable();
            answerCount_.add(value);
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 答题人数
         * </pre>
         *
         * <code>repeated uint32 answerCount = 13;</code>
         * @param values The answerCount to add.
         * @return This builder for chaining.
         */
        public Builder addAllAnswerCount(
                Iterable<? extends Integer> values) {
            ensureAnswerCountIsMutable();
            // Copies each element of values into the builder's own list, after the call above has
            // made that list mutable.
            AbstractMessageLite.Builder.addAll(
                    values, answerCount_);
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 答题人数
         * </pre>
         *
         * <code>repeated uint32 answerCount = 13;</code>
         * @return This builder for chaining.
         */
        public Builder clearAnswerCount() {
            // Replaces the list instead of emptying it in place, because a built message may still
            // share the old list.
            answerCount_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Uses the proto3 form of the library's unknown-field setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:com.galtabex.live.model.proto.message.DownQuestionAnswer)
    }

    // @@protoc_insertion_point(class_scope:com.galtabex.live.model.proto.message.DownQuestionAnswer)
    private static final DownQuestionAnswer DEFAULT_INSTANCE;
    static {
        // Built with the no-argument constructor, so every field is empty. getDefaultInstance
        // returns it, newBuilder starts from it, and mergeFrom skips it.
        DEFAULT_INSTANCE = new DownQuestionAnswer();
    }

    public static DownQuestionAnswer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<DownQuestionAnswer>
            PARSER = new AbstractParser<DownQuestionAnswer>() {
        @Override
        public DownQuestionAnswer parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse path ends here: a new message is built directly from the stream by the
            // parsing constructor.
            return new DownQuestionAnswer(input, extensionRegistry);
        }
    };

    public static Parser<DownQuestionAnswer> parser() {
        return PARSER;
    }

    @Override
    public Parser<DownQuestionAnswer> getParserForType() {
        // Returns the same shared parser as parser().
        return PARSER;
    }

    @Override
    public DownQuestionAnswer getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
