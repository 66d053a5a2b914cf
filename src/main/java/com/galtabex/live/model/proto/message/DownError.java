/*
 * Holds an error reply as a protobuf message. It has an int32 code (field 11), a UTF-8 text (field
 * 12) and an optional oneof named extra, whose only member is a nested TickExtra (field 20)
 * carrying a user name and an unsigned role. Bytes come in through the static parseFrom overloads,
 * which all go through PARSER to the stream-reading constructor. Values go out through writeTo and
 * getSerializedSize, both of which skip fields equal to their defaults. A Builder stages values
 * and copies them into a new message in buildPartial. Text fields are kept as either String or
 * ByteString, converted on first request and cached.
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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Message value whose fields are set only by its constructors and by Builder.buildPartial. After
 * that, the only writes are the lazy String/ByteString swaps and the memoized size, hash and
 * initialization caches.
 */
public final class DownError extends
        GeneratedMessageV3 implements
        DownErrorOrBuilder {
    /**
     * Wire field numbers. Each parser tag is the field number shifted left three bits plus the
     * wire type, so 11 becomes tag 88 (varint), 12 becomes 98 (length-delimited) and 20 becomes
     * 162 (length-delimited).
     */
    public static final int ERRORCODE_FIELD_NUMBER = 11;
    public static final int ERRORMSG_FIELD_NUMBER = 12;
    public static final int TICKEXTRA_FIELD_NUMBER = 20;
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message: code 0, empty text, no extra. Builders and mergeFrom compare against
     * it by identity to skip work.
     */
    private static final DownError DEFAULT_INSTANCE;
    private static final Parser<DownError> PARSER;

    static {
        // Created first in the static block; getDefaultInstance, every newBuilder call and
        // toBuilder's fast path depend on it.
        DEFAULT_INSTANCE = new DownError();
        PARSER = new AbstractParser<DownError>() {
            public DownError parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // All tag decoding happens in the stream constructor; the parser only wraps it.
                return new DownError(input, extensionRegistry);
            }
        };
    }

    /**
     * Oneof discriminator: 0 means no extra is set and 20 means extra_ holds a TickExtra. Only
     * these two values are ever assigned here, including the copy made in buildPartial.
     */
    private int extraCase_ = 0;
    /**
     * Payload of the oneof, read only when extraCase_ is 20. In a message it stays null when the
     * case is 0, because it is assigned only together with case 20.
     */
    private Object extra_;
    private int errorCode_;
    /**
     * Holds either a String or a UTF-8 ByteString, and the getters swap it to whichever form was
     * last asked for. It is volatile so a swap made on one thread is seen by others. Both forms
     * hold the same text, so a race only repeats a conversion.
     */
    private volatile Object errorMsg_;
    /**
     * Cache for isInitialized: -1 until the first call, then 1.
     */
    private byte memoizedIsInitialized = -1;

    // Use DownError.newBuilder() to construct.
    private DownError(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private DownError() {
        // Sets the defaults that the wire format omits, so a field absent from the input reads as
        // 0 or the empty string.
        errorCode_ = 0;
        errorMsg_ = "";
    }

    /**
     * Reads tags until end of input (tag 0) or an end-group tag. Known fields are decoded into the
     * fields above; the rest are kept in unknownFields so writeTo emits them again.
     */
    private DownError(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // The registry is required; a null one fails before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Field 11 as a varint. Example: bytes 0x58 0x05 set errorCode_ to 5. A
                    // repeated occurrence overwrites the earlier value.
                    case 88:
                        errorCode_ = input.readInt32();
                        break;
                    // Field 12. Invalid UTF-8 throws InvalidProtocolBufferException instead of
                    // being stored, and the last occurrence wins.
                    case 98:
                        errorMsg_ = input.readStringRequireUtf8();
                        break;
                    case 162: {
                        // Merge into an already present TickExtra of the oneof
                        TickExtra.Builder subBuilder = null;
                        // If field 20 appears twice, for example first with only a name and then
                        // with only a role, the result holds both. The second value is merged over
                        // a builder of the first.
                        if (extraCase_ == 20) {
                            subBuilder = ((TickExtra) extra_).toBuilder();
                        }
                        // readMessage reads a length prefix and decodes exactly that many bytes
                        // with TickExtra's own parser.
                        extra_ = input.readMessage(TickExtra.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((TickExtra) extra_);
                            extra_ = subBuilder.buildPartial();
                        }
                        extraCase_ = 20;
                        break;
                    }
                    default:
                        // Unrecognized tags are stored as unknown fields. parseUnknownFieldProto3
                        // returns false on an end-group tag, which ends this message.
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the fields decoded so far, so Builder.mergeFrom can still merge them before
            // rethrowing.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped, so the only checked exception leaving the
            // constructor is InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even an unfinished message has a built
            // unknownFields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static DownError getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // Schema descriptor for this message, held by DownMsg and used for reflection.
        return com.galtabex.live.model.proto.message.DownMsg.internal_static_message_DownError_descriptor;
    }

    public static DownError.Builder newBuilder() {
        // Every fresh builder starts from the default instance, which toBuilder turns into an
        // empty builder without merging.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static DownError.Builder newBuilder(DownError prototype) {
        // Copies the prototype's non-default fields into an empty builder. Fields equal to their
        // defaults are skipped, which leaves the same values.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static DownError parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        // Each whole-buffer overload decodes through PARSER, which also checks isInitialized; that
        // check always passes for DownError.
        return (DownError) PARSER.parseFrom(data);
    }

    public static DownError parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DownError) PARSER.parseFrom(data, extensionRegistry);
    }

    public static DownError parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (DownError) PARSER.parseFrom(data);
    }

    public static DownError parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (DownError) PARSER.parseFrom(data);
    }

    public static DownError parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DownError) PARSER.parseFrom(data, extensionRegistry);
    }

    public static DownError parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DownError) PARSER.parseFrom(data, extensionRegistry);
    }

    public static DownError parseDelimitedFrom(InputStream input) throws IOException {
        // Delimited forms first read a varint length and then exactly that many bytes, so several
        // messages can follow one another in one stream.
        return (DownError) parseDelimitedWithIOException(PARSER, input);
    }

    public static DownError parseFrom(InputStream input) throws IOException {
        // Reads the stream to its end; I/O failures surface as IOException.
        return (DownError) parseWithIOException(PARSER, input);
    }

    public static DownError parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DownError) parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static DownError parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DownError) parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static DownError parseFrom(CodedInputStream input) throws IOException {
        // Reads from the current position of a caller-owned coded stream up to its limit or end.
        return (DownError) parseWithIOException(PARSER, input);
    }

    public static DownError parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DownError) parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<DownError> parser() {
        return PARSER;
    }

    /**
     * Value equality over the code, the text, the oneof case, the TickExtra when the case is 20,
     * and finally the unknown fields. Two messages that differ only in an unknown field are not
     * equal.
     */
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof DownError)) {
            // Arguments that are not DownError fall back to the base class comparison.
            return super.equals(obj);
        } else {
            DownError other = (DownError) obj;
            boolean result = true;
            result = result && this.getErrorCode() == other.getErrorCode();
            // Compares through getErrorMsg rather than the raw field, so a String and a ByteString
            // holding the same text count as equal.
            result = result && this.getErrorMsg().equals(other.getErrorMsg());
            result = result && this.getExtraCase().equals(other.getExtraCase());
            if (!result) {
                return false;
            } else {
                // The cases already match at this point, so the payloads are compared only when
                // both hold a TickExtra.
                switch (this.extraCase_) {
                    case 20:
                        result = result && this.getTickExtra().equals(other.getTickExtra());
                        break;
                    case 0:
                    default:
                }

                // Unknown fields take part, so bytes read but not understood still affect
                // equality.
                return !result ? false : this.unknownFields.equals(other.unknownFields);
            }
        }
    }

    public int getErrorCode() {
        return this.errorCode_;
    }

    public String getErrorMsg() {
        // Converts a stored ByteString to a String once and caches it, so later calls return the
        // same String without decoding again.
        Object ref = this.errorMsg_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.errorMsg_ = s;
            return s;
        }
    }

    public ByteString getErrorMsgBytes() {
        // The reverse conversion encodes a stored String to UTF-8 once and caches the bytes.
        // writeTo and getSerializedSize call this, so the first serialization switches the field
        // to its ByteString form.
        Object ref = this.errorMsg_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.errorMsg_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public ExtraCase getExtraCase() {
        // Maps 0 and 20 to their enum constants.
        return ExtraCase.forNumber(this.extraCase_);
    }

    public Parser<DownError> getParserForType() {
        return PARSER;
    }

    public DownError getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public DownError.Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder without a merge.
        return this == DEFAULT_INSTANCE ? new DownError.Builder() : new DownError.Builder().mergeFrom(this);
    }

    public DownError.Builder newBuilderForType() {
        return newBuilder();
    }

    protected DownError.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Builder linked to a parent builder, so its edits notify that parent.
        return new DownError.Builder(parent);
    }

    public int getSerializedSize() {
        // Memoized in memoizedSize, where -1 means not yet computed. Example: code 5 and text
        // "abc" with no extra give 2 bytes for field 11 (tag plus a one-byte varint) and 5 for
        // field 12 (tag, length 3, three bytes), 7 in all plus unknown fields. A negative code
        // costs 11 bytes, because int32 negatives are sign-extended to ten varint bytes.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.errorCode_ != 0) {
                size += CodedOutputStream.computeInt32Size(11, this.errorCode_);
            }

            // Empty text is skipped, matching writeTo, so a default field adds no bytes.
            if (!this.getErrorMsgBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(12, this.errorMsg_);
            }

            // Tag 162 needs two varint bytes, followed by a length prefix and the nested message's
            // own size.
            if (this.extraCase_ == 20) {
                size += CodedOutputStream.computeMessageSize(20, (TickExtra) this.extra_);
            }

            size += this.unknownFields.getSerializedSize();
            // Caching holds because the fields no longer change once built; the representation
            // swaps keep the byte count the same.
            this.memoizedSize = size;
            return size;
        }
    }

    public DownError.TickExtra getTickExtra() {
        // Never returns null. With no extra set it returns the empty TickExtra, so use
        // hasTickExtra to tell an unset extra from an all-default payload.
        return this.extraCase_ == 20 ? (DownError.TickExtra) this.extra_ : DownError.TickExtra.getDefaultInstance();
    }

    public DownError.TickExtraOrBuilder getTickExtraOrBuilder() {
        return this.extraCase_ == 20 ? (DownError.TickExtra) this.extra_ : DownError.TickExtra.getDefaultInstance();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public boolean hasTickExtra() {
        // True only when the case is 20. An explicitly set, all-default TickExtra still counts as
        // present and is still written.
        return this.extraCase_ == 20;
    }

    public int hashCode() {
        // Memoized in memoizedHashCode, where 0 means not computed, so a hash that works out to 0
        // is recomputed on every call. Each field mixes in its number times 37 and its value times
        // 53, and unknown fields are mixed in last times 29.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 779;
            hash = hash + getDescriptor().hashCode();
            hash = 37 * hash + 11;
            hash = 53 * hash + this.getErrorCode();
            hash = 37 * hash + 12;
            hash = 53 * hash + this.getErrorMsg().hashCode();
            switch (this.extraCase_) {
                // Field 20 contributes only when the oneof is set, matching equals.
                case 20:
                    hash = 37 * hash + 20;
                    hash = 53 * hash + this.getTickExtra().hashCode();
                    break;
                case 0:
                default:
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflection accessors to this class and its Builder on first use, for
        // descriptor-driven get and set in the base class.
        return com.galtabex.live.model.proto.message.DownMsg.internal_static_message_DownError_fieldAccessorTable.ensureFieldAccessorsInitialized(DownError.class, DownError.Builder.class);
    }

    public final boolean isInitialized() {
        // Returns true on every path, because there are no required fields; the first call caches
        // 1.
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

    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes fields in field-number order, skipping defaults, and appends unknown fields at
        // the end. It must emit exactly the byte count that getSerializedSize reports, because
        // toByteArray sizes its array from that number.
        if (this.errorCode_ != 0) {
            output.writeInt32(11, this.errorCode_);
        }

        if (!this.getErrorMsgBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 12, this.errorMsg_);
        }

        if (this.extraCase_ == 20) {
            output.writeMessage(20, (TickExtra) this.extra_);
        }

        this.unknownFields.writeTo(output);
    }

    /**
     * Mutable staging area for a DownError. The TickExtra lives either directly in extra_ or, once
     * a nested builder has been requested, inside tickExtraBuilder_ with extra_ set to null. Every
     * TickExtra method checks tickExtraBuilder_ first to know which holds it.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
            DownErrorOrBuilder {
        /**
         * Same 0/20 discriminator as the message; buildPartial copies it unchanged.
         */
        private int extraCase_ = 0;
        private Object extra_;
        private int errorCode_;
        private Object errorMsg_ = "";
        /**
         * Created lazily by getTickExtraFieldBuilder and kept afterwards. Once it exists, it owns
         * the TickExtra value.
         */
        private SingleFieldBuilderV3<TickExtra, TickExtra.Builder, TickExtraOrBuilder> tickExtraBuilder_;

        private Builder() {
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return com.galtabex.live.model.proto.message.DownMsg.internal_static_message_DownError_descriptor;
        }

        private SingleFieldBuilderV3<TickExtra, TickExtra.Builder, TickExtraOrBuilder> getTickExtraFieldBuilder() {
            // Moves the current TickExtra, or an empty one if none is set, into a new
            // SingleFieldBuilderV3 and nulls extra_. It always sets the case to 20, so asking for
            // the nested builder marks the extra as present. Example: on an empty builder,
            // getTickExtraBuilder() makes hasTickExtra() true with an all-default payload.
            if (this.tickExtraBuilder_ == null) {
                if (this.extraCase_ != 20) {
                    this.extra_ = TickExtra.getDefaultInstance();
                }

                // getParentForChildren lets edits made through the nested builder mark this
                // builder as changed.
                this.tickExtraBuilder_ = new SingleFieldBuilderV3<>((TickExtra) this.extra_, this.getParentForChildren(), this.isClean());
                this.extra_ = null;
            }

            this.extraCase_ = 20;
            this.onChanged();
            return this.tickExtraBuilder_;
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

        }

        public DownError.Builder clearErrorCode() {
            this.errorCode_ = 0;
            this.onChanged();
            return this;
        }

        public DownError.Builder clearErrorMsg() {
            // Takes the text from the default instance rather than from a literal.
            this.errorMsg_ = DownError.getDefaultInstance().getErrorMsg();
            this.onChanged();
            return this;
        }

        public DownError.Builder clearExtra() {
            // Unsets the oneof by resetting the case to 0 and dropping the directly held payload.
            this.extraCase_ = 0;
            this.extra_ = null;
            this.onChanged();
            return this;
        }

        public DownError.Builder clearTickExtra() {
            // Without a nested builder, this changes state only if the extra currently holds a
            // TickExtra. With one, the nested builder is cleared as well, so its old contents are
            // gone.
            if (this.tickExtraBuilder_ == null) {
                if (this.extraCase_ == 20) {
                    this.extraCase_ = 0;
                    this.extra_ = null;
                    this.onChanged();
                }
            } else {
                if (this.extraCase_ == 20) {
                    this.extraCase_ = 0;
                    this.extra_ = null;
                }

                this.tickExtraBuilder_.clear();
            }

            return this;
        }

        public DownError.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (DownError.Builder) super.clearOneof(oneof);
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return com.galtabex.live.model.proto.message.DownMsg.internal_static_message_DownError_descriptor;
        }

        public int getErrorCode() {
            return this.errorCode_;
        }

        public String getErrorMsg() {
            // Same lazy String cache as the message getter, applied to the builder's own field.
            Object ref = this.errorMsg_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.errorMsg_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getErrorMsgBytes() {
            Object ref = this.errorMsg_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.errorMsg_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public ExtraCase getExtraCase() {
            return ExtraCase.forNumber(this.extraCase_);
        }

        public DownError.TickExtra getTickExtra() {
            // Reads from the nested builder when one exists, taking a message snapshot through
            // getMessage, and otherwise from extra_. Returns the empty TickExtra when the case is
            // not 20.
            if (this.tickExtraBuilder_ == null) {
                return this.extraCase_ == 20 ? (DownError.TickExtra) this.extra_ : DownError.TickExtra.getDefaultInstance();
            }
            return this.extraCase_ == 20 ? (DownError.TickExtra) this.tickExtraBuilder_.getMessage() : DownError.TickExtra.getDefaultInstance();
        }

        public DownError.TickExtra.Builder getTickExtraBuilder() {
            return (DownError.TickExtra.Builder) this.getTickExtraFieldBuilder().getBuilder();
        }

        public DownError.TickExtraOrBuilder getTickExtraOrBuilder() {
            // Returns the live nested-builder view when one exists, which avoids a build;
            // otherwise returns the stored message or the empty one.
            return (DownError.TickExtraOrBuilder) (this.extraCase_ == 20 && this.tickExtraBuilder_ != null ? this.tickExtraBuilder_.getMessageOrBuilder() : (this.extraCase_ == 20 ? (DownError.TickExtra) this.extra_ : DownError.TickExtra.getDefaultInstance()));
        }

        public boolean hasTickExtra() {
            return this.extraCase_ == 20;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return com.galtabex.live.model.proto.message.DownMsg.internal_static_message_DownError_fieldAccessorTable.ensureFieldAccessorsInitialized(DownError.class, DownError.Builder.class);
        }

        public final boolean isInitialized() {
            // No required fields, so build never fails because of missing values.
            return true;
        }

        public DownError.Builder mergeTickExtra(DownError.TickExtra tickExtra) {
            // Merges field by field into an existing TickExtra, and the argument's non-default
            // fields win. If there is no existing payload, or it is the shared empty instance, the
            // argument is stored as it is. Example: an existing name "a" with role 2, merged with
            // role 5, gives name "a" and role 5.
            if (this.tickExtraBuilder_ == null) {
                if (this.extraCase_ == 20 && this.extra_ != DownError.TickExtra.getDefaultInstance()) {
                    this.extra_ = DownError.TickExtra.newBuilder((DownError.TickExtra) this.extra_).mergeFrom(tickExtra).buildPartial();
                } else {
                    this.extra_ = tickExtra;
                }

                this.onChanged();
            } else {
                if (this.extraCase_ == 20) {
                    this.tickExtraBuilder_.mergeFrom(tickExtra);
                } else {
                    // When the oneof held nothing, the nested builder's content is replaced rather
                    // than merged, so whatever it held before is discarded.
                    this.tickExtraBuilder_.setMessage(tickExtra);
                }
            }

            this.extraCase_ = 20;
            return this;
        }

        public DownError.Builder setErrorCode(int value) {
            // Any int is accepted. 0 is the default and is not written on the wire.
            this.errorCode_ = value;
            this.onChanged();
            return this;
        }

        public DownError.Builder setErrorMsg(String value) {
            // Null is rejected. The String is stored as it is and encoded to UTF-8 only when bytes
            // are needed.
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.errorMsg_ = value;
                this.onChanged();
                return this;
            }
        }

        public DownError.Builder setErrorMsgBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                // Rejects bytes that are not valid UTF-8 before storing them, so getErrorMsg
                // always decodes valid text.
                checkByteStringIsUtf8(value);
                this.errorMsg_ = value;
                this.onChanged();
                return this;
            }
        }

        public DownError.Builder setTickExtra(DownError.TickExtra value) {
            // Replaces the extra rather than merging, and sets the case to 20 on both paths.
            if (this.tickExtraBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.extra_ = value;
                this.onChanged();
            } else {
                this.tickExtraBuilder_.setMessage(value);
            }

            this.extraCase_ = 20;
            return this;
        }

        public DownError.Builder setTickExtra(DownError.TickExtra.Builder builderForValue) {
            if (this.tickExtraBuilder_ == null) {
                // Builds the given builder right away, so later edits to builderForValue do not
                // reach this builder.
                this.extra_ = builderForValue.build();
                this.onChanged();
            } else {
                this.tickExtraBuilder_.setMessage(builderForValue.build());
            }

            this.extraCase_ = 20;
            return this;
        }

        public DownError.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (DownError.Builder) super.addRepeatedField(field, value);
        }

        public DownError.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (DownError.Builder) super.setField(field, value);
        }

        public DownError.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (DownError.Builder) super.setRepeatedField(field, index, value);
        }

        public DownError build() {
            // isInitialized is always true for DownError, so build returns the same result as
            // buildPartial.
            DownError result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        public DownError buildPartial() {
            // Copies each field into a new message. errorMsg_ is shared by reference, and String
            // and ByteString are both immutable. The payload comes from the nested builder's build
            // when one exists.
            DownError result = new DownError(this);
            result.errorCode_ = this.errorCode_;
            result.errorMsg_ = this.errorMsg_;
            if (this.extraCase_ == 20) {
                if (this.tickExtraBuilder_ == null) {
                    result.extra_ = this.extra_;
                } else {
                    result.extra_ = this.tickExtraBuilder_.build();
                }
            }

            // The case is copied even when it is 0, and the result's extra_ stays null in that
            // case.
            result.extraCase_ = this.extraCase_;
            // onBuilt resets the base builder's change tracking after a message has been produced.
            this.onBuilt();
            return result;
        }

        public DownError.Builder clear() {
            // Returns the code, the text and the oneof to their defaults.
            super.clear();
            this.errorCode_ = 0;
            this.errorMsg_ = "";
            this.extraCase_ = 0;
            this.extra_ = null;
            return this;
        }

        public DownError.Builder clone() {
            return (DownError.Builder) super.clone();
        }

        public DownError.Builder clearField(Descriptors.FieldDescriptor field) {
            return (DownError.Builder) super.clearField(field);
        }

        public DownError getDefaultInstanceForType() {
            return DownError.getDefaultInstance();
        }

        public DownError.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Parses a whole DownError and merges it in. On a parse error, the finally block still
            // merges the fields read before the failure, and then the cause is rethrown as an
            // IOException.
            DownError parsedMessage = null;

            try {
                parsedMessage = (DownError) DownError.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (DownError) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        public DownError.Builder mergeFrom(Message other) {
            // Fast path for DownError; other message types go through descriptor-based merging in
            // the base class.
            if (other instanceof DownError) {
                return this.mergeFrom((DownError) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public DownError.Builder mergeFrom(DownError other) {
            // Only non-default fields of other overwrite this builder, so a 0 code or an empty
            // text in other cannot clear a value that is already set. Example: this builder has
            // code 7, other has code 0 and text "x"; the result has code 7 and text "x". The extra
            // is merged field by field and unknown fields are appended.
            if (other == DownError.getDefaultInstance()) {
                return this;
            } else {
                if (other.getErrorCode() != 0) {
                    this.setErrorCode(other.getErrorCode());
                }

                if (!other.getErrorMsg().isEmpty()) {
                    // Copies the raw field, keeping whichever String or ByteString form other
                    // holds, so no conversion is needed.
                    this.errorMsg_ = other.errorMsg_;
                    this.onChanged();
                }

                // TICKEXTRA is the only handled case; EXTRA_NOT_SET leaves this builder's extra
                // untouched.
                switch (other.getExtraCase()) {
                    case TICKEXTRA:
                        this.mergeTickExtra(other.getTickExtra());
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final DownError.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            // Replaces all unknown fields through the proto3 form of the base method.
            return (DownError.Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        public final DownError.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (DownError.Builder) super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Names the two states of the extra oneof, each with its wire field number, so code can switch
     * on getExtraCase instead of comparing with 20.
     */
    public enum ExtraCase implements Internal.EnumLite {
        TICKEXTRA(20),
        EXTRA_NOT_SET(0);

        private final int value;

        private ExtraCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ExtraCase valueOf(int value) {
            return forNumber(value);
        }

        public static ExtraCase forNumber(int value) {
            // Returns null for any number other than 0 and 20.
            switch (value) {
                case 0:
                    return EXTRA_NOT_SET;
                case 20:
                    return TICKEXTRA;
                default:
                    return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    }

    /**
     * Nested message held in the extra oneof, with a UTF-8 name (field 1) and an unsigned 32-bit
     * role (field 2). It follows the same parse, cache and build pattern as DownError.
     */
    public static final class TickExtra extends
            GeneratedMessageV3 implements
            TickExtraOrBuilder {
        public static final int TICKUSERNAME_FIELD_NUMBER = 1;
        public static final int TICKUSERROLE_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        private static final TickExtra DEFAULT_INSTANCE;
        private static final Parser<TickExtra> PARSER;

        static {
            DEFAULT_INSTANCE = new TickExtra();
            PARSER = new AbstractParser<TickExtra>() {
                public TickExtra parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new TickExtra(input, extensionRegistry);
                }
            };
        }

        /**
         * Either a String or a ByteString, swapped lazily by the getters in the same way as
         * errorMsg_.
         */
        private volatile Object tickUserName_;
        /**
         * Holds a uint32 in a Java int. Values above 2147483647 read back as negative numbers but
         * are written back with the same bits.
         */
        private int tickUserRole_;
        private byte memoizedIsInitialized = -1;

        // Use TickExtra.newBuilder() to construct.
        private TickExtra(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TickExtra() {
            tickUserName_ = "";
            tickUserRole_ = 0;
        }

        private TickExtra(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1, length-delimited. Example: bytes 0x0A 0x02 'a' 'b'
                        // set the name to "ab". Invalid UTF-8 throws.
                        case 10:
                            tickUserName_ = input.readStringRequireUtf8();
                            break;
                        case 16:
                            // Tag 16 is field 2 as a varint. readUInt32 keeps the low 32 bits, so
                            // a wire value of 4294967295 is stored as -1.
                            tickUserRole_ = input.readUInt32();
                            break;
                        default:
                            if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static TickExtra getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return com.galtabex.live.model.proto.message.DownMsg.internal_static_message_DownError_TickExtra_descriptor;
        }

        public static TickExtra.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static TickExtra.Builder newBuilder(TickExtra prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static TickExtra parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (TickExtra) PARSER.parseFrom(data);
        }

        public static TickExtra parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TickExtra) PARSER.parseFrom(data, extensionRegistry);
        }

        public static TickExtra parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (TickExtra) PARSER.parseFrom(data);
        }

        public static TickExtra parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (TickExtra) PARSER.parseFrom(data);
        }

        public static TickExtra parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TickExtra) PARSER.parseFrom(data, extensionRegistry);
        }

        public static TickExtra parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TickExtra) PARSER.parseFrom(data, extensionRegistry);
        }

        public static TickExtra parseDelimitedFrom(InputStream input) throws IOException {
            return (TickExtra) parseDelimitedWithIOException(PARSER, input);
        }

        public static TickExtra parseFrom(InputStream input) throws IOException {
            return (TickExtra) parseWithIOException(PARSER, input);
        }

        public static TickExtra parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TickExtra) parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TickExtra parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TickExtra) parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TickExtra parseFrom(CodedInputStream input) throws IOException {
            return (TickExtra) parseWithIOException(PARSER, input);
        }

        public static TickExtra parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TickExtra) parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Parser<TickExtra> parser() {
            return PARSER;
        }

        /**
         * Compares the name text, the role and then the unknown fields.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof TickExtra)) {
                return super.equals(obj);
            } else {
                TickExtra other = (TickExtra) obj;
                boolean result = true;
                result = result && this.getTickUserName().equals(other.getTickUserName());
                result = result && this.getTickUserRole() == other.getTickUserRole();
                return !result ? false : this.unknownFields.equals(other.unknownFields);
            }
        }

        public Parser<TickExtra> getParserForType() {
            return PARSER;
        }

        public TickExtra getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public TickExtra.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new TickExtra.Builder() : new TickExtra.Builder().mergeFrom(this);
        }

        public TickExtra.Builder newBuilderForType() {
            return newBuilder();
        }

        protected TickExtra.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new TickExtra.Builder(parent);
        }

        public int getSerializedSize() {
            // Example: name "ab" and role 3 give 4 bytes for field 1 (tag, length, two bytes) and
            // 2 for field 2, 6 in all. A role stored as a negative int costs 6 bytes, because
            // uint32 encoding treats it as unsigned and needs five varint bytes.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getTickUserNameBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.tickUserName_);
                }

                if (this.tickUserRole_ != 0) {
                    size += CodedOutputStream.computeUInt32Size(2, this.tickUserRole_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public String getTickUserName() {
            Object ref = this.tickUserName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.tickUserName_ = s;
                return s;
            }
        }

        public ByteString getTickUserNameBytes() {
            Object ref = this.tickUserName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.tickUserName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public int getTickUserRole() {
            return this.tickUserRole_;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int hashCode() {
            // Same memoized mixing as DownError.hashCode, over fields 1 and 2 and the unknown
            // fields.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779;
                hash = hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getTickUserName().hashCode();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getTickUserRole();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return com.galtabex.live.model.proto.message.DownMsg.internal_static_message_DownError_TickExtra_fieldAccessorTable.ensureFieldAccessorsInitialized(TickExtra.class, TickExtra.Builder.class);
        }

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

        public void writeTo(CodedOutputStream output) throws IOException {
            // Skips an empty name and a zero role, matching getSerializedSize.
            if (!this.getTickUserNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.tickUserName_);
            }

            if (this.tickUserRole_ != 0) {
                output.writeUInt32(2, this.tickUserRole_);
            }

            this.unknownFields.writeTo(output);
        }

        /**
         * Mutable staging area for TickExtra; buildPartial copies both fields into a new message.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<TickExtra.Builder> implements
                TickExtraOrBuilder {
            private Object tickUserName_ = "";
            private int tickUserRole_;

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return com.galtabex.live.model.proto.message.DownMsg.internal_static_message_DownError_TickExtra_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }

            }

            public TickExtra.Builder clearTickUserName() {
                this.tickUserName_ = TickExtra.getDefaultInstance().getTickUserName();
                this.onChanged();
                return this;
            }

            public TickExtra.Builder clearTickUserRole() {
                this.tickUserRole_ = 0;
                this.onChanged();
                return this;
            }

            public TickExtra.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (TickExtra.Builder) super.clearOneof(oneof);
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return com.galtabex.live.model.proto.message.DownMsg.internal_static_message_DownError_TickExtra_descriptor;
            }

            public String getTickUserName() {
                Object ref = this.tickUserName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.tickUserName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getTickUserNameBytes() {
                Object ref = this.tickUserName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.tickUserName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public int getTickUserRole() {
                return this.tickUserRole_;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return com.galtabex.live.model.proto.message.DownMsg.internal_static_message_DownError_TickExtra_fieldAccessorTable.ensureFieldAccessorsInitialized(TickExtra.class, TickExtra.Builder.class);
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Null is rejected. An empty name is accepted and is then left out on the wire.
             */
            public TickExtra.Builder setTickUserName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.tickUserName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public TickExtra.Builder setTickUserNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    // Rejects bytes that are not valid UTF-8, so getTickUserName always decodes
                    // valid text.
                    checkByteStringIsUtf8(value);
                    this.tickUserName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Takes any int; negative values stand for uint32 values above 2147483647.
             */
            public TickExtra.Builder setTickUserRole(int value) {
                this.tickUserRole_ = value;
                this.onChanged();
                return this;
            }

            public TickExtra.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (TickExtra.Builder) super.addRepeatedField(field, value);
            }

            public TickExtra.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (TickExtra.Builder) super.setField(field, value);
            }

            public TickExtra.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (TickExtra.Builder) super.setRepeatedField(field, index, value);
            }

            public TickExtra build() {
                // TickExtra has no required fields, so build returns buildPartial's result.
                TickExtra result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public TickExtra buildPartial() {
                TickExtra result = new TickExtra(this);
                result.tickUserName_ = this.tickUserName_;
                result.tickUserRole_ = this.tickUserRole_;
                this.onBuilt();
                return result;
            }

            public TickExtra.Builder clear() {
                super.clear();
                this.tickUserName_ = "";
                this.tickUserRole_ = 0;
                return this;
            }

            public TickExtra.Builder clone() {
                return (TickExtra.Builder) super.clone();
            }

            public TickExtra.Builder clearField(Descriptors.FieldDescriptor field) {
                return (TickExtra.Builder) super.clearField(field);
            }

            public TickExtra getDefaultInstanceForType() {
                return TickExtra.getDefaultInstance();
            }

            public TickExtra.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Same partial-merge behaviour as DownError.Builder.mergeFrom: fields read before
                // a failure are merged before the IOException is rethrown.
                TickExtra parsedMessage = null;

                try {
                    parsedMessage = (TickExtra) TickExtra.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TickExtra) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public TickExtra.Builder mergeFrom(Message other) {
                if (other instanceof TickExtra) {
                    return this.mergeFrom((TickExtra) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public TickExtra.Builder mergeFrom(TickExtra other) {
                // Non-default fields of other win, so other's zero role or empty name cannot clear
                // this builder's values. Example: this builder has role 4, other has role 0 and
                // name "b"; the result has name "b" and role 4.
                if (other == TickExtra.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getTickUserName().isEmpty()) {
                        this.tickUserName_ = other.tickUserName_;
                        this.onChanged();
                    }

                    if (other.getTickUserRole() != 0) {
                        this.setTickUserRole(other.getTickUserRole());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final TickExtra.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (TickExtra.Builder) super.setUnknownFieldsProto3(unknownFields);
            }

            public final TickExtra.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (TickExtra.Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Read-only view shared by TickExtra and its Builder, which lets getTickExtraOrBuilder return
     * either one without building.
     */
    public interface TickExtraOrBuilder extends
            MessageOrBuilder {
        String getTickUserName();

        ByteString getTickUserNameBytes();

        int getTickUserRole();
    }
}
