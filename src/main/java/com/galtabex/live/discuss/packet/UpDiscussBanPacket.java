/*
 * Holds a token, a scope enum value, a target user id, a list of class ids and a target user name,
 * and converts that record to and from the protocol buffers wire format. Every static parseFrom
 * overload and Builder.mergeFrom reach the stream constructor through PARSER. That constructor
 * reads tags until the input ends and keeps any field it does not recognise. Built instances are
 * not changed afterwards, which is why the serialized size and the hash code are cached on first
 * use. Values are set on the nested Builder, whose buildPartial hands its string list to the new
 * message and freezes it; each string field holds either a String or a UTF-8 ByteString, converted
 * lazily and cached by its getters.
 */
package com.galtabex.live.discuss.packet;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Message type whose descriptor and reflection table come from DiscussMessageProto; the empty
 * DEFAULT_INSTANCE stands for a message with nothing set.
 */
public final class UpDiscussBanPacket extends GeneratedMessageV3 implements UpDiscussBanPacketOrBuilder {
    /**
     * Field numbers as they appear on the wire; SCOPE is 2 and TOKEN is 1 despite the declaration
     * order, and hashCode mixes them in field-number order.
     */
    public static final int SCOPE_FIELD_NUMBER = 2;
    public static final int TOKEN_FIELD_NUMBER = 1;
    public static final int TARGETUSERID_FIELD_NUMBER = 3;
    public static final int CLASSIDS_FIELD_NUMBER = 4;
    public static final int TARGETUSERNAME_FIELD_NUMBER = 5;
    /**
     * Built by the no-argument constructor, so all strings are empty, scope is 0 and classIds is
     * the shared empty list; newBuilder starts from it, and Builder.mergeFrom returns at once when
     * handed it.
     */
    private static final UpDiscussBanPacket DEFAULT_INSTANCE = new UpDiscussBanPacket();
    /**
     * Every parse path ends in this parser; on bad input the stream constructor throws with the
     * partly read message attached rather than returning it.
     */
    private static final Parser<UpDiscussBanPacket> PARSER = new AbstractParser<UpDiscussBanPacket>() {
        public UpDiscussBanPacket parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UpDiscussBanPacket(input, extensionRegistry);
        }
    };
    private static final long serialVersionUID = 0L;
    private int bitField0_;
    /**
     * Holds either a String or a UTF-8 ByteString; the accessors swap one form for the other and
     * store the result, and volatile makes that cached swap visible to other threads reading the
     * same message.
     */
    private volatile Object token_;
    private int scope_;
    private volatile Object targetUserId_;
    /**
     * Either the shared empty LazyStringArrayList or an unmodifiable view, set once parsing or
     * buildPartial finishes, so the message's list is never written after construction.
     */
    private LazyStringList classIds_;
    private volatile Object targetUserName_;
    /**
     * Tri-state cache for isInitialized: -1 means not yet checked, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    // Use UpDiscussBanPacket.newBuilder() to construct.
    private UpDiscussBanPacket(GeneratedMessageV3.Builder<?> builder) {
        // Only buildPartial calls this, and it fills every field of the result right after this
        // returns.
        super(builder);
    }

    /**
     * Defaults for a proto3 message: empty strings, scope 0 and the shared empty list, so an
     * absent field reads as its default.
     */
    private UpDiscussBanPacket() {
        token_ = "";
        scope_ = 0;
        targetUserId_ = "";
        classIds_ = LazyStringArrayList.EMPTY;
        targetUserName_ = "";
    }

    /**
     * Reads one message from the stream; calling this() first means any field missing from the
     * input keeps its empty default. A null registry is rejected up front, before any byte is
     * read.
     */
    private UpDiscussBanPacket(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x8 records whether classIds_ has been swapped for a fresh mutable list during this
        // parse; until then it is the shared empty list, which must never be added to.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left three bits, ORed with the wire type;
                // readTag returns 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Placed first but matched only when no other case does, as switch order does
                    // not affect matching; unrecognised fields are kept in unknownFields, and a
                    // false return (an end-group tag) stops reading.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2, (1 << 3) | 2; a later occurrence of the
                    // same singular field overwrites an earlier one, and invalid UTF-8 makes the
                    // read throw.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        token_ = s;
                        break;
                    }
                    // Tag 16 is field 2 as a varint, (2 << 3) | 0; the raw number is stored
                    // without checking it against DiscussScopeType, so an unknown value survives a
                    // round trip and getScope reports it as UNRECOGNIZED.
                    case 16: {
                        int rawValue = input.readEnum();

                        scope_ = rawValue;
                        break;
                    }
                    // Tag 26 is field 3, (3 << 3) | 2, read the same way as the token.
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        targetUserId_ = s;
                        break;
                    }
                    // Tag 34 is field 4, (4 << 3) | 2; each occurrence appends, so two entries "a"
                    // then "b" give ["a", "b"], and the first one replaces the shared empty list
                    // with a private one.
                    case 34: {
                        String s = input.readStringRequireUtf8();
                        if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                            classIds_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        classIds_.add(s);
                        break;
                    }
                    // Tag 42 is field 5, (5 << 3) | 2.
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        targetUserName_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller such as Builder.mergeFrom can keep
            // what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other stream errors are wrapped so every caller of the parser sees one exception
            // type, still carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike; the list is frozen only if this parse created
            // one, otherwise the shared empty list stays in place.
            if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                classIds_ = classIds_.getUnmodifiableView();
            }
            // Stored even when parsing fails, so the unfinished message still carries the unknown
            // fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return DiscussMessageProto.upDiscussBanPacketDescriptor;
    }

    /**
     * Each parseFrom overload delegates to PARSER; the byte-based ones throw
     * InvalidProtocolBufferException on malformed input.
     */
    public static UpDiscussBanPacket parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UpDiscussBanPacket parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpDiscussBanPacket parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UpDiscussBanPacket parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpDiscussBanPacket parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UpDiscussBanPacket parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The InputStream and CodedInputStream variants go through parseWithIOException, which lets
     * plain I/O errors surface as IOException rather than the wrapped protobuf exception.
     */
    public static UpDiscussBanPacket parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static UpDiscussBanPacket parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; returns null if the stream is already at its end.
     */
    public static UpDiscussBanPacket parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static UpDiscussBanPacket parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static UpDiscussBanPacket parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static UpDiscussBanPacket parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static UpDiscussBanPacket getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UpDiscussBanPacket> parser() {
        return PARSER;
    }

    /**
     * toBuilder on the default instance yields a fresh empty Builder, so nothing is merged.
     */
    public static UpDiscussBanPacket.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts empty and merges the prototype, which copies only its non-default fields and its
     * unknown fields.
     */
    public static UpDiscussBanPacket.Builder newBuilder(UpDiscussBanPacket prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The parent lets a builder nested in another message's builder report its changes upward.
     */
    @Override
    protected UpDiscussBanPacket.Builder newBuilderForType(
            BuilderParent parent) {
        UpDiscussBanPacket.Builder builder = new UpDiscussBanPacket.Builder(parent);
        return builder;
    }

    @Override
    public UpDiscussBanPacket getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<UpDiscussBanPacket> getParserForType() {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public UpDiscussBanPacket.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * <pre>
     * 令牌
     * </pre>
     * <p>
     * <code>string token = 1;</code>
     */
    public String getToken() {
        // A ByteString is decoded once and the String stored back, so later calls skip the decode.
        Object ref = token_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            token_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 令牌
     * </pre>
     * <p>
     * <code>string token = 1;</code>
     */
    public ByteString
    getTokenBytes() {
        // The reverse of getToken: a String is encoded once and the bytes cached; writeTo and
        // getSerializedSize call this, so serialising leaves the field in byte form.
        Object ref = token_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            token_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>DiscussScopeType scope = 2;</code>
     */
    public int getScopeValue() {
        // Raw number as read or set, including values that have no DiscussScopeType constant.
        return scope_;
    }

    /**
     * <code>DiscussScopeType scope = 2;</code>
     */
    public DiscussScopeType getScope() {
        // valueOf yields null for a number without a constant, which is mapped to UNRECOGNIZED
        // instead of being returned as null.
        DiscussScopeType result = DiscussScopeType.valueOf(scope_);
        return result == null ? DiscussScopeType.UNRECOGNIZED : result;
    }

    /**
     * <code>string targetUserId = 3;</code>
     */
    public String getTargetUserId() {
        Object ref = targetUserId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            targetUserId_ = s;
            return s;
        }
    }

    /**
     * <code>string targetUserId = 3;</code>
     */
    public ByteString
    getTargetUserIdBytes() {
        Object ref = targetUserId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            targetUserId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>repeated string classIds = 4;</code>
     */
    public ProtocolStringList
    getClassIdsList() {
        // Returns the stored list itself, which is either frozen or the shared empty list, so
        // callers cannot change the message through it.
        return classIds_;
    }

    /**
     * <code>repeated string classIds = 4;</code>
     */
    public int getClassIdsCount() {
        return classIds_.size();
    }

    /**
     * <code>repeated string classIds = 4;</code>
     */
    public String getClassIds(int index) {
        // An index outside 0 to getClassIdsCount() - 1 throws from the list.
        return classIds_.get(index);
    }

    /**
     * <code>repeated string classIds = 4;</code>
     */
    public ByteString
    getClassIdsBytes(int index) {
        // Gives the UTF-8 bytes of one entry without first decoding it to a String.
        return classIds_.getByteString(index);
    }

    /**
     * <code>string targetUserName = 5;</code>
     */
    public String getTargetUserName() {
        Object ref = targetUserName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            targetUserName_ = s;
            return s;
        }
    }

    /**
     * <code>string targetUserName = 5;</code>
     */
    public ByteString
    getTargetUserNameBytes() {
        Object ref = targetUserName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            targetUserName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!getTokenBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, token_);
        }
        // Scope is omitted when it equals scopeUnknown's number, so that value costs no bytes on
        // the wire.
        if (scope_ != DiscussScopeType.scopeUnknown.getNumber()) {
            output.writeEnum(2, scope_);
        }
        if (!getTargetUserIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, targetUserId_);
        }
        for (int i = 0; i < classIds_.size(); i++) {
            // getRaw passes each entry as whichever of String or ByteString it is stored as,
            // avoiding a conversion.
            GeneratedMessageV3.writeString(output, 4, classIds_.getRaw(i));
        }
        if (!getTargetUserNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, targetUserName_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call; caching is sound only because the message's
        // fields are not changed after construction.
        int size = memoizedSize;
        if (size != -1) return size;

        // Each present string costs tag, length and payload; for token "ab" that is 1 + 1 + 2 = 4
        // bytes.
        size = 0;
        if (!getTokenBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, token_);
        }
        if (scope_ != DiscussScopeType.scopeUnknown.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(2, scope_);
        }
        if (!getTargetUserIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, targetUserId_);
        }
        {
            // Payload and length prefixes first, then one byte per entry for the tag, since tag 34
            // fits in one varint byte; ["x", "yz"] gives (1 + 1) + (1 + 2) = 5, plus 2, so 7
            // bytes.
            int dataSize = 0;
            for (int i = 0; i < classIds_.size(); i++) {
                dataSize += computeStringSizeNoTag(classIds_.getRaw(i));
            }
            size += dataSize;
            size += 1 * getClassIdsList().size();
        }
        if (!getTargetUserNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, targetUserName_);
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
        if (!(obj instanceof UpDiscussBanPacket)) {
            return super.equals(obj);
        }
        UpDiscussBanPacket other = (UpDiscussBanPacket) obj;

        if (!getToken()
                .equals(other.getToken())) return false;
        if (scope_ != other.scope_) return false;
        if (!getTargetUserId()
                .equals(other.getTargetUserId())) return false;
        if (!getClassIdsList()
                .equals(other.getClassIdsList())) return false;
        if (!getTargetUserName()
                .equals(other.getTargetUserName())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // memoizedHashCode 0 means not yet computed, so a hash that happens to come out as 0 is
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, then each field number and value with fixed primes; the class id
        // list is mixed in only when non-empty, so an empty list leaves the hash unchanged.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TOKEN_FIELD_NUMBER;
        hash = (53 * hash) + getToken().hashCode();
        hash = (37 * hash) + SCOPE_FIELD_NUMBER;
        hash = (53 * hash) + scope_;
        hash = (37 * hash) + TARGETUSERID_FIELD_NUMBER;
        hash = (53 * hash) + getTargetUserId().hashCode();
        if (getClassIdsCount() > 0) {
            hash = (37 * hash) + CLASSIDS_FIELD_NUMBER;
            hash = (53 * hash) + getClassIdsList().hashCode();
        }
        hash = (37 * hash) + TARGETUSERNAME_FIELD_NUMBER;
        hash = (53 * hash) + getTargetUserName().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Reflection table used by the descriptor-based setField, clearField and similar calls,
        // bound to this class and its Builder on first use.
        return DiscussMessageProto.upDiscussBanPacketFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        UpDiscussBanPacket.class, Builder.class);
    }

    @Override
    public UpDiscussBanPacket.Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a plain new Builder instead of a
        // merge.
        return this == DEFAULT_INSTANCE
                ? new UpDiscussBanPacket.Builder() : new UpDiscussBanPacket.Builder().mergeFrom(this);
    }

    /**
     * Mutable counterpart of the message; in bitField0_, bit 0x8 means classIds_ is a private list
     * the builder may change in place, while a clear bit means the list may be shared and must be
     * copied before any write.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<UpDiscussBanPacket.Builder> implements
            UpDiscussBanPacketOrBuilder {
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DiscussMessageProto.upDiscussBanPacketFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            UpDiscussBanPacket.class, Builder.class);
        }

        private Object token_ = "";

        private int scope_ = 0;

        private Object targetUserId_ = "";

        /**
         * Starts as the shared empty list; ensureClassIdsIsMutable copies it before the first
         * write.
         */
        private LazyStringList classIds_ = LazyStringArrayList.EMPTY;

        private Object targetUserName_ = "";
        private int bitField0_;

        // Construct using com.galtabex.live.discuss.packet.UpDiscussBanPacket.newBuilder()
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
            return DiscussMessageProto.upDiscussBanPacketDescriptor;
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public UpDiscussBanPacket.Builder clear() {
            super.clear();
            token_ = "";

            scope_ = 0;

            targetUserId_ = "";

            classIds_ = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000008);
            targetUserName_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return DiscussMessageProto.upDiscussBanPacketDescriptor;
        }

        @Override
        public UpDiscussBanPacket getDefaultInstanceForType() {
            return UpDiscussBanPacket.getDefaultInstance();
        }

        @Override
        public UpDiscussBanPacket build() {
            UpDiscussBanPacket result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public UpDiscussBanPacket buildPartial() {
            // Strings are passed over as they are stored; the class id list is frozen and handed
            // over, and bit 0x8 is cleared so a later builder edit copies first. So after
            // addClassIds("a"), buildPartial, addClassIds("b"), the message holds ["a"] and the
            // builder ["a", "b"].
            UpDiscussBanPacket result = new UpDiscussBanPacket(this);
            int to_bitField0_ = 0;
            result.token_ = token_;
            result.scope_ = scope_;
            result.targetUserId_ = targetUserId_;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                classIds_ = classIds_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000008);
            }
            result.classIds_ = classIds_;
            result.targetUserName_ = targetUserName_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
        }

        @Override
        public UpDiscussBanPacket.Builder clone() {
            return super.clone();
        }

        /**
         * These overrides only narrow the return type to this Builder; the work is done by the
         * descriptor-based base class.
         */
        @Override
        public UpDiscussBanPacket.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public UpDiscussBanPacket.Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public UpDiscussBanPacket.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public UpDiscussBanPacket.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public UpDiscussBanPacket.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public UpDiscussBanPacket.Builder mergeFrom(Message other) {
            if (other instanceof UpDiscussBanPacket) {
                return mergeFrom((UpDiscussBanPacket) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Proto3 merge rules: non-empty strings and a non-zero scope overwrite, class ids are
         * appended, and unknown fields are merged.
         */
        public UpDiscussBanPacket.Builder mergeFrom(UpDiscussBanPacket other) {
            if (other == getDefaultInstance()) {
                return this;
            }
            if (!other.getToken().isEmpty()) {
                // Copies the other message's stored object, String or ByteString, without decoding
                // it.
                token_ = other.token_;
                onChanged();
            }
            // Compared against 0, so a merge can never reset scope back to 0.
            if (other.scope_ != 0) {
                setScopeValue(other.getScopeValue());
            }
            if (!other.getTargetUserId().isEmpty()) {
                targetUserId_ = other.targetUserId_;
                onChanged();
            }
            if (!other.classIds_.isEmpty()) {
                // An empty builder adopts the other message's frozen list and clears bit 0x8, so
                // it shares rather than copies; a later add then copies, turning [] merged with
                // ["a"] plus addClassIds("b") into ["a", "b"].
                if (classIds_.isEmpty()) {
                    classIds_ = other.classIds_;
                    bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                    ensureClassIdsIsMutable();
                    classIds_.addAll(other.classIds_);
                }
                onChanged();
            }
            if (!other.getTargetUserName().isEmpty()) {
                targetUserName_ = other.targetUserName_;
                onChanged();
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public UpDiscussBanPacket.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            UpDiscussBanPacket parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (UpDiscussBanPacket) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Copy-on-write guard: copies the current list into a new LazyStringArrayList once, then
         * does nothing while bit 0x8 stays set.
         */
        private void ensureClassIdsIsMutable() {
            if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                classIds_ = new LazyStringArrayList(classIds_);
                bitField0_ |= 0x00000008;
            }
        }

        /**
         * <pre>
         * 令牌
         * </pre>
         * <p>
         * <code>string token = 1;</code>
         */
        public String getToken() {
            // Same lazy decode-and-cache as the message's getToken.
            Object ref = token_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                token_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 令牌
         * </pre>
         * <p>
         * <code>string token = 1;</code>
         */
        public ByteString
        getTokenBytes() {
            // Same lazy encode-and-cache as the message's getTokenBytes.
            Object ref = token_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                token_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 令牌
         * </pre>
         * <p>
         * <code>string token = 1;</code>
         */
        public UpDiscussBanPacket.Builder setToken(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            token_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 令牌
         * </pre>
         * <p>
         * <code>string token = 1;</code>
         */
        public UpDiscussBanPacket.Builder clearToken() {

            // Resets to the default instance's token, the empty string.
            token_ = getDefaultInstance().getToken();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 令牌
         * </pre>
         * <p>
         * <code>string token = 1;</code>
         */
        public UpDiscussBanPacket.Builder setTokenBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            token_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>DiscussScopeType scope = 2;</code>
         */
        public int getScopeValue() {
            return scope_;
        }

        /**
         * <code>DiscussScopeType scope = 2;</code>
         */
        public UpDiscussBanPacket.Builder setScopeValue(int value) {
            // Any int is accepted without checking it against DiscussScopeType; getScope reports
            // unknown numbers as UNRECOGNIZED.
            scope_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>DiscussScopeType scope = 2;</code>
         */
        public DiscussScopeType getScope() {
            DiscussScopeType result = DiscussScopeType.valueOf(scope_);
            return result == null ? DiscussScopeType.UNRECOGNIZED : result;
        }

        /**
         * <code>DiscussScopeType scope = 2;</code>
         */
        public UpDiscussBanPacket.Builder setScope(DiscussScopeType value) {
            // Stores only the constant's number, the same form the wire and equals use.
            if (value == null) {
                throw new NullPointerException();
            }

            scope_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <code>DiscussScopeType scope = 2;</code>
         */
        public UpDiscussBanPacket.Builder clearScope() {

            // 0 is the value the no-argument constructor gives and the value mergeFrom treats as
            // unset.
            scope_ = 0;
            onChanged();
            return this;
        }

        /**
         * <code>string targetUserId = 3;</code>
         */
        public String getTargetUserId() {
            // Same lazy decode-and-cache as getToken.
            Object ref = targetUserId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                targetUserId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string targetUserId = 3;</code>
         */
        public ByteString
        getTargetUserIdBytes() {
            Object ref = targetUserId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                targetUserId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string targetUserId = 3;</code>
         */
        public UpDiscussBanPacket.Builder setTargetUserId(
                String value) {
            // Null is rejected; stored as a String.
            if (value == null) {
                throw new NullPointerException();
            }

            targetUserId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string targetUserId = 3;</code>
         */
        public UpDiscussBanPacket.Builder clearTargetUserId() {

            targetUserId_ = getDefaultInstance().getTargetUserId();
            onChanged();
            return this;
        }

        /**
         * <code>string targetUserId = 3;</code>
         */
        public UpDiscussBanPacket.Builder setTargetUserIdBytes(
                ByteString value) {
            // Rejects invalid UTF-8 before storing the bytes.
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            targetUserId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>repeated string classIds = 4;</code>
         */
        public ProtocolStringList
        getClassIdsList() {
            // A read-only view, so callers cannot change the builder's list through it.
            return classIds_.getUnmodifiableView();
        }

        /**
         * <code>repeated string classIds = 4;</code>
         */
        public int getClassIdsCount() {
            return classIds_.size();
        }

        /**
         * <code>repeated string classIds = 4;</code>
         */
        public String getClassIds(int index) {
            return classIds_.get(index);
        }

        /**
         * <code>repeated string classIds = 4;</code>
         */
        public ByteString
        getClassIdsBytes(int index) {
            return classIds_.getByteString(index);
        }

        /**
         * <code>repeated string classIds = 4;</code>
         */
        public UpDiscussBanPacket.Builder setClassIds(
                int index, String value) {
            // Copies the list first if it may be shared; an index outside the current size throws.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureClassIdsIsMutable();
            classIds_.set(index, value);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string classIds = 4;</code>
         */
        public UpDiscussBanPacket.Builder addClassIds(
                String value) {
            // Null is rejected before the copy-on-write step, so a failed call leaves the list
            // untouched.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureClassIdsIsMutable();
            classIds_.add(value);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string classIds = 4;</code>
         */
        public UpDiscussBanPacket.Builder addAllClassIds(
                Iterable<String> values) {
            // Copies first, then appends the values in iteration order.
            ensureClassIdsIsMutable();
            AbstractMessageLite.Builder.addAll(
                    values, classIds_);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string classIds = 4;</code>
         */
        public UpDiscussBanPacket.Builder clearClassIds() {
            // Goes back to the shared empty list and clears bit 0x8, so the next add copies again.
            classIds_ = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000008);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string classIds = 4;</code>
         */
        public UpDiscussBanPacket.Builder addClassIdsBytes(
                ByteString value) {
            // Checked for UTF-8 and stored as bytes; decoded only when read back as a String.
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            ensureClassIdsIsMutable();
            classIds_.add(value);
            onChanged();
            return this;
        }

        /**
         * <code>string targetUserName = 5;</code>
         */
        public String getTargetUserName() {
            // Same lazy decode-and-cache as getToken.
            Object ref = targetUserName_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                targetUserName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string targetUserName = 5;</code>
         */
        public ByteString
        getTargetUserNameBytes() {
            Object ref = targetUserName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                targetUserName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string targetUserName = 5;</code>
         */
        public UpDiscussBanPacket.Builder setTargetUserName(
                String value) {
            // Null is rejected; stored as a String.
            if (value == null) {
                throw new NullPointerException();
            }

            targetUserName_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string targetUserName = 5;</code>
         */
        public UpDiscussBanPacket.Builder clearTargetUserName() {

            targetUserName_ = getDefaultInstance().getTargetUserName();
            onChanged();
            return this;
        }

        /**
         * <code>string targetUserName = 5;</code>
         */
        public UpDiscussBanPacket.Builder setTargetUserNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects invalid UTF-8 before storing the bytes.
            checkByteStringIsUtf8(value);

            targetUserName_ = value;
            onChanged();
            return this;
        }

        @Override
        public final UpDiscussBanPacket.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Uses the proto3 form of the setter, in keeping with the proto3 unknown-field parsing
            // in the stream constructor.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final UpDiscussBanPacket.Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Adds to the fields already held rather than replacing them; Builder.mergeFrom relies
            // on this to combine unknown fields.
            return super.mergeUnknownFields(unknownFields);
        }

    }
}
