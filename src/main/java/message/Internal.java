package message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Internal {
   private static Descriptors.FileDescriptor fileDescriptor;
   private static final Descriptors.Descriptor internalContextDescriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internalContextAccessorTable;
   private static final Descriptors.Descriptor filterDescriptor;
   private static final GeneratedMessageV3.FieldAccessorTable filterAccessorTable;
   private static final Descriptors.Descriptor internalBroadcastDescriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internalBroadcastAccessorTable;
   private static final Descriptors.Descriptor internalRoomMetaDescriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internalRoomMetaAccessorTable;
   private static final Descriptors.Descriptor internalRoomEventDescriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internalRoomEventAccessorTable;
   private static final Descriptors.Descriptor internalCoreRedirectDescriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internalCoreRedirectAccessorTable;

   static {
      // serialized internal.proto
      String[] descriptorData = {"\n\u000einternal.proto\u0012\u0007message\"v\n\u000fInternalContext\u0012\n\n\u0002ts\u0018\u0001 \u0001(\u0003\u00120\n\u0007filters\u0018\u0002 \u0003(\u000b2\u001f.message.InternalContext.Filter\u001a%\n\u0006Filter\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\r\n\u0005rules\u0018\u0002 \u0003(\t\"r\n\u0011InternalBroadcast\u0012)\n\u0007context\u0018\u0001 \u0001(\u000b2\u0018.message.InternalContext\u0012\u0012\n\nprotocolId\u0018\u0002 \u0001(\u0003\u0012\u0010\n\btimeline\u0018\u0003 \u0001(\u0003\u0012\f\n\u0004data\u0018\u0004 \u0001(\f\"#\n\u0010InternalRoomMeta\u0012\u000f\n\u0007transID\u0018\u0001 \u0001(\u0004\"\"\n\u0011InternalRoomEvent\u0012\r\n\u0005event\u0018\u0001 \u0001(\u0004\"7\n\u0014InternalCoreRedirect\u0012\u000e\n\u0006roomID\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007address\u0018\u0002 \u0001(\tb\u0006proto3"};
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            Internal.fileDescriptor = root;
            return null;
         }
      };
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
      internalContextDescriptor = getFileDescriptor().getMessageTypes().get(0);
      internalContextAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internalContextDescriptor, new String[]{"Ts", "Filters"});
      filterDescriptor = internalContextDescriptor.getNestedTypes().get(0);
      filterAccessorTable = new GeneratedMessageV3.FieldAccessorTable(filterDescriptor, new String[]{"Name", "Rules"});
      internalBroadcastDescriptor = getFileDescriptor().getMessageTypes().get(1);
      internalBroadcastAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internalBroadcastDescriptor, new String[]{"Context", "ProtocolId", "Timeline", "Data"});
      internalRoomMetaDescriptor = getFileDescriptor().getMessageTypes().get(2);
      internalRoomMetaAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internalRoomMetaDescriptor, new String[]{"TransID"});
      internalRoomEventDescriptor = getFileDescriptor().getMessageTypes().get(3);
      internalRoomEventAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internalRoomEventDescriptor, new String[]{"Event"});
      internalCoreRedirectDescriptor = getFileDescriptor().getMessageTypes().get(4);
      internalCoreRedirectAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internalCoreRedirectDescriptor, new String[]{"RoomID", "Address"});
   }

   private Internal() {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static Descriptors.FileDescriptor getFileDescriptor() {
      return fileDescriptor;
   }

   public interface InternalContextOrBuilder extends MessageOrBuilder {
      long getTs();

      List<InternalContext.Filter> getFiltersList();

      InternalContext.Filter getFilters(int index);

      int getFiltersCount();

      List<? extends InternalContext.FilterOrBuilder> getFiltersOrBuilderList();

      InternalContext.FilterOrBuilder getFiltersOrBuilder(int index);
   }

   public interface InternalBroadcastOrBuilder extends MessageOrBuilder {
      boolean hasContext();

      InternalContext getContext();

      InternalContextOrBuilder getContextOrBuilder();

      long getProtocolId();

      long getTimeline();

      ByteString getData();
   }

   public interface InternalRoomMetaOrBuilder extends MessageOrBuilder {
      long getTransID();
   }

   public interface InternalRoomEventOrBuilder extends MessageOrBuilder {
      long getEvent();
   }

   public interface InternalCoreRedirectOrBuilder extends MessageOrBuilder {
      String getRoomID();

      ByteString getRoomIDBytes();

      String getAddress();

      ByteString getAddressBytes();
   }

   public static final class InternalCoreRedirect extends GeneratedMessageV3 implements Internal.InternalCoreRedirectOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int ROOMID_FIELD_NUMBER = 1;
      private volatile Object roomID_;
      public static final int ADDRESS_FIELD_NUMBER = 2;
      private volatile Object address_;
      private byte memoizedIsInitialized;
      private static final Internal.InternalCoreRedirect DEFAULT_INSTANCE = new Internal.InternalCoreRedirect();
      private static final Parser<Internal.InternalCoreRedirect> PARSER = new AbstractParser<Internal.InternalCoreRedirect>() {
         public Internal.InternalCoreRedirect parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Internal.InternalCoreRedirect(input, extensionRegistry);
         }
      };

      private InternalCoreRedirect(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private InternalCoreRedirect() {
         this.memoizedIsInitialized = -1;
         this.roomID_ = "";
         this.address_ = "";
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private InternalCoreRedirect(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     this.roomID_ = input.readStringRequireUtf8();
                     break;
                  case 18:
                     this.address_ = input.readStringRequireUtf8();
                     break;
                  default:
                     if (!this.parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFieldsBuilder.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Internal.internalCoreRedirectDescriptor;
      }

      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return Internal.internalCoreRedirectAccessorTable.ensureFieldAccessorsInitialized(Internal.InternalCoreRedirect.class, Internal.InternalCoreRedirect.Builder.class);
      }

      public String getRoomID() {
         Object ref = this.roomID_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bytes = (ByteString)ref;
            String s = bytes.toStringUtf8();
            this.roomID_ = s;
            return s;
         }
      }

      public ByteString getRoomIDBytes() {
         Object ref = this.roomID_;
         if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.roomID_ = bytes;
            return bytes;
         } else {
            return (ByteString)ref;
         }
      }

      public String getAddress() {
         Object ref = this.address_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bytes = (ByteString)ref;
            String s = bytes.toStringUtf8();
            this.address_ = s;
            return s;
         }
      }

      public ByteString getAddressBytes() {
         Object ref = this.address_;
         if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.address_ = bytes;
            return bytes;
         } else {
            return (ByteString)ref;
         }
      }

      public final boolean isInitialized() {
         byte initialized = this.memoizedIsInitialized;
         if (initialized == 1) {
            return true;
         } else if (initialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.getRoomIDBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.roomID_);
         }

         if (!this.getAddressBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.address_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.getRoomIDBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(1, this.roomID_);
            }

            if (!this.getAddressBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(2, this.address_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Internal.InternalCoreRedirect)) {
            return super.equals(obj);
         } else {
            Internal.InternalCoreRedirect other = (Internal.InternalCoreRedirect)obj;
            boolean result = true;
            result = result && this.getRoomID().equals(other.getRoomID());
            result = result && this.getAddress().equals(other.getAddress());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            byte seed = 41;
            int hash = 19 * seed + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getRoomID().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getAddress().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Internal.InternalCoreRedirect parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Internal.InternalCoreRedirect parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Internal.InternalCoreRedirect parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Internal.InternalCoreRedirect parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Internal.InternalCoreRedirect parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Internal.InternalCoreRedirect parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Internal.InternalCoreRedirect parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Internal.InternalCoreRedirect parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Internal.InternalCoreRedirect parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static Internal.InternalCoreRedirect parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Internal.InternalCoreRedirect parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Internal.InternalCoreRedirect parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Internal.InternalCoreRedirect.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Internal.InternalCoreRedirect.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Internal.InternalCoreRedirect.Builder newBuilder(Internal.InternalCoreRedirect prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Internal.InternalCoreRedirect.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Internal.InternalCoreRedirect.Builder() : (new Internal.InternalCoreRedirect.Builder()).mergeFrom(this);
      }

      protected Internal.InternalCoreRedirect.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Internal.InternalCoreRedirect.Builder builder = new Internal.InternalCoreRedirect.Builder(parent);
         return builder;
      }

      public static Internal.InternalCoreRedirect getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Internal.InternalCoreRedirect> parser() {
         return PARSER;
      }

      public Parser<Internal.InternalCoreRedirect> getParserForType() {
         return PARSER;
      }

      public Internal.InternalCoreRedirect getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Internal.InternalCoreRedirect.Builder> implements Internal.InternalCoreRedirectOrBuilder {
         private Object roomID_;
         private Object address_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Internal.internalCoreRedirectDescriptor;
         }

         protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Internal.internalCoreRedirectAccessorTable.ensureFieldAccessorsInitialized(Internal.InternalCoreRedirect.class, Internal.InternalCoreRedirect.Builder.class);
         }

         private Builder() {
            this.roomID_ = "";
            this.address_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.roomID_ = "";
            this.address_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (Internal.InternalCoreRedirect.alwaysUseFieldBuilders) {
               ;
            }

         }

         public Builder clear() {
            super.clear();
            this.roomID_ = "";
            this.address_ = "";
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Internal.internalCoreRedirectDescriptor;
         }

         public Internal.InternalCoreRedirect getDefaultInstanceForType() {
            return Internal.InternalCoreRedirect.getDefaultInstance();
         }

         public Internal.InternalCoreRedirect build() {
            Internal.InternalCoreRedirect result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Internal.InternalCoreRedirect buildPartial() {
            Internal.InternalCoreRedirect result = new Internal.InternalCoreRedirect(this);
            result.roomID_ = this.roomID_;
            result.address_ = this.address_;
            this.onBuilt();
            return result;
         }

         public Internal.InternalCoreRedirect.Builder clone() {
            return super.clone();
         }

         public Internal.InternalCoreRedirect.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Internal.InternalCoreRedirect.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public Internal.InternalCoreRedirect.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Internal.InternalCoreRedirect.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Internal.InternalCoreRedirect.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Internal.InternalCoreRedirect.Builder mergeFrom(Message other) {
            if (other instanceof Internal.InternalCoreRedirect) {
               return this.mergeFrom((Internal.InternalCoreRedirect)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Internal.InternalCoreRedirect.Builder mergeFrom(Internal.InternalCoreRedirect other) {
            if (other == Internal.InternalCoreRedirect.getDefaultInstance()) {
               return this;
            } else {
               if (!other.getRoomID().isEmpty()) {
                  this.roomID_ = other.roomID_;
                  this.onChanged();
               }

               if (!other.getAddress().isEmpty()) {
                  this.address_ = other.address_;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Internal.InternalCoreRedirect.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Internal.InternalCoreRedirect parsedMessage = null;

            try {
               parsedMessage = (Internal.InternalCoreRedirect)Internal.InternalCoreRedirect.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (Internal.InternalCoreRedirect)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public String getRoomID() {
            Object ref = this.roomID_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString)ref;
               String s = bytes.toStringUtf8();
               this.roomID_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getRoomIDBytes() {
            Object ref = this.roomID_;
            if (ref instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)ref);
               this.roomID_ = bytes;
               return bytes;
            } else {
               return (ByteString)ref;
            }
         }

         public Internal.InternalCoreRedirect.Builder setRoomID(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.roomID_ = value;
               this.onChanged();
               return this;
            }
         }

         public Internal.InternalCoreRedirect.Builder clearRoomID() {
            this.roomID_ = Internal.InternalCoreRedirect.getDefaultInstance().getRoomID();
            this.onChanged();
            return this;
         }

         public Internal.InternalCoreRedirect.Builder setRoomIDBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.roomID_ = value;
               this.onChanged();
               return this;
            }
         }

         public String getAddress() {
            Object ref = this.address_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString)ref;
               String s = bytes.toStringUtf8();
               this.address_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getAddressBytes() {
            Object ref = this.address_;
            if (ref instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)ref);
               this.address_ = bytes;
               return bytes;
            } else {
               return (ByteString)ref;
            }
         }

         public Internal.InternalCoreRedirect.Builder setAddress(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.address_ = value;
               this.onChanged();
               return this;
            }
         }

         public Internal.InternalCoreRedirect.Builder clearAddress() {
            this.address_ = Internal.InternalCoreRedirect.getDefaultInstance().getAddress();
            this.onChanged();
            return this;
         }

         public Internal.InternalCoreRedirect.Builder setAddressBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.address_ = value;
               this.onChanged();
               return this;
            }
         }

         public final Internal.InternalCoreRedirect.Builder setUnknownFields(UnknownFieldSet fields) {
            return super.setUnknownFieldsProto3(fields);
         }

         public final Internal.InternalCoreRedirect.Builder mergeUnknownFields(UnknownFieldSet fields) {
            return super.mergeUnknownFields(fields);
         }
      }
   }

   public static final class InternalRoomEvent extends GeneratedMessageV3 implements Internal.InternalRoomEventOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int EVENT_FIELD_NUMBER = 1;
      private long event_;
      private byte memoizedIsInitialized;
      private static final Internal.InternalRoomEvent DEFAULT_INSTANCE = new Internal.InternalRoomEvent();
      private static final Parser<Internal.InternalRoomEvent> PARSER = new AbstractParser<Internal.InternalRoomEvent>() {
         public Internal.InternalRoomEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Internal.InternalRoomEvent(input, extensionRegistry);
         }
      };

      private InternalRoomEvent(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private InternalRoomEvent() {
         this.memoizedIsInitialized = -1;
         this.event_ = 0L;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private InternalRoomEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.event_ = input.readUInt64();
                     break;
                  default:
                     if (!this.parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFieldsBuilder.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Internal.internalRoomEventDescriptor;
      }

      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return Internal.internalRoomEventAccessorTable.ensureFieldAccessorsInitialized(Internal.InternalRoomEvent.class, Internal.InternalRoomEvent.Builder.class);
      }

      public long getEvent() {
         return this.event_;
      }

      public final boolean isInitialized() {
         byte initialized = this.memoizedIsInitialized;
         if (initialized == 1) {
            return true;
         } else if (initialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.event_ != 0L) {
            output.writeUInt64(1, this.event_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.event_ != 0L) {
               size += CodedOutputStream.computeUInt64Size(1, this.event_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Internal.InternalRoomEvent)) {
            return super.equals(obj);
         } else {
            Internal.InternalRoomEvent other = (Internal.InternalRoomEvent)obj;
            boolean result = true;
            result = result && this.getEvent() == other.getEvent();
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            byte seed = 41;
            int hash = 19 * seed + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + com.google.protobuf.Internal.hashLong(this.getEvent());
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Internal.InternalRoomEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Internal.InternalRoomEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Internal.InternalRoomEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Internal.InternalRoomEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Internal.InternalRoomEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Internal.InternalRoomEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Internal.InternalRoomEvent parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Internal.InternalRoomEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Internal.InternalRoomEvent parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static Internal.InternalRoomEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Internal.InternalRoomEvent parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Internal.InternalRoomEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Internal.InternalRoomEvent.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Internal.InternalRoomEvent.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Internal.InternalRoomEvent.Builder newBuilder(Internal.InternalRoomEvent prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Internal.InternalRoomEvent.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Internal.InternalRoomEvent.Builder() : (new Internal.InternalRoomEvent.Builder()).mergeFrom(this);
      }

      protected Internal.InternalRoomEvent.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Internal.InternalRoomEvent.Builder builder = new Internal.InternalRoomEvent.Builder(parent);
         return builder;
      }

      public static Internal.InternalRoomEvent getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Internal.InternalRoomEvent> parser() {
         return PARSER;
      }

      public Parser<Internal.InternalRoomEvent> getParserForType() {
         return PARSER;
      }

      public Internal.InternalRoomEvent getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Internal.InternalRoomEvent.Builder> implements Internal.InternalRoomEventOrBuilder {
         private long event_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Internal.internalRoomEventDescriptor;
         }

         protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Internal.internalRoomEventAccessorTable.ensureFieldAccessorsInitialized(Internal.InternalRoomEvent.class, Internal.InternalRoomEvent.Builder.class);
         }

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (Internal.InternalRoomEvent.alwaysUseFieldBuilders) {
               ;
            }

         }

         public Builder clear() {
            super.clear();
            this.event_ = 0L;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Internal.internalRoomEventDescriptor;
         }

         public Internal.InternalRoomEvent getDefaultInstanceForType() {
            return Internal.InternalRoomEvent.getDefaultInstance();
         }

         public Internal.InternalRoomEvent build() {
            Internal.InternalRoomEvent result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Internal.InternalRoomEvent buildPartial() {
            Internal.InternalRoomEvent result = new Internal.InternalRoomEvent(this);
            result.event_ = this.event_;
            this.onBuilt();
            return result;
         }

         public Internal.InternalRoomEvent.Builder clone() {
            return super.clone();
         }

         public Internal.InternalRoomEvent.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Internal.InternalRoomEvent.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public Internal.InternalRoomEvent.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Internal.InternalRoomEvent.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Internal.InternalRoomEvent.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Internal.InternalRoomEvent.Builder mergeFrom(Message other) {
            if (other instanceof Internal.InternalRoomEvent) {
               return this.mergeFrom((Internal.InternalRoomEvent)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Internal.InternalRoomEvent.Builder mergeFrom(Internal.InternalRoomEvent other) {
            if (other == Internal.InternalRoomEvent.getDefaultInstance()) {
               return this;
            } else {
               if (other.getEvent() != 0L) {
                  this.setEvent(other.getEvent());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Internal.InternalRoomEvent.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Internal.InternalRoomEvent parsedMessage = null;

            try {
               parsedMessage = (Internal.InternalRoomEvent)Internal.InternalRoomEvent.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (Internal.InternalRoomEvent)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public long getEvent() {
            return this.event_;
         }

         public Internal.InternalRoomEvent.Builder setEvent(long value) {
            this.event_ = value;
            this.onChanged();
            return this;
         }

         public Internal.InternalRoomEvent.Builder clearEvent() {
            this.event_ = 0L;
            this.onChanged();
            return this;
         }

         public final Internal.InternalRoomEvent.Builder setUnknownFields(UnknownFieldSet fields) {
            return super.setUnknownFieldsProto3(fields);
         }

         public final Internal.InternalRoomEvent.Builder mergeUnknownFields(UnknownFieldSet fields) {
            return super.mergeUnknownFields(fields);
         }
      }
   }

   public static final class InternalRoomMeta extends GeneratedMessageV3 implements Internal.InternalRoomMetaOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int TRANSID_FIELD_NUMBER = 1;
      private long transID_;
      private byte memoizedIsInitialized;
      private static final Internal.InternalRoomMeta DEFAULT_INSTANCE = new Internal.InternalRoomMeta();
      private static final Parser<Internal.InternalRoomMeta> PARSER = new AbstractParser<Internal.InternalRoomMeta>() {
         public Internal.InternalRoomMeta parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Internal.InternalRoomMeta(input, extensionRegistry);
         }
      };

      private InternalRoomMeta(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private InternalRoomMeta() {
         this.memoizedIsInitialized = -1;
         this.transID_ = 0L;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private InternalRoomMeta(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.transID_ = input.readUInt64();
                     break;
                  default:
                     if (!this.parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFieldsBuilder.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Internal.internalRoomMetaDescriptor;
      }

      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return Internal.internalRoomMetaAccessorTable.ensureFieldAccessorsInitialized(Internal.InternalRoomMeta.class, Internal.InternalRoomMeta.Builder.class);
      }

      public long getTransID() {
         return this.transID_;
      }

      public final boolean isInitialized() {
         byte initialized = this.memoizedIsInitialized;
         if (initialized == 1) {
            return true;
         } else if (initialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.transID_ != 0L) {
            output.writeUInt64(1, this.transID_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.transID_ != 0L) {
               size += CodedOutputStream.computeUInt64Size(1, this.transID_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Internal.InternalRoomMeta)) {
            return super.equals(obj);
         } else {
            Internal.InternalRoomMeta other = (Internal.InternalRoomMeta)obj;
            boolean result = true;
            result = result && this.getTransID() == other.getTransID();
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            byte seed = 41;
            int hash = 19 * seed + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + com.google.protobuf.Internal.hashLong(this.getTransID());
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Internal.InternalRoomMeta parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Internal.InternalRoomMeta parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Internal.InternalRoomMeta parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Internal.InternalRoomMeta parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Internal.InternalRoomMeta parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Internal.InternalRoomMeta parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Internal.InternalRoomMeta parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Internal.InternalRoomMeta parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Internal.InternalRoomMeta parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static Internal.InternalRoomMeta parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Internal.InternalRoomMeta parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Internal.InternalRoomMeta parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Internal.InternalRoomMeta.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Internal.InternalRoomMeta.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Internal.InternalRoomMeta.Builder newBuilder(Internal.InternalRoomMeta prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Internal.InternalRoomMeta.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Internal.InternalRoomMeta.Builder() : (new Internal.InternalRoomMeta.Builder()).mergeFrom(this);
      }

      protected Internal.InternalRoomMeta.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Internal.InternalRoomMeta.Builder builder = new Internal.InternalRoomMeta.Builder(parent);
         return builder;
      }

      public static Internal.InternalRoomMeta getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Internal.InternalRoomMeta> parser() {
         return PARSER;
      }

      public Parser<Internal.InternalRoomMeta> getParserForType() {
         return PARSER;
      }

      public Internal.InternalRoomMeta getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Internal.InternalRoomMeta.Builder> implements Internal.InternalRoomMetaOrBuilder {
         private long transID_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Internal.internalRoomMetaDescriptor;
         }

         protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Internal.internalRoomMetaAccessorTable.ensureFieldAccessorsInitialized(Internal.InternalRoomMeta.class, Internal.InternalRoomMeta.Builder.class);
         }

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (Internal.InternalRoomMeta.alwaysUseFieldBuilders) {
               ;
            }

         }

         public Builder clear() {
            super.clear();
            this.transID_ = 0L;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Internal.internalRoomMetaDescriptor;
         }

         public Internal.InternalRoomMeta getDefaultInstanceForType() {
            return Internal.InternalRoomMeta.getDefaultInstance();
         }

         public Internal.InternalRoomMeta build() {
            Internal.InternalRoomMeta result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Internal.InternalRoomMeta buildPartial() {
            Internal.InternalRoomMeta result = new Internal.InternalRoomMeta(this);
            result.transID_ = this.transID_;
            this.onBuilt();
            return result;
         }

         public Internal.InternalRoomMeta.Builder clone() {
            return super.clone();
         }

         public Internal.InternalRoomMeta.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Internal.InternalRoomMeta.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public Internal.InternalRoomMeta.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Internal.InternalRoomMeta.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Internal.InternalRoomMeta.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Internal.InternalRoomMeta.Builder mergeFrom(Message other) {
            if (other instanceof Internal.InternalRoomMeta) {
               return this.mergeFrom((Internal.InternalRoomMeta)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Internal.InternalRoomMeta.Builder mergeFrom(Internal.InternalRoomMeta other) {
            if (other == Internal.InternalRoomMeta.getDefaultInstance()) {
               return this;
            } else {
               if (other.getTransID() != 0L) {
                  this.setTransID(other.getTransID());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Internal.InternalRoomMeta.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Internal.InternalRoomMeta parsedMessage = null;

            try {
               parsedMessage = (Internal.InternalRoomMeta)Internal.InternalRoomMeta.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (Internal.InternalRoomMeta)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public long getTransID() {
            return this.transID_;
         }

         public Internal.InternalRoomMeta.Builder setTransID(long value) {
            this.transID_ = value;
            this.onChanged();
            return this;
         }

         public Internal.InternalRoomMeta.Builder clearTransID() {
            this.transID_ = 0L;
            this.onChanged();
            return this;
         }

         public final Internal.InternalRoomMeta.Builder setUnknownFields(UnknownFieldSet fields) {
            return super.setUnknownFieldsProto3(fields);
         }

         public final Internal.InternalRoomMeta.Builder mergeUnknownFields(UnknownFieldSet fields) {
            return super.mergeUnknownFields(fields);
         }
      }
   }

   public static final class InternalBroadcast extends GeneratedMessageV3 implements Internal.InternalBroadcastOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int CONTEXT_FIELD_NUMBER = 1;
      private Internal.InternalContext context_;
      public static final int PROTOCOLID_FIELD_NUMBER = 2;
      private long protocolId_;
      public static final int TIMELINE_FIELD_NUMBER = 3;
      private long timeline_;
      public static final int DATA_FIELD_NUMBER = 4;
      private ByteString data_;
      private byte memoizedIsInitialized;
      private static final Internal.InternalBroadcast DEFAULT_INSTANCE = new Internal.InternalBroadcast();
      private static final Parser<Internal.InternalBroadcast> PARSER = new AbstractParser<Internal.InternalBroadcast>() {
         public Internal.InternalBroadcast parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Internal.InternalBroadcast(input, extensionRegistry);
         }
      };

      private InternalBroadcast(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private InternalBroadcast() {
         this.memoizedIsInitialized = -1;
         this.protocolId_ = 0L;
         this.timeline_ = 0L;
         this.data_ = ByteString.EMPTY;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private InternalBroadcast(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  Internal.InternalContext.Builder subBuilder;
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     subBuilder = null;
                     if (this.context_ != null) {
                        subBuilder = this.context_.toBuilder();
                     }

                     this.context_ = input.readMessage(Internal.InternalContext.parser(), extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.context_);
                        this.context_ = subBuilder.buildPartial();
                     }
                     break;
                  case 16:
                     this.protocolId_ = input.readInt64();
                     break;
                  case 24:
                     this.timeline_ = input.readInt64();
                     break;
                  case 34:
                     this.data_ = input.readBytes();
                     break;
                  default:
                     if (!this.parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFieldsBuilder.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Internal.internalBroadcastDescriptor;
      }

      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return Internal.internalBroadcastAccessorTable.ensureFieldAccessorsInitialized(Internal.InternalBroadcast.class, Internal.InternalBroadcast.Builder.class);
      }

      public boolean hasContext() {
         return this.context_ != null;
      }

      public Internal.InternalContext getContext() {
         return this.context_ == null ? Internal.InternalContext.getDefaultInstance() : this.context_;
      }

      public Internal.InternalContextOrBuilder getContextOrBuilder() {
         return this.getContext();
      }

      public long getProtocolId() {
         return this.protocolId_;
      }

      public long getTimeline() {
         return this.timeline_;
      }

      public ByteString getData() {
         return this.data_;
      }

      public final boolean isInitialized() {
         byte initialized = this.memoizedIsInitialized;
         if (initialized == 1) {
            return true;
         } else if (initialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.context_ != null) {
            output.writeMessage(1, this.getContext());
         }

         if (this.protocolId_ != 0L) {
            output.writeInt64(2, this.protocolId_);
         }

         if (this.timeline_ != 0L) {
            output.writeInt64(3, this.timeline_);
         }

         if (!this.data_.isEmpty()) {
            output.writeBytes(4, this.data_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.context_ != null) {
               size += CodedOutputStream.computeMessageSize(1, this.getContext());
            }

            if (this.protocolId_ != 0L) {
               size += CodedOutputStream.computeInt64Size(2, this.protocolId_);
            }

            if (this.timeline_ != 0L) {
               size += CodedOutputStream.computeInt64Size(3, this.timeline_);
            }

            if (!this.data_.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(4, this.data_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Internal.InternalBroadcast)) {
            return super.equals(obj);
         } else {
            Internal.InternalBroadcast other = (Internal.InternalBroadcast)obj;
            boolean result = true;
            result = result && this.hasContext() == other.hasContext();
            if (this.hasContext()) {
               result = result && this.getContext().equals(other.getContext());
            }

            result = result && this.getProtocolId() == other.getProtocolId();
            result = result && this.getTimeline() == other.getTimeline();
            result = result && this.getData().equals(other.getData());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            byte seed = 41;
            int hash = 19 * seed + getDescriptor().hashCode();
            if (this.hasContext()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getContext().hashCode();
            }

            hash = 37 * hash + 2;
            hash = 53 * hash + com.google.protobuf.Internal.hashLong(this.getProtocolId());
            hash = 37 * hash + 3;
            hash = 53 * hash + com.google.protobuf.Internal.hashLong(this.getTimeline());
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getData().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Internal.InternalBroadcast parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Internal.InternalBroadcast parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Internal.InternalBroadcast parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Internal.InternalBroadcast parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Internal.InternalBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Internal.InternalBroadcast parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Internal.InternalBroadcast parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Internal.InternalBroadcast parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Internal.InternalBroadcast parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static Internal.InternalBroadcast parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Internal.InternalBroadcast parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Internal.InternalBroadcast parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Internal.InternalBroadcast.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Internal.InternalBroadcast.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Internal.InternalBroadcast.Builder newBuilder(Internal.InternalBroadcast prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Internal.InternalBroadcast.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Internal.InternalBroadcast.Builder() : (new Internal.InternalBroadcast.Builder()).mergeFrom(this);
      }

      protected Internal.InternalBroadcast.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Internal.InternalBroadcast.Builder builder = new Internal.InternalBroadcast.Builder(parent);
         return builder;
      }

      public static Internal.InternalBroadcast getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Internal.InternalBroadcast> parser() {
         return PARSER;
      }

      public Parser<Internal.InternalBroadcast> getParserForType() {
         return PARSER;
      }

      public Internal.InternalBroadcast getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Internal.InternalBroadcast.Builder> implements Internal.InternalBroadcastOrBuilder {
         private Internal.InternalContext context_;
         private SingleFieldBuilderV3<Internal.InternalContext, Internal.InternalContext.Builder, Internal.InternalContextOrBuilder> contextBuilder_;
         private long protocolId_;
         private long timeline_;
         private ByteString data_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Internal.internalBroadcastDescriptor;
         }

         protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Internal.internalBroadcastAccessorTable.ensureFieldAccessorsInitialized(Internal.InternalBroadcast.class, Internal.InternalBroadcast.Builder.class);
         }

         private Builder() {
            this.context_ = null;
            this.data_ = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.context_ = null;
            this.data_ = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (Internal.InternalBroadcast.alwaysUseFieldBuilders) {
               ;
            }

         }

         public Builder clear() {
            super.clear();
            if (this.contextBuilder_ == null) {
               this.context_ = null;
            } else {
               this.context_ = null;
               this.contextBuilder_ = null;
            }

            this.protocolId_ = 0L;
            this.timeline_ = 0L;
            this.data_ = ByteString.EMPTY;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Internal.internalBroadcastDescriptor;
         }

         public Internal.InternalBroadcast getDefaultInstanceForType() {
            return Internal.InternalBroadcast.getDefaultInstance();
         }

         public Internal.InternalBroadcast build() {
            Internal.InternalBroadcast result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Internal.InternalBroadcast buildPartial() {
            Internal.InternalBroadcast result = new Internal.InternalBroadcast(this);
            if (this.contextBuilder_ == null) {
               result.context_ = this.context_;
            } else {
               result.context_ = this.contextBuilder_.build();
            }

            result.protocolId_ = this.protocolId_;
            result.timeline_ = this.timeline_;
            result.data_ = this.data_;
            this.onBuilt();
            return result;
         }

         public Internal.InternalBroadcast.Builder clone() {
            return super.clone();
         }

         public Internal.InternalBroadcast.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Internal.InternalBroadcast.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public Internal.InternalBroadcast.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Internal.InternalBroadcast.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Internal.InternalBroadcast.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Internal.InternalBroadcast.Builder mergeFrom(Message other) {
            if (other instanceof Internal.InternalBroadcast) {
               return this.mergeFrom((Internal.InternalBroadcast)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Internal.InternalBroadcast.Builder mergeFrom(Internal.InternalBroadcast other) {
            if (other == Internal.InternalBroadcast.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasContext()) {
                  this.mergeContext(other.getContext());
               }

               if (other.getProtocolId() != 0L) {
                  this.setProtocolId(other.getProtocolId());
               }

               if (other.getTimeline() != 0L) {
                  this.setTimeline(other.getTimeline());
               }

               if (other.getData() != ByteString.EMPTY) {
                  this.setData(other.getData());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Internal.InternalBroadcast.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Internal.InternalBroadcast parsedMessage = null;

            try {
               parsedMessage = (Internal.InternalBroadcast)Internal.InternalBroadcast.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (Internal.InternalBroadcast)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasContext() {
            return this.contextBuilder_ != null || this.context_ != null;
         }

         public Internal.InternalContext getContext() {
            if (this.contextBuilder_ == null) {
               return this.context_ == null ? Internal.InternalContext.getDefaultInstance() : this.context_;
            } else {
               return this.contextBuilder_.getMessage();
            }
         }

         public Internal.InternalBroadcast.Builder setContext(Internal.InternalContext value) {
            if (this.contextBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.context_ = value;
               this.onChanged();
            } else {
               this.contextBuilder_.setMessage(value);
            }

            return this;
         }

         public Internal.InternalBroadcast.Builder setContext(Internal.InternalContext.Builder builderForValue) {
            if (this.contextBuilder_ == null) {
               this.context_ = builderForValue.build();
               this.onChanged();
            } else {
               this.contextBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public Internal.InternalBroadcast.Builder mergeContext(Internal.InternalContext value) {
            if (this.contextBuilder_ == null) {
               if (this.context_ != null) {
                  this.context_ = Internal.InternalContext.newBuilder(this.context_).mergeFrom(value).buildPartial();
               } else {
                  this.context_ = value;
               }

               this.onChanged();
            } else {
               this.contextBuilder_.mergeFrom(value);
            }

            return this;
         }

         public Internal.InternalBroadcast.Builder clearContext() {
            if (this.contextBuilder_ == null) {
               this.context_ = null;
               this.onChanged();
            } else {
               this.context_ = null;
               this.contextBuilder_ = null;
            }

            return this;
         }

         public Internal.InternalContext.Builder getContextBuilder() {
            this.onChanged();
            return (Internal.InternalContext.Builder)this.getContextFieldBuilder().getBuilder();
         }

         public Internal.InternalContextOrBuilder getContextOrBuilder() {
            if (this.contextBuilder_ != null) {
               return this.contextBuilder_.getMessageOrBuilder();
            } else {
               return this.context_ == null ? Internal.InternalContext.getDefaultInstance() : this.context_;
            }
         }

         private SingleFieldBuilderV3<Internal.InternalContext, Internal.InternalContext.Builder, Internal.InternalContextOrBuilder> getContextFieldBuilder() {
            if (this.contextBuilder_ == null) {
               this.contextBuilder_ = new SingleFieldBuilderV3<>(this.getContext(), this.getParentForChildren(), this.isClean());
               this.context_ = null;
            }

            return this.contextBuilder_;
         }

         public long getProtocolId() {
            return this.protocolId_;
         }

         public Internal.InternalBroadcast.Builder setProtocolId(long value) {
            this.protocolId_ = value;
            this.onChanged();
            return this;
         }

         public Internal.InternalBroadcast.Builder clearProtocolId() {
            this.protocolId_ = 0L;
            this.onChanged();
            return this;
         }

         public long getTimeline() {
            return this.timeline_;
         }

         public Internal.InternalBroadcast.Builder setTimeline(long value) {
            this.timeline_ = value;
            this.onChanged();
            return this;
         }

         public Internal.InternalBroadcast.Builder clearTimeline() {
            this.timeline_ = 0L;
            this.onChanged();
            return this;
         }

         public ByteString getData() {
            return this.data_;
         }

         public Internal.InternalBroadcast.Builder setData(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.data_ = value;
               this.onChanged();
               return this;
            }
         }

         public Internal.InternalBroadcast.Builder clearData() {
            this.data_ = Internal.InternalBroadcast.getDefaultInstance().getData();
            this.onChanged();
            return this;
         }

         public final Internal.InternalBroadcast.Builder setUnknownFields(UnknownFieldSet fields) {
            return super.setUnknownFieldsProto3(fields);
         }

         public final Internal.InternalBroadcast.Builder mergeUnknownFields(UnknownFieldSet fields) {
            return super.mergeUnknownFields(fields);
         }
      }
   }

   public static final class InternalContext extends GeneratedMessageV3 implements Internal.InternalContextOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int TS_FIELD_NUMBER = 1;
      private long ts_;
      public static final int FILTERS_FIELD_NUMBER = 2;
      private List<Internal.InternalContext.Filter> filters_;
      private byte memoizedIsInitialized;
      private static final Internal.InternalContext DEFAULT_INSTANCE = new Internal.InternalContext();
      private static final Parser<Internal.InternalContext> PARSER = new AbstractParser<Internal.InternalContext>() {
         public Internal.InternalContext parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Internal.InternalContext(input, extensionRegistry);
         }
      };

      private InternalContext(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private InternalContext() {
         this.memoizedIsInitialized = -1;
         this.ts_ = 0L;
         this.filters_ = Collections.emptyList();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private InternalContext(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            int mutableBitField0 = 0;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.ts_ = input.readInt64();
                     break;
                  case 18:
                     if ((mutableBitField0 & 2) != 2) {
                        this.filters_ = new ArrayList<>();
                        mutableBitField0 |= 2;
                     }

                     this.filters_.add(input.readMessage(Internal.InternalContext.Filter.parser(), extensionRegistry));
                     break;
                  default:
                     if (!this.parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               if ((mutableBitField0 & 2) == 2) {
                  this.filters_ = Collections.unmodifiableList(this.filters_);
               }

               this.unknownFields = unknownFieldsBuilder.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Internal.internalContextDescriptor;
      }

      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return Internal.internalContextAccessorTable.ensureFieldAccessorsInitialized(Internal.InternalContext.class, Internal.InternalContext.Builder.class);
      }

      public long getTs() {
         return this.ts_;
      }

      public List<Internal.InternalContext.Filter> getFiltersList() {
         return this.filters_;
      }

      public List<? extends Internal.InternalContext.FilterOrBuilder> getFiltersOrBuilderList() {
         return this.filters_;
      }

      public int getFiltersCount() {
         return this.filters_.size();
      }

      public Internal.InternalContext.Filter getFilters(int index) {
         return this.filters_.get(index);
      }

      public Internal.InternalContext.FilterOrBuilder getFiltersOrBuilder(int index) {
         return this.filters_.get(index);
      }

      public final boolean isInitialized() {
         byte initialized = this.memoizedIsInitialized;
         if (initialized == 1) {
            return true;
         } else if (initialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.ts_ != 0L) {
            output.writeInt64(1, this.ts_);
         }

         for(int i = 0; i < this.filters_.size(); ++i) {
            output.writeMessage(2, this.filters_.get(i));
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.ts_ != 0L) {
               size += CodedOutputStream.computeInt64Size(1, this.ts_);
            }

            for(int i = 0; i < this.filters_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(2, this.filters_.get(i));
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Internal.InternalContext)) {
            return super.equals(obj);
         } else {
            Internal.InternalContext other = (Internal.InternalContext)obj;
            boolean result = true;
            result = result && this.getTs() == other.getTs();
            result = result && this.getFiltersList().equals(other.getFiltersList());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            byte seed = 41;
            int hash = 19 * seed + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + com.google.protobuf.Internal.hashLong(this.getTs());
            if (this.getFiltersCount() > 0) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getFiltersList().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Internal.InternalContext parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Internal.InternalContext parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Internal.InternalContext parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Internal.InternalContext parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Internal.InternalContext parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Internal.InternalContext parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Internal.InternalContext parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Internal.InternalContext parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Internal.InternalContext parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static Internal.InternalContext parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Internal.InternalContext parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Internal.InternalContext parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Internal.InternalContext.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Internal.InternalContext.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Internal.InternalContext.Builder newBuilder(Internal.InternalContext prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Internal.InternalContext.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Internal.InternalContext.Builder() : (new Internal.InternalContext.Builder()).mergeFrom(this);
      }

      protected Internal.InternalContext.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Internal.InternalContext.Builder builder = new Internal.InternalContext.Builder(parent);
         return builder;
      }

      public static Internal.InternalContext getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Internal.InternalContext> parser() {
         return PARSER;
      }

      public Parser<Internal.InternalContext> getParserForType() {
         return PARSER;
      }

      public Internal.InternalContext getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Internal.InternalContext.Builder> implements Internal.InternalContextOrBuilder {
         private int bitField0_;
         private long ts_;
         private List<Internal.InternalContext.Filter> filters_;
         private RepeatedFieldBuilderV3<Internal.InternalContext.Filter, Internal.InternalContext.Filter.Builder, Internal.InternalContext.FilterOrBuilder> filtersBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Internal.internalContextDescriptor;
         }

         protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Internal.internalContextAccessorTable.ensureFieldAccessorsInitialized(Internal.InternalContext.class, Internal.InternalContext.Builder.class);
         }

         private Builder() {
            this.filters_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.filters_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (Internal.InternalContext.alwaysUseFieldBuilders) {
               this.getFiltersFieldBuilder();
            }

         }

         public Builder clear() {
            super.clear();
            this.ts_ = 0L;
            if (this.filtersBuilder_ == null) {
               this.filters_ = Collections.emptyList();
               this.bitField0_ &= -3;
            } else {
               this.filtersBuilder_.clear();
            }

            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Internal.internalContextDescriptor;
         }

         public Internal.InternalContext getDefaultInstanceForType() {
            return Internal.InternalContext.getDefaultInstance();
         }

         public Internal.InternalContext build() {
            Internal.InternalContext result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Internal.InternalContext buildPartial() {
            Internal.InternalContext result = new Internal.InternalContext(this);
            result.ts_ = this.ts_;
            if (this.filtersBuilder_ == null) {
               if ((this.bitField0_ & 2) == 2) {
                  this.filters_ = Collections.unmodifiableList(this.filters_);
                  this.bitField0_ &= -3;
               }

               result.filters_ = this.filters_;
            } else {
               result.filters_ = this.filtersBuilder_.build();
            }

            result.bitField0_ = 0;
            this.onBuilt();
            return result;
         }

         public Internal.InternalContext.Builder clone() {
            return super.clone();
         }

         public Internal.InternalContext.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Internal.InternalContext.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public Internal.InternalContext.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Internal.InternalContext.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Internal.InternalContext.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Internal.InternalContext.Builder mergeFrom(Message other) {
            if (other instanceof Internal.InternalContext) {
               return this.mergeFrom((Internal.InternalContext)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Internal.InternalContext.Builder mergeFrom(Internal.InternalContext other) {
            if (other == Internal.InternalContext.getDefaultInstance()) {
               return this;
            } else {
               if (other.getTs() != 0L) {
                  this.setTs(other.getTs());
               }

               if (this.filtersBuilder_ == null) {
                  if (!other.filters_.isEmpty()) {
                     if (this.filters_.isEmpty()) {
                        this.filters_ = other.filters_;
                        this.bitField0_ &= -3;
                     } else {
                        this.ensureFiltersIsMutable();
                        this.filters_.addAll(other.filters_);
                     }

                     this.onChanged();
                  }
               } else if (!other.filters_.isEmpty()) {
                  if (this.filtersBuilder_.isEmpty()) {
                     this.filtersBuilder_.dispose();
                     this.filtersBuilder_ = null;
                     this.filters_ = other.filters_;
                     this.bitField0_ &= -3;
                     this.filtersBuilder_ = Internal.InternalContext.alwaysUseFieldBuilders ? this.getFiltersFieldBuilder() : null;
                  } else {
                     this.filtersBuilder_.addAllMessages(other.filters_);
                  }
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Internal.InternalContext.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Internal.InternalContext parsedMessage = null;

            try {
               parsedMessage = (Internal.InternalContext)Internal.InternalContext.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (Internal.InternalContext)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public long getTs() {
            return this.ts_;
         }

         public Internal.InternalContext.Builder setTs(long value) {
            this.ts_ = value;
            this.onChanged();
            return this;
         }

         public Internal.InternalContext.Builder clearTs() {
            this.ts_ = 0L;
            this.onChanged();
            return this;
         }

         private void ensureFiltersIsMutable() {
            if ((this.bitField0_ & 2) != 2) {
               this.filters_ = new ArrayList<>(this.filters_);
               this.bitField0_ |= 2;
            }

         }

         public List<Internal.InternalContext.Filter> getFiltersList() {
            if (this.filtersBuilder_ == null) {
               return Collections.unmodifiableList(this.filters_);
            } else {
               return this.filtersBuilder_.getMessageList();
            }
         }

         public int getFiltersCount() {
            if (this.filtersBuilder_ == null) {
               return this.filters_.size();
            } else {
               return this.filtersBuilder_.getCount();
            }
         }

         public Internal.InternalContext.Filter getFilters(int index) {
            if (this.filtersBuilder_ == null) {
               return this.filters_.get(index);
            } else {
               return this.filtersBuilder_.getMessage(index);
            }
         }

         public Internal.InternalContext.Builder setFilters(int index, Internal.InternalContext.Filter value) {
            if (this.filtersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureFiltersIsMutable();
               this.filters_.set(index, value);
               this.onChanged();
            } else {
               this.filtersBuilder_.setMessage(index, value);
            }

            return this;
         }

         public Internal.InternalContext.Builder setFilters(int index, Internal.InternalContext.Filter.Builder builderForValue) {
            if (this.filtersBuilder_ == null) {
               this.ensureFiltersIsMutable();
               this.filters_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.filtersBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public Internal.InternalContext.Builder addFilters(Internal.InternalContext.Filter value) {
            if (this.filtersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureFiltersIsMutable();
               this.filters_.add(value);
               this.onChanged();
            } else {
               this.filtersBuilder_.addMessage(value);
            }

            return this;
         }

         public Internal.InternalContext.Builder addFilters(int index, Internal.InternalContext.Filter value) {
            if (this.filtersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureFiltersIsMutable();
               this.filters_.add(index, value);
               this.onChanged();
            } else {
               this.filtersBuilder_.addMessage(index, value);
            }

            return this;
         }

         public Internal.InternalContext.Builder addFilters(Internal.InternalContext.Filter.Builder builderForValue) {
            if (this.filtersBuilder_ == null) {
               this.ensureFiltersIsMutable();
               this.filters_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.filtersBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public Internal.InternalContext.Builder addFilters(int index, Internal.InternalContext.Filter.Builder builderForValue) {
            if (this.filtersBuilder_ == null) {
               this.ensureFiltersIsMutable();
               this.filters_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.filtersBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public Internal.InternalContext.Builder addAllFilters(Iterable<? extends Internal.InternalContext.Filter> values) {
            if (this.filtersBuilder_ == null) {
               this.ensureFiltersIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.filters_);
               this.onChanged();
            } else {
               this.filtersBuilder_.addAllMessages(values);
            }

            return this;
         }

         public Internal.InternalContext.Builder clearFilters() {
            if (this.filtersBuilder_ == null) {
               this.filters_ = Collections.emptyList();
               this.bitField0_ &= -3;
               this.onChanged();
            } else {
               this.filtersBuilder_.clear();
            }

            return this;
         }

         public Internal.InternalContext.Builder removeFilters(int index) {
            if (this.filtersBuilder_ == null) {
               this.ensureFiltersIsMutable();
               this.filters_.remove(index);
               this.onChanged();
            } else {
               this.filtersBuilder_.remove(index);
            }

            return this;
         }

         public Internal.InternalContext.Filter.Builder getFiltersBuilder(int index) {
            return (Internal.InternalContext.Filter.Builder)this.getFiltersFieldBuilder().getBuilder(index);
         }

         public Internal.InternalContext.FilterOrBuilder getFiltersOrBuilder(int index) {
            return this.filtersBuilder_ == null ? this.filters_.get(index) : this.filtersBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends Internal.InternalContext.FilterOrBuilder> getFiltersOrBuilderList() {
            return this.filtersBuilder_ != null ? this.filtersBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.filters_);
         }

         public Internal.InternalContext.Filter.Builder addFiltersBuilder() {
            return (Internal.InternalContext.Filter.Builder)this.getFiltersFieldBuilder().addBuilder(Internal.InternalContext.Filter.getDefaultInstance());
         }

         public Internal.InternalContext.Filter.Builder addFiltersBuilder(int index) {
            return (Internal.InternalContext.Filter.Builder)this.getFiltersFieldBuilder().addBuilder(index, Internal.InternalContext.Filter.getDefaultInstance());
         }

         public List<Internal.InternalContext.Filter.Builder> getFiltersBuilderList() {
            return this.getFiltersFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<Internal.InternalContext.Filter, Internal.InternalContext.Filter.Builder, Internal.InternalContext.FilterOrBuilder> getFiltersFieldBuilder() {
            if (this.filtersBuilder_ == null) {
               this.filtersBuilder_ = new RepeatedFieldBuilderV3<>(this.filters_, (this.bitField0_ & 2) == 2, this.getParentForChildren(), this.isClean());
               this.filters_ = null;
            }

            return this.filtersBuilder_;
         }

         public final Internal.InternalContext.Builder setUnknownFields(UnknownFieldSet fields) {
            return super.setUnknownFieldsProto3(fields);
         }

         public final Internal.InternalContext.Builder mergeUnknownFields(UnknownFieldSet fields) {
            return super.mergeUnknownFields(fields);
         }
      }

      public static final class Filter extends GeneratedMessageV3 implements Internal.InternalContext.FilterOrBuilder {
         private static final long serialVersionUID = 0L;
         private int bitField0_;
         public static final int NAME_FIELD_NUMBER = 1;
         private volatile Object name_;
         public static final int RULES_FIELD_NUMBER = 2;
         private LazyStringList rules_;
         private byte memoizedIsInitialized;
         private static final Internal.InternalContext.Filter DEFAULT_INSTANCE = new Internal.InternalContext.Filter();
         private static final Parser<Internal.InternalContext.Filter> PARSER = new AbstractParser<Internal.InternalContext.Filter>() {
            public Internal.InternalContext.Filter parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new Internal.InternalContext.Filter(input, extensionRegistry);
            }
         };

         private Filter(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
         }

         private Filter() {
            this.memoizedIsInitialized = -1;
            this.name_ = "";
            this.rules_ = LazyStringArrayList.EMPTY;
         }

         public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
         }

         private Filter(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               int mutableBitField0 = 0;
               UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

               try {
                  boolean done = false;

                  while(!done) {
                     int tag = input.readTag();
                     String s;
                     switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        this.name_ = input.readStringRequireUtf8();
                        break;
                     case 18:
                        s = input.readStringRequireUtf8();
                        if ((mutableBitField0 & 2) != 2) {
                           this.rules_ = new LazyStringArrayList();
                           mutableBitField0 |= 2;
                        }

                        this.rules_.add(s);
                        break;
                     default:
                        if (!this.parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                           done = true;
                        }
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.setUnfinishedMessage(this);
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
               } finally {
                  if ((mutableBitField0 & 2) == 2) {
                     this.rules_ = this.rules_.getUnmodifiableView();
                  }

                  this.unknownFields = unknownFieldsBuilder.build();
                  this.makeExtensionsImmutable();
               }

            }
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return Internal.filterDescriptor;
         }

         protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Internal.filterAccessorTable.ensureFieldAccessorsInitialized(Internal.InternalContext.Filter.class, Internal.InternalContext.Filter.Builder.class);
         }

         public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bytes = (ByteString)ref;
               String s = bytes.toStringUtf8();
               this.name_ = s;
               return s;
            }
         }

         public ByteString getNameBytes() {
            Object ref = this.name_;
            if (ref instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)ref);
               this.name_ = bytes;
               return bytes;
            } else {
               return (ByteString)ref;
            }
         }

         public ProtocolStringList getRulesList() {
            return this.rules_;
         }

         public int getRulesCount() {
            return this.rules_.size();
         }

         public String getRules(int index) {
            return this.rules_.get(index);
         }

         public ByteString getRulesBytes(int index) {
            return this.rules_.getByteString(index);
         }

         public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
               return true;
            } else if (initialized == 0) {
               return false;
            } else {
               this.memoizedIsInitialized = 1;
               return true;
            }
         }

         public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getNameBytes().isEmpty()) {
               GeneratedMessageV3.writeString(output, 1, this.name_);
            }

            for(int i = 0; i < this.rules_.size(); ++i) {
               GeneratedMessageV3.writeString(output, 2, this.rules_.getRaw(i));
            }

            this.unknownFields.writeTo(output);
         }

         public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
               return size;
            } else {
               size = 0;
               if (!this.getNameBytes().isEmpty()) {
                  size += GeneratedMessageV3.computeStringSize(1, this.name_);
               }

               int dataSize = 0;

               for(int i = 0; i < this.rules_.size(); ++i) {
                  dataSize += computeStringSizeNoTag(this.rules_.getRaw(i));
               }

               size += dataSize;
               size += 1 * this.getRulesList().size();
               size += this.unknownFields.getSerializedSize();
               this.memoizedSize = size;
               return size;
            }
         }

         public boolean equals(Object obj) {
            if (obj == this) {
               return true;
            } else if (!(obj instanceof Internal.InternalContext.Filter)) {
               return super.equals(obj);
            } else {
               Internal.InternalContext.Filter other = (Internal.InternalContext.Filter)obj;
               boolean result = true;
               result = result && this.getName().equals(other.getName());
               result = result && this.getRulesList().equals(other.getRulesList());
               result = result && this.unknownFields.equals(other.unknownFields);
               return result;
            }
         }

         public int hashCode() {
            if (this.memoizedHashCode != 0) {
               return this.memoizedHashCode;
            } else {
               byte seed = 41;
               int hash = 19 * seed + getDescriptor().hashCode();
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getName().hashCode();
               if (this.getRulesCount() > 0) {
                  hash = 37 * hash + 2;
                  hash = 53 * hash + this.getRulesList().hashCode();
               }

               hash = 29 * hash + this.unknownFields.hashCode();
               this.memoizedHashCode = hash;
               return hash;
            }
         }

         public static Internal.InternalContext.Filter parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
         }

         public static Internal.InternalContext.Filter parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
         }

         public static Internal.InternalContext.Filter parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
         }

         public static Internal.InternalContext.Filter parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
         }

         public static Internal.InternalContext.Filter parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
         }

         public static Internal.InternalContext.Filter parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
         }

         public static Internal.InternalContext.Filter parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
         }

         public static Internal.InternalContext.Filter parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
         }

         public static Internal.InternalContext.Filter parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
         }

         public static Internal.InternalContext.Filter parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
         }

         public static Internal.InternalContext.Filter parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
         }

         public static Internal.InternalContext.Filter parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
         }

         public Internal.InternalContext.Filter.Builder newBuilderForType() {
            return newBuilder();
         }

         public static Internal.InternalContext.Filter.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         public static Internal.InternalContext.Filter.Builder newBuilder(Internal.InternalContext.Filter prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
         }

         public Internal.InternalContext.Filter.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Internal.InternalContext.Filter.Builder() : (new Internal.InternalContext.Filter.Builder()).mergeFrom(this);
         }

         protected Internal.InternalContext.Filter.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Internal.InternalContext.Filter.Builder builder = new Internal.InternalContext.Filter.Builder(parent);
            return builder;
         }

         public static Internal.InternalContext.Filter getDefaultInstance() {
            return DEFAULT_INSTANCE;
         }

         public static Parser<Internal.InternalContext.Filter> parser() {
            return PARSER;
         }

         public Parser<Internal.InternalContext.Filter> getParserForType() {
            return PARSER;
         }

         public Internal.InternalContext.Filter getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
         }

         public static final class Builder extends GeneratedMessageV3.Builder<Internal.InternalContext.Filter.Builder> implements Internal.InternalContext.FilterOrBuilder {
            private int bitField0_;
            private Object name_;
            private LazyStringList rules_;

            public static final Descriptors.Descriptor getDescriptor() {
               return Internal.filterDescriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
               return Internal.filterAccessorTable.ensureFieldAccessorsInitialized(Internal.InternalContext.Filter.class, Internal.InternalContext.Filter.Builder.class);
            }

            private Builder() {
               this.name_ = "";
               this.rules_ = LazyStringArrayList.EMPTY;
               this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
               super(parent);
               this.name_ = "";
               this.rules_ = LazyStringArrayList.EMPTY;
               this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
               if (Internal.InternalContext.Filter.alwaysUseFieldBuilders) {
                  ;
               }

            }

            public Builder clear() {
               super.clear();
               this.name_ = "";
               this.rules_ = LazyStringArrayList.EMPTY;
               this.bitField0_ &= -3;
               return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
               return Internal.filterDescriptor;
            }

            public Internal.InternalContext.Filter getDefaultInstanceForType() {
               return Internal.InternalContext.Filter.getDefaultInstance();
            }

            public Internal.InternalContext.Filter build() {
               Internal.InternalContext.Filter result = this.buildPartial();
               if (!result.isInitialized()) {
                  throw newUninitializedMessageException(result);
               } else {
                  return result;
               }
            }

            public Internal.InternalContext.Filter buildPartial() {
               Internal.InternalContext.Filter result = new Internal.InternalContext.Filter(this);
               result.name_ = this.name_;
               if ((this.bitField0_ & 2) == 2) {
                  this.rules_ = this.rules_.getUnmodifiableView();
                  this.bitField0_ &= -3;
               }

               result.rules_ = this.rules_;
               result.bitField0_ = 0;
               this.onBuilt();
               return result;
            }

            public Internal.InternalContext.Filter.Builder clone() {
               return super.clone();
            }

            public Internal.InternalContext.Filter.Builder setField(Descriptors.FieldDescriptor field, Object value) {
               return super.setField(field, value);
            }

            public Internal.InternalContext.Filter.Builder clearField(Descriptors.FieldDescriptor field) {
               return super.clearField(field);
            }

            public Internal.InternalContext.Filter.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
               return super.clearOneof(oneof);
            }

            public Internal.InternalContext.Filter.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
               return super.setRepeatedField(field, index, value);
            }

            public Internal.InternalContext.Filter.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
               return super.addRepeatedField(field, value);
            }

            public Internal.InternalContext.Filter.Builder mergeFrom(Message other) {
               if (other instanceof Internal.InternalContext.Filter) {
                  return this.mergeFrom((Internal.InternalContext.Filter)other);
               } else {
                  super.mergeFrom(other);
                  return this;
               }
            }

            public Internal.InternalContext.Filter.Builder mergeFrom(Internal.InternalContext.Filter other) {
               if (other == Internal.InternalContext.Filter.getDefaultInstance()) {
                  return this;
               } else {
                  if (!other.getName().isEmpty()) {
                     this.name_ = other.name_;
                     this.onChanged();
                  }

                  if (!other.rules_.isEmpty()) {
                     if (this.rules_.isEmpty()) {
                        this.rules_ = other.rules_;
                        this.bitField0_ &= -3;
                     } else {
                        this.ensureRulesIsMutable();
                        this.rules_.addAll(other.rules_);
                     }

                     this.onChanged();
                  }

                  this.mergeUnknownFields(other.unknownFields);
                  this.onChanged();
                  return this;
               }
            }

            public final boolean isInitialized() {
               return true;
            }

            public Internal.InternalContext.Filter.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
               Internal.InternalContext.Filter parsedMessage = null;

               try {
                  parsedMessage = (Internal.InternalContext.Filter)Internal.InternalContext.Filter.PARSER.parsePartialFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException e) {
                  parsedMessage = (Internal.InternalContext.Filter)e.getUnfinishedMessage();
                  throw e.unwrapIOException();
               } finally {
                  if (parsedMessage != null) {
                     this.mergeFrom(parsedMessage);
                  }

               }

               return this;
            }

            public String getName() {
               Object ref = this.name_;
               if (!(ref instanceof String)) {
                  ByteString bytes = (ByteString)ref;
                  String s = bytes.toStringUtf8();
                  this.name_ = s;
                  return s;
               } else {
                  return (String)ref;
               }
            }

            public ByteString getNameBytes() {
               Object ref = this.name_;
               if (ref instanceof String) {
                  ByteString bytes = ByteString.copyFromUtf8((String)ref);
                  this.name_ = bytes;
                  return bytes;
               } else {
                  return (ByteString)ref;
               }
            }

            public Internal.InternalContext.Filter.Builder setName(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.name_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public Internal.InternalContext.Filter.Builder clearName() {
               this.name_ = Internal.InternalContext.Filter.getDefaultInstance().getName();
               this.onChanged();
               return this;
            }

            public Internal.InternalContext.Filter.Builder setNameBytes(ByteString value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  AbstractMessageLite.checkByteStringIsUtf8(value);
                  this.name_ = value;
                  this.onChanged();
                  return this;
               }
            }

            private void ensureRulesIsMutable() {
               if ((this.bitField0_ & 2) != 2) {
                  this.rules_ = new LazyStringArrayList(this.rules_);
                  this.bitField0_ |= 2;
               }

            }

            public ProtocolStringList getRulesList() {
               return this.rules_.getUnmodifiableView();
            }

            public int getRulesCount() {
               return this.rules_.size();
            }

            public String getRules(int index) {
               return this.rules_.get(index);
            }

            public ByteString getRulesBytes(int index) {
               return this.rules_.getByteString(index);
            }

            public Internal.InternalContext.Filter.Builder setRules(int index, String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.ensureRulesIsMutable();
                  this.rules_.set(index, value);
                  this.onChanged();
                  return this;
               }
            }

            public Internal.InternalContext.Filter.Builder addRules(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.ensureRulesIsMutable();
                  this.rules_.add(value);
                  this.onChanged();
                  return this;
               }
            }

            public Internal.InternalContext.Filter.Builder addAllRules(Iterable<String> values) {
               this.ensureRulesIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.rules_);
               this.onChanged();
               return this;
            }

            public Internal.InternalContext.Filter.Builder clearRules() {
               this.rules_ = LazyStringArrayList.EMPTY;
               this.bitField0_ &= -3;
               this.onChanged();
               return this;
            }

            public Internal.InternalContext.Filter.Builder addRulesBytes(ByteString value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  AbstractMessageLite.checkByteStringIsUtf8(value);
                  this.ensureRulesIsMutable();
                  this.rules_.add(value);
                  this.onChanged();
                  return this;
               }
            }

            public final Internal.InternalContext.Filter.Builder setUnknownFields(UnknownFieldSet fields) {
               return super.setUnknownFieldsProto3(fields);
            }

            public final Internal.InternalContext.Filter.Builder mergeUnknownFields(UnknownFieldSet fields) {
               return super.mergeUnknownFields(fields);
            }
         }
      }

      public interface FilterOrBuilder extends MessageOrBuilder {
         String getName();

         ByteString getNameBytes();

         List<String> getRulesList();

         int getRulesCount();

         String getRules(int index);

         ByteString getRulesBytes(int index);
      }
   }
}
