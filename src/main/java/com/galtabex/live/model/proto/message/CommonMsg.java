/*
 * Builds the protobuf file descriptor for the message package once, when the class loads, and
 * keeps a descriptor and a field accessor table for each of its nine message types. The static
 * block first parses the serialized descriptor data with no dependency files. An assigner callback
 * stores the built root, and only then does the block read message types by position and pair each
 * one with the camel-case names of its fields. The pairs are package-private static finals, so
 * other classes in this package can read them once initialization has finished. Both
 * extension-registration methods end in an empty body, so neither adds anything to a registry.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class CommonMsg  {
  /**
   * The private constructor stops instantiation, since the class only carries static state.
   */
  private CommonMsg() {}
  /**
   * Casts to the lite registry type and delegates, so both overloads behave alike. Because the
   * lite overload's body is empty, the registry is left unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Each descriptor and accessor-table pair is final, so the static block must assign it exactly
   * once. That block sets the pairs in message order, index 0 through 8.
   */
  static final Descriptors.Descriptor
    internal_static_message_Point_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_message_Point_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_message_Color_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_message_Color_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_message_Size_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_message_Size_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_message_OneDiscuss_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_message_OneDiscuss_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_message_ClassRoomConfig_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_message_ClassRoomConfig_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_message_User_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_message_User_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_message_DeviceInfo_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_message_DeviceInfo_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_message_External_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_message_External_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_message_ExternalType_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_message_ExternalType_fieldAccessorTable;

  /**
   * Returns the root set by the assigner during class initialization. The static block itself
   * calls this after the build step, so the build must come first or these calls would see null.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned inside the anonymous assigner, and Java forbids assigning a
   * final static field from an inner class.
   */
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes, split into concatenated literals. They are parsed byte for
    // byte, so any edit must keep the bytes exact and the message order matching the indexes used
    // below.
    String[] descriptorData = {
      "\n\020common_msg.proto\022\007message\"\035\n\005Point\022\t\n\001" +
      "x\030\001 \001(\002\022\t\n\001y\030\002 \001(\002\"7\n\005Color\022\t\n\001r\030\001 \001(\r" +
      "\022\t\n\001g\030\002 \001(\r\022\t\n\001b\030\003 \001(\r\022\r\n\005alpha\030\004 \001(\002\"" +
      "\034\n\004Size\022\t\n\001w\030\001 \001(\002\022\t\n\001h\030\002 \001(\002\"h\n\nOneDis" +
      "cuss\022\020\n\010username\030\001 \001(\t\022\014\n\004text\030\002 \001(\t\022\013\n" +
      "\003uid\030\003 \001(\t\022\r\n\005ctime\030\004 \001(\003\022\014\n\004role\030\005 \001(\r\022" +
      "\020\n\010comeFrom\030\006 \001(\005\"|\n\017ClassRoomConfig\022\014\n" +
      "\004mute\030\001 \001(\010\022\013\n\003gag\030\002 \001(\010\022\r\n\005state\030\003 \001(\005\022" +
      "\025\n\rteacherOnline\030\004 \001(\010\022\n\n\002tl\030\005 \001(\r\022\034\n\005us" +
      "ers\030\006 \003(\0132\r.message.User\"0\n\004User\022\014\n\004rol" +
      "e\030\001 \001(\005\022\013\n\003uId\030\002 \001(\t\022\r\n\005uName\030\003 \001(\t\"C\n\nD" +
      "eviceInfo\022\r\n\005agent\030\001 \001(\t\022\022\n\nsdkVersion\030" +
      "\002 \001(\t\022\022\n\nappVersion\030\003 \001(\t\"4\n\010External\022\032\n" +
      "\022externalProtocolId\030\001 \001(\005\022\014\n\004body\030\002 \001(\014\"" +
      ",\n\014ExternalType\022\014\n\004type\030\001 \001(\005\022\016\n\006openId\030" +
      "\002 \001(\t*0\n\014FontSizeType\022\n\n\006Middle\020\000\022\t\n\005Lar" +
      "ge\020\001\022\t\n\005Small\020\002B/\n%com.galtabex.live.mod" +
      "el.proto.messageP\001\242\002\003KCLb\006proto3"
    };
    // The callback receives the built root and stores it. Returning null tells the library there
    // is no extension registry to re-parse options with.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // The empty array means the file is built without importing any other descriptor files.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // getMessageTypes lists top-level messages in declaration order, so index 0 must be Point, and
    // each later index must match its message.
    internal_static_message_Point_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are camel-case bases matched to the field descriptors by position. The library
    // uses them to resolve accessor methods by reflection, for example "X" to getX and "Alpha" to
    // getAlpha.
    internal_static_message_Point_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_message_Point_descriptor,
        new String[] { "X", "Y", });
    internal_static_message_Color_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_message_Color_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_message_Color_descriptor,
        new String[] { "R", "G", "B", "Alpha", });
    internal_static_message_Size_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_message_Size_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_message_Size_descriptor,
        new String[] { "W", "H", });
    internal_static_message_OneDiscuss_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_message_OneDiscuss_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_message_OneDiscuss_descriptor,
        new String[] { "Username", "Text", "Uid", "Ctime", "Role", "ComeFrom", });
    // The sixth name, "Users", belongs to a repeated field, so its accessors take list forms such
    // as getUsersList rather than a single getter.
    internal_static_message_ClassRoomConfig_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_message_ClassRoomConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_message_ClassRoomConfig_descriptor,
        new String[] { "Mute", "Gag", "State", "TeacherOnline", "Tl", "Users", });
    internal_static_message_User_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_message_User_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_message_User_descriptor,
        new String[] { "Role", "UId", "UName", });
    internal_static_message_DeviceInfo_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_message_DeviceInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_message_DeviceInfo_descriptor,
        new String[] { "Agent", "SdkVersion", "AppVersion", });
    internal_static_message_External_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_message_External_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_message_External_descriptor,
        new String[] { "ExternalProtocolId", "Body", });
    // Index 8 is the last message read. An index past the number of declared messages would throw
    // IndexOutOfBoundsException during class initialization.
    internal_static_message_ExternalType_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_message_ExternalType_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_message_ExternalType_descriptor,
        new String[] { "Type", "OpenId", });
  }
}
