/*
 * Immutable protobuf message holding one int32 value in field 1, together with any unknown fields
 * kept from the input. Every static parse method goes through PARSER, which runs the private
 * stream constructor. That constructor reads tags until input ends or an end-group tag is read.
 * The Builder collects a value, and buildPartial copies it into a new instance. The serialized
 * size and the hash are cached in inherited memo fields on first use, which works only because an
 * instance never changes after construction. The descriptor and the reflective accessor table both
 * come from TeacherMessageDescriptors.
 */
package com.galtabex.live.model.proto.teacher.message;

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

public final class TeacherLocalPong extends
		GeneratedMessageV3 implements
		TeacherLocalPongOrBuilder {

	/**
	 * Number of the single field, used by hashCode; writeTo and getSerializedSize use the same
	 * number as the literal 1.
	 */
	public static final int DEFAULT_FIELD_NUMBER = 1;

	private static final long serialVersionUID = 0L;

	/**
	 * Shared empty instance, with value 0 and no unknown fields; toBuilder and Builder.mergeFrom
	 * compare against it by identity to skip needless work.
	 */
	private static final TeacherLocalPong DEFAULT_INSTANCE = new TeacherLocalPong();

	/**
	 * Single parsing entry point: each parseFrom and parseDelimitedFrom overload delegates here,
	 * and it builds the message through the stream constructor below.
	 */
	private static final Parser<TeacherLocalPong> PARSER = new AbstractParser<TeacherLocalPong>() {
		public TeacherLocalPong parsePartialFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return new TeacherLocalPong(input, extensionRegistry);
		}
	};
	public static TeacherLocalPong getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	public static final Descriptors.Descriptor getDescriptor() {
		return TeacherMessageDescriptors.TEACHER_LOCAL_PONG_DESCRIPTOR;
	}
	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}
	public static TeacherLocalPong parseDelimitedFrom(InputStream input)
			throws IOException {
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
	}
	public static TeacherLocalPong parseFrom(ByteBuffer data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static Parser<TeacherLocalPong> parser() {
		return PARSER;
	}
	/**
	 * Tri-state cache: -1 not yet checked, 1 initialized, 0 not; this message has no required
	 * fields, so the first check stores 1.
	 */
	private byte memoizedIsInitialized = -1;
	/**
	 * Value of field 1; 0 is the proto3 default, so it is neither written nor copied on merge.
	 */
	private int default_;

	public static Builder newBuilder(TeacherLocalPong prototype) {
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}
	public static TeacherLocalPong parseFrom(ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	private TeacherLocalPong() {
		default_ = 0;
	}

	private TeacherLocalPong(GeneratedMessageV3.Builder<?> builder) {
		super(builder);
	}

	public static TeacherLocalPong parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input,
				extensionRegistry);
	}
	public static TeacherLocalPong parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	@java.lang.Override
	public TeacherLocalPong getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}
	@java.lang.Override
	public Builder toBuilder() {
		// The default instance is empty, so a fresh Builder already equals it and the merge is
		// skipped.
		return this == DEFAULT_INSTANCE ? new Builder() : new Builder()
				.mergeFrom(this);
	}
	public static TeacherLocalPong parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	@java.lang.Override
	public Builder newBuilderForType() {
		return newBuilder();
	}

	public static TeacherLocalPong parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	@java.lang.Override
	protected Builder newBuilderForType(BuilderParent parent) {
		return new Builder(parent);
	}
	public static TeacherLocalPong parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static TeacherLocalPong parseFrom(InputStream input)
			throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}
	private TeacherLocalPong(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		// Runs the no-arg constructor first so that a stream without field 1 yields 0.
		this();
		if (extensionRegistry == null) {
			throw new NullPointerException();
		}
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				// readTag returns 0 at end of input, which ends the loop; a tag is the field
				// number shifted left by 3 plus the wire type.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					break;
				default: {
					// Any tag other than 0 or 8 is kept in unknownFields so it survives
					// re-serialization; a false return (an end-group tag) stops reading.
					if (!parseUnknownFieldProto3(input, unknownFields,
							extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
				// Tag 8 is (1 << 3) | 0: field 1 as a varint. If the field repeats, the last value
				// read overwrites earlier ones.
				case 8:
					default_ = input.readInt32();
					break;
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// The partly read message is attached so that Builder.mergeFrom can still merge
			// whatever was decoded before the error.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e)
					.setUnfinishedMessage(this);
		} finally {
			// Runs on success and on failure, so the unfinished message attached above also has
			// its unknown fields set.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}
	public static TeacherLocalPong parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input,
				extensionRegistry);
	}
	public static TeacherLocalPong parseFrom(CodedInputStream input)
			throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}
	public static TeacherLocalPong parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input,
				extensionRegistry);
	}
	@java.lang.Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof TeacherLocalPong)) {
			// Objects of another type are handed to the superclass comparison rather than being
			// rejected here.
			return super.equals(obj);
		}
		TeacherLocalPong other = (TeacherLocalPong) obj;

		boolean result = true;
		// Two messages are equal only when both the int value and the preserved unknown fields
		// match.
		result = result && (getDefault() == other.getDefault());
		result = result && unknownFields.equals(other.unknownFields);
		return result;
	}
	public int getDefault() {
		return default_;
	}
	@java.lang.Override
	public Parser<TeacherLocalPong> getParserForType() {
		return PARSER;
	}

	@java.lang.Override
	public int getSerializedSize() {
		// memoizedSize is -1 until the first computation; the cached value stays valid because the
		// fields never change.
		int size = memoizedSize;
		if (size != -1)
			return size;

		size = 0;
		// A zero value adds no bytes. For example, 150 costs 1 tag byte plus 2 varint bytes,
		// giving 3; a negative int32 takes a 10-byte varint.
		if (default_ != 0) {
			size += CodedOutputStream.computeInt32Size(1, default_);
		}
		size += unknownFields.getSerializedSize();
		memoizedSize = size;
		return size;
	}
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}
	@java.lang.Override
	public int hashCode() {
		// 0 means "not computed", so a hash that happens to come out as 0 is recomputed on every
		// call.
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		// Mixes the descriptor, the field number, the value and the unknown fields with fixed
		// multipliers, so equal messages (per equals) hash alike.
		int hash = 41;
		hash = (19 * hash) + getDescriptor().hashCode();
		hash = (37 * hash) + DEFAULT_FIELD_NUMBER;
		hash = (53 * hash) + getDefault();
		hash = (29 * hash) + unknownFields.hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return TeacherMessageDescriptors.TEACHER_LOCAL_PONG_FIELD_ACCESSOR_TABLE
				.ensureFieldAccessorsInitialized(TeacherLocalPong.class,
						TeacherLocalPong.Builder.class);
	}
	@java.lang.Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1)
			return true;
		if (isInitialized == 0)
			return false;

		// With no required fields there is nothing to check, so the result is always true and is
		// cached as 1.
		memoizedIsInitialized = 1;
		return true;
	}
	@java.lang.Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Writes exactly what getSerializedSize counted, in the same order: field 1 when nonzero,
		// then the unknown fields.
		if (default_ != 0) {
			output.writeInt32(1, default_);
		}
		unknownFields.writeTo(output);
	}
	/**
	 * Mutable accumulator for TeacherLocalPong: set or merge values, then call build, which calls
	 * buildPartial and then checks isInitialized.
	 */
	public static final class Builder extends
			GeneratedMessageV3.Builder<Builder> implements
			TeacherLocalPongOrBuilder {

		private int default_;

		public static final Descriptors.Descriptor getDescriptor() {
			return TeacherMessageDescriptors.TEACHER_LOCAL_PONG_DESCRIPTOR;
		}

		private void maybeForceBuilderInitialization() {
			if (alwaysUseFieldBuilders) {
			}
		}
		/**
		 * Resetting to 0 means the built message will omit field 1 on the wire.
		 */
		public Builder clearDefault() {

			default_ = 0;
			onChanged();
			return this;
		}
		@java.lang.Override
		public TeacherLocalPong.Builder addRepeatedField(
				Descriptors.FieldDescriptor field, Object value) {
			return super.addRepeatedField(field, value);
		}
		@java.lang.Override
		public TeacherLocalPong build() {
			TeacherLocalPong result = buildPartial();
			if (!result.isInitialized()) {
				throw newUninitializedMessageException(result);
			}
			return result;
		}
		@java.lang.Override
		public TeacherLocalPong buildPartial() {
			// The superclass constructor takes the builder's unknown fields; the int value is
			// copied separately on the next line.
			TeacherLocalPong result = new TeacherLocalPong(this);
			result.default_ = default_;
			onBuilt();
			return result;
		}

		public int getDefault() {
			return default_;
		}

		@java.lang.Override
		public Descriptors.Descriptor getDescriptorForType() {
			return TeacherMessageDescriptors.TEACHER_LOCAL_PONG_DESCRIPTOR;
		}

		@java.lang.Override
		public TeacherLocalPong getDefaultInstanceForType() {
			return TeacherLocalPong.getDefaultInstance();
		}

		@java.lang.Override
		public final boolean isInitialized() {
			return true;
		}

		@java.lang.Override
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return TeacherMessageDescriptors.TEACHER_LOCAL_PONG_FIELD_ACCESSOR_TABLE
					.ensureFieldAccessorsInitialized(TeacherLocalPong.class,
							TeacherLocalPong.Builder.class);
		}
		@java.lang.Override
		public Builder mergeFrom(Message other) {
			if (other instanceof TeacherLocalPong) {
				return mergeFrom((TeacherLocalPong) other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}
		public Builder mergeFrom(TeacherLocalPong other) {
			// Merging the shared empty instance changes nothing, so it returns early without
			// calling onChanged.
			if (other == TeacherLocalPong.getDefaultInstance())
				return this;
			// A zero in other is treated as unset, so a merge can never overwrite a nonzero value
			// with 0.
			if (other.getDefault() != 0) {
				setDefault(other.getDefault());
			}
			mergeUnknownFields(other.unknownFields);
			onChanged();
			return this;
		}
		@java.lang.Override
		public Builder mergeFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			TeacherLocalPong parsedMessage = null;
			try {
				// On a parse error the finally block still merges the partial message before the
				// unwrapped IOException propagates, so the builder keeps the fields that were
				// decoded.
				parsedMessage = PARSER.parsePartialFrom(input,
						extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				parsedMessage = (TeacherLocalPong) e.getUnfinishedMessage();
				throw e.unwrapIOException();
			} finally {
				if (parsedMessage != null) {
					mergeFrom(parsedMessage);
				}
			}
			return this;
		}
		@java.lang.Override
		public final Builder mergeUnknownFields(
				final UnknownFieldSet unknownFields) {
			return super.mergeUnknownFields(unknownFields);
		}
		public TeacherLocalPong.Builder setDefault(int value) {

			default_ = value;
			onChanged();
			return this;
		}
		@java.lang.Override
		public final Builder setUnknownFields(
				final UnknownFieldSet unknownFields) {
			// Uses the proto3 variant of the superclass setter.
			return super.setUnknownFieldsProto3(unknownFields);
		}

		@java.lang.Override
		public Builder clear() {
			super.clear();
			// Resets the only field after the superclass clears the unknown fields.
			default_ = 0;

			return this;
		}
		@java.lang.Override
		public Builder clearField(Descriptors.FieldDescriptor field) {
			return super.clearField(field);
		}

		@java.lang.Override
		public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
			return super.clearOneof(oneof);
		}

		private Builder() {
			maybeForceBuilderInitialization();
		}

		@java.lang.Override
		public Builder clone() {
			return (Builder) super.clone();
		}

		@java.lang.Override
		public Builder setField(Descriptors.FieldDescriptor field, Object value) {
			return (Builder) super.setField(field, value);
		}

		@java.lang.Override
		public Builder setRepeatedField(Descriptors.FieldDescriptor field,
				int index, Object value) {
			return (Builder) super.setRepeatedField(field, index, value);
		}

		private Builder(GeneratedMessageV3.BuilderParent parent) {
			super(parent);
			maybeForceBuilderInitialization();
		}
	}

}
