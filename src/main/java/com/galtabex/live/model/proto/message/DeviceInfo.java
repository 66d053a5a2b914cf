/*
 * Holds a protobuf proto3 message with three UTF-8 string fields (agent as field 1, sdkVersion as
 * 2, appVersion as 3) plus any unknown fields. Decoding goes through the static PARSER into the
 * private stream constructor, which reads tags until the input ends; encoding goes through
 * getSerializedSize and writeTo, which skip empty strings. The Builder keeps its own copies of the
 * three fields, and buildPartial hands them to a new message. Each field is kept as an Object that
 * is either a String or a ByteString; the getters convert on demand and store the converted form
 * back. Serialized size and hash code are cached in inherited memo fields, and descriptors and
 * accessor tables come from CommonMsg.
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

// 设备信息
public final class DeviceInfo extends GeneratedMessageV3
        implements DeviceInfoOrBuilder{
    /**
     * Shared by every static parseFrom overload, getParserForType and
     * Builder.mergeFrom(CodedInputStream, ...); it is assigned in the static block below.
     */
    private static final Parser<DeviceInfo> PARSER;
    /**
     * Each wire tag is the field number shifted left by 3 and ORed with wire type 2
     * (length-delimited), so field 1 is tag 10, field 3 is tag 26 and field 2 is tag 18, the
     * values matched in the stream constructor.
     */
    public static final int AGENT_FIELD_NUMBER = 1;
    public static final int APPVERSION_FIELD_NUMBER = 3;
    public static final int SDKVERSION_FIELD_NUMBER = 2;
    /**
     * Created during class initialisation before the static block assigns PARSER; this works only
     * because the no-arg constructor never reads PARSER. All three of its fields are empty
     * strings.
     */
    private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Holds either a String or a ByteString. It is volatile because getters overwrite it with the
     * converted form, and other threads must see a complete object.
     */
    private volatile Object agent_;
    private volatile Object appVersion_;
    /**
     * -1 means not yet checked and 1 means checked and initialised; only isInitialized writes it
     * after construction.
     */
    private byte memoizedIsInitialized;
    private volatile Object sdkVersion_;

    static {
        PARSER = new AbstractParser<DeviceInfo>() {

            // Delegates to the private stream constructor, which attaches the partly read message
            // to any parse exception it throws.
            public DeviceInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite)
                    throws InvalidProtocolBufferException {
                return new DeviceInfo(input, extensionRegistryLite);
            }
        };
    }

    /**
     * Used for DEFAULT_INSTANCE and, through this(), as the first step of the stream constructor,
     * so a field missing from the input stays an empty string.
     */
    private DeviceInfo() {
        this.memoizedIsInitialized = -1;
        this.agent_ = "";
        this.sdkVersion_ = "";
        this.appVersion_ = "";
    }

    public static DeviceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonMsg.internal_static_message_DeviceInfo_descriptor;
    }

    public static Builder newBuilder() {
        // Because toBuilder sees DEFAULT_INSTANCE, this returns a fresh empty Builder without a
        // merge step.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static DeviceInfo parseDelimitedFrom(InputStream paramInputStream)
            throws IOException {
        // Reads a varint length prefix first, then parses exactly that many bytes as one message.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, paramInputStream);
    }

    public static DeviceInfo parseFrom(ByteBuffer buffers)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(buffers);
    }

    public static Parser<DeviceInfo> parser() {
        return PARSER;
    }

    /**
     * Two messages are equal when all three decoded strings and the unknown fields match. Any
     * object that is not a DeviceInfo is handed to the superclass comparison.
     */
    public boolean equals(Object object) {
        boolean equal;
        if (object == this) {
            equal = true;
        } else {
            if (!(object instanceof DeviceInfo)) {
                return super.equals(object);
            }

            boolean isAllEquals;
            DeviceInfo info = (DeviceInfo) object;
            // Each ternary yields the same boolean as the equals call inside it. The getters used
            // here may convert and cache the field forms on both messages.
            if ((!getAgent().equals(info.getAgent()) ? false : true)
                    && (!getSdkVersion().equals(info.getSdkVersion()) ? false : true)
                    && (!getAppVersion().equals(info.getAppVersion()) ? false : true)) {
                isAllEquals = true;
            } else {
                isAllEquals = false;
            }

            if (isAllEquals && this.unknownFields.equals(info.unknownFields)) {
                equal = true;
            } else {
                equal = false;
            }
        }
        return equal;
    }

    /**
     * A ByteString value can come from the builder's set...Bytes methods or from an earlier
     * getAgentBytes call. It is decoded once and replaced by the String, so later calls return the
     * same String without decoding again.
     */
    public String getAgent() {
        Object object = this.agent_;
        String string;
        if (object instanceof String)
            string = (String) object;
        else {
            string = ((ByteString) object).toStringUtf8();
            this.agent_ = string;
        }
        return string;
    }

    /**
     * Encodes the String to UTF-8 and stores the ByteString, so the field can alternate between
     * forms depending on which getter ran last.
     */
    public ByteString getAgentBytes() {
        Object object = this.agent_;
        ByteString string;
        if (object instanceof String) {
            string = ByteString.copyFromUtf8((String) object);
            this.agent_ = string;
        } else {
            string = (ByteString) object;
        }
        return string;
    }

    public String getAppVersion() {
        Object object = this.appVersion_;
        String string;
        if (object instanceof String)
            string = (String) object;
        else {
            string = ((ByteString) object).toStringUtf8();
            this.appVersion_ = string;
        }
        return string;
    }

    public ByteString getAppVersionBytes() {
        Object object = this.appVersion_;
        ByteString string;
        if (object instanceof String) {
            string = ByteString.copyFromUtf8((String) object);
            this.appVersion_ = string;
        } else {
            string = (ByteString) object;
        }
        return string;
    }

    public Parser<DeviceInfo> getParserForType() {
        return PARSER;
    }

    public String getSdkVersion() {
        Object object = this.sdkVersion_;
        String string;
        if (object instanceof String)
            string = (String) object;
        else {
            string = ((ByteString) object).toStringUtf8();
            this.sdkVersion_ = string;
        }
        return string;
    }

    public ByteString getSdkVersionBytes() {
        Object object = this.sdkVersion_;
        ByteString string;
        if (object instanceof String) {
            string = ByteString.copyFromUtf8((String) object);
            this.sdkVersion_ = string;
        } else {
            string = (ByteString) object;
        }
        return string;
    }

    /**
     * -1 in memoizedSize means not yet computed. Each non-empty field adds one tag byte, a varint
     * length and the bytes. For example, agent "abc" alone gives 1 + 1 + 3 = 5.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1)
            return size;
        size = 0;
        // Empty strings are left out, as proto3 does with default values. These conditions must
        // stay the same as in writeTo, or the reported size will not match the bytes written.
        if (!getAgentBytes().isEmpty())
            size += GeneratedMessageV3.computeStringSize(1, this.agent_);
        if (!getSdkVersionBytes().isEmpty())
            size += GeneratedMessageV3.computeStringSize(2, this.sdkVersion_);
        if (!getAppVersionBytes().isEmpty())
            size += GeneratedMessageV3.computeStringSize(3, this.appVersion_);
        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * A memo of 0 means not yet computed, so a hash that actually comes out as 0 is recomputed on
     * every call and gives the same value.
     */
    public int hashCode() {
        int hashCode;
        int result = this.memoizedHashCode;
        if (result != 0)
            hashCode = result;
        else {
            // Starts from the descriptor hash. For each field it multiplies by 37 and adds the
            // field number, then multiplies by 53 and adds the value hash. Finally it multiplies
            // by 29 and adds the unknown-field hash.
            hashCode = (((((((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + getAgent().hashCode())
                    * 37 + 2) * 53 + getSdkVersion().hashCode()) * 37 + 3) * 53 + getAppVersion().hashCode()) * 29
                    + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
        }
        return hashCode;
    }

    /**
     * Sets up the reflection accessors on first use; the generic setField and getField paths rely
     * on them.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonMsg.internal_static_message_DeviceInfo_fieldAccessorTable
                .ensureFieldAccessorsInitialized(DeviceInfo.class, Builder.class);
    }

    /**
     * The message has no required fields, so the first call records 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1)
            return true;
        if (initialized == 0)
            return false;
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the fields in field-number order (1, 2, 3) and then the unknown fields, so bytes read
     * earlier from an unrecognised field are written out again.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!getAgentBytes().isEmpty())
            GeneratedMessageV3.writeString(output, 1, agent_);
        if (!getSdkVersionBytes().isEmpty())
            GeneratedMessageV3.writeString(output, 2, sdkVersion_);
        if (!getAppVersionBytes().isEmpty())
            GeneratedMessageV3.writeString(output, 3, this.appVersion_);
        this.unknownFields.writeTo(output);
    }

    public static Builder newBuilder(DeviceInfo deviceInfo) {
        // Starts from an empty builder and copies in only the non-empty fields of the given
        // message, following the merge rules below.
        return DeviceInfo.DEFAULT_INSTANCE.toBuilder().mergeFrom(deviceInfo);
    }

    public static DeviceInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    /**
     * The superclass takes the builder's unknown fields. buildPartial assigns the three string
     * fields right after this constructor returns.
     */
    private DeviceInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    public static DeviceInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static DeviceInfo parseFrom(ByteString buffer)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(buffer);
    }

    public DeviceInfo getDefaultInstanceForType() {
        return DeviceInfo.DEFAULT_INSTANCE;
    }

    /**
     * The default instance has nothing to copy, so it skips the merge. Any other message is copied
     * field by field through mergeFrom.
     */
    public Builder toBuilder() {
        Builder builder;
        if (this == DeviceInfo.DEFAULT_INSTANCE)
            builder = new Builder();
        else
            builder = new Builder().mergeFrom(this);
        return builder;
    }

    public static DeviceInfo parseFrom(ByteString buffer, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(buffer, extensionRegistryLite);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static DeviceInfo parseFrom(byte[] bs)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bs);
    }

    /**
     * Creates a builder tied to a parent, so that edits can notify the enclosing builder.
     */
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    public static DeviceInfo parseFrom(byte[] bs, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bs, extensionRegistryLite);
    }

    public static DeviceInfo parseFrom(InputStream inputStream)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static DeviceInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    /**
     * Reads tags in a loop. A repeated field number overwrites the earlier value, so the last
     * occurrence wins. Tags that are not recognised are collected into unknownFields.
     */
    private DeviceInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is checked before anything is read, so a null registry fails without
        // consuming input.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    // readTag returns 0 at the end of the input, and that ends the loop.
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            // Invalid UTF-8 raises InvalidProtocolBufferException here, and the
                            // catch below handles it.
                            this.agent_ = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            this.sdkVersion_ = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            this.appVersion_ = input.readStringRequireUtf8();
                        } else if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException exception) {
                // Attaches the partly filled message so that Builder.mergeFrom can still merge the
                // fields read before the error.
                throw exception.setUnfinishedMessage(this);
            } catch (IOException exception) {
                // Any other I/O failure is wrapped so that callers only see
                // InvalidProtocolBufferException, with the partial message attached.
                throw new InvalidProtocolBufferException(exception).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message carries the
                // unknown fields read so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
    }

    public static DeviceInfo parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DeviceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * A mutable builder that keeps the same String-or-ByteString field forms as the message. Its
     * fields are not volatile, so one builder should be used from one thread at a time.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder>
            implements DeviceInfoOrBuilder {
        private Object agent_;
        private Object appVersion_;
        private Object sdkVersion_;

        private Builder() {
            this.agent_ = "";
            this.sdkVersion_ = "";
            this.appVersion_ = "";
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.agent_ = "";
            this.sdkVersion_ = "";
            this.appVersion_ = "";
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CommonMsg.internal_static_message_DeviceInfo_descriptor;
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object object) {
            return super.addRepeatedField(descriptor, object);
        }

        /**
         * isInitialized on a newly built DeviceInfo always returns true, so in practice this check
         * never throws.
         */
        public DeviceInfo build() {
            DeviceInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the stored references as they are, in whichever form they hold. Setting a field
         * on the builder later replaces the builder's reference and leaves the built message
         * unchanged.
         */
        public DeviceInfo buildPartial() {
            DeviceInfo result = new DeviceInfo(this);
            result.agent_ = this.agent_;
            result.sdkVersion_ = this.sdkVersion_;
            result.appVersion_ = this.appVersion_;
            onBuilt();
            return result;
        }

        public Builder clearAgent() {
            // The default instance's value is the empty string, which writeTo then omits.
            this.agent_ = getDefaultInstance().getAgent();
            onChanged();
            return this;
        }

        public Builder clearAppVersion() {
            this.appVersion_ = getDefaultInstance().getAppVersion();
            onChanged();
            return this;
        }

        public Builder clearField(Descriptors.FieldDescriptor paramFieldDescriptor) {
            return super.clearField(paramFieldDescriptor);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor paramOneofDescriptor) {
            return super.clearOneof(paramOneofDescriptor);
        }

        public Builder clearSdkVersion() {
            this.sdkVersion_ = getDefaultInstance().getSdkVersion();
            onChanged();
            return this;
        }

        public Builder clone() {
            return super.clone();
        }

        public DeviceInfo getDefaultInstanceForType() {
            return DeviceInfo.getDefaultInstance();
        }

        public String getAgent() {
            Object object = this.agent_;
            String string;
            if (object instanceof String) {
                string = (String) object;
            } else {
                string = ((ByteString) object).toStringUtf8();
                this.agent_ = string;
            }
            return string;
        }

        public ByteString getAgentBytes() {
            Object object = this.agent_;
            ByteString string;
            if (object instanceof String) {
                string = ByteString.copyFromUtf8((String) object);
                this.agent_ = string;
            } else {
                string = (ByteString) object;
            }
            return string;
        }

        public String getAppVersion() {
            Object object = this.appVersion_;
            String string;
            if (object instanceof String) {
                string = (String) object;
            } else {
                string = ((ByteString) object).toStringUtf8();
                this.appVersion_ = string;
            }
            return string;
        }

        public ByteString getAppVersionBytes() {
            Object object = this.appVersion_;
            ByteString string;
            if (object instanceof String) {
                string = ByteString.copyFromUtf8((String) object);
                this.appVersion_ = string;
            } else {
                string = (ByteString) object;
            }
            return string;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return CommonMsg.internal_static_message_DeviceInfo_descriptor;
        }

        public String getSdkVersion() {
            Object object = this.sdkVersion_;
            String string;
            if (object instanceof String) {
                string = (String) object;
            } else {
                string = ((ByteString) object).toStringUtf8();
                this.sdkVersion_ = string;
            }
            return string;
        }

        public ByteString getSdkVersionBytes() {
            Object object = this.sdkVersion_;
            ByteString string;
            if (object instanceof String) {
                string = ByteString.copyFromUtf8((String) object);
                this.sdkVersion_ = string;
            } else {
                string = (ByteString) object;
            }
            return string;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return CommonMsg.internal_static_message_DeviceInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(DeviceInfo.class, Builder.class);
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a complete message and merges it. If parsing fails, the finally block merges
         * whatever was read before the exception is rethrown, so the builder can be left partly
         * updated.
         */
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            DeviceInfo deviceInfo = null;
            try {
                deviceInfo = DeviceInfo.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                deviceInfo = (DeviceInfo) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the parse error only
                // wrapped one.
                throw e.unwrapIOException();
            } finally {
                // merges the parsed message, or whatever was read before a parse error
                if (deviceInfo != null) {
                    mergeFrom(deviceInfo);
                }
            }
            return this;
        }

        public Builder mergeFrom(Message message) {
            // A DeviceInfo uses the typed merge below; any other message type falls back to the
            // descriptor-based merge in the superclass.
            if (message instanceof DeviceInfo) {
                return mergeFrom((DeviceInfo) message);
            } else {
                super.mergeFrom(message);
                return this;
            }
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * null is rejected. The value is stored as a String, so the first getAgentBytes call
         * encodes it.
         */
        public Builder setAgent(String agent) {
            if (agent == null)
                throw new NullPointerException();
            this.agent_ = agent;
            onChanged();
            return this;
        }

        /**
         * Bytes that are not valid UTF-8 are rejected, so getAgent can always decode what is
         * stored here.
         */
        public Builder setAgentBytes(ByteString byteString) {
            if (byteString == null)
                throw new NullPointerException();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.agent_ = byteString;
            onChanged();
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            if (appVersion == null)
                throw new NullPointerException();
            this.appVersion_ = appVersion;
            onChanged();
            return this;
        }

        /**
         * Same checks as setAgentBytes: null is rejected and the bytes must be valid UTF-8.
         */
        public Builder setAppVersionBytes(ByteString byteString) {
            if (byteString == null)
                throw new NullPointerException();
            else {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.appVersion_ = byteString;
                onChanged();
                return this;
            }
        }

        public Builder setField(Descriptors.FieldDescriptor paramFieldDescriptor, Object paramObject) {
            return super.setField(paramFieldDescriptor, paramObject);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor paramFieldDescriptor, int paramInt, Object paramObject) {
            return super.setRepeatedField(paramFieldDescriptor, paramInt, paramObject);
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            // Uses the proto3 variant of setting unknown fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        public Builder setSdkVersion(String sdkVersion) {
            if (sdkVersion == null)
                throw new NullPointerException();
            this.sdkVersion_ = sdkVersion;
            onChanged();
            return this;
        }

        public Builder setSdkVersionBytes(ByteString byteString) {
            if (byteString == null)
                throw new NullPointerException();
            else {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.sdkVersion_ = byteString;
                onChanged();
                return this;
            }
        }

        /**
         * super.clear also drops the unknown fields; the three strings go back to empty.
         */
        public Builder clear() {
            super.clear();
            this.agent_ = "";
            this.sdkVersion_ = "";
            this.appVersion_ = "";
            return this;
        }

        /**
         * Uses proto3 merge rules: only non-empty fields overwrite. If the builder's agent is "x",
         * an incoming "" keeps "x" and an incoming "y" gives "y".
         */
        public Builder mergeFrom(DeviceInfo that) {
            if (that == DeviceInfo.getDefaultInstance())
                return this;
            if (!that.getAgent().isEmpty()) {
                // that.getAgent() has just turned a ByteString form into a String and stored it,
                // so the reference copied here is a String.
                this.agent_ = that.agent_;
                onChanged();
            }
            if (!that.getSdkVersion().isEmpty()) {
                this.sdkVersion_ = that.sdkVersion_;
                onChanged();
            }
            if (!that.getAppVersion().isEmpty()) {
                this.appVersion_ = that.appVersion_;
                onChanged();
            }
            // Unknown fields from the other message are merged into the builder's set rather than
            // replacing it.
            mergeUnknownFields(that.unknownFields);
            onChanged();
            return this;
        }
    }
}
