/*
 * Builds and holds the protobuf file descriptor for one message type, Reportstatis, along with its
 * Descriptor and FieldAccessorTable. The static initializer parses the serialized data against the
 * Reportcommon descriptor, captures the root through an assigner callback, then takes message type
 * 0 and binds it to twenty-seven accessor names in field order. No extensions are declared, so
 * both registration overloads do nothing.
 */
package com.galtabex.live.model.proto.message;

public final class ReportstatisOuterClass {
    /**
     * The private constructor prevents instances; the class only exposes static state.
     */
    private ReportstatisOuterClass() {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * The body is empty, so any registry passed in, including null, has no effect.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_message_Reportstatis_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_message_Reportstatis_fieldAccessorTable;

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * This field is not final because the anonymous assigner, not the static block itself, writes
     * it.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized descriptor bytes, one byte per char, concatenated into a single value;
        // altering any piece can make parsing fail when the class loads.
        java.lang.String[] descriptorData = {
                "\n\022reportstatis.proto\022\007message\032\022reportco" +
                        "mmon.proto\"\274\004\n\014Reportstatis\022#\n\004comm\030\001 \001(" +
                        "\0132\025.message.Reportcommon\022\021\n\tmsgTypeId\030\002 \001" +
                        "(\003\022\016\n\006roomId\030\003 \001(\t\022\021\n\tenterTime\030\004 \001(\003\022\021\n" +
                        "\tleaveTime\030\005 \001(\003\022\026\n\016videoEnterTime\030\006 \001(\003" +
                        "\022\026\n\016videoLeaveTime\030\007 \001(\003\022\025\n\rplaybackStat" +
                        "e\030\010 \001(\003\022\017\n\007micTime\030\t \001(\003\022\023\n\013micDuration\030" +
                        "\n \001(\003\022\023\n\013commentTime\030\013 \001(\003\022\017\n\007comment\030\014 " +
                        "\001(\t\022\016\n\006quesId\030\r \001(\003\022\020\n\010quesTime\030\016 \001(\003\022\026\n" +
                        "\016quesSubmitTime\030\017 \001(\003\022\031\n\021quesSubmitConte" +
                        "nt\030\020 \001(\t\022\030\n\020videoCurrentTime\030\021 \001(\003\022\030\n\020on" +
                        "VodPlayClicked\030\022 \001(\003\022\025\n\rplayTimeRange\030\023 " +
                        "\001(\003\022\020\n\010lessonId\030\024 \001(\003\022\020\n\010deviceId\030\025 \001(\t\022" +
                        "\014\n\004wxId\030\026 \001(\t\022\020\n\010wxSource\030\027 \001(\t\022\026\n\016class" +
                        "Anonymous\030\030 \001(\003\022\020\n\010userType\030\031 \001(\003\022\r\n\005eve" +
                        "nt\030\032 \001(\t\022\016\n\006append\030\033 \001(\tB/\n%com.galtabex" +
                        ".live.model.proto.messageP\001\242\002\003KCLb\006proto" +
                        "3"
        };
        // Stores the built root descriptor; returning null means no extension registry is used for
        // re-parsing.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Building the dependency array calls ReportcommonOuterClass.getDescriptor(), which
        // initializes that class first so its types can be resolved here.
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new com.google.protobuf.Descriptors.FileDescriptor[]{
                        ReportcommonOuterClass.getDescriptor(),
                }, assigner);
        // The serialized data declares a single message type, so index 0 is the only valid lookup.
        internal_static_message_Reportstatis_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names bind to fields by position. For example, the thirteenth name, QuesId, resolves to
        // the thirteenth field's getter and setter. A field added to the data needs its name
        // inserted at the same position.
        internal_static_message_Reportstatis_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_message_Reportstatis_descriptor,
                new java.lang.String[]{"Comm", "MsgTypeId", "RoomId", "EnterTime", "LeaveTime",
                        "VideoEnterTime", "VideoLeaveTime", "PlaybackState", "MicTime", "MicDuration",
                        "CommentTime", "Comment", "QuesId", "QuesTime", "QuesSubmitTime", "QuesSubmitContent",
                        "VideoCurrentTime", "OnVodPlayClicked", "PlayTimeRange", "LessonId",
                        "DeviceId", "WxId", "WxSource", "ClassAnonymous", "UserType",
                        "Event", "Append",});
        ReportcommonOuterClass.getDescriptor();
    }
}
