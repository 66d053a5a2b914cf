/*
 * Holds the protobuf file descriptor for twelve report message types and, for each type, a message
 * Descriptor paired with the FieldAccessorTable that reflective field access uses. The static
 * initializer runs once when the class loads. It parses the serialized descriptor data, using the
 * Reportcommon file descriptor as its only dependency, and captures the result through an assigner
 * callback. It then picks each message type out by index and binds it to its list of accessor
 * names. The package-private static fields are written only in that block, so all of them are set
 * once class initialization completes.
 */
package com.galtabex.live.model.proto.message;

public final class Reportmessage {
    /**
     * The private constructor keeps this holder from being instantiated; every member is static.
     */
    private Reportmessage() {
    }

    /**
     * Casts a full registry to its lite supertype so both overloads share one body.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * The body is empty, so any registry passed in, including null, is left untouched and no error
     * is raised.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Descriptor for message type index 0, written once in the static block; the pairs that follow
     * are indices 1 to 11 in the same order.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_message_ReportDownloadTimeCaton_descriptor;
    /**
     * The table is built from the descriptor and a list of names only, with no message classes.
     * Its accessors stay unresolved until ensureFieldAccessorsInitialized supplies the message and
     * builder classes.
     */
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_message_ReportDownloadTimeCaton_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_message_ReportLiveCaton_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_message_ReportLiveCaton_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_message_ReportLiveCatonFinish_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_message_ReportLiveCatonFinish_fieldAccessorTable;
    /**
     * Index 3 pair; its table carries three accessor names, the example traced at its assignment
     * below.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_message_ReportLiveConnectInfo_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_message_ReportLiveConnectInfo_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_message_ReportLiveDispatchFail_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_message_ReportLiveDispatchFail_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_message_ReportLiveConnectFail_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_message_ReportLiveConnectFail_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_message_ReportPlaybackFail_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_message_ReportPlaybackFail_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_message_ReportDownloadFail_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_message_ReportDownloadFail_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_message_ReportPlaybackCaton_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_message_ReportPlaybackCaton_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_message_ReportPlaybackCatonFinish_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_message_ReportPlaybackCatonFinish_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_message_ReportOfflineFail_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_message_ReportOfflineFail_fieldAccessorTable;
    /**
     * The last pair, index 11, so the file holds twelve message types in total.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_message_H5ReportErrorMessage_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_message_H5ReportErrorMessage_fieldAccessorTable;

    /**
     * Returns the root descriptor. It is null only while the static block is still running and
     * before the assigner has fired. By the time class initialization finishes, it is always set.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * This field is not final because it is written from inside the anonymous assigner rather than
     * directly by the static block, which a static final field would not allow.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized descriptor bytes, split into string pieces that concatenate into one value.
        // The library reads each char as a single byte, so a hand edit to any piece changes the
        // bytes and can make parsing fail during class loading.
        java.lang.String[] descriptorData = {
                "\n\023reportmessage.proto\022\007message\032\022reportco" +
                        "mmon.proto\"\242\001\n\027ReportDownloadTimeCaton\022#\n" +
                        "\004comm\030\001 \001(\0132\025.message.Reportcommon\022#\n\005pro" +
                        "xy\030\002 \001(\0132\024.message.ReportProxy\022\014\n\004time\030\004" +
                        " \001(\004\022\020\n\010filetype\030\005 \001(\t\022\020\n\010playType\030\006 \001(\003" +
                        "\022\013\n\003url\030\007 \001(\t\"\231\001\n\017ReportLiveCaton\022#\n\004com" +
                        "m\030\001 \001(\0132\025.message.Reportcommon\022#\n\005proxy\030\002" +
                        " \001(\0132\024.message.ReportProxy\022\022\n\nbufferTime" +
                        "\030\003 \001(\004\022\032\n\022playerBufferLength\030\004 \001(\004\022\014\n\004ti" +
                        "me\030\005 \001(\004\"\262\001\n\025ReportLiveCatonFinish\022#\n\004co" +
                        "mm\030\001 \001(\0132\025.message.Reportcommon\022#\n\005proxy\030" +
                        "\002 \001(\0132\024.message.ReportProxy\022\022\n\nbufferTim" +
                        "e\030\003 \001(\004\022\032\n\022playerBufferLength\030\004 \001(\004\022\014\n\004t" +
                        "ime\030\005 \001(\003\022\021\n\tcatonTime\030\007 \001(\003\"s\n\025ReportLi" +
                        "veConnectInfo\022#\n\004comm\030\001 \001(\0132\025.message.Re" +
                        "portcommon\022#\n\005proxy\030\002 \001(\0132\024.message.Repo" +
                        "rtProxy\022\020\n\010costTime\030\003 \001(\004\"=\n\026ReportLiveD" +
                        "ispatchFail\022#\n\004comm\030\001 \001(\0132\025.message.Repo" +
                        "rtcommon\"a\n\025ReportLiveConnectFail\022#\n\004comm" +
                        "\030\001 \001(\0132\025.message.Reportcommon\022#\n\005proxy\030\002" +
                        " \001(\0132\024.message.ReportProxy\"`\n\022ReportPlay" +
                        "backFail\022#\n\004comm\030\001 \001(\0132\025.message.Reportco" +
                        "mmon\022%\n\terrorType\030\003 \001(\0162\022.message.ErrorTy" +
                        "pe\"n\n\022ReportDownloadFail\022#\n\004comm\030\001 \001(\0132\025" +
                        ".message.Reportcommon\022\013\n\003url\030\002 \001(\t\022\020\n\010pl" +
                        "ayType\030\006 \001(\003\022\024\n\014failDescribe\030\007 \001(\t\"H\n\023R" +
                        "eportPlaybackCaton\022#\n\004comm\030\001 \001(\0132\025.messa" +
                        "ge.Reportcommon\022\014\n\004time\030\005 \001(\004\"a\n\031ReportP" +
                        "laybackCatonFinish\022#\n\004comm\030\001 \001(\0132\025.messag" +
                        "e.Reportcommon\022\014\n\004time\030\005 \001(\003\022\021\n\tcatonTim" +
                        "e\030\006 \001(\003\"~\n\021ReportOfflineFail\022#\n\004comm\030\001 \001(" +
                        "\0132\025.message.Reportcommon\022\020\n\010filepath\030\002 \001" +
                        "(\t\022\013\n\003md5\030\003 \001(\t\022%\n\terrorType\030\004 \001(\0162\022.mes" +
                        "sage.ErrorType\"Z\n\024H5ReportErrorMessage\022#" +
                        "\n\004comm\030\001 \001(\0132\025.message.Reportcommon\022\014\n\004t" +
                        "ype\030\002 \001(\t\022\017\n\007message\030\003 \001(\tB/\n%com.kaochon" +
                        "g.live.model.proto.messageP\001\242\002\003KCLb\006proto" +
                        "3"
        };
        // The callback receives the built root file descriptor. Returning null tells the library
        // that no extension registry is needed to re-parse the data.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        // This store is what makes getDescriptor() non-null for every lookup that
                        // follows in the static block.
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor and resolves its type references against the dependency
        // array. Evaluating ReportcommonOuterClass.getDescriptor() while building that array
        // forces the dependency class to initialize first, so its descriptor exists before this
        // one is built.
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new com.google.protobuf.Descriptors.FileDescriptor[]{
                        com.galtabex.live.model.proto.message.ReportcommonOuterClass.getDescriptor(),
                }, assigner);
        // Indices follow the order in which message types are declared inside the serialized data,
        // from get(0) here to get(11). Reordering the assignments without changing the indices
        // would pair a name list with the wrong Descriptor.
        internal_static_message_ReportDownloadTimeCaton_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names are matched to the message's fields by position, so their order must follow field
        // order. Here six names bind to six fields; for example, "PlayType" resolves to
        // getPlayType on the message and setPlayType on the builder once the table is initialized.
        internal_static_message_ReportDownloadTimeCaton_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_message_ReportDownloadTimeCaton_descriptor,
                new java.lang.String[]{"Comm", "Proxy", "Time", "Filetype", "PlayType", "Url",});
        internal_static_message_ReportLiveCaton_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Five names in field order; the message at index 1 has no CatonTime entry.
        internal_static_message_ReportLiveCaton_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_message_ReportLiveCaton_descriptor,
                new java.lang.String[]{"Comm", "Proxy", "BufferTime", "PlayerBufferLength", "Time",});
        internal_static_message_ReportLiveCatonFinish_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // Same first five names as index 1, plus CatonTime as the sixth positional entry.
        internal_static_message_ReportLiveCatonFinish_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_message_ReportLiveCatonFinish_descriptor,
                new java.lang.String[]{"Comm", "Proxy", "BufferTime", "PlayerBufferLength", "Time", "CatonTime",});
        // Worked example: get(3) takes the fourth declared type and pairs it with three names, so
        // Comm, Proxy and CostTime bind to its first, second and third fields.
        internal_static_message_ReportLiveConnectInfo_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_message_ReportLiveConnectInfo_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_message_ReportLiveConnectInfo_descriptor,
                new java.lang.String[]{"Comm", "Proxy", "CostTime",});
        // A single name, so this type exposes one field through reflection.
        internal_static_message_ReportLiveDispatchFail_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_message_ReportLiveDispatchFail_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_message_ReportLiveDispatchFail_descriptor,
                new java.lang.String[]{"Comm",});
        internal_static_message_ReportLiveConnectFail_descriptor =
                getDescriptor().getMessageTypes().get(5);
        internal_static_message_ReportLiveConnectFail_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_message_ReportLiveConnectFail_descriptor,
                new java.lang.String[]{"Comm", "Proxy",});
        // Two names for index 6: Comm first, then ErrorType second, the same positional rule
        // applied to a shorter list.
        internal_static_message_ReportPlaybackFail_descriptor =
                getDescriptor().getMessageTypes().get(6);
        internal_static_message_ReportPlaybackFail_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_message_ReportPlaybackFail_descriptor,
                new java.lang.String[]{"Comm", "ErrorType",});
        // Four names; Url comes second here but last at index 0, so each list follows its own
        // type's field order rather than a shared one.
        internal_static_message_ReportDownloadFail_descriptor =
                getDescriptor().getMessageTypes().get(7);
        internal_static_message_ReportDownloadFail_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_message_ReportDownloadFail_descriptor,
                new java.lang.String[]{"Comm", "Url", "PlayType", "FailDescribe",});
        // Two names, Comm and Time, for the type at index 8.
        internal_static_message_ReportPlaybackCaton_descriptor =
                getDescriptor().getMessageTypes().get(8);
        internal_static_message_ReportPlaybackCaton_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_message_ReportPlaybackCaton_descriptor,
                new java.lang.String[]{"Comm", "Time",});
        internal_static_message_ReportPlaybackCatonFinish_descriptor =
                getDescriptor().getMessageTypes().get(9);
        // Three names; CatonTime follows Time, matching the order seen at index 2.
        internal_static_message_ReportPlaybackCatonFinish_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_message_ReportPlaybackCatonFinish_descriptor,
                new java.lang.String[]{"Comm", "Time", "CatonTime",});
        internal_static_message_ReportOfflineFail_descriptor =
                getDescriptor().getMessageTypes().get(10);
        // Four names, ending with ErrorType, which also appears at index 6.
        internal_static_message_ReportOfflineFail_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_message_ReportOfflineFail_descriptor,
                new java.lang.String[]{"Comm", "Filepath", "Md5", "ErrorType",});
        internal_static_message_H5ReportErrorMessage_descriptor =
                getDescriptor().getMessageTypes().get(11);
        // The last lookup uses index 11; a thirteenth type added to the data would need get(12)
        // and its own pair of fields.
        internal_static_message_H5ReportErrorMessage_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_message_H5ReportErrorMessage_descriptor,
                new java.lang.String[]{"Comm", "Type", "Message",});
        com.galtabex.live.model.proto.message.ReportcommonOuterClass.getDescriptor();
    }
}
