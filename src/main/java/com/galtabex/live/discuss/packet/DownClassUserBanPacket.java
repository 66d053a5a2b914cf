/*
 * Holds a message with one repeated field of ClassUser entries (field 1), plus any unknown fields,
 * and supplies parsing, serialization, equality, hashing and a mutable Builder. Parsing goes
 * through the static PARSER, which calls the stream constructor. That constructor reads tags until
 * input ends, collects field-1 messages into a list and everything else into an unknown-field set,
 * and makes both read-only at the end. The Builder holds the list either as a plain list with a
 * copy-on-write bit or, once a nested builder is requested, inside a RepeatedFieldBuilderV3.
 * buildPartial hands the current list to a new message, and descriptors and accessor tables come
 * from DiscussMessageProto.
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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The class exposes no setters: a built or parsed instance gets its list once, in a constructor or
 * in Builder.buildPartial, and all changes go through a Builder.
 */
public final class DownClassUserBanPacket extends
        GeneratedMessageV3 implements
        DownClassUserBanPacketOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use DownClassUserBanPacket.newBuilder() to construct.
    private DownClassUserBanPacket(GeneratedMessageV3.Builder<?> builder) {
        // The superclass takes the builder's unknown fields; buildPartial assigns classUsers_ on
        // the result right after this returns.
        super(builder);
    }
    /**
     * Used for DEFAULT_INSTANCE and as the first step of the parsing constructor, so a packet with
     * no field-1 entries holds an empty list rather than null.
     */
    private DownClassUserBanPacket() {
        classUsers_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads the whole input in one pass and builds the instance directly; a null registry is
     * rejected up front with NullPointerException.
     */
    private DownClassUserBanPacket(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x1 records that classUsers_ was replaced by a fresh ArrayList, so the finally block
        // knows there is a mutable list to wrap.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownFieldProto3 keeps the field in unknownFields and returns
                        // false on a tag that ends a group, which also stops reading.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field number 1 shifted left by 3 with wire type 2
                    // (length-delimited): (1 << 3) | 2 = 10.
                    case 10: {
                        // On the first field-1 entry the shared empty list is swapped for a
                        // mutable one; later entries append to it in wire order.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            classUsers_ = new ArrayList<ClassUser>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        classUsers_.add(
                                input.readMessage(ClassUser.parser(), extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly built message lets Builder.mergeFrom keep the entries read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped in the same exception type so callers of the parser
            // only handle one kind.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // The finally block runs on success and on failure, so even a partial message ends
            // with a read-only list and a built unknown-field set.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                classUsers_ = Collections.unmodifiableList(classUsers_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return DiscussMessageProto.downClassUserBanPacketDescriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table is set up on first use and backs reflective field access through the
        // descriptor.
        return DiscussMessageProto.downClassUserBanPacketFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DownClassUserBanPacket.class, Builder.class);
    }

    /**
     * Must match the number in tag 10 and in the writeMessage and computeMessageSize calls below.
     */
    public static final int CLASSUSERS_FIELD_NUMBER = 1;
    private List<ClassUser> classUsers_;
    @Override
    public List<ClassUser> getClassUsersList() {
        // Returns the held list itself, not a copy.
        return classUsers_;
    }
    @Override
    public List<? extends ClassUserOrBuilder>
    getClassUsersOrBuilderList() {
        // The same list serves both getters because a List of ClassUser can be viewed as a list of
        // a supertype of ClassUser.
        return classUsers_;
    }
    @Override
    public int getClassUsersCount() {
        return classUsers_.size();
    }
    @Override
    public ClassUser getClassUsers(int index) {
        // An index outside 0 to count minus 1 throws IndexOutOfBoundsException from the list.
        return classUsers_.get(index);
    }
    @Override
    public ClassUserOrBuilder getClassUsersOrBuilder(
            int index) {
        return classUsers_.get(index);
    }

    /**
     * Cached answer: -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No checks run before this, so the first call caches true and every later call returns
        // it.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Each entry is written as field 1 in list order, and unknown fields come last, so
        // re-serializing a parsed packet keeps fields this class does not read.
        for (int i = 0; i < classUsers_.size(); i++) {
            output.writeMessage(1, classUsers_.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize of -1 means not yet computed; the cached size stays valid because the list
        // is not changed after construction.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < classUsers_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the body; an entry with a
            // 5-byte body adds 1 + 1 + 5 = 7 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, classUsers_.get(i));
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
        // Objects of another type are handed to the superclass comparison instead of returning
        // false here.
        if (!(obj instanceof DownClassUserBanPacket)) {
            return super.equals(obj);
        }
        DownClassUserBanPacket other = (DownClassUserBanPacket) obj;

        boolean result = true;
        // List equality compares entries pairwise in order, so the same users in a different order
        // are not equal.
        result = result && getClassUsersList()
                .equals(other.getClassUsersList());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // A stored 0 means not yet computed; a hash that really is 0 is recomputed on each call
        // but gives the same value.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // An empty list adds nothing, so two empty packets hash only from the descriptor and their
        // unknown fields, in step with equals.
        if (getClassUsersCount() > 0) {
            hash = (37 * hash) + CLASSUSERS_FIELD_NUMBER;
            hash = (53 * hash) + getClassUsersList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER; the in-memory forms throw
     * InvalidProtocolBufferException, while the stream forms throw IOException.
     */
    public static DownClassUserBanPacket parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DownClassUserBanPacket parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DownClassUserBanPacket parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DownClassUserBanPacket parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DownClassUserBanPacket parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DownClassUserBanPacket parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DownClassUserBanPacket parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static DownClassUserBanPacket parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several packets can follow
     * each other on one stream; it returns null if the stream ends before a prefix.
     */
    public static DownClassUserBanPacket parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static DownClassUserBanPacket parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DownClassUserBanPacket parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static DownClassUserBanPacket parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Starting from the default instance gives a fresh, empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DownClassUserBanPacket prototype) {
        // Copies the prototype's entries and unknown fields into the new Builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder with a parent reports its changes to that parent, which is how this packet is
        // edited when nested inside another message's builder.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * <pre>
     *下传制裁信息
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            DownClassUserBanPacketOrBuilder {
        /**
         * Same descriptor as the message's, exposed for reflective use of the Builder.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return DiscussMessageProto.downClassUserBanPacketDescriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DiscussMessageProto.downClassUserBanPacketFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DownClassUserBanPacket.class, Builder.class);
        }

        // Construct using DownClassUserBanPacket.newBuilder()
        private Builder() {
            // When alwaysUseFieldBuilders is set, the list moves into the field-builder form at
            // once instead of on first demand.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getClassUsersFieldBuilder();
            }
        }
        @Override
        public Builder clear() {
            super.clear();
            // Resets whichever form currently holds the list; the plain form also clears the
            // ownership bit so the next edit copies the empty list.
            if (classUsersBuilder_ == null) {
                classUsers_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                classUsersBuilder_.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return DiscussMessageProto.downClassUserBanPacketDescriptor;
        }

        @Override
        public DownClassUserBanPacket getDefaultInstanceForType() {
            return DownClassUserBanPacket.getDefaultInstance();
        }

        @Override
        public DownClassUserBanPacket build() {
            // The message's isInitialized always returns true, so in practice build never throws
            // here.
            DownClassUserBanPacket result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public DownClassUserBanPacket buildPartial() {
            DownClassUserBanPacket result = new DownClassUserBanPacket(this);
            // Snapshot of the ownership bits before buildPartial changes them.
            int from_bitField0_ = bitField0_;
            if (classUsersBuilder_ == null) {
                // If the builder owns a mutable ArrayList, it is wrapped read-only and the bit
                // cleared, so a later edit on this builder copies first instead of changing the
                // list the built message now shares.
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    classUsers_ = Collections.unmodifiableList(classUsers_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.classUsers_ = classUsers_;
            } else {
                // The field builder builds each pending nested builder and returns the resulting
                // list of messages.
                result.classUsers_ = classUsersBuilder_.build();
            }
            // onBuilt tells the superclass a message was produced from this state.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // clone and the reflective setters below call the superclass and narrow the return
            // type to Builder so calls can be chained.
            return (Builder) super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            // Another DownClassUserBanPacket takes the typed merge below; any other message goes
            // through the superclass's field-by-field merge.
            if (other instanceof DownClassUserBanPacket) {
                return mergeFrom((DownClassUserBanPacket)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(DownClassUserBanPacket other) {
            // Merging the default instance changes nothing, so it returns before onChanged fires.
            if (other == DownClassUserBanPacket.getDefaultInstance()) return this;
            if (classUsersBuilder_ == null) {
                if (!other.classUsers_.isEmpty()) {
                    // When this builder's list is empty it adopts the other list without copying
                    // and clears the bit; for example merging 3 users into an empty builder shares
                    // that 3-entry list, and a later add copies it into a new 4-entry ArrayList.
                    if (classUsers_.isEmpty()) {
                        classUsers_ = other.classUsers_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        // Otherwise the other entries are appended after the existing ones,
                        // keeping their order.
                        ensureClassUsersIsMutable();
                        classUsers_.addAll(other.classUsers_);
                    }
                    onChanged();
                }
            } else {
                if (!other.classUsers_.isEmpty()) {
                    // Same sharing for the field-builder form: an empty field builder is dropped,
                    // the other list adopted, and a field builder recreated only when
                    // alwaysUseFieldBuilders is set.
                    if (classUsersBuilder_.isEmpty()) {
                        classUsersBuilder_.dispose();
                        classUsersBuilder_ = null;
                        classUsers_ = other.classUsers_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        classUsersBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getClassUsersFieldBuilder() : null;
                    } else {
                        classUsersBuilder_.addAllMessages(other.classUsers_);
                    }
                }
            }
            // Unknown fields from the other message are merged too, so they survive a round trip
            // through the Builder.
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
                throws IOException {
            DownClassUserBanPacket parsedMessage = null;
            try {
                // If parsing fails, the partial message is taken from the exception and still
                // merged in the finally block before the exception propagates.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (DownClassUserBanPacket) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream rather than from bad data.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 0x1 set means classUsers_ is an ArrayList this builder alone may change; clear means
         * the list may be shared or read-only.
         */
        private int bitField0_;

        private List<ClassUser> classUsers_ =
                Collections.emptyList();
        /**
         * Copy-on-write: the first edit after sharing or building copies the list once and sets
         * the bit, and later edits reuse that copy.
         */
        private void ensureClassUsersIsMutable() {
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                classUsers_ = new ArrayList<ClassUser>(classUsers_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Stays null until a nested builder is needed; once created, classUsers_ is null and every
         * list operation goes through it.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                ClassUser, ClassUser.Builder, ClassUserOrBuilder> classUsersBuilder_;

        @Override
        public List<ClassUser> getClassUsersList() {
            if (classUsersBuilder_ == null) {
                // Read-only view, so callers cannot edit the builder's list without going through
                // its methods.
                return Collections.unmodifiableList(classUsers_);
            } else {
                return classUsersBuilder_.getMessageList();
            }
        }
        @Override
        public int getClassUsersCount() {
            if (classUsersBuilder_ == null) {
                return classUsers_.size();
            } else {
                return classUsersBuilder_.getCount();
            }
        }
        @Override
        public ClassUser getClassUsers(int index) {
            if (classUsersBuilder_ == null) {
                return classUsers_.get(index);
            } else {
                return classUsersBuilder_.getMessage(index);
            }
        }
        public Builder setClassUsers(
                int index, ClassUser value) {
            if (classUsersBuilder_ == null) {
                // Null entries are refused here before the list is touched.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureClassUsersIsMutable();
                classUsers_.set(index, value);
                onChanged();
            } else {
                classUsersBuilder_.setMessage(index, value);
            }
            return this;
        }
        public Builder setClassUsers(
                int index, ClassUser.Builder builderForValue) {
            if (classUsersBuilder_ == null) {
                ensureClassUsersIsMutable();
                // build() takes a snapshot, so later changes to builderForValue do not reach this
                // list.
                classUsers_.set(index, builderForValue.build());
                onChanged();
            } else {
                classUsersBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        public Builder addClassUsers(ClassUser value) {
            if (classUsersBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureClassUsersIsMutable();
                classUsers_.add(value);
                onChanged();
            } else {
                classUsersBuilder_.addMessage(value);
            }
            return this;
        }
        public Builder addClassUsers(
                int index, ClassUser value) {
            if (classUsersBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureClassUsersIsMutable();
                classUsers_.add(index, value);
                onChanged();
            } else {
                classUsersBuilder_.addMessage(index, value);
            }
            return this;
        }
        public Builder addClassUsers(
                ClassUser.Builder builderForValue) {
            if (classUsersBuilder_ == null) {
                ensureClassUsersIsMutable();
                classUsers_.add(builderForValue.build());
                onChanged();
            } else {
                classUsersBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        public Builder addClassUsers(
                int index, ClassUser.Builder builderForValue) {
            if (classUsersBuilder_ == null) {
                ensureClassUsersIsMutable();
                classUsers_.add(index, builderForValue.build());
                onChanged();
            } else {
                classUsersBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        public Builder addAllClassUsers(
                Iterable<? extends ClassUser> values) {
            if (classUsersBuilder_ == null) {
                ensureClassUsersIsMutable();
                // Copies the values into the owned list after it has been made mutable.
                AbstractMessageLite.Builder.addAll(
                        values, classUsers_);
                onChanged();
            } else {
                classUsersBuilder_.addAllMessages(values);
            }
            return this;
        }
        public Builder clearClassUsers() {
            if (classUsersBuilder_ == null) {
                // Clearing swaps in the shared empty list instead of emptying the owned one, so no
                // copy is made.
                classUsers_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                classUsersBuilder_.clear();
            }
            return this;
        }
        public Builder removeClassUsers(int index) {
            if (classUsersBuilder_ == null) {
                ensureClassUsersIsMutable();
                // Removing shifts later entries down by one index.
                classUsers_.remove(index);
                onChanged();
            } else {
                classUsersBuilder_.remove(index);
            }
            return this;
        }
        public ClassUser.Builder getClassUsersBuilder(
                int index) {
            // Asking for a nested builder moves the list into the field-builder form for the rest
            // of this Builder's life.
            return getClassUsersFieldBuilder().getBuilder(index);
        }
        @Override
        public ClassUserOrBuilder getClassUsersOrBuilder(
                int index) {
            if (classUsersBuilder_ == null) {
                // Returns the stored message in the plain form, or the live nested builder or
                // message in the field-builder form.
                return classUsers_.get(index);  } else {
                return classUsersBuilder_.getMessageOrBuilder(index);
            }
        }
        @Override
        public List<? extends ClassUserOrBuilder>
        getClassUsersOrBuilderList() {
            if (classUsersBuilder_ != null) {
                // In the field-builder form the list reflects pending nested builders as well as
                // built entries.
                return classUsersBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(classUsers_);
            }
        }
        public ClassUser.Builder addClassUsersBuilder() {
            // Appends an empty ClassUser and returns its builder; edits to that builder show up in
            // this Builder's list and in the next build.
            return getClassUsersFieldBuilder().addBuilder(
                    ClassUser.getDefaultInstance());
        }
        public ClassUser.Builder addClassUsersBuilder(
                int index) {
            return getClassUsersFieldBuilder().addBuilder(
                    index, ClassUser.getDefaultInstance());
        }
        public List<ClassUser.Builder>
        getClassUsersBuilderList() {
            return getClassUsersFieldBuilder().getBuilderList();
        }

        private RepeatedFieldBuilderV3<
                ClassUser, ClassUser.Builder, ClassUserOrBuilder>
        getClassUsersFieldBuilder() {
            if (classUsersBuilder_ == null) {
                // The field builder receives the current list and whether this builder owns it, so
                // it knows whether it must copy before changing it.
                classUsersBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        ClassUser, ClassUser.Builder, ClassUserOrBuilder>(
                        classUsers_,
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        getParentForChildren(),
                        isClean());
                // Nulling the plain list keeps only one form live, which every accessor relies on
                // when it tests classUsersBuilder_ for null.
                classUsers_ = null;
            }
            return classUsersBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Unknown fields are stored through the superclass's proto3 setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Built once in the static block with an empty list; newBuilder, toBuilder and mergeFrom
     * compare against it by identity.
     */
    private static final DownClassUserBanPacket DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DownClassUserBanPacket();
    }

    public static DownClassUserBanPacket getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parses by running the stream constructor; parsePartialFrom runs no initialization check, and
     * the superclass's parseFrom methods call it.
     */
    private static final Parser<DownClassUserBanPacket>
            PARSER = new AbstractParser<DownClassUserBanPacket>() {
        @Override
        public DownClassUserBanPacket parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new DownClassUserBanPacket(input, extensionRegistry);
        }
    };

    /**
     * Exposed so an enclosing message can read nested packets of this type, as this class does
     * with ClassUser.parser().
     */
    public static Parser<DownClassUserBanPacket> parser() {
        return PARSER;
    }

    @Override
    public Parser<DownClassUserBanPacket> getParserForType() {
        return PARSER;
    }

    @Override
    public DownClassUserBanPacket getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
