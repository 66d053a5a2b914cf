/*
 * Builds and exposes the protobuf schema for a family of downstream message types as static state
 * that the static initializer fills in once. That initializer hands a serialized file descriptor
 * and the CommonMsg descriptor it depends on to the protobuf runtime. The runtime calls back to
 * store the resulting FileDescriptor. The initializer then walks the file's message types by
 * position, caching each Descriptor next to a FieldAccessorTable of accessor names used for
 * reflection. Each lookup goes through getDescriptor, so every lookup must come after the build;
 * if a lookup ran before it, it would read a null descriptor.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Holds static schema state only. The descriptor and table pairs below are package-private, so
 * classes in this package can read them, while code outside sees only getDescriptor and the two
 * registration methods.
 */
public final class DownMsg {
	/**
	 * Blocked constructor: nothing here is per instance, so no object of this class is ever
	 * needed.
	 */
	private DownMsg() {}

	/**
	 * The body is empty, so the registry is left untouched. Callers can still call it, which lets
	 * registering this schema look the same as registering any other schema.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
	}

	/**
	 * The cast matters. ExtensionRegistry is a subclass of ExtensionRegistryLite, so without the
	 * cast, overload resolution would pick this same method and recurse until the stack overflows.
	 * With the cast, the call lands on the empty lite overload.
	 */
	public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
		registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
	}

	/**
	 * Returns the FileDescriptor that the assigner stored during class initialization. Java
	 * finishes the static block before any outside call to a static method of this class can
	 * proceed, so outside callers see the built descriptor. If the build threw, the class fails to
	 * initialize and the call itself raises an error instead of returning.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * Not final because it is set inside the anonymous assigner callback rather than directly in
	 * the static block, and Java forbids that for a static final field. Its only assignment is in
	 * that callback.
	 */
	private static Descriptors.FileDescriptor descriptor;

	/**
	 * Each message type gets a pair like this one: its Descriptor, taken from the built file, and
	 * a FieldAccessorTable for reflective field access. Both are static final and must be assigned
	 * exactly once in the static block below, or the class does not compile.
	 */
	static final Descriptors.Descriptor internal_static_message_DownLoginResponse_descriptor;

	/**
	 * Holds the accessor base names SessionId and RoomConfig. The runtime resolves them to real
	 * methods only later, when ensureFieldAccessorsInitialized is called with the message and
	 * builder classes, so nothing is looked up by reflection during this class's setup.
	 */
	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownLoginResponse_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownPPTPage_descriptor;

	/**
	 * Like every table here, this one stays unusable for reflection until it is bound to its
	 * message and builder classes.
	 */
	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownPPTPage_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownLogout_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownLogout_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownError_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownError_fieldAccessorTable;

	/**
	 * Descriptor of TickExtra, a type nested inside DownError rather than a top-level one. It is
	 * read from DownError's nested type list, not from the file's list.
	 */
	static final Descriptors.Descriptor internal_static_message_DownError_TickExtra_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownError_TickExtra_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownOnlineAudience_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownOnlineAudience_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownAnnouncement_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownAnnouncement_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownDrawLine_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownDrawLine_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownDrawText_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownDrawText_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownWipeOff_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownWipeOff_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownWipeLineArea_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownWipeLineArea_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownDiscuss_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownDiscuss_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownQuestionCreate_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownQuestionCreate_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownQuestionAnswer_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownQuestionAnswer_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownQuestionClose_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownQuestionClose_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownClassConfig_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownClassConfig_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownDiscussGag_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownDiscussGag_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownPlaybackResponse_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownPlaybackResponse_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownAudioBlock_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownAudioBlock_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownMediaMetaResponse_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownMediaMetaResponse_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownSpeakCreate_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownSpeakCreate_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownSpeakClose_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownSpeakClose_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownSpeakAsk_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownSpeakAsk_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownSpeakAllow_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownSpeakAllow_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownSpeakWait_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownSpeakWait_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownSpeakOver_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownSpeakOver_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownSpeakConfirm_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownSpeakConfirm_fieldAccessorTable;

	/**
	 * This one lacks the Down prefix that the other pairs share. Its name matches the UserLocation
	 * accessor listed for DownUserVideoChange further down.
	 */
	static final Descriptors.Descriptor internal_static_message_UserLocation_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_UserLocation_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownUserVideoChange_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownUserVideoChange_fieldAccessorTable;

	/**
	 * DownEOF, DownLiveOver and DownWapMediaConnected get tables with no names. An empty name list
	 * only lines up with a descriptor that has no fields or oneofs.
	 */
	static final Descriptors.Descriptor internal_static_message_DownEOF_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownEOF_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownLiveOver_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownLiveOver_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownWapMediaConnected_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownWapMediaConnected_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownVideoStart_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownVideoStart_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownVideoEnd_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownVideoEnd_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownVideoBlock_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownVideoBlock_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownUserVideoStart_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownUserVideoStart_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownUserVideoEnd_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownUserVideoEnd_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_message_DownUserVideoBlock_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownUserVideoBlock_fieldAccessorTable;

	/**
	 * Last pair. Its descriptor is index 37, the final top-level message type read in the static
	 * block.
	 */
	static final Descriptors.Descriptor internal_static_message_DownExternal_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_message_DownExternal_fieldAccessorTable;

	static {
		// Serialized FileDescriptorProto bytes written as Java string literals with octal escapes,
		// where each char stands for one byte. The data is split across several strings, and the
		// runtime joins them in order before parsing, so a piece boundary may fall in the middle
		// of a name without harm. Changing any byte alters the parsed schema or makes parsing
		// fail.
		String[] descriptorData = {
			"\n\016down_msg.proto\022\007message\032\020common_msg.proto\"Z\n\021D" +
			"ownLoginResponse\022\021\n\tsessionId\030\013 \001(\t\022,\n\nr" +
			"oomConfig\030\014 \001(\0132\030.message.ClassRoomConfig" +
			"J\004\010\001\020\013\"\217\001\n\013DownPPTPage\022\020\n\010widgetId\030\013 \001(" +
		"\t\022\024\n\014coursewareId\030\014 \001(\t\022\021\n\tpageCount\030\r \001" +
		"(\r\022\021\n\tpageIndex\030\016 \001(\r\022\017\n\007pageUrl\030\017 \001(\t\022\033" +
		"\n\004size\030\020 \001(\0132\r.message.SizeJ\004\010\001\020\013\"%\n\nDown" +
		"Logout\022\021\n\tsessionId\030\013 \001(\tJ\004\010\001\020\013\"\253\001\n\tDown" +
		"Error\022\021\n\terrorCode\030\013 \001(\005\022\020\n\berrorMsg\030\014 \001" +
		"(\t\0221\n\ttickExtra\030\024 \001(\0132\034.message.DownErro" +
		"r.TickExtraH\000\0327\n\tTickExtra\022\024\n\014TickUserNa" +
		"me\030\001 \001(\t\022\024\n\014TickUserRole\030\002 \001(\rB\007\n\005extraJ" +
		"\004\010\001\020\013\")\n\022DownOnlineAudience\022\r\n\005count\030\013 \001" +
		"(\005J\004\010\001\020\013\"=\n\020DownAnnouncement\022\024\n\014announce" +
		"ment\030\013 \001(\t\022\r\n\005extra\030\014 \001(\tJ\004\010\001\020\013\"\221\001\n\014Down" +
		"DrawLine\022\020\n\010widgetId\030\013 \001(\t\022\036\n\006points\030\014 \003(" +
		"\0132\016.message.Point\022\027\n\017publisherHandle\030\020 \001" +
		"(\b\022\035\n\005color\030\021 \001(\0132\016.message.Color\022\021\n\tlin",
		"eWidth\030\022 \001(\002J\004\010\001\020\013\"\307\001\n\014DownDrawText\022\020\n\010wi" +
		"dgetId\030\013 \001(\t\022\"\n\nstartPoint\030\014 \001(\0132\016.messa" +
		"ge.Point\022!\n\nnormalSize\030\022 \001(\0132\r.message.S" +
		"ize\022\014\n\004text\030\016 \001(\t\022\027\n\017publisherHandle\030\020 \001" +
		"(\b\022+\n\014fontSizeType\030\021 \001(\0162\025.message.FontSi" +
		"zeTypeJ\004\010\001\020\013J\004\010\r\020\016\"%\n\013DownWipeOff\022\020\n\010wid" +
		"getId\030\013 \001(\tJ\004\010\001\020\013\"]\n\020DownWipeLineArea\022\020\n" +
		"\010widgetId\030\013 \001(\t\022\021\n\twipeWidth\030\014 \001(\002\022\036\n\006po" +
		"ints\030\r \003(\0132\016.message.PointJ\004\010\001\020\013\"9\n\013Down" +
		"Discuss\022$\n\007discuss\030\013 \003(\0132\023.message.OneDi",
		"scussJ\004\010\001\020\013\"U\n\022DownQuestionCreate\022\023\n\013opt" +
		"ionCount\030\013 \001(\r\022\020\n\010widgetId\030\014 \001(\t\022\022\n\nques" +
		"tionId\030\r \001(\tJ\004\010\001\020\013\"U\n\022DownQuestionAnswer" +
		"\022\020\n\010widgetId\030\013 \001(\t\022\022\n\nquestionId\030\014 \001(\t\022\023" +
		"\n\013answerCount\030\r \003(\rJ\004\010\001\020\013\"?\n\021DownQuestio" +
		"nClose\022\020\n\010widgetId\030\013 \001(\t\022\022\n\nquestionId\030\014" +
		" \001(\tJ\004\010\001\020\013\"E\n\017DownClassConfig\022,\n\nroomCon" +
		"fig\030\013 \001(\0132\030.message.ClassRoomConfigJ\004\010\001\020\013" +
		"\"&\n\016DownDiscussGag\022\016\n\006userId\030\013 \001(\tJ\004\010\001\020\013\"" +
		"R\n\024DownPlaybackResponse\022\024\n\014playbackType\030\013",
		" \001(\005\022\017\n\007fixedTl\030\014 \001(\r\022\r\n\005endTl\030\r \001(\rJ\004\010\001\020\013" +
		"\"Y\n\016DownAudioBlock\022\r\n\005codec\030\013 \001(\005\022\021\n\tcode" +
		"cRate\030\014 \001(\005\022\021\n\tneedReset\030\r \001(\005\022\014\n\004data\030\024 " +
		"\001(\014J\004\010\001\020\013\"t\n\025DownMediaMetaResponse\022\020\n\010dur" +
		"ation\030\013 \001(\r\022\021\n\tclipStart\030\014 \001(\r\022\017\n\007clipEnd" +
		"\030\r \001(\r\022\017\n\007version\030\016 \001(\r\022\016\n\006mp3Md5\030\024 \001(\tJ" +
		"\004\010\001\020\013\"8\n\017DownSpeakCreate\022\020\n\010widgetId\030\013 \001(" +
		"\t\022\r\n\005video\030\014 \001(\010J\004\010\001\020\013\"7\n\016DownSpeakClose\022\020" +
		"\n\010widgetId\030\013 \001(\t\022\r\n\005video\030\014 \001(\010J\004\010\001\020\013\"v\n\014D" +
		"ownSpeakAsk\022\023\n\013candidateId\030\013 \001(\t\022\025\n\rcandi",
		"dateName\030\014 \001(\t\022\020\n\010widgetId\030\r \001(\t\022\022\n\nbuffe" +
		"rTime\030\017 \001(\003\022\016\n\006device\030\020 \001(\003J\004\010\001\020\013\"\201\001\n\016Down" +
		"SpeakAllow\022\020\n\010widgetId\030\017 \001(\t\022\023\n\013candidate" +
		"Id\030\013 \001(\t\022\025\n\rcandidateName\030\014 \001(\t\022\r\n\005video\030" +
		"\r \001(\010\022\014\n\004icon\030\016 \001(\t\022\016\n\006device\030\020 \001(\003J\004\010\001\020\013" +
		"\"S\n\rDownSpeakWait\022\023\n\013candidateId\030\013 \001(\t\022\025\n" +
		"\rcandidateName\030\014 \001(\t\022\020\n\010duration\030\r \001(\rJ\004\010" +
		"\001\020\013\"K\n\rDownSpeakOver\022\020\n\010widgetId\030\017 \001(\t\022\023\n" +
		"\013candidateId\030\013 \001(\t\022\r\n\005video\030\r \001(\010J\004\010\001\020\013\"s" +
		"\n\020DownSpeakConfirm\022\020\n\010widgetId\030\017 \001(\t\022\023\n\013c",
		"andidateId\030\013 \001(\t\022\025\n\rcandidateName\030\014 \001(\t\022\016" +
		"\n\006status\030\r \001(\005\022\013\n\003msg\030\016 \001(\tJ\004\010\001\020\013\"u\n\014User" +
		"Location\022\023\n\013candidateId\030\001 \001(\t\022\025\n\rcandida" +
		"teName\030\002 \001(\t\022\t\n\001x\030\003 \001(\001\022\t\n\001y\030\004 \001(\001\022\t\n\001w\030\005" +
		" \001(\001\022\t\n\001h\030\006 \001(\001\022\r\n\005video\030\007 \001(\005\"\217\001\n\023DownU" +
		"serVideoChange\022+\n\014userLocation\030\001 \003(\0132\025.me" +
		"ssage.UserLocation\022\020\n\010streamId\030\002 \001(\005\022\021\n\tf" +
		"rameRate\030\003 \001(\005\022\020\n\010widgetId\030\017 \001(\t\022\t\n\001w\030\005 \001" +
		"(\001\022\t\n\001h\030\006 \001(\001\"\017\n\007DownEOFJ\004\010\001\020\013\"\024\n\014DownLiv",
		"eOverJ\004\010\001\020\013\"\035\n\025DownWapMediaConnectedJ\004\010\001\020" +
		"\013\"m\n\016DownVideoStart\022\020\n\010streamId\030\013 \001(\005\022\r\n\005" +
		"codec\030\014 \001(\005\022!\n\nresolution\030\r \001(\0132\r.messag" +
		"e.Size\022\021\n\tframeRate\030\016 \001(\005J\004\010\001\020\013\"&\n\014DownVi" +
		"deoEnd\022\020\n\010streamId\030\013 \001(\005J\004\010\001\020\013\"E\n\016DownVid" +
		"eoBlock\022\020\n\010streamId\030\013 \001(\005\022\r\n\005flags\030\014 \001(\005\022" +
		"\014\n\004data\030\024 \001(\014J\004\010\001\020\013\"\235\001\n\022DownUserVideoStar" +
		"t\022\023\n\013candidateId\030\t \001(\t\022\025\n\rcandidateName\030" +
		"\n \001(\t\022\020\n\010streamId\030\013 \001(\005\022\r\n\005codec\030\014 \001(\005\022!\n" +
		"\nresolution\030\r \001(\0132\r.message.Size\022\021\n\tfra",
		"meRate\030\016 \001(\005J\004\010\001\020\t\"?\n\020DownUserVideoEnd\022\023\n" +
		"\013candidateId\030\n \001(\t\022\020\n\010streamId\030\013 \001(\005J\004\010\001\020" +
		"\n\"I\n\022DownUserVideoBlock\022\020\n\010streamId\030\013 \001(\005" +
		"\022\r\n\005flags\030\014 \001(\005\022\014\n\004data\030\024 \001(\014J\004\010\001\020\013\"X\n\014Dow" +
		"nExternal\022#\n\004type\030\001 \001(\0132\025.message.Extern" +
		"alType\022#\n\010external\030\002 \001(\0132\021.message.Exter" +
		"nalB/\n%com.galtabex.live.model.proto.mess" +
		"ageP\001\242\002\003KCLb\006proto3"
		};
		// Callback the runtime invokes once the descriptor has been parsed and cross-linked. It is
		// the only place where the descriptor field gets its value.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			@Override
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				// Stores the root so that getDescriptor works for the index lookups that follow
				// the build.
				descriptor = root;
				// Returning null tells the runtime that no extension registry is needed to reparse
				// custom options in the descriptor.
				return null;
			}
		};
		// Parses the joined bytes and links type references against the listed dependencies.
		// Calling CommonMsg.getDescriptor while building the array forces that class to initialize
		// first, so its types exist when names from that file are resolved. If the bytes fail
		// validation, the runtime throws, and this class's initialization fails with it.
		Descriptors.FileDescriptor
			.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[]{
					com.galtabex.live.model.proto.message.CommonMsg.getDescriptor(),
				}, assigner);
		// Indexes into getMessageTypes follow the order in which the top-level messages are
		// declared in the serialized file, from 0 for DownLoginResponse to 37 for DownExternal. A
		// shifted index would silently pair a class with another type's descriptor.
		internal_static_message_DownLoginResponse_descriptor =
			getDescriptor().getMessageTypes().get(0);
		// Names in the table are matched by position to the descriptor's fields and then its
		// oneofs, so their count and order must follow the descriptor. A name such as SessionId
		// later becomes accessors like getSessionId on the message and setSessionId on the
		// builder.
		internal_static_message_DownLoginResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownLoginResponse_descriptor,
			new String[]{"SessionId", "RoomConfig",});
		// Index 1. The six accessor names that follow keep the descriptor's order, so WidgetId
		// pairs with the first entry and Size with the sixth.
		internal_static_message_DownPPTPage_descriptor =
			getDescriptor().getMessageTypes().get(1);
		internal_static_message_DownPPTPage_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownPPTPage_descriptor,
			new String[]{"WidgetId", "CoursewareId", "PageCount", "PageIndex", "PageUrl", "Size",});
		internal_static_message_DownLogout_descriptor =
			getDescriptor().getMessageTypes().get(2);
		internal_static_message_DownLogout_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownLogout_descriptor,
			new String[]{"SessionId",});
		// Index 3. DownError lists four names, and each takes one slot in the field-then-oneof
		// sequence, so their positions cannot be shuffled.
		internal_static_message_DownError_descriptor =
			getDescriptor().getMessageTypes().get(3);
		internal_static_message_DownError_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownError_descriptor,
			new String[]{"ErrorCode", "ErrorMsg", "TickExtra", "Extra",});
		// Taken from getNestedTypes of DownError, so it needs that descriptor assigned just above.
		// It does not occupy a top-level index, which is why DownOnlineAudience below is index 4
		// rather than 5.
		internal_static_message_DownError_TickExtra_descriptor =
			internal_static_message_DownError_descriptor.getNestedTypes().get(0);
		internal_static_message_DownError_TickExtra_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownError_TickExtra_descriptor,
			new String[]{"TickUserName", "TickUserRole",});
		// Index 4 resumes the top-level count after DownError at 3.
		internal_static_message_DownOnlineAudience_descriptor =
			getDescriptor().getMessageTypes().get(4);
		internal_static_message_DownOnlineAudience_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownOnlineAudience_descriptor,
			new String[]{"Count",});
		internal_static_message_DownAnnouncement_descriptor =
			getDescriptor().getMessageTypes().get(5);
		internal_static_message_DownAnnouncement_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownAnnouncement_descriptor,
			new String[]{"Announcement", "Extra",});
		internal_static_message_DownDrawLine_descriptor =
			getDescriptor().getMessageTypes().get(6);
		internal_static_message_DownDrawLine_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownDrawLine_descriptor,
			new String[]{"WidgetId", "Points", "PublisherHandle", "Color", "LineWidth",});
		internal_static_message_DownDrawText_descriptor =
			getDescriptor().getMessageTypes().get(7);
		internal_static_message_DownDrawText_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownDrawText_descriptor,
			new String[]{"WidgetId", "StartPoint", "NormalSize", "Text", "PublisherHandle", "FontSizeType",});
		internal_static_message_DownWipeOff_descriptor =
			getDescriptor().getMessageTypes().get(8);
		internal_static_message_DownWipeOff_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownWipeOff_descriptor,
			new String[]{"WidgetId",});
		internal_static_message_DownWipeLineArea_descriptor =
			getDescriptor().getMessageTypes().get(9);
		internal_static_message_DownWipeLineArea_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownWipeLineArea_descriptor,
			new String[]{"WidgetId", "WipeWidth", "Points",});
		internal_static_message_DownDiscuss_descriptor =
			getDescriptor().getMessageTypes().get(10);
		internal_static_message_DownDiscuss_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownDiscuss_descriptor,
			new String[]{"Discuss",});
		// OptionCount leads this list while WidgetId is second. Each table keeps its own
		// descriptor's order rather than a shared convention, so names must be checked per
		// message.
		internal_static_message_DownQuestionCreate_descriptor =
			getDescriptor().getMessageTypes().get(11);
		internal_static_message_DownQuestionCreate_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownQuestionCreate_descriptor,
			new String[]{"OptionCount", "WidgetId", "QuestionId",});
		internal_static_message_DownQuestionAnswer_descriptor =
			getDescriptor().getMessageTypes().get(12);
		internal_static_message_DownQuestionAnswer_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownQuestionAnswer_descriptor,
			new String[]{"WidgetId", "QuestionId", "AnswerCount",});
		internal_static_message_DownQuestionClose_descriptor =
			getDescriptor().getMessageTypes().get(13);
		internal_static_message_DownQuestionClose_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownQuestionClose_descriptor,
			new String[]{"WidgetId", "QuestionId",});
		internal_static_message_DownClassConfig_descriptor =
			getDescriptor().getMessageTypes().get(14);
		internal_static_message_DownClassConfig_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownClassConfig_descriptor,
			new String[]{"RoomConfig",});
		internal_static_message_DownDiscussGag_descriptor =
			getDescriptor().getMessageTypes().get(15);
		internal_static_message_DownDiscussGag_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownDiscussGag_descriptor,
			new String[]{"UserId",});
		internal_static_message_DownPlaybackResponse_descriptor =
			getDescriptor().getMessageTypes().get(16);
		// Three names in field order. FixedTl becomes getFixedTl: only the first letter of each
		// name is fixed to upper case, and the rest keeps its spelling.
		internal_static_message_DownPlaybackResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownPlaybackResponse_descriptor,
			new String[]{"PlaybackType", "FixedTl", "EndTl",});
		internal_static_message_DownAudioBlock_descriptor =
			getDescriptor().getMessageTypes().get(17);
		internal_static_message_DownAudioBlock_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownAudioBlock_descriptor,
			new String[]{"Codec", "CodecRate", "NeedReset", "Data",});
		internal_static_message_DownMediaMetaResponse_descriptor =
			getDescriptor().getMessageTypes().get(18);
		// Mp3Md5 keeps its digit and mixed case unchanged, giving getMp3Md5 on the message.
		internal_static_message_DownMediaMetaResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownMediaMetaResponse_descriptor,
			new String[]{"Duration", "ClipStart", "ClipEnd", "Version", "Mp3Md5",});
		internal_static_message_DownSpeakCreate_descriptor =
			getDescriptor().getMessageTypes().get(19);
		internal_static_message_DownSpeakCreate_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownSpeakCreate_descriptor,
			new String[]{"WidgetId", "Video",});
		internal_static_message_DownSpeakClose_descriptor =
			getDescriptor().getMessageTypes().get(20);
		internal_static_message_DownSpeakClose_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownSpeakClose_descriptor,
			new String[]{"WidgetId", "Video",});
		internal_static_message_DownSpeakAsk_descriptor =
			getDescriptor().getMessageTypes().get(21);
		internal_static_message_DownSpeakAsk_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownSpeakAsk_descriptor,
			new String[]{"CandidateId", "CandidateName", "WidgetId", "BufferTime", "Device",});
		// DownSpeakAllow lists WidgetId before CandidateId, while DownSpeakAsk above lists it
		// third. The same names sit in different slots because each table follows its own
		// descriptor.
		internal_static_message_DownSpeakAllow_descriptor =
			getDescriptor().getMessageTypes().get(22);
		internal_static_message_DownSpeakAllow_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownSpeakAllow_descriptor,
			new String[]{"WidgetId", "CandidateId", "CandidateName", "Video", "Icon", "Device",});
		internal_static_message_DownSpeakWait_descriptor =
			getDescriptor().getMessageTypes().get(23);
		internal_static_message_DownSpeakWait_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownSpeakWait_descriptor,
			new String[]{"CandidateId", "CandidateName", "Duration",});
		internal_static_message_DownSpeakOver_descriptor =
			getDescriptor().getMessageTypes().get(24);
		internal_static_message_DownSpeakOver_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownSpeakOver_descriptor,
			new String[]{"WidgetId", "CandidateId", "Video",});
		internal_static_message_DownSpeakConfirm_descriptor =
			getDescriptor().getMessageTypes().get(25);
		internal_static_message_DownSpeakConfirm_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownSpeakConfirm_descriptor,
			new String[]{"WidgetId", "CandidateId", "CandidateName", "Status", "Msg",});
		// UserLocation sits at index 26, between the speak messages and DownUserVideoChange. Its
		// seven names include the one-letter X, Y, W and H, which become getX, getY, getW and
		// getH.
		internal_static_message_UserLocation_descriptor =
			getDescriptor().getMessageTypes().get(26);
		internal_static_message_UserLocation_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_UserLocation_descriptor,
			new String[]{"CandidateId", "CandidateName", "X", "Y", "W", "H", "Video",});
		// Lists W and H like the pair above. Names repeat across tables without conflict because
		// each table is bound only to its own descriptor.
		internal_static_message_DownUserVideoChange_descriptor =
			getDescriptor().getMessageTypes().get(27);
		internal_static_message_DownUserVideoChange_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownUserVideoChange_descriptor,
			new String[]{"UserLocation", "StreamId", "FrameRate", "WidgetId", "W", "H",});
		// An empty name array matches a descriptor with no fields. The three pairs from here to
		// index 30 all use one.
		internal_static_message_DownEOF_descriptor =
			getDescriptor().getMessageTypes().get(28);
		internal_static_message_DownEOF_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownEOF_descriptor,
			new String[]{});
		internal_static_message_DownLiveOver_descriptor =
			getDescriptor().getMessageTypes().get(29);
		internal_static_message_DownLiveOver_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownLiveOver_descriptor,
			new String[]{});
		internal_static_message_DownWapMediaConnected_descriptor =
			getDescriptor().getMessageTypes().get(30);
		internal_static_message_DownWapMediaConnected_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownWapMediaConnected_descriptor,
			new String[]{});
		// Indexes 31 to 37 continue without gaps, so inserting a message type earlier in the file
		// would shift every lookup after it.
		internal_static_message_DownVideoStart_descriptor =
			getDescriptor().getMessageTypes().get(31);
		internal_static_message_DownVideoStart_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownVideoStart_descriptor,
			new String[]{"StreamId", "Codec", "Resolution", "FrameRate",});
		internal_static_message_DownVideoEnd_descriptor =
			getDescriptor().getMessageTypes().get(32);
		internal_static_message_DownVideoEnd_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownVideoEnd_descriptor,
			new String[]{"StreamId",});
		internal_static_message_DownVideoBlock_descriptor =
			getDescriptor().getMessageTypes().get(33);
		internal_static_message_DownVideoBlock_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownVideoBlock_descriptor,
			new String[]{"StreamId", "Flags", "Data",});
		// DownUserVideoStart carries six names, two more than DownVideoStart at index 31, with
		// CandidateId and CandidateName first in its list.
		internal_static_message_DownUserVideoStart_descriptor =
			getDescriptor().getMessageTypes().get(34);
		internal_static_message_DownUserVideoStart_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownUserVideoStart_descriptor,
			new String[]{"CandidateId", "CandidateName", "StreamId", "Codec", "Resolution", "FrameRate",});
		internal_static_message_DownUserVideoEnd_descriptor =
			getDescriptor().getMessageTypes().get(35);
		internal_static_message_DownUserVideoEnd_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownUserVideoEnd_descriptor,
			new String[]{"CandidateId", "StreamId",});
		internal_static_message_DownUserVideoBlock_descriptor =
			getDescriptor().getMessageTypes().get(36);
		internal_static_message_DownUserVideoBlock_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownUserVideoBlock_descriptor,
			new String[]{"StreamId", "Flags", "Data",});
		// Index 37 is the last top-level type read. A message added to the file needs a new pair
		// and lookup here; otherwise no descriptor or accessor table is cached for it.
		internal_static_message_DownExternal_descriptor =
			getDescriptor().getMessageTypes().get(37);
		internal_static_message_DownExternal_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
			internal_static_message_DownExternal_descriptor,
			new String[]{"Type", "External",});
		// The return value is discarded. The call only makes sure CommonMsg's static setup has
		// run, which building the dependency array above already caused, so it changes no state
		// here.
		com.galtabex.live.model.proto.message.CommonMsg.getDescriptor();
	}

}
